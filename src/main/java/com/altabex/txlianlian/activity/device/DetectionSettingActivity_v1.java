/*
 * Lets the user tune one device's presence detection. It reads the device's current properties
 * into string fields, shows them on three sliders and six scene cards, and writes changes back
 * through the IoT SDK's controlDevice. initTopBar sets the startup order: it takes the product id,
 * device name and device id from the device given to readArguments, configures the sliders, loads
 * device data, then registers a push listener that onDestroy removes. Scene and noise-mode taps
 * are written at once, while slider values stay in fields until the complete button sends them
 * and, on success, closes the page with RESULT_OK. Device reports arriving by push update the
 * scene and mode and, in automatic mode, show a detection status dialog and restyle the chosen
 * scene card.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.List;

public class DetectionSettingActivity_v1 extends BaseActivity {
    @BindView(R.id.toolbar_detection)
    public Toolbar toolbar;
    @BindView(R.id.rl_office_scene)
    public RelativeLayout rlOfficeScene;
    @BindView(R.id.tv_office_scene)
    public TextView tvOfficeScene;
    @BindView(R.id.rl_meeting_scene)
    public RelativeLayout rlMeetingScene;
    @BindView(R.id.tv_meeting_scene)
    public TextView tvMeetingScene;
    @BindView(R.id.rl_movie_scene)
    public RelativeLayout rlMovieScene;
    @BindView(R.id.tv_movie_scene)
    public TextView tvMovieScene;
    @BindView(R.id.rl_home_scene)
    public RelativeLayout rlHomeScene;
    @BindView(R.id.tv_device_offline)
    public TextView tvHomeScene;
    @BindView(R.id.rl_hotel_scene)
    public RelativeLayout rlHotelScene;
    @BindView(R.id.tv_hotel_scene)
    public TextView tvHotelScene;
    @BindView(R.id.rl_casual_scene)
    public RelativeLayout rlCasualScene;
    @BindView(R.id.tv_cancel_edit)
    public TextView tvCasualScene;
    @BindView(R.id.rl_next_button)
    public TextView tvCustom;
    @BindView(R.id.sb_detect_range)
    public SeekBar sbDetectRange;
    @BindView(R.id.sb_macro_parameters)
    public SeekBar sbMacroParameters;
    @BindView(R.id.sb_micro_parameters)
    public SeekBar sbMicroParameters;
    @BindView(R.id.tv_detect_range)
    public TextView tvDetectRange;
    @BindView(R.id.micro_parameters)
    public TextView micro_parameters;
    @BindView(R.id.macro_parameters)
    public TextView macro_parameters;
    @BindView(R.id.tv_micro_explain)
    public TextView tvManualMode;
    @BindView(R.id.tv_manual_mode)
    public CardView cvManualMode;
    @BindView(R.id.cv_manual_mode)
    public TextView tvAutomaticMode;
    @BindView(R.id.tv_automatic_mode)
    public CardView cvAutomaticMode;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;

    /**
     * Created in registerActivePush and handed back to the SDK in onDestroy, so reports stop
     * reaching this page once it is destroyed.
     */
    public ActivePushCallback activePushCallback;
    /**
     * True while the manual card is shown. The Noise_Detection_Mode value written is 0 when true
     * and 1 when false, and detect-state dialogs from reports appear only when this is false.
     */
    public boolean manualMode = true;
    /**
     * Holds only the id of the device being edited, added in initTopBar; it is the list passed to
     * removeActivePushCallback.
     */
    public ArrayString deviceIds = new ArrayString();
    public String productId;
    public String deviceName;
    /**
     * Sensitivity and Detect_mode are set only from device data and are sent back unchanged by
     * submitSettings, so they must be integer strings for its parse.
     */
    public String sensitivity;
    public String detectMode;
    //宏动静阈值
    public String macroThreshold;
    /**
     * A null threshold or range means the device has not reported it yet; refreshSliders skips
     * that slider and submitSettings leaves that property out of the write.
     */
    public String microThreshold;
    /**
     * Detection distance as a decimal string, e.g. "5.50" after loading or "5.5" after the slider
     * moves.
     */
    public String maxRange;
    /**
     * initTopBar and the push filter both dereference this, so the "device_vo" extra must be
     * present.
     */
    public DeviceEntity device;
    //0：办公室，1：会议室，2：影音室，3：住宅，4：酒店，5：休闲场景，-1：未选择
    public int scene = -1;

/**
 * 下发设备控制指令，isFinish 为 true 时成功后关闭页面
 */
public final void controlDevice(String data, boolean isFinish) {
    LogUtil2.log("controlDevice == " +data);
    // Unless isFinish is set, the callback only reports errors. Only submitSettings passes true,
    // so scene and mode writes keep the page open.
    IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, data, new MyCallback() {
        @Override
        public void success(BaseResponse response, int reqCode) {
            // Results that arrive after the page has started finishing are dropped, so no toast or
            // result is produced on a closing activity.
            if (isFinishing()) {
                return;
            }
            if (response.isSuccess()) {
                if (isFinish) {
                    ToastUtils.showShort("设置成功");
                    // An empty intent with RESULT_OK tells the caller the settings were written.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (response.getCode() == -1000) {
                if (response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(DetectionSettingActivity_v1.this);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        }

        @Override
        public void fail(String msg, int reqCode) {
            // Request failures show the SDK message, without the isFinishing check used on the
            // success path.
            ToastUtils.showShort(msg);
        }
    });
}
    /**
     * 获取设备数据
     */
    public final void loadDeviceData() {
        // The loading dialog is dismissed on both the success and the failure path.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                // This dismiss happens before the isFinishing check, so the dialog does not
                // outlive the request even when the page is closing.
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) {
                    return;
                }
                LogUtil2.log("getDeviceData success=== "+JSON.toJSONString(response));
                if (response.isSuccess()) {
                    // A null parse leaves every field as it was and the sliders untouched.
                    DeviceDataResponse dataResponse = response.parse(DeviceDataResponse.class);
                    if (dataResponse == null) {
                        return;
                    }
                    List<DeviceDataEntity> deviceDataList = dataResponse.parseList();
                    // Each entry is matched by id. Entries with other ids are ignored, and a
                    // repeated id overwrites the earlier value.
                    for (int j=0; j < deviceDataList.size(); j++) {
                        if (deviceDataList.get(j).getId().equals("Sensitivity")) {
                            sensitivity = deviceDataList.get(j).getValue();
                        }
                        if(deviceDataList.get(j).getId().equals("Detect_mode")){
                            detectMode = deviceDataList.get(j).getValue();
                        }
                        if (deviceDataList.get(j).getId().equals("Macro_threshold")) {
                            // Macro_threshold is rounded to one decimal, e.g. 1.25 becomes "1.3"
                            // because String.format rounds half up. This text is what the slider
                            // position and label are derived from.
                            double m_threshold = Double.parseDouble(deviceDataList.get(j).getValue());
                            macroThreshold = String.format("%.1f", m_threshold);
                        }
                        if (deviceDataList.get(j).getId().equals("Micro_threshold")) {
                            microThreshold = deviceDataList.get(j).getValue();
                        }
                        if (deviceDataList.get(j).getId().equals("Max_range")) {
                            // Max_range keeps two decimals, e.g. 5.5 becomes "5.50".
                            double range = Double.parseDouble(deviceDataList.get(j).getValue());
                            maxRange = String.format("%.2f", range);
                        }
                       // A value of "1" means automatic mode and shows the automatic card; any
                       // other value selects manual.
                       if(deviceDataList.get(j).getId().equals("Noise_Detection_Mode")){
                           LogUtil2.log("deviceDataList.get(j).getValue() == "+deviceDataList.get(j).getValue());
                           if(deviceDataList.get(j).getValue().equals("1")){
                               manualMode = false;
                               cvManualMode.setVisibility(View.GONE);
                               cvAutomaticMode.setVisibility(View.VISIBLE);
                           }else{
                               manualMode = true;
                               cvManualMode.setVisibility(View.VISIBLE);
                               cvAutomaticMode.setVisibility(View.GONE);
                           }
                       }
                    }
                    // Runs once after all entries, so each slider and label reflects the final
                    // values of this response.
                    refreshSliders();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DetectionSettingActivity_v1.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                // The loading dialog is closed on failure as well as on success.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper h = StatusBarHelper.with(this);
        h.statusBarDarkFont(true);
        h.transparentStatusBar();
        h.init();
    }

    /**
     * Builds the listener that reacts to device reports; reconnected and unknown events are left
     * empty.
     */
    public final void registerActivePush() {
        // Each push is moved to the main thread because it changes views and fields that the click
        // handlers also use.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        // Only report messages for this page's device are handled; other devices
                        // and other message kinds are ignored.
                        if (payload.getDeviceId().equals(device.getDeviceId())
                                && payload.getPayload().contains("report")) {
                            //获取属性
                            JSONObject params = JSON.parseObject(payload.getData());
                            if (params != null) {
                                String detectState = params.getString("Detect_State");
                                String scenes = params.getString("Scenes");
                                String noise_Detection_Mode = params.getString("Noise_Detection_Mode");
                                // Scenes is stored before anything is shown, so the status
                                // handling below restyles the reported scene. The value must be a
                                // numeric string for Integer.valueOf.
                                if(scenes !=null){
                                    scene = Integer.valueOf(scenes);
                                }
                                // Mode is applied before the detect state is checked, so a report
                                // that switches to automatic and carries a state shows its dialog
                                // in the same pass.
                                if(noise_Detection_Mode !=null) {
                                    if(noise_Detection_Mode.equals("1")) {
                                        manualMode = false;
                                        cvManualMode.setVisibility(View.GONE);
                                        cvAutomaticMode.setVisibility(View.VISIBLE);
                                    }else{
                                        manualMode = true;
                                        cvManualMode.setVisibility(View.VISIBLE);
                                        cvAutomaticMode.setVisibility(View.GONE);
                                    }
                                }

                                //Detect_State：1 正在检测、2 噪音太高、3 检测超时、4 检测正常（仅自动模式下处理）
                                if(!manualMode){
                                    if (detectState != null) {
                                    // State 1 only informs the user. States 2 and 3 mark the scene
                                    // card with the warning style, and state 4 marks it as
                                    // selected. Unlisted states do nothing.
                                    switch (detectState) {
                                        case "1":
                                            showStatusDialog("lottie_waitingloop.json",
                                                    "请确保场景中无干扰源（包括人、动物、运动的物体等） 正在检测环境噪音，请稍后...",
                                                     getString(R.string.detect_waiting), 1);
                                            break;
                                        case "2":
                                            showStatusDialog("lottie_error.json",
                                                    "当前背景噪音太高，自动模式容易产生误判！",
                                                    getString(R.string.detect_noise_too_high), 2);
                                            // Uses the scene just taken from this report, or the
                                            // last tapped scene if the report had none. With -1
                                            // the cards stay as they are.
                                            applySceneAlt(scene);
                                            break;
                                        case "3":
                                            showStatusDialog("lottie_error.json",
                                                    "背景噪音检测超时，请重新检测！",
                                                    getString(R.string.detect_noise_too_high), 3);
                                            applySceneAlt(scene);
                                            break;
                                        case "4":
                                            showStatusDialog("lottie_suessce.json", "背景噪音检测正常", getString(R.string.detect_finished), 4);
                                            applyScene(scene);
                                            break;
                                    }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String err, String data) {

            }
        };
        // loadDeviceData and this listener both set manualMode and the mode cards, so whichever
        // result arrives last decides what is shown.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }


    public final void showStatusDialog(String lottie, String content, String btn, int type) {
        // Any loading dialog is dismissed first so the status dialog is the one on screen.
        LoadingDialogManager.getInstance().dismiss();
        LoadingDialogManager.getInstance().showLottieDialog(DetectionSettingActivity_v1.this, lottie, content, btn,
                false, new LoadingDialogManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        JsonObject obj = new JsonObject();
                        // The mode is read when the button is tapped, not when the dialog opened,
                        // so a push that switched modes in between is reflected.
                        obj.addProperty("Noise_Detection_Mode", Integer.valueOf(manualMode? 0:1));
                        // The types match the Detect_State cases. Types 1 and 4 only close the
                        // dialog, while 2 and 3 write the current mode, plus the scene if one is
                        // chosen, back to the device. The object is built for every type but sent
                        // only for 2 and 3.
                        switch (type) {
                            case 1:
                            case 4:
                                LoadingDialogManager.getInstance().dismiss();
                                break;
                            case 2:
                            case 3:
                                //检测异常时重新下发当前场景
                                if (scene >= 0) {
                                    obj.addProperty("Scenes", Integer.valueOf(scene));
                                }
                                // isFinish false keeps the page open after this write.
                                controlDevice(obj.toString(), false);
                                LoadingDialogManager.getInstance().dismiss();
                                break;
                        }

                    }
                });
    }
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The extra must be a DeviceEntity; the cast fails otherwise.
        device = (DeviceEntity) bundle.get("device_vo");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same device id list that initTopBar filled when the listener was registered.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }


    @Override
    public void initTopBar() {
        super.initTopBar();

        // device comes from the "device_vo" extra read in readArguments.
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        deviceIds.addValue(device.getDeviceId());
        // setMin exists only from API 26. Older devices keep the default 0 to 100 range, and the
        // update and refresh methods scale values to fit it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // Range progress is the distance times 100, so 100 to 1000 covers 1.0 to 10.0.
            sbDetectRange.setMax(1000);
            sbDetectRange.setMin(100);
            // Keyboard steps move the distance by 0.01.
            sbDetectRange.setKeyProgressIncrement(1);
            //设置阈值，宏0.5-2
            sbMacroParameters.setMax(200);
            // Macro progress is the threshold times 100, so 50 to 200 covers 0.5 to 2.0.
            sbMacroParameters.setMin(50);
            //设置微阈值
            sbMicroParameters.setMax(50);
            // Micro progress is the threshold itself, from 1 to 50.
            sbMicroParameters.setMin(1);
        }
        // onProgressChanged also fires when setProgress moves the slider. The writes in
        // refreshSliders therefore pass back through updateDetectRange and can reformat the field,
        // e.g. "5.50" becomes "5.5".
        sbDetectRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateDetectRange(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateDetectRange(seekBar);
            }
        });

        // Like the range listener, the micro and macro listeners recompute their field on every
        // progress change and again on release.
        sbMicroParameters.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateMicroParameters(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                updateMicroParameters(progress);
            }
        });

        sbMacroParameters.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateMacroParameters(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                updateMacroParameters(progress);
            }
        });
        // The toolbar back arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Data is requested only after the slider ranges and listeners are set, so loaded values
        // land on configured sliders. The push listener is registered right after.
        loadDeviceData();
        registerActivePush();
    }

    @OnClick({R.id.rl_office_scene, R.id.rl_movie_scene, R.id.rl_meeting_scene, R.id.rl_home_scene, R.id.rl_hotel_scene, R.id.rl_casual_scene, R.id.tv_manual_mode, R.id.tv_complete, R.id.tv_macro_explain, R.id.tv_automatic_mode, R.id.tv_micro_explain})
    public void onClick(View view) {
        // Each tap builds one object with only the changed property, Scenes or
        // Noise_Detection_Mode, and writes it at once without closing the page.
        JsonObject obj = new JsonObject();
        switch (view.getId()) {

            case R.id.rl_office_scene:
                //办公室
                resetSceneStyles();
                // The field keeps the choice for later push reports and status dialogs. The card
                // style changes locally without waiting for the write result.
                scene = 0;
                obj.addProperty("Scenes", 0);
                controlDevice(obj.toString(), false);

                rlOfficeScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvOfficeScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case R.id.rl_meeting_scene:
                //会议室
                resetSceneStyles();
                scene = 1;
                obj.addProperty("Scenes", 1);
                controlDevice(obj.toString(), false);
                rlMeetingScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvMeetingScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case R.id.rl_movie_scene:
                //影音室
                resetSceneStyles();
                scene = 2;
                obj.addProperty("Scenes", 2);
                controlDevice(obj.toString(), false);
                rlMovieScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvMovieScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case R.id.rl_home_scene:
                //住宅
                resetSceneStyles();
                scene = 3;
                obj.addProperty("Scenes", 3);
                controlDevice(obj.toString(), false);
                rlHomeScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvHomeScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case R.id.rl_hotel_scene:
                //酒店
                resetSceneStyles();
                scene = 4;
                obj.addProperty("Scenes", 4);
                controlDevice(obj.toString(), false);
                rlHotelScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvHotelScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case R.id.rl_casual_scene:
                //休闲场景
                resetSceneStyles();
                scene = 5;
                obj.addProperty("Scenes", 5);
                controlDevice(obj.toString(), false);
                rlCasualScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_selected));
                tvCasualScene.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            // Only the mode cards change; the scene highlight stays as it is.
            case R.id.tv_manual_mode:
                manualMode = true;
                cvManualMode.setVisibility(View.VISIBLE);
                cvAutomaticMode.setVisibility(View.GONE);
                obj.addProperty("Noise_Detection_Mode", Integer.valueOf(manualMode? 0:1));
                controlDevice(obj.toString(), false);
                break;
            case R.id.tv_automatic_mode:
                manualMode = false;
                cvManualMode.setVisibility(View.GONE);
                cvAutomaticMode.setVisibility(View.VISIBLE);
                obj.addProperty("Noise_Detection_Mode", Integer.valueOf(manualMode? 0:1));
                controlDevice(obj.toString(), false);
                break;
            // Slider values reach the device only through this button.
            case R.id.tv_complete:
                submitSettings();
                break;
            // Explanation taps only open tip dialogs and send nothing.
            case R.id.tv_macro_explain:
                LoadingDialogManager.getInstance().showTipDialog(this,
                        getString(R.string.macro_explain_title),
                        getString(R.string.macro_explain_content),
                        false);
                break;
            case R.id.tv_micro_explain:
                LoadingDialogManager.getInstance().showTipDialog(this,
                        getString(R.string.micro_explain_title),
                        getString(R.string.micro_explain_content),
                        false);
                break;
            default:
                break;
        }
    }

    public void submitSettings() {
        // Sends those of the five values that were read from the device or changed by the sliders. Range and
        // thresholds are parsed back to numbers, while Sensitivity and Detect_mode go back as
        // read. Scene and mode are not part of this write, since they are sent as soon as they are
        // chosen.
        JsonObject obj = new JsonObject();
        if (macroThreshold != null) obj.addProperty("Macro_threshold", Double.parseDouble(macroThreshold));
        if (sensitivity != null) obj.addProperty("Sensitivity", Integer.parseInt(sensitivity));
        if (microThreshold != null) obj.addProperty("Micro_threshold", Double.parseDouble(microThreshold));
        if (maxRange != null) obj.addProperty("Max_range", Double.parseDouble(maxRange));
        if (detectMode != null) obj.addProperty("Detect_mode", Integer.parseInt(detectMode));
        // isFinish true makes a successful write close the page with RESULT_OK. If all five fields
        // are null, an empty object is still sent.
        controlDevice(obj.toString(), true);
    }

    public final void refreshSliders() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //显示距离
            if (maxRange != null) {
                // This reverses the older-API scaling in updateDetectRange, e.g. "5.50" gives (550
                // - 100) / 9 = 50.
                int curProgress = (int) ((Double.parseDouble(maxRange) * 100 - 100) / 9);
                sbDetectRange.setProgress(curProgress);
            }
            //微动阈值
            if (microThreshold != null) {
                // e.g. "25" gives (250 - 10) / 4.9 = 48.97, truncated to 48, which
                // updateMicroParameters turns back into "25.0".
                int mcProgress = (int) ((Double.parseDouble(microThreshold) * 10 - 10) / 4.9);
                sbMicroParameters.setProgress(mcProgress);
            }
            //宏动阈值0.5-2
            if (macroThreshold != null) {
                // e.g. "1.3" gives (130 - 50) / 1.5 = 53.3, truncated to 53, which
                // updateMacroParameters turns back into "1.3".
                int macProgress = (int) ((Double.parseDouble(macroThreshold) * 100 - 50) / 1.5);
                sbMacroParameters.setProgress(macProgress);
            }
        } else {
            if (maxRange != null) {
                double s_distance = Double.parseDouble(maxRange) * 100;
                // The distance is rounded here, e.g. "5.50" gives 550.
                sbDetectRange.setProgress((int) Math.round(s_distance));
            }
            if (microThreshold != null) {
                double s_mac_threshold = Double.valueOf(microThreshold);
                // Micro progress is the threshold truncated to an integer, e.g. "25" gives 25.
                sbMicroParameters.setProgress((int) s_mac_threshold);
            }

            if (macroThreshold != null) {
                double s_mic = Double.valueOf(macroThreshold) * 100;
                // Macro progress is the threshold times 100, cast to int rather than rounded, e.g.
                // "2.0" gives 200.
                sbMacroParameters.setProgress((int) s_mic);
            }
        }
        //显示距离
        tvDetectRange.setText(maxRange);
        //微动阈值
        micro_parameters.setText(microThreshold);
        //宏动阈值
        macro_parameters.setText(macroThreshold);
    }

    /**
     * Restores all six cards to the normal background and text colour and removes any icon
     * styleSceneView added. Callers then style only the one chosen card.
     */
    public final void resetSceneStyles(){
        rlOfficeScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvOfficeScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvOfficeScene.setCompoundDrawables(null, null, null, null);

        rlMeetingScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvMeetingScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvMeetingScene.setCompoundDrawables(null, null, null, null);

        rlMovieScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvMovieScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvMovieScene.setCompoundDrawables(null, null, null, null);

        rlHomeScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvHomeScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvHomeScene.setCompoundDrawables(null, null, null, null);

        rlHotelScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvHotelScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvHotelScene.setCompoundDrawables(null, null, null, null);

        rlCasualScene.setBackground(getResources().getDrawable(R.drawable.bg_scene_card_normal));
        tvCasualScene.setTextColor(getResources().getColor(R.color.color_text_normal));
        tvCasualScene.setCompoundDrawables(null, null, null, null);
    }

    //检测异常时标记当前场景
    public final void applySceneAlt(int scene) {
        // Cases follow the scene field's 0 to 5. -1 or any other value matches no case and leaves
        // every card as it was, without the reset.
        switch (scene) {
            case 0:
                resetSceneStyles();
                styleSceneView(rlOfficeScene,tvOfficeScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
            case 1:
                resetSceneStyles();
                styleSceneView(rlMeetingScene,tvMeetingScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
            case 2:
                resetSceneStyles();
                styleSceneView(rlMovieScene,tvMovieScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
            case 3:
                resetSceneStyles();
                styleSceneView(rlHomeScene,tvHomeScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
            case 4:
                resetSceneStyles();
                styleSceneView(rlHotelScene,tvHotelScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
            case 5:
                resetSceneStyles();
                styleSceneView(rlCasualScene,tvCasualScene,R.drawable.bg_scene_card_warning,
                        R.mipmap.ic_scene_warning,R.color.color_scene_warning);
                break;
        }
    }

    //检测正常时标记当前场景
    public final void applyScene(int scene) {
        // Same scene mapping as applySceneAlt, but with the selected background, the normal icon
        // and the main blue text.
        switch (scene) {
            case 0:
                resetSceneStyles();
                styleSceneView(rlOfficeScene,tvOfficeScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
            case 1:
                resetSceneStyles();
                styleSceneView(rlMeetingScene,tvMeetingScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
            case 2:
                resetSceneStyles();
                styleSceneView(rlMovieScene,tvMovieScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
            case 3:
                resetSceneStyles();
                styleSceneView(rlHomeScene,tvHomeScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
            case 4:
                resetSceneStyles();
                styleSceneView(rlHotelScene,tvHotelScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
            case 5:
                resetSceneStyles();
                styleSceneView(rlCasualScene,tvCasualScene,R.drawable.bg_scene_card_selected,
                        R.mipmap.ic_scene_normal,R.color.color_main_blue);
                break;
        }
    }

    /**
     * Sets the card background, the text colour and a left icon on one scene card.
     */
    public final void styleSceneView(RelativeLayout rl, TextView tv, int bgId, int iconId, int resId){
        rl.setBackground(getResources().getDrawable(bgId));
        tv.setTextColor(getResources().getColor(resId));
        Drawable drawable = getResources().getDrawable(iconId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without this the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        // The gap between the icon and the text is 5dp converted to pixels.
        tv.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
        tv.setGravity(Gravity.CENTER);

    }

    public final void updateMicroParameters(int progress) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older API: progress 0 to 100 maps to ceil(0.49 × p) + 1. For example, 48 gives
            // ceil(23.52) = 24, plus 1 = "25.0". The range is 1.0 to 50.0, and the text always
            // carries a decimal.
            Double m_threshold = Math.ceil(progress * (0.49));
            microThreshold = String.valueOf((double)(m_threshold.intValue()) + 1);
        } else {
            // Newer API: progress is already 1 to 50 and is stored without a decimal, e.g. "25".
            microThreshold = String.valueOf(progress );
        }
        micro_parameters.setText(microThreshold);
    }

    public final void updateMacroParameters(int progress) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older API: ceil(1.5 × p) + 50 hundredths. For example, 53 gives ceil(79.5) = 80,
            // plus 50 = 130, stored as "1.3". Progress 0 to 100 covers 0.5 to 2.0.
            double m_threshold = Double.valueOf(Math.ceil((double)progress * (1.5))).intValue() + 50;

            macroThreshold = String.valueOf(m_threshold / 100);
        } else {
            // Newer API: progress 50 to 200 divided by 100, e.g. 130 gives "1.3".
            macroThreshold = String.valueOf(progress / 100.0);
        }
        macro_parameters.setText(macroThreshold);
    }

    public final void updateDetectRange(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older API: 9 × p + 100 hundredths. For example, 50 gives 550, stored as "5.5", and 0
            // to 100 covers 1.0 to 10.0. The ceil changes nothing here because the product is
            // already whole.
            double m_distance  = (Double.valueOf(Math.ceil(progress * (9)))).intValue() + 100;
            maxRange = String.valueOf(m_distance / 100);
            tvDetectRange.setText(maxRange);
        } else {
            // Newer API: progress 100 to 1000 divided by 100, e.g. 550 gives "5.5".
            double s_distance = seekBar.getProgress() / 100.0;
            LogUtil2.log("设置的距离 = " + s_distance);
            maxRange = String.valueOf(s_distance);
            tvDetectRange.setText(maxRange);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_setting_v1;
    }

}
