/*
 * Shows one motion sensor device, with its alias, battery level, online state and latest alarm
 * state, and keeps them current. The device entity comes from the launch bundle under "device_vo".
 * initTopBar then copies its ids into fields, starts three asynchronous IoTAuth queries (device
 * info, last data points and online status), and registers a push callback for live reports about
 * the same device. Every query and push callback drops its result once the activity is finishing.
 * Query results and push reports map motionAlarm_state and BatPercentage onto the same views with
 * the same thresholds. onResume repeats the info and data queries, and onDestroy removes the push
 * callback using the id list built in initTopBar.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

public class MotionSensorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_alarm_message)
    public TextView tvAlarmMessage;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.iv_motion_sensor)
    public ImageView ivMotionSensor;
    public ImageView backButton;
    @BindView(R.id.tv_log)
    public TextView tvLog;

    /**
     * Starts as the entity passed in the launch bundle, and each successful loadDeviceInfo
     * replaces it with the server copy; the more button forwards whichever copy is current.
     */
    public DeviceEntity deviceEntity;
    /**
     * Kept in a field so that onDestroy removes the same instance that initTopBar registered.
     */
    public ActivePushCallback activePushCallback;
    /**
     * Replaced as a whole by each successful loadDeviceData rather than appended to.
     */
    public List<DeviceDataEntity> list = new ArrayList<>();
    /**
     * Holds the single device id in IoTAuth's ArrayString form; it is filled once in initTopBar
     * and is only read again when the push callback is removed.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * The same id as a plain list for the online status query; initTopBar clears it before adding,
     * so it holds exactly one entry.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Boxed value read from the launch entity; loadDeviceInfo unboxes it in an if, so it must be
     * set before any info reply arrives.
     */
    public Boolean shareDevice;
    public String familyId;
    /**
     * productId and deviceName are cached here so that onResume can query again without reading
     * the entity.
     */
    public String productId;
    public String deviceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motion_sensor;
    }

    @Override
    public void readArguments(Bundle params) {
        // The cast assumes the bundle holds a DeviceEntity under "device_vo". shareDevice is read
        // now because loadDeviceInfo later swaps deviceEntity for a server copy.
        super.readArguments(params);

        // 设备信息
        deviceEntity = (DeviceEntity) params.get("device_vo");
        shareDevice = deviceEntity.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar text on a white status bar, with the content fitted below the system
        // bars.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.color_status_bar_white);
        bar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // familyId has to be set before loadDeviceInfo, which sends it with the info request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        // This id list is used only when the push callback is unregistered in onDestroy.
        deviceIds.addValue(deviceEntity.getDeviceId());
        tvDeviceName.setText(deviceEntity.getAliasName());
        productId = deviceEntity.getProductId();
        deviceName = deviceEntity.getDeviceName();
        // 加载设备信息
        loadDeviceInfo(productId, deviceName);
        // 调用接口查询设备最后一条数据
        loadDeviceData();
        // Clearing first means a repeat call still sends exactly one id, which loadOnlineStatus
        // relies on when it reads entry 0.
        arrayList.clear();
        arrayList.add(deviceEntity.getDeviceId());
        // 查询设备在线状态
        loadOnlineStatus(arrayList);
        // Looked up by hand because the field has no @BindView.
        backButton = findViewById(R.id.iv_back_device);
        backButton.setOnClickListener(this);

        // 实时报警
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // All view updates for a push run inside this MainThreadExecutor task, which is
                // why the finishing check sits inside it.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // 已经退出，ui不用处理
                        if (isFinishing()) return;

                        // The callback is registered globally, so reports that have no data or
                        // carry another device's id are ignored.
                        if (payload.getData() != null && payload.getDeviceId().equals(deviceEntity.getDeviceId())) {
                            // 获取人体感应状态
                            if (payload.getData().contains("motionAlarm_state")) {
                                // The check is a substring test on the raw data text, so one
                                // report can update both the alarm and the battery block.
                                Log.e("payload", payload.getPayload());

                                // The timestamp comes from params.Time in the raw JSON, not from
                                // the data map. It is formatted and put in front of the alarm
                                // text.
                                String lan = JSON.parseObject(payload.getJson()).getJSONObject("params").getString("Time");
                                // Only "0" (normal icon, text cancelling the alarm) and "1" (alarm
                                // icon, text raising the alarm) change the views; any other value
                                // leaves them as they were.
                                if (payload.getValue("motionAlarm_state").equals("0")) {
                                    ivMotionSensor.setImageResource(R.mipmap.ic_motion_normal);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(lan) + " 取消警报");
                                } else if (payload.getValue("motionAlarm_state").equals("1")) {
                                    ivMotionSensor.setImageResource(R.mipmap.ic_motion_alarm);
                                    tvAlarmMessage.setText(TimeFormatUtils.formatTime(lan) + " 触发警报");
                                }
                            }

                            // 获取设备电量
                            if (payload.getData().contains("BatPercentage")) {
                                Log.e("payload", payload.getPayload());
                                // TextUtils.isEmpty treats null and "" alike, so a missing value
                                // becomes 0 without parsing; "60" gives 60.
                                int batValue = TextUtils.isEmpty(payload.getValue("BatPercentage")) ? 0 : Integer.parseInt(payload.getValue("BatPercentage"));
                                // Resets full opacity first, so a report with a value undoes the
                                // dimming left by an earlier empty report.
                                tvBattery.setAlpha(1f);
                                // An empty or missing value shows a dash at 20% opacity and keeps
                                // whatever battery icon was there.
                                if (payload.getValue("BatPercentage") == null || payload.getValue("BatPercentage").equals("")) {
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha(0.2f);
                                } else if (batValue > 75 && batValue <= 100) {
                                    tvBattery.setText("电量: " + batValue + "%");
                                    // 获取drawableLeft
                                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_full);
                                    // 必须设置图片大小，否则不显示
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                            drawableLeft.getIntrinsicHeight());
                                    // 设置drawableLeft
                                    tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                                } else if (batValue <= 75 && batValue > 50) {
                                    tvBattery.setText("电量: " + batValue + "%");
                                    // 获取drawableLeft
                                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_high);
                                    // 必须设置图片大小，否则不显示
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                            drawableLeft.getIntrinsicHeight());
                                    // 设置drawableLeft
                                    tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                                } else if (batValue <= 50 && batValue > 25) {
                                    tvBattery.setText("电量: " + batValue + "%");
                                    // 获取drawableLeft
                                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_middle);
                                    // 必须设置图片大小，否则不显示
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                            drawableLeft.getIntrinsicHeight());
                                    // 设置drawableLeft
                                    tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                                } else if (batValue <= 25) {
                                    // A value of 0, including one that was empty, would land here,
                                    // but empty values are caught by the branch above first.
                                    tvBattery.setText("电量: " + batValue + "%");
                                    // 获取drawableLeft
                                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_low);
                                    // 必须设置图片大小，否则不显示
                                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                            drawableLeft.getIntrinsicHeight());
                                    // 设置drawableLeft
                                    tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                                }
                            }
                        }
                    }
                });
            }

            // Unknown messages and reconnects are ignored here, so after a reconnect the screen
            // waits for the next push.
            @Override
            public void unknown(String s, String s1) {

            }

            @Override
            public void reconnected() {

            }
        };
        // Registered after the queries start, so a push can update the views before or after the
        // query replies.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for the detail screen; when that
        // screen returns RESULT_OK, this one closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    @OnClick({R.id.iv_device_more, R.id.tv_log, R.id.iv_back_device})
    public void onClick(View v) {
        // During a burst of taps only the back button still goes through; the more button and the
        // log label are ignored until ClickUtils stops reporting a fast click.
        if (ClickUtils.isFastClick()) {
            if (v.getId() != R.id.iv_back_device) {
                return;
            }
        }

        // The bundle is used only by the log case; the more case sends its entity as an Intent
        // extra instead.
        Bundle bundle = new Bundle();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_device_more:
                intent = new Intent(this, DeviceDetailActivity.class);
                // Sends the current deviceEntity, which after a successful info reply is the
                // server copy with the share flag put back on.
                intent.putExtra("device_vo", deviceEntity);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_log:
                bundle.putString("productId", deviceEntity.getProductId());
                bundle.putString("deviceName", deviceEntity.getDeviceName());
                // Fixes the log screen to the motionAlarm_state field of this product and device
                // name.
                bundle.putString("fieldName", "motionAlarm_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class, bundle);
                break;
            case R.id.iv_back_device:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and @OnClick methods after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal uses the same id list and callback instance that initTopBar set up.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the info and the last data on each resume; the online status is only queried
        // from initTopBar.
        loadDeviceInfo(productId, deviceName);
        loadDeviceData();
    }

    // 加载设备信息
    public final void loadDeviceInfo(String productId, String deviceName) {
        // Sends familyId with the request, so initTopBar must have set it before this runs.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                // 已经退出，ui不用处理
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    // Replaces the whole entity with the server copy, so later reads such as the
                    // more button's extra see the server fields.
                    deviceEntity = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                    // The alias is only overwritten when the server sends a non-empty one, so
                    // otherwise the name from the launch entity stays.
                    if (tvDeviceName != null && deviceEntity != null && !TextUtils.isEmpty(deviceEntity.getAliasName())) {
                        tvDeviceName.setText(deviceEntity.getAliasName());
                    }
                    // Puts the share flag from the launch entity back onto the new entity; it is
                    // only ever set to true here, never cleared.
                    if (shareDevice) {
                        deviceEntity.setShareDevice(true);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    //当Token过期时的处理
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    // Only code -1000 with the exact message "Token无效" leads to a toast and
                    // re-login; any other failed response is dropped without a log.
                    App.getInstance().reLogin(MotionSensorActivity.this);
                }
            }
        });
    }

    // 查询设备最后一条数据
    public final void loadDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void success(BaseResponse response, int reqCode) {
                // 已经退出，ui不用处理
                if (isFinishing()) return;
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse data = response.parse(DeviceDataResponse.class);
                    // Every entry is checked, and entries whose id is neither motionAlarm_state
                    // nor BatPercentage are skipped.
                    list = data.parseList();
                    for (int position = 0; position < list.size(); position++) {
                        if (list.get(position).getId().equals("motionAlarm_state")) {
                            // 获取人体感应状态
                            String onLine;
                            // As with pushes, only "0" and "1" change the views, but the time here
                            // is the entry's lastUpdate.
                            if (list.get(position).getValue().equals("0")) {
                                ivMotionSensor.setImageResource(R.mipmap.ic_motion_normal);
                                onLine = TimeFormatUtils.formatTime(list.get(position).getLastUpdate());
                                tvAlarmMessage.setText(onLine + " 取消警报");
                            } else if (list.get(position).getValue().equals("1")) {
                                ivMotionSensor.setImageResource(R.mipmap.ic_motion_alarm);
                                onLine = TimeFormatUtils.formatTime(list.get(position).getLastUpdate());
                                tvAlarmMessage.setText(onLine + " 触发警报");
                            }
                        }
                        else if (list.get(position).getId().equals("BatPercentage")) {
                            // 返回的数据可能会为空
                            tvBattery.setAlpha(1f);
                            // Same bands and rendering as the push path, except that the text
                            // shows the raw value string and the value is parsed again for each
                            // comparison.
                            if (list.get(position).getValue() == null || list.get(position).getValue().equals("")) {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            }
                            // 获取BatPercentage 的值, 显示电池百分比icon
                            else if (Integer.parseInt(list.get(position).getValue()) > 75 && Integer.parseInt(list.get(position).getValue()) <= 100) {
                                tvBattery.setText("电量: " + list.get(position).getValue() + "%");
                                // 获取drawableLeft
                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_full);
                                // 必须设置图片大小，否则不现实
                                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                        drawableLeft.getIntrinsicHeight());
                                // 设置drawableLeft
                                tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                            } else if (Integer.parseInt(list.get(position).getValue()) <= 75 && Integer.parseInt(list.get(position).getValue()) > 50) {
                                tvBattery.setText("电量: " + list.get(position).getValue() + "%");
                                // 获取drawableLeft
                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_high);
                                // 必须设置图片大小，否则不现实
                                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                        drawableLeft.getIntrinsicHeight());
                                // 设置drawableLeft
                                tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                            } else if (Integer.parseInt(list.get(position).getValue()) <= 50 && Integer.parseInt(list.get(position).getValue()) > 25) {
                                tvBattery.setText("电量: " + list.get(position).getValue() + "%");
                                // 获取drawableLeft
                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_middle);
                                // 必须设置图片大小，否则不现实
                                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                        drawableLeft.getIntrinsicHeight());
                                // 设置drawableLeft
                                tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                            } else if (Integer.parseInt(list.get(position).getValue()) <= 25) {
                                tvBattery.setText("电量: " + list.get(position).getValue() + "%");
                                // 获取drawableLeft
                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_battery_low);
                                // 必须设置图片大小，否则不现实
                                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                                        drawableLeft.getIntrinsicHeight());
                                // 设置drawableLeft
                                tvBattery.setCompoundDrawables(drawableLeft, null, null, null);
                            } }
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    //当Token过期时的处理
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    // The same token-expiry handling as loadDeviceInfo.
                    App.getInstance().reLogin(MotionSensorActivity.this);
                }
            }
        });
    }

    // 查询设备在线状态
    public final void loadOnlineStatus(ArrayList<String> deviceIds) {
        // initTopBar passes a list holding only this device's id.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // 已经退出，ui不用处理
                if (isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse data = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceOnline = data.getDeviceStatuses();
                    // Only entry 0 is read, since the request held one id. A status of 1 hides the
                    // offline label and 0 shows it; any other value leaves it unchanged.
                    if (deviceOnline.get(0).getOnline() == 1) {
                        // INVISIBLE keeps the label's layout space, so the views around it do not
                        // move when it toggles.
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (deviceOnline.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    //当Token过期时的处理
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(MotionSensorActivity.this);
                }
            }
        });
    }
}
