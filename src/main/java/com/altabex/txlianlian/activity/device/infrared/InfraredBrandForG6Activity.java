/*
 * Shows a list of infrared remote brands for one device type and opens the matching setup screen
 * when a brand is picked. readArguments fills the device, device type, type id and net-box flag
 * from the incoming Bundle, and initView sets up the vertical list and its click handler. onResume
 * drives loading: on the first resume it gets an IrController by the device's name and runs
 * verifyRemote, whose successful connect chains into loadBrands; later resumes call loadBrands
 * directly. The shared LoadingDialogManager dialog is shown before each load and dismissed on
 * every success and error path of loadBrands. The picked brand's id and name, together with the
 * read arguments, are forwarded in a new Bundle.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.BandListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.jdsh.sdk.ir.model.Brand;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.IrController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 *  红外品牌选择界面
 */
public class InfraredBrandForG6Activity extends BaseActivity {
        /**
         * Read from "device_vo". Its device name selects the IrController in onResume, so it must
         * be non-null by then; it is also forwarded unchanged to the next screen.
         */
        public DeviceEntity deviceEntity;
        /**
         * Chooses the next screen on item click: 2 opens the air-conditioner match screen, 3 and 4
         * open the TV/box match screen, and any other value only shows a toast.
         */
        public int deviceType;
        /**
         * Type id passed to getBrandList and forwarded to the next screen; 0 when the key is
         * absent.
         */
        public int currentDeviceTypeId;
        /**
         * Overwritten in readArguments. getInt without a default gives 0 when the key is absent, so
         * the initial 1 only lasts until then.
         */
        public int isNetTvBox =1;
    @BindView(R.id.sv_ifraded_band_for_g6)
    public SearchView svIfradedBandForG6;
    @BindView(R.id.recycle_ifraded_band_for_g6)
    public RecyclerView recycleIfradedBandForG6;
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;


    /**
     * Created with null data; loadBrands replaces its whole list through setNewData.
     */
    public BandListAdapter bandAdapter;

    /**
     * Null until the first onResume, and that null check is what makes onResume verify the
     * connection instead of reloading directly.
     */
    public IrController remoteControl;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        deviceEntity = (DeviceEntity) arguments.getSerializable("device_vo");
        // getInt with no default gives 0 when the key is missing, which lands in the default
        // branch of the click switch.
        deviceType = arguments.getInt("device_type");
        arguments.getString("device_nick_name");
        currentDeviceTypeId=arguments.getInt("infro_con_v2_current_device_type_id",0);
        isNetTvBox=arguments.getInt("infro_con_v2_is_net_tv_box");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.text_main);
        bar.init();
    }


    @Override
    public void initView() {
        super.initView();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycleIfradedBandForG6.setLayoutManager(layoutManager);
            bandAdapter = new BandListAdapter(null);
            recycleIfradedBandForG6.setAdapter(bandAdapter);
            //item点击事件
            bandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter's data is the Brand list set by loadBrands, so the item is cast
                    // back to Brand.
                    Brand brand = (Brand) adapter.getItem(position);

                    Bundle bundle = new Bundle();
                    // With no brand at the position, only the net-box flag goes into the bundle,
                    // yet the switch below still starts the next screen.
                    if (brand != null) {
                        bundle.putInt("device_type", deviceType);
                        bundle.putInt("infro_con_v2_current_device_band_id", brand.getBid());
                        bundle.putString("infro_con_v2_current_device_band_name", brand.getName());
                        bundle.putSerializable("device_vo", deviceEntity);
                        bundle.putInt("infro_con_v2_current_device_type_id",currentDeviceTypeId);
                    }
                    bundle.putInt("infro_con_v2_is_net_tv_box",isNetTvBox);
                    switch (deviceType){
                        case 2:
                            ActivityNavigator.startActivity(InfraredBrandForG6Activity.this, AirConditionMarchActivity.class, bundle);
                            break;
                        case 3:
                            ActivityNavigator.startActivity(InfraredBrandForG6Activity.this, TvBoxMartchG6Activity.class, bundle);
                            break;
                        case 4:
                            ActivityNavigator.startActivity(InfraredBrandForG6Activity.this, TvBoxMartchG6Activity.class, bundle);
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.string_lianlian_infr_contrl_not_currently_support));
                    }
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ifradedcontrl_brand_for_g5;
    }

    @OnClick(R.id.im_back_finish)
    public void onClick() {
            onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: connect and verify, where verifyRemote shows the dialog itself and loads
        // brands on success. Any later resume, such as returning from a match screen, skips the
        // connect and reloads with the dialog shown here.
        if (remoteControl == null) {
            remoteControl = App.getIrController(deviceEntity.getDeviceName());
            verifyRemote(remoteControl,currentDeviceTypeId);
        } else {
            LoadingDialogManager.getInstance().show(this);
            loadBrands(currentDeviceTypeId);

        }

    }
    @SuppressLint("CheckResult")
    public final void loadBrands(final int typeId) {
        Observable.create(new ObservableOnSubscribe<List<Brand>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Brand>> emitter) throws Exception {

                BrandResult result = remoteControl.getBrandList(typeId);
                // A null result is reported as an error, so the error consumer closes the dialog.
                if (result != null) {
                    emitter.onNext(result.getRs());
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException("no brand result"));
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<Brand>>() {
                    @Override
                    public void accept(List<Brand> brands) throws Exception {
                        LogUtil2.log("Brand====" + brands.toString());
                        bandAdapter.setNewData(brands);
                        LoadingDialogManager.getInstance().dismiss();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil2.log(logTag, throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.string_lianlian_data_error));

                    }
                });

    }
    @SuppressLint("CheckResult")
    public final void verifyRemote(
            final IrController remote,final int typeId) {
        LoadingDialogManager.getInstance().show(this);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                IRMessage message = remote.connect();
                if (message.getCode() == 1 || message.getCode() == 10011)
                    emitter.onNext(message.getMsg());
                else {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.string_lianlian_internet_infor_contrl_data_load_wrong));
                }
                // Runs on both branches: after onNext it ends the stream normally, and in the
                // failure branch it ends the stream without ever calling the success consumer.
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        loadBrands(typeId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.string_lianlian_internet_infor_contrl_data_load_wrong));
                    }
                });
    }

}
