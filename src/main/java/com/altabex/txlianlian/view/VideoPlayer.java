/*
 * Wraps an EZOpenSDK live-view player in a layout that shows a camera stream on a SurfaceView. The
 * constructors inflate the layout and register this view as the surface callback, and
 * surfaceCreated then starts playback for the stored serial number and fetches device info on a
 * worker thread. Player status arrives as Messages in messageHandler, which flips playStarted,
 * shows or hides the container, opens or closes sound, calls the listener and starts a two-second
 * stream-flow poll through hideTask. setSerialNumber and setVideoPlayerListener must run before
 * the surface is created, because playback and the message branches use both without null checks.
 */
package com.altabex.txlianlian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import com.altabex.txlianlian.view.VideoPlayerListener;
import com.altabex.txlianlian.util.FileUtil;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ViewHelper;

import java.io.File;
import java.util.List;

/**
 * 现场视频播放器
 */
public class VideoPlayer extends RelativeLayout implements SurfaceHolder.Callback {

    public Context context;

    public ViewHelper viewHelper;
    /**
     * Set by setSerialNumber and read by startPlay, getDeviceIo, adjustVideoLevel, startIntercom
     * and controlPtz.
     */
    public String serialNumber;
    /**
     * A second player made only by startIntercom for voice talk, so stopIntercom needs
     * startIntercom to have run first.
     */
    public EZPlayer talkPlayer;

    /**
     * 萤石播放器
     */
    public EZPlayer player;
    /**
     * Filled by getDeviceIo on a worker thread; it stays null until that call returns, which is
     * why the 103 branch checks it and adjustVideoLevel must not run before it is set.
     */
    public EZDeviceInfo deviceInfo;

    /**
     * 是否正在对讲
     */
    public boolean intercom = false;

    /**
     * Cumulative stream-flow total from the previous sample, kept so showStreamFlow can turn the
     * running total into a per-sample difference.
     */
    public long lastStreamFlow = 0;
    /**
     * 开始录制
     */
    public boolean recording;

    /**
     * Set true on message 102 and false on 103 or 133.
     */
    public boolean playStarted;
    public VideoPlayerListener listener;

    public Handler handler = new Handler();
    /**
     * Refreshes the stream flow and re-posts itself every 2000 ms; the loop runs until release
     * removes it, and message 102 restarts it.
     */
    public Runnable hideTask;

    public SurfaceHolder surfaceHolder;

    /**
     * Bound by VideoPlayer_ViewBinding rather than by initView, like ivCameraBg below.
     */
    @BindView(R.id.tv_state)
    public TextView tvState;
    public Chronometer timer;
    public LinearLayout recordBar;
    public SurfaceView surfaceView;
    public RelativeLayout playerContainer;

    @BindView(R.id.iv_camera_bg)
    public ImageView ivCameraBg;

    /**
     * Each constructor keeps the context for later string lookups and broadcasts, then builds the
     * child views through initView.
     */
    public VideoPlayer(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the layout into this view through ViewHelper, caches the children, and registers
     * this object as the SurfaceHolder callback, so that playback begins when the surface exists.
     */
    public final void initView(Context context) {
        viewHelper = ViewHelper.create(context, R.layout.video_player, this);
        playerContainer = (RelativeLayout) viewHelper.getView(R.id.player_container);
        timer = (Chronometer) viewHelper.getView(R.id.timer);
        recordBar = (LinearLayout) viewHelper.getView(R.id.record_bar);
        surfaceView = (SurfaceView) viewHelper.getView(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        hideTask = new Runnable() {
            @Override
            public void run() {
                updateStreamFlow();
                // Posting again at the end of each run gives a steady 2 s period; every run reads
                // player.getStreamFlow, so player must already exist.
                handler.postDelayed(hideTask, 2000);
            }
        };
    }

    /**
     * Attached to both player and talkPlayer, so status from video and voice talk arrives here;
     * the message codes are compared as plain integers.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    //视频播放失败消息
                    ToastUtils.showShort(context.getString(R.string.play_fail));
                    playStarted = false;
                    if (deviceInfo != null) {
                        int isEncrypt = deviceInfo.getIsEncrypt();
                        LogUtil2.log("isEncrypt == " + isEncrypt);
                        // Hands the device's encryption flag to the listener, so the caller can
                        // react to a failed encrypted stream, then mutes the player.
                        listener.onVideoError(isEncrypt);
                        closeSound();
                    } else {
                        LogUtil2.log("获取不到设备信息");
                    }
                    break;
                case 102:
                    playerContainer.setVisibility(View.GONE);
                    //视频播放开始消息
                    updateStreamFlow();
                    if (handler != null) {
                        handler.removeCallbacks(hideTask);
                    }
                    handler.postDelayed(hideTask, 2000);
                    openSound();
                    listener.onStreamReady();
                    playStarted = true;
                    break;
                case 113:
                    //语音对讲成功消息
                    setIntercom(true);
                    break;
                case 133:
                    //视频停止成功消息
                    playStarted = false;
                    playerContainer.setVisibility(View.VISIBLE);
                    listener.onStreamStopped();
                    break;
                case 115:
                    //语音对讲停止成功消息
                    setIntercom(false);
                    break;
                // Gives one extra stream-flow sample outside the two-second timer.
                case 200:
                    updateStreamFlow();
                    break;
            }
        }
    };

    /**
     * Runs the device-info request on a new thread; deviceInfo is assigned from that thread, and a
     * BaseException leaves the previous value unchanged.
     */
    private void getDeviceIo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(serialNumber);
                    String deviceName = deviceInfo.getDeviceName();
                    LogUtil2.log("deviceName == " + deviceName);
                } catch (BaseException e) {
                    e.printStackTrace();
                    LogUtil2.log("BaseException == " + e);
                }
            }
        }).start();
    }

    public boolean getIntercom() {
        return this.intercom;
    }

    public boolean getIsRecord() {
        return recording;
    }

    public boolean isPlayStarted() {
        return playStarted;
    }

    public final void updateStreamFlow() {
        // Needs startPlay to have run, since player is only assigned there.
        long streamFlow = player.getStreamFlow();
        showStreamFlow(streamFlow);
    }

    /**
     * Stops and releases the player, then cancels the polling loop, so no later tick calls into
     * the released player.
     */
    public void release() {
        player.stopRealPlay();
        player.release();
        handler.removeCallbacks(hideTask);
    }

    public void closeSound() {
        player.closeSound();
    }

    public void openSound() {
        player.openSound();
    }

    /**
     * Reads the level of the first camera and maps it: BALANCED sends 2, FLUNET sends 1, and any
     * other level sends 0. A worker thread then calls setVideoLevel; on success it restarts the
     * stream, tells the listener from that worker thread and stores the new level in deviceInfo. A
     * BaseException is swallowed, so a failed change produces no callback.
     */
    public void adjustVideoLevel() {
        List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
        EZConstants.EZVideoLevel videoLevel = cameraInfoList.get(0).getVideoLevel();
        //fluent， 流畅，1， balanced， 均衡，2
        int levelValue = 0;
        switch (videoLevel) {
            case VIDEO_LEVEL_BALANCED:
                levelValue = 2;
                break;
            case VIDEO_LEVEL_FLUNET:
                levelValue = 1;
                break;
        }

        // Effectively final copy, needed so the anonymous Runnable can capture the value.
        int finalValue = levelValue;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean result = EZOpenSDK.getInstance().setVideoLevel(serialNumber, 1, finalValue);
                    LogUtil2.log("设置是否成功 =" + result);
                    if (result) {
                        player.stopRealPlay();
                        player.startRealPlay();
                        listener.onVideoLevelChanged(finalValue);
                        deviceInfo.getCameraInfoList().get(0).setVideoLevel(finalValue);
                    }
                } catch (BaseException e) {
                }
            }
        }).start();

    }

    public void startPlay(String serialNumber) {
        // Builds a new player on every call, and setHandler runs before startRealPlay, so start
        // and failure messages reach messageHandler.
        player = EZOpenSDK.getInstance().createPlayer(serialNumber, 1);
        player.setSurfaceHold(surfaceHolder);
        player.setHandler(messageHandler);
        player.startRealPlay();
        LogUtil2.log("开始播放视频！");
    }

    public void startRecord() {
        recording = true;
        // Setting the base to the current elapsed time makes the Chronometer count up from zero
        // for this recording.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        recordBar.setVisibility(View.VISIBLE);
        listener.updateRecordIconActive();

        String fileName = FileUtil.getRecordFilePath();
        LogUtil2.log("录制视频地址 == " + fileName);
        player.startLocalRecordWithFile(fileName);
        // The callback is registered after recording starts; onSuccess receives the file path.
        player.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
            //传输发生错误后的回调
            @Override
            public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                LogUtil2.log("onError == " + ezStreamDownloadError);
                ToastUtils.showShort(context.getString(R.string.record_file_download_error));
            }

            //拉流传输完成的回调
            @Override
            public void onSuccess(String s) {
                // The media-scanner broadcast asks Android to index the new file so gallery apps
                // can see it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(s))));
                listener.onRecordSuccess();
                File file = new File(s);
            }
        });
    }

    public void pausePlay() {
        LogUtil2.log("暂停播放视频！");
        // Only stops the live stream; the player object is kept, so release or startPlay can still
        // use it.
        player.stopRealPlay();
    }

    public void stopRecord() {
        // Undoes the UI state from startRecord before stopping the local recording in the SDK.
        recording = false;
        timer.stop();
        recordBar.setVisibility(View.GONE);
        listener.updateRecordIcon();
        player.stopLocalRecord();
    }

    public void setIntercom(boolean intercom) {
        this.intercom = intercom;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.listener = videoPlayerListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPlay(serialNumber);
        getDeviceIo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only detaches the surface; playback itself keeps running until pausePlay or release is
        // called.
        if (player != null) {
            player.setSurfaceHold(null);
        }
    }

    public void capturePicture() {
        // Takes the current frame from the player and saves it through FileUtil under the fixed
        // name passed in.
        Bitmap bitmap = player.capturePicture();
        FileUtil.saveBitmap(bitmap, "acmehome");
        listener.onCapturePicture();
    }

    public void stopIntercom() {
        // Stops voice talk on talkPlayer and clears the intercom flag, and message 115 clears it
        // again when the SDK confirms.
        talkPlayer.stopVoiceTalk();
        listener.updateIntercomIcon();
        setIntercom(false);
        LogUtil2.log("关闭对讲！");
    }

    public void startIntercom() {
        // The handler is attached after startVoiceTalk, and the flag is set at once instead of
        // waiting for message 113.
        talkPlayer = EZOpenSDK.getInstance().createPlayer(serialNumber, 1);
        talkPlayer.startVoiceTalk(true);
        talkPlayer.setHandler(messageHandler);
        listener.updateIntercomIconActive();
        setIntercom(true);
        LogUtil2.log("开启对讲！");
    }

    /**
     * Divides the change since the last sample by 1024: a previous total of 102400 and a new total
     * of 204800 give 102400, shown as "100.00 k/s ". A negative difference, which happens when the
     * counter drops, is shown as 0.
     */
    public final void showStreamFlow(long streamFlow) {
        long value = streamFlow - lastStreamFlow;
        if (value < 0) value = 0;
        float valueS = (float) value / 1024;
        // Uses the default locale, so the decimal separator can vary by device.
        @SuppressLint("DefaultLocale") String toString = String.format("%.2f k/s ", valueS);
        lastStreamFlow = streamFlow;
        listener.onSpeedChanged(toString);
    }

    /**
     * Sends the PTZ command and action for serialNumber on a new thread, with the fixed arguments
     * shown, and only logs the result or the exception.
     */
    public void controlPtz(EZConstants.EZPTZCommand ezPTZCommand, EZConstants.EZPTZAction ezPTZAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean result = EZOpenSDK.getInstance().controlPTZ(serialNumber, 1, ezPTZCommand, ezPTZAction, 1);
                    LogUtil2.log(" 控制是否成功 =" + result);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
