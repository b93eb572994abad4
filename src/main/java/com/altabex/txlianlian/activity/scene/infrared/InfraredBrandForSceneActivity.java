/*
 * Shows the infrared brand list for one device type so a scene task can pick a brand and go on to
 * a matching screen. On first resume, onResume connects the IrController for the device through
 * verifyController, and a success code leads to loadBrands; later resumes call loadBrands
 * directly. Loaded brands fill two views: a RecyclerView adapter, and a pinyin-sorted ListView
 * with a letter side bar and a text filter. Picking a brand packs the device, the type values and
 * the scene flags into a Bundle and opens a matching activity. A result that comes back with data
 * is handed to the caller, and the screen finishes.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.infrared.AirConditionMarchActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxMartchG6Activity;
import com.altabex.txlianlian.activity.device.infrared.TvRemoteMatchG6Activity;
import com.altabex.txlianlian.adapter.BandListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.view.SideBar;
import com.jdsh.sdk.ir.model.Brand;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;

import com.altabex.txlianlian.adapter.SortAdapter;
import com.altabex.txlianlian.util.CharacterParser;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.PinyinComparator;
import com.altabex.txlianlian.bean.SortModel;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.IrController;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InfraredBrandForSceneActivity extends BaseActivity {

    @BindView(R.id.sort_list)
    public ListView sortList;
    @BindView(R.id.sideBar)
    public SideBar sideBar;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_brand)
    public LinearLayout llBrand;
    /**
     * Chooses the matching screen in both click handlers. In the ListView, 1, 2, and 3 or 4 lead
     * to different screens; in the RecyclerView, any of 1 to 4 leads to one scene matcher. Any
     * other value only shows a toast.
     */
    public int deviceType;
    /**
     * Selects the brand list that loadBrands requests, and the ListView handler passes it on
     * unchanged. The RecyclerView handler overrides it with 10.
     */
    public int deviceTypeId;
    public BandListAdapter brandAdapter;
    /**
     * onResume looks up the IrController by this device's name, so it needs a non-null value by
     * then.
     */
    public DeviceEntity device;
    /**
     * readArguments replaces this default with the bundle value, which is 0 when the key is
     * absent.
     */
    public int netTvBox = 1;

    /**
     * When true, readArguments takes the device from the bundle and also passes it on as
     * detailSceneDevice.
     */
    public boolean isDetailSceneCreate = false;
    public DeviceEntity detailSceneDevice;
    /**
     * Passed on to the matchers, and it chooses the result code that onActivityResult returns to
     * the caller.
     */
    public boolean isSceneCreateCon = false;
    public boolean isSceneType;

    public SortAdapter sortAdapter;
    public CharacterParser pinyinHelper;
    public PinyinComparator pinyinComparator;
    /**
     * The full sorted list built by loadBrands. filterBrands always filters from it and does
     * nothing while it is null.
     */
    public List<SortModel> sortedItems;
    /**
     * Raw SDK brands from the last load. The ListView handler uses them to map a row back to its
     * Brand by name and common value.
     */
    public List<Brand> brands = new ArrayList<>();

    public IrController irClient;

    /**
     * Holds both RxJava subscriptions so that onDestroy can dispose them before callbacks reach a
     * destroyed activity.
     */
    private final CompositeDisposable brandDisposables = new CompositeDisposable();


    /**
     * Copies launch values from the bundle; missing int keys read as 0 and missing booleans as
     * false. In the detail-scene case the passed DeviceEntity becomes device, and it must be
     * present because its product id is read.
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        deviceType = bundle.getInt("device_type");
        deviceTypeId = bundle.getInt("infro_con_v2_current_device_type_id");
        netTvBox = bundle.getInt("infro_con_v2_is_net_tv_box");
        isDetailSceneCreate = bundle.getBoolean("is_device_detail_scene_create");
        isSceneType = bundle.getBoolean("scene_type");  //情景
        isSceneCreateCon = bundle.getBoolean("scene_is_create_con");

        if (!isDetailSceneCreate) {
            SceneAutoTask task = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            String conDeviceType = bundle.getString("scene_task_item_device_type");
            ArrayList paramsEnums = (ArrayList) bundle.getSerializable("scene_switch_staus");
        } else {
            detailSceneDevice = (DeviceEntity) bundle.getSerializable("device_detail_scene_create");
            device = detailSceneDevice;
            String productId = detailSceneDevice.getProductId();
            String task = bundle.getString("scene_task_key");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_status_bar_gray)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared_brand_for_scene;
    }

    @OnClick({R.id.btn_back})
    public void onClick() {
        onBackPressed();
    }

    /**
     * Wires the side bar, ListView, search box and RecyclerView. SortAdapter and sortedItems are
     * only created later in loadBrands, so the ListView-side listeners depend on a load having
     * finished.
     */
    @Override
    public void initView() {
        super.initView();

        pinyinHelper = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letter touches before the first load arrive with no adapter, so they are
                // ignored.
                if (sortAdapter == null) {
                    return;
                }
                // A result of -1 means the adapter found no row for that letter, so the list keeps
                // its position.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortList.setSelection(position);
                }
            }
        });

        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row holds only a name and a common value as strings. The Brand is found by
                // requiring both to match an entry in brands.
                String name = ((SortModel) sortAdapter.getItem(position)).getName();
                String common = ((SortModel) sortAdapter.getItem(position)).getCommon();

                if (brands.size() > 0) {
                    for (int i = 0; i < brands.size(); i++) {
                        String brandName = brands.get(i).getName();
                        // String.valueOf turns getCommon into text so that it compares with the
                        // string that createSortItems stored in SortModel.
                        String brandCommon = String.valueOf(brands.get(i).getCommon());
                        if (brandName.equals(name) && brandCommon.equals(common)) {
                            Brand brand = brands.get(i);
                            Bundle bundle = new Bundle();
                            if (brand != null) {
                                bundle.putInt("device_type", deviceType);
                                bundle.putInt("infro_con_v2_current_device_band_id", brand.getBid());
                                bundle.putString("infro_con_v2_current_device_band_name", brand.getName());
                                bundle.putSerializable("device_vo", device);
                                bundle.putInt("infro_con_v2_current_device_type_id", deviceTypeId);
                                bundle.putInt("infro_con_v2_is_net_tv_box", netTvBox);

                                bundle.putBoolean("scene_type", isSceneType);
                                bundle.putBoolean("scene_is_create", true);
                                bundle.putBoolean("scene_is_create_con", isSceneCreateCon);

                                bundle.putBoolean("is_device_detail_scene_create", isDetailSceneCreate);
                                bundle.putSerializable("device_detail_scene_create", detailSceneDevice);
                            }

                            switch (deviceType) {
                                case 1:
                                    //万能遥控器手动匹配
                                    ActivityNavigator.startActivity(InfraredBrandForSceneActivity.this, TvRemoteMatchG6Activity.class, bundle);
                                    break;
                                case 2:
                                    //空调
                                    ActivityNavigator.startActivity(InfraredBrandForSceneActivity.this, AirConditionMarchActivity.class, bundle);
                                    break;
                                case 3:
                                case 4:
                                    ActivityNavigator.startActivity(InfraredBrandForSceneActivity.this, TvBoxMartchG6Activity.class, bundle);
                                    break;
                                default:
                                    ToastUtils.showShort(getString(R.string.unsupported_device));
                                    break;
                            }
                        }
                    }
                }


            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, whether gained or lost, left-aligns the search text.
                etSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full sorted list rather than the previous result, so
                // deleting characters widens the list again.
                filterBrands(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts with a null list; loadBrands fills it through setNewData.
        brandAdapter = new BandListAdapter(null);
        ((RecyclerView) findViewById(R.id.recycle)).setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Brand brand = (Brand) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("device_type", deviceType);
                bundle.putInt("infro_con_v2_current_device_band_id", brand.getBid());
                bundle.putString("infro_con_v2_current_device_band_name", brand.getName());
                bundle.putSerializable("device_vo", device);
                bundle.putInt("infro_con_v2_is_net_tv_box", netTvBox);

                bundle.putBoolean("scene_type", isSceneType);
                bundle.putBoolean("scene_is_create", true);
                bundle.putBoolean("scene_is_create_con", isSceneCreateCon);

                bundle.putBoolean("is_device_detail_scene_create", isDetailSceneCreate);
                bundle.putSerializable("device_detail_scene_create", detailSceneDevice);

                // All four supported types open the same scene matcher with the type id fixed at
                // 10 and request code 2228. The result comes back through onActivityResult.
                switch (deviceType) {
                    case 3:
                    case 4:
                    case 2:
                    case 1:
                        bundle.putInt("infro_con_v2_current_device_type_id", 10);
                        ActivityNavigator.startActivityForResult(InfraredBrandForSceneActivity.this, TvBoxG6MartchForSceneActivity.class, bundle, 2228);
                        break;
                    default:
                        ToastUtils.showShort(getString(R.string.unsupported_device));
                        break;
                }

            }
        });
    }

    //根据输入框中的值来过滤数据并更新ListView
    public final void filterBrands(String filterStr) {
        // There is nothing to filter until loadBrands has built both the list and its adapter.
        if (sortedItems == null || sortAdapter == null) {
            return;
        }
        List<SortModel> filterList = new ArrayList<>();
        // An empty query shows the whole list. filterList is then the same object as sortedItems,
        // so the sort below reorders sortedItems in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = sortedItems;
        } else {
            filterList.clear();
            for (SortModel sortModel : sortedItems) {
                String name = sortModel.getName();
                // A row matches if its name contains the query anywhere, or if its CharacterParser
                // spelling starts with the query. Both tests are case-sensitive. For example, the
                // query "ha" keeps a name whose spelling begins "ha" even when the name itself has
                // no "ha".
                if (name.indexOf(filterStr.toString()) != -1 || pinyinHelper.getSpelling(name).startsWith(filterStr.toString())) {
                    filterList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterList, pinyinComparator);
        sortAdapter.updateListView(filterList);
    }


    /**
     * The first resume connects the controller, and the connection then loads brands. Each later
     * resume, such as a return from a matcher without data, shows the dialog and reloads the list
     * directly.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (irClient == null) {
            irClient = App.getIrController(device.getDeviceName());
            verifyController(irClient, deviceTypeId);
        } else {
            LoadingDialogManager.getInstance().show(InfraredBrandForSceneActivity.this);
            loadBrands(deviceTypeId);
        }

    }

    @Override
    public void onDestroy() {
        // Disposing before super stops pending emissions from touching views or the dialog after
        // destruction.
        brandDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Any result with data, whatever its request or result code, is forwarded to the caller and
     * closes this screen. The caller receives RESULT_OK, or 2235 when isSceneCreateCon is set.
     * With null data nothing is forwarded and the list stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (!isSceneCreateCon) {
                setResult(Activity.RESULT_OK, data);
            } else {
                setResult(2235, data);
            }
            finish();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求Brand列表
    ///////////////////////////////////////////////////////////////////////////

    @SuppressLint("CheckResult")
    public final void loadBrands(final int typeId) {
        // Fetches the brands for typeId on the schedulers from RxSchedulers. On success it
        // replaces brands, the RecyclerView data and the ListView adapter in one pass, then
        // dismisses the loading dialog that the caller showed.
        brandDisposables.add(Observable.create(new ObservableOnSubscribe<List<Brand>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Brand>> emitter) throws Exception {
                BrandResult brandResult = irClient.getBrandList(typeId);
                // A null result ends the chain with an error, which dismisses the loading
                // dialog.
                if (brandResult != null) {
                    List<Brand> brands = brandResult.getRs();
                    emitter.onNext(brands);
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(new IllegalStateException("brand result is null"));
                }
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<List<Brand>>() {
            @Override
            public void accept(List<Brand> brandList) throws Exception {
                LogUtil2.log("品牌 =" + brandList.toString());
                brands.clear();
                brands.addAll(brandList);
                brandAdapter.setNewData(brandList);

                // Names and common values are collected into parallel arrays, so index i in both
                // describes the same brand for createSortItems.
                List<String> nameList = new ArrayList<>();
                List<String> commonList = new ArrayList<>();
                for (int i = 0; i < brandList.size(); i++) {
                    String brand = brandList.get(i).getName();
                    String common = String.valueOf(brandList.get(i).getCommon());
                    nameList.add(brand);
                    commonList.add(common);
                }
                String[] data = nameList.toArray(new String[]{});
                String[] sparseIds = commonList.toArray(new String[]{});

                sortedItems = createSortItems(data, sparseIds);
                Collections.sort(sortedItems, pinyinComparator);

                // A new SortAdapter is built on each load, and the side bar, filter and row clicks
                // read the sortAdapter field, so they follow the replacement.
                sortAdapter = new SortAdapter(InfraredBrandForSceneActivity.this, sortedItems);
                sortList.setAdapter(sortAdapter);

                LoadingDialogManager.getInstance().dismiss();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error, including the null-result case, dismisses the dialog and shows the
                // load-failure toast. brands and sortedItems keep their previous contents.
                LogUtil2.log(logTag, throwable.toString());
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(InfraredBrandForSceneActivity.this.getString(R.string.ir_code_load_failed));
            }
        }));
    }

    /**
     * Builds one SortModel per name, pairing data[i] with sparseIds[i], so sparseIds must be at
     * least as long as data. The section letter is the upper-cased first character of the
     * spelling: a spelling starting with "x" gives "X", while one starting with "3" falls into
     * "#".
     */
    public final List<SortModel> createSortItems(String[] data, String[] sparseIds) {
        List<SortModel> sortList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            sortModel.setCommon(sparseIds[i]);

            String pinyin = pinyinHelper.getSpelling(data[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortList.add(sortModel);
        }
        return sortList;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 校验遥控器类型
    ///////////////////////////////////////////////////////////////////////////

    @SuppressLint("CheckResult")
    public final void verifyController(final IrController irClient, final int typeId) {
        // Shows the loading dialog, then connects off the main thread. Codes 1 and 10011 emit the
        // message, which starts loadBrands, so the dialog stays up until loading ends.
        LoadingDialogManager.getInstance().show(InfraredBrandForSceneActivity.this);
        brandDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                IRMessage msg = irClient.connect();
                if (msg.getCode() == 1 || msg.getCode() == 10011) {
                    emitter.onNext(msg.getMsg());
                } else {
                    // For any other code nothing is emitted and loadBrands never runs, so the
                    // dialog is dismissed and the no-code toast is shown here instead.
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(InfraredBrandForSceneActivity.this.getString(R.string.ir_no_code));
                }
                // Completion follows either branch, and only an emitted message leads on to
                // loading.
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                loadBrands(typeId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Observable.create routes any exception thrown by connect or by reading its
                // result to this handler.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(InfraredBrandForSceneActivity.this.getString(R.string.ir_no_code));
            }
        }));
    }
}
