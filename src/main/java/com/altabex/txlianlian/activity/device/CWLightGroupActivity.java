/*
 * Shows and controls a light with a power switch, a brightness slider and a color-temperature
 * slider, talking to the IoT service through IoTAuth. readArguments takes the DeviceEntity from
 * the extras. initTopBar then shows its name, queries online status, sets the color-temperature
 * slider range by product id, attaches slider listeners and registers a push callback. Every
 * onResume refreshes device info and current property values. User actions become JSON strings
 * such as {"power_switch":1} sent by sendControlCommand. The powerState field, updated by both the
 * data query and report pushes, decides which value the next switch tap sends; onDestroy
 * unregisters the push callback.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LogUtil2;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class CWLightGroupActivity extends BaseActivity {

    @BindView(R.id.iv_cw_light)
    public ImageView ivCwLight;
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.sb_color_temp)
    public SeekBar sbColorTemp;
    @BindView(R.id.sb_luminance)
    public SeekBar sbLuminance;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_luminance)
    public TextView tvLuminance;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * Copied from the incoming device; when true, queryDeviceInfo sets it again on the refreshed
     * device entity it parses.
     */
    public Boolean shareDevice;
    public DeviceEntity device; // 设备信息
    public String familyId;
    /**
     * Holds just this device's id; cleared and refilled in initTopBar before the online-status
     * query.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Last known switch state; stays false until a query or push says otherwise, so a tap before
     * any data arrives sends power_switch 1.
     */
    public Boolean powerState = false;
    public int brightness;
    public int colorTemp;
    /**
     * Filled with a property name and an int value, e.g. format(commandTemplate, "brightness", 40)
     * gives {"brightness":40}; %d needs an integer argument.
     */
    public String commandTemplate = "{\"%s\":%d}";
    /**
     * Gets this device's id in initTopBar and is passed to removeActivePushCallback in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    public String productId;
    public String deviceName;
    public ActivePushCallback activePushCallback;
    /**
     * Filled in readArguments with five references to the same device object.
     */
    public List<DeviceEntity> deviceList = new ArrayList<>();
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Requires the "device_vo" extra to hold a DeviceEntity; every later step reads fields
        // from it.
        device = (DeviceEntity) bundle.get("device_vo");
        // Adds the same object five times, not five copies.
        for (int i = 0; i < 5; i++) {
            deviceList.add(device);
        }
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.transparentStatusBar();
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Stored for queryDeviceInfo, which sends it along with productId and deviceName.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());//设置智能灯名字
        productId = device.getProductId();
        LogUtil2.log("productId == " + productId);
        deviceName = device.getDeviceName();
        // Clear-then-add leaves exactly one id, matching queryOnlineStatus, which reads only the
        // first status returned.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        //获取设备在线状态并显示
        queryOnlineStatus(deviceIdList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);

        // Sets the slider range per product; other products keep the SeekBar's default max. With
        // the offsets used when sending, the first pair sends 1000..10000, the second pair
        // 3003..6493, and 8ZAMWDP5WQ sends 1000..7756.
        if (productId.equals("D5T8H45N9J") || productId.equals("6VBZ2PYY07")) {
            sbColorTemp.setMax(9000);
        } else if (productId.equals("GU884PAR3M") || productId.equals("YY79GPGH6Y")) {
            sbColorTemp.setMax(3490);
        } else if (productId.equals("8ZAMWDP5WQ")) {
            sbColorTemp.setMax(6756);
        }
        bindSeekBarListeners();

        // Push handler: UI work is moved onto the main thread through MainThreadExecutor, and it
        // is skipped once the activity is finishing.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        // Acts only on "report" messages for the current device's id, and reads
                        // only power_switch from them. Brightness and color_temp in a report are
                        // not applied here.
                        if (payload.getData() != null && payload.getPayload().contains("\"method\":\"report\"") &&
                                payload.getDeviceId().equals(CWLightGroupActivity.this.device.getDeviceId())) {
                            LogUtil2.log(payload.getData() + "=======IOT=======" + payload.getPayload() + " ======" + payload.getJson());
                            try {
                                JSONObject jsonPayload = JSON.parseObject(payload.getPayload());
                                JSONObject params = jsonPayload.getJSONObject("params");
                                String power_switch = params.getString("power_switch");
                                // A report without power_switch makes params.getString return
                                // null, and the resulting exception is caught and printed below.
                                // Values other than "0" and "1" leave the state unchanged.
                                if (power_switch.equals("0")) {
                                    ivCwLight.setImageResource(R.mipmap.bt_switch_off);
                                    tvStatus.setText("关");
                                    powerState = false;
                                } else if (power_switch.equals("1")) {
                                    ivCwLight.setImageResource(R.mipmap.bt_switch_on);
                                    tvStatus.setText("开");
                                    powerState = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String topic, String message) {
            }
        };

        // Registered here and removed in onDestroy, so pushes reach this screen for its whole
        // lifetime.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from iv_device_more; if it returns RESULT_OK,
        // this screen closes too.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_cw_light})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_cw_light:
                // Sends the opposite of powerState but does not change the icon itself. The new
                // state shows once a report push or the next data query arrives.
                int switchValue = powerState ? 0 : 1;
                String command = String.format(commandTemplate, "power_switch", switchValue);
                sendControlCommand(command);
                break;
        }
    }

    /**
     * 根据设备获取设备信息
     */
    public final void queryDeviceInfo(String productId, String deviceName) {
        // A response that is not a success with code -1000 and message "Token无效" forces a
        // re-login; any other failure just returns. On success the device field is replaced by the
        // parsed entity.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightGroupActivity.this);
                    }
                    return;
                }
                ResponseData data = response.parse(ResponseData.class);
                // The push callback compares report ids against this replaced device from now on.
                device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                tvDeviceName.setText(device.getAliasName());//设置智能灯名字
                if (shareDevice) {
                    device.setShareDevice(true);
                }

            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }
        });
    }

    /**
     * 获取设备在线状态
     */
    public final void queryOnlineStatus(final ArrayList<String> deviceIdList) {
        // Uses the same token-expiry handling as the other queries, then shows or hides the
        // offline label.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightGroupActivity.this);
                    }
                    return;
                }
                DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                List<DeviceOnlineEntity> deviceStatuses = deviceOnlineResponse.getDeviceStatuses();
                //----0离线  1在线------
                DeviceOnlineEntity deviceOnlineEntity = deviceStatuses.get(0);
                if (deviceOnlineEntity.getOnline() == 1) {
                    tvDeviceOffline.setVisibility(View.GONE);
                } else if (deviceOnlineEntity.getOnline() == 0) {
                    tvDeviceOffline.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }
        });
    }


    /**
     * 查询智能灯所有属性
     */
    public final void queryDeviceData() {
        // Fetches all current property values for productId and deviceName, both set in
        // initTopBar, and applies each one by matching its id.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int requestCode) {
                if (isFinishing()) {
                    return;
                }
                LogUtil2.log("getDeviceData success ==" + JSON.toJSONString(response));
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightGroupActivity.this);
                    }
                    return;
                }
                DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);
                deviceDataList = deviceDataResponse.parseList();
                for (int i = 0; i < deviceDataList.size(); i++) {

                    if (deviceDataList.get(i).getId().equals("power_switch")) {
                        //开关  0关闭  1开启
                        if (deviceDataList.get(i).getValue().equals("0")) {
                            ivCwLight.setImageResource(R.mipmap.bt_switch_off);
                            tvStatus.setText("关");
                            powerState = false;
                        } else if (deviceDataList.get(i).getValue().equals("1")) {
                            ivCwLight.setImageResource(R.mipmap.bt_switch_on);
                            tvStatus.setText("开");
                            powerState = true;
                        }
                    } else if (deviceDataList.get(i).getId().equals("brightness")) {
                        //亮度
                        brightness = Integer.parseInt(deviceDataList.get(i).getValue());
                        tvLuminance.setText("亮度 " + deviceDataList.get(i).getValue() + "%");
                        sbLuminance.setProgress(brightness);
                    } else if (deviceDataList.get(i).getId().equals("color_temp")) {
                        //色温
                        colorTemp = Integer.parseInt(deviceDataList.get(i).getValue());
                        // Reverses the offset added when sending. A stored 4000 becomes progress
                        // 3000 with the 1000 offset, and a stored 4003 becomes progress 1000 with
                        // the 3003 offset. Other products leave the slider untouched.
                        if(productId.equals("D5T8H45N9J") || productId.equals("6VBZ2PYY07") || productId.equals("8ZAMWDP5WQ")){

                            sbColorTemp.setProgress(colorTemp - 1000);
                        }else if(productId.equals("GU884PAR3M") || productId.equals("YY79GPGH6Y")){

                            sbColorTemp.setProgress(colorTemp - 3003);
                        }

                    }

                }

            }

            @Override
            public void fail(String msg, int requestCode) {
                Log.e("getDeviceData", msg);
            }
        });
    }

    public final void bindSeekBarListeners() {
        sbLuminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the thumb only during a drag; queryDeviceData sets the label
                // itself when it moves the slider programmatically.
                if (fromUser) {
                    tvLuminance.setText("亮度 " + progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only on release, so a whole drag produces one command with the final
                // value, e.g. progress 75 gives {"brightness":75}.
                String command = String.format(commandTemplate, "brightness", seekBar.getProgress());
                sendControlCommand(command);
            }
        });

        sbColorTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String command = null;
                // Adds back the product's offset, e.g. progress 2000 sends 3000 for the first
                // group or 5003 for the second. Products in neither list leave command null and
                // send nothing.
                if (productId.equals("D5T8H45N9J") || productId.equals("6VBZ2PYY07") || productId.equals("8ZAMWDP5WQ")) {
                    command = String.format(commandTemplate, "color_temp", seekBar.getProgress() + 1000);
                } else if (productId.equals("GU884PAR3M") || productId.equals("YY79GPGH6Y")) {
                    command = String.format(commandTemplate, "color_temp", seekBar.getProgress() + 3003);
                }
                if (command == null) {
                    return;
                }
                sendControlCommand(command);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Success only shows a toast; the actual state comes back later by push or query. On failure
     * with code -1000, an expired token forces a re-login and any other message is shown, while
     * other failure codes stay silent.
     */
    public final void sendControlCommand(String data) {
        LogUtil2.log("下发的控制指令 controlDevice===" + data);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, data, new MyCallback() {
            @Override
            public void success(BaseResponse response, int requestCode) {
                if (isFinishing()) {
                    return;
                }
                LogUtil2.log("controlDevice success == " + JSON.toJSONString(response));
                if (!response.isSuccess()) {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(CWLightGroupActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }

                    }
                    return;
                }
                ToastUtils.showShort("指令已发出，请等待设备响应");

            }

            @Override
            public void fail(String msg, int requestCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields and the @OnClick handler from the current content view; those
        // fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cw_group_light;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除注册的推送监听
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs both queries on every resume, including the first. They rely on productId and
        // deviceName having been set in initTopBar.
        queryDeviceInfo(productId, deviceName);
        queryDeviceData();
    }
}
