/*
 * Shows a searchable, letter-indexed list of infrared brands for one device type, and opens the
 * matching remote-setup screen when a brand is tapped. initTopBar first makes sure an IrController
 * is connected through connectIrController, then calls loadBrands. loadBrands fetches the brands,
 * keeps the raw Brand list in brands, and builds pinyin-keyed SortModel rows into sortedBrands and
 * a new SortAdapter. filterBrands and the side bar read brandAdapter and return early until that
 * load has finished, and the item-click handler reads brandAdapter and brands. The loading dialog
 * is shown before connecting or loading and is dismissed on success or on failure, and every
 * subscription is held in one CompositeDisposable that is cleared on destroy.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.view.SideBar;
import com.jdsh.sdk.ir.model.Brand;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.adapter.SortAdapter;
import com.altabex.txlianlian.bean.SortModel;
import com.altabex.txlianlian.util.CharacterParser;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.PinyinComparator;
import com.altabex.txlianlian.util.IrController;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VirtualBrandListActivity extends BaseActivity {

    @BindView(R.id.sortList)
    public ListView sortList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_brand)
    public LinearLayout llBrand;


    /**
     * Assigned in initTopBar; buildBrandList and filterBrands call getSpelling on it for each
     * brand name.
     */
    public CharacterParser pinyinUtil;

    /**
     * 按拼音排序
     */
    public PinyinComparator pinyinComparator;
    /**
     * 排序后的品牌
     */
    public List<SortModel> sortedBrands;

    /**
     * Null until the first successful loadBrands, and replaced by a new adapter on every load.
     */
    public SortAdapter brandAdapter;

    /**
     * Raw SDK brands from the last load, kept so a tapped SortModel row can be mapped back to its
     * Brand and bid by name and common.
     */
    public List<Brand> brands = new ArrayList<>();

    /**
     * Taken from App by device name in initTopBar when still null, then connected before brands
     * load.
     */
    public IrController irController;

    /**
     * Holds the connect and load subscriptions so onDestroy can dispose both at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 当前设备类型
     */
    public int deviceType;
    /**
     * 用户选择的device
     */
    public DeviceEntity device;
    /**
     * Type id passed to getBrandList and forwarded to the next screen, while deviceType picks
     * which screen opens.
     */
    public int deviceTypeId;
    /**
     * 是否为网络电视盒子
     */
    public int netTvBox = 1;


    /**
     * 将品牌名称转换为带拼音首字母的排序数据
     *
     * @param strNames 品牌名称
     * @param cammons  品牌的 common 值
     * @return 品牌排序数据列表
     */
    public final List<SortModel> buildBrandList(String[] strNames, String[] cammons) {
        // strNames and cammons are parallel arrays, and cammons must be at least as long as
        // strNames or cammons[i] overruns it.
        List<SortModel> result = new ArrayList<SortModel>();

        for (int i = 0; i < strNames.length; i++) {
            SortModel brand = new SortModel();
            brand.setName(strNames[i]);
            brand.setCommon(cammons[i]);

            /**
             * 汉字转换成拼音
             */
            String pinyin = pinyinUtil.getSpelling(strNames[i]);
            // Only the first character of the spelling is used, so an empty spelling throws
            // StringIndexOutOfBoundsException here.
            String sb = pinyin.substring(0, 1).toUpperCase();
            String orderingIdentifier = null;

            // Example: a spelling starting with 'g' gives sort letter 'G', while one starting with
            // a digit or symbol, such as '3', fails [A-Z] and is grouped under '#'.
            if (sb.matches("[A-Z]")) {
                orderingIdentifier = sb.toUpperCase();
            } else {
                orderingIdentifier = "#";
            }
            brand.setSortLetters(orderingIdentifier);
            result.add(brand);
        }
        return result;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 过滤文本
     */
    public final void filterBrands(String filterStr) {
        // Before the first load completes there is nothing to filter, so typing is ignored.
        if (sortedBrands == null || brandAdapter == null) {
            return;
        }
        List<SortModel> filterBrands = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text reuses sortedBrands itself, so the sort below reorders that shared list
            // in place rather than a copy.
            filterBrands = sortedBrands;
        } else {
            filterBrands.clear();
            for (SortModel brandSortModel : sortedBrands) {
                String strName = brandSortModel.getName();
                // A brand matches if the text occurs anywhere in its name or begins its spelling,
                // and both String tests are case-sensitive.
                if (strName.indexOf(filterStr.toString()) != -1 || pinyinUtil.getSpelling(strName).startsWith(filterStr.toString())) {
                    filterBrands.add(brandSortModel);
                }
            }
        }
        Collections.sort(filterBrands, pinyinComparator);
        brandAdapter.updateListView(filterBrands);
    }


    /**
     * 加载品牌
     *
     * @param typeId 设备类型id
     */
    @SuppressLint("CheckResult")
    public final void loadBrands(final int typeId) {
        // Adding the subscription to disposables lets onDestroy drop the result if the activity
        // goes away mid-request.
        disposables.add(Observable
                .create(new ObservableOnSubscribe<List<Brand>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Brand>> e) throws Exception {
                        // Only a non-null result is emitted and completed. A null result ends the
                        // stream with an error.
                        BrandResult result = irController.getBrandList(typeId);
                        if (result != null) {
                            e.onNext(result.getRs());
                            e.onComplete();
                        } else {
                            e.onError(new IllegalStateException("brand list is null"));
                        }
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<Brand>>() {
                    @Override
                    public void accept(List<Brand> alist) throws Exception {
                        LogUtil2.log("品牌 =" +alist.toString());

                        // brands is replaced, not appended to, so a reload does not leave
                        // duplicate entries for the click lookup.
                        brands.clear();
                        brands.addAll(alist);
                        List<String> cammonList = new ArrayList<>();
                        List<String> nameList = new ArrayList<>();

                        // Names and commons are collected at the same index so buildBrandList
                        // receives aligned arrays, and common is turned into text so the click
                        // handler can compare it as a string.
                        for (int i = 0; i < alist.size(); i++) {
                            String name = alist.get(i).getName();
                            String common = String.valueOf(alist.get(i).getCommon());
                            nameList.add(name);
                            cammonList.add(common);
                        }

                        String[] nameA = new String[0];
                        String[] cammonA = new String[0];
                        nameA = nameList.toArray(nameA);
                        cammonA = cammonList.toArray(cammonA);

                        // The rows are sorted once here, and the new adapter means the side bar
                        // and filter see the latest sortedBrands.
                        sortedBrands = buildBrandList(nameA, cammonA);
                        Collections.sort(sortedBrands, pinyinComparator);
                        brandAdapter = new SortAdapter(VirtualBrandListActivity.this, sortedBrands);
                        sortList.setAdapter(brandAdapter);

                        //隐藏加载
                        LoadingDialogManager.getInstance().dismiss();

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Both a null brand result and any exception thrown by getBrandList end up
                        // here, and the dialog is dismissed either way.
                        LogUtil2.log(logTag, throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();

                        ToastUtils.showShort(getString(R.string.infro_server_out_of_contact));
                    }
                }));
    }

    /**
     * 连接智能模块
     *
     * @param irController 智能模块控制
     */
    @SuppressLint("CheckResult")
    public final void connectIrController(final IrController irController, final int typeId) {

        // The dialog stays up across the connect and the following loadBrands, which dismisses it
        // when it finishes.
        LoadingDialogManager.getInstance().show(this);

        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                IRMessage message = irController.connect();
                // Only codes 1 and 10011 go on to load brands. Any other code dismisses the dialog
                // and shows a toast, and the stream completes with nothing emitted, so loadBrands
                // is not called.
                if (message.getCode() == 1 || message.getCode() == 10011) {
                    e.onNext(message.getMsg());
                } else {
                    //正在连接的时候把dialog关闭
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.infro_intelligent_module_connect_fail));
                }
                e.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Runs once per successful connect and passes on the type id given by the caller.
                loadBrands(typeId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //正在连接的时候把dialog关闭
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(getString(R.string.infro_intelligent_module_connect_fail));
            }
        }));
    }


    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // These keys match the ones the item-click handler puts into the bundle it forwards.
        device = (DeviceEntity) arguments.getSerializable("device_vo");
        deviceType = arguments.getInt("device_type");
        arguments.getString("device_nick_name");
        deviceTypeId = arguments.getInt("infro_con_v2_current_device_type_id");

        // Bundle.getInt returns 0 for a missing key, so the field's default of 1 becomes 0 when
        // the caller omits this key.
        netTvBox = arguments.getInt("infro_con_v2_is_net_tv_box");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared_v2_brand_list;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.f9f9f9);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // If a controller is already set, the connect step is skipped and only the dialog and
        // brand load run; otherwise the controller is fetched from App and connected first.
        if (null == irController) {
            irController = App.getIrController(device.getDeviceName());
            connectIrController(irController, deviceTypeId);
        } else {
            //显示加载
            LoadingDialogManager.getInstance().show(this);
            loadBrands(deviceTypeId);
        }

        //实例化汉字转拼音类
        pinyinUtil = CharacterParser.getInstance();
        // buildBrandList and filterBrands both depend on these two objects being set.
        pinyinComparator = new PinyinComparator();


        /**
         * 设置右侧触摸监听
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                if (brandAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortList.setSelection(position);
                }

            }
        });

        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String settingName = ((SortModel) brandAdapter.getItem(position)).getName();
                String common = ((SortModel) brandAdapter.getItem(position)).getCommon();
                // A SortModel row carries only name and common, so the Brand is found again by
                // matching both fields in brands; two brands with the same name but different
                // commons stay distinct.
                if (brands.size() > 0) {
                    for (int i = 0; i < brands.size(); i++) {
                        String strName = brands.get(i).getName();
                        String strCammon = String.valueOf(brands.get(i).getCommon());
                        if (strName.equals(settingName) && strCammon.equals(common)) {
                            Brand brand = brands.get(i);
                            Bundle bundle = new Bundle();
                            if (null != brand) {
                                bundle.putInt("device_type", deviceType);
                                bundle.putInt("infro_con_v2_current_device_band_id", brand.getBid());
                                bundle.putString("infro_con_v2_current_device_band_name", brand.getName());
                                bundle.putSerializable("device_vo", device);
                                bundle.putInt("infro_con_v2_current_device_type_id", deviceTypeId);
                            }

                            // netTvBox is forwarded whether or not the brand fields above were
                            // added.
                            bundle.putInt("infro_con_v2_is_net_tv_box", netTvBox);

                            // 1: 电视, 2: 空调, 3/4: 电视盒子
                            switch (deviceType) {
                                case 1:
                                    ActivityNavigator.startActivity(VirtualBrandListActivity.this, TvRemoteMatchG6Activity.class, bundle);
                                    break;
                                case 2:

                                    ActivityNavigator.startActivity(VirtualBrandListActivity.this, AirConditionMarchActivity.class, bundle);
                                    break;
                                case 3:
                                case 4:
                                    ActivityNavigator.startActivity(VirtualBrandListActivity.this, TvBoxMartchG6Activity.class, bundle);
                                    break;
                                default:
                                    // Any other deviceType opens nothing and only shows a failure
                                    // toast.
                                    ToastUtils.showShort(getString(R.string.device_add_failure2));
                                    break;
                            }
                        }
                    }
                }
            }
        });

        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, whether gained or lost, left-aligns the search text.
                etSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        });

        // Each text change refilters the whole sortedBrands list through filterBrands.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterBrands(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clearing before super disposes pending connect or load work, so their callbacks do not
        // run against a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
