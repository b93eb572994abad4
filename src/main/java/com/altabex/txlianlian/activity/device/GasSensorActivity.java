/*
 * Shows one gas-leak sensor, filling its screen from the device passed in by the caller, from
 * three cloud queries (device info, current property values, online status) and from live pushes.
 * Both the property query and the push path set the sensor image and alarm text from the
 * gas_leakage value, where 1 shows the alarm and 0 shows it cleared. A push carrying 1 also
 * reveals the acknowledge button and starts a looping alarm sound from the app's assets. Pressing
 * that button sends gas_leakage 0 to the device and stops the sound. Every network callback
 * returns early once the screen is finishing, and a reply with code -1000 and the token-invalid
 * message sends the user to log in again.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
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

public class GasSensorActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;

    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;

    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;

    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;

    @BindView(R.id.iv_curtain)
    public ImageView ivGasSensor;

    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;

    @BindView(R.id.tv_log)
    public TextView tvLog;

    @BindView(R.id.tv_know)
    public TextView tvKnow;

    /**
     * Copied from the passed device in readArguments; fetchDeviceInfo uses it to re-mark the
     * server copy as shared after replacing device.
     */
    public Boolean shareDevice;
    public String productId;
    public String deviceName;
    /**
     * Starts as the entity passed under device_vo; fetchDeviceInfo swaps in the server copy, and
     * later clicks pass whichever copy is current.
     */
    public DeviceEntity device;
    public String familyId;
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Holds only this device's id and is passed when the push callback is removed in onDestroy.
     */
    public ArrayString deviceIdList = new ArrayString();
    public ActivePushCallback activePushCallback;
    /**
     * Holds only this device's id, so fetchOnlineStatus can read the first entry of the reply as
     * this device.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();
    public boolean showKnow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_sensor;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Precondition: the bundle must hold a DeviceEntity under device_vo, because the next line
        // and initTopBar read it straight away.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Lets the caller force the acknowledge button visible through the SHOW_KNOW extra,
        // whatever the device data says.
        showKnow = getIntent().getBooleanExtra("SHOW_KNOW", false);
        // familyId must be set before fetchDeviceInfo, which sends it with the query.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIdList.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // productId and deviceName are assigned just above because both queries read those fields.
        fetchDeviceInfo(productId, deviceName);
        refreshDeviceData();
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        fetchOnlineStatus(deviceIds);
        // Checks the cached data carried by the passed device: a gas_leakage value of 1 shows the
        // button before any network reply arrives.
        CopyOnWriteArrayList<DeviceDataEntity> deviceDataEntity = device.getDeviceDataList();
        for (int i = 0; i < deviceDataEntity.size(); i++) {
            if (deviceDataEntity.get(i).getId().equals("gas_leakage") && deviceDataEntity.get(i).getValue().equals("1")) {
                tvKnow.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (showKnow)
            tvKnow.setVisibility(View.VISIBLE);

        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                // The view work runs inside a MainThreadTask and rechecks isFinishing when the
                // task runs, since the screen may have closed after the push arrived.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        // Handles only pushes for this device whose data mentions gas_leakage; the
                        // shown time comes from the Time field under params in the push JSON.
                        if (payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId()) && payload.getData().contains("gas_leakage")) {
                            Log.e("payload", payload.getPayload());
                            String lastupdate = JSON.parseObject(payload.getJson()).getJSONObject("params").getString("Time");
                            // A value other than 0 or 1 leaves the screen unchanged. Unlike
                            // refreshDeviceData, a 1 here also shows the button and starts the
                            // sound.
                            if (payload.getValue("gas_leakage").equals("0")) {
                                ivGasSensor.setImageResource(R.mipmap.ic_devices_bg_gas_sensor);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(lastupdate) + " 报警取消");
                            } else if (payload.getValue("gas_leakage").equals("1")) {
                                ivGasSensor.setImageResource(R.mipmap.ic_devices_bg_gas_sensor_warning);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(lastupdate) + " 触发报警");
                                tvKnow.setVisibility(View.VISIBLE);
                                // 播放报警音
                                startAlarm();
                            }
                        }
                    }
                });
            }

            @Override
            public void reconnected() {}

            @Override
            public void unknown(String topic, String message) {}
        };
        // Registered on each initTopBar call and removed in onDestroy.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 marks the details screen opened from the more icon; an OK result from it
        // closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.tv_know, R.id.tv_log, R.id.iv_device_more})
    public void onClick(View v) {
        // Fast repeat taps are dropped for every button except back, so back is never throttled
        // here.
        if (ClickUtils.isFastClick() && v.getId() != R.id.iv_device_back)
            return;

        switch (v.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;

            case R.id.iv_device_more:
                Intent deviceSharing = new Intent(this, DeviceDetailActivity.class);
                deviceSharing.putExtra("device_vo", device);
                startActivityForResult(deviceSharing, 1);
                break;

            case R.id.tv_know:
                // Hides the button, asks the device to clear the alarm, then stops the sound the
                // same way stopAlarmSound does.
                tvKnow.setVisibility(View.GONE);
                // 控制设备关闭报警
                turnOffGasAlarm();
                // 停止报警音
                alarmPlaying = false;
                // The player is released only while it is still playing; one that has stopped
                // stays for onDestroy to release.
                if (alarmPlayer != null && alarmPlayer.isPlaying()) {
                    alarmPlayer.setLooping(false);
                    alarmPlayer.stop();
                    alarmPlayer.release();
                    alarmPlayer = null;
                }
                break;

            case R.id.tv_log:
                Bundle bundle = new Bundle();
                bundle.putString("productId", device.getProductId());
                bundle.putString("deviceName", device.getDeviceName());
                // Opens the log screen filtered to the gas_leakage property of this device.
                bundle.putString("fieldName", "gas_leakage");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated view fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }

    // 关闭燃气报警
    public final void turnOffGasAlarm() {
        // Writes gas_leakage 0, the value that the push and refresh paths show as a cancelled
        // alarm.
        String payloadSwitchOff = "{\"gas_leakage\":0}";
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, payloadSwitchOff, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
            }
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(response));
                // Only a failed reply carrying code -1000 and the token-invalid message triggers
                // re-login; any other reply is only logged.
                if (!response.isSuccess() && response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(GasSensorActivity.this);
                }
            }
        });
    }

    // 刷新设备状态
    public final void refreshDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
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
                    // Replaces the whole list on each refresh. Only the gas_leakage entry drives
                    // the views, using the same 0/1 mapping as the push path but with the entry's
                    // own last-update time and without sound or button.
                    deviceDataList = deviceDataResponse.parseList();
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("gas_leakage")) {
                            if (deviceDataList.get(i).getValue().equals("0")) {
                                ivGasSensor.setImageResource(R.mipmap.ic_devices_bg_gas_sensor);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 报警取消");
                            } else if (deviceDataList.get(i).getValue().equals("1")) {
                                ivGasSensor.setImageResource(R.mipmap.ic_devices_bg_gas_sensor_warning);
                                tvAlarmMessage.setText(TimeFormatUtils.formatTime(deviceDataList.get(i).getLastUpdate()) + " 触发报警");
                            }
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(GasSensorActivity.this);
                }
            }
        });
    }

    // 查询设备信息
    public final void fetchDeviceInfo(String productId, String deviceName) {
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
                    // Replaces device with the server copy. The server copy is marked shared only
                    // when the passed device was shared, so the flag survives the swap.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(GasSensorActivity.this);
                }
            }
        });
    }

    // 查询设备在线状态
    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceOnlineList = deviceOnlineResponse.getDeviceStatuses();
                    // Reads only the first status, matching the single id sent. Online 1 hides the
                    // offline label, 0 shows it, and any other value leaves it as it is.
                    if (deviceOnlineList.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceOnlineList.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(GasSensorActivity.this);
                }
            }
        });
    }

    /**
     * Created lazily by startAlarm and reused; it is set back to null once released, so the next
     * startAlarm builds a new one.
     */
    public MediaPlayer alarmPlayer = null;
    public AssetManager assets;
    /**
     * Read by the prepared listener to choose between start and stop; both stop paths clear it.
     */
    public boolean alarmPlaying = true;

    /**
     * 播放报警铃声
     */
    public final void startAlarm() {
        alarmPlaying = true;
        if (alarmPlayer == null) {
            alarmPlayer = new MediaPlayer();
        }
        if (assets == null) {
            assets = getResources().getAssets();
        }
        // openFd works only for an asset stored uncompressed. Otherwise it throws an IOException
        // and no sound plays. The descriptor is closed when the block ends.
        try (AssetFileDescriptor assetFileDescriptor = assets.openFd("urgentAlarmSound" + ".mp3")) {
            // reset returns a reused player to its idle state so it can take a new data source
            // even while it is playing.
            alarmPlayer.reset();
            alarmPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Prepared synchronously, so start on the following lines can run at once.
            alarmPlayer.prepare();
            alarmPlayer.setLooping(true);
            alarmPlayer.start();
            alarmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (alarmPlaying) {
                        alarmPlayer.start();// 开始播放
                    } else {
                        alarmPlayer.stop();// 停止播放
                    }
                }
            });
            // Returning true marks each error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            alarmPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放报警铃声
     */
    public final void stopAlarmSound() {
        // Clears the flag first so the prepared listener stops, rather than starts, a player that
        // prepares later.
        alarmPlaying = false;
        if (alarmPlayer != null && alarmPlayer.isPlaying()) {
            alarmPlayer.setLooping(false);
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopAlarmSound frees the player only while it plays; the check below releases one that
        // has stopped or was never started.
        stopAlarmSound();
        if (alarmPlayer != null) {
            alarmPlayer.release();
            alarmPlayer = null;
        }
        // Unregisters the push callback added in initTopBar so pushes no longer reach this
        // destroyed screen.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume, for example after returning from the details or log screen,
        // so the name and alarm state stay current; the online status is not queried again.
        fetchDeviceInfo(productId, deviceName);
        refreshDeviceData();
    }

}
