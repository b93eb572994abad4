/*
 * Shows the state of one SOS alarm device (its name, battery level, online flag and whether an
 * alarm is active) and lets the user silence and dismiss an alarm. The device arrives in the
 * launch bundle. initTopBar then fires three server requests (device info, latest property data
 * and online status) and registers a push callback. The data request and the push callback paint
 * the same SOS and battery views, but only a pushed trigger starts the looping alarm sound held in
 * mediaPlayer, which the shouldPlay flag guards. The push callback is removed and the sound
 * released in onDestroy, and device info is fetched again on every resume.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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

/**
 * SOS报警设备页面
 */
public class SOSAlarmActivity extends BaseActivity {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they stay null until that call.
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
     * Device shown by this screen; set from the launch bundle, then replaced by each successful
     * device info fetch.
     */
    public DeviceEntity device;
    /**
     * Read once in readArguments; fetchDeviceInfo uses it to reapply the shared flag to each
     * replacement device object.
     */
    public Boolean shareDevice;

    /**
     * Looked up with findViewById in initTopBar rather than bound, so they are null before that
     * method runs.
     */
    public ImageView ivSosState;
    public TextView tvSosState;
    public TextView tvKnow;
    /**
     * Latest property list from fetchDeviceData; each success reassigns the field rather than
     * appending to it.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();

    public String familyId;
    public String productId;
    public String deviceName;
    /**
     * Holds the single device id; used only when unregistering the push callback in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * One-element list passed to the online status request; cleared before the id is added, so it
     * never holds duplicates.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    public ActivePushCallback activePushCallback;
    /**
     * Taken from the SHOW_KNOW intent extra; when true, the dismiss button is visible from the
     * start, before any alarm data arrives.
     */
    public boolean showKnow;

    /**
     * Set by playAlarmSound and cleared by the dismiss button and stopAlarmSound; the prepared
     * listener reads it to choose between start and stop.
     */
    public boolean shouldPlay = true;     //判断当前是否需要进行播放
    /**
     * Created lazily by playAlarmSound and set back to null after release, so null means no player
     * is held.
     */
    public MediaPlayer mediaPlayer = null;
    public AssetManager assetManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos_alarm;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must carry a DeviceEntity under device_vo; without it, device is null and the
        // next line throws.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);

        // familyId must be set before fetchDeviceInfo, which sends it with every request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // The three requests below run asynchronously; each callback skips its view updates once
        // the activity is finishing.
        fetchDeviceInfo(productId, deviceName);

        fetchDeviceData();

        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        fetchDeviceOnlineStatus(deviceIdList);

        ivSosState = findViewById(R.id.iv_sos_state);
        tvSosState = findViewById(R.id.tv_sos_state);
        tvKnow = findViewById(R.id.tv_know);
        TextView tvAlarmHistory = findViewById(R.id.tv_alarm_history);

        if (showKnow) {
            tvKnow.setVisibility(View.VISIBLE);
        }

        // Receives device pushes from the IoT socket; work is posted through MainThreadExecutor so
        // views are only touched on the main thread.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        // The callback is added to the shared IoTAuth instance, so pushes without
                        // data or for another device are ignored here.
                        if (payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId())) {
                            // A sos_state of 0 means an alarm was triggered: red icon, trigger
                            // time, dismiss button and looping sound. A value of 1 means it was
                            // cancelled, and only the icon and text change. The time comes from
                            // params.Time in the raw JSON.
                            if (payload.getData().contains("sos_state")) {
                                Log.e("payload", payload.getPayload());
                                JSONObject jb = JSON.parseObject(payload.getJson());
                                String time = jb.getJSONObject("params").getString("Time");
                                if(payload.getValue("sos_state").equals("0")){
                                    ivSosState.setImageResource(R.drawable.lightning_red_icon);
                                    tvSosState.setText(TimeFormatUtils.formatTime(time) + " 触发报警");
                                    tvKnow.setVisibility(View.VISIBLE);
                                    playAlarmSound();
                                }else if(payload.getValue("sos_state").equals("1")){
                                    ivSosState.setImageResource(R.drawable.lightning_icon);
                                    tvSosState.setText(TimeFormatUtils.formatTime(time) + " 报警取消");
                                }
                            }
                            // Battery bands: 76 to 100 is full, 51 to 75 three bars, 26 to 50 two
                            // bars, and 25 or less low; for example, 60 lands in the three-bar
                            // band. A value above 100 matches no branch and leaves the view as it
                            // was, and a non-numeric value makes parseInt throw.
                            if (payload.getData().contains("BatPercentage")) {
                                Log.e("payload", payload.getPayload());
                                // An absent or empty value shows a dash with the label dimmed to
                                // 20% opacity; any number restores full opacity.
                                if (payload.getValue("BatPercentage") == null || payload.getValue("BatPercentage").equals("")) {
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha((float) 0.2);
                                } else {
                                    int bat = Integer.parseInt(payload.getValue("BatPercentage"));
                                    tvBattery.setAlpha(1f);
                                    if (bat > 75 && bat <= 100) {
                                        tvBattery.setText("电量: " + bat + "%");
                                        Drawable drawable = getResources().getDrawable(R.drawable.battery_full);
                                        // setCompoundDrawables needs explicit bounds, so each icon
                                        // is sized to its intrinsic dimensions before being placed
                                        // on the left.
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (bat <= 75 && bat > 50) {
                                        tvBattery.setText("电量: " + bat + "%");
                                        Drawable drawable = getResources().getDrawable(R.drawable.battery_three);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (bat <= 50 && bat > 25) {
                                        tvBattery.setText("电量: " + bat + "%");
                                        Drawable drawable = getResources().getDrawable(R.drawable.battery_tow);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (bat <= 25) {
                                        tvBattery.setText("电量: " + bat + "%");
                                        Drawable drawable = getResources().getDrawable(R.drawable.battery_low);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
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
        // Registered here and removed in onDestroy; the two calls must stay paired, or the shared
        // instance keeps delivering pushes to a destroyed screen.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the device management screen; a RESULT_OK from it finishes this screen
        // too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_know, R.id.tv_alarm_history})
    public void onClick(View view) {
        // Rapid repeat taps are dropped for every button except back, so back always responds.
        if (ClickUtils.isFastClick() && view.getId() != R.id.iv_device_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_device_back: { // 返回
                onBackPressed();
                break;
            }
            case R.id.iv_device_more: { // 设备管理
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tv_alarm_history: {//历史记录
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                bundle.putString("fieldName", "sos_state");
                // Opens the log screen for this device, limited to the sos_state field.
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
            }
            // Sends the dismiss command without waiting for its result, then hides the button and
            // stops the sound at once.
            case R.id.tv_know: {//关闭报警
                sendDismissCommand();
                tvKnow.setVisibility(View.GONE);
                // shouldPlay is cleared first so a later prepared callback stops playback rather
                // than starting it. A player that exists but is not playing is kept here and
                // released later by stopAlarmSound.
                shouldPlay = false;
                if(null != mediaPlayer && mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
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
        // Unregisters the push callback and releases the player so no sound outlives the screen.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
        stopAlarmSound();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on each resume so the name reflects the server copy whenever the screen
        // returns to the foreground.
        fetchDeviceInfo(productId, deviceName);
    }

    /**
     * Loads the server copy of the device. On success it replaces device and updates the title
     * only when the alias is non-empty, so an empty alias keeps the name already shown.
     */
    public final void fetchDeviceInfo(final String productId, final String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    // The device is replaced with the server copy on every fetch. shareDevice was
                    // read once in readArguments, so the flag is set again here to keep it across
                    // refreshes.
                    device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                    if(!TextUtils.isEmpty(device.getAliasName())){
                        tvDeviceName.setText(device.getAliasName());
                    }
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SOSAlarmActivity.this);
                }
            }
        });
    }

    /**
     * Queries online status for the given ids and reads only the first entry: 1 hides the offline
     * label, 0 shows it, and any other value leaves it unchanged. An empty status list makes
     * get(0) throw.
     */
    public final void fetchDeviceOnlineStatus(ArrayList<String> deviceIdList) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> list = deviceOnlineResponse.getDeviceStatuses();
                    if(list.get(0).getOnline() == 1){
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    }else if(list.get(0).getOnline() == 0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SOSAlarmActivity.this);
                }
            }
        });
    }

    /**
     * Plays the bundled alarm asset in a loop. The player is reused if present and reset before
     * each new data source, so a second trigger reloads the same player instead of creating
     * another one.
     */
    public final void playAlarmSound(){
        shouldPlay = true;
        if(null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        if(null == assetManager) {
            assetManager = getResources().getAssets();
        }
        try {
            //打开assets下的音频文件
            AssetFileDescriptor afd = assetManager.openFd("urgentAlarmSound.mp3");
            // MediaPlayer only accepts setDataSource in its idle state, so a player reused from an
            // earlier alarm must be reset first.
            mediaPlayer.reset();
            //设置播放资源
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource duplicates the descriptor, so closing it here does not affect the
            // prepared player.
            afd.close();
            mediaPlayer.prepare();
            //需要重复播放
            mediaPlayer.setLooping(true);
            // When called, the listener starts playback only while shouldPlay is still set, and
            // otherwise stops the player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (shouldPlay) {
                        mediaPlayer.start();
                    }else{
                        mediaPlayer.stop();
                    }
                }
            });
            // Returning true marks errors as handled, so MediaPlayer does not go on to call a
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        } catch (IOException e) {
            // A missing or unreadable asset is only logged; the screen keeps working without
            // sound.
            e.printStackTrace();
        }
    }
    //停止播放
    public final void stopAlarmSound(){
        shouldPlay = false;
        if(null != mediaPlayer) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sends the control payload app_set=1 to the device. The reply is used only to detect an
     * expired login, and success changes nothing on screen.
     */
    public final void sendDismissCommand() {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, "{\"app_set\":1}", new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(response));
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(SOSAlarmActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Loads the latest reported properties and paints the SOS and battery views with the same
     * rules as the push callback, taking each time from the entry's last update. Unlike a push, a
     * triggered state here shows the dismiss button but plays no sound.
     */
    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = deviceDataResponse.parseList();

                    // Entries with other ids are skipped; if an id appears more than once, the
                    // last matching entry decides what is shown.
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if(deviceDataList.get(i).getId().equals("sos_state")){
                            // Here a cancelled state shows a slightly different caption from the
                            // push path, while icons and button handling match.
                            if(deviceDataList.get(i).getValue().equals("0")){
                                ivSosState.setImageResource(R.drawable.lightning_red_icon);
                                tvSosState.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 触发报警");
                                tvKnow.setVisibility(View.VISIBLE);
                            }else if(deviceDataList.get(i).getValue().equals("1")){
                                ivSosState.setImageResource(R.drawable.lightning_icon);
                                tvSosState.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 取消报警");
                            }
                        }else if(deviceDataList.get(i).getId().equals("BatPercentage")){
                            if (deviceDataList.get(i).getValue() == null || deviceDataList.get(i).getValue().equals("")) {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha((float) 0.2);
                            } else {
                                // Same battery bands as the push path, with the value parsed again
                                // for each comparison. For example, 30 fails the first two tests
                                // and lands in the two-bar band.
                                if (Integer.parseInt(deviceDataList.get(i).getValue()) > 75 && Integer.parseInt(deviceDataList.get(i).getValue()) <= 100) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.battery_full);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 75 && Integer.parseInt(deviceDataList.get(i).getValue()) > 50) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.battery_three);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 50 && Integer.parseInt(deviceDataList.get(i).getValue()) > 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.battery_tow);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.battery_low);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SOSAlarmActivity.this);
                }
            }
        });
    }
}
