/*
 * Lets the user pick one device for a scene being built. The room list comes from the app's
 * current family, and the device list for the chosen room is loaded from the IoT device service.
 * Devices are then kept only if their product ID is on an allow-list, and each kept device's data
 * points are fetched and shown in a three-column grid. Tapping a device opens a screen chosen by
 * its product ID for result, and any result that returns with data is passed back to this screen's
 * caller before it finishes. The devices list is shared: it backs the grid, is filtered in place,
 * and receives the data points.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.adapter.DeviceChooseListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataListEntity;
import com.altabex.txlianlian.bean.DeviceDataListResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.adapter.SortListAdapter;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives room-list taps through onSortClick, which drives each reload of the device grid.
 */
public class SelectSceneDeviceActivity extends BaseActivity implements SortListAdapter.OnSortClickListener {

    @BindView(R.id.rl_hide_page2_button)
    public Toolbar toolbar;

    @BindView(R.id.device_sort_list)
    public RecyclerView device_sort_list;

    @BindView(R.id.device_list)
    public RecyclerView device_list;

    /**
     * Recreated on each setupDeviceGrid call, so click handling must be attached there rather than
     * once.
     */
    public SortListAdapter sortAdapter;
    public DeviceChooseListAdapter deviceAdapter;

    @BindView(R.id.loadingView_create)
    public LoadingView loadingViewCreate;
    @BindView(R.id.ll_no_device_create)
    public LinearLayout llNoDeviceCreate;

    /**
     * Stays null when the app has no current family, and then no device request is ever made.
     */
    public String familyId;
    /**
     * Position in sortNames: 0 means all devices, and any i greater than 0 means rooms.get(i - 1).
     */
    public int currentRoomIndex = 0;
    /**
     * Only forwarded to the next screen.
     */
    public boolean sceneType;
    /**
     * Forwarded to the next screen under a different key, is_device_detail_scene_create.
     */
    public boolean sceneIsCreate;
    /**
     * Selects which allow-list filterDevices applies, which screen the light products open, and
     * which result code onActivityResult returns.
     */
    public boolean sceneIsCreateCon;
    /**
     * When true, filterDevices also drops one product that both allow-lists otherwise keep.
     */
    public boolean isCondition;

    /**
     * Entry 0 is the all-devices label, followed by room names in rooms order, so sortNames index
     * i lines up with rooms index i - 1.
     */
    public ArrayList<String> sortNames = new ArrayList<>();
    public ArrayList<RoomEntity> rooms = new ArrayList<>();
    /**
     * Same list object that is handed to the grid adapter; loadDeviceList refills and filters it,
     * and loadDeviceDataList attaches data to its entries.
     */
    public List<DeviceEntity> devices = new ArrayList<>();
    /**
     * Rebuilt from devices after filtering, so the data request covers only devices that will be
     * shown.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();
    public List<DeviceDataListEntity> deviceDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_scene_device;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Bundle.getBoolean returns false for a missing key, so callers that omit a flag get the
        // false path.
        sceneIsCreate = arguments.getBoolean("scene_is_create");
        sceneType = arguments.getBoolean("scene_type");
        sceneIsCreateCon = arguments.getBoolean("scene_is_create_con");
        isCondition = arguments.getBoolean("is_condition");
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_status_bar_white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Data setup sits here, so rooms and familyId must be read before initData, which needs
        // both.
        rooms = App.getInstance().getRoomList();
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (familyEntity != null) {
            familyId = familyEntity.getFamilyId();
        }

        // The device request is asynchronous, so setupDeviceGrid runs first on the current list
        // and the results arrive later through setNewData.
        initData();
        setupSortList();
        setupDeviceGrid(devices);
    }

    public final void initData() {
        // Without a family ID no request is sent, and the grid stays on whatever devices holds,
        // initially empty.
        if (!TextUtils.isEmpty(familyId)) {
            loadDeviceList(familyId, "");
        }

        sortNames.add(getString(R.string.all_devices));
        // Null or empty rooms leave only the all-devices entry.
        if (rooms != null && rooms.size() > 0) {
            for (int i = 0; i < rooms.size(); i++) {
                sortNames.add(rooms.get(i).getRoomName());
            }
        }
    }

    /**
     * Every result carrying data is forwarded whatever its request code; a null data intent leaves
     * this screen open so the user can pick again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The caller tells the two flows apart by result code: RESULT_OK normally, 2235 when
            // sceneIsCreateCon is set.
            if (!sceneIsCreateCon) {
                setResult(RESULT_OK, data);
            } else {
                setResult(2235, data);
            }
            finish();
        }
    }

    /**
     * Translates a tapped sort position into a device query, for example with rooms [A, B] tapping
     * position 2 loads room B via rooms.get(1).
     */
    @Override
    public void onSortClick(int i) {
        // Re-tapping the selected entry does nothing, so no duplicate request is sent.
        if (currentRoomIndex == i) {
            return;
        }
        // Updated before the request is sent, because loadDeviceList captures this value to
        // recognise stale responses.
        currentRoomIndex = i;
        sortAdapter.setSelectedPosition(currentRoomIndex);
        sortAdapter.notifyDataSetChanged();

        if (i == 0) {
            loadDeviceList(familyId, "");
            LogUtil2.log("------------- ");
        } else {
            LogUtil2.log("==============");
            loadDeviceList(familyId, rooms.get(i - 1).getRoomId());
        }
        // Rebinds a fresh adapter to devices straight away; the new room's devices replace its
        // contents when the callbacks complete.
        setupDeviceGrid(devices);
    }

    /**
     * Second step after loadDeviceList: fetches data points for every ID in deviceIds and attaches
     * them to the matching entries of devices.
     */
    public final void loadDeviceDataList() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataList(deviceIds, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {

                // The callback can arrive after the user leaves, so no views or lists are touched
                // then.
                if (isFinishing()) {
                    return;
                }

                if (response.isSuccess()) {
                    DeviceDataListResponse deviceDataListResponse = response.parse(DeviceDataListResponse.class);
                    deviceDataList.clear();
                    deviceDataList.addAll(deviceDataListResponse.getData());

                    // Nested match on device ID; the first matching data entry wins, and a device
                    // with no match keeps whatever data list it already had.
                    for (int i = 0; i < devices.size(); i++) {
                        for (int j = 0; j < deviceDataList.size(); j++) {
                            if (StringUtils.equals(devices.get(i).getDeviceId(), deviceDataList.get(j).getDeviceId())) {
                                devices.get(i).setDeviceDataList(deviceDataList.get(j).parseList());
                                break;
                            }
                        }
                    }

                    // The loading view is hidden only here, so it stays up for the whole
                    // list-then-data sequence.
                    deviceAdapter.setNewData(devices);
                    hideLoading();
                } else {
                    // Re-login runs only when both code -1000 and that exact message match.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SelectSceneDeviceActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Network-level failure: the spinner is cleared and the service's message is shown
                // as is.
                Log.e("deviceDataList", msg);
                hideLoading();
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * Step one of loading: fetches the family's devices, an empty roomId meaning all rooms, then
     * filters them and chains into loadDeviceDataList.
     */
    public final void loadDeviceList(final String familyId, String roomId) {
        showLoading();
        // Captured per request, so a reply that arrives after the user picked another room is
        // ignored; for example, tapping room 1 then room 2 makes room 1's reply see 1 != 2 and
        // return.
        final int requestRoomIndex = currentRoomIndex;
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, roomId, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing() || requestRoomIndex != currentRoomIndex) {
                    return;
                }
                if (response.isSuccess()) {
                    DeviceListResponse deviceResp = response.parse(DeviceListResponse.class);
                    // An empty server list switches to the empty view without calling the data
                    // request.
                    if (CollectionUtils.isEmpty(deviceResp.getDeviceList())) {
                        hideLoading();
                        device_list.setVisibility(View.GONE);
                        llNoDeviceCreate.setVisibility(View.VISIBLE);
                    } else {
                        if (deviceResp.getDeviceList().size() > 0) {
                            devices.clear();
                            devices.addAll(deviceResp.getDeviceList());
                        }

                        // The app-wide device list is given the loaded list before filterDevices
                        // removes entries from it.
                        App.getInstance().setDeviceList(devices);
                        filterDevices(sceneIsCreateCon);

                        // Cleared first so that IDs from the previous room are not requested
                        // again.
                        deviceIds.clear();
                        for (int i=0;i<devices.size();i++) {
                            deviceIds.add(devices.get(i).getDeviceId());
                        }

                        // The server may return devices that filtering removes entirely, so
                        // emptiness is checked again here.
                        if (devices.size() > 0) {
                            llNoDeviceCreate.setVisibility(View.GONE);
                            device_list.setVisibility(View.VISIBLE);
                        } else {
                            llNoDeviceCreate.setVisibility(View.VISIBLE);
                        }


                        // Runs even when filtering left nothing, and that call is what hides the
                        // loading view.
                        loadDeviceDataList();
                    }
                } else {
                    // Same session-expiry check as in loadDeviceDataList; any other unsuccessful
                    // reply shows the generic failure toast and the empty view.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SelectSceneDeviceActivity.this);
                    } else {
                        ToastUtils.showShort("查询设备列表失败");
                        hideLoading();
                        device_list.setVisibility(View.GONE);
                        llNoDeviceCreate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Stale failures are dropped for the same reason as stale successes, so they
                // cannot hide the newer request's spinner.
                if (requestRoomIndex != currentRoomIndex) {
                    return;
                }
                ToastUtils.showShort("查询设备列表失败");
                hideLoading();
                device_list.setVisibility(View.GONE);
                llNoDeviceCreate.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Removes in place from devices any entry whose product ID is not on the allow-list chosen by
     * isContactBox, using Iterator.remove so that removal during the walk avoids
     * ConcurrentModificationException.
     */
    public final void filterDevices(boolean isContactBox) {
        Iterator<DeviceEntity> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceEntity device = iterator.next();

            // A device is removed only when its product ID equals none of the listed IDs, so an
            // unlisted or null product ID is always dropped.
            if (!isContactBox) {
                if (
                        !TextUtils.equals(device.getProductId(), "XQUEPU4GH6")
                        && !TextUtils.equals(device.getProductId(), "SUI5KTKQTD")
                        && !TextUtils.equals(device.getProductId(), "BEW8WWB196")
                        && !TextUtils.equals(device.getProductId(), "WFTNYALZU9")
                        && !TextUtils.equals(device.getProductId(), "RG0N3US5E8")
                        && !TextUtils.equals(device.getProductId(), "NICAX6OI8W")
                        && !TextUtils.equals(device.getProductId(), "TOTPRYLX98")
                        && !TextUtils.equals(device.getProductId(), "9QVMHIYKH0")
                        && !TextUtils.equals(device.getProductId(), "0I0T7Q7C03")
                        && !TextUtils.equals(device.getProductId(), "GU884PAR3M")
                        && !TextUtils.equals(device.getProductId(), "D5T8H45N9J")
                        && !TextUtils.equals(device.getProductId(), "76W3TCCCPK")
                        && !TextUtils.equals(device.getProductId(), "GV8V62GRZC")
                        && !TextUtils.equals(device.getProductId(), "HZRS49IGKF")
                        && !TextUtils.equals(device.getProductId(), "RLTRA0SSHB")
                        && !TextUtils.equals(device.getProductId(), "L1XNRPGUJL")
                        && !TextUtils.equals(device.getProductId(), "07GMSTGCUC")
                        && !TextUtils.equals(device.getProductId(), "G79RHMP0UD")
                        && !TextUtils.equals(device.getProductId(), "FI8IJ12S0O")
                        && !TextUtils.equals(device.getProductId(), "S7RVLM91AO")
                        && !TextUtils.equals(device.getProductId(), "KFXYS0H9PD")
                        && !TextUtils.equals(device.getProductId(), "6VBZ2PYY07")
                        && !TextUtils.equals(device.getProductId(), "8ZAMWDP5WQ")
                        && !TextUtils.equals(device.getProductId(), "YY79GPGH6Y")
                        && !TextUtils.equals(device.getProductId(), "NKKLNDVRXJ")
                        && !TextUtils.equals(device.getProductId(), "NQ0CKWJZTZ")
                        && !TextUtils.equals(device.getProductId(), "ZIP4G9IKYY")
                        && !TextUtils.equals(device.getProductId(), "DVDE9VUWJY")
                        && !TextUtils.equals(device.getProductId(), "KZTU1B2N2Y")
                ) {
                    iterator.remove();
                }
            } else {
                // With isContactBox true a different allow-list applies; some IDs appear on both
                // lists and some on only one.
                if (
                        !TextUtils.equals(device.getProductId(), "SUI5KTKQTD")
                        && !TextUtils.equals(device.getProductId(), "BEW8WWB196")
                        && !TextUtils.equals(device.getProductId(), "WFTNYALZU9")
                        && !TextUtils.equals(device.getProductId(), "RG0N3US5E8")
                        && !TextUtils.equals(device.getProductId(), "NICAX6OI8W")
                        && !TextUtils.equals(device.getProductId(), "9QVMHIYKH0")
                        && !TextUtils.equals(device.getProductId(), "GV8V62GRZC")
                        && !TextUtils.equals(device.getProductId(), "U016FRH922")
                        && !TextUtils.equals(device.getProductId(), "BG3XV8K6VD")
                        && !TextUtils.equals(device.getProductId(), "XF51TB1GEE")
                        && !TextUtils.equals(device.getProductId(), "M3XPKHX0QB")
                        && !TextUtils.equals(device.getProductId(), "Q109GBC6NE")
                        && !TextUtils.equals(device.getProductId(), "GBBH88OPJ2")
                        && !TextUtils.equals(device.getProductId(), "MX614IV9CN")
                        && !TextUtils.equals(device.getProductId(), "TWD7BFA7UH")
                        && !TextUtils.equals(device.getProductId(), "QTAIKJTRQF")
                        && !TextUtils.equals(device.getProductId(), "GV8V62GRZC")
                        && !TextUtils.equals(device.getProductId(), "PL4552TFIJ")
                        && !TextUtils.equals(device.getProductId(), "76W3TCCCPK")
                        && !TextUtils.equals(device.getProductId(), "D5T8H45N9J")
                        && !TextUtils.equals(device.getProductId(), "QA2YK67ZTS")
                        && !TextUtils.equals(device.getProductId(), "HZRS49IGKF")
                        && !TextUtils.equals(device.getProductId(), "RLTRA0SSHB")
                        && !TextUtils.equals(device.getProductId(), "L1XNRPGUJL")
                        && !TextUtils.equals(device.getProductId(), "07GMSTGCUC")
                        && !TextUtils.equals(device.getProductId(), "G79RHMP0UD")
                        && !TextUtils.equals(device.getProductId(), "KFXYS0H9PD")
                        && !TextUtils.equals(device.getProductId(), "FR4XTD6WWI")
                        && !TextUtils.equals(device.getProductId(), "LU7UI6MFXP")
                        && !TextUtils.equals(device.getProductId(), "ACXNPFCOQS")
                        && !TextUtils.equals(device.getProductId(), "ZZLKZ7SKD3")
                        && !TextUtils.equals(device.getProductId(), "Y3CXU33AXF")
                        && !TextUtils.equals(device.getProductId(), "7R8TSYEFM4")
                        && !TextUtils.equals(device.getProductId(), "PDCFCNRX97")
                        && !TextUtils.equals(device.getProductId(), "S7RVLM91AO")
                        && !TextUtils.equals(device.getProductId(), "ZQO8Z4FXNR")
                        && !TextUtils.equals(device.getProductId(), "SLA748JTIK")
                ) {
                    iterator.remove();
                }
            }

            // Both allow-lists keep this product ID, so this is the only place it is removed, and
            // the single remove() per element stays valid; a second remove() on the same element
            // would throw IllegalStateException.
            if (isCondition) {
                if (TextUtils.equals(device.getProductId(), "9QVMHIYKH0")) {
                    iterator.remove();
                }
            }

        }
    }


    /**
     * Null check because the bound view can be absent when a callback fires late.
     */
    public void hideLoading() {
        if (loadingViewCreate != null) {
            loadingViewCreate.setVisibility(View.GONE);
        }

    }

    /**
     * Called at the start of every device-list request and undone in the callbacks.
     */
    public final void showLoading() {
        if (loadingViewCreate != null) {
            loadingViewCreate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Vertical list of sortNames; taps come back through onSortClick because this activity is
     * registered as the listener.
     */
    public final void setupSortList() {
        sortAdapter = new SortListAdapter(sortNames, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        device_sort_list.setLayoutManager(layoutManager);
        sortAdapter.setOnSortClickListener(this);
        device_sort_list.setAdapter(sortAdapter);
    }

    /**
     * Builds a new adapter over the given list in a 3-column grid on each call, which replaces any
     * earlier adapter and its click listener.
     */
    public final void setupDeviceGrid(List<DeviceEntity> devices) {
        deviceAdapter = new DeviceChooseListAdapter(devices);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        device_list.setLayoutManager(layoutManager);
        device_list.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arriving too close together are ignored, so a double tap cannot open the
                // target screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Only taps reported with the ll_choose_device view ID open a target screen.
                if (view.getId() == R.id.ll_choose_device) {
                    startDeviceTarget((DeviceEntity) adapter.getItem(position));
                }
            }
        });
    }


    /**
     * Chooses the screen to open from the device's product ID and packs the scene flags and the
     * device into its extras; a product ID with no case leaves targetClass null and nothing opens.
     */
    public final void startDeviceTarget(DeviceEntity device) {
        Class targetClass = null;

        // Every target receives the same three scene flags; the cases below add only the device
        // and, for some targets, a scene key.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_device_detail_scene_create", sceneIsCreate);
        bundle.putBoolean("scene_type", sceneType);
        bundle.putBoolean("scene_is_create_con", sceneIsCreateCon);

        // A String switch throws NullPointerException on a null product ID, so this relies on
        // entries having one, as the allow-list filter ensures.
        switch (device.getProductId()) {
            case "RG0N3US5E8":
            case "WFTNYALZU9":
            case "BEW8WWB196":
            case "NICAX6OI8W":
            case "HZRS49IGKF":
            case "RLTRA0SSHB":
            case "L1XNRPGUJL":
            case "07GMSTGCUC":
            case "G79RHMP0UD":
            case "KFXYS0H9PD":
            case "SUI5KTKQTD":
            case "GV8V62GRZC":
            case "S7RVLM91AO":
            case "ZZLKZ7SKD3":
            case "Y3CXU33AXF":
            case "SLA748JTIK":
            case "7R8TSYEFM4":
            case "PDCFCNRX97":
            case "ZQO8Z4FXNR":
                // This group passes the device under both scene_task_item and
                // device_detail_scene_create.
                targetClass = ContactSwitchActivity.class;
                bundle.putSerializable("scene_task_item", device);
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "XQUEPU4GH6":
            case "FI8IJ12S0O":
                // The two-option screen is shared by many products, so each case passes a
                // scene_task_key string resource that tells it which kind of device it is
                // handling.
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_curtain));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "GBBH88OPJ2":
                // Same target as the next case, but without a scene_task_key.
                targetClass = ContacSwitchSelectActivity.class;
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "U016FRH922":
                targetClass = ContacSwitchSelectActivity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_door_contact));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "BG3XV8K6VD":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_motion));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "M3XPKHX0QB":
            case "Q109GBC6NE":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_radar));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "XF51TB1GEE":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_door_lock));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "9QVMHIYKH0":
                targetClass = InfraredVirtualDeviceListActivity.class;
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "MX614IV9CN":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_co));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "TWD7BFA7UH":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_emergency));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "QTAIKJTRQF":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_water));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "TOTPRYLX98":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_sound_light));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "PL4552TFIJ":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_gas));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "QA2YK67ZTS":
                targetClass = ContactSwitchForTwoItemV2Activity.class;
                bundle.putString("scene_task_key", getString(R.string.scene_key_smoke));
                bundle.putSerializable("device_detail_scene_create", device);
                break;
            case "ACXNPFCOQS":
            case "FR4XTD6WWI":
            case "LU7UI6MFXP":
                // These three products open the same list screen and pass the device under both
                // keys.
                targetClass = AirBoxListActivity.class;
                bundle.putSerializable("device_detail_scene_create", device);
                bundle.putSerializable("scene_task_item", device);
                break;
            case "8ZAMWDP5WQ":
            case "YY79GPGH6Y":
            case "NKKLNDVRXJ":
            case "NQ0CKWJZTZ":
            case "ZIP4G9IKYY":
            case "DVDE9VUWJY":
            case "KZTU1B2N2Y":
            case "6VBZ2PYY07":
            case "0I0T7Q7C03":
            case "GU884PAR3M":
            case "D5T8H45N9J":
            case "76W3TCCCPK":
                // Light products open the light screen normally, but switch to
                // ContactSwitchActivity with the same extras when sceneIsCreateCon is set.
                targetClass = addLightSceneActivity.class;
                bundle.putSerializable("scene_task_item", device);
                bundle.putSerializable("device_detail_scene_create", device);

                if (sceneIsCreateCon) {
                    targetClass = ContactSwitchActivity.class;
                }
                break;
        }

        if (targetClass != null) {
            // Request code 2228 starts the target, and its result returns through
            // onActivityResult.
            ActivityNavigator.startActivityForResult(this, targetClass, bundle, 2228);
        }
    }
}
