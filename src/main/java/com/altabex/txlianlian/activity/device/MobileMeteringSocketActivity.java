/*
 * Shows one metering socket's on/off state and its consumption, voltage, current and active power
 * readings, and lets the user toggle the switch. Readings reach the same views by two paths: a
 * snapshot fetched with deviceData in initTopBar and again on every onResume, and pushed payloads
 * delivered to an ActivePushCallback that initTopBar registers and onDestroy removes. Both paths
 * write the shared socketOn flag, which controlPowerSwitch reads to send the opposite command.
 * initTopBar reads the device that readArguments stored. Each network callback returns early once
 * the activity is finishing, and an invalid-token reply sends the user to re-login.
 */
package com.altabex.txlianlian.activity.device;

import com.altabex.txlianlian.util.NumberUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

/**
 * 移动计量socket
 */
public class MobileMeteringSocketActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    ImageView ivDeviceMore;
    @BindView(R.id.iv_socket)
    ImageView ivSocket;
    @BindView(R.id.tv_socket)
    TextView tvSocket;
    @BindView(R.id.tv_elec_consumption)
    TextView tvElecConsumption;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_offline)
    TextView tvDeviceOffline;

    /**
     * Starts as the object from the intent; queryDeviceInfo replaces it with the server copy on
     * success, and that copy is what the detail screen receives.
     */
    private DeviceEntity device;
    /**
     * Taken once from the intent's device so the share flag can be set again on every refreshed
     * device object.
     */
    private Boolean shareDevice;
    private String familyId;
    private String productId;
    private String deviceName;
    /**
     * Null until a snapshot or push reports the switch; true means on, false means off.
     */
    private Boolean socketOn;
    private ActivePushCallback activePushCallback;
    /**
     * Replaced wholesale by each parsed snapshot in queryDeviceData.
     */
    private List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Holds only this device's id and is used only to remove the push callback in onDestroy.
     */
    private ArrayString deviceIds = new ArrayString();
    // 控制开关
    private String powerSwitchFormat = "{\"%s\":%d}";
    /**
     * One-element list handed to queryOnlineStatus.
     */
    private ArrayList<String> deviceIdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_metering_socket;
    }

    @Override
    public void readArguments(Bundle intentData) {
        super.readArguments(intentData);
        // Read under the "device_vo" key, the same key onClick uses when opening
        // DeviceDetailActivity.
        device = (DeviceEntity) intentData.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over a white bar, with the content laid out below the status bar.
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_status_bar_white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Set before queryDeviceInfo, which sends familyId with its request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // 查询设备信息
        queryDeviceInfo(productId, deviceName);
        // 获取设备数据
        queryDeviceData();
        // 获取设备在线状态
        deviceIdList.clear();
        // Clearing first means the list always holds exactly this one id, so queryOnlineStatus can
        // read its first result.
        deviceIdList.add(device.getDeviceId());
        queryOnlineStatus(deviceIdList);

        // The callback can receive payloads for other devices; success filters them by device id.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // Views are changed only from the main thread, so each payload is handled inside a
                // MainThreadTask.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }

                        // Drops payloads with no data or for another device.
                        if (null != payload.getData() && payload.getDeviceId().equals(device.getDeviceId())) {
                            LogUtil2.log("HF_IOT", payload.getData() + "=======IOT=======" + payload.getPayload() + " ======" + payload.getJson());
                            // Every field is read before any view changes, so a payload without
                            // "params" is logged and leaves all views as they were; one without
                            // "power_switch" leaves the switch as it was.
                            try {
                                // Each field is looked up again in a freshly parsed payload, and a
                                // missing field yields null. For example, params
                                // {"power_switch":1,"Voltage":"220"} turns the switch on and shows
                                // 220, leaving consumption, current and power unchanged.
                                String powerSwitch = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("power_switch");
                                String elecConsumption = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Consumption");
                                String voltage = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Voltage");
                                String current = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Current");
                                String power = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("ActivePower");
                                // The string "0" means off, any other present value means on, and
                                // a missing value leaves socketOn and the switch views unchanged.
                                if ("0".equals(powerSwitch)) {
                                    ivSocket.setImageResource(R.mipmap.ic_power_off);
                                    tvSocket.setText("关");
                                    socketOn = false;
                                } else if (powerSwitch != null) {
                                    ivSocket.setImageResource(R.mipmap.ic_socket_on);
                                    tvSocket.setText("开");
                                    socketOn = true;
                                }
                                if (!TextUtils.isEmpty(elecConsumption)) {
                                    // In this push path consumption always goes through
                                    // NumberUtil.format, with no whole-number branch.
                                    String consumption = NumberUtil.format(elecConsumption);
                                    tvElecConsumption.setText(consumption);
                                }
                                if (!TextUtils.isEmpty(voltage)) {
                                    // Voltage is shown exactly as received.
                                    tvVoltage.setText(voltage);
                                }
                                if (!TextUtils.isEmpty(current)) {
                                    // Whole values get a ".00" suffix, so "3" is shown as "3.00";
                                    // anything else is passed to NumberUtil.format.
                                    if (NumberUtil.isWhole(current)) {
                                        tvCurrent.setText(current + ".00");
                                    } else {
                                        String currentFormat = NumberUtil.format(current);
                                        tvCurrent.setText(currentFormat);
                                    }
                                }
                                if (!TextUtils.isEmpty(power)) {
                                    if (NumberUtil.isWhole(power)) {
                                        tvPower.setText(power + ".00");
                                    } else {
                                        String powerFormat2 = NumberUtil.format(power);
                                        tvPower.setText(powerFormat2);
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse or format exception is printed, and the rest of this
                                // payload is skipped.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // Reconnect and unknown events are ignored, so the screen updates only on success
            // payloads.
            @Override
            public void reconnected() {
            }

            @Override
            public void unknown(String s, String s1) {
            }
        };
        // Registered on the IoTAuth singleton; onDestroy removes it so later pushes no longer
        // reach a destroyed activity.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the detail-screen launch in onClick; when that screen returns
        // RESULT_OK, this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    /**
     * The binding class routes clicks on these three views here.
     */
    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_socket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                // Passes the current device, which is the server copy once queryDeviceInfo has
                // succeeded.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_socket:
                controlPowerSwitch();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the push callback with the same id list that initTopBar filled.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the device info and reading snapshot again every time the activity resumes.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
    }

    // 控制开关
    private void controlPowerSwitch() {
        int powerSwitchParam;
        // No command is sent until a state has been reported.
        if (socketOn == null) {
            // Before any report, a tap sends no command.
            return;
        }
        // The command inverts the last reported state: on sends 0, off sends 1.
        if (socketOn) {
            powerSwitchParam = 0;
        } else {
            powerSwitchParam = 1;
        }
        // With powerSwitchParam 0 this builds {"power_switch":0}.
        String dataString = String.format(powerSwitchFormat, "power_switch", powerSwitchParam);
        // socketOn and the switch views are not changed here; they change only when a later push
        // or snapshot reports the new state, so taps made before then send the same command again.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, dataString, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("controlDevice", JSON.toJSONString(response));
                // Success only means the command was accepted for delivery, as the toast says; it
                // does not confirm the device switched.
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(MobileMeteringSocketActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }
        });
    }

    private void queryDeviceData() {
        // Fetches the device's current property values as one list of id/value entries.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = deviceDataResponse.parseList();
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        // Each entry is matched by id; entries with other ids are ignored.
                        if (deviceDataList.get(i).getId().equals("power_switch")) {
                            // Any value other than "0" is treated as on.
                            if (deviceDataList.get(i).getValue().equals("0")) {
                                ivSocket.setImageResource(R.mipmap.ic_power_off);
                                tvSocket.setText("关");
                                socketOn = false;
                            } else {
                                ivSocket.setImageResource(R.mipmap.ic_socket_on);
                                tvSocket.setText("开");
                                socketOn = true;
                            }
                        } else if (deviceDataList.get(i).getId().equals("Consumption")) {
                            String elecConsumption = deviceDataList.get(i).getValue();
                            if (!TextUtils.isEmpty(elecConsumption)) {
                                // Whole consumption values get ".00" appended, so "12" shows as
                                // "12.00"; others go through NumberUtil.format.
                                if (NumberUtil.isWhole(elecConsumption)) {
                                    tvElecConsumption.setText(elecConsumption + ".00");
                                } else {
                                    String elecConsumptionFormat = NumberUtil.format(elecConsumption);
                                    tvElecConsumption.setText(elecConsumptionFormat);
                                }
                            }
                        } else if (deviceDataList.get(i).getId().equals("Voltage")) {
                            // Voltage is set as received, even when it is empty.
                            tvVoltage.setText(deviceDataList.get(i).getValue());
                        } else if (deviceDataList.get(i).getId().equals("Current")) {
                            String currentPower = deviceDataList.get(i).getValue();
                            if (!TextUtils.isEmpty(currentPower)) {
                                if (NumberUtil.isWhole(currentPower)) {
                                    tvCurrent.setText(currentPower + ".00");
                                } else {
                                    String currentFormat = NumberUtil.format(currentPower);
                                    tvCurrent.setText(currentFormat);
                                }
                            }
                        } else if (deviceDataList.get(i).getId().equals("ActivePower")) {
                            String power = deviceDataList.get(i).getValue();
                            if (!TextUtils.isEmpty(power)) {
                                if (NumberUtil.isWhole(power)) {
                                    tvPower.setText(power + ".00");
                                } else {
                                    String powerFormat = NumberUtil.format(power);
                                    tvPower.setText(powerFormat);
                                }
                            }
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(MobileMeteringSocketActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }
        });
    }

    // 查询设备信息
    private void queryDeviceInfo(String productId, String deviceName) {
        // Uses familyId, so it needs initTopBar to have set that field first.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData deviceResponse = response.parse(ResponseData.class);
                    // Replaces the activity's device with the server copy.
                    device = JSON.parseObject(deviceResponse.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    // Copies the share flag from the intent's device onto the new object.
                    if (shareDevice) {
                        // 表示分享设备
                        device.setShareDevice(true);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(MobileMeteringSocketActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }
        });
    }

    // 获取设备在线状态
    private void queryOnlineStatus(ArrayList<String> deviceIdList) {
        // Online status is fetched only once, from initTopBar, and is not refreshed on resume.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse onlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceOnlineEntities = onlineResponse.getDeviceStatuses();
                    // 控制设备在线状态显示隐藏
                    if (deviceOnlineEntities.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceOnlineEntities.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(MobileMeteringSocketActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }
        });
    }
}
