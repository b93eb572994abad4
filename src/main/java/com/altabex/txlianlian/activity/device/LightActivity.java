/*
 * Shows one light device and lets the user switch it on or off. The device passed in the intent
 * supplies the product id and device name used by the info, state and control requests. initTopBar
 * loads the name, the light state and the online status and registers a push callback; onResume
 * reloads the name and state, and onDestroy removes the callback. The light image, status text and
 * powerOn flag change only in fetchDeviceData's success path, so a toggle only sends a command,
 * and the new state appears when a later push or refresh reloads it. The seek bar only updates its
 * percentage label.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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

import com.altabex.txlianlian.util.StatusBarHelper;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 单控灯
 */

public class LightActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * These view fields are filled by LightActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and that class's unbind sets them back to null.
     */
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_luminance)
    public TextView tvLuminance;
    @BindView(R.id.iv_light)
    public ImageView ivLight;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.sb_luminance)
    public SeekBar sbLuminance;

    /**
     * Set first from the intent extra in readArguments, then replaced by the server copy each time
     * fetchDeviceInfo succeeds.
     */
    public DeviceEntity device;
    /**
     * Taken from the intent's device in readArguments and reapplied in fetchDeviceInfo, so a true
     * flag carries over to each refreshed entity.
     */
    public Boolean shareDevice;
    /**
     * Read from the app's current family in initTopBar and sent with every getDeviceInfo request.
     */
    public String familyId;
    /**
     * Set in initTopBar from the intent's device; onResume passes them to the fetches, so they
     * must be set before it runs.
     */
    public String productId, deviceName;
    public ActivePushCallback activePushCallback;
    /**
     * Replaced as a whole on each successful state fetch; only its first entry is read, and the
     * value "0" means off.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>(); // 设备状态
    /**
     * Null until the first successful state fetch; togglePower does nothing while it is null and
     * otherwise asks for the opposite state.
     */
    public Boolean powerOn; // 灯光的开关
    /**
     * Holds only this device's id and is passed when the push callback is removed in onDestroy.
     */
    public ArrayString deviceIdList = new ArrayString(); // 设备id

    // 控制指令json字符串格式
    public String commandFormat = "{\"%s\":%d}";
    /**
     * One-element id list for the online-status request.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_light;
    }

    /**
     * 初始化跳转携带的参数
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Precondition: the launching intent carries a DeviceEntity under "device_vo"; every later
        // step reads from it.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    /**
     * 初始化沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        // 设置共同沉浸式样式
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.transparentStatusBar();
        statusBarHelper.navigationBarColor(R.color.color_status_bar_white);
        statusBarHelper.init();
    }

    /**
     * 初始化页面数据并注册设备推送回调
     */
    @Override
    public void initTopBar() {
        super.initTopBar();

        // Must be set before fetchDeviceInfo below, which sends it.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        // 监听数据同步
        deviceIdList.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // Three independent requests for the name, the light state and the online status; their
        // callbacks can return in any order.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();

        // Clearing first means a repeated call still sends exactly one id.
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        fetchOnlineStatus(deviceIds);

        // Each push is handled on the main thread. It is dropped if the screen is finishing, if it
        // has no data, or if it comes from another device. Accepted pushes are logged and reload the
        // state through fetchDeviceData, which is the only place the light state shown changes.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void reconnected() {

            }

            @Override
            public void success(final Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // Every request callback below does the same check, so results that arrive
                        // while the activity is finishing are dropped and no views are touched.
                        if (isFinishing()) return;

                        if (payload.getData() == null) {
                            return;
                        }

                        // 判断下回调是否来自于同一台设备，如果不是则跳过
                        if (!payload.getDeviceId().equals(device.getDeviceId())) {
                            return;
                        }

                        Log.e("payload", payload.getPayload());
                        fetchDeviceData();
                    }
                });
            }

            @Override
            public void unknown(String s, String s1) {

            }
        };

        // The removal in onDestroy undoes this registration.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    /**
     * 绑定控件点击事件
     */
    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_light})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick; LightActivity_ViewBinding attaches this
        // method to those three views.
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                // Uses request code 1. onActivityResult only calls super, and onResume refetches
                // the name and state when this screen returns.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_light:
                togglePower();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the next line, which reads the bound seek bar.
        ButterKnife.bind(this);
        sbLuminance.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the name and state each time the screen returns to the foreground; the online
        // status is fetched only in initTopBar.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same callback object that initTopBar registered.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress goes straight into the label, so progress 40 shows "亮度 40%"; no brightness
        // command is sent.
        tvLuminance.setText("亮度 " + progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 控制设备开关
     */
    public final void togglePower() {
        // 灯状态尚未获取到时无法切换
        if (powerOn == null) {
            return;
        }
        // 拼接控制指令
        String command = String.format(commandFormat, "power_switch", !powerOn ? 1 : 0);
        // With powerOn true, commandFormat gives {"power_switch":0}; with false,
        // {"power_switch":1}. A successful response only means the command was accepted, and the
        // screen changes later when the state is fetched again.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;

                Log.e("controlDevice", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    // Re-login happens only for code -1000 together with the exact message
                    // "Token无效"; other rejections produce no message.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(LightActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
                // Unlike the fetch methods, which only log a failure, this shows a toast to the
                // user.
                ToastUtils.showShort("发送指令失败");
            }
        });
    }

    /**
     * 获取设备当前灯状态
     */
    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;

                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    // If the parse yields null, the shown state and powerOn stay as they were.
                    if (deviceDataResponse == null) {
                        return;
                    }
                    deviceDataList = deviceDataResponse.parseList();
                    // If the views have been cleared, the new list is still stored but powerOn and
                    // the display are left unchanged.
                    if (ivLight == null || tvStatus == null) {
                        return;
                    }
                    // Only the exact string "0" means off; any other value, such as "1", shows the
                    // on icon and sets powerOn true.
                    if (deviceDataList.get(0).getValue().equals("0")) {
                        ivLight.setImageResource(R.mipmap.ic_power_off);
                        tvStatus.setText("关");
                        powerOn = false;
                    } else {
                        ivLight.setImageResource(R.mipmap.ic_light_on);
                        tvStatus.setText("开");
                        powerOn = true;
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(LightActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }
        });
    }

    /**
     * 获取设备信息
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;

                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData body = response.parse(ResponseData.class);
                    // The response data is turned back into a string and parsed again as a
                    // DeviceEntity, which replaces device.
                    device = JSON.parseObject(body.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    // A true flag is carried over to the new entity; when it is false, the server
                    // value is kept.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(LightActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }
        });
    }

    /**
     * 获取设备在线状态
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;

                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceOnlineList = deviceOnlineResponse.getDeviceStatuses();
                    // Only the first status is read, matching the single id sent: 1 hides the
                    // offline label, 0 shows it, and any other value leaves it unchanged.
                    if (deviceOnlineList.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceOnlineList.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(LightActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }
        });
    }
}
