/*
 * Loads the current family's devices, optionally limited to one room, and shows them in a
 * three-column grid so the user can pick one for a scene. initData starts queryDeviceList, which
 * fills devices, keeps only the product IDs accepted by filterDeviceList, collects their IDs and
 * then calls queryDeviceData. queryDeviceData merges per-device data into the matching entities,
 * and showDevices then hands the list to the adapter. Both network callbacks switch between the
 * same three views: the loading indicator, the empty placeholder and the grid. Tapping a tile
 * calls openDeviceScene, which picks a target activity and extras from the product ID and starts
 * it for a result.
 */
package com.altabex.txlianlian.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.scene.ContacSwitchSelectActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchForTwoItemV2Activity;
import com.altabex.txlianlian.activity.scene.infrared.InfraredSelectActivity;
import com.altabex.txlianlian.adapter.DeviceChooseListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataListEntity;
import com.altabex.txlianlian.bean.DeviceDataListResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceSelectListFragment extends BaseFragment {

    /**
     * Created in initView, so setAdapterData does nothing if it is called before initView.
     */
    public DeviceChooseListAdapter adapter;
    @BindView(R.id.ll_no_device_create) public LinearLayout llNoDeviceCreate;
    @BindView(R.id.loading_view_create) public LoadingView loadingViewCreate;
    @BindView(R.id.rv_device_list_create) public RecyclerView rvDeviceListCreate;

    /**
     * Read from App's current family inside newInstance, so it reflects whichever family was
     * selected when the fragment was built.
     */
    public String familyId;
    /**
     * Stays null when newInstance receives a null room, and is passed unchanged to deviceList.
     */
    public String roomId;
    public boolean isDeviceDetailSceneCreate;
    /**
     * This flag and the next two are copied into every Bundle built by openDeviceScene;
     * sceneIsCreateCon also chooses which allow-list filterDeviceList applies.
     */
    public boolean sceneType;
    public boolean sceneIsCreateCon;
    /**
     * The adapter starts on this empty list; showDevices later replaces the adapter's data with
     * devices, so nothing in this class adds to this list.
     */
    public List<DeviceEntity> adapterDevices = new ArrayList<>();
    /**
     * Accumulates the entries returned by deviceDataList, which are matched back to devices by
     * deviceId.
     */
    public List<DeviceDataListEntity> deviceDataList = new ArrayList<>();
    /**
     * Devices returned by deviceList, appended and then filtered in place; this is the list the
     * grid shows.
     */
    public List<DeviceEntity> devices = new ArrayList<>();
    /**
     * IDs of the devices left after filtering, sent as the request to deviceDataList.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    public static DeviceSelectListFragment newInstance(String roomId, boolean isCreate,
                                                       boolean sceneType, boolean isCreateCon) {
        // The arguments are assigned straight to the new instance's fields instead of travelling
        // through an arguments Bundle.
        DeviceSelectListFragment deviceSelectListFragment = new DeviceSelectListFragment();
        deviceSelectListFragment.familyId = App.getInstance().getCurrentFamily().getFamilyId();
        if (roomId != null) {
            deviceSelectListFragment.roomId = roomId;
        }
        deviceSelectListFragment.isDeviceDetailSceneCreate = isCreate;
        deviceSelectListFragment.sceneType = sceneType;
        deviceSelectListFragment.sceneIsCreateCon = isCreateCon;
        return deviceSelectListFragment;
    }

    @Override
    public void initData() {
        // queryDeviceList makes loadingViewCreate visible at once, so the bound views must already
        // exist when this runs.
        queryDeviceList(familyId, roomId);          // 查询设备列表
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The adapter starts empty and is filled only once showDevices runs after both requests
        // finish.
        adapter = new DeviceChooseListAdapter(adapterDevices);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvDeviceListCreate.setLayoutManager(gridLayoutManager);
        rvDeviceListCreate.setAdapter(adapter);
        // Must come after the adapter is assigned, because setItemClickListener calls a method on
        // adapter.
        setItemClickListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_device;
    }

    // 查询设备数据，并合并到对应的设备上
    public final void queryDeviceData() {
        // Whatever the outcome, the list ends up shown, with or without data, unless the server
        // reports an expired token, in which case the user is sent to log in again.
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataList(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("deviceDataList", msg);
                // Views are touched only while the fragment still has an activity; otherwise the
                // failure is only logged.
                if (getActivity() != null) {
                    showDevices();
                }
            }
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) return;
                if (response.isSuccess()) {
                    DeviceDataListResponse data = response.parse(DeviceDataListResponse.class);
                    DeviceSelectListFragment.this.deviceDataList.addAll(data.getData());
                    // For each device, the inner loop stops at the first data entry with the same
                    // deviceId. For example, devices [A, B] and entries [B, C] give B its parsed
                    // data, while A keeps what it had and C is ignored.
                    for (int j = 0; j < devices.size(); j ++) {
                        for (int i = 0; i < deviceDataList.size(); i ++) {
                            if (StringUtils.equals(devices.get(j).getDeviceId(),
                                    deviceDataList.get(i).getDeviceId())) {
                                devices.get(j).setDeviceDataList(deviceDataList.get(i).parseList());
                                break;
                            }
                        }
                    }
                    showDevices();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                } else {
                    // Any other error code still shows the devices, just without merged data.
                    showDevices();
                }
            }
        });
    }

    // Shows the devices, with whatever data has been merged into them.
    private void showDevices() {
        // Hides both the loading indicator and the placeholder, so the grid is the only one of the
        // three views left visible.
        setAdapterData(devices);
        loadingViewCreate.setVisibility(View.GONE);
        llNoDeviceCreate.setVisibility(View.GONE);
        rvDeviceListCreate.setVisibility(View.VISIBLE);
    }

    // 根据familyId拉取该家庭的设备列表  并进行设备的过滤展示
    public final void queryDeviceList(String familyId, String roomId) {
        // Shown before the request; each callback path below except the token-expired one then
        // changes the views.
        loadingViewCreate.setVisibility(View.VISIBLE);
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, roomId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // The toast appears even after the fragment has left its activity; only the view
                // changes are guarded.
                ToastUtils.showShort("查询设备列表失败");
                if (getActivity() != null) {
                    loadingViewCreate.setVisibility(View.GONE);
                    rvDeviceListCreate.setVisibility(View.GONE);
                    llNoDeviceCreate.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) return;
                if (response.isSuccess()) {
                    DeviceListResponse data = response.parse(DeviceListResponse.class);
                    if (CollectionUtils.isEmpty(data.getDeviceList())) {
                        if (getActivity() != null) {
                            loadingViewCreate.setVisibility(View.GONE);
                            rvDeviceListCreate.setVisibility(View.GONE);
                            llNoDeviceCreate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getActivity() != null) {
                            // Appends to devices rather than replacing it.
                            devices.addAll(data.getDeviceList());
                            // App is given the list before filterDeviceList removes unsupported
                            // products from devices.
                            App.getInstance().setDeviceList(devices);
                            // Filtering happens before the IDs are collected, so the data request
                            // covers only the devices that will be shown. If nothing survives,
                            // queryDeviceData still runs with an empty ID list and an empty grid
                            // is shown.
                            filterDeviceList(sceneIsCreateCon);
                            for (int i = 0; i < devices.size(); i ++)
                                deviceIds.add(devices.get(i).getDeviceId());
                            queryDeviceData();
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                }
            }
        });
    }

    // 按 sceneIsCreateCon 过滤设备列表，只保留支持的产品
    public final void filterDeviceList(boolean sceneIsCreateCon) {
        // Removal goes through the iterator so the list can shrink while it is walked without a
        // ConcurrentModificationException.
        Iterator<DeviceEntity> iter = devices.iterator();
        while (iter.hasNext()) {
            DeviceEntity deviceItemEntity = iter.next();
            // A device is kept only if its product ID equals one of the listed IDs.
            // TextUtils.equals treats a null ID as unequal to every listed string, so devices
            // without a product ID are always removed. XQUEPU4GH6 and TOTPRYLX98 appear only in
            // this first list.
            if (!sceneIsCreateCon) {
                if (!TextUtils.equals(deviceItemEntity.getProductId(), "XQUEPU4GH6") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "SUI5KTKQTD") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "BEW8WWB196") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "WFTNYALZU9") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "RG0N3US5E8") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "NICAX6OI8W") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "TOTPRYLX98") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "9QVMHIYKH0") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "GV8V62GRZC")) iter.remove();
            } else {
                // This longer list is used when sceneIsCreateCon is true. Every ID kept by either
                // list has a case in openDeviceScene; an ID added here without a matching case
                // there would give a tile that does nothing when tapped.
                if (!TextUtils.equals(deviceItemEntity.getProductId(), "SUI5KTKQTD") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "BEW8WWB196") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "WFTNYALZU9") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "RG0N3US5E8") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "NICAX6OI8W") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "9QVMHIYKH0") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "GV8V62GRZC") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "U016FRH922") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "BG3XV8K6VD") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "XF51TB1GEE") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "M3XPKHX0QB") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "Q109GBC6NE") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "GBBH88OPJ2") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "MX614IV9CN") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "TWD7BFA7UH") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "QTAIKJTRQF") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "GV8V62GRZC") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "PL4552TFIJ") &&
                        !TextUtils.equals(deviceItemEntity.getProductId(), "QA2YK67ZTS")
                ) iter.remove();
            }
        }
    }

    public final void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps that ClickUtils reports as too fast are dropped, so a double tap
                // starts only one activity.
                if (ClickUtils.isFastClick()) return;
                // Only taps reported with one of these two view IDs open a scene; taps reported
                // with any other ID fall through and are ignored.
                switch (view.getId()) {
                    case R.id.ll_choose_device:
                    case R.id.tv_device_name_create:
                        openDeviceScene((DeviceEntity) adapter.getItem(position));
                        break;
                }
            }
        });
    }

    public final void setAdapterData(List<DeviceEntity> devices) {
        if (adapter != null) {
            // setNewData replaces the adapter's data with the given list and refreshes the grid.
            adapter.setNewData(devices);
        }
    }

    public final void openDeviceScene(DeviceEntity entity) {
        Bundle b = new Bundle();
        // These three flags go into every Bundle, whichever activity is chosen below.
        b.putBoolean("is_device_detail_scene_create", isDeviceDetailSceneCreate);
        b.putBoolean("scene_type", sceneType);
        b.putBoolean("scene_is_create_con", sceneIsCreateCon);
        // Remains null for a product ID with no case below; then nothing is started.
        Class className = null;
        // A switch on a null String throws NullPointerException, but filterDeviceList has already
        // removed devices with a null product ID.
        switch (entity.getProductId()) {
            case "XQUEPU4GH6" :
                className = ContactSwitchForTwoItemV2Activity.class;
                // Most cases pass the entity under this key along with a product-specific
                // scene_task_key string resource; the target activity is expected to read both.
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text));
                break;
            case "SUI5KTKQTD" :
            case "GV8V62GRZC" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_single));
                break;
            case "BEW8WWB196" :
            case "WFTNYALZU9" :
            case "RG0N3US5E8" :
            case "NICAX6OI8W" :
                className = ContactSwitchActivity.class;
                b.putSerializable("device_detail_scene_create", entity);
                // ContactSwitchActivity receives the same entity under two keys and gets no
                // scene_task_key.
                b.putSerializable("scene_task_item", entity);
                break;
            case "9QVMHIYKH0" :
                // The infrared and GBBH88OPJ2 cases pass only the entity, while U016FRH922 also
                // goes to ContacSwitchSelectActivity but adds scene_task_key_text_4.
                className = InfraredSelectActivity.class;
                b.putSerializable("device_detail_scene_create", entity);
                break;
            case "GBBH88OPJ2" :
                className = ContacSwitchSelectActivity.class;
                b.putSerializable("device_detail_scene_create", entity);
                break;
            case "BG3XV8K6VD" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_5));
                break;
            case "M3XPKHX0QB" :
            case "Q109GBC6NE" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_Z));
                break;
            case "XF51TB1GEE" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_3));
                break;
            case "U016FRH922" :
                className = ContacSwitchSelectActivity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_4));
                break;
            case "MX614IV9CN" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_6));
                break;
            case "TWD7BFA7UH" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_7));
                break;
            case "QTAIKJTRQF" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_8));
                break;
            case "PL4552TFIJ" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_9));
                break;
            case "QA2YK67ZTS" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_10));
                break;
            case "TOTPRYLX98" :
                className = ContactSwitchForTwoItemV2Activity.class;
                b.putSerializable("device_detail_scene_create", entity);
                b.putString("scene_task_key", getString(R.string.scene_task_key_text_11));
                break;
        }
        if (className != null) {
            // The selected activity is started for a result with request code 2228, the code any
            // result handling must match.
            ActivityNavigator.startActivityForResult(DeviceSelectListFragment.this, className, b, 2228);
        }
    }

}
