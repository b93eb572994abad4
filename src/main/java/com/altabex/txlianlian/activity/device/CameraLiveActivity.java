/*
 * Runs a live camera screen. The device serial is parsed from the passed device entity, and a
 * player view streams, records, captures, runs intercom and drives pan-tilt for it. A bottom nav
 * bar and two stub-inflated panels, one for playback controls and one for pan-tilt, send user
 * actions to the player. Player callbacks update the nav bar and panel icons. Device info
 * (encryption and video level) is fetched on a worker thread, and an encrypted stream opens a
 * password dialog guarded by an eight-second timer. Fields set by worker threads (device info,
 * encrypt status, video level) are also read on the UI thread.
 */
package com.altabex.txlianlian.activity.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.view.NavView;
import com.altabex.txlianlian.view.VideoPlayer;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.view.VideoPlayerListener;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraLiveActivity extends BaseActivity implements NavView.NavListener, VideoPlayerListener, View.OnClickListener {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.nav_view)
    public NavView navView;
    @BindView(R.id.vs)
    public ViewStub vs;
    @BindView(R.id.vs_yunTai)
    public ViewStub vs_yunTai;
    @BindView(R.id.video_player)
    public VideoPlayer videoPlayer;

    public int permissionRequestCode = 1;

    public DeviceEntity deviceEntity;
    public String serialNumber; // 摄像头序列号

    public View controlView;  // 控制面板
    public View ptzView;      // 云台控制面板

    public Dialog progressDialog; // 输入密码Dialog

    public CountDownTimer timeoutTimer; // 登录超时定时器

    public int encryptStatus; // 视频是否加密？
    public EZDeviceInfo deviceInfo;  //  设备信息

    public EZConstants.EZVideoLevel videoLevel; // 分辨率
    public TextView intercomButton; // 对讲按钮
    public TextView recordButton; // 录像按钮
    /**
     * Reused list: onResume clears it and adds the current product id before each query, so it
     * holds at most one id per query.
     */
    public ArrayList<String> productIds = new ArrayList<>();
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);

        // The entity must be passed under "device_vo"; every later method reads it or the serial
        // derived from it.
        deviceEntity = (DeviceEntity) arguments.get("device_vo");
        deviceEntity.getShareDevice();
        // The device id must contain a '/', and the segment after the first one is the serial; for
        // "P01/SN123" the split gives ["P01", "SN123"] and the serial is "SN123".
        String[] devices = deviceEntity.getDeviceId().split("/");
        serialNumber = devices[1];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_live;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.black);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Inflating the control panel here sets intercomButton and recordButton before any player
        // callback can update their icons.
        showControlPanel();
        reportDeviceStatement();

        // 获取音频权限
        if (!hasRecordAudioPermission()) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionRequestCode);
        }

        // Nav items stay disabled until onStreamReady enables them, so play, audio and level
        // cannot be used before a stream exists. Items 0 and 1 are icon-only (play/pause, audio),
        // item 2 shows the level and item 3 the speed.
        navView.setAllEnabled(false);
        navView.setItemIcon(0, R.mipmap.icon_pause);
        navView.setItemIcon(1, R.mipmap.icon_no_audio);
        navView.setTextVisib(0);
        navView.setTextVisib(1);
        navView.setItemText(2, getString(R.string.common_msg_flunet));
        navView.setItemText(3, "0.00kb/s");
        navView.setItemTextColor(2, getResources().getColor(R.color.blue_00));
        navView.setItemTextColor(3, getResources().getColor(R.color.blue_00));
        navView.setOnCheckedChangeListener(this);

        // 摄像头登录超时定时器
        timeoutTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // progressDialog is already set here, because the timer is started only from that
                // dialog's confirm callback.
                getProgressDialog(CameraLiveActivity.this).dismiss();
                ToastUtils.showShort(getString(R.string.tips_timeout));

                LoadingDialogManager.getInstance().dismiss();

                // If playback still has not started after the timeout, the password dialog is
                // shown again so the user can retry.
                if (null != videoPlayer && !videoPlayer.isPlayStarted()) {
                    openEncryptDialog(CameraLiveActivity.this);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a name changed in the detail screen and stored in deviceEntity
        // by onActivityResult is not overwritten here.
        tvDeviceName.setText(deviceEntity.getAliasName());
        videoPlayer.setSerialNumber(serialNumber);
        videoPlayer.setVideoPlayerListener(this);

        // 查询设备产品
        productIds.clear();
        productIds.add(deviceEntity.getProductId());
        // Device products and device info are fetched again on every resume, not only the first
        // time.
        queryDeviceProducts(productIds);

        // 获取相关数据
        loadDeviceInfo();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 退出页面要关闭对讲功能
        if (videoPlayer.getIntercom()) {
            videoPlayer.stopIntercom();
        }
        videoPlayer.release();
    }

    @Override
    @OnClick({R.id.iv_device_back, R.id.iv_device_more})
    public void onClick(View view) {
        // One handler serves two sources: the two header views bound by ButterKnife, and the panel
        // views (pan-tilt, capture, intercom, record, pan-tilt back) wired by hand in
        // showControlPanel and showPtzPanel.
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.nav_back_btn:   // 点击了云台控制面板的返回按钮
                backToControlPanel();
                break;
            case R.id.iv_device_more: {
                Intent intent = new Intent(this, CameraDetailActivity.class);
                intent.putExtra("device_vo", deviceEntity);
                intent.putExtra("SERIAL_NUMBER", serialNumber);
                // Request code 1 is matched in onActivityResult to pick up a renamed device.
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.tv_ptz: // 云台控制
                showPtzPanel();
                break;
            case R.id.ib_capture: // 截图
                capturePicture();
                break;
            case R.id.tv_intercom: // 对讲
                if (videoPlayer.getIntercom()) {
                    videoPlayer.stopIntercom();
                } else {
                    videoPlayer.startIntercom();
                }
                break;
            case R.id.tv_record: // 录像
                if (videoPlayer.getIsRecord()) {
                    videoPlayer.stopRecord();
                    LogUtil2.log("停止录像");
                } else {
                    LogUtil2.log("开始录像");
                    videoPlayer.startRecord();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscription starts before super.onCreate and ends in onDestroy before super.onDestroy,
        // so events are received for the whole created lifetime of the activity.
        EventHelper.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only this one event code is handled, by closing the screen; all other events are
        // ignored.
        if (event.getCode() == 10102) {
            finish();
        }
    }

    public void showLevelMessage(int level) {
        if (isFinishing()) return;
        // Levels map 0 to fluent, 1 to standard and 2 to HD; any other value leaves the current
        // text unchanged.
        if (level == 0) {
            navView.setItemText(2, getString(R.string.common_msg_flunet));
        } else if (level == 1) {
            navView.setItemText(2, getString(R.string.common_msg_standard));
        } else if (level == 2) {
            navView.setItemText(2, getString(R.string.common_msg_hd));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new name goes into both the label and deviceEntity. onActivityResult runs before
        // onResume, which would otherwise reset the label from the old alias.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("DEVICE_NAME");
            tvDeviceName.setText(name);
            deviceEntity.setAliasName(name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is permissionRequestCode. Sound is opened whatever the grant result is, since
        // grantResults is not checked.
        if (requestCode == 1) {
            videoPlayer.openSound();
        }
    }

    @Override
    public void onNavCheckedChanged(int navId, boolean isChecked) {
        LogUtil2.log("isChecked ==" + isChecked);
        // Checked means playing: the icon shows the play state and the player starts streaming the
        // serial; unchecked pauses.
        if (0 == navId) { // 播放／暂停
            if (isChecked) {
                navView.setItemIcon(0, R.mipmap.icon_play);
                navView.setItemChecked(navId, true);
                videoPlayer.startPlay(serialNumber);
            } else {
                navView.setItemIcon(0, R.mipmap.icon_pause);
                navView.setItemChecked(navId, false);
                videoPlayer.pausePlay();
            }
        } else if (1 == navId) { // 音频
            // For audio the meaning is inverted: checked shows the audio icon and closes sound,
            // unchecked shows the muted icon and opens sound.
            if (isChecked) {
                navView.setItemIcon(1, R.mipmap.icon_audio);
                navView.setItemChecked(navId, true);
                videoPlayer.closeSound();

            } else {
                navView.setItemIcon(1, R.mipmap.icon_no_audio);
                navView.setItemChecked(navId, false);
                videoPlayer.openSound();
            }
        } else if (2 == navId) { // 分辨率选择
            // The new level comes back through onVideoLevelChanged, which updates the label;
            // nothing changes here.
            videoPlayer.adjustVideoLevel();
        }
    }

    /**
     * 关闭控制面板
     */
    public final void hideControlPanel() {
        if (null != controlView) {
            controlView.setVisibility(View.GONE);
        }
    }

    /**
     * 返回播放控制面板
     */
    public final void backToControlPanel() {
        if (null != ptzView) {
            ptzView.setVisibility(View.GONE);
        }
        showControlPanel();
    }

    /**
     * 显示播放控制面板
     */
    public final void showControlPanel() {
        // A ViewStub can be inflated only once, so the inflated panel is cached and later calls
        // only make it visible again. Child lookups and listeners are redone each time, which has
        // no effect beyond the first.
        if (null == controlView) {
            controlView = vs.inflate();
        }
        controlView.setVisibility(View.VISIBLE);

        TextView ptzButton = controlView.findViewById(R.id.tv_ptz);
        ImageButton captureButton = controlView.findViewById(R.id.ib_capture);
        intercomButton = controlView.findViewById(R.id.tv_intercom);
        recordButton = controlView.findViewById(R.id.tv_record);

        captureButton.setOnClickListener(this);
        intercomButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        ptzButton.setOnClickListener(this);
    }

    @Override
    public void updateRecordIcon() {
        Drawable newDrawable = getResources().getDrawable(R.mipmap.play_record_icon);
        // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set to its
        // intrinsic minimum size first; without this the icon would not show.
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        recordButton.setCompoundDrawables(null, newDrawable, null, null);
    }

    @Override
    public void updateRecordIconActive() {
        Drawable newDrawable = getResources().getDrawable(R.mipmap.play_record_icon_active);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        recordButton.setCompoundDrawables(null, newDrawable, null, null);
    }

    @Override
    public void updateIntercomIcon() {
        Drawable newDrawable = getResources().getDrawable(R.mipmap.ic_intercom_active);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        intercomButton.setCompoundDrawables(null, newDrawable, null, null);
    }

    @Override
    public void updateIntercomIconActive() {
        Drawable newDrawable = getResources().getDrawable(R.mipmap.play_intercom_icon_active);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        intercomButton.setCompoundDrawables(null, newDrawable, null, null);
    }

    public void onVideoPlayerClick(View v) {

    }

    @Override
    public void onPlayFailed() {
        ToastUtils.showShort(getString(R.string.toast_play_failed));
    }

    @Override
    public void onVideoLevelChanged(int videoLevel) {
        if (isFinishing()) return;
        LogUtil2.log("level == " + videoLevel);
        // Copied to a local for the anonymous Runnable. The UI is posted to the main thread
        // because this callback may arrive on another thread.
        int finalLevel = videoLevel;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLevelMessage(finalLevel);
                // A level change also resets audio to the unmuted state: item 1 is unchecked and
                // sound is reopened, matching the unchecked meaning in onNavCheckedChanged.
                navView.setItemIcon(1, R.mipmap.icon_no_audio);
                navView.setItemChecked(1, false);
                videoPlayer.openSound();
            }
        });
    }

    @Override
    public void onStreamReady() {
        if (isFinishing()) return;
        // Until the stream is ready, all nav items are disabled; here they are enabled and item 0
        // is shown as playing.
        navView.setAllEnabled(true);
        navView.setItemIcon(0, R.mipmap.icon_play);
        navView.setItemChecked(0, true);
    }

    @Override
    public void onSpeedChanged(String speed) {
        if (TextUtils.isEmpty(speed) || isFinishing()) return;
        navView.setItemText(3, speed);
    }

    @Override
    public void onVideoError(int errorCode) {
        LogUtil2.log("videoError isEncrypt == " + errorCode);

        // Only error code 1 opens the password dialog. It is shown on the UI thread.
        if (errorCode == 1) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openEncryptDialog(CameraLiveActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onStreamStopped() {
        if (isFinishing()) return;
        navView.setItemIcon(0, R.mipmap.icon_pause);
        navView.setItemChecked(0, false);
    }

    @Override
    public void onRecordSuccess() {
        ToastUtils.showShort(getString(R.string.toast_record_success));
    }

    public final void showEncryptDialog() {
        progressDialog = LoadingDialogManager.getInstance().showInputDialog(this,
                getString(R.string.encrypt_title),
                getString(R.string.encrypt_dilog_text),
                false,
                new LoadingDialogManager.DialogCallback() {
                    @Override
                    public void onConfirm(String str) {
                        // Empty input or a missing serial makes confirm do nothing: no loading, no
                        // timer.
                        if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(str)) {
                            return;
                        }
                        LoadingDialogManager.getInstance().show(CameraLiveActivity.this);
                        //  开启定时器
                        timeoutTimer.start();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil2.log("serial_number == " + serialNumber);
                                try {
                                    // The blocking SDK call runs off the UI thread. The third
                                    // argument is true unless the device reported encryptStatus 1.
                                    boolean b = EZOpenSDK.getInstance().setDeviceEncryptStatus(serialNumber,
                                            str, encryptStatus != 1);

                                    LogUtil2.log("b == " + b);
                                    // Only on success is the timer cancelled and playback started;
                                    // on false the loading dialog is closed and the timer keeps
                                    // running.
                                    if (b) {
                                        ToastUtils.showShort(getString(R.string.tips_put_psw_success));
                                        LoadingDialogManager.getInstance().dismiss();
                                        videoPlayer.startPlay(serialNumber);
                                        timeoutTimer.cancel();
                                    } else {
                                        LoadingDialogManager.getInstance().dismiss();
                                    }
                                } catch (BaseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
    }

    /**
     * 显示云台控制面板
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showPtzPanel() {
        // The two panels share one area: the control panel is hidden and the pan-tilt panel shown;
        // backToControlPanel does the reverse.
        hideControlPanel();
        if (null == ptzView) {
            // Inflated once and cached, for the same reason as the control panel.
            ptzView = vs_yunTai.inflate();
        }
        ptzView.setVisibility(View.VISIBLE);

        ImageView backButton = ptzView.findViewById(R.id.nav_back_btn);
        ImageButton ptzUp = ptzView.findViewById(R.id.top);
        ImageButton ptzLeft = ptzView.findViewById(R.id.left);
        ImageButton ptzRight = ptzView.findViewById(R.id.right);
        ImageButton ptzDown = ptzView.findViewById(R.id.bottom);
        // The back button goes through onClick, which calls backToControlPanel.
        backButton.setOnClickListener(this);

        ptzUp.setOnTouchListener(ptzTouchListener);
        ptzLeft.setOnTouchListener(ptzTouchListener);
        ptzRight.setOnTouchListener(ptzTouchListener);
        ptzDown.setOnTouchListener(ptzTouchListener);
    }


    /**
     * ACTION_DOWN sends START and ACTION_UP or ACTION_CANCEL sends STOP for the same direction.
     * Other actions send nothing. Returning false leaves the event to the button's own
     * handling, and the button must keep the gesture for the ACTION_UP stop to reach this
     * listener.
     */
    public View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) { // 点击
                switch (v.getId()) {
                    case R.id.top:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.right:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.left:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.bottom:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { // 结束
                switch (v.getId()) {
                    case R.id.top:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.right:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.left:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.bottom:
                        videoPlayer.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                }
            }
            return false;
        }
    };


    /**
     * 截图
     */
    public final void capturePicture() {
        videoPlayer.capturePicture();
    }

    @SuppressLint("CheckResult")
    public final void reportDeviceStatement() {
        // Builds the comma-joined scope string "Update,Get,DevCtrl" sent with the serial and both
        // session tokens.
        StringBuilder builder = new StringBuilder();
        builder.append("Update").append(",");
        builder.append("Get").append(",");
        builder.append("DevCtrl");
        String wyToken = App.getInstance().getUserInfo().getSessionKey();
        String yingShiToken = App.getInstance().getYsAccessToken();
        App.getApi().statementAdd(serialNumber,
                builder.toString(),
                wyToken, yingShiToken, "1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) { }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // A failure whose message says the device does not belong to the current
                        // video account shows a non-cancelable tip asking the user to delete and
                        // re-add the device; other failures only show a toast.
                        if (msg.contains("不属于该萤石用户")) {
                            LoadingDialogManager.getInstance().showTipDialog(CameraLiveActivity.this, "", "设备授权失效，请先删除设备，再重新添加！", false);
                        } else {
                            ToastUtils.showShort(msg);
                        }
                        LogUtil2.log("msg == " + msg);
                    }
                }, new ErrorConsumer());
    }

    /**
     * 获取设备信息（加密状态和分辨率）
     */
    public final void loadDeviceInfo() {
        // Runs on a worker thread because the SDK call blocks. If the device is encrypted, the
        // password dialog is posted to the UI thread and the level lookup below continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(serialNumber);
                    // A null result ends the worker with no dialog and no level update.
                    if (null == deviceInfo) return;
                    // Stored for showEncryptDialog, which reads it to choose the SDK call's third
                    // argument.
                    encryptStatus = deviceInfo.getIsEncrypt();
                    LogUtil2.log("视频是否加密？:" + encryptStatus);
                    if (encryptStatus == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openEncryptDialog(CameraLiveActivity.this);
                            }
                        });
                    }

                    // Only the first camera in the device's list is used for the level.
                    videoLevel = deviceInfo.getCameraInfoList().get(0).getVideoLevel();
                    if (null != deviceInfo) {
                        int currentLevel = 0;
                        // FLUNET maps to 0, BALANCED to 1 and HD to 2; any other level keeps the
                        // default 0, so the label shows fluent.
                        if (videoLevel.equals(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET)) {
                            currentLevel = 0;
                        } else if (videoLevel.equals(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED)) {
                            currentLevel = 1;
                        } else if (videoLevel.equals(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD)) {
                            currentLevel = 2;
                        }
                        // Copied into a final local so the UI Runnable can read it.
                        final int shownLevel = currentLevel;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLevelMessage(shownLevel);
                            }
                        });
                        LogUtil2.log("当前分辨率 =" + currentLevel);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    LogUtil2.log("BaseException ： " + e);
                }
            }
        }).start();
    }

    /**
     *  有密码，弹出输入密码窗口
     */
    public static void openEncryptDialog(CameraLiveActivity activity) {
        // Static entry point used from anonymous callbacks and the timer; it just calls
        // showEncryptDialog on the given activity.
        activity.showEncryptDialog();
    }

    /**
     * 查询设备产品
     */
    public final void queryDeviceProducts(ArrayList<String> productIds) {
        // Only used to detect an expired login; the product data in a successful response is not
        // read.
        IoTAuth.INSTANCE.getDeviceImpl().deviceProducts(productIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                // A -1000 code with that exact message is treated as an expired token: a toast
                // asks the user to log in again, and the app's re-login flow is started from this
                // activity.
                if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) { // Token 过期
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(CameraLiveActivity.this);
                }
            }
        });
    }

    /**
     * Static accessors read or write the given activity's fields directly; each setter returns the
     * value it was passed.
     */
    public static EZDeviceInfo getDeviceInfo(CameraLiveActivity activity) {
        return activity.deviceInfo;
    }

    public static int setEncryptStatus(CameraLiveActivity activity, int encryptStatus) {
        activity.encryptStatus = encryptStatus;
        return encryptStatus;
    }

    public static CountDownTimer getTimeoutTimer(CameraLiveActivity activity) {
        return activity.timeoutTimer;
    }

    public static EZDeviceInfo setDeviceInfo(CameraLiveActivity activity, EZDeviceInfo deviceInfo) {
        activity.deviceInfo  = deviceInfo;
        return deviceInfo;
    }

    public static EZConstants.EZVideoLevel setVideoLevel(CameraLiveActivity activity, EZConstants.EZVideoLevel videoLevel) {
        activity.videoLevel = videoLevel;
        return videoLevel;
    }

    public static EZConstants.EZVideoLevel getVideoLevel(CameraLiveActivity activity) {
        return activity.videoLevel;
    }
    public static int getEncryptStatus(CameraLiveActivity activity) {
        return activity.encryptStatus;
    }

    public static String getSerialNumber(CameraLiveActivity activity) {
        return  activity.serialNumber;
    }

    public static Dialog getProgressDialog(CameraLiveActivity activity) {
        return activity.progressDialog;
    }
}
