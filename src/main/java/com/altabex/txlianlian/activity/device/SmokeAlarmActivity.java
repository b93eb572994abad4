/*
 * Shows one smoke alarm device: an alarm image with a timestamped message, the battery level, an
 * offline label and a looping alarm sound. State arrives in two ways: REST requests through
 * IoTAuth's device implementation (device info, current property values, online status) at startup
 * and again on each resume, and pushed payloads through an ActivePushCallback that is registered
 * in initTopBar and removed in onDestroy. The device field is replaced by fetchDeviceInfo and read
 * by the push handler. The mediaPlayer and alarmActive fields are shared by playAlarmSound,
 * stopAlarmSound and the acknowledge click. readArguments must set device before initTopBar runs,
 * because initTopBar dereferences it at once.
 */
package com.altabex.txlianlian.activity.device;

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
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmokeAlarmActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.iv_smoke_alarm)
    public ImageView ivSmokeAlarm;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_know)
    public TextView tvKnow;
    @BindView(R.id.tv_log)
    public TextView tvLog;

    /**
     * Starts as the entity passed in the intent and is later replaced by the server copy in
     * fetchDeviceInfo; the push handler matches incoming device ids against whichever object is
     * current.
     */
    public DeviceEntity device;
    /**
     * Captured once from the intent entity, so fetchDeviceInfo can copy the share flag onto each
     * server copy that replaces device.
     */
    public Boolean shareDevice;
    /**
     * Replaced as a whole by refreshDeviceData with the freshly parsed list rather than being
     * updated in place.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public boolean showKnow;
    public String familyId;
    public ActivePushCallback activePushCallback;
    /**
     * Holds only this device's id and is passed to removeActivePushCallback in onDestroy.
     */
    public ArrayString deviceIdList = new ArrayString();
    /**
     * Cached from the intent entity in initTopBar; every REST call uses these values, and they are
     * not refreshed when device is replaced.
     */
    public String productId, deviceName;
    /**
     * A one-element list, which is why fetchOnlineStatus reads only the first status it gets back.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_smoke_alarm;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.bg_default);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIdList.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        fetchDeviceInfo(productId, deviceName);
        refreshDeviceData();
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        fetchOnlineStatus(deviceIds);
        // Uses the intent entity's snapshot, not the fetched data. The local list shadows the
        // field, and the acknowledge label appears if smoke_state is "1" there.
        CopyOnWriteArrayList<DeviceDataEntity> deviceDataList = device.getDeviceDataList();
        for (int i = 0; i < deviceDataList.size(); i++) {
            if (deviceDataList.get(i).getId().equals("smoke_state") && deviceDataList.get(i).getValue().equals("1")) {
                tvKnow.setVisibility(View.VISIBLE);
                break;
            }
        }
        // SHOW_KNOW forces the acknowledge label visible even when the snapshot shows no alarm.
        if (showKnow) {
            tvKnow.setVisibility(View.VISIBLE);
        }

        // Push results are handled on the main thread because they touch views, and isFinishing
        // drops payloads that arrive while the activity is closing. Payloads for other devices are
        // ignored. smoke_state and BatPercentage are checked separately, so one payload can update
        // both.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) return;
                        if (payload.getData() != null) {
                            if (payload.getDeviceId().equals(getDevice(SmokeAlarmActivity.this).getDeviceId())) {
                                if (payload.getData().contains("smoke_state")) {
                                    Log.e("payload", payload.getPayload());
                                    JSONObject jsonObj = JSON.parseObject(payload.getJson());
                                    // The event time comes from params.Time in the raw JSON, not
                                    // from the parsed payload value.
                                    String param = jsonObj.getJSONObject("params").getString("Time");
                                    // "0" shows the normal image with a cancelled message, and "1"
                                    // shows the error image, reveals the acknowledge label and
                                    // starts the looping sound. Any other value leaves the views
                                    // unchanged.
                                    if (payload.getValue("smoke_state").equals("0")) {
                                        ivSmokeAlarm.setImageResource(R.mipmap.smoke_alarm_normal);
                                        tvAlarmMessage.setText(TimeFormatUtils.formatTime(param) + " 报警取消");
                                    } else if (payload.getValue("smoke_state").equals("1")) {
                                        ivSmokeAlarm.setImageResource(R.mipmap.smoke_alarm_error);
                                        tvAlarmMessage.setText(TimeFormatUtils.formatTime(param) + " 触发报警");
                                        tvKnow.setVisibility(View.VISIBLE);
                                        startAlarmSound(SmokeAlarmActivity.this);
                                    }
                                }
                                if (payload.getData().contains("BatPercentage")) {
                                    Log.e("payload", payload.getPayload());
                                    // A missing or empty level shows a dash and dims the label to
                                    // 0.2 alpha; a non-numeric value makes the parseInt below
                                    // throw.
                                    if (payload.getValue("BatPercentage") == null || payload.getValue("BatPercentage").equals("")) {
                                        tvBattery.setText("电量: - ");
                                        tvBattery.setAlpha(0.2f);
                                    } else {
                                        int BatPercentage = Integer.parseInt(payload.getValue("BatPercentage"));
                                        tvBattery.setAlpha(1f);
                                        // Bands are 76–100 full, 51–75, 26–50 and ≤25 low,
                                        // negatives included. For example, 60 takes the second
                                        // icon. A value above 100 matches no band, so the text and
                                        // icon keep their previous state while the alpha is still
                                        // reset to 1.
                                        if (BatPercentage > 75 && BatPercentage <= 100) {
                                            tvBattery.setText("电量: " + BatPercentage + "%");
                                            Drawable drawable = getResources().getDrawable(R.mipmap.battery_full);
                                            // setCompoundDrawables draws with the drawable's own
                                            // bounds, so these are set to the intrinsic size
                                            // first; without them the icon would have zero size.
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (BatPercentage <= 75 && BatPercentage > 50) {
                                            tvBattery.setText("电量: " + BatPercentage + "%");
                                            Drawable drawable = getResources().getDrawable(R.mipmap.battery_70_80);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (BatPercentage <= 50 && BatPercentage > 25) {
                                            tvBattery.setText("电量: " + BatPercentage + "%");
                                            Drawable drawable = getResources().getDrawable(R.mipmap.battery_20_50);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (BatPercentage <= 25) {
                                            tvBattery.setText("电量: " + BatPercentage + "%");  //low
                                            Drawable drawable = getResources().getDrawable(R.mipmap.battery_low);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

            }

            // Reconnection and unknown messages are ignored, so no state is re-fetched after a
            // socket reconnect.
            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String s, String s1) {

            }
        };
        // Registered on the IoTAuth singleton, which keeps calling it until onDestroy removes it.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    /**
     * These static accessors let the anonymous callbacks read and replace the activity's fields.
     */
    public static DeviceEntity getDevice(SmokeAlarmActivity smokeAlarmActivity) {
        return smokeAlarmActivity.device;
    }

    public static DeviceEntity setDevice(SmokeAlarmActivity smokeAlarmActivity, DeviceEntity e) {
        smokeAlarmActivity.device = e;
        return e;
    }

    public static void startAlarmSound(SmokeAlarmActivity smokeAlarmActivity) {
        smokeAlarmActivity.playAlarmSound();
    }

    public static Boolean isShareDevice(SmokeAlarmActivity smokeAlarmActivity) {
        return smokeAlarmActivity.shareDevice;
    }

    /**
     * Returns a raw List, so callers cast each element to DeviceDataEntity.
     */
    public static List getDeviceDataList(SmokeAlarmActivity smokeAlarmActivity) {
        return smokeAlarmActivity.deviceDataList;
    }

    public static List setDeviceDataList(SmokeAlarmActivity smokeAlarmActivity, List list) {
        smokeAlarmActivity.deviceDataList = list;
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the detail screen started by the more button; when that screen
        // returns RESULT_OK, this activity closes as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * tv_device_name is bound here but has no case below, so a tap on it only passes through the
     * fast-click check.
     */
    @OnClick({R.id.iv_device_back, R.id.tv_device_name, R.id.iv_device_more, R.id.tv_log, R.id.tv_know})
    public void onClick(View view) {
        // During a fast-click window, every view except back is ignored, so back always responds.
        if (ClickUtils.isFastClick()) {
            if (view.getId() != R.id.iv_device_back)
                return;
        }
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(SmokeAlarmActivity.this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_know:
                // Acknowledging hides the label, sends smoke_state 0 to the device and clears the
                // flag. The player is released only if it is currently playing; otherwise
                // onDestroy's stopAlarmSound releases it.
                tvKnow.setVisibility(View.GONE);
                silenceAlarm();
                alarmActive = false;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
            case R.id.tv_log:
                // The log screen gets the identifiers of the current device entity and is told to
                // show the smoke_state field.
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                bundle.putString("fieldName", "smoke_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onClick handler to this activity; the view fields are
        // null until this call.
        ButterKnife.bind(SmokeAlarmActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then unregisters the push callback so payloads no longer
        // reach a destroyed activity's views.
        stopAlarmSound();
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on each resume so the alias and the alarm and battery display reflect changes
        // made while the activity was in the background. Online status is fetched only once, in
        // initTopBar.
        fetchDeviceInfo(productId, deviceName);
        refreshDeviceData();
    }

    /**
     * Starts true and is cleared by acknowledgement or stopAlarmSound; onSoundPrepared reads it to
     * decide between start and stop.
     */
    public boolean alarmActive = true;
    /**
     * Created lazily by playAlarmSound and set back to null after each release, so a null value
     * means a fresh player must be built.
     */
    public MediaPlayer mediaPlayer = null;
    public AssetManager assets;

    //smoke_state = 1 且 tvKnow 未点击时循环播放 urgentAlarmSound.mp3
    public final void playAlarmSound() {
        // The existing player is reused. reset makes setDataSource legal whatever state the player
        // is in, so a second alarm restarts the sound from the beginning.
        alarmActive = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (assets == null) {
            assets = getResources().getAssets();
        }
        try {
            AssetFileDescriptor afd = assets.openFd("urgentAlarmSound.mp3");
            mediaPlayer.reset();
            // The asset is read as a region of the package file through its offset and length, so
            // only that file's bytes are played.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous, so start can follow immediately, and looping keeps the sound
            // going until it is stopped.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(mp -> onSoundPrepared(mp));
            // Returning true marks errors as handled, so the player does not go on to report
            // completion.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onSoundPrepared(MediaPlayer mp) {
        // Starts playback only while the alarm is still active; if it was acknowledged in the
        // meantime, the player is stopped instead.
        if (alarmActive) {
            mediaPlayer.start();
        } else {
            mediaPlayer.stop();
        }
    }

    /**
     * Unlike the acknowledge branch in onClick, this also releases a player that exists but is not
     * currently playing.
     */
    public final void stopAlarmSound() {
        // The flag is cleared even when nothing is playing. The player is released and nulled
        // whenever it exists, and a null player makes the next playAlarmSound build a new one.
        alarmActive = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void silenceAlarm() {
        // Sends a control request that sets smoke_state to 0 on the device itself. A transport
        // failure is only logged.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, "{\"smoke_state\":0}", new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("controlDevice", JSON.toJSONString(response));
                // Among failed responses, only code -1000 with the "Token无效" message is acted on:
                // a toast is shown and reLogin is started. Other failures are silently ignored.
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SmokeAlarmActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Loads the device's current property values and redraws the alarm and battery views from
     * them. Unlike the push handler, the time comes from each entry's lastUpdate, and a "1" state
     * neither reveals the acknowledge label nor plays the sound.
     */
    public final void refreshDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    List list = deviceDataResponse.parseList();
                    setDeviceDataList(SmokeAlarmActivity.this, list);
                    for (int i = 0; i < getDeviceDataList(SmokeAlarmActivity.this).size(); i++) {
                        // Only smoke_state and BatPercentage entries affect the views; all other
                        // ids are skipped.
                        if (((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getId().equals("smoke_state")) {
                            if (((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue().equals("0")) {
                                ivSmokeAlarm.setImageResource(R.mipmap.smoke_alarm_normal);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getLastUpdate()) + " 报警取消");
                            } else if (((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue().equals("1")) {
                                ivSmokeAlarm.setImageResource(R.mipmap.smoke_alarm_error);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getLastUpdate()) + " 触发报警");
                            }
                        } else if (((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getId().equals("BatPercentage")) {
                            if (((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue() == null || ((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue().equals("")) {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            } else {
                                tvBattery.setAlpha(1f);
                                // Uses the same bands as the push handler (76–100, 51–75, 26–50,
                                // ≤25). The raw string is shown, and values above 100 leave the
                                // previous text and icon.
                                if (Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) > 75 && Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) <= 100) {
                                    tvBattery.setText("电量: " + ((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.battery_full);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);     //在文本左边插入图片

                                } else if (Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) <= 75 && Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) > 50) {
                                    tvBattery.setText("电量: " + ((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.battery_70_80);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);     //在文本左边插入图片

                                } else if (Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) <= 50 && Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) > 25) {
                                    tvBattery.setText("电量: " + ((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.battery_20_50);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);     //在文本左边插入图片

                                } else if (Integer.parseInt(((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue()) <= 25) {
                                    tvBattery.setText("电量: " + ((DeviceDataEntity) getDeviceDataList(SmokeAlarmActivity.this).get(i)).getValue() + "%");                                         //low
                                    Drawable drawable = getResources().getDrawable(R.mipmap.battery_low);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);     //在文本左边插入图片
                                }
                            }
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SmokeAlarmActivity.this);
                }
            }
        });
    }

    /**
     * The parameters shadow the cached fields, while familyId comes from the field, so initTopBar
     * must set it first. On success, device is replaced by the parsed server copy and the title
     * shows its alias.
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    setDevice(SmokeAlarmActivity.this, JSON.parseObject(responseData.getData().toString(), DeviceEntity.class));
                    tvDeviceName.setText(getDevice(SmokeAlarmActivity.this).getAliasName());
                    // The server copy does not carry the share flag forward, so it is set again
                    // from the value captured in readArguments; it is only ever set to true here.
                    if (isShareDevice(SmokeAlarmActivity.this)) {
                        getDevice(SmokeAlarmActivity.this).setShareDevice(true);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SmokeAlarmActivity.this);
                }
            }
        });
    }

    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> list = deviceOnlineResponse.getDeviceStatuses();

                    // Only the first status is read because one id was sent; an empty status list
                    // would make get(0) throw. Online 1 hides the offline label but keeps its
                    // layout space, 0 shows it, and any other value leaves it unchanged.
                    if (list.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (list.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SmokeAlarmActivity.this);
                }
            }
        });
    }
}
