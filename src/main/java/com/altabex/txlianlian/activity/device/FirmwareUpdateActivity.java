/*
 * Runs the firmware update screen for one device: the device and its current version come from the
 * launch arguments, and the first status query in initTopBar picks the starting layout. From there
 * the user can check for a newer version and start the update. Starting the update sends an
 * ota_update control value, then publishes the update message 1.5 s later. Once the publish
 * succeeds, a background thread calls queryFirmwareUpdateStatus about once a second. Each reply
 * stores status, percent and errMsg in shared fields and switches view visibility, until an error
 * or the finish status stops polling.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.FirmwareUpdateEnitity;
import com.altabex.txlianlian.bean.FirmwareVersionEntity;
import com.altabex.txlianlian.dialog.UpdateSuccessDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * View fields are filled by FirmwareUpdateActivity_ViewBinding when onCreate calls
 * ButterKnife.bind, and they stay null until then.
 */
public class FirmwareUpdateActivity extends BaseActivity {
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.tv_current_version) public TextView tvCurrentVersion;
    @BindView(R.id.pb_firmware_update) public ProgressBar pbFirmwareUpdate;
    @BindView(R.id.tv_version_name) public TextView tvVersionName;
    @BindView(R.id.tv_version_size) public TextView tvVersionSize;
    @BindView(R.id.tv_download_percent) public TextView tvDownloadPercent;
    @BindView(R.id.tv_download_complete) public TextView tvDownloadComplete;
    @BindView(R.id.tv_download_error) public TextView tvDownloadError;
    @BindView(R.id.tv_check_update) public TextView tvCheckUpdate;
    @BindView(R.id.tv_firmware_update) public TextView tvFirmwareUpdate;
    @BindView(R.id.tv_retry) public TextView tvRetry;
    @BindView(R.id.tv_downloading) public TextView tvDownloading;
    @BindView(R.id.tv_updating) public TextView tvUpdating;
    @BindView(R.id.ll_device_updating) public LinearLayout llDeviceUpdating;

    /**
     * productId and deviceName are copied from device in initTopBar and passed to every cloud call
     * below, so no request can be made before initTopBar has run.
     */
    public String productId;                   // 产品ID
    public String deviceName;                  // 设备名
    public DeviceEntity device;                // 设备信息
    public ArrayString deviceIds = new ArrayString();      // 设备ID集合
    public String currentVersion;              // 设备当前固件版本
    /**
     * The template takes a key and an integer, e.g. ("ota_update", 1) gives {"ota_update":1},
     * which is the control body sendOtaUpdateCommand sends.
     */
    public String controlFormat = "{\"%s\":%d}";                   // OTA升级控制数据模板

    /**
     * status, percent and errMsg are overwritten by every successful status reply, from both the
     * first query in initTopBar and each polling query, and only the latest reply's values are
     * kept.
     */
    public int status;                                     // 固件升级状态
    public int percent;                                    // 当前固件升级进度
    public String errMsg;                                  // 固件升级错误信息
    /**
     * Built on the first reply with status 6 and reused if that status is seen again, so only one
     * dialog instance exists per screen.
     */
    public UpdateSuccessDialog successDialog;

    /**
     * 自定义状态轮询线程，
     * 每1秒获取一下当前的升级状态信息
     */
    public Thread pollThread = new Thread(new StatusPoller());     // 设备固件升级状态查询线程
    /**
     * The loop sleeps before it queries, so the first poll request goes out about 1 s after start.
     * An interrupt that arrives between sleeps leaves the flag set, and the while test then ends
     * the loop.
     */
    public class StatusPoller implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    queryFirmwareUpdateStatus();
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws; setting the flag again is
                    // what lets the while test stop the loop instead of polling forever.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper util = StatusBarHelper.with(this);
        util.fitsSystemWindows(true);
        util.fitsSystemWindows(true);
        util.statusBarColor(R.color.colorPrimary);
        util.init();
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        device = (DeviceEntity) arguments.get("device_vo");
        currentVersion = arguments.getString("curVersion");
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // This relies on device already having been set by readArguments.
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        deviceIds.addValue(device.getDeviceId());
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCurrentVersion.setText("当前固件版本：" + currentVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvCheckUpdate.setVisibility(View.VISIBLE);
        // 查询当前设备的固件升级状态
        IoTAuth.INSTANCE.getDeviceImpl().describeFirmwareUpdateStatus(productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, final int reqCode) {
                Log.e("FirmwareUpdateStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // A reply that arrives after the activity has started finishing is dropped, so the
                // views of a closing screen are never touched.
                if (isFinishing()) return;
                Log.e("FirmwareUpdateStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    FirmwareUpdateEnitity entity = response.parse(FirmwareUpdateEnitity.class);
                    percent = entity.getPercent();
                    status = entity.getStatus();
                    errMsg = entity.getErrMsg();
                    switch (status) {
                        case 0:
                        case 4:
                        case 20:
                        case 5:
                            // 下载完成（4、20）或出错（0、5）
                            tvCurrentVersion.setVisibility(View.GONE);
                            tvCheckUpdate.setVisibility(View.GONE);
                            // Statuses 4 and 20 show the download as complete and start polling to
                            // wait for later statuses. Statuses 0 and 5 go on to the error layout
                            // with errMsg and a retry button, and polling is not started.
                            if (status == 4 || status == 20) {
                                tvDownloadPercent.setVisibility(View.GONE);
                                tvDownloadComplete.setVisibility(View.VISIBLE);
                                pbFirmwareUpdate.setProgress(percent);
                                pbFirmwareUpdate.setVisibility(View.VISIBLE);
                                tvUpdating.setVisibility(View.VISIBLE);
                                llDeviceUpdating.setVisibility(View.VISIBLE);
                                pollThread.start();
                                break;
                            }
                            tvDownloadError.setText(errMsg);
                            tvDownloadError.setVisibility(View.VISIBLE);
                            pbFirmwareUpdate.setProgress(percent);
                            pbFirmwareUpdate.setVisibility(View.VISIBLE);
                            tvRetry.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            // 固件下载中
                            tvCurrentVersion.setVisibility(View.GONE);
                            tvCheckUpdate.setVisibility(View.GONE);
                            tvDownloadError.setVisibility(View.GONE);
                            // Status 3 shows the target version and progress, e.g. percent 42 puts
                            // the bar at 42 and the text at "42%", then starts polling so the
                            // percentage keeps updating.
                            tvVersionName.setText(entity.getDstVersion());
                            tvVersionName.setVisibility(View.VISIBLE);
                            pbFirmwareUpdate.setProgress(percent);
                            pbFirmwareUpdate.setVisibility(View.VISIBLE);
                            tvDownloadPercent.setText(percent + "%");
                            tvDownloadPercent.setVisibility(View.VISIBLE);
                            tvDownloading.setVisibility(View.VISIBLE);
                            pollThread.start();
                            break;
                    }
                } else {
                    // 登陆过期，请重新登陆
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(FirmwareUpdateActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_check_update, R.id.tv_retry, R.id.tv_firmware_update})
    public void onClick(View view) {
        // The update and retry buttons run the same two steps: send the control command now, then
        // publish the update message after a delay.
        switch (view.getId()) {
            case R.id.tv_check_update:
                // 检查固件升级版本信息
                checkForUpdate();
                break;
            case R.id.tv_firmware_update: case R.id.tv_retry:
                // 发送OTA升级指令
                sendOtaUpdateCommand();
                // 延迟1.5s发送广播激活消息
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        publishUpdateMessage();
                        timer.cancel();
                    }
                };
                // The publish is scheduled 1500 ms after the control request is sent, without
                // waiting for its reply, so it goes out whether or not the control command
                // succeeded.
                timer.schedule(timerTask, 1500);
                break;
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
        // Interrupting ends the poll loop so no further status queries are issued. A reply already
        // in flight is dropped by its isFinishing check.
        pollThread.interrupt();
    }

    /**
     * 从云端检查当前设备最新固件升级版本状态信息
     */
    public final void checkForUpdate() {
        IoTAuth.INSTANCE.getDeviceImpl().checkFirmwareUpdate(productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, final int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("checkFirmwareUpdate", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    FirmwareVersionEntity entity = response.parse(FirmwareVersionEntity.class);
                    // A new version is reported only when dstVersion is non-empty and differs from
                    // currentVersion. E.g. current 1.0.1 and dst 1.0.2 reveal the update button,
                    // while a dst equal to the current version shows the up-to-date toast.
                    if (!"".equals(entity.getDstVersion()) && !StringUtils.equals(entity.getCurrentVersion(), entity.getDstVersion())) {
                        // 检测到设备存在最新的版本
                        ToastUtils.showShort("发现新版本");
                        tvCurrentVersion.setVisibility(View.GONE);
                        tvVersionName.setText(entity.getDstVersion());
                        tvVersionName.setVisibility(View.VISIBLE);
                        // The bar is reset to 0 because no download has begun for the new version
                        // yet.
                        pbFirmwareUpdate.setProgress(0);
                        pbFirmwareUpdate.setVisibility(View.VISIBLE);
                        tvCheckUpdate.setVisibility(View.GONE);
                        tvFirmwareUpdate.setVisibility(View.VISIBLE);
                    } else {
                        // 当前已是最新版本
                        ToastUtils.showShort("当前已是最新版本");
                    }
                } else {
                    // 登陆过期，请重新登陆
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(FirmwareUpdateActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送设备OTA升级控制命令
     */
    public final void sendOtaUpdateCommand() {
        String content = String.format(controlFormat, "ota_update", 1);
        // On success this only swaps the buttons for the downloading label. Polling is started by
        // publishUpdateMessage, not here.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, content, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlFirmwareUpdate", msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("controlFirmwareUpdate", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort("固件升级开始");
                    tvFirmwareUpdate.setVisibility(View.GONE);
                    tvRetry.setVisibility(View.GONE);
                    tvDownloading.setVisibility(View.VISIBLE);
                } else {
                    // 登陆过期，请重新登陆
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(FirmwareUpdateActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 发布固件升级消息，成功后开始轮询升级状态
     */
    public final void publishUpdateMessage() {
        // The loading dialog is dismissed in both callbacks, and on success before the isFinishing
        // check, so it closes even when the screen is going away.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().publishFirmwareUpdateMessage(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) return;
                Log.e("FirmwareUpdateMessage", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    tvFirmwareUpdate.setVisibility(View.GONE);
                    tvRetry.setVisibility(View.GONE);
                    tvDownloading.setVisibility(View.VISIBLE);
                    tvDownloadError.setVisibility(View.GONE);
                    tvDownloadPercent.setText("0%");
                    tvDownloadPercent.setVisibility(View.VISIBLE);
                    // 线程只能启动一次，重试时换一个新的轮询线程
                    if (pollThread.getState() != Thread.State.NEW) {
                        pollThread.interrupt();
                        pollThread = new Thread(new StatusPoller());
                    }
                    pollThread.start();
                } else {
                    // 登陆过期，请重新登陆
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(FirmwareUpdateActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                            tvDownloading.setVisibility(View.GONE);
                            tvFirmwareUpdate.setVisibility(View.GONE);
                            tvRetry.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询设备固件当前升级状态信息
     */
    public final void queryFirmwareUpdateStatus() {
        // The poll thread calls this about once a second. Each call sends one request, and view
        // changes happen only inside its reply callback.
        IoTAuth.INSTANCE.getDeviceImpl().describeFirmwareUpdateStatus(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("FirmwareUpdateStatus", msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("FirmwareUpdateStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    FirmwareUpdateEnitity entity = response.parse(FirmwareUpdateEnitity.class);
                    percent = entity.getPercent();
                    status = entity.getStatus();
                    errMsg = entity.getErrMsg();
                    switch (status) {
                        case 0:
                        case 4:
                        case 20:
                        case 5:
                            // Statuses 4 and 20 leave polling running so that status 6 can be seen
                            // later. Statuses 0 and 5 interrupt polling and show errMsg with the
                            // retry button, which starts a new poller through
                            // publishUpdateMessage.
                            if (status == 4 || status == 20) {
                                // 下载完成，设备升级中
                                tvDownloadPercent.setVisibility(View.GONE);
                                tvDownloadComplete.setVisibility(View.VISIBLE);
                                tvDownloading.setVisibility(View.GONE);
                                tvUpdating.setVisibility(View.VISIBLE);
                                llDeviceUpdating.setVisibility(View.VISIBLE);
                                break;
                            }
                            pollThread.interrupt();
                            tvDownloadPercent.setVisibility(View.GONE);
                            tvDownloadError.setText(errMsg);
                            tvDownloadError.setVisibility(View.VISIBLE);
                            tvDownloading.setVisibility(View.GONE);
                            tvRetry.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            // 下载中，更新固件下载百分比信息
                            pbFirmwareUpdate.setProgress(percent);
                            tvDownloadPercent.setText(percent + "%");
                            break;
                        case 6:
                            // Polling stops before the dialog is shown, so no further queries are
                            // issued once the update has finished.
                            pollThread.interrupt();
                            // 升级完成
                            if (successDialog == null) {
                                successDialog = new UpdateSuccessDialog(FirmwareUpdateActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The confirm button also finishes the activity. Any click
                                        // in the dialog dismisses it, so other buttons just close
                                        // it and leave the screen open.
                                        if (v.getId() == R.id.tv_confirm) {
                                            finish();
                                        }

                                        successDialog.dismiss();
                                    }
                                }, device.getAliasName());
                            }
                            successDialog.show();
                            break;
                    }
                } else {
                    // 登陆过期，请重新登陆
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(FirmwareUpdateActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }
}
