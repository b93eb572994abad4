/*
 * Shows the devices other users have shared with this account in a two-column grid and keeps their
 * displayed state current. Loading is a chain of two requests: queryShareDeviceList fetches the
 * share list and rebuilds the id lists, then queryDeviceDataList fetches each device's data
 * points, attaches them and refreshes the adapter before registering for push updates. Push
 * payloads handled by activePushCallback change the shared shareDevices list and the adapter on
 * the main thread. Pull-to-refresh and some EventBus codes restart the chain, and tapping a card
 * converts it to a DeviceEntity and opens a screen chosen by product id.
 */
package com.altabex.txlianlian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.ACGatewayActivity;
import com.altabex.txlianlian.activity.device.AirBoxActivity;
import com.altabex.txlianlian.activity.device.COSensorActivity;
import com.altabex.txlianlian.activity.device.CWLightActivity;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.altabex.txlianlian.activity.device.ColorLightActivity;
import com.altabex.txlianlian.activity.device.CurtainMotorActivity;
import com.altabex.txlianlian.activity.device.CurtainMotorV2Activity;
import com.altabex.txlianlian.activity.device.DoorLockActivity;
import com.altabex.txlianlian.activity.device.DoorMagnetismSensorActivity;
import com.altabex.txlianlian.activity.device.GasSensorActivity;
import com.altabex.txlianlian.activity.device.GatewayActivity;
import com.altabex.txlianlian.activity.device.MillimeterWaveActivity;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.MotionSensorActivity;
import com.altabex.txlianlian.activity.device.PanelMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.SOSAlarmActivity;
import com.altabex.txlianlian.activity.device.SceneSwitchActivity;
import com.altabex.txlianlian.activity.device.SingleSwitchActivity;
import com.altabex.txlianlian.activity.device.SmokeAlarmActivity;
import com.altabex.txlianlian.activity.device.SoundAndLightAlarmActivity;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.altabex.txlianlian.activity.device.TemperatureAndHumiditySensorActivity;
import com.altabex.txlianlian.activity.device.WaterLevelSensorActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.adapter.ShareDeviceGridAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataListEntity;
import com.altabex.txlianlian.bean.DeviceDataListResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.ShareDeviceEntity;
import com.altabex.txlianlian.bean.ShareDeviceListResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ConnectionCallback;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.EventMessage;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharedDeviceFragment extends BaseFragment {
    @BindView(R.id.ll_no_shared_device)
    public LinearLayout llNoSharedDevice;
    @BindView(R.id.rv_device_list)
    public RecyclerView rvDeviceList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Built over shareDevices in initView, so a card's adapter position is the same as its index
     * in shareDevices. The push handlers depend on this when they call notifyItemChanged(i).
     */
    public ShareDeviceGridAdapter shareDeviceAdapter;
    /**
     * Backing list for the grid. A successful non-empty share query clears and refills this same
     * instance, so the adapter and the push handlers always see one list.
     */
    public List<ShareDeviceEntity> shareDevices = new ArrayList<>();
    public ActivePushCallback activePushCallback;
    /**
     * Holds the last device-data response. It is used only as a lookup while merging data points
     * into shareDevices.
     */
    public List<DeviceDataListEntity> deviceDataLists = new ArrayList<>();
    /**
     * Device ids passed to registerActivePush and to removeActivePushCallback. The list is rebuilt
     * together with deviceIds on each non-empty share-list load.
     */
    public ArrayString activeDeviceIds = new ArrayString();
    public ArrayList<String> productIds = new ArrayList<>();
    /**
     * Request argument for deviceDataList. queryShareDeviceList must fill it before
     * queryDeviceDataList runs.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();
    /**
     * Created in initCallbacks and installed as the web socket callback only after a load that
     * returns at least one device.
     */
    public ConnectionCallback connectionCallback;

    public static SharedDeviceFragment createInstance() {
        SharedDeviceFragment instance = new SharedDeviceFragment();
        return instance;
    }

    @Override
    public void initView(View view) {
        // The adapter is attached before the first query, so results always have a list to show.
        // initCallbacks runs before addActivePushCallback, because activePushCallback is still
        // null until initCallbacks assigns it.
        super.initView(view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        shareDeviceAdapter = new ShareDeviceGridAdapter(shareDevices);
        rvDeviceList.setLayoutManager(layoutManager);
        rvDeviceList.setAdapter(shareDeviceAdapter);
        shareDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are the shareDevices entries, so the cast holds. The product
                // id then selects the screen to open.
                DeviceEntity deviceEntity = convertToDeviceEntity((ShareDeviceEntity) adapter.getItem(position));
                String productId = deviceEntity.getProductId();
                startDeviceActivity(productId, deviceEntity);
            }
        });
        // Pull-to-refresh reruns the whole two-step load. The share-list callbacks stop the
        // spinner, not this listener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryShareDeviceList();
            }
        });
        queryShareDeviceList();
        this.initCallbacks();
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    /**
     * Second step of the load. It requests data for deviceIds, merges each result into the shared
     * device with the same id, refreshes the grid and registers push for activeDeviceIds. Failure
     * shows the empty-state layout instead.
     */
    public final void queryDeviceDataList() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataList(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("deviceDataList", msg);
                // Views are touched only while the fragment still has a view, because the callback
                // can arrive after it is gone.
                if (getView() != null) {
                    LoadingDialogManager.getInstance().dismiss();
                    rvDeviceList.setVisibility(View.GONE);
                    llNoSharedDevice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The response can arrive after the fragment has left its _mActivity. Views and
                // getActivity() must not be used then.
                if (isDetached() || getView() == null) return;
                if (response.isSuccess()) {
                    DeviceDataListResponse deviceDataListResponse = response.parse(DeviceDataListResponse.class);
                    deviceDataLists.clear();
                    deviceDataLists.addAll(deviceDataListResponse.getData());
                    // Each share is matched to the first data entry with the same device id. For
                    // example, with shares A and B and data for B only, B gets its parsed list and
                    // A's list is left unchanged.
                    for (int i = 0; i < shareDevices.size(); i++) {
                        for (int j = 0; j < deviceDataLists.size(); j++) {
                            if (StringUtils.equals(shareDevices.get(i).getDeviceId(), deviceDataLists.get(j).getDeviceId())) {
                                shareDevices.get(i).setDeviceDataList(deviceDataLists.get(j).parseList());
                                break;
                            }
                        }
                    }
                    Log.e("ShareDeviceList", JSON.toJSONString(shareDevices));
                    // The cache size equals the item count, so every card's view is kept rather
                    // than rebound when it scrolls off screen.
                    rvDeviceList.setItemViewCacheSize(shareDevices.size());
                    updateAdapterData(shareDevices);
                    LoadingDialogManager.getInstance().dismiss();
                    llNoSharedDevice.setVisibility(View.GONE);
                    rvDeviceList.setVisibility(View.VISIBLE);
                    // Push registration and the socket callback are set only when there is at
                    // least one device. With no devices, activeDeviceIds would be empty.
                    if (shareDevices.size() > 0) {
                        IoTAuth.INSTANCE.registerActivePush(activeDeviceIds, null);
                        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
                        IoTAuth.INSTANCE.setWebSocketCallback(connectionCallback);
                    }
                } else {
                    // The loading dialog closes. Only code -1000 gives feedback: the exact message
                    // "Token无效" sends the user to log in again, and any other -1000 message is
                    // shown as a toast.
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            //重新登陆
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(getActivity());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * First step of the load. On a non-empty success it replaces shareDevices, rebuilds the id
     * lists and chains to queryDeviceDataList. The refresh spinner is finished on every path
     * except the early return when the fragment is detached.
     */
    public final void queryShareDeviceList() {
        IoTAuth.INSTANCE.getShareImpl().shareDeviceList(0, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort("查询设备列表失败");
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                // getContext() is null once the fragment has left its activity, so view and dialog
                // work is skipped then.
                if (getContext() != null) {
                    LoadingDialogManager.getInstance().dismiss();
                    rvDeviceList.setVisibility(View.GONE);
                    llNoSharedDevice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(BaseResponse baseResponse, int id) {
                // Returning here also skips finishRefresh.
                if (isDetached()) return;
                if (baseResponse.isSuccess()) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    ShareDeviceListResponse shareDeviceListResponse = baseResponse.parse(ShareDeviceListResponse.class);
                    // For an empty result shareDevices keeps its previous contents and only the
                    // visibility of the grid and the empty-state layout changes.
                    if (CollectionUtils.isEmpty(shareDeviceListResponse.getShareDevices())) {
                        if (getContext() != null) {
                            LoadingDialogManager.getInstance().dismiss();
                            rvDeviceList.setVisibility(View.GONE);
                            llNoSharedDevice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getContext() != null) {
                            shareDevices.clear();
                            shareDevices.addAll(shareDeviceListResponse.getShareDevices());
                            // The three lists are rebuilt in shareDevices order, so index i refers
                            // to the same device in each. For example, two shares give two ids in
                            // activeDeviceIds and two in deviceIds.
                            activeDeviceIds.clear();
                            productIds.clear();
                            deviceIds.clear();
                            for (int i = 0; i < shareDevices.size(); i++) {
                                activeDeviceIds.addValue(shareDevices.get(i).getDeviceId());
                                productIds.add(shareDevices.get(i).getProductId());
                                deviceIds.add(shareDevices.get(i).getDeviceId());
                            }
                            // The loading dialog stays open here; queryDeviceDataList dismisses it
                            // when it finishes, on success or failure.
                            queryDeviceDataList();
                        }
                    }
                } else {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    if (getContext() != null)
                        LoadingDialogManager.getInstance().dismiss();
                    // Same -1000 handling as in queryDeviceDataList: "Token无效" sends the user to
                    // log in again, and any other -1000 message is shown as a toast.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            //重新登陆
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(getActivity());
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the push and connection callbacks. It must run before initView or queryDeviceDataList
     * register them. Changes to shareDevices and to the adapter are posted through
     * MainThreadExecutor.
     */
    public final void initCallbacks() {
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                if (isDetached()) return;
                String data = payload.getData();
                String deviceId = payload.getDeviceId();
                // The push type is read from the "Type" field inside the "params" object of the
                // payload JSON.
                JSONObject jsonObject = JSON.parseObject(payload.getJson());
                String type = jsonObject.getJSONObject("params").getString("Type");

                // A StatusChange only rebinds the first card whose device id matches the payload's
                // deviceId. The stored data is not changed.
                if ("StatusChange".equals(type)) {
                    MainThreadExecutor.execute(new MainThreadTask() {
                        @Override
                        public void call() {
                            for (int i = 0; i < shareDevices.size(); i++) {
                                if (shareDevices.get(i).getDeviceId().equals(deviceId)) {
                                    // 找到指定设备，更新状态
                                    shareDeviceAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    });
                }

                // A payload counts as a switch report only when its data mentions power_switch and
                // its payload text contains "report". The new value is parsed before the change is
                // posted to the main thread.
                if (data.contains("power_switch")) {
                    if (payload.getPayload().contains("report")) {
                        JSONObject object = JSON.parseObject(payload.getData());
                        String powerSwitchValue = object.getString("power_switch");

                        MainThreadExecutor.execute(new MainThreadTask() {
                            @Override
                            public void call() {
                                for (int i = 0; i < shareDevices.size(); i++) {
                                    if (shareDevices.get(i).getDeviceId().equals(deviceId)) {
                                        CopyOnWriteArrayList<DeviceDataEntity> list = new CopyOnWriteArrayList<>();
                                        list = shareDevices.get(i).getDeviceDataList();
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getId().equals("power_switch")) {
                                                // Only a changed value causes a redraw. For example,
                                                // stored "0" and reported "1" stores "1" and
                                                // refreshes every card, while a repeated "1" does
                                                // nothing. The first matching device and data point
                                                // end both loops.
                                                if (!StringUtils.equals(powerSwitchValue, list.get(j).getValue())) {
                                                    list.get(j).setValue(powerSwitchValue);
                                                    shareDeviceAdapter.notifyItemRangeChanged(0, shareDevices.size());
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void unknown(String s, String s1) {

            }

            @Override
            public void reconnected() {

            }
        };
        // Each time the socket opens, onOpen registers push again for the current device ids,
        // provided the list is not empty.
        connectionCallback = new ConnectionCallback() {
            @Override
            public void connected() {
                LogUtil2.log("HF_IOT", "SharedDeviceFragment收到connected()回调！！");
            }

            @Override
            public void disconnected() {
                LogUtil2.log("HF_IOT", "SharedDeviceFragment WebSocket已断开连接，收到回调！！");
            }

            @Override
            public void onOpen() {
                if (shareDevices.size() > 0)
                    IoTAuth.INSTANCE.registerActivePush(activeDeviceIds, null);
            }
        };
    }

    /**
     * The null check covers calls made before initView creates the adapter. Callers pass
     * shareDevices itself, the same list the fragment changes.
     */
    public final void updateAdapterData(List<ShareDeviceEntity> data) {
        if (shareDeviceAdapter != null) {
            shareDeviceAdapter.setNewData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shared_device_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册eventbus
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes the push callback together with the device ids of the last load before the view
        // is torn down.
        IoTAuth.INSTANCE.removeActivePushCallback(activeDeviceIds, activePushCallback);
        super.onDestroyView();
    }

    /**
     * Picks the detail screen from the product id, and several ids share the same screen. A null
     * id shows a toast, and the DeviceEntity is sent as the "device_vo" extra.
     */
    public final void startDeviceActivity(String productId, DeviceEntity deviceEntity) {
        Intent intent = new Intent();
        intent.putExtra("device_vo", deviceEntity);
        if (productId == null) {
            ToastUtils.showShort("未知设备");
            return;
        }
        // Unknown product ids open nothing
        switch (productId) {
            case "SUI5KTKQTD":
            case "S7RVLM91AO":
                intent.setClass(_mActivity, MobileMeteringSocketActivity.class);
                break;
            case "NKKLNDVRXJ":
                intent.setClass(_mActivity, ColorLightActivity.class);
                break;
            case "BG3XV8K6VD":
                intent.setClass(_mActivity, MotionSensorActivity.class);
                break;
            case "9QVMHIYKH0":
                intent.setClass(_mActivity, InfraredVirtualDeviceListActivity.class);
                break;
            case "HZRS49IGKF":
                intent.setClass(_mActivity, CurtainMotorActivity.class);
                break;
            case "7FJNB3NUU9":
                intent.setClass(_mActivity, CameraLiveActivity.class);
                break;
            case "7R8TSYEFM4":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "GU884PAR3M":
                intent.setClass(_mActivity, CWLightActivity.class);
                break;
            case "KZTU1B2N2Y":
            case "D5T8H45N9J":
            case "ZIP4G9IKYY":
            case "DVDE9VUWJY":
            case "6VBZ2PYY07":
            case "NQ0CKWJZTZ":
            case "8ZAMWDP5WQ":
                intent.setClass(_mActivity, CWLightActivity.class);
                break;
            case "XF51TB1GEE":
                intent.setClass(_mActivity, DoorLockActivity.class);
                break;
            case "RLTRA0SSHB":
                intent.setClass(_mActivity, CurtainMotorActivity.class);
                break;
            case "M3XPKHX0QB":
            case "Q109GBC6NE":
                intent.setClass(_mActivity, MillimeterWaveActivity.class);
                break;
            case "PL4552TFIJ":
                intent.setClass(_mActivity, GasSensorActivity.class);
                break;
            case "KFXYS0H9PD":
            case "NICAX6OI8W":
            case "07GMSTGCUC":
            case "G79RHMP0UD":
            case "RG0N3US5E8":
            case "WFTNYALZU9":
            case "BEW8WWB196":
                intent.setClass(_mActivity, SwitchActivity.class);
                break;
            case "PDCFCNRX97":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "MX614IV9CN":
                intent.setClass(_mActivity, COSensorActivity.class);
                break;
            case "QTAIKJTRQF":
                intent.setClass(_mActivity, WaterLevelSensorActivity.class);
                break;
            case "ZZLKZ7SKD3":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "TWD7BFA7UH":
                intent.setClass(_mActivity, SOSAlarmActivity.class);
                break;
            case "GBBH88OPJ2":
                intent.setClass(_mActivity, TemperatureAndHumiditySensorActivity.class);
                break;
            case "ZQO8Z4FXNR":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "IT2N207B7V":
                intent.setClass(_mActivity, ACGatewayActivity.class);
                break;
            case "YY79GPGH6Y":
                intent.setClass(_mActivity, CWLightActivity.class);
                break;
            case "TOTPRYLX98":
                intent.setClass(_mActivity, SoundAndLightAlarmActivity.class);
                break;
            case "QA2YK67ZTS":
                intent.setClass(_mActivity, SmokeAlarmActivity.class);
                break;
            case "LU7UI6MFXP":
                intent.setClass(_mActivity, AirBoxActivity.class);
                break;
            case "FR4XTD6WWI":
                intent.setClass(_mActivity, AirBoxActivity.class);
                break;
            case "76W3TCCCPK":
                intent.setClass(_mActivity, ColorLightActivity.class);
                break;
            case "XQUEPU4GH6":
            case "FI8IJ12S0O":
                intent.setClass(_mActivity, CurtainMotorV2Activity.class);
                break;
            case "66NJB3J6DH":
            case "NN32XXTQLL":
                intent.setClass(_mActivity, GatewayActivity.class);
                break;
            case "ACXNPFCOQS":
                intent.setClass(_mActivity, AirBoxActivity.class);
                break;
            case "L1XNRPGUJL":
                intent.setClass(_mActivity, SingleSwitchActivity.class);
                break;
            case "0I0T7Q7C03":
                intent.setClass(_mActivity, ColorLightActivity.class);
                break;
            case "SLA748JTIK":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "Y3CXU33AXF":
                intent.setClass(_mActivity, SceneSwitchActivity.class);
                break;
            case "GV8V62GRZC":
                intent.setClass(_mActivity, PanelMeteringSocketActivity.class);
                break;
            case "U016FRH922":
                intent.setClass(_mActivity, DoorMagnetismSensorActivity.class);
                break;
            default:
                return;
        }
        _mActivity.startActivity(intent);
    }

    /**
     * Runs on the main thread. Codes 10102, 10116 and 10119 reload the share list and every other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getCode()) {
            case 10102:
            case 10116:
            case 10119:
                queryShareDeviceList();
                break;
            default:
                break;
        }
    }

    /**
     * Copies each field of the share into a new DeviceEntity for the detail screens.
     */
    public final DeviceEntity convertToDeviceEntity(ShareDeviceEntity shareDevice) {
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.setAliasName(shareDevice.getAliasName());
        deviceEntity.setCreateTime(shareDevice.getCreateTime());
        deviceEntity.setDeviceDataList(shareDevice.getDeviceDataList());
        deviceEntity.setDeviceId(shareDevice.getDeviceId());
        deviceEntity.setDeviceName(shareDevice.getDeviceName());
        deviceEntity.setDeviceType(shareDevice.getDeviceType());
        deviceEntity.setFamilyId(shareDevice.getFamilyId());
        deviceEntity.setFromUserID(shareDevice.getFromUserID());
        deviceEntity.setIconUrl(shareDevice.getIconUrl());
        deviceEntity.setOnline(shareDevice.getOnline());
        deviceEntity.setProductId(shareDevice.getProductId());
        deviceEntity.setRoomId(shareDevice.getRoomId());
        deviceEntity.setShareDevice(shareDevice.getShareDevice());
        deviceEntity.setUpdateTIme(shareDevice.getUpdateTIme());
        deviceEntity.setUserID(shareDevice.getUserID());
        // This overrides the value copied from getShareDevice above, so the result is always
        // marked as shared, whatever the source says.
        deviceEntity.setShareDevice(true);
        return deviceEntity;
    }
}
