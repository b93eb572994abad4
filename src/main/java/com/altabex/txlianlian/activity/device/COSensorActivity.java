/*
 * Shows one CO sensor: its name, online state, alarm state and battery level, and plays a looping
 * alarm sound when a pushed report sets CO_state to 1. initTopBar depends on device having been
 * set by readArguments, because it copies productId, deviceName and familyId from it, and
 * loadDeviceInfo, refreshDeviceData and cancelAlarm send those values to IoTAuth. Data reaches the
 * views in two ways: refreshDeviceData asks for the current values in initTopBar and again on each
 * resume, and the push callback registered in initTopBar updates the same views as reports arrive.
 * The tv_know button sends CO_state 0 to the device and silences the sound. onDestroy stops the
 * player and unregisters the callback.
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
import java.util.concurrent.CopyOnWriteArrayList;

public class COSensorActivity extends BaseActivity {
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_co_sensor)
    public ImageView ivCoSensor;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.tv_log)
    public TextView tvLog;
    @BindView(R.id.tv_know)
    public TextView tvKnow;


    /**
     * Set from the passed device in readArguments. loadDeviceInfo uses it to mark each freshly
     * parsed entity as shared again.
     */
    public Boolean shared;  //是否是分享设备

    /**
     * Replaced by each successful loadDeviceInfo reply, so the detail screen opened from
     * iv_device_more receives the server's latest copy.
     */
    public DeviceEntity device;

    /**
     * Overwritten on each successful refreshDeviceData reply. It is read only inside that reply
     * handler.
     */
    public List<com.altabex.txlianlian.bean.DeviceDataEntity> dataList = new ArrayList<>();

    public String productId;
    public String deviceName;
    public String familyId;
    /**
     * Holds this device's id. onDestroy passes it when removing the push callback.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * A one-element list for loadOnlineStatus, whose reply handler reads only the first status.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    public ActivePushCallback pushCallback;
    /**
     * Taken from the launching intent's "SHOW_KNOW" extra. When true, tv_know is shown whatever
     * the cached data says.
     */
    public boolean showKnow;
    /**
     * Read by the player's prepared listener to choose between start and stop. startAlarm sets it
     * to true; stopAlarm and a tap on tv_know set it to false.
     */
    public boolean alarmActive = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_co_sensor;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The bundle must carry a DeviceEntity under "device_vo". Every request and view filled
        // later starts from this entity.
        device = (DeviceEntity) arguments.get("device_vo");
        shared = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.statusBarColor);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);
        // familyId is used only by the getDeviceInfo request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        // Kept so that onDestroy can name this device when it removes pushCallback.
        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // onResume sends these two requests again, so the name and values are reloaded each time
        // the screen comes back.
        loadDeviceInfo(productId, deviceName);

        refreshDeviceData();

        // Clearing first keeps exactly one id in the list, so the first reply entry belongs to
        // this device.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        loadOnlineStatus(deviceIdList);

        CopyOnWriteArrayList deviceDataList = device.getDeviceDataList();

        // Shows tv_know if the cached entity already reports CO_state "1", so an alarm that is
        // still active can be acknowledged. The sound is not started here.
        for(int i = 0; i < deviceDataList.size(); i++){
            if(((DeviceDataEntity)deviceDataList.get(i)).getId().equals("CO_state") &&
                    ((DeviceDataEntity)deviceDataList.get(i)).getValue().equals("1")){
                tvKnow.setVisibility(View.VISIBLE);
                break;
            }
        }

        if(showKnow){
            tvKnow.setVisibility(View.VISIBLE);
        }

        // The callback is called for every active push, not just for this device. The checks below
        // drop reports for other devices and reports without data.
        pushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // The work is moved to the main thread because it changes views and the media
                // player.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // Once the activity is finishing, reports are ignored, so no views are
                        // updated and no sound starts after the user has left.
                        if (isFinishing()) return;

                        if (payload.getData() == null) return;

                        if (!payload.getDeviceId().equals(device.getDeviceId())) return;
                        // 根据数据点标识符改变设备状态等
                        if (payload.getData().contains("CO_state")) {
                            Log.e("payload", payload.getPayload());
                            // The timestamp comes from the "Time" field of the raw JSON's params
                            // object, not from the data values, and is formatted into the alarm
                            // message.
                            JSONObject jsonObject = JSON.parseObject(payload.getJson());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
                            String time = jsonObject1.getString("Time");
                            // "0" shows the normal image with a cancel message. "1" shows the
                            // alarming image, reveals tv_know and starts the sound. Any other
                            // value leaves the views as they are.
                            if (payload.getValue("CO_state").equals("0")) {
                                ivCoSensor.setImageResource(R.mipmap.co_sensor_normal);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(time) + " 报警取消");
                            }else if (payload.getValue("CO_state").equals("1")) {
                                ivCoSensor.setImageResource(R.mipmap.co_sensor_alarming);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(time) + " 触发报警");
                                tvKnow.setVisibility(View.VISIBLE);
                                // This runs on every "1" report, so repeated reports reset and
                                // restart the same player rather than creating a new one.
                                startAlarm();
                            }
                        }

                        if(payload.getData().contains("BatPercentage")){
                            Log.e("payload", payload.getPayload());
                            if (!TextUtils.isEmpty(payload.getValue("BatPercentage"))) {
                                int power = Integer.parseInt(payload.getValue("BatPercentage"));
                                tvBattery.setAlpha(1f);

                                if(!payload.getValue("BatPercentage").equals("") &&
                                        payload.getValue("BatPercentage") != null) {
                                    // Bands: 76–100 is full, 51–75 medium, 26–50 low, and 25 or
                                    // below none. For example, 60 shows "电量: 60%" with
                                    // power_medium. A value above 100 matches no band and leaves
                                    // the label unchanged.
                                    if (power > 75 && power <= 100) {
                                        tvBattery.setText("电量: " + power + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.power_full);
                                        // setCompoundDrawables draws the icon using the bounds it
                                        // already has, so without setBounds the icon would have
                                        // zero size and not appear.
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (power <= 75 && power > 50) {
                                        tvBattery.setText("电量: " + power + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.power_medium);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (power <= 50 && power > 25) {
                                        tvBattery.setText("电量: " + power + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.power_low);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    } else if (power <= 25) {
                                        tvBattery.setText("电量: " + power + "%");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.power_none);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }else{
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha((float) 0.2);
                                }
                            }
                        }

                    }
                });
            }

            @Override
            public void unknown(String s, String s1) {

            }

            @Override
            public void reconnected() {

            }
        };
        // Must be paired with removeActivePushCallback in onDestroy, or the callback keeps being
        // called after this screen is gone.
        IoTAuth.INSTANCE.addActivePushCallback(pushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from iv_device_more. If it returns RESULT_OK,
        // this screen closes as well.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_log, R.id.tv_know})
    public void onClick(View view) {
        // Fast repeated taps are dropped for every view except back, so the back button always
        // gets through this check.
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
                // Opened for a result with code 1, which onActivityResult handles.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_log:
                // The log screen receives the product, the device name and the data point name
                // "CO_state" to filter on.
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                bundle.putString("fieldName", "CO_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
            case R.id.tv_know:
                // Sends CO_state 0 to the device, then hides the button. Clearing alarmActive
                // makes any prepare still pending stop the player instead of starting it.
                cancelAlarm();
                tvKnow.setVisibility(View.GONE);
                alarmActive = false;
                // Unlike stopAlarm, the player is released here only if it is playing.
                if(alarmPlayer != null && alarmPlayer.isPlaying()){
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler through
        // COSensorActivity_ViewBinding. The view fields stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Fetched on the first startAlarm call and reused after that.
     */
    public AssetManager assets;
    /**
     * Created by startAlarm. Released and set to null by stopAlarm, or by a tap on tv_know while
     * the sound is playing. A later startAlarm then creates a new player.
     */
    public MediaPlayer alarmPlayer = null;
    /**
     * Reuses one player. reset puts it back into its idle state so setDataSource can be called
     * again, then the player is prepared and started in a loop on the bundled asset.
     */
    public final void startAlarm() {
        alarmActive = true;
        if(alarmPlayer == null) {
            alarmPlayer = new MediaPlayer();
        }
        if(assets == null) {
            assets = getResources().getAssets();
        }
        try {
            // An IOException from opening the asset, setting the source or preparing goes to the
            // catch below, which prints it, and no sound plays.
            AssetFileDescriptor fd = assets.openFd("urgentAlarmSound.mp3");
            alarmPlayer.reset();//调用此方法，MediaPlayer对象转变为未初始化状态。
            alarmPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The platform lets the caller close the descriptor as soon as setDataSource returns.
            fd.close();
            // prepare runs synchronously and returns only when the player is ready, so start can
            // be called right after it.
            alarmPlayer.prepare();//缓冲
            alarmPlayer.setLooping(true);//设置循环播放
            alarmPlayer.start();
            alarmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if(alarmActive) {
                        alarmPlayer.start();
                    }else{
                        alarmPlayer.stop();
                    }
                }
            });
            // Returning true marks the error as handled, so the player does not go on to call an
            // OnCompletionListener.
            alarmPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears alarmActive first so any pending onPrepared stops rather than starts. The player is
     * stopped if playing, then released and dropped.
     */
    public final void stopAlarm() {
        alarmActive = false;
        if(alarmPlayer != null){
            if(alarmPlayer.isPlaying()){
                alarmPlayer.setLooping(false);
                alarmPlayer.stop();
            }
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    /**
     * Sends {"CO_state":0} to this device. The views are not changed here; the reply is only
     * logged, except that a token rejection shows a toast and starts re-login.
     */
    public final void cancelAlarm() {

        String cmd = "{\"CO_state\":" + "0"  + "}";

        MyCallback callback = new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                //操作失败，msg 错误信息
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("controlDevice", JSON.toJSONString(response));
                // Re-login needs all three conditions: a failed response, code -1000 and that
                // exact message. Any other failed response is only logged.
                if (!response.isSuccess() && response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    //token失效，重新登录
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(COSensorActivity.this);
                }
            }
        };
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, cmd, callback);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player and removes the push callback that initTopBar registered,
        // so neither outlives the activity.
        super.onDestroy();
        stopAlarm();
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, pushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadDeviceInfo(productId, deviceName);

        refreshDeviceData();
    }

    /**
     * Fetches the current data points and maps them as the push path does: CO_state sets the image
     * and the message, using the point's last update time, and BatPercentage uses the same four
     * battery bands. Unlike the push path, a CO_state of 1 here neither starts the sound nor shows
     * tv_know.
     */
    public final void refreshDeviceData() {
        MyCallback callback = new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                //请求失败：msg 错误信息
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse data = response.parse(DeviceDataResponse.class);
                    dataList = data.parseList();
                    for(int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId().equals("CO_state")) {
                            if (dataList.get(i).getValue().equals("0")) {
                                ivCoSensor.setImageResource(R.mipmap.co_sensor_normal);

                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(dataList.get(i).getLastUpdate()) + " 报警取消");
                            } else if (dataList.get(i).getValue().equals("1")) {
                                ivCoSensor.setImageResource(R.mipmap.co_sensor_alarming);

                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(dataList.get(i).getLastUpdate()) + " 触发报警");
                            }
                        } else if (dataList.get(i).getId().equals("BatPercentage")) {
                            // A null or empty battery value shows "-" and dims the label to 20%
                            // alpha. A valid value sets the alpha back.
                            if(dataList.get(i).getValue() != null &&
                                    !dataList.get(i).getValue().equals("")) {
                                tvBattery.setAlpha(1f);
                                // Same bands as the push path. For example, "30" falls in 26–50
                                // and shows "电量: 30%" with power_low. A value above 100 leaves the
                                // label unchanged.
                                if (Integer.parseInt(dataList.get(i).getValue()) > 75 &&
                                        Integer.parseInt(dataList.get(i).getValue()) <= 100) {
                                    tvBattery.setText("电量: " + dataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.power_full);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(dataList.get(i).getValue()) <= 75 &&
                                        Integer.parseInt(dataList.get(i).getValue()) > 50) {
                                    tvBattery.setText("电量: " + dataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.power_medium);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(dataList.get(i).getValue()) <= 50 &&
                                        Integer.parseInt(dataList.get(i).getValue()) > 25) {
                                    tvBattery.setText("电量: " + dataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.power_low);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(dataList.get(i).getValue()) <= 25) {
                                    tvBattery.setText("电量: " + dataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.power_none);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            }else{
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha((float) 0.2);
                            }
                        }
                    }
                } else {
                    // A rejected token shows a toast and restarts login. Any other failure is
                    // ignored apart from the log line.
                    if(response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                        //token失效，重新登录
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(COSensorActivity.this);
                    }
                }
            }
        };
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, callback);
    }

    /**
     * Replaces device with the server's copy and updates the header name. The shared flag read at
     * start is applied again because the new entity is parsed fresh from the reply. When shared is
     * false, the parsed value is kept.
     */
    public final void loadDeviceInfo(String productId, String deviceName) {
        MyCallback callback = new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                //请求错误：msg 错误信息
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {     //请求成功
                    ResponseData responseData = response.parse(ResponseData.class);
                    // The reply's data object is turned back into a JSON string and parsed as a
                    // DeviceEntity.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());

                    if(shared) {
                        device.setShareDevice(true);
                    }

                } else {
                    if(response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                        //token失效，重新登录
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(COSensorActivity.this);
                    }
                }
            }
        };
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, callback);
    }

    /**
     * Only the first entry of the reply is read. Online 1 hides the offline label, 0 shows it, and
     * any other value leaves it as it was.
     */
    public final void loadOnlineStatus(ArrayList<String> list) {
        MyCallback callback = new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                //请求错误：msg 错误信息
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {     //请求成功
                    DeviceOnlineResponse response1 = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceList = response1.getDeviceStatuses();
                    if(deviceList.get(0).getOnline() == 1){
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    }else if(deviceList.get(0).getOnline() == 0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                        //token失效，重新登录
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(COSensorActivity.this);
                    }
                }
            }
        };
        // The request is sent with the list passed in, which initTopBar fills with this one
        // device's id.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(list, callback);
    }
}
