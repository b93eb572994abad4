/*
 * Shows and changes a device's sensitivity, which is stored as two cloud properties: a preset
 * level, "Sensitivity" (0 low, 1 mid, 2 high), and a free slider value, "customize_sensitivity".
 * initTopBar copies productId and deviceName from the device passed in the intent and starts
 * getDeviceData. That call's callback takes whichever property was updated most recently, stores
 * it in propertyId and sensitivityLevel, and redraws the screen through refreshSensitivityState.
 * Row taps and slider moves then overwrite the same pair of fields, and only the toolbar complete
 * button sends them to the device via controlSensitivity, which closes the screen on success.
 */
package com.altabex.txlianlian.activity.device;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class SensitivitySettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_toolbar_back)
    public ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_complete)
    public TextView tvToolbarComplete;
    @BindView(R.id.tv_low_sensitivity)
    public TextView tvLowSensitivity;
    @BindView(R.id.iv_low_sensitivity)
    public ImageView ivLowSensitivity;
    @BindView(R.id.rl_low_sensitivity)
    public RelativeLayout rlLowSensitivity;
    @BindView(R.id.tv_mid_sensitivity)
    public TextView tvMidSensitivity;
    @BindView(R.id.iv_mid_sensitivity)
    public ImageView ivMidSensitivity;
    @BindView(R.id.rl_mid_sensitivity)
    public RelativeLayout rlMidSensitivity;
    @BindView(R.id.tv_high_sensitivity)
    public TextView tvHighSensitivity;
    @BindView(R.id.iv_high_sensitivity)
    public ImageView ivHighSensitivity;
    @BindView(R.id.rl_high_sensitivity)
    public RelativeLayout rlHighSensitivity;
    @BindView(R.id.tv_custom)
    public TextView tvCustom;
    @BindView(R.id.sb_sensitivity_value)
    public SeekBar sbSensitivityValue;
    @BindView(R.id.tv_sensitivity_value)
    public TextView tvSensitivityValue;


    // 自定义灵敏度的更新时间
    public Long customizeUpdateTime;
    // 自定义灵敏度的值
    public String customizeValue;
    // 预设灵敏度的更新时间
    public Long sensitivityUpdateTime;
    // 预设灵敏度的值
    public String sensitivityValue;
    // 当前设置的是自定义还是预设灵敏度
    public String propertyId;
    // 当前灵敏度值
    public int sensitivityLevel;

    /**
     * Filled from the "device_vo" extra in readArguments; only its product id and device name are
     * used here.
     */
    public DeviceEntity device;

    /**
     * Both remote calls address the device by these two values, so they must be filled before
     * getDeviceData or controlSensitivity runs.
     */
    public String productId;
    public String deviceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sensitivity_setting;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The extra is cast directly, so it must hold a DeviceEntity or this throws
        // ClassCastException.
        device = (DeviceEntity) bundle.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on the EC colour, with the content fitted below the system bars.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.EC);
        statusBar.init();
    }


    @Override
    public void initTopBar() {
        super.initTopBar();
        // productId and deviceName must be set before getDeviceData, which reads them. device
        // comes from readArguments, so a missing "device_vo" extra fails here.
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        getDeviceData();
        sbSensitivityValue.setOnSeekBarChangeListener(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // SensitivitySettingActivity_ViewBinding; every view field stays null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Preset rows only stage a choice: they restyle the rows and set propertyId to "Sensitivity"
     * with level 0, 1 or 2, and nothing reaches the device until complete is tapped. For example,
     * tapping the mid row and then complete sends {"Sensitivity":1}.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_complete, R.id.rl_low_sensitivity, R.id.rl_mid_sensitivity, R.id.rl_high_sensitivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_toolbar_complete:
                //设置灵敏度
                if (propertyId != null) {
                    controlSensitivity(propertyId, sensitivityLevel);
                }
                break;
            case R.id.rl_low_sensitivity:
                updateSensitivityViews(0);
                sensitivityLevel = 0;
                propertyId = "Sensitivity";
                break;
            case R.id.rl_mid_sensitivity:
                updateSensitivityViews(1);
                sensitivityLevel = 1;
                propertyId = "Sensitivity";
                break;
            case R.id.rl_high_sensitivity:
                updateSensitivityViews(2);
                sensitivityLevel = 2;
                propertyId = "Sensitivity";
                break;
        }
    }

    /**
     * Any progress change stages the slider value under the customize property, because fromUser
     * is not checked; this covers drags and setProgress calls alike. The preset rows are greyed by
     * onStartTrackingTouch, not here, so a programmatic change updates only the number text.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        propertyId = "customize_sensitivity";
        sensitivityLevel = progress;
        tvSensitivityValue.setText(sensitivityLevel + "");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Greys the preset rows as soon as a drag begins, before any value has changed.
        updateSensitivityViews(3);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 设置灵敏度
     */
    public final void controlSensitivity(String sensitivityId, int sensitivity) {
        // Builds a one-key JSON object: ("customize_sensitivity", 42) gives
        // {"customize_sensitivity":42}. The id is inserted without escaping, so it has to be one
        // of the two plain property names.
        String controlPanel = String.format("{\"%s\":%d}", sensitivityId, sensitivity);
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, controlPanel, new MyCallback() {
            @Override
            public void fail(String msg, int errorCode) {
                // On failure the screen stays open with the staged values kept, so complete can be
                // tapped again.
                Log.e("controlDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // If the activity is already finishing, the reply is dropped without touching the
                // dialog or the views.
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("设置成功");
                    finish();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SensitivitySettingActivity.this);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });

    }


    /**
     * 获取设备当前的预设灵敏度和自定义灵敏度属性
     */
    public final void getDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    // The raw response is parsed into DeviceDataResponse and then split into one
                    // DeviceDataEntity per property.
                    DeviceDataResponse deviceDataResponse = response.parse(DeviceDataResponse.class);

                    List<DeviceDataEntity> deviceDataList = deviceDataResponse.parseList();
                    // Only the two sensitivity ids are kept and other properties are skipped; if
                    // an id repeats, the later entry overwrites the earlier one.
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("customize_sensitivity")) {
                            customizeUpdateTime = deviceDataList.get(i).getLastUpdate();
                            customizeValue = deviceDataList.get(i).getValue();
                        } else if (deviceDataList.get(i).getId().equals("Sensitivity")) {
                            sensitivityUpdateTime = deviceDataList.get(i).getLastUpdate();
                            sensitivityValue = deviceDataList.get(i).getValue();
                        }
                    }
                    // 以最近更新的属性作为当前灵敏度
                    if (sensitivityUpdateTime != null
                            && (customizeUpdateTime == null || sensitivityUpdateTime > customizeUpdateTime)) {
                        // Example: Sensitivity updated at 2000 and customize_sensitivity at 1500
                        // selects the preset. Equal times, a missing Sensitivity entry, or neither
                        // entry fall through to the customize branch, because the test is a strict
                        // greater-than.
                        propertyId = "Sensitivity";
                        if (sensitivityValue != null) {
                            // The property value arrives as a string; Integer.parseInt throws
                            // NumberFormatException if it is not a decimal integer.
                            sensitivityLevel = Integer.parseInt(sensitivityValue);
                        } else {
                            sensitivityLevel = 0;
                        }

                    } else {
                        propertyId = "customize_sensitivity";
                        if (customizeValue != null) {
                            sensitivityLevel = Integer.parseInt(customizeValue);
                        } else {
                            // With no stored custom value the slider starts at 0.
                            sensitivityLevel = 0;
                        }
                    }
                    // Applies the chosen propertyId and sensitivityLevel to the views.
                    refreshSensitivityState();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SensitivitySettingActivity.this);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });

    }

    /**
     * 更新界面灵敏度状态
     */
    public final void refreshSensitivityState() {
        if (propertyId != null) {
            if (propertyId.equals("Sensitivity")) {
                switch (sensitivityLevel) {
                    case 0:
                        updateSensitivityViews(0);
                        sensitivityLevel = 0;
                        break;
                    case 1:
                        updateSensitivityViews(1);
                        sensitivityLevel = 1;
                        break;
                    case 2:
                        updateSensitivityViews(2);
                        sensitivityLevel = 2;
                        break;
                }
            } else {
                // Any propertyId other than "Sensitivity" is shown as the custom slider.
                updateSensitivityViews(3);
                tvSensitivityValue.setText(sensitivityLevel + "");
                // setProgress clamps to the slider's range and, when the position changes, calls
                // onProgressChanged, which writes back propertyId and the level. A stored value
                // above the slider's max therefore ends up as the clamped position in
                // sensitivityLevel.
                sbSensitivityValue.setProgress(sensitivityLevel);
            }
        } else {
            // Without a chosen property the screen falls back to custom mode at 0.
            propertyId = "customize_sensitivity";
            sensitivityLevel = 0;
            updateSensitivityViews(3);
            tvSensitivityValue.setText("0");
            sbSensitivityValue.setProgress(0);
        }
    }

    /**
     * 根据灵敏度级别更新界面显示状态
     *
     * @param level 0=低，1=中，2=高，3=自定义
     */
    public final void updateSensitivityViews(int level) {
        switch (level) {
            case 0: // 低灵敏度
                tvLowSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvLowSensitivity.setAlpha(1.0f);
                tvMidSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvMidSensitivity.setAlpha(1.0f);
                tvHighSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvHighSensitivity.setAlpha(1.0f);

                ivLowSensitivity.setImageResource(R.mipmap.icon_open);
                ivMidSensitivity.setImageResource(R.mipmap.icon_open);
                ivHighSensitivity.setImageResource(R.mipmap.icon_open);

                ivLowSensitivity.setVisibility(View.VISIBLE);
                ivMidSensitivity.setVisibility(View.GONE);
                ivHighSensitivity.setVisibility(View.GONE);

                tvCustom.setTextColor(Color.parseColor("#52585B"));
                tvCustom.setAlpha(0.45f);
                tvSensitivityValue.setTextColor(Color.parseColor("#52585B"));
                tvSensitivityValue.setAlpha(0.45f);

                sbSensitivityValue.setProgressDrawable(getResources().getDrawable(R.drawable.sb_sensitivity_not_enough));
                sbSensitivityValue.setThumb(getResources().getDrawable(R.drawable.thumb_sensitivity_not_enough));
                break;
            case 1: // 中灵敏度
                tvLowSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvLowSensitivity.setAlpha(1.0f);
                tvMidSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvMidSensitivity.setAlpha(1.0f);
                tvHighSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvHighSensitivity.setAlpha(1.0f);

                ivLowSensitivity.setImageResource(R.mipmap.icon_open);
                ivMidSensitivity.setImageResource(R.mipmap.icon_open);
                ivHighSensitivity.setImageResource(R.mipmap.icon_open);

                ivLowSensitivity.setVisibility(View.GONE);
                ivMidSensitivity.setVisibility(View.VISIBLE);
                ivHighSensitivity.setVisibility(View.GONE);

                tvCustom.setTextColor(Color.parseColor("#52585B"));
                tvCustom.setAlpha(0.45f);
                tvSensitivityValue.setTextColor(Color.parseColor("#52585B"));
                tvSensitivityValue.setAlpha(0.45f);

                sbSensitivityValue.setProgressDrawable(getResources().getDrawable(R.drawable.sb_sensitivity_not_enough));
                sbSensitivityValue.setThumb(getResources().getDrawable(R.drawable.thumb_sensitivity_not_enough));
                break;
            case 2: // 高灵敏度
                tvLowSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvLowSensitivity.setAlpha(1.0f);
                tvMidSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvMidSensitivity.setAlpha(1.0f);
                tvHighSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvHighSensitivity.setAlpha(1.0f);

                ivLowSensitivity.setImageResource(R.mipmap.icon_open);
                ivMidSensitivity.setImageResource(R.mipmap.icon_open);
                ivHighSensitivity.setImageResource(R.mipmap.icon_open);

                ivLowSensitivity.setVisibility(View.GONE);
                ivMidSensitivity.setVisibility(View.GONE);
                ivHighSensitivity.setVisibility(View.VISIBLE);

                tvCustom.setTextColor(Color.parseColor("#52585B"));
                tvCustom.setAlpha(0.45f);
                tvSensitivityValue.setTextColor(Color.parseColor("#52585B"));
                tvSensitivityValue.setAlpha(0.45f);

                sbSensitivityValue.setProgressDrawable(getResources().getDrawable(R.drawable.sb_sensitivity_not_enough));
                sbSensitivityValue.setThumb(getResources().getDrawable(R.drawable.thumb_sensitivity_not_enough));
                break;
            case 3: // 自定义灵敏度
                tvLowSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvLowSensitivity.setAlpha(0.5f);
                tvMidSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvMidSensitivity.setAlpha(0.5f);
                tvHighSensitivity.setTextColor(Color.parseColor("#3B3C42"));
                tvHighSensitivity.setAlpha(0.5f);

                // Visibility is left as the previous call set it, so the last chosen preset row
                // still shows an icon, now the closed one.
                ivLowSensitivity.setImageResource(R.mipmap.icon_close);
                ivMidSensitivity.setImageResource(R.mipmap.icon_close);
                ivHighSensitivity.setImageResource(R.mipmap.icon_close);

                tvCustom.setTextColor(Color.parseColor("#52585B"));
                tvCustom.setAlpha(0.9f);
                tvSensitivityValue.setTextColor(Color.parseColor("#0080FF"));
                tvSensitivityValue.setAlpha(0.9f);

                sbSensitivityValue.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
                sbSensitivityValue.setThumb(getResources().getDrawable(R.drawable.thumb));
                break;
        }
    }
}
