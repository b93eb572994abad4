/*
 * Shows one metering socket: its on/off state, consumption, voltage, current and power, plus
 * whether it is online. initTopBar copies ids from the launch entity, asks once for online status
 * and registers a push callback. onResume reloads the device info and property values through
 * IoTAuth's device API. Pushes and queries both write to the same views and to powerOn, which
 * toggleSwitch inverts to build its command. The queries in onResume and toggleSwitch read
 * productId, deviceName and familyId, so these must already be set by initTopBar.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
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

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.NumberUtil;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class PanelMeteringSocketActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;

    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;

    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;

    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;

    @BindView(R.id.iv_socket)
    public ImageView ivSocket;

    @BindView(R.id.tv_socket)
    public TextView tvSocket;

    @BindView(R.id.tv_elec_consumption)
    public TextView tvElecConsumption;

    @BindView(R.id.tv_voltage)
    public TextView tvVoltage;

    @BindView(R.id.tv_current)
    public TextView tvCurrent;

    @BindView(R.id.tv_power)
    public TextView tvPower;

    /**
     * Starts as the entity from the launch bundle. Each successful queryDeviceInfo replaces it
     * with a freshly parsed one, and it is handed to DeviceDetailActivity under the same
     * "device_vo" key it was read from.
     */
    public DeviceEntity device;
    /**
     * Captured once from the launch entity so the share flag can be put back onto each entity that
     * queryDeviceInfo parses later.
     */
    public Boolean shared;
    /**
     * Overwritten as a whole on each successful queryDeviceData and read only inside that
     * callback's loop.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    /**
     * Null until a push or data query reports power_switch. toggleSwitch treats null like false,
     * so a tap before any report sends 1.
     */
    public Boolean powerOn;
    public String productId;
    public String deviceName;
    public String familyId;
    /**
     * Held so onDestroy can hand the same instance back to removeActivePushCallback.
     */
    public ActivePushCallback pushCallback;
    /**
     * Holds only this device's id, added in initTopBar, and is used when removing the push
     * callback.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * Filled by String.format with a property name and an int, e.g. "power_switch" and 1 give
     * {"power_switch":1}.
     */
    public String commandFormat = "{\"%s\":%d}";
    /**
     * List form of the single device id for the online-status query. It is cleared first so a
     * repeated initTopBar does not send the id twice.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_panel_metering_socket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PanelMeteringSocketActivity_ViewBinding. Until this runs, every view field is null.
        ButterKnife.bind(this);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must carry a DeviceEntity under "device_vo"; the next line dereferences it at
        // once.
        device = (DeviceEntity)bundle.get("device_vo");
        shared = device.getShareDevice();
    }
    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Kept for queryDeviceInfo, which sends it with every info request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        productId = device.getProductId();
        deviceName = device.getDeviceName();

        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());

        // Online status is fetched only here and is not refreshed in onResume.
        queryOnlineStatus(deviceIdList);

        pushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                // The push handler moves its work to the main thread through MainThreadExecutor
                // before touching any view.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // Drops the push if the activity is already closing, so no views are
                        // updated on a screen that is being torn down.
                        if(isFinishing()) return;
                        if(payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId())) {
                            LogUtil2.log("HF_IOT", payload.getData() + "=======IOT=======" + payload.getPayload() + " ======" + payload.getJson());

                            try {
                                // All five properties are read before any view changes. If the
                                // payload lacks a params object, the chained getString throws, the
                                // catch below handles it, and the screen stays unchanged. A single
                                // missing key only yields null, which the checks below skip.
                                String powerSwitch = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("power_switch");
                                String Consumption = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Consumption");
                                String Voltage = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Voltage");
                                String Current = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("Current");
                                String ActivePower = JSON.parseObject(payload.getPayload()).getJSONObject("params").getString("ActivePower");

                                // Only the exact string "0" counts as off; any other present value,
                                // including "2", is shown as on. powerOn mirrors this so the next
                                // tap sends the opposite state. An absent value keeps the current state.
                                if("0".equals(powerSwitch)) {
                                    ivSocket.setImageResource(R.mipmap.socket_off);
                                    tvSocket.setText("\u5173");
                                    powerOn = false;
                                } else if(powerSwitch != null) {
                                    ivSocket.setImageResource(R.mipmap.socket_on);
                                    tvSocket.setText("\u5f00");
                                    powerOn = true;
                                }

                                // A whole value gets ".00" appended, e.g. "12" becomes "12.00".
                                // Any other value goes through NumberUtil.format. Current and
                                // ActivePower below follow the same rule.
                                if(!TextUtils.isEmpty(Consumption)) {
                                    if(NumberUtil.isWhole(Consumption)) {
                                        tvElecConsumption.setText(Consumption + ".00");
                                    } else {
                                        String format = NumberUtil.format(Consumption);
                                        tvElecConsumption.setText(format);
                                    }
                                }

                                // Voltage is shown exactly as pushed, with no decimal padding.
                                if(!TextUtils.isEmpty(Voltage)) {
                                    tvVoltage.setText(Voltage);
                                }

                                if(!TextUtils.isEmpty(Current)) {
                                    if(NumberUtil.isWhole(Current)) {
                                        tvCurrent.setText(Current + ".00");
                                    } else {
                                        String format = NumberUtil.format(Current);
                                        tvCurrent.setText(format);
                                    }
                                }

                                if(!TextUtils.isEmpty(ActivePower)) {
                                    if(NumberUtil.isWhole(ActivePower)) {
                                        tvPower.setText(ActivePower + ".00");
                                    } else {
                                        String format = NumberUtil.format(ActivePower);
                                        tvPower.setText(format);
                                    }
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
            public void unknown(String s, String s1) {

            }
        };
        // Pairs with the removal in onDestroy. Without that, the callback would keep the finished
        // activity reachable.
        IoTAuth.INSTANCE.addActivePushCallback(pushCallback);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the detail screen launch in onClick. When that screen returns
        // RESULT_OK, this panel closes too.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Back, more and socket taps all arrive here; the view id picks the branch.
     */
    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_socket})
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
            case R.id.iv_socket:
                toggleSwitch();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same callback instance that initTopBar registered, together with this
        // device's id list.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, pushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from DeviceDetailActivity, so a changed alias
        // and the latest readings are reloaded.
        queryDeviceInfo(productId, deviceName);

        queryDeviceData();
    }

    /**
     * Sends the inverted power_switch state to the device.
     */
    public final void toggleSwitch() {

        // Only Boolean.TRUE maps to 0; false and null both map to 1. For example, powerOn == true
        // builds {"power_switch":0}.
        int value;
        if(Boolean.TRUE.equals(powerOn)) {
            value = 0;
        } else {
            value = 1;
        }
        String command = String.format(commandFormat, "power_switch", value);

        // A successful response only confirms that the command was sent. The switch image is not
        // changed here and updates when a push or a later query reports the new value.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()) return;
                Log.e("controlDevice", JSON.toJSONString(response));
                if(response.isSuccess()) {
                    ToastUtils.showShort("\u6307\u4ee4\u5df2\u53d1\u51fa\uff0c\u8bf7\u7b49\u5f85\u8bbe\u5907\u54cd\u5e94");
                } else {
                    // An error counts as an expired login only when the code is -1000 and the
                    // message equals this exact text. Then a toast is shown and App.reLogin is
                    // called with this activity. Any other error code is ignored silently.
                    if(response.getCode() == -1000 && response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(PanelMeteringSocketActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Unlike the three query methods, which only log a failure, a failed control
                // request also shows a toast.
                Log.e("controlDevice", msg);
                ToastUtils.showShort("\u53d1\u9001\u6307\u4ee4\u5931\u8d25");
            }
        });

    }

    /**
     * Loads the current property values of the device.
     */
    public final void queryDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()) return;
                Log.e("getDeviceData", JSON.toJSONString(response));
                if(response.isSuccess()) {
                    // The body is parsed into DeviceDataResponse, and parseList yields one entry
                    // per property. The loop dispatches each entry by its id and ignores ids it
                    // does not know.
                    DeviceDataResponse dataResponse = response.parse(DeviceDataResponse.class);
                    deviceDataList = dataResponse.parseList();

                    for(int i = 0; i < deviceDataList.size(); i++) {
                        if(deviceDataList.get(i).getId().equals("power_switch")) {
                            // Here any value other than "0" counts as on, while the push handler
                            // leaves the state alone when the value is absent.
                            if(deviceDataList.get(i).getValue().equals("0")) {
                                ivSocket.setImageResource(R.mipmap.socket_off);
                                tvSocket.setText("\u5173");
                                powerOn = false;
                            } else {
                                ivSocket.setImageResource(R.mipmap.socket_on);
                                tvSocket.setText("\u5f00");
                                powerOn =true;
                            }
                        } else if(deviceDataList.get(i).getId().equals("Consumption")) {
                            String value = deviceDataList.get(i).getValue();
                            if(!TextUtils.isEmpty(value)) {
                                if(NumberUtil.isWhole(value)) {
                                    tvElecConsumption.setText(value + ".00");
                                } else {
                                    String format = NumberUtil.format(value);
                                    tvElecConsumption.setText(format);
                                }
                            }
                        } else if(deviceDataList.get(i).getId().equals("Voltage")) {
                            // Voltage is set with no empty check, so an empty value clears the
                            // field. This differs from the push handler, which keeps the old text.
                            tvVoltage.setText(deviceDataList.get(i).getValue());
                        } else if(deviceDataList.get(i).getId().equals("Current")) {
                            String value = deviceDataList.get(i).getValue();
                            if(!TextUtils.isEmpty(value)) {
                                if(NumberUtil.isWhole(value)) {
                                    tvCurrent.setText(value + ".00");
                                } else {
                                    String format = NumberUtil.format(value);
                                    tvCurrent.setText(format);
                                }
                            }
                        } else if(deviceDataList.get(i).getId().equals("ActivePower")) {
                            String value = deviceDataList.get(i).getValue();
                            if(!TextUtils.isEmpty(value)) {
                                if(NumberUtil.isWhole(value)) {
                                    tvPower.setText(value + ".00");
                                } else {
                                    String format = NumberUtil.format(value);
                                    tvPower.setText(format);
                                }
                            }
                        }
                    }
                } else {
                    // Same expired-login rule as in toggleSwitch: code -1000 with the matching
                    // message leads to reLogin, and other errors are ignored.
                    if(response.getCode() == -1000 && response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(PanelMeteringSocketActivity.this);
                    }
                }

            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }
        });
    }

    /**
     * Reloads the device entity and refreshes its displayed name.
     */
    public final void queryDeviceInfo(final String productId, final String deviceName) {

        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()) return;
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if(response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    // The data field is turned back into a string and parsed as a new
                    // DeviceEntity, which replaces device completely.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());

                    // The share flag is only ever set back to true, taken from the launch entity.
                    // A shared value of false leaves whatever the server entity carries.
                    if(shared) {
                        device.setShareDevice(true);
                    }
                } else {
                    if(response.getCode() == -1000 && response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(PanelMeteringSocketActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }
        });
    }

    /**
     * Reads only the first status entry from the response. An online value of 1 hides the offline
     * label, 0 shows it, and any other value leaves the label as it is.
     */
    public final void queryOnlineStatus(ArrayList<String> deviceIdList) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if(response.isSuccess()) {
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceOnlineEntity = deviceOnlineResponse.getDeviceStatuses();
                    if(deviceOnlineEntity.get(0).getOnline() == 1) {
                        // INVISIBLE keeps the label's layout space, so the surrounding views do
                        // not shift when the status changes.
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                    } else if(deviceOnlineEntity.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(response.getCode() == -1000 && response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(PanelMeteringSocketActivity.this);
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }
        });
    }

}
