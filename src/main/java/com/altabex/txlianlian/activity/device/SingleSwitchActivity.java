/*
 * Shows one switch device and keeps its on/off state on screen. initTopBar reads deviceEntity,
 * which readArguments sets, so that must run first. It then asks the IoT SDK's device API for the
 * device's info, its data points and its online state, and registers a push listener for live
 * reports. The push listener and queryDeviceData both set the switch image, the status text and
 * switchOn. A tap sends the opposite of switchOn, and the screen changes only once a report comes
 * back. Every callback returns early if the activity is finishing, and a -1000 "Token无效" response
 * starts reLogin. onDestroy unregisters the push listener.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import com.altabex.txlianlian.util.StatusBarHelper;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class SingleSwitchActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * The device passed in under "device_vo". A successful queryDeviceInfo replaces it with the
     * server copy, and onClick forwards it to the detail screen.
     */
    public DeviceEntity deviceEntity;
    /**
     * Captured once from the passed-in device, so the flag can be put back after deviceEntity is
     * replaced.
     */
    public Boolean shareDevice;

    public String familyId;
    public String productId;
    public String deviceName;
    /**
     * Boxed so that null means no state has been reported yet. controlSwitch ignores taps until a
     * data query or a push has set it.
     */
    public Boolean switchOn;
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public ActivePushCallback activePushCallback;
    /**
     * Holds only this device's id. It is used solely to unregister the push callback in onDestroy.
     */
    public ArrayString deviceIdList = new ArrayString();
    /**
     * Template for control commands. For example, "switch_1" with 1 gives {"switch_1":1}.
     */
    public String controlFormat = "{\"%s\":%d}";
    /**
     * A single-element list reused for the online-status query.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_switch;
    }

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        // Requires a DeviceEntity under "device_vo", because every later request and view reads
        // from it.
        deviceEntity = (DeviceEntity) params.get("device_vo");
        shareDevice = deviceEntity.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.blue_171B27);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Set before queryDeviceInfo, which sends familyId with its request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIdList.addValue(deviceEntity.getDeviceId());
        tvDeviceName.setText(deviceEntity.getAliasName());
        productId = deviceEntity.getProductId();
        deviceName = deviceEntity.getDeviceName();
        // These requests are issued back to back, and each one updates only its own views from its
        // own callback.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
        deviceIds.clear();
        deviceIds.add(deviceEntity.getDeviceId());
        queryOnlineStatus(deviceIds);

        // Receives pushed device reports. The checks below drop reports that arrive after the
        // screen is closing, that have no data, or that come from other devices.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // The views are updated inside a task posted through MainThreadExecutor.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()){
                            return;
                        }
                        if (payload.getData() == null) {
                            return;
                        }
                        if (!payload.getDeviceId().equals(deviceEntity.getDeviceId()))
                            return;
                        try {
                            // The payload is JSON whose "params" object carries the reported
                            // properties. For example, {"params":{"switch_1":1}} sets the switch
                            // on. If "switch_1" is absent, value is null and the exception is
                            // caught, so the state stays as it was.
                            JSONObject payloadObject = JSON.parseObject(payload.getPayload());
                            JSONObject dataObject = payloadObject.getJSONObject("params");
                            String value = dataObject.getString("switch_1");
                            // Only "0" means off. Any other value is shown as on.
                            if (value.equals("0")){
                                ivSwitch.setImageResource(R.drawable.off);
                                tvStatus.setText("关");
                                switchOn = false;
                            }else {
                                ivSwitch.setImageResource(R.drawable.on);
                                tvStatus.setText("开");
                                switchOn = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void unknown(String topic, String message) {
            }

            @Override
            public void reconnected() {
            }
        };
        //添加监听
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen started from onClick. When it returns RESULT_OK,
        // this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this,DeviceDetailActivity.class);
                // Forwards the current deviceEntity, which may already be the refreshed server
                // copy.
                intent.putExtra("device_vo",deviceEntity);
                startActivityForResult(intent,1);
                break;
            case R.id.iv_switch:
                controlSwitch();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SingleSwitchActivity_ViewBinding and wires the three
        // clickable images to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and switch state each time the screen resumes. The online state is
        // queried only in initTopBar.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
    }
    /**
     * Sends the inverse of the last known state. For example, switchOn true gives controlValue 0
     * and the command {"switch_1":0}. Neither switchOn nor the icon changes here; they wait for a
     * push or a data query.
     */
    public final void controlSwitch() {
        if (switchOn == null) {
            return;
        }
        int controlValue = switchOn ? 0 : 1;
        String controlData = String.format(controlFormat, "switch_1", controlValue);

        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, controlData, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()){
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(response));
                // Success only means the command was accepted, not that the device has switched.
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    // Only code -1000 with this exact message triggers a re-login. Any other
                    // failed response shows nothing.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SingleSwitchActivity.this);
                    }
                }
            }
        });
    }

    public final void queryDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()){
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse dataResponse = response.parse(DeviceDataResponse.class);
                    // If the body cannot be parsed into DeviceDataResponse, the displayed state is
                    // left unchanged.
                    if (dataResponse == null) {
                        return;
                    }
                    deviceDataList = dataResponse.parseList();
                    // Walks every returned data point but acts only on the "switch_1" entry. Its
                    // "0" or non-"0" value sets the state just as a push does.
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("switch_1")){
                            if (deviceDataList.get(i).getValue().equals("0")){
                                ivSwitch.setImageResource(R.drawable.off);
                                tvStatus.setText("关");
                                switchOn = false;
                            }else {
                                ivSwitch.setImageResource(R.drawable.on);
                                tvStatus.setText("开");
                                switchOn = true;
                            }
                        }
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SingleSwitchActivity.this);
                    }
                }
            }
        });
    }

    public final void queryDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()){
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    // The response's data is turned back into a string and parsed again as a
                    // DeviceEntity. This replaces the passed-in object, including its alias name.
                    deviceEntity = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(deviceEntity.getAliasName());
                    // The flag captured in readArguments is put back on the fresh copy, so a shared
                    // device stays marked shared. A false flag leaves the server copy's value as
                    // it is.
                    if (shareDevice){
                        deviceEntity.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SingleSwitchActivity.this);
                    }
                }
            }
        });
    }
    /**
     * Asks for the status of every id in the list, but reads only the first entry of the reply.
     */
    public final void queryOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()){
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse onlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> dataList = onlineResponse.getDeviceStatuses();
                    // An online value of 1 hides the offline label and 0 shows it. Any other value
                    // leaves the label as it was.
                    if (dataList.get(0).getOnline() == 1){
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    }else if (dataList.get(0).getOnline() == 0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SingleSwitchActivity.this);
                    }
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same callback instance that initTopBar registered, together with this
        // device's id list.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }
}
