/*
 * Shows an emergency alarm popup for one device and loops an alarm sound from the app assets until
 * the popup is dismissed. readArguments reads the alarm payload text, the time and the device.
 * initTopBar picks an icon and message from the first key it finds in the payload, formats the
 * time and starts the sound. Both click actions silence the sound before finishing; the detail
 * action also opens a screen chosen by product id. keepPlaying is shared by the start, silence and
 * stop methods and the prepared listener, and onDestroy releases the player.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.altabex.txlianlian.util.TimeFormatUtils;

import java.io.IOException;

/**
 * 紧急报警弹窗
 */
public class UrgentPopActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_alarm_type)
    public ImageView ivAlarmType;
    @BindView(R.id.tv_alarm_time)
    public TextView tvAlarmTime;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.tv_alarm_detail)
    public TextView tvAlarmDetail;

    /**
     * Created lazily in startAlarmSound and set back to null whenever it is released.
     */
    public MediaPlayer mediaPlayer = null;
    public AssetManager assetManager;
    /**
     * Read by the prepared listener to choose between start and stop; silenceAlarm and
     * stopAlarmSound clear it.
     */
    public boolean keepPlaying = true;
    public String alarmData;
    public String alarmTime;
    public DeviceEntity device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_urgent_pop;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // data must not be null, because initTopBar calls contains on it.
        alarmData = bundle.getString("data");
        alarmTime = bundle.getString("time");
        device = (DeviceEntity) bundle.getSerializable("device_vo");
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The checks run in this order, so a payload containing both CO_state and smoke_state
        // shows the carbon monoxide message; a payload with none of the keys keeps the layout's
        // default icon and text.
        if (alarmData.contains("CO_state")) {
            ivAlarmType.setImageResource(R.mipmap.icon_alarm);
            tvAlarmMessage.setText("一氧化碳传感器 触发报警");
        } else if (alarmData.contains("gas_leakage")) {
            ivAlarmType.setImageResource(R.mipmap.icon_alarm_01);
            tvAlarmMessage.setText("燃气传感器 触发报警");
        } else if (alarmData.contains("smoke_state")) {
            ivAlarmType.setImageResource(R.mipmap.icon_alarm_02);
            tvAlarmMessage.setText("烟雾传感器 触发报警");
        } else if (alarmData.contains("sos_state")) {
            ivAlarmType.setImageResource(R.mipmap.icon_alarm_03);
            tvAlarmMessage.setText("紧急按钮 触发报警");
        } else if (alarmData.contains("water_state")) {
            ivAlarmType.setImageResource(R.mipmap.icon_alarm_04);
            tvAlarmMessage.setText("水浸传感器 触发报警");
        }

        tvAlarmTime.setText(TimeFormatUtils.formatTime(alarmTime));

        startAlarmSound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAlarmSound();
    }

    @OnClick({R.id.iv_close, R.id.tv_alarm_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                silenceAlarm();
                finish();
                break;

            case R.id.tv_alarm_detail:
                // The sound stops before the next screen opens, and finish runs even when
                // openDeviceActivity returns early.
                silenceAlarm();
                openDeviceActivity(device);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The intent carries the device under device_vo for the target screen. A null product id shows
     * an unknown-device toast, and an id missing from the switch returns without opening anything.
     */
    public final void openDeviceActivity(DeviceEntity device) {
        Intent intent = new Intent();
        intent.putExtra("device_vo", device);

        String productId = device.getProductId();
        if (productId == null) {
            ToastUtils.showShort("未知设备");
            return;
        }

        Class activity;
        switch (productId) {
            case "MX614IV9CN":
                activity = COSensorActivity.class;
                break;

            case "TWD7BFA7UH":
                activity = SOSAlarmActivity.class;
                break;

            case "PL4552TFIJ":
                activity = GasSensorActivity.class;
                break;

            case "QA2YK67ZTS":
                activity = SmokeAlarmActivity.class;
                break;

            case "QTAIKJTRQF":
                activity = WaterLevelSensorActivity.class;
                break;

            default:
                return;
        }
        intent.setClass(UrgentPopActivity.this, activity);
        startActivity(intent);
    }

    /**
     * Stops and releases the player only while it is playing; a player that is not playing stays
     * until stopAlarmSound releases it in onDestroy.
     */
    public final void silenceAlarm() {
        keepPlaying = false;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setLooping(false);
            mediaPlayer.stop(); //停止音频的播放
            mediaPlayer.release(); //释放MediaPlayer对象
            mediaPlayer = null;
        }
    }

    public final void startAlarmSound() {
        keepPlaying = true;

        // The player and the asset manager are created only when absent.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (assetManager == null) {
            assetManager = mContext.getResources().getAssets();
        }

        try {
            // The descriptor supplies the offset and length of the mp3 inside the packaged assets,
            // so only those bytes are played; it is closed once the data source has taken them.
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("urgentAlarmSound.mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();

            // prepare blocks until the player is ready, so looping playback can start straight
            // after.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();

            //准备完毕之后会回调这个函数
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (keepPlaying) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.stop(); //停止音频的播放
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the player does not go on to
                    // call a completion listener.
                    return true;
                }
            });

        } catch (IOException e) {
            // A missing or unreadable asset only prints the trace, and the popup stays open
            // without sound.
            e.printStackTrace();
        }
    }

    public final void stopAlarmSound() {
        // Run from onDestroy. Playback is stopped only while playing, and the player is always
        // released.
        keepPlaying = false;

        // Null means silenceAlarm has already released the player, so there is nothing more to do.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(false);
                mediaPlayer.stop(); //停止音频的播放
            }
            mediaPlayer.release(); //释放MediaPlayer对象
            mediaPlayer = null;
        }
    }
}
