/*
 * Shows the alarm state of one device and keeps it current from two sources: stored device data
 * fetched on each resume, and live push messages. readArguments takes the DeviceEntity passed
 * under "device_vo". initTopBar then fills familyId, productId and deviceName, requests the online
 * status and registers a push callback. onResume reads those fields, so the loads there get null
 * identifiers if initTopBar has not run first. The push path and loadDeviceData both map an
 * "Alarm_state" value of "0" or "1" to a normal or alarm image plus a formatted time and text; any
 * other value leaves the views as they were.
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

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class MillimeterWaveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_millimeter_wave)
    public ImageView ivMillimeterWave;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.tv_log)
    public TextView tvLog;

    /**
     * Starts as the entity from the arguments and is replaced by the server copy in
     * loadDeviceInfo; whichever is current is handed to RadarDetailActivity and read for the log
     * screen.
     */
    public DeviceEntity device;
    /**
     * Read once from the argument entity so the flag can be set again on each freshly parsed
     * device in loadDeviceInfo.
     */
    public Boolean shareDevice;
    /**
     * Replaced wholesale on every successful loadDeviceData, never appended to.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();

    public String familyId;
    public String productId;
    public String deviceName;
    /**
     * Holds only this device's ID and is used only when unregistering the push callback in
     * onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * Single-element list given to loadOnlineStatus, which reads only the first status returned.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    /**
     * Kept in a field because onDestroy must pass the same instance to removeActivePushCallback.
     */
    public ActivePushCallback activePushCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_millimeter_wave;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The caller must put a DeviceEntity under "device_vo"; without it device is null and the
        // next line throws.
        device = (DeviceEntity) arguments.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_status_bar_white);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Taken from the family current at setup time; loadDeviceInfo uses this value on every
        // resume.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIds.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // Clearing first keeps exactly one ID in the list even if initTopBar runs again.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        loadOnlineStatus(deviceIdList);

        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // The handler touches views, so the work is posted to the main thread rather than
                // run on the thread that delivered the push.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // The activity can finish between the push arriving and this task running,
                        // and then its views must not be updated.
                        if (isFinishing()) {
                            return;
                        }
                        // Only pushes with data for this device whose data string contains
                        // "Alarm_state" pass; pushes for other devices or properties are ignored.
                        if (payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId()) && payload.getData().contains("Alarm_state")) {
                            Log.e("payload", payload.getPayload());
                            JSONObject jsonObject = JSON.parseObject(payload.getJson());
                            // The time shown comes from params.Time in the raw JSON, not from the
                            // property value. For example, Alarm_state "1" sets the alarm icon and
                            // the text "<formatted Time> 触发警报".
                            String time = jsonObject.getJSONObject("params").getString("Time");
                            if (payload.getValue("Alarm_state").equals("0")) {
                                ivMillimeterWave.setImageResource(R.mipmap.ic_motion_normal);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(time) + " 取消警报");
                            } else if (payload.getValue("Alarm_state").equals("1")){
                                ivMillimeterWave.setImageResource(R.mipmap.ic_motion_alarm);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(time) + " 触发警报");
                            }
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
        // Stays registered until onDestroy removes it.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same callback object that was added in initTopBar, together with the
        // one-ID list.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the shown name and alarm state also pick up
        // changes made while another screen was on top.
        loadDeviceInfo(productId, deviceName);
        loadDeviceData();
    }

    /**
     * Fetches the stored property values for productId and deviceName and shows the state of
     * "Alarm_state" with that entry's lastUpdate time. A failed request is only logged. An
     * unsuccessful response shows a toast only for code -1000, and other codes are ignored.
     */
    public final void loadDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Network callbacks can arrive after the user has left, so results are dropped
                // once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    final DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = deviceDataResponse.parseList();
                    // The loop does not stop at the first match, so if the list held several
                    // "Alarm_state" entries the last one would decide the display.
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("Alarm_state")) {
                            if (deviceDataList.get(i).getValue().equals("0")) {
                                ivMillimeterWave.setImageResource(R.mipmap.ic_motion_normal);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 取消警报");
                            } else if (deviceDataList.get(i).getValue().equals("1")) {
                                ivMillimeterWave.setImageResource(R.mipmap.ic_motion_alarm);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 触发警报");
                            }
                        }
                    }
                } else {
                    // Code -1000 with the exact message "Token无效" sends the user to log in again;
                    // any other -1000 message is shown as is.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(MillimeterWaveActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the full device record for familyId and replaces device with it, then refreshes the
     * title. Failures and error codes are handled the same way as in loadDeviceData.
     */
    public final void loadDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    // The response's data is turned back into a string and parsed as a
                    // DeviceEntity.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    if(!isFinishing()) {
                        tvDeviceName.setText(device.getAliasName());
                    }
                    // The share flag captured at start is set again on the new object, so the
                    // entity passed on to RadarDetailActivity keeps it.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(MillimeterWaveActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取设备在线状态
     */
    public final void loadOnlineStatus(final ArrayList<String> devicelist) {
        // Online value 1 hides the offline label and 0 shows it; any other value leaves it as it
        // is. INVISIBLE keeps the label's space in the layout.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(devicelist, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    final List<DeviceOnlineEntity> deviceStatuses = deviceOnlineResponse.getDeviceStatuses();
                    if (deviceStatuses.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceStatuses.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(MillimeterWaveActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Bound to the back, more and log views by the generated binding, which also wraps each call
     * in a DebouncingOnClickListener.
     */
    @Override
    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_log})
    public void onClick(View view) {
        // Fast repeated clicks are ignored, except on the back button
        if (ClickUtils.isFastClick() && view.getId() != R.id.iv_device_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_device_back:
                finish();
                break;
            case R.id.iv_device_more:
                // Request code 1 ties this launch to the check in onActivityResult.
                Intent intent = new Intent(this, RadarDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_log:
                // The log screen receives the current device's identifiers and the property name
                // "Alarm_state".
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                bundle.putString("fieldName", "Alarm_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns RESULT_OK for request 1, this screen closes as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

}
