/*
 * Lists stored infrared device entries in a two-column grid for scene editing and opens an editor
 * for the tapped entry. initTopBar builds the grid with an empty adapter and an empty-state view.
 * onResume reloads every row of the InfraredDeviceDetail table through an RxJava Observable and
 * hands the list to the adapter. Tapping an entry's item_rl area calls launchDeviceEditor, which
 * passes on the device and edit flag read from the launch arguments, together with the chosen
 * entry's command and id.
 */
package com.altabex.txlianlian.activity.scene;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxSceneEditActivity;
import com.altabex.txlianlian.adapter.InfraredControlAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DaoSession;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.altabex.txlianlian.bean.InfraredDeviceDetailDao;

import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 情景红外联控
 */
public class InfraredConScenEditActivity extends BaseActivity {
    @BindView(R.id.recycle_if_con_scene_edit)
    public RecyclerView recycleIfConSceneEdit;

    /**
     * Read from scene_is_edit; this screen only forwards it to the editor and never branches on
     * it.
     */
    public boolean isEdit;

    public InfraredControlAdapter adapter;

    /**
     * detailDao and details are assigned inside the Observable's subscribe callback on every
     * reload; details keeps the most recent list.
     */
    public InfraredDeviceDetailDao detailDao;
    public List<InfraredDeviceDetail> details;
    /**
     * The device the scene belongs to, forwarded unchanged under the same device_vo key.
     */
    public DeviceEntity device;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        device = (DeviceEntity) arguments.getSerializable("device_vo");
        isEdit = arguments.getBoolean("scene_is_edit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared_con_scen_edit;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // GridLayoutManager extends LinearLayoutManager, so the orientation setter applies; each
        // row holds two spans.
        LinearLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleIfConSceneEdit.setLayoutManager(lm);
        // Starts without data, so the item_empty_scene view shows until initData delivers a list.
        adapter = new InfraredControlAdapter(null);
        recycleIfConSceneEdit.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty_scene, recycleIfConSceneEdit);

        // 子控件点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_rl:
                        // The entry is taken from the adapter's own data at the clicked position,
                        // so it matches what is on screen even after a reload has replaced the
                        // list.
                        InfraredDeviceDetail deviceItem = (InfraredDeviceDetail) adapter.getData().get(position);
                        launchDeviceEditor(deviceItem);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs on every onResume, so coming back from an editor reloads the list. The loading dialog
     * shown here is dismissed in each result callback.
     */
    public final void initData() {
        LoadingDialogManager.getInstance().show(this);
        // 取异步数据
        Observable.create(new ObservableOnSubscribe<List<InfraredDeviceDetail>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InfraredDeviceDetail>> emitter) throws Exception {
                App.getInstance();
                DaoSession daoSession = App.getDaoSession();
                detailDao = daoSession.getInfraredDeviceDetailDao();
                details = detailDao.queryBuilder().list();
                // A null list emits nothing and never completes; an empty list is emitted and
                // brings up the empty view.
                if (details != null){
                    emitter.onNext(details);
                    emitter.onComplete();
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<InfraredDeviceDetail>>() {
                    @Override
                    public void accept(List<InfraredDeviceDetail> infraredDeviceDetails) throws Exception {
                        // When the activity is finishing, the dialog is still dismissed, but the
                        // adapter is left untouched.
                        if (isFinishing()){
                            LoadingDialogManager.getInstance().dismiss();
                            return;
                        }
                        adapter.setNewData(infraredDeviceDetails);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a failed query the list keeps its previous contents, and the user is
                        // asked to try again.
                        LogUtil2.log(logTag, throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.request_failed_try_again));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 跳转到红外控制界面
     * @param deviceVoAll 设备信息
     */
    public final void launchDeviceEditor(InfraredDeviceDetail deviceVoAll) {
        // Builds the editor's arguments: the scene device, the entry's command under
        // rc_device_con, its id under uuid_device_con, and the edit flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", device);
        bundle.putString("rc_device_con", deviceVoAll.getRcCommand());
        bundle.putString("uuid_device_con", deviceVoAll.getId());
        bundle.putBoolean("scene_is_edit", isEdit);

        String deviceTid = deviceVoAll.getDeviceTid();
        // Type ids "10", "1", "2" and "7" all open TvBoxSceneEditActivity and close this screen.
        // Any other id, including null (TextUtils.equals is false when only one side is null),
        // opens nothing and the list stays.
        if (TextUtils.equals(deviceTid, "10")) {
            ActivityNavigator.startActivity(this, TvBoxSceneEditActivity.class, bundle);
            // Finishing here means backing out of the editor skips this list and returns to
            // whatever opened it.
            finish();
        } else if (TextUtils.equals(deviceTid, "1")) {
            ActivityNavigator.startActivity(this, TvBoxSceneEditActivity.class, bundle);
            finish();
        } else if (TextUtils.equals(deviceTid, "2")) {
            ActivityNavigator.startActivity(this, TvBoxSceneEditActivity.class, bundle);
            finish();
        } else if (TextUtils.equals(deviceTid, "7")) {
            ActivityNavigator.startActivity(this, TvBoxSceneEditActivity.class, bundle);
            finish();
        }
    }

}
