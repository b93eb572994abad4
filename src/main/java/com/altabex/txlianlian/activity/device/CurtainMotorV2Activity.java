/*
 * Screen that shows one curtain motor and sends it commands through the IoTAuth device API.
 * initTopBar reads identifiers from the device set in readArguments, queries online status and
 * registers a push callback, and onResume then fetches device info and current data points.
 * Position values from pushes and from queryDeviceData both go through updateCurtainView, which
 * mirrors them onto the two seek bars, the status text and two animated panel widths, while
 * runMode is kept for the detail screen. User input leaves through controlDevice as a one-key JSON
 * object. onDestroy unregisters the push callback and cancels the status timer.
 */
package com.altabex.txlianlian.activity.device;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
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

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class CurtainMotorV2Activity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_curtain_status)
    public TextView tvCurtainStatus;
    @BindView(R.id.sb_curtain_left)
    public SeekBar sbCurtainLeft;
    @BindView(R.id.sb_curtain_right)
    public SeekBar sbCurtainRight;
    @BindView(R.id.iv_curtain_open)
    public ImageView ivCurtainOpen;
    @BindView(R.id.iv_curtain_stop)
    public ImageView ivCurtainStop;
    @BindView(R.id.iv_curtain_close)
    public ImageView ivCurtainClose;

    /**
     * Holds the data-point list from the latest successful queryDeviceData; each success replaces
     * the list rather than appending to it.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();

    public DeviceEntity device;
    /**
     * Captured once from the incoming device so the share flag survives queryDeviceInfo replacing
     * device with a server copy.
     */
    public Boolean shareDevice;

    /**
     * Last non-empty RunMode seen from a push or from queryDeviceData; stays null until one
     * arrives and is forwarded to the detail screen.
     */
    public String runMode;
    /**
     * One key and one integer, e.g. String.format(controlFormat, "mode", 2) yields {"mode":2}.
     */
    public String controlFormat = "{\"%s\":%d}";
    /**
     * Overwritten by every control action; controlDevice takes the string as a parameter, so this
     * only holds the last command built.
     */
    public String controlData;

    public String familyId;

    /**
     * Filled with this device's id in initTopBar and used only when removing the push callback in
     * onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * Single-id list for queryOnlineStatus; it is cleared before the add so it holds exactly this
     * device.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();
    public ActivePushCallback activePushCallback;

    public String productId;
    public String deviceName;

    /**
     * Curtain panel images are found with findViewById in initTopBar rather than bound, and
     * updateCurtainView animates their widths.
     */
    public ImageView leftCurtainView;
    public ImageView rightCurtainView;

    /**
     * Runs 3 s with 1 s ticks: each tick keeps the status text visible and finishing hides it. It
     * is started after every position update.
     */
    public CountDownTimer statusTimer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvCurtainStatus.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            tvCurtainStatus.setVisibility(View.INVISIBLE);
        }

    };

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        // Requires a DeviceEntity under "device_vo"; if it is missing, device is null and the next
        // line throws.
        device = (DeviceEntity) extras.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_curtain_motor_v2;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar sb = ImmersionBar.with(this);
        sb.statusBarDarkFont(true);
        sb.fitsSystemWindows(true);
        sb.statusBarColor(R.color.color_status_bar_white);
        sb.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Kept for queryDeviceInfo, which sends it along with productId and deviceName.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIds.addValue(this.device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        // productId and deviceName must be set here before onResume runs, since every device API
        // call below uses them.
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        // The result only toggles the offline label.
        queryOnlineStatus(deviceIdList);

        leftCurtainView = findViewById(R.id.iv_curtain_left);
        rightCurtainView = findViewById(R.id.iv_curtain_right);

        // Registered on the shared IoTAuth instance, so it can receive pushes for other devices
        // and must filter them itself.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                // Moves handling to the main thread because the code below touches views.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) return;
                        // Drops pushes that carry no data or belong to a different device id.
                        if (payload.getData() == null || !payload.getDeviceId().equals(device.getDeviceId())) {
                            return;
                        }

                        LogUtil2.log(payload.getData());

                        try {
                            JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("power_switch");
                            String runModeCurrent = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("RunMode");
                            JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("mode");
                            String position = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("position");
                            // A push without a numeric position, e.g. one carrying only RunMode,
                            // makes parseInt throw. The throw is caught here so runMode below is
                            // still updated.
                            try {
                                int currentPosition = Integer.parseInt(position);
                                updateCurtainView(currentPosition);
                                statusTimer.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty or missing RunMode keeps the previous value.
                            if (!TextUtils.isEmpty(runModeCurrent) ){
                                runMode = runModeCurrent;
                            }

                        } catch (Exception e) {
                            // Reached when the payload is not JSON or has no params object, which
                            // makes getJSONObject return null; the whole push is then ignored.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String s, String s1) {

            }
        };
        // Paired with removeActivePushCallback in onDestroy.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);

        // The left bar shows 100 - position and the right bar shows position. Setting right to 30
        // sets left to 70, and left's listener sets right back to 30. That value is unchanged, so
        // the SeekBar fires nothing further and the loop stops. fromUser is ignored, so changes
        // from updateCurtainView are mirrored too, and only releasing a drag sends a command.
        sbCurtainLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbCurtainRight.setProgress(100-progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 要反着来的
                controlData = String.format(controlFormat, "position", 100- seekBar.getProgress());
                // The left bar at 70 sends position 30, the same command as the right bar at 30.
                // clickedId 0 leaves the button icons untouched.
                controlDevice(controlData, 0);
            }
        });

        sbCurtainRight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbCurtainLeft.setProgress(100-progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The right bar's progress already equals the position and is sent as is.
                controlData = String.format(controlFormat, "position", seekBar.getProgress());
                controlDevice(controlData, 0);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the detail screen opened from iv_device_more; when it returns RESULT_OK,
        // this screen closes as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_curtain_open, R.id.iv_curtain_stop, R.id.iv_curtain_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(CurtainMotorV2Activity.this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                // May be null if neither a push nor queryDeviceData has supplied RunMode yet.
                intent.putExtra("run_mode", runMode);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_curtain_open:
                // The cases below send open as mode 0, close as mode 1 and stop as mode 2.
                controlData = String.format(controlFormat, "mode", 0);
                LogUtil2.log("controlData : " + controlData + " | runMode = " + runMode);
                controlDevice(controlData, R.id.iv_curtain_open);
                break;
            case R.id.iv_curtain_stop:
                controlData = String.format(controlFormat, "mode", 2);
                controlDevice(controlData, R.id.iv_curtain_stop);
                break;
            case R.id.iv_curtain_close:
                controlData = String.format(controlFormat, "mode", 1);
                LogUtil2.log("controlData : " + controlData + " | runMode = " + runMode);
                controlDevice(controlData, R.id.iv_curtain_close);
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
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        // Unregistering stops pushes from reaching a finished activity's views; it uses the id
        // list filled in initTopBar.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    /**
     * Sends controlData to productId/deviceName. clickedId picks which of the three buttons shows
     * its "on" icon, and 0 changes none. A success shows a toast. Code -1000 with the
     * token-invalid message triggers reLogin, and any other -1000 message is shown as a toast.
     * Other codes and transport failures are only logged.
     */
    public final void controlDevice(String controlData, final int clickedId) {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, controlData, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                // The reply can arrive after the screen is finishing, so views are not touched
                // then.
                if (isFinishing()) return;
                LogUtil2.log("controlDevice", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.curtain_control_sent));
                    if (clickedId == R.id.iv_curtain_open) {
                        ivCurtainOpen.setImageResource(R.mipmap.ic_curtain_open_on);
                        ivCurtainStop.setImageResource(R.mipmap.ic_curtain_stop_off);
                        ivCurtainClose.setImageResource(R.mipmap.ic_curtain_close_off);
                    } else if (clickedId == R.id.iv_curtain_stop){
                        ivCurtainStop.setImageResource(R.mipmap.ic_curtain_stop_on);
                        ivCurtainOpen.setImageResource(R.mipmap.ic_curtain_open_off);
                        ivCurtainClose.setImageResource(R.mipmap.ic_curtain_close_off);
                    } else if (clickedId == R.id.iv_curtain_close){
                        ivCurtainClose.setImageResource(R.mipmap.ic_curtain_close_on);
                        ivCurtainStop.setImageResource(R.mipmap.ic_curtain_stop_off);
                        ivCurtainOpen.setImageResource(R.mipmap.ic_curtain_open_off);
                    }
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorV2Activity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches the current data points. A "position" entry updates the curtain view and restarts
     * the status timer, and a "RunMode" entry sets runMode. Each entry's parse failure is caught
     * on its own, so later entries are still read. Of the -1000 errors, only the token-invalid
     * message is acted on; others are ignored.
     */
    public final void queryDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int id) {
                if (isFinishing()) return;
                LogUtil2.log("getDeviceData success == " + JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    if (deviceDataResponse != null) {
                        deviceDataList = deviceDataResponse.parseList();
                        for (int i = 0; i < deviceDataList.size(); i++) {
                            if (deviceDataList.get(i).getId().equals("position")) {
                                try {
                                    int currentPosition = Integer.parseInt(deviceDataList.get(i).getValue());
                                    updateCurtainView(currentPosition);
                                    statusTimer.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (deviceDataList.get(i).getId().equals("RunMode")){
                                runMode = deviceDataList.get(i).getValue();
                            }
                        }
                    }
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorV2Activity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and data every time the screen comes to the foreground; relies on
        // initTopBar having set productId and deviceName.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
    }

    /**
     * Reads only the first status entry, matching the single id sent. An online value of 1 hides
     * the offline label, 0 shows it, and any other value leaves it as it is.
     */
    public final void queryOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(final BaseResponse response, int reqCode) {
                // The second isFinishing check below repeats this one.
                if (isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceStatuses = deviceOnlineResponse.getDeviceStatuses();
                    if (deviceStatuses.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.GONE);
                    } else if (deviceStatuses.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorV2Activity.this);
                    }
                }
            }
        });
    }

    /**
     * Replaces device with the server's copy, so later launches of the detail screen pass the
     * fresh entity. The title changes only when the new alias is non-empty.
     */
    public final void queryDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(final String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(final BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LogUtil2.log("success == " + JSON.toJSONString(response));
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                    if (!TextUtils.isEmpty(device.getAliasName()) && !isFinishing()) {
                        tvDeviceName.setText(device.getAliasName());
                    }
                    // The fetched entity carries no share flag from here, so it is copied over
                    // when the captured value is true.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorV2Activity.this);
                    }
                }
            }
        });
    }

    /**
     * Expects a 0 to 100 percentage. At 30, the left bar gets 70, the right bar gets 30 and the
     * status text shows 30. Both panels then animate to the same width, computed from the screen
     * width.
     */
    public final void updateCurtainView(int positionPercent) {

        sbCurtainLeft.setProgress((100 - positionPercent));
        sbCurtainRight.setProgress(positionPercent);
        tvCurtainStatus.setText("开合度： " + positionPercent + "%");

        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Integer division: a 1080 px wide screen gives 46.
        int widthCurtain = width / 23;

        // Panel width grows with the closed share, on top of a minimum width
        int startWidth = widthCurtain + width * (100 - positionPercent) / 375;
        // With width 1080 and position 40, the target is 46 + 1080*60/375 = 46 + 172 = 218 px. At
        // 100 only the 46 px base remains, and at 0 it is 46 + 288 = 334. Each animation starts
        // from the panel's current measured width.
        ValueAnimator leftAnim = ValueAnimator.ofInt(leftCurtainView.getMeasuredWidth(),
                startWidth);
        ValueAnimator rightAnim = ValueAnimator.ofInt(rightCurtainView.getMeasuredWidth(),
                startWidth);

        // Each frame writes the width into the layout params and sets them back, which makes the
        // view lay out again at the new size.
        leftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int update = (Integer)valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = leftCurtainView.getLayoutParams();
                layoutParams.width = update;
                leftCurtainView.setLayoutParams(layoutParams);
            }
        });
        rightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int update = (Integer)valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rightCurtainView.getLayoutParams();
                layoutParams.width = update;
                rightCurtainView.setLayoutParams(layoutParams);
            }
        });
        // Both panels animate for 500 ms and start together.
        leftAnim.setDuration(500).start();
        rightAnim.setDuration(500).start();
    }
}
