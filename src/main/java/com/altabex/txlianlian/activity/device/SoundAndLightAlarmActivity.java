/*
 * Shows one sound-and-light alarm device and switches its alarm through the IoTAuth device API.
 * readArguments takes the DeviceEntity from the launch bundle; initTopBar caches its identifiers,
 * requests device info, data and online status, and registers a push callback that onDestroy
 * removes. A tap on the alarm switch flips alarmOn, formats a three-property JSON command and
 * sends it; the switch is redrawn only when the server accepts the command, and alarmOn is flipped
 * back otherwise. Response callbacks do nothing once the activity is finishing, and a -1000 reply
 * with message 'Token无效' starts a new login.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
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
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SoundAndLightAlarmActivity  extends BaseActivity {
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_sound_and_light_alarm)
    public ImageView ivSoundAndLightAlarm;
    @BindView(R.id.tv_alarm_switch)
    public TextView tvAlarmSwitch;
    @BindView(R.id.tv_log)
    public TextView tvLog;

    public String familyId;
    /**
     * Copied from the incoming device so the flag survives when fetchDeviceInfo replaces device
     * with the server copy.
     */
    public Boolean shareDevice;
    public DeviceEntity device;
    /**
     * productId and deviceName are cached in initTopBar and reused by onResume and every request
     * below; they are null until initTopBar runs.
     */
    public String productId;
    public String deviceName;


    public String lastCommand;  // 最近一次发送的控制指令
    public ActivePushCallback activePushCallback;
    public ArrayString deviceIdList = new ArrayString();  // SDK 入参

    /**
     * Three key/integer pairs; for example, formatting with "twinkle", 1, "alarm_state", 1,
     * "alarm_enabled", 2 yields {"twinkle":1,"alarm_state":1,"alarm_enabled":2}.
     */
    public String commandTemplate = "{\"%s\":%d,\"%s\":%d,\"%s\":%d}";
    /**
     * The screen's view of the alarm state: flipped as soon as the switch is tapped, before the
     * server answers, and flipped back by the failure paths in sendControlCommand.
     */
    public Boolean alarmOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_and_light_alarm;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The caller must put a DeviceEntity under "device_vo"; initTopBar and the click handlers
        // read device without a null check.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.color_status_bar_white);
        bar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // familyId must be set before fetchDeviceInfo, which passes it to getDeviceInfo.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        // deviceIdList is the list handed to removeActivePushCallback in onDestroy, so it holds
        // this device's id.
        deviceIdList.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());

         productId = device.getProductId();
         deviceName = device.getDeviceName();


        fetchDeviceInfo(productId,deviceName);
        fetchDeviceData();
        // deviceIds is cleared and refilled with this one id, so the online-status request asks
        // about this device only and its reply is read at index 0.
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        fetchOnlineStatus(deviceIds);
        activePushCallback = new ActivePushCallback() {

            @Override
            public void success(Payload payload) {
                // Push callbacks can still arrive while the screen is closing; nothing is done
                // then.
                if (isFinishing()) {
                    return;
                }

                if (payload.getData() == null
                        || !payload.getDeviceId().equals(device.getDeviceId())) {
                    return;  // 非当前设备的主动推送，忽略
                }

                Log.e("Payload", payload.getPayload());


            }

            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String payload, String exception) {

            }
        };
        // The same instance must be passed to removeActivePushCallback, which onDestroy does.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening DeviceDetailActivity; an OK result from it
        // closes this screen too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more,
            R.id.tv_alarm_switch,R.id.tv_log
    })
    public void onClick(View v) {
        // While ClickUtils.isFastClick() is true, every click except back is ignored, so leaving the screen always
        // works.
        if (ClickUtils.isFastClick() && v.getId() != R.id.iv_device_back) {
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_alarm_switch:
                // Example: with alarmOn false, a tap sets it to true and sends
                // {"twinkle":1,"alarm_state":1,"alarm_enabled":2}; the next tap sets it back to
                // false and sends all three keys with 0.
                if (alarmOn) {
                    alarmOn = false;
                    lastCommand = String.format(commandTemplate, "twinkle", 0, "alarm_state", 0, "alarm_enabled", 0);
                } else {
                    alarmOn = true;
                    lastCommand = String.format(commandTemplate, "twinkle", 1, "alarm_state", 1, "alarm_enabled", 2);
                }
                // The UI is not changed here; sendControlCommand redraws it only after the server
                // accepts the command.
                sendControlCommand(lastCommand);
                break;

            case R.id.tv_log:
                bundle = new Bundle();
                bundle.putString("productId",device.getProductId());
                bundle.putString("deviceName",device.getDeviceName());
                bundle.putString("fieldName","alarm_state");

                ActivityNavigator.startActivity(this, DeviceLogActivity.class ,bundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses deviceIdList, filled in initTopBar, together with the same callback instance that
        // was registered.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the name and data each time the screen comes back to the foreground, for
        // example after DeviceDetailActivity closes without an OK result.
        fetchDeviceInfo(productId,deviceName);
        fetchDeviceData();
    }


    public final void sendControlCommand(String cmdJson) {
        // The outcome callbacks assume alarmOn already holds the requested state: success draws
        // that state, while every failure path flips it back.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, cmdJson, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
                // The request failed, so the flip made in onClick is undone; the button still
                // shows the previous state because nothing was redrawn.
                alarmOn = !alarmOn;
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("controlDevice", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                    // alarmOn already holds the new state, so this draws the result of the
                    // command: when the alarm is on, the button offers to turn it off, and the
                    // reverse.
                    if(alarmOn){
                        ivSoundAndLightAlarm.setImageResource(R.mipmap.ic_sound_light_alarm_on);
                        tvAlarmSwitch.setText("关闭警报");
                        tvAlarmSwitch.setTextColor(Color.WHITE);
                        tvAlarmSwitch.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_round));

                    }else {
                        ivSoundAndLightAlarm.setImageResource(R.mipmap.ic_sound_light_alarm_off);
                        tvAlarmSwitch.setText("打开警报");
                        tvAlarmSwitch.setTextColor(Color.parseColor("#0080FF"));
                        tvAlarmSwitch.setBackground(getResources().getDrawable(R.drawable.bg_btn_white_round));

                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                    alarmOn = !alarmOn;
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SoundAndLightAlarmActivity.this);
                } else {
                    // Any other refusal also undoes the toggle, so the next tap sends the same
                    // command again.
                    alarmOn = !alarmOn;
                }
            }
        });
    }

    /**
     * 获取设备数据
     */
    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceData = response.parse(DeviceDataResponse.class);

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SoundAndLightAlarmActivity.this);
                }
            }
        });
    }

    /**
     * 获取设备信息
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    // device is replaced by the server copy, then the shared flag captured in
                    // readArguments is put back on it.
                    device = JSON.parseObject(data.getData().toString(),DeviceEntity.class);
                    // The title is refreshed from the server's alias, which can differ from the
                    // one passed in.
                    tvDeviceName.setText(device.getAliasName());

                    if (shareDevice){
                        device.setShareDevice(true);
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SoundAndLightAlarmActivity.this);
                }
            }
        });
    }

    /**
     * Reused list for fetchOnlineStatus; initTopBar clears it before adding the current id.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();
    /**
     * 获取设备在线状态
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse onlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceStatuses = onlineResponse.getDeviceStatuses();
                    // Only the first status is read, the one for the single id sent. A value of 1
                    // hides the offline label and enables the switch, 0 shows the label and
                    // disables the switch, and any other value leaves both as they were.
                    if (deviceStatuses.get(0).getOnline() == 1){
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                        tvAlarmSwitch.setEnabled(true);
                    }else if (deviceStatuses.get(0).getOnline() == 0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                        tvAlarmSwitch.setEnabled(false);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SoundAndLightAlarmActivity.this);
                }
            }
        });
    }
}
