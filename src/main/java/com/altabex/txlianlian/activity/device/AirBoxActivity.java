/*
 * Shows one air-quality device. readArguments takes the device passed in; initTopBar fills in its
 * name, asks for its online state and registers a push callback; each onResume fetches the device
 * record and its latest readings again. Readings from the fetch and from pushes write into the
 * same text views, so whichever arrives last is shown, and each reading that is present also makes
 * its tile visible. Every network and push callback returns early once the activity is finishing,
 * and the push callback registered in initTopBar is removed in onDestroy.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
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

public class AirBoxActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_pm25)
    public TextView tvPm25;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.tv_humidity)
    public TextView tvHumidity;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.iv_pm25)
    public ImageView ivPm25;
    @BindView(R.id.iv_temperature)
    public ImageView ivTemperature;
    @BindView(R.id.iv_humidity)
    public ImageView ivHumidity;
    @BindView(R.id.unit_temperature)
    public TextView unitTemperature;
    @BindView(R.id.unit_pm25)
    public TextView unitPm25;
    @BindView(R.id.unit_humidity)
    public TextView unitHumidity;
    @BindView(R.id.tv_hcho)
    public TextView tvHcho;
    @BindView(R.id.tv_co2)
    public TextView tvCo2;
    @BindView(R.id.tv_voc)
    public TextView tvVoc;
    @BindView(R.id.tv_illumination)
    public TextView tvIllumination;
    @BindView(R.id.iv_hcho)
    public ImageView ivHcho;
    @BindView(R.id.iv_co2)
    public ImageView ivCo2;
    @BindView(R.id.iv_voc)
    public ImageView ivVoc;
    @BindView(R.id.iv_illumination)
    public ImageView ivIllumination;
    @BindView(R.id.unit_hcho)
    public TextView unitHcho;
    @BindView(R.id.unit_co2)
    public TextView unitCo2;
    @BindView(R.id.unit_voc)
    public TextView unitVoc;
    @BindView(R.id.unit_illumination)
    public TextView unitIllumination;
    @BindView(R.id.rl_temperature)
    public RelativeLayout rlTemperature;
    @BindView(R.id.rl_humidity)
    public RelativeLayout rlHumidity;
    @BindView(R.id.rl_pm25)
    public RelativeLayout rlPm25;
    @BindView(R.id.rl_hcho)
    public RelativeLayout rlHcho;
    @BindView(R.id.rl_co2)
    public RelativeLayout rlCo2;
    @BindView(R.id.rl_voc)
    public RelativeLayout rlVoc;
    @BindView(R.id.rl_illumination)
    public RelativeLayout rlIllumination;

    /**
     * Set from the "device_vo" extra and later replaced by each successful fetchDeviceInfo.
     */
    public DeviceEntity device;
    /**
     * Boxed, and unboxed in fetchDeviceInfo's success path, so a null from getShareDevice makes
     * that check throw a NullPointerException.
     */
    public Boolean shareDevice;

    /**
     * Replaced as a whole on each successful data fetch, never appended to.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();

    //初始设备ID列表
    public ArrayString deviceIds = new ArrayString();

    /**
     * Taken from the app's current family in initTopBar and sent with every device-info request.
     */
    public String familyId;
    //产品 ID
    public String productId;
    //设备 名称
    public String deviceName;
    //设备 ID 列表
    public ArrayList<String> deviceIdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_air_box;
    }

    /**
     * 读取传入的设备
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A missing extra gives a null device, and the getShareDevice call below then throws; an
        // extra of another type throws ClassCastException on this cast.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on a white status bar; fitsSystemWindows keeps the content below
        // the bar.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.color_status_bar_white);
        bar.init();

    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        //获取 家庭id
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        //获取设备集合
        deviceIds.addValue(device.getDeviceId());

        // Everything from here on reads device, so readArguments must have set it already;
        // productId and deviceName stored here are what onResume's fetches send.
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // Cleared before adding, so the online query below always sends exactly this one id, which
        // fetchOnlineStatus relies on when it reads only the first status.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());

        fetchOnlineStatus(deviceIdList);

        // Registered below and unregistered only in onDestroy; in between, every push is checked
        // against this device's id.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // The view updates run inside a MainThreadTask handed to MainThreadExecutor, and
                // the finishing check sits inside the task so it reflects the activity's state at
                // the moment the task runs.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) { //页面正在关闭
                            return;
                        }
                        payload.getData();
                        if (payload.getData() != null){
                            // Pushes for other device ids are dropped without touching the screen.
                            if (payload.getDeviceId().equals(device.getDeviceId())) {
                                try {
                                    JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("FWVersion");
                                    // Each reading is read from the payload's params object; a
                                    // missing key yields null, and setText(null) shows an empty
                                    // tile. If params itself is absent, the resulting
                                    // NullPointerException is caught below and nothing is updated.
                                    String pm25 = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("PM2_5");
                                    String humidity = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("humidity");
                                    String temperature = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("temperature");
                                    String hcho = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("CH2O");
                                    String co2 = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("CO2");
                                    String voc = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("VOC");
                                    String lux = JSON.parseObject(payload.getPayload()).getJSONObject("params")
                                            .getString("Lux");
                                    tvPm25.setText(pm25);
                                    // parseInt accepts only whole numbers. A value such as "35.5",
                                    // or a missing PM2_5, throws here; the catch below absorbs it,
                                    // and every tile after this point keeps its old value for this
                                    // push, while tvPm25 has already been set.
                                    int pm25Value = Integer.parseInt(pm25);
                                    // Bands are inclusive at the top: 35 gives 优 and 36 gives 良.
                                    // For example, 80 fails the ≤75 test, passes the ≤115 test and
                                    // shows 轻度污染; anything above 250 shows 严重污染.
                                    if (pm25Value <= 35) {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_excellent));
                                        tvStatus.setText("优");
                                    } else if (pm25Value <= 75) {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_good));
                                        tvStatus.setText("良");
                                    } else if (pm25Value <= 115) {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_light_pollution));
                                        tvStatus.setText("轻度污染");
                                    } else if (pm25Value <= 150) {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_moderate_pollution));
                                        tvStatus.setText("中度污染");
                                    } else if (pm25Value <= 250) {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_heavy_pollution));
                                        tvStatus.setText("重度污染");
                                    } else {
                                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_serious_pollution));
                                        tvStatus.setText("严重污染");
                                    }
                                    // Tiles are only ever made visible, never hidden again, so a
                                    // reading once shown stays on screen.
                                    rlPm25.setVisibility(View.VISIBLE);

                                    tvTemperature.setText(temperature);
                                    rlTemperature.setVisibility(View.VISIBLE);

                                    tvHumidity.setText(humidity);
                                    rlHumidity.setVisibility(View.VISIBLE);

                                    tvHcho.setText(hcho);
                                    rlHcho.setVisibility(View.VISIBLE);

                                    tvCo2.setText(co2);
                                    rlCo2.setVisibility(View.VISIBLE);

                                    tvVoc.setText(voc);
                                    rlVoc.setVisibility(View.VISIBLE);

                                    tvIllumination.setText(lux);
                                    rlIllumination.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }

            // Other push events are not acted on.
            @Override
            public void unknown(String s, String s1) {

            }

            @Override
            public void reconnected() {

            }
        };
        // IoTAuth.INSTANCE is a singleton, so this callback, and through it this activity, stays
        // referenced until onDestroy removes it.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_deviceBack:
                onBackPressed();
                break;
            case R.id.iv_deviceMore:
                Intent deviceDetailIntent = new Intent(this, DeviceDetailActivity.class);
                deviceDetailIntent.putExtra("device_vo", device);
                // Request code 1 is what onActivityResult checks when it decides whether to close
                // this screen.
                startActivityForResult(deviceDetailIntent, 1);
                break;
        }
    }

    /**
     * 设备详情页返回 RESULT_OK 时关闭本页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other results have no effect here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler on this activity.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in initTopBar, passing the same one-element id list that
        // was built there.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so a renamed device
        // or fresh readings appear without reopening the page. Both fetches rely on productId and
        // deviceName having been set in initTopBar.
        fetchDeviceInfo(productId, deviceName);

        fetchDeviceData();
    }

    /**
     * 获取设备数据-最新数据
     */
    public final void fetchDeviceData() {
        // Asks for the device's latest property values by productId and deviceName; on success,
        // each entry's id decides which tile it fills.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The response can arrive after the user has left the screen; the views are not
                // touched in that case.
                if (isFinishing()) { //页面正在关闭
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse dataResponse = response.parse(DeviceDataResponse.class);
                    // Ids that are absent from the new list leave their tiles exactly as they
                    // were.
                    deviceDataList = dataResponse.parseList();
                    for (int index = 0; index < deviceDataList.size(); index++) {
                        if (deviceDataList.get(index).getId().equals("PM2_5")) {
                            tvPm25.setText(deviceDataList.get(index).getValue());
                            double pm25Value;
                            try {
                                // Parsed as a double here, so decimal readings work: "80.0"
                                // becomes 80.0 and lands in the ≤115 band. A non-numeric value
                                // skips the status badge and the tile visibility for this entry,
                                // but the text set above stays.
                                pm25Value = Double.parseDouble(deviceDataList.get(index).getValue());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                continue;
                            }
                            if (pm25Value <= 35) {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_excellent));
                                tvStatus.setText("优");
                            } else if (pm25Value <= 75) {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_good));
                                tvStatus.setText("良");
                            } else if (pm25Value <= 115) {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_light_pollution));
                                tvStatus.setText("轻度污染");
                            } else if (pm25Value <= 150) {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_moderate_pollution));
                                tvStatus.setText("中度污染");
                            } else if (pm25Value <= 250) {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_heavy_pollution));
                                tvStatus.setText("重度污染");
                            } else {
                                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_aqi_serious_pollution));
                                tvStatus.setText("严重污染");
                            }
                            rlPm25.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("temperature")) { //温度
                            tvTemperature.setText(deviceDataList.get(index).getValue());
                            rlTemperature.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("humidity")) { //湿度
                            tvHumidity.setText(deviceDataList.get(index).getValue());
                            rlHumidity.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("CH2O")) { //甲醛
                            tvHcho.setText(deviceDataList.get(index).getValue());
                            rlHcho.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("CO2")) { //二氧化碳
                            tvCo2.setText(deviceDataList.get(index).getValue());
                            rlCo2.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("VOC")) { //VOC
                            tvVoc.setText(deviceDataList.get(index).getValue());
                            rlVoc.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("Lux")) { //Lux
                            tvIllumination.setText(deviceDataList.get(index).getValue());
                            rlIllumination.setVisibility(View.VISIBLE);
                        }else if (deviceDataList.get(index).getId().equals("")) { //温度
                            tvTemperature.setText(deviceDataList.get(index).getValue());
                            rlTemperature.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(AirBoxActivity.this);
                }
            }
        });
    }

    /**
     * 获取设备信息
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {

        // Refreshes the device record within the current family, so familyId must already have
        // been set by initTopBar.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(
                familyId, productId, deviceName, new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        Log.e("getDeviceInfo", msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if (isFinishing()) { //页面正在关闭
                            return;
                        }
                        Log.e("getDeviceInfo", JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            ResponseData responseData = response.parse(ResponseData.class);
                            // The server copy replaces device, and that copy is what
                            // DeviceDetailActivity receives. It does not keep the share flag, so
                            // the flag captured in readArguments is applied again below.
                            device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                            tvDeviceName.setText(device.getAliasName());
                            // Restores the flag only when the original device was shared;
                            // otherwise the server copy's own value is left unchanged.
                            if (shareDevice) {
                                device.setShareDevice(true);
                            }
                        } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                            // Same expired-login handling as in fetchDeviceData.
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AirBoxActivity.this);
                        }
                    }
                });
    }

    /**
     * Assigned in initTopBar; onDestroy passes it to removeActivePushCallback.
     */
    public ActivePushCallback activePushCallback;


    /**
     * 获取设备在线状态
     */
    public final void fetchOnlineStatus(ArrayList<String> idList) {

        // Queries the online state for the ids given, which initTopBar passes as a one-element
        // list.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(
                idList, new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        Log.e("getDeviceOnlineStatus", msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if (isFinishing()) { //页面正在关闭
                            return;
                        }
                        Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            DeviceOnlineResponse onlineResponse = response.parse(DeviceOnlineResponse.class);
                            List<DeviceOnlineEntity> deviceStatuses = onlineResponse.getDeviceStatuses();
                            // Only the first status is read, matching the single id that was sent.
                            // A value of 1 hides the offline label, 0 shows it, and any other
                            // value leaves it as it was.
                            if (deviceStatuses.get(0).getOnline() == 1) {
                                tvDeviceOffline.setVisibility(View.GONE);
                            } else if (deviceStatuses.get(0).getOnline() == 0) {
                                tvDeviceOffline.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                            // Same expired-login handling as the other fetches.
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AirBoxActivity.this);
                        }
                    }
                });
    }
}
