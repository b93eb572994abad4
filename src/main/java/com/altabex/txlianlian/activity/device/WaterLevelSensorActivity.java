/*
 * Shows one water-level sensor's alarm state, battery level and online status, and plays a looping
 * alarm sound when the device reports an alarm. The device arrives in the launch bundle under
 * "device_vo". initTopBar then requests the device info, current property data and online status
 * through IoTAuth, and registers a push callback that applies live water_state and BatPercentage
 * reports for this device on the main thread. Both the property query and the push path map
 * water_state "0"/"1" to a normal or alarm icon with a timestamped caption, and map the battery
 * percentage to one of four icons. Muting sends water_state 0 to the device and stops the sound.
 * onDestroy stops the sound and unregisters the push callback.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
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

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.StatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 水位传感器设备界面
public class WaterLevelSensorActivity extends BaseActivity{
    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;

    /**
     * Replaced by the parsed entity on each successful fetchDeviceInfo, so later reads (the detail
     * screen extra, the log screen bundle) see the refreshed copy rather than the one passed in.
     */
    public DeviceEntity device;
    /**
     * Overwritten with the full parsed list on each successful fetchDeviceData.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Looked up with findViewById in initTopBar rather than bound, so they are only usable after
     * initTopBar.
     */
    public ImageView ivAlarmState;
    public TextView tvAlarmState, tvMuteAlarm;

    /**
     * Holds the single device id and is passed with the callback when unregistering in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    public ActivePushCallback activePushCallback;
    /**
     * List form of the same id for the online-status query; cleared and refilled with exactly one
     * entry.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();
    /**
     * Set true when playAlarmSound starts and false on mute or stopAlarmSound; the prepared
     * listener reads it to decide between start and stop.
     */
    public boolean alarmEnabled = true;
    /**
     * Created lazily by playAlarmSound and reused across alarms; null means no player resources
     * are held.
     */
    public MediaPlayer mediaPlayer = null;
    public AssetManager assetManager;
    /**
     * Copied from device in initTopBar; these fields, not the method arguments, key the data and
     * control requests.
     */
    public String productId;
    public String deviceName;
    public String familyId;

    /**
     * Taken from the incoming entity because a server refresh replaces device and the flag has to
     * be put back afterwards.
     */
    public Boolean shareDevice;
    /**
     * Read from the SHOW_KNOW intent extra; when true the mute button is shown regardless of the
     * cached alarm state.
     */
    public boolean showKnow;


    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must carry a DeviceEntity under "device_vo"; it is dereferenced at once to
        // read the share flag.
        device=(DeviceEntity) bundle.get("device_vo");
        shareDevice=device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_level_sensor;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);

        // familyId has to be set before fetchDeviceInfo, whose request reads this field.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());
        // productId and deviceName are assigned before fetchDeviceData, which reads the fields
        // directly.
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();

        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        fetchOnlineStatus(deviceIdList);


        ivAlarmState = findViewById(R.id.iv_alarm_state);
        tvAlarmState = findViewById(R.id.tv_alarm_state);
        tvMuteAlarm = findViewById(R.id.tv_mute_alarm);
        TextView tvCheckAlarm = findViewById(R.id.tv_check_alarm);
        // Uses the state cached in the entity the screen was opened with, only to decide whether
        // the mute button starts visible; the scan stops at the first water_state entry equal to
        // "1".
        CopyOnWriteArrayList<DeviceDataEntity> dataList = device.getDeviceDataList();
        // 恢复报警提示按钮的开启状态
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals("water_state")) {
                if (dataList.get(i).getValue().equals("1")) {
                    tvMuteAlarm.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        if(showKnow){
            tvMuteAlarm.setVisibility(View.VISIBLE);
        }
        // Push reports can arrive for any device, so each one is filtered by device id, and the
        // view work is posted to the main thread and skipped once the screen is finishing.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        if (payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId())) {
                            if (payload.getData().contains("water_state")) {
                                Log.e("payload", payload.getPayload());
                                // The caption timestamp comes from params.Time in the raw report
                                // JSON, not from the local clock.
                                String updateTimeStr = JSON.parseObject(payload.getJson())
                                        .getJSONObject("params")
                                        .getString("Time");
                                // Only "0" and "1" change the display; any other value leaves icon
                                // and caption as they were. A "1" also shows the mute button and
                                // starts the looping sound.
                                if (payload.getValue("water_state").equals("0")) {
                                    ivAlarmState.setImageResource(R.mipmap.ic_water_normal);
                                    tvAlarmState.setText(TimeFormatUtils.formatTime(updateTimeStr) +
                                            " 报警取消");
                                } else if (payload.getValue("water_state").equals("1")) {
                                    ivAlarmState.setImageResource(R.mipmap.ic_alarm_water);
                                    tvAlarmState.setText(TimeFormatUtils.formatTime(updateTimeStr) +
                                            " 触发报警");
                                    tvMuteAlarm.setVisibility(View.VISIBLE);
                                    playAlarmSound();
                                }
                            }
                            // 电量
                            if (payload.getData().contains("BatPercentage")) {
                                Log.e("payload", payload.getPayload());
                                // An empty or missing value shows "-" at 0.2 alpha. Otherwise the
                                // value picks the icon: 80 gives full, 75 gives high (upper bounds
                                // are inclusive), 40 gives middle and 10 gives low. Above 100 no
                                // branch matches, so only the alpha changes.
                                if(payload.getValue("BatPercentage") != null && !payload.getValue("BatPercentage").equals("")){
                                    int value = Integer.parseInt(payload.getValue("BatPercentage"));
                                    tvBattery.setAlpha(1f);
                                    if(value > 75 && value <= 100){
                                        tvBattery.setText("电量: " + value + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_full);
                                        // setCompoundDrawables draws with the drawable's own
                                        // bounds, so without setBounds the icon would have zero
                                        // size.
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }else if(value <= 75 && value > 50){
                                        tvBattery.setText("电量: " + value + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_high);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }else if(value <= 50 && value > 25){
                                        tvBattery.setText("电量: " + value + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_middle);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }else if(value <= 25){
                                        tvBattery.setText("电量: " + value + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_low);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }else{
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha(0.2f);
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void unknown(String type, String message) {

            }

            @Override
            public void reconnected() {

            }
        };
        // The same callback object is passed to removeActivePushCallback in onDestroy, so the
        // field must not be reassigned.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    /**
     * isFastClick returning true means the tap came too soon after the previous one and is
     * ignored. The back icon bypasses this check so it always responds.
     */
    @OnClick({R.id.iv_device_back, R.id.iv_device_more,
            R.id.tv_mute_alarm, R.id.tv_check_alarm})
    public void onClick(View view) {
        // 防止重复点击，返回键除外
        if (!ClickUtils.isFastClick() || view.getId() == R.id.iv_device_back) {
            switch (view.getId()) {
                case R.id.iv_device_back: {
                    onBackPressed();
                    break;
                }
                case R.id.iv_device_more:
                    // Request code 1 is the one onActivityResult checks to decide whether to close
                    // this screen.
                    Intent intent = new Intent(this, DeviceDetailActivity.class);
                    intent.putExtra("device_vo",device);
                    startActivityForResult(intent, 1);
                    break;
                // Muting hides the button, asks the device to reset water_state, and blocks the
                // prepared listener. The player is released here only if it is playing; an idle
                // player stays until stopAlarmSound.
                case R.id.tv_mute_alarm:
                    tvMuteAlarm.setVisibility(View.GONE);
                    silenceAlarm();
                    // 停止播放报警提示音
                    alarmEnabled = false;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.setLooping(false);
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;
                case R.id.tv_check_alarm:
                    // Opens the log screen filtered to the water_state field of this device.
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", device.getProductId());
                    bundle.putString("deviceName",device.getDeviceName());
                    bundle.putString("fieldName", "water_state");
                    ActivityNavigator.startActivity(this,DeviceLogActivity.class,bundle);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound is stopped before unregistering so no player outlives the screen. The callback
        // is then removed so pushes stop touching the destroyed views.
        stopAlarmSound();
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries info and data each time the screen comes to the foreground, so name, alarm
        // caption and battery follow the server after returning from another screen.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen closes this screen as well; other results keep it
        // open.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            finish();
        }
    }

    /**
     * On success the data field of the response is parsed into a new DeviceEntity that replaces
     * device. Code -1000 with message "Token无效" triggers a toast and relogin; other failures are
     * only logged.
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, final int reqCode) {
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
                    device=JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    // 保留共享设备标记
                    if(shareDevice){
                        device.setShareDevice(true);
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(WaterLevelSensorActivity.this);
                }

            }
        });
    }

    /**
     * Only the first status entry is read, matching the single id sent. Online 1 hides the offline
     * label, 0 shows it, and any other value leaves it unchanged.
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIdLst) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdLst, new MyCallback() {
            @Override
            public void fail(final String msg, final int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    List<DeviceOnlineEntity> onlineEntityList = response.parse(DeviceOnlineResponse.class).getDeviceStatuses();
                    if (onlineEntityList.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (onlineEntityList.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(WaterLevelSensorActivity.this);
                }
            }
        });
    }

    /**
     * Reuses one player for every alarm. reset returns it to the idle state, which setDataSource
     * requires even if a previous alarm left it playing.
     */
    public final void playAlarmSound() {
        alarmEnabled = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (assetManager == null) {
            assetManager = getResources().getAssets();
        }
        try {
            // Assets are read through a descriptor plus start offset and length because an asset
            // is a region inside the APK, not a standalone file.
            AssetFileDescriptor fileDescriptor = assetManager.openFd("urgentAlarmSound.mp3");
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // Closing the descriptor once setDataSource has run does not stop playback.
            fileDescriptor.close();
            // prepare is synchronous, so start runs right after it with looping already enabled.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (alarmEnabled) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.stop();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled, which keeps MediaPlayer from also
                    // calling an OnCompletionListener.
                    return true;
                }
            });
        } catch (IOException e) {
            // If the asset cannot be opened or prepared the trace is printed and no sound plays,
            // while the alarm icon and mute button are already shown by the caller.
            e.printStackTrace();
        }
    }

    /**
     * Stops only a playing player but always releases it and drops the reference, so the next
     * playAlarmSound builds a fresh one.
     */
    public final void stopAlarmSound() {
        alarmEnabled = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sends the JSON {"water_state":0} as a control command. The response is only checked for
     * token expiry; the screen display is not changed here and waits for the next report or query.
     */
    public final void silenceAlarm() {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId,
                deviceName, "{\"water_state\":0}", new MyCallback() {
            @Override
            public void fail(final String msg, final int reqCode) {
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(response));
                if (!response.isSuccess() && response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(WaterLevelSensorActivity.this);
                }
            }
        });
    }

    /**
     * Reads every reported property and updates the water_state caption (using the entry's last
     * update time) and the battery label. Unlike the push path, an alarm value here does not show
     * the mute button or play sound.
     */
    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {

            @Override
            public void fail(final String msg, final int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {

                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = deviceDataResponse.parseList();

                    for(int i = 0; i < deviceDataList.size(); i++){
                        // 更新水位报警状态
                        if(deviceDataList.get(i).getId().equals("water_state")){
                            if(deviceDataList.get(i).getValue().equals("0")){
                                ivAlarmState.setImageResource(R.mipmap.ic_water_normal);
                                tvAlarmState.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) +
                                        " 报警取消");
                            }else if(deviceDataList.get(i).getValue().equals("1")){
                                ivAlarmState.setImageResource(R.mipmap.ic_alarm_water);
                                tvAlarmState.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) +
                                        " 触发报警");
                            }
                        }
                        // 更新电量信息
                        else if(deviceDataList.get(i).getId().equals("BatPercentage")){
                            if(deviceDataList.get(i).getValue() != null && !deviceDataList.get(i).getValue().equals("")){
                                tvBattery.setAlpha(1f);
                                // Same thresholds as the push path: for example "60" is parsed and
                                // falls into the 50–75 band, giving the high icon. A value over
                                // 100 leaves the text unchanged.
                                if(Integer.parseInt(deviceDataList.get(i).getValue()) > 75 && Integer.parseInt(deviceDataList.get(i).getValue()) <= 100){
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_full);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }else if(Integer.parseInt(deviceDataList.get(i).getValue()) <= 75 && Integer.parseInt(deviceDataList.get(i).getValue()) > 50){
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_high);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }else if(Integer.parseInt(deviceDataList.get(i).getValue()) <= 50 && Integer.parseInt(deviceDataList.get(i).getValue()) > 25){
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_middle);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }else if(Integer.parseInt(deviceDataList.get(i).getValue()) <= 25){
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_battery_low);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            }else{
                                // An empty or null battery value dims the label to 0.2 alpha with
                                // a dash, and the next valid value restores full alpha.
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            }
                        }
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(WaterLevelSensorActivity.this);
                }
            }
        });
    }
}
