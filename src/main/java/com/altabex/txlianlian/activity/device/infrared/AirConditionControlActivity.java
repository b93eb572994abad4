/*
 * Drives an infrared air-conditioner remote screen. Button taps change local state (power, mode,
 * wind speed, swing, temperature) and compose a state string. That string is looked up in the
 * parsed remote-code JSON to get a raw infrared code, which is sent to the device through IoTAuth
 * or, in scene-creation mode, only recorded. The remote-code JSON comes from the launch arguments,
 * or, when the screen is opened from the main list, from queryDeviceSrcCode using the rid taken
 * from the device name. Power, wind and swing UI changes apply only after a successful send (or at
 * once in scene mode), while mode and temperature labels change before sending. The delete button
 * either removes the remote and then the device, or returns the last composed payload as a scene
 * task.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.RidListBean;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.LinkedHashMap;

public class AirConditionControlActivity extends BaseActivity {
    /**
     * Remote identifier: from the main list it is the third underscore-separated part of the
     * device name, and deleteDevice reuses it to rebuild that name.
     */
    public String rid;
    public String deviceId;
    /**
     * JSON text mapping state strings to objects with a "src" code; when it contains "*", the
     * key-code templates without swing fields are used instead of the full-state ones.
     */
    public String remoteCode;
    public String uuid; //设备uuid，子设备自定义使用
    @Override
    public int getLayoutId() {
        return R.layout.activity_air_condition_control;
    }

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_switch)
    public RelativeLayout rlSwitch;
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.tv_switch_status)
    public TextView tvSwitchStatus;
    @BindView(R.id.tv_wind)
    public TextView tvWind;
    @BindView(R.id.iv_air_volume)
    public ImageView ivAirVolume;
    @BindView(R.id.iv_model)
    public ImageView ivModel;
    @BindView(R.id.tv_mode)
    public TextView tvMode;
    @BindView(R.id.tv_air_number)
    public TextView tvAirNumber;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    /**
     * When true, commands are not sent; they only update the UI and controlContent so the result
     * can be returned as a scene task.
     */
    public boolean isSceneCreate = false;
    public String nickName;
    /**
     * 0 is off and 1 is on; it is set only by showPowerOff/showPowerOn and read by the power
     * button to choose the "on" or "off" key.
     */
    public int switchState = 0;
    public boolean fromMain = false;
    public DeviceEntity device;
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        fromMain = arguments.getBoolean("is_from_main");
        // The main-list path supplies only the device, so rid is derived from its name: "A_B_R"
        // gives "R", and a name with fewer than three parts throws ArrayIndexOutOfBoundsException.
        if (fromMain) {
            device = (DeviceEntity) arguments.getSerializable("device_vo");
            String devName = device.getDeviceName();
            String[] splits = devName.split("_");
            rid = splits[2];
        } else {
            remoteCode = arguments.getString("rc_device_con");
            rid = arguments.getString("rid");
            arguments.getBoolean("control_device");
            arguments.getBoolean("is_edit");
            nickName = arguments.getString("device_nick_name");
            device = (DeviceEntity) arguments.getSerializable("device_vo");
            nickName = arguments.getString("device_nick_name");
            uuid = arguments.getString("uuid_device_con");
        }
    }
    public SceneAutoTask sceneTask;
    /**
     * Full payload of the last command composed by sendCommand; saving a scene requires it to be
     * non-empty.
     */
    public String controlContent;
    /**
     * The single %s receives the "src" code returned by getCommandSource.
     */
    public String infraredTemplate = "{\"infrared_box_send\":{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}}";

    //风速名称
    public String[] windNames = new String[]{App.getInstance().getString(R.string.soft_wind),
            App.getInstance().getString(R.string.medium_wind), App.getInstance().getString(R.string.strong_wind), App.getInstance().getString(R.string.no_wind)};
    //模式名称
    public String[] modeNames = new String[]{App.getInstance().getString(R.string.soft_wind), App.getInstance().getString(R.string.cooling_mode), App.getInstance().getString(R.string.hot_mode),
            App.getInstance().getString(R.string.dehumidification_mode), App.getInstance().getString(R.string.fan_mode)};
    //扫风名称
    public String[] swingNames = new String[]{App.getInstance().getString(R.string.soft_wind), App.getInstance().getString(R.string.up_and_down),
            App.getInstance().getString(R.string.left_and_right)};
    //温度数组
    public String[] temperatures = new String[]{"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};

    /**
     * modeIndex 0..4 pairs with modeCode a, r, h, d, w in the mode button handler and indexes
     * modeNames.
     */
    public int modeIndex = 0;
    public int swingIndex = 0;
    /**
     * windIndex 0..3 is sent as s0..s3 and is cycled by applyControl("wind").
     */
    public int windIndex = 0;
    /**
     * Swing flags are "0" or "1", sent as l0/l1 and u0/u1, and toggled only after a send succeeds.
     */
    public String leftSwing = "0";
    public String upSwing = "0";
    /**
     * Parsed form of remoteCode, built on the first lookup that finds remoteCode non-empty and
     * then reused.
     */
    public JsonObject stateJson;
    public String modeCode = "a";
    /**
     * The arrow buttons keep this at one of the temperatures entries (16..30); it starts at 26.
     */
    public String temperature = "26";

    @SuppressLint("CheckResult")
    public final void loadRemoteCode(String rid) {
        // Both callbacks dismiss this loading dialog; on success the fetched command set and
        // device id replace the fields.
        LoadingDialogManager.getInstance().show(this);
        String accessToken = App.getInstance().getUserInfo().getSessionKey();
        App.getApi().queryDeviceSrcCode(rid, accessToken).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<RidListBean>() {
            @Override
            public void onSuccess(RidListBean ridListBean) {
                LoadingDialogManager.getInstance().dismiss();
                // Until this arrives, stateJson stays null and every lookup returns "", so
                // sendCommand shows the invalid-key toast.
                remoteCode = ridListBean.getRccommand();
                deviceId = ridListBean.getDeviceid();
            }

            @Override
            public void onFailed(int status, String failReason) {
                super.onFailed(status, failReason);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(failReason);
            }
        });

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.transparent);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // In scene creation the delete button becomes a finish button that saves the task.
        if (isSceneCreate){
            tvDelete.setText(getString(R.string.sure_finish));
        }

        tvTitle.setText(nickName);

        String windStr = mContext.getString(R.string.wind_main) + windNames[windIndex];
        String modeStr = mContext.getString(R.string.mode_wind_) + modeNames[modeIndex];
        tvMode.setText(modeStr);
        tvWind.setText(windStr);

        // Only the main-list path lacks remoteCode in its arguments, so only that path fetches it
        // here.
        if (fromMain&&!TextUtils.isEmpty(rid)){
            loadRemoteCode(rid);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @OnClick({R.id.iv_back, R.id.rl_switch, R.id.tv_delete, R.id.iv_model,
            R.id.ll_wind, R.id.tv_left_swing, R.id.tv_up_swing,
            R.id.iv_temp_up, R.id.iv_temp_down})
    public void onViewClicked(View view) {
        // Drops taps that ClickUtils reports as too fast.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_switch:
                // The key follows the current power state; switchState flips only after a
                // successful send (or in scene mode), so after a failed send the next tap uses the
                // same key.
                if (switchState == 0) {
                    sendCommand(getCommandSource("on"), "on");
                } else {
                    sendCommand(getCommandSource("off"), "off");
                }
                break;

            case R.id.ll_wind:
                // Sends with the current windIndex; applyControl("wind") advances it only
                // afterwards, so the code sent is for the speed shown before the tap.
                sendTemperatureCommand("wind");
                break;

            case R.id.iv_model:
                // Cycles a→r→h→d→w→a; the icon and label change before sending, whatever the send
                // result.
                if (modeIndex == 0) {
                    modeIndex = 1;
                    modeCode = "r";
                    ivModel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.r));
                } else if (modeIndex == 1) {
                    modeIndex = 2;
                    modeCode = "h";
                    ivModel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h));
                } else if (modeIndex == 2) {
                    modeIndex = 3;
                    modeCode = "d";
                    ivModel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.d));
                } else if (modeIndex == 3) {
                    modeIndex = 4;
                    modeCode = "w";
                    ivModel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.w));
                } else if (modeIndex == 4) {
                    modeIndex = 0;
                    modeCode = "a";
                    ivModel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.a));
                }
                String modeStr = mContext.getString(R.string.mode_wind_) + modeNames[modeIndex];
                tvMode.setText(modeStr);
                sendModeCommand(modeCode);
                break;

            case R.id.tv_left_swing:
                // Swing labels are written to tvMode, the same view the mode button writes.
                swingIndex = 2;
                String swingModeStr = mContext.getString(R.string.swing_mode) + swingNames[swingIndex];
                tvMode.setText(swingModeStr);
                // As with wind, the key uses the current leftSwing, and the flag toggles after
                // success.
                sendDirectionCommand("leftDir");
                break;

            case R.id.tv_up_swing:
                swingIndex = 1;
                String upSwingModeStr = mContext.getString(R.string.swing_mode) + swingNames[swingIndex];
                tvMode.setText(upSwingModeStr);
                sendDirectionCommand("upDir");
                break;

            case R.id.iv_temp_up:
                // In mode "a" the arrows only show a tip; sendModeCommand also sends "a" through a
                // template without a temperature argument.
                if (TextUtils.equals("a", modeCode)) {
                    ToastUtils.showLong(mContext.getString(R.string.mode_tip));
                    return;
                }
                // Finds the displayed value in temperatures and steps one entry: "26" is index 10,
                // so "27" is set and sent. At "30", or with an unlisted value, nothing is sent.
                for (int i = 0; i < temperatures.length; i++) {
                    if (tvAirNumber.getText().toString().trim().equals(temperatures[i])) {
                        if (i != temperatures.length - 1) {
                            temperature = temperatures[i + 1];
                            tvAirNumber.setText(temperature);
                            sendTemperatureCommand("");
                            break;
                        }
                    }
                }
                break;

            case R.id.iv_temp_down:
                if (TextUtils.equals("a", modeCode)) {
                    ToastUtils.showLong(mContext.getString(R.string.mode_tip));
                    return;
                }
                for (int i = 0; i < temperatures.length; i++) {
                    if (tvAirNumber.getText().toString().trim().equals(temperatures[i])) {
                        // At "16" (index 0) nothing changes.
                        if (i != 0) {
                            temperature = temperatures[i - 1];
                            tvAirNumber.setText(temperature);
                            sendTemperatureCommand("");
                            break;
                        }
                    }
                }
                break;

            case R.id.tv_delete:
                if (isSceneCreate) {
                    // In scene mode any earlier command tap sets controlContent; without one there
                    // is nothing to save.
                    if (TextUtils.isEmpty(controlContent)){
                        ToastUtils.showShort("请先选择功能");
                        return;
                    }
                    saveAsSceneTask(controlContent);
                } else {
                    // Deletion runs only after confirmation: deleteRemoteControl first, then
                    // deleteDevice when it succeeds.
                    LoadingDialogManager.getInstance().showConfirmDialog(this, getString(R.string.delete_device_tip),
                            "", getResources().getColor(R.color.color_176eff), false, new LoadingDialogManager.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    deleteRemoteControl();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 应用控制到控件上面
     */
    public final void applyControl(String state) {
        // Runs after a successful send or directly in scene mode; the states "" and "mode" match
        // no case and change nothing.
        switch (state) {
            case "on":
                showPowerOn();
                break;

            case "off":
                showPowerOff();
                break;

            case "wind":
                // Wind cycles 0→1→2→3→0, each step with its own icon; for example index 3 wraps to
                // 0 and shows air_no_wind.
                if (windIndex == 0) {
                    windIndex = 1;
                    ivAirVolume.setImageDrawable(getResources().getDrawable(R.drawable.air_wind1));

                } else if (windIndex == 1) {
                    windIndex = 2;
                    ivAirVolume.setImageDrawable(getResources().getDrawable(R.drawable.air_wind2));

                } else if (windIndex == 2) {
                    windIndex = 3;
                    ivAirVolume.setImageDrawable(getResources().getDrawable(R.drawable.air_wind3));

                } else if (windIndex == 3) {
                    windIndex = 0;
                    ivAirVolume.setImageDrawable(getResources().getDrawable(R.drawable.air_no_wind));
                }
                String windStr = mContext.getString(R.string.wind_main) + windNames[windIndex];
                tvWind.setText(windStr);
                break;

            case "leftDir":
                leftSwing = leftSwing.equals("0") ? "1" : "0";
                break;

            case "upDir":
                upSwing = upSwing.equals("0") ? "1" : "0";
                break;

        }
    }

    /**
     * 温度，风向，风速都是温度那一个指令
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void sendTemperatureCommand(String state) {
        // Both branches fill a string-resource template with modeCode, "s"+windIndex and
        // temperature. The full-state form also adds the u/l swing flags, so mode "r", wind 2,
        // "24" and both swings "0" fill it with r, s2, 24, u0, l0, p0.
        String rcCommandContent;
        if (TextUtils.isEmpty(remoteCode) || !remoteCode.contains("*")) { //不是按键码时发送完整状态指令
            rcCommandContent = String.format(mContext.getResources().getString(R.string.infrared_send_temprature),
                    modeCode, "s" + windIndex, temperature, "u" + upSwing, "l" + leftSwing, "p0");
        } else {
            rcCommandContent = String.format(mContext.getResources().getString(R.string.infrared_send_temprature_key_code),
                    modeCode, "s" + windIndex, temperature, "p0");
        }
        // The formatted string is a lookup key, not the code itself; sendRawCommand resolves it.
        sendRawCommand(rcCommandContent, state);
    }

    /**
     * 根据模式切换，发送指令
     */
    public final void sendModeCommand(String mode) {
        // The template is chosen by full-state versus key-code form ("*" in remoteCode) and by
        // whether it has a temperature slot; "a" and "d" use the form without temperature.
        if (TextUtils.isEmpty(remoteCode) || !remoteCode.contains("*")) {   //不是按键码时发送完整状态指令
            if (mode.equals("a") || mode.equals("d")) {
                String rcCommandContent = mContext.getResources().getString(R.string.infrared_send_no_direction);
                // Dry mode with wind 0 sets windIndex to 1 before formatting, so s1 is sent and
                // the next wind tap starts from 1.
                if (windIndex == 0 && mode.equals("d")) windIndex = 1;
                rcCommandContent = String.format(rcCommandContent, mode,
                        "s" + windIndex,
                        "u" + upSwing,
                        "l" + leftSwing,
                        "p0");
                sendRawCommand(rcCommandContent, "mode");
            } else {
                String rcCommandContent = mContext.getResources().getString(R.string.infrared_send_temprature);
                // Fan mode likewise turns wind 0 into 1 before formatting.
                if (windIndex == 0 && mode.equals("w")) windIndex = 1;
                rcCommandContent = String.format(rcCommandContent, mode,
                        "s" + windIndex,
                        String.valueOf(temperature),
                        "u" + upSwing,
                        "l" + leftSwing,
                        "p0");
                sendRawCommand(rcCommandContent, "mode");
            }
        } else {
            if (mode.equals("a")) {
                String rcCommandContent = mContext.getResources().getString(R.string.infrared_send_no_direction_key_code);
                rcCommandContent = String.format(rcCommandContent, mode,
                        "s" + windIndex,
                        "p0");
                sendRawCommand(rcCommandContent, "mode");
            } else if (mode.equals("d")) {
                String rcCommandContent = mContext.getResources().getString(R.string.infrared_send_no_direction_key_code);
                rcCommandContent = String.format(rcCommandContent, mode,
                        "s1",
                        "p0");
                sendRawCommand(rcCommandContent, "mode");
            } else {
                String rcCommandContent = mContext.getResources().getString(R.string.infrared_send_temprature_key_code);
                if (windIndex == 0 && mode.equals("w")) windIndex = 1;
                rcCommandContent = String.format(rcCommandContent, mode,
                        "s" + windIndex,
                        String.valueOf(temperature),
                        "p0");
                sendRawCommand(rcCommandContent, "mode");
            }
        }
    }

    /**
     * 显示关机后的ui
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showPowerOff() {
        switchState = 0;
        rlSwitch.setBackground(getResources().getDrawable(R.drawable.power_off));
        ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.s_off));
        tvSwitchStatus.setText(getString(R.string.switch_off));
    }

    /**
     * 显示开机后的ui
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showPowerOn() {
        switchState = 1;
        rlSwitch.setBackground(getResources().getDrawable(R.drawable.power_on));
        ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.s_on));
        tvSwitchStatus.setText(getString(R.string.switch_on));
    }

    public final void sendCommand(String command, String state) {
        // An empty command means getCommandSource found no code for the key, or there was no
        // remoteCode, so nothing is sent.
        if (TextUtils.isEmpty(command)) {
            ToastUtils.showShort(getString(R.string.key_invalid));
            return;
        }
        LogUtil2.log("state == " + state);
        // Stored before the scene check so scene mode can save it without sending.
        controlContent = String.format(infraredTemplate, command);

        // In scene mode the UI is updated directly and no network call is made.
        if (isSceneCreate){
            applyControl(state);
            return;
        }
        String productId = device.getProductId();
        String deviceName = device.getDeviceName();
        // Targets the device by the DeviceEntity's product id and name; the callback can run after
        // the screen starts closing, hence the isFinishing check.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, controlContent, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(getString(R.string.controlFailed));
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                // A non-success response gets no toast and no UI update.
                if (response.isSuccess()) {
                    ToastUtils.showShort("空调指令下发成功！");
                    applyControl(state);
                }
            }
        });
    }

    /**
     * 发送上下/左右扫风指令
     */
    public final void sendDirectionCommand(String mode) {
        // The full-state form resends the whole state with the current swing flags. The key-code
        // form sets only the swing field and uses "*" for the rest, so upSwing "0" gives
        // "*_*_*_u0_*_*".
        if (TextUtils.isEmpty(remoteCode) || !remoteCode.contains("*")) { //不是按键码时发送完整状态指令
            String rcCommandContent = String.format(mContext.getResources().getString(R.string.infrared_send_temprature),
                    modeCode, "s" + windIndex, String.valueOf(temperature), "u" + upSwing, "l" + leftSwing, "p0");
            sendRawCommand(rcCommandContent, mode);
        } else {
            String rcCommandContent = "";
            if (mode.equals("upDir")) {
                rcCommandContent = upSwing.equals("0") ? "*_*_*_u0_*_*" : "*_*_*_u1_*_*";
            } else if (mode.equals("leftDir")) {
                rcCommandContent = leftSwing.equals("0") ? "*_*_*_l0_*_*" : "*_*_*_l1_*_*";
            }
            // Any other mode leaves the key "", which getCommandSource returns as "" and
            // sendCommand reports as an invalid key.
            sendRawCommand(rcCommandContent, mode);
        }
    }

    //删除设备
    @SuppressLint("CheckResult")
    public final void deleteRemoteControl() {
        LoadingDialogManager.getInstance().show(this);
        String accessToken = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = "";
        // The server id is "A/B" for a device name "A_B_R"; deleteDevice does the reverse for the
        // non-main path.
        if (fromMain) {
            String devName = device.getDeviceName();
            String[] splits = devName.split("_");
            deviceId = splits[0] + "/" + splits[1];
        } else {
            deviceId = device.getDeviceId();
        }
        App.getApi().deleteRemoteControl(deviceId, rid, accessToken).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                // The loading dialog stays up; deleteDevice shows it again and its callbacks
                // dismiss it.
                deleteDevice();
            }

            @Override
            public void onFailed(int status, String failReason) {
                super.onFailed(status, failReason);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(failReason);
            }
        });

    }

    public final void deleteDevice() {
        LoadingDialogManager.getInstance().show(this);
        String familyId = App.getInstance().getCurrentFamily().getFamilyId();
        String deviceName = "";
        // For the non-main path the name is rebuilt from the id and rid, so id "A/B" with rid "R"
        // gives "A_B_R".
        if (fromMain) {
            deviceName = device.getDeviceName();
        } else {
            String devId = device.getDeviceId();
            String[] splits = devId.split("/");
            deviceName = splits[0] + "_" + splits[1] + "_" + rid;
        }

        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyId, "YOUR_PRODUCT_ID", deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LogUtil2.log("deleteDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除设备失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("删除设备成功");
                    // Notifies listeners through EventHelper, then closes the screen.
                    EventHelper.post(10102);
                    finish();
                } else {
                    // Only code -1000 gets a message: the token-invalid text triggers re-login,
                    // and any other text is shown. Other failure codes only dismiss the dialog.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AirConditionControlActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    public final String getCommandSource(String key) {
        // An empty key returns "" without a toast; sendCommand shows one instead.
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // Parsed only once, so a later change to remoteCode is not picked up; if remoteCode is not
        // JSON object text, parsing throws.
        if (stateJson == null) {
            if (!TextUtils.isEmpty(remoteCode)) {
                JsonParser parser = new JsonParser();
                stateJson = parser.parse(remoteCode).getAsJsonObject();
            }
        }

        if (stateJson != null && stateJson.get(key) == null) {
            ToastUtils.showShort(getString(R.string.key_invalid));
            return "";
        }

        if (stateJson != null) {
            // Each key maps to an object whose "src" string is the code placed into
            // infraredTemplate.
            return stateJson.get(key).getAsJsonObject().get("src").getAsString();
        }

        // Without remoteCode (for example before loadRemoteCode finishes) there is no code to
        // return.
        return "";
    }

    public final void sendRawCommand(String command, String state) {
        String rcCommandContent = command;
        LogUtil2.log("空调指令 rcCommandContent = " + rcCommandContent);
        // The composed state string is used as the key into stateJson.
        sendCommand(getCommandSource(command), state);
    }

    /**
     * 把当前指令作为场景任务返回
     */
    public final void  saveAsSceneTask(String content) {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject infraredCodes = new JSONObject();

        // RID carries the uuid argument; content is the whole controlContent payload, nested again
        // inside infraredCodes.
        jsonObject.put("RID", uuid);
        jsonObject.put("Type", 10);
        jsonObject.put("name", "自定义");
        jsonObject.put("action", "S");

        infraredCodes.put("id", "1");
        infraredCodes.put("content", content);

        jsonObject.put("infraredCodes", infraredCodes);

        sceneTask = new SceneAutoTask();
        sceneTask.setAliasName(device.getAliasName());
        sceneTask.setIconUrl(device.getIconUrl());
        sceneTask.setDeviceName(device.getDeviceName());
        sceneTask.setProductId(device.getProductId());
        sceneTask.setActionType(0);
        sceneTask.setTaskKey(uuid);
        sceneTask.setTask("自定义");

        // The task data is this JSON text stored under the single key "Data".
        hashMap.put("Data", JSON.toJSONString(jsonObject));
        LogUtil2.log("======" + JSON.toJSONString(jsonObject));

        sceneTask.setActionTaskForString(hashMap);
        sceneTask.setItemDisType(4);

        // The caller receives the task as the "scene_task_item" extra with RESULT_OK, and this
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("scene_task_item", sceneTask);
        setResult(RESULT_OK, intent);
        finish();

    }

}
