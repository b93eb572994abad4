/*
 * Shows the live state of one door/window contact sensor and sounds a looping alarm when the
 * device reports tampering. After readArguments supplies the device, initTopBar fetches its info,
 * latest data and online status through the IoTAuth SDK, then registers a push callback that
 * updates the same views as pushes arrive. The push handler and fetchDeviceData share the tamper
 * flag: while it is true, contact open/close updates are not drawn, so the tamper picture stays.
 * The tv_know button sends a tamper reset to the device and silences the alarm, and onDestroy
 * releases the player and unregisters the callback.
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

public class DoorMagnetismSensorActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_Log)
    public TextView tvLog;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_DoorMagnetism_sensor)
    public ImageView ivDoorMagnetismSensor;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.tv_know)
    public TextView tvKnow;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;

    /**
     * Set from the launching bundle, then replaced by the server copy in fetchDeviceInfo; passed
     * on to DeviceDetailActivity under the same "device_vo" key.
     */
    public DeviceEntity device;
    /**
     * Kept apart from device because fetchDeviceInfo swaps in a new DeviceEntity and has to copy
     * this flag back onto it.
     */
    public Boolean shareDevice;

    public String productId;
    public String deviceName;
    public String familyId;

    /**
     * Replaced wholesale by each successful fetchDeviceData call instead of being appended to.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public ActivePushCallback activePushCallback;
    /**
     * Holds only this device's id, so onDestroy can unregister the push callback for it.
     */
    public ArrayString deviceIdList = new ArrayString();
    /**
     * Cleared and refilled in initTopBar so the online-status query covers only this one device.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    /**
     * Gates onPreparedPlay: startAlarm sets it, while stopAlarm and the tv_know tap clear it.
     */
    public boolean alarmEnabled = true;
    /**
     * Read from the SHOW_KNOW intent extra; when true, tv_know is shown even if the cached data
     * reports no tamper.
     */
    public boolean showKnow;
    /**
     * True while the latest tamper value is "1"; while it holds, contact_state updates leave the
     * image and message unchanged.
     */
    public Boolean tamper = false;
    /**
     * Created lazily by startAlarm and released and set to null by stopAlarm, so null means no
     * player is held.
     */
    public MediaPlayer alarmPlayer = null;
    public AssetManager assetManager;

    /**
     * Registered as the prepared listener in startAlarm; it starts playback only while
     * alarmEnabled is still set, otherwise it stops the player.
     */
    private void onPreparedPlay(MediaPlayer mediaPlayer) {
        if (alarmEnabled) {
            alarmPlayer.start();
        } else {
            alarmPlayer.stop();
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Reads the device passed under "device_vo"; shareDevice is read from it at once so later
        // server refreshes can restore it.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_doormagnetism;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The device must already be set by readArguments, because this method reads it directly.
        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);
        // Must be set before fetchDeviceInfo is called below, because that method sends this field
        // with its request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        // Registers the id that onDestroy passes to removeActivePushCallback.
        deviceIdList.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        productId = device.getProductId();
        deviceName = device.getDeviceName();

        fetchDeviceInfo(productId, deviceName);

        fetchDeviceData();

        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        fetchOnlineStatus(deviceIds);

        // Checks the device's cached data points; the first tamper entry with value "1" shows
        // tv_know and ends the loop. The tamper flag and the alarm are left alone here.
        CopyOnWriteArrayList<DeviceDataEntity> dataList = device.getDeviceDataList();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals("tamper")
                    && dataList.get(i).getValue().equals("1")) {
                tvKnow.setVisibility(View.VISIBLE);
                break;
            }
        }

        if (showKnow) {
            tvKnow.setVisibility(View.VISIBLE);
        }

        // One callback handles tamper, contact and battery pushes; one payload can carry several
        // of these keys and each matching block runs in turn.
        activePushCallback = new ActivePushCallback() {

            @Override
            public void success(Payload payload) {
                // Pushes arrive off the UI thread, so all view changes are posted to the main
                // thread.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // Dropped if the screen is closing, so views of a finishing activity are
                        // not touched.
                        if (isFinishing()) {
                            return;
                        }

                        if (payload.getData() == null) {
                            return;
                        }

                        // The callback gets pushes for other devices too; only payloads for this
                        // device id go on.
                        if (!payload.getDeviceId().equals(device.getDeviceId())) {
                            return;
                        }

                        //门窗撬动消息
                        if (payload.getData()
                                .contains("tamper")) {
                            // The event time is read from params.Time in the raw JSON and shown in
                            // front of the message.
                            String replyString = JSON.parseObject(payload.getJson()).getJSONObject("params").getString("Time");

                            if (payload.getValue("tamper").equals("1")) {
                                tamper = true;
                                ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_tamper);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(replyString) + " 请检查设备是否安装正确");
                                tvKnow.setVisibility(View.VISIBLE);
                                // Only the push path starts the alarm; a tamper value of "1" found
                                // by fetchDeviceData changes the image and text but plays no
                                // sound.
                                startAlarm();
                            } else {
                                tamper = false;
                            }
                        }

                        //门窗开关消息
                        if (payload.getData()
                                .contains("contact_state")) {

                            Log.e("payload", payload.getPayload());

                            String replyString = JSON.parseObject(payload.getJson()).getJSONObject("params").getString("Time");

                            if (!tamper) {
                                // Values other than "0" and "1" leave the image and message
                                // unchanged.
                                if (payload.getValue("contact_state").equals("0")) {
                                    ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_close);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(replyString) + " 门窗关闭");
                                } else if (payload.getValue("contact_state").equals("1")) {
                                    ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_open);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(replyString) + " 门窗打开");
                                }
                            }

                        }

                        //门窗电量消息
                        if (payload.getData()
                                .contains("BatPercentage")) {
                            Log.e("payload", payload.getPayload());
                            // A missing or empty value shows a placeholder label at 20% opacity
                            // instead of a percentage.
                            if (payload.getValue("BatPercentage") != null && !payload.getValue("BatPercentage").equals("")) {
                                tvBattery.setAlpha(1f);
                                int BatPercentage = Integer.parseInt(payload.getValue("BatPercentage"));
                                // Picks one of four icons by range: 90 gives the 100 icon, 60 the
                                // 75 icon, 30 the 50 icon and 10 the 25 icon. A value above 100
                                // matches no branch, so the label keeps its old text and icon.
                                if (BatPercentage > 75 && BatPercentage <= 100) {
                                    tvBattery.setText("电量: " + BatPercentage + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_100);
                                    //获取宽高
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    //传入左上右下的drawable
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (BatPercentage <= 75 && BatPercentage > 50) {
                                    tvBattery.setText("电量: " + BatPercentage + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_75);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (BatPercentage <= 50 && BatPercentage > 25) {
                                    tvBattery.setText("电量: " + BatPercentage + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_50);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (BatPercentage <= 25) {
                                    tvBattery.setText("电量: " + BatPercentage + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_25);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            } else {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            }
                        }
                    }
                });
            }

            @Override
            public void unknown(String productId, String deviceName) {
            }

            @Override
            public void reconnected() {
            }

        };
        // Stays registered until onDestroy removes it.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the DeviceDetailActivity launch in onClick; a RESULT_OK coming
        // back closes this screen too.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_Log, R.id.tv_know})
    public void onClick(View view) {
        // Repeated fast clicks are ignored for every button except back, so leaving the screen
        // always responds.
        if (ClickUtils.isFastClick() && view.getId() != R.id.iv_device_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                // Started for a result so onActivityResult can close this screen when the detail
                // screen returns RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_log:
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                // Asks the log screen for the history of the contact_state field of this device.
                bundle.putString("fieldName", "contact_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
            case R.id.tv_know:
                tvKnow.setVisibility(View.GONE);
                // Clears tamper on the device and disables the alarm; the local tamper flag stays
                // as it is until a push or fetch reports the new value.
                clearTamper();
                alarmEnabled = false;
                // The player is released here only while playing; one that is not playing is kept
                // until stopAlarm runs in onDestroy.
                if (alarmPlayer != null && alarmPlayer.isPlaying()) {
                    alarmPlayer.setLooping(false);
                    alarmPlayer.stop();
                    alarmPlayer.release();
                    alarmPlayer = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the alarm player before the callback is removed, so no sound outlives
        // the screen.
        stopAlarm();
        //移除回调
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes name and data each time the screen comes back, for example after
        // DeviceDetailActivity, using productId and deviceName stored by initTopBar.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
    }

    /**
     * Reuses an existing player or creates one, loads the looping alarm sound from assets,
     * prepares it at once and starts it.
     */
    public final void startAlarm() {
        alarmEnabled = true;
        if (alarmPlayer == null) {
            alarmPlayer = new MediaPlayer();
        }
        if (assetManager == null) {
            assetManager = this.getResources().getAssets();
        }
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("urgentAlarmSound.mp3");
            // Reset puts a reused player back to the idle state, where setDataSource is allowed.
            alarmPlayer.reset();
            // Offset and length are passed on because an asset file descriptor points into the APK
            // file rather than at a standalone file.
            alarmPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Closed straight after setDataSource, since the player does not need this descriptor
            // object any more.
            assetFileDescriptor.close();
            // The prepare call is synchronous, so start can follow right after it.
            alarmPlayer.prepare();
            alarmPlayer.setLooping(true);
            alarmPlayer.start();
            alarmPlayer.setOnPreparedListener(mp -> onPreparedPlay(mp));
            // Returning true marks playback errors as handled, so the player does not go on to
            // call a completion listener.
            alarmPlayer.setOnErrorListener((mp, what, extra) -> true);
        } catch (IOException e) {
            // If the asset cannot be opened or prepared, no sound plays while alarmEnabled stays
            // true.
            e.printStackTrace();
        }
    }

    public final void stopAlarm() {
        alarmEnabled = false;
        // The player is stopped when it is playing, then released and nulled, and the next
        // startAlarm call creates a fresh one. alarmEnabled is cleared either way.
        if (alarmPlayer != null) {
            if (alarmPlayer.isPlaying()) {
                alarmPlayer.setLooping(false);
                alarmPlayer.stop();
            }
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    /**
     * Sends the tamper reset to the device; the reply is only logged, except that the -1000 code
     * with that exact message sends the user to log in again.
     */
    public final void clearTamper() {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, "{\"tamper\":0}", new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Skips the rest of the reply, which can arrive after the screen has started
                // finishing.
                if (isFinishing()) {
                    return;
                }

                Log.e("controlDevice", JSON.toJSONString(response));
                if (!response.isSuccess() && response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(DoorMagnetismSensorActivity.this);
                }
            }
        });
    }

    public final void fetchDeviceData() {
        // Loads the device's latest data points and draws contact state, tamper state and battery
        // from them, in the same way as the push handler.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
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
                    // The list is walked in server order, so a contact_state entry is checked
                    // against the tamper value from before this response when it comes ahead of
                    // the tamper entry.
                    deviceDataList = deviceDataResponse.parseList();
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("contact_state")) {
                            // While tamper is set, contact values leave the image and message
                            // unchanged.
                            if (!tamper) {
                                if (deviceDataList.get(i).getValue().equals("0")) {
                                    ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_close);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 门窗关闭");
                                } else if (deviceDataList.get(i).getValue().equals("1")) {
                                    ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_open);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 门窗打开");
                                }
                            }
                        } else if (deviceDataList.get(i).getId().equals("tamper")) {
                            if (deviceDataList.get(i).getValue().equals("1")) {
                                // Unlike the push path, tamper "1" here starts no alarm and does
                                // not show tv_know.
                                tamper = true;
                                ivDoorMagnetismSensor.setImageResource(R.mipmap.ic_device_doormagnetism_tamper);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 请检查设备是否安装正确");
                            } else {
                                tamper = false;
                            }
                        } else if (deviceDataList.get(i).getId().equals("BatPercentage")) {
                            // Uses the same empty-value placeholder as the push handler.
                            if (deviceDataList.get(i).getValue() == null || deviceDataList.get(i).getValue().equals("")) {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            } else {
                                tvBattery.setAlpha(1f);
                                // Same ranges as the push handler, e.g. "80" gives the 100 icon;
                                // the value is parsed again for each comparison.
                                if (Integer.parseInt(deviceDataList.get(i).getValue()) > 75 && Integer.parseInt(deviceDataList.get(i).getValue()) <= 100) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_100);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 75 && Integer.parseInt(deviceDataList.get(i).getValue()) > 50) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_75);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 50 && Integer.parseInt(deviceDataList.get(i).getValue()) > 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_50);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_device_battery_25);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                        }
                    }
                } else {
                    // A failed response is acted on only for code -1000 with this exact message;
                    // other failures are dropped silently.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorMagnetismSensorActivity.this);
                    }
                }
            }
        });
    }

    /**
     * The parameters shadow the fields with the same names, while familyId is always read from its
     * field.
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData parse = response.parse(ResponseData.class);

                    // Replaces the whole device object with the server copy, so any field kept
                    // only on the local copy is lost except for the share flag restored below.
                    device = JSON.parseObject(parse.getData().toString(), DeviceEntity.class);

                    tvDeviceName.setText(device.getAliasName());

                    // The server copy replaces the device object, so the share flag read in
                    // readArguments is copied back onto it when it was true.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorMagnetismSensorActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the offline label from the first status entry in the response, which is this
     * device's since only its id is sent.
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse parse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceStatuses = parse.getDeviceStatuses();
                    // INVISIBLE keeps the label's layout space, so the screen does not shift when
                    // the status changes. A value other than 1 or 0 leaves the label as it was.
                    if (deviceStatuses.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceStatuses.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorMagnetismSensorActivity.this);
                    }
                }
            }
        });
    }
}
