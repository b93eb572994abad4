/*
 * Shows one device's current temperature, humidity and battery level on two arc gauges and a
 * battery label, and keeps them up to date. The device passed in under "device_vo" supplies the
 * product id, device name and id. initTopBar then fetches device info, the latest property values
 * and online status from the IoT service, and registers a push handler that updates the same views
 * as new reports arrive. The stored progress fields link the query path and the push path, so each
 * push animation starts from whatever value was last drawn. The query callbacks and the push
 * handler return early once the activity is finishing, onResume repeats the info and data queries,
 * and onDestroy removes the push callback.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.king.view.arcseekbar.ArcSeekBar;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

public class TemperatureAndHumiditySensorActivity extends BaseActivity {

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
    @BindView(R.id.rl_temperature)
    public RelativeLayout rlTemperature;
    @BindView(R.id.arc_seek_bar_temperature)
    public ArcSeekBar arcSeekBarTemperature;
    @BindView(R.id.rl_humidity)
    public RelativeLayout rlHumidity;
    @BindView(R.id.arc_seek_bar_humidity)
    public ArcSeekBar arcSeekBarHumidity;

    /**
     * Copied from device in initTopBar and reused by queryDeviceData and onResume; they are not
     * updated when queryDeviceInfo replaces device.
     */
    public String productId;
    public DeviceEntity device;
    public String deviceName;
    /**
     * Snapshot of the launch device's share flag; it is never refreshed from the server copies
     * fetched later.
     */
    public Boolean shareDevice;
    public String familyId;
    /**
     * Last temperature drawn on the arc, in gauge units of whole degrees times 10 plus 1000, so 0℃
     * gives 1000 and "25.8" gives 25 * 10 + 1000 = 1250.
     */
    public int temperatureProgress;
    /**
     * Last humidity drawn, as the raw integer percent, e.g. 56 for "56"; push updates animate from
     * this value.
     */
    public int humidityProgress;
    /**
     * Replaced by each successful queryDeviceData reply and read only by the loop there.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Holds this device's id in the SDK's ArrayString form; filled once in initTopBar and passed
     * when the push callback is removed in onDestroy.
     */
    public ArrayString deviceIdList = new ArrayString();
    public ActivePushCallback activePushCallback;
    /**
     * Plain list form of the same single id, sent with the online-status query.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    public TemperatureAndHumiditySensorActivity() {
        // 颜色值仅被解析，结果未被使用
        Color.parseColor("#00C2FF");
        Color.parseColor("#4200FF");
        Color.parseColor("#FF7A00");
        Color.parseColor("#FF2222");
        Color.parseColor("#86E2FF");
        Color.parseColor("#0080FF");
        Color.parseColor("#003CFF");
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The launching intent must carry a DeviceEntity under this key, since the next line
        // dereferences it at once; DeviceDetailActivity is launched with the same key.
        device = (DeviceEntity) arguments.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_temperature_and_humidity_sensor;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over the light f5f5f5 bar colour, with fitsSystemWindows keeping
        // the layout below the status bar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white_f5f5f5);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // familyId has to be set before queryDeviceInfo below, which sends it with the info
        // request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIdList.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // These are independent asynchronous requests; each callback updates only its own views,
        // so the replies may arrive in any order.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
        // Clearing first leaves the list holding just this one id, which queryOnlineStatus relies
        // on when it reads only the first status.
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        queryOnlineStatus(deviceIds);

        arcSeekBarTemperature.setProgressColor(Color.parseColor("#0080FF"));
        arcSeekBarHumidity.setProgressColor(Color.parseColor("#0080FF"));

        // The callback is added without a device id, so the handler filters payloads by this
        // device's id itself.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                // View updates are posted to the main thread, and the isFinishing check stops them
                // once the screen is closing.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        if (payload.getData() != null) {
                            if (payload.getDeviceId().equals(device.getDeviceId())) {
                                Log.e("getData", payload.getData());
                                // Keys are found by a substring test on the raw data text, so any
                                // payload whose data mentions "temperature" takes this branch.
                                if (payload.getData().contains("temperature")) {
                                    // Animates from the last drawn value to the new one; the float
                                    // is cut to whole degrees before scaling, so "-3.7" gives -3,
                                    // then -30 + 1000 = 970.
                                    arcSeekBarTemperature.showAnimation(temperatureProgress, ((int) Float.parseFloat(payload.getValue("temperature"))) * 10 + 1000, 1000);
                                    // A zero reading shows the text as sent, while any other value
                                    // is printed back as a float, so "23" appears as "23.0℃".
                                    if (Float.parseFloat(payload.getValue("temperature")) == 0) {
                                        arcSeekBarTemperature.setLabelText(payload.getValue("temperature") + "℃");
                                    } else {
                                        arcSeekBarTemperature.setLabelText(Float.parseFloat(payload.getValue("temperature")) + "℃");
                                    }
                                    // Stored after the animation call so that the animation above
                                    // still starts from the previous value.
                                    temperatureProgress = ((int) Float.parseFloat(payload.getValue("temperature"))) * 10 + 1000;
                                }
                                if (payload.getData().contains("humidity")) {
                                    // Humidity must be an integer string and is used directly as
                                    // the progress, e.g. "56" animates to 56.
                                    arcSeekBarHumidity.showAnimation(humidityProgress, Integer.parseInt(payload.getValue("humidity")), 1000);
                                    arcSeekBarHumidity.setLabelText(payload.getValue("humidity") + "%");
                                    humidityProgress = Integer.parseInt(payload.getValue("humidity"));
                                }
                                if (payload.getData().contains("BatPercentage")) {
                                    Log.e("payload", payload.getPayload());
                                    // A null or empty battery value dims the label to 20% alpha
                                    // and shows a dash instead of a number.
                                    if (payload.getValue("BatPercentage") != null && !payload.getValue("BatPercentage").equals("")) {
                                        int battery = Integer.parseInt(payload.getValue("BatPercentage"));
                                        tvBattery.setAlpha(1f);
                                        // Buckets are 76–100 full, 51–75 most, 26–50 a little, and
                                        // 25 or below low; a value over 100 matches none, so the
                                        // previous text and icon remain while the alpha is reset
                                        // to 1.
                                        if (battery > 75 && battery <= 100) {
                                            tvBattery.setText("电量: " + battery + "%");
                                            Drawable drawable = getResources().getDrawable(R.drawable.full_electricity);
                                            // setCompoundDrawables only draws a drawable whose
                                            // bounds are set, so each icon is sized to its
                                            // intrinsic width and height first.
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (battery <= 75 && battery > 50) {
                                            tvBattery.setText("电量: " + battery + "%");
                                            Drawable drawable = getResources().getDrawable(R.drawable.most_electricity);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (battery <= 50 && battery > 25) {
                                            tvBattery.setText("电量: " + battery + "%");
                                            Drawable drawable = getResources().getDrawable(R.drawable.a_little_electricity);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        } else if (battery <= 25) {
                                            tvBattery.setText("电量: " + battery + "%");
                                            Drawable drawable = getResources().getDrawable(R.drawable.low_electricity);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvBattery.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    } else {
                                        tvBattery.setText("电量: - ");
                                        tvBattery.setAlpha(0.2f);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // Reconnects and unknown messages are ignored, so nothing is fetched again after a
            // reconnect.
            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String type, String msg) {

            }
        };
        // Paired with removeActivePushCallback in onDestroy; until then IoTAuth holds this
        // callback.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used for DeviceDetailActivity in onClick; when that screen
        // ends with RESULT_OK this screen closes too, and any other result leaves it open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(TemperatureAndHumiditySensorActivity.this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; those fields stay null until this
        // call runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the ArrayString filled in initTopBar to identify which device the callback was
        // serving.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads device info and values each time the screen comes back to the foreground, such
        // as when the detail screen closes without RESULT_OK; online status is not queried again
        // here.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
    }

    /**
     * 获取设备信息
     *
     * @param productId  Id
     * @param dvcName Name
     */
    public final void queryDeviceInfo(String productId, String dvcName) {
        // A successful reply's data is parsed into a new DeviceEntity that replaces the device
        // field, and its alias refreshes the title.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, dvcName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    // Replaces the launch copy of the device with the server's copy, and the
                    // detail screen later receives this copy. The share flag read in
                    // readArguments is copied onto it again, but only when it is true.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    // Only a failed reply with code -1000 and the message "Token无效" is handled, by
                    // showing a login-expired toast and calling reLogin; other failed replies pass
                    // silently.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(TemperatureAndHumiditySensorActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Transport failures are only logged, and the views keep their last values.
                Log.e("getDeviceInfo", msg);
            }
        });
    }

    /**
     * 获取设备在线状态
     *
     * @param deviceIds 设备ID
     */
    public final void queryOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> list = deviceOnlineResponse.getDeviceStatuses();

                    // Only the first status is read, matching the single id sent from initTopBar;
                    // 1 hides the offline label with INVISIBLE so its layout space stays, 0 shows
                    // it, and any other value leaves it as it was.
                    if (list.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if (list.get(0).getOnline() == 0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Same expired-token handling as in queryDeviceInfo.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(TemperatureAndHumiditySensorActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }
        });
    }

    /**
     * 获取设备数据
     */
    public final void queryDeviceData() {
        // Fetches the latest stored property values and draws them with no start value, setting
        // the progress fields so later pushes animate from there.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = deviceDataResponse.parseList();
                    // Entries are matched by exact id, and entries with any other id are skipped.
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("humidity")) {
                            humidityProgress = Integer.parseInt(deviceDataList.get(i).getValue());
                            arcSeekBarHumidity.showAnimation(humidityProgress, 1000);
                            arcSeekBarHumidity.setLabelText(deviceDataList.get(i).getValue() + "%");
                        } else if (deviceDataList.get(i).getId().equals("temperature")) {
                            // Uses the same scale as the push handler, so both paths keep
                            // temperatureProgress in the same units.
                            temperatureProgress = ((int) Float.parseFloat(deviceDataList.get(i).getValue())) * 10 + 1000;
                            arcSeekBarTemperature.showAnimation(temperatureProgress, 1000);
                            // Unlike the push path, this label shows the value exactly as stored,
                            // so "23" stays "23℃".
                            arcSeekBarTemperature.setLabelText(deviceDataList.get(i).getValue() + "℃");
                        } else if (deviceDataList.get(i).getId().equals("BatPercentage")) {
                            // Same battery rules as the push handler; the value is parsed again
                            // for each bucket test.
                            if (deviceDataList.get(i).getValue() != null && !deviceDataList.get(i).getValue().equals("")) {
                                tvBattery.setAlpha(1f);
                                if (Integer.parseInt(deviceDataList.get(i).getValue()) > 75 && Integer.parseInt(deviceDataList.get(i).getValue()) <= 100) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.full_electricity);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 75 && Integer.parseInt(deviceDataList.get(i).getValue()) > 50) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.most_electricity);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 50 && Integer.parseInt(deviceDataList.get(i).getValue()) > 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.a_little_electricity);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                } else if (Integer.parseInt(deviceDataList.get(i).getValue()) <= 25) {
                                    tvBattery.setText("电量: " + deviceDataList.get(i).getValue() + "%");
                                    Drawable drawable = getResources().getDrawable(R.drawable.low_electricity);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable, null, null, null);
                                }
                            } else {
                                tvBattery.setText("电量: - ");
                                tvBattery.setAlpha(0.2f);
                            }
                        }
                    }
                } else {
                    // Same expired-token handling as in queryDeviceInfo.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(TemperatureAndHumiditySensorActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // As in the other queries, a transport failure is only logged and the gauges keep
                // their values.
                Log.e("getDeviceData", msg);
            }
        });
    }

}
