/*
 * Shows and edits a device's detection settings (range, macro and micro thresholds, sensitivity
 * and mode) and writes them back through the IoT device API. initTopBar sets up the three seek
 * bars and their listeners, then fetchDeviceData loads the current values into five string fields.
 * notifyDataLoaded pushes those values into the bars and labels. Dragging a bar turns its progress
 * into a value string through the apply methods, while two dialogs set sensitivity and mode.
 * Pressing complete builds JSON from the non-null fields and sends it through applySettings, which
 * returns RESULT_OK and closes on success. Below API 26, SeekBar has no setMin, so progress maps
 * to values by a different formula.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.DetectDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.List;
import java.util.Locale;

public class DetectionSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.rl_micro)
    public RelativeLayout rlMicro;
    @BindView(R.id.sb_detect_range)
    public SeekBar sbDetectRange;
    @BindView(R.id.rl_macro)
    public RelativeLayout rlMacro;
    @BindView(R.id.rl_detect_sensitivity)
    public RelativeLayout rlDetectSensitivity;
    @BindView(R.id.rl_detect_mode)
    public RelativeLayout rlDetectMode;
    @BindView(R.id.iv_forward_micro)
    public ImageView ivForwardMicro;
    @BindView(R.id.iv_forward_macro)
    public ImageView ivForwardMacro;
    @BindView(R.id.iv_forward_detect_sensitivity)
    public ImageView ivForwardDetectSensitivity;
    @BindView(R.id.iv_forward_detect_mode)
    public ImageView ivForwardDetectMode;
    @BindView(R.id.tv_custom)
    public TextView tvCustom;
    @BindView(R.id.tv_detect_range)
    public TextView tvDetectRange;
    @BindView(R.id.sb_micro_parameters)
    public SeekBar sbMicroParameters;
    @BindView(R.id.micro_parameters)
    public TextView micro_parameters;
    @BindView(R.id.tv_micro)
    public TextView tvMicro;
    @BindView(R.id.sb_macro_parameters)
    public SeekBar sbMacroParameters;
    @BindView(R.id.macro_parameters)
    public TextView macro_parameters;
    @BindView(R.id.tv_macro)
    public TextView tvMacro;
    @BindView(R.id.tv_detect_sensitivity)
    public TextView tvDetectSensitivity;
    @BindView(R.id.tv_detect_mode)
    public TextView tvDetectMode;
    /**
     * Set only from the device_vo extra; initTopBar reads productId and deviceName from it, so it
     * must be non-null by then.
     */
    public DeviceEntity device;
    public String productId;
    public String deviceName;

    /**
     * Each dialog is kept in a field so that its own option listener can dismiss it.
     */
    public DetectDialog sensitivityDialog, modeDialog;
    /**
     * Current values as strings, null until loaded or edited. sensitivity holds "0" to "2" and
     * detectMode "0" to "3". The other three hold decimal text such as "1.5" that saveSettings
     * parses with Double.parseDouble.
     */
    public String sensitivity, detectMode, macroThreshold, microThreshold, maxRange;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        device = (DeviceEntity) bundle.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Every device request below uses these two ids.
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // SeekBar.setMin exists only from API 26, so only there do the bars get real bounds: range
        // 100 to 1000 (1.00 to 10.00 after dividing by 100), macro 50 to 200 (0.50 to 2.00) and
        // micro 1 to 50. Older versions keep the layout's limits, and the apply methods and
        // notifyDataLoaded scale progress instead.
        if (Build.VERSION.SDK_INT >= 26) {
            sbDetectRange.setMax(1000);
            sbDetectRange.setMin(100);

            sbMacroParameters.setMax(200);
            sbMacroParameters.setMin(50);

            sbMicroParameters.setMax(50);
            sbMicroParameters.setMin(1);
        }

        // onProgressChanged runs for user drags and for programmatic setProgress alike, so
        // maxRange follows the bar in both cases. onStopTrackingTouch recomputes from the final
        // position once more.
        sbDetectRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyDetectRange(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applyDetectRange(seekBar);
            }
        });

        // Passes the callback's progress value straight to applyMicroProgress, whereas the range
        // handler reads the progress from the bar itself.
        sbMicroParameters.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyMicroProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int microProgress = seekBar.getProgress();
                applyMicroProgress(microProgress);
            }
        });

        sbMacroParameters.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyMacroProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int macroProgress = seekBar.getProgress();
                applyMacroProgress(macroProgress);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loading starts only after the listeners are attached, so the setProgress calls in
        // notifyDataLoaded can reach them.
        fetchDeviceData();
    }

    public final void fetchDeviceData() {
        // fail only logs and toasts and changes no field, so the bars keep their layout positions
        // and the labels stay as they were.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The response can arrive after the user has left, so a finishing activity is not
                // touched.
                if (isFinishing())
                    return;
                LogUtil2.log("getDeviceData success=== " + JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse datas = response.parse(DeviceDataResponse.class);
                    List<DeviceDataEntity> list = datas.parseList();
                    // Other ids are ignored. A missing one leaves its field null, and
                    // notifyDataLoaded then leaves its bar where it is and its label empty.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals("Sensitivity")) {
                            sensitivity = list.get(i).getValue();
                        }
                        if (list.get(i).getId().equals("Detect_mode")) {
                            detectMode = list.get(i).getValue();
                        }
                        if (list.get(i).getId().equals("Macro_threshold")) {
                            // Locale.US keeps a dot as the decimal separator, so the later
                            // Double.parseDouble calls accept the text. "%.1f" turns 1.26 into
                            // "1.3", and "%.2f" below turns 3.456 into "3.46"; Micro_threshold is
                            // kept as the server sent it.
                            macroThreshold = String.format(Locale.US, "%.1f",Double.parseDouble(list.get(i).getValue()));
                            LogUtil2.log("设置的macro == " + macroThreshold);
                        }
                        if (list.get(i).getId().equals("Micro_threshold")) {
                            microThreshold = list.get(i).getValue();
                            LogUtil2.log("设置的micro == " + microThreshold);
                        }
                        if (list.get(i).getId().equals("Max_range")) {
                            maxRange = String.format(Locale.US, "%.2f",Double.parseDouble(list.get(i).getValue()));
                            LogUtil2.log("设置的range == " + maxRange);
                        }
                    }
                    notifyDataLoaded();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(DetectionSettingActivity.this);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    public void saveSettings() {
        JsonObject jsonObject = new JsonObject();
        // Thresholds and range are sent as numbers, and sensitivity and mode as integers, so those
        // two strings must hold whole numbers. A value that was never loaded or set is left out.
        if (macroThreshold != null) jsonObject.addProperty("Macro_threshold", Double.parseDouble(macroThreshold));
        if (sensitivity != null) jsonObject.addProperty("Sensitivity", Integer.parseInt(sensitivity));
        if (microThreshold != null) jsonObject.addProperty("Micro_threshold", Double.parseDouble(microThreshold));
        if (maxRange != null) jsonObject.addProperty("Max_range",Double.parseDouble(maxRange));
        if (detectMode != null) jsonObject.addProperty("Detect_mode", Integer.parseInt(detectMode));
        applySettings(jsonObject.toString());
    }

    public final void applySettings(String desired) {
        // desired is the JSON text built by saveSettings, mapping property ids to values.
        LogUtil2.log("controlDevice == " + desired);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, desired, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing())
                    return;
                LogUtil2.log("controlDevice===" + JSON.toJSONString(response));
                // Success returns RESULT_OK with an empty Intent and closes the screen.
                if (response.isSuccess()) {
                    ToastUtils.showShort("设置成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DetectionSettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    public final void notifyDataLoaded() {
        // Below API 26 the bars start at 0, so each value is turned back into progress by
        // inverting its apply method and truncating. Range 3.7 gives (370 - 100) / 9 = 30, micro 8
        // gives (80 - 10) / 4.9 = 14.28, so 14, and macro 1.1 gives (110 - 50) / 1.5 = 40. Each of
        // these maps back to the same value.
        if (Build.VERSION.SDK_INT < 26) {
            if (maxRange != null) {
                int maxProgress = (int)((Double.parseDouble(maxRange) * 100 - 100) / 9);
                sbDetectRange.setProgress(maxProgress);
            }
            if (microThreshold != null) {
                int microProgress = (int)((Double.parseDouble(microThreshold) * 10 - 10) / 4.9);
                sbMicroParameters.setProgress(microProgress);
            }
            if (macroThreshold != null) {
                int macroProgress = (int)((Double.parseDouble(macroThreshold) * 100 - 50) / 1.5);
                sbMacroParameters.setProgress(macroProgress);
            }
        } else {
            //提供范围1到10
            if (maxRange != null) {
                int maxProgress = (int)(Double.parseDouble(maxRange) * 100);
                sbDetectRange.setProgress(maxProgress);
            }
            if (microThreshold != null) {
                int microProgress = Double.valueOf(microThreshold).intValue();
                sbMicroParameters.setProgress(microProgress);
            }
            //乘100传入
            if (macroThreshold != null) {
                int macroProgress = (int)(Double.valueOf(macroThreshold) * 100);
                sbMacroParameters.setProgress(macroProgress);
            }
        }
        // The labels are set from the fields after the bars moved, so a value the bar listeners
        // rewrote shows in its recomputed form; a null field leaves its label empty.
        tvDetectRange.setText(maxRange);
        tvMacro.setText(macroThreshold);
        tvMicro.setText(microThreshold);
        micro_parameters.setText(microThreshold);
        macro_parameters.setText(macroThreshold);
        // "0".equals keeps a null or unknown code from throwing and maps it to an empty label.
        // Sensitivity 0 to 2 reads low, medium and high; mode 0 to 3 reads macro first, macro
        // only, micro only and auto.
        tvDetectSensitivity.setText("0".equals(sensitivity) ? "低灵敏度" : "1".equals(sensitivity) ? "中灵敏度" : "2".equals(sensitivity) ? "高灵敏度" : "");
        tvDetectMode.setText("0".equals(detectMode) ? "宏观优先" : "1".equals(detectMode) ? "仅宏观" : "2".equals(detectMode) ? "仅微观" : "3".equals(detectMode) ? "自动" : "");
    }

    /**
     * Below API 26, progress p maps to (50 + ceil(1.5p)) / 100, so 0 gives 0.5 and 100 gives 2.0.
     * From API 26 it is p / 100, within the 50 to 200 bounds set in initTopBar. The result is
     * stored as String.valueOf text, such as "1.1".
     */
    public final void applyMacroProgress(int newProgress){
        double macro = 0;
        if (Build.VERSION.SDK_INT < 26) {
            double ratio = 1.5;
            macro = (50 + Double.valueOf(Math.ceil(newProgress * ratio)).intValue()) / 100.0;
            LogUtil2.log("macro === " + macro);
            macroThreshold = String.valueOf(macro);
        } else {
            macro = newProgress / 100.0;
            LogUtil2.log("macro = " + macro);
            macroThreshold = String.valueOf(macro);
        }
        macro_parameters.setText(macroThreshold);
    }

    /**
     * Below API 26, progress p maps to 1 + ceil(0.49p), stored as "1.0" for 0 and "50.0" for 100.
     * From API 26 the progress itself is the value, stored without a decimal, such as "7". Both
     * forms parse in saveSettings.
     */
    public final void applyMicroProgress(int newProgress){
        double micro = 0;
        if (Build.VERSION.SDK_INT < 26) {
            double ratio = 0.49;
            micro = 1 + Double.valueOf(Math.ceil(newProgress * ratio)).intValue();
            LogUtil2.log("micro === " + micro);
            microThreshold = String.valueOf(micro);
        } else {
            LogUtil2.log("micro = " + newProgress);
            microThreshold = String.valueOf(newProgress);

        }
        micro_parameters.setText(microThreshold);
    }

    /**
     * Below API 26, progress p gives (100 + ceil(9p)) / 100, so 0 gives 1.0 and 100 gives 10.0.
     * From API 26 it is p / 100, within the 100 to 1000 bounds. Both branches write maxRange and
     * the range label together.
     */
    public final void applyDetectRange(SeekBar seekBar){
        double ratio = 0;
        int newProgress = seekBar.getProgress();
        if (Build.VERSION.SDK_INT < 26) {
            ratio = 9;
            double distance = (100 + Double.valueOf(Math.ceil(newProgress * ratio)).intValue()) / 100.0;
            LogUtil2.log("设置的距离 === " + distance);
            maxRange = String.valueOf(distance);
            tvDetectRange.setText(String.valueOf(distance));
        } else {
            double distance = seekBar.getProgress() / 100.0;
            LogUtil2.log("设置的距离 = " + distance);
            maxRange = String.valueOf(distance);
            tvDetectRange.setText(String.valueOf(distance));
        }
    }

    /**
     * Nothing is sent to the device until tv_complete is pressed; the dialogs only change the
     * local fields and labels.
     */
    @OnClick({R.id.tv_complete, R.id.rl_detect_sensitivity, R.id.rl_detect_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                saveSettings();
                break;
            case R.id.rl_detect_sensitivity:
                // The dialog gets type 1 and the current sensitivity, possibly null; its option
                // rows rl_one to rl_three set codes "0" to "2".
                sensitivityDialog = new DetectDialog(DetectionSettingActivity.this, 1, sensitivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹窗中各选项控件的id
                        switch (v.getId()) {
                            case R.id.rl_one:
                                sensitivity = "0";
                                break;
                            case R.id.rl_two:
                                sensitivity = "1";
                                break;
                            case R.id.rl_three:
                                sensitivity = "2";
                                break;
                        }
                        tvDetectSensitivity.setText(sensitivity.equals("0") ? "低灵敏度" : sensitivity.equals("1") ? "中灵敏度" : sensitivity.equals("2") ? "高灵敏度" : "");
                        sensitivityDialog.dismiss();
                    }
                });
                sensitivityDialog.show();
                break;
            case R.id.rl_detect_mode:
                // Type 2 is the mode dialog with four options, rl_one to rl_four setting "0" to
                // "3". rl_four is the last case, so leaving the switch after it acts like a break.
                modeDialog = new DetectDialog(DetectionSettingActivity.this, 2, detectMode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹窗中各选项控件的id
                        switch (v.getId()) {
                            case R.id.rl_one:
                                detectMode = "0";
                                break;
                            case R.id.rl_two:
                                detectMode = "1";
                                break;
                            case R.id.rl_three:
                                detectMode = "2";
                                break;
                            case R.id.rl_four:
                                detectMode = "3";
                        }
                        tvDetectMode.setText(detectMode.equals("0") ? "宏观优先" : detectMode.equals("1") ? "仅宏观" : detectMode.equals("2") ? "仅微观" : detectMode.equals("3") ? "自动" : "");
                        modeDialog.dismiss();
                    }
                });
                modeDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onClick to the three clickable views through the
        // generated binding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_setting_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
