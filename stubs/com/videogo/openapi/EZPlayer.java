// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

import java.io.File;
import java.io.IOException;

/**
 * Plays nothing: a play or talk session succeeds when the camera is online, its video is not encrypted and a
 * token is set, and the player reports that to its Handler (102 play ok, 103 play failed with the error code
 * in arg1, 400035 when the video is encrypted; 133 stopped, 113 talk started, 115 talk stopped). Stream flow counts bytes at the camera's level rate.
 */
public class EZPlayer {
    private static final int MSG_PLAY_SUCCESS = 102;
    private static final int MSG_PLAY_FAIL = 103;
    private static final int MSG_TALK_SUCCESS = 113;
    private static final int MSG_TALK_STOPPED = 115;
    private static final int MSG_STOP_SUCCESS = 133;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final EZOpenSDK sdk;
    private final String serial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;
    private boolean talking;
    private boolean soundOn;
    private long flowBase;
    private long playingSince;
    private int bytesPerSecond;
    private String recordFile;
    private EZOpenSDKListener.EZStreamDownloadCallback downloadCallback;

    EZPlayer(EZOpenSDK sdk, String serial, int cameraNo) {
        this.sdk = sdk;
        this.serial = serial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The holder is only stored until release; no video is drawn into it, unlike the real player.
     */
    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    private void send(final int what, final int arg1) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Handler h = handler;
                if (h != null) h.sendMessage(Message.obtain(h, what, arg1, 0));
            }
        });
    }

    /** 0 when the camera can stream now, else the error code. */
    private int check() {
        try {
            SimulatedCamera camera = sdk.camera(serial, true);
            if (camera.isEncrypt == 1) return 400035;
            bytesPerSecond = 32 * 1024 << Math.min(Math.max(camera.videoLevel, 0), 3);
            return 0;
        } catch (BaseException e) {
            return e.getErrorCode();
        }
    }

    public synchronized boolean startRealPlay() {
        int error = check();
        if (error != 0) {
            send(MSG_PLAY_FAIL, error);
            return false;
        }
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
        }
        send(MSG_PLAY_SUCCESS, 0);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        if (!playing) return false;
        flowBase = getStreamFlow();
        playing = false;
        if (recordFile != null) stopLocalRecord();
        send(MSG_STOP_SUCCESS, 0);
        return true;
    }

    public synchronized long getStreamFlow() {
        if (!playing) return flowBase;
        // Flow is estimated from elapsed time at the rate set by check, not counted from received
        // data: level 2 gives 32768 << 2 = 131072 bytes/s, so 2 s adds 262144.
        return flowBase + (SystemClock.uptimeMillis() - playingSince) * bytesPerSecond / 1000;
    }

    public boolean openSound() {
        soundOn = true;
        return true;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    /**
     * isPhone2Dev is ignored and no audio is carried; only talking flags change.
     */
    public synchronized boolean startVoiceTalk(boolean isPhone2Dev) {
        SimulatedCamera camera;
        try {
            camera = sdk.camera(serial, true);
        } catch (BaseException e) {
            return false;
        }
        synchronized (camera) {
            camera.talking = true;
        }
        talking = true;
        send(MSG_TALK_SUCCESS, 0);
        return true;
    }

    public synchronized boolean stopVoiceTalk() {
        if (!talking) return false;
        talking = false;
        SimulatedCamera camera = SimulatedCamera.get(serial);
        if (camera != null) {
            synchronized (camera) {
                camera.talking = false;
            }
        }
        send(MSG_TALK_STOPPED, 0);
        return true;
    }

    /** A black frame of the live view; null when not playing. */
    public synchronized Bitmap capturePicture() {
        if (!playing) return null;
        return Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
    }

    /**
     * An empty file is created and nothing is written to it, unlike the real player, which records
     * the stream.
     */
    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!playing || path == null) return false;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            return false;
        }
        recordFile = path;
        return true;
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    public synchronized boolean stopLocalRecord() {
        final String path = recordFile;
        if (path == null) return false;
        recordFile = null;
        final EZOpenSDKListener.EZStreamDownloadCallback callback = downloadCallback;
        final boolean saved = new File(path).exists();
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (saved) callback.onSuccess(path);
                    else callback.onError(EZOpenSDKListener.EZStreamDownloadError.WRITE_FILE_FAILED);
                }
            });
        }
        return true;
    }

    public synchronized boolean release() {
        if (talking) stopVoiceTalk();
        if (playing) {
            flowBase = getStreamFlow();
            playing = false;
        }
        recordFile = null;
        handler = null;
        surfaceHolder = null;
        return true;
    }
}
