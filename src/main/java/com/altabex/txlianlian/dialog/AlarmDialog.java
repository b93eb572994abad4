/*
 * Shows a centered alarm popup naming the sensor kind that triggered it and the time, and loops an
 * alarm sound from the app's assets while it is showing. The constructor stores the alarm type and
 * time before initView, which binds the views and calls updateAlarmInfo to choose the icon and
 * message. show starts playback after the window appears; dismiss clears isAlarming and stops the
 * player. The close icon and the detail link share the caller's listener.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

import com.altabex.txlianlian.util.TimeFormatUtils;

import java.io.IOException;

/**
 * 报警对话框
 */

public class AlarmDialog extends Dialog {
    /**
     * Matched by substring in updateAlarmInfo, so it must not be null.
     */
    public String alarmType;
    /**
     * Passed to TimeFormatUtils.formatTime for display.
     */
    public String alarmTime;
    public Context context;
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
     * Created lazily in startAlarmSound. dismiss sets it back to null after releasing it, so the
     * next show creates a new one.
     */
    public MediaPlayer mediaPlayer;
    public AssetManager assets;
    /**
     * Read by the prepared listener to choose between start and stop.
     */
    public boolean isAlarming;

    private void initView(View.OnClickListener listener) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_alarm, null);
        ButterKnife.bind(this, rootView);

        ivClose.setOnClickListener(listener);
        tvAlarmDetail.setOnClickListener(listener);

        setCanceledOnTouchOutside(false);
        setContentView(rootView);
        updateAlarmInfo();
    }

    /**
     * 循环播放报警声音
     */
    public final void startAlarmSound() {
        // The flag is set first so the prepared callback starts playback instead of stopping it.
        isAlarming = true;
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        if (assets == null) assets = context.getResources().getAssets();
        // The descriptor is closed when the block ends.
        try (AssetFileDescriptor fileDescriptor = assets.openFd("urgentAlarmSound.mp3")) {
            // reset returns a reused player to its idle state, so setDataSource is allowed again
            // when the dialog is shown again.
            mediaPlayer.reset();
            // The offset and length select the asset's bytes within the descriptor of the package
            // file.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // prepare is synchronous, so start can follow at once. Looping keeps the sound
            // repeating until it is stopped.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if(isAlarming){
                        mediaPlayer.start();
                    }else{
                        mediaPlayer.stop();
                    }
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the popup stays shown without
            // sound.
            e.printStackTrace();
        }
    }



    /**
     * Checks run in a fixed order and the first substring match wins, so a type containing both
     * "CO_state" and "smoke_state" shows the CO alarm. A type that matches none keeps the layout's
     * default icon and message, but the time is still set.
     */
    public final void updateAlarmInfo() {
        if (alarmType.contains("CO_state")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_co);
            tvAlarmMessage.setText("一氧化碳传感器 触发报警");
        } else if (alarmType.contains("gas_leakage")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_gas);
            tvAlarmMessage.setText("燃气传感器 触发报警");
        } else if (alarmType.contains("smoke_state")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_smoke);
            tvAlarmMessage.setText("烟雾传感器 触发报警");
        } else if (alarmType.contains("sos_state")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_sos);
            tvAlarmMessage.setText("紧急按钮 触发报警");
        } else if (alarmType.contains("water_state")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_water);
            tvAlarmMessage.setText("水浸传感器 触发报警");
        } else if (alarmType.contains("tamper")) {
            ivAlarmType.setImageResource(R.mipmap.ic_alarm_tamper);
            tvAlarmMessage.setText("门磁传感器 触发报警");
        }
        tvAlarmTime.setText(TimeFormatUtils.formatTime(alarmTime));
    }

    @Override
    public void dismiss() {
        // Cleared first so that a later prepared callback stops playback instead of starting it.
        isAlarming = false;
        // The player is stopped, released and dropped only while it is playing. A player that is
        // not playing is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setLooping(false);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }


        super.dismiss();
    }

    @Override
    public void show() {
        // super.show() runs before the sound, so the popup appears even if loading the asset
        // fails.
        super.show();
        startAlarmSound();
    }

    /**
     * The fields are assigned before initView because updateAlarmInfo reads alarmType and
     * alarmTime.
     */
    public AlarmDialog(Context context, String alarmType, String alarmTime, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.alarmType = alarmType;
        this.alarmTime = alarmTime;
        initView(listener);
    }
}
