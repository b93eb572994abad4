/*
 * Collects a camera serial number and verification code typed by the user and, when Next is
 * tapped, probes the device through EZOpenSDK on a new thread before opening AddCameraActivity.
 * The BindProductEntity read from the launch arguments is carried along unchanged into that next
 * screen. The Next button is switched on only while the verification code field holds exactly six
 * characters, through the TextWatcher registered in initTopBar. While the screen is resumed, a
 * layout listener on rl_fragment hides the bottom bar whenever the visible window frame ends above
 * two thirds of the window height.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ActivityNavigator;

/**
 * Implements TextWatcher itself so the same instance can be attached to the verification code
 * field; only afterTextChanged does any work, and the other two callbacks are left empty.
 */
public class InputCameraInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_serial_number)
    public EditText etSerialNumber;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_fragment)
    public RelativeLayout rlFragment;
    /**
     * Product being bound, taken from the launch Bundle under the key BindProductEntity; it is
     * null if the caller put nothing under that key, and is passed on as is to AddCameraActivity.
     */
    public BindProductEntity productEntity;
    /**
     * Kept so onResume can remove the previous listener before adding a new one, which stops
     * listeners from piling up on rl_fragment across repeated resumes.
     */
    private View.OnLayoutChangeListener layoutListener;

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        productEntity = (BindProductEntity) params.get("BindProductEntity");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.startBar);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_camera_info;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reached only for the verification code field, since that is the only view this watcher is
     * added to. Length alone decides the button state: 5 or 7 characters leave it gray and
     * disabled, while exactly 6 turns it orange with white text and enables it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int verificationCodeSize = s.toString().length();
        String serialNumber = etSerialNumber.getText().toString();

        if (verificationCodeSize == 6) {
            tvNext.setBackground(getResources().getDrawable(R.drawable.bt_btn_orange));
            tvNext.setTextColor(Color.WHITE);
            tvNext.setEnabled(true);

        } else {
            tvNext.setBackground(getResources().getDrawable(R.drawable.bt_btn_gray));
            tvNext.setTextColor(Color.parseColor("#4D000000"));
            tvNext.setEnabled(false);
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without this registration afterTextChanged is never called, so the Next button would
        // never change state.
        etVerificationCode.addTextChangedListener(this);
    }

    /**
     * Starts a new thread for each call, so the probe does not run on the thread that handled the
     * click. The verification code is not sent with the probe; it is only forwarded to
     * startAddCamera.
     */
    public final void checkDeviceStatus(String serialNumber, String verificationCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(serialNumber, "");
                if (result.getEZProbeDeviceInfo() != null) {
                    int supportWifi = result.getEZProbeDeviceInfo().getSupportWifi();
                    int supportAP = result.getEZProbeDeviceInfo().getSupportAP();
                    LogUtil2.log("supportWifi == " + supportWifi + " | " + "supportAP == " + supportAP);
                    // Records in SPUtils whether the device supports AP mode: supportAP of 2
                    // stores true, otherwise supportWifi of 3 stores false, and any other pair
                    // leaves the earlier stored value untouched. For example supportAP 1 with
                    // supportWifi 3 stores false.
                    if (supportAP == 2){
                        SPUtils.getInstance().put("is_support_ap", true);
                    } else if (supportWifi == 3){
                        SPUtils.getInstance().put("is_support_ap", false);
                    }
                }

                // A probe with no exception counts as success and goes straight to startAddCamera;
                // with an exception, the error code picks one of the outcomes below.
                if (result.getBaseException() != null) {
                    int errorCode = result.getBaseException().getErrorCode();
                    LogUtil2.log("设备状态 ：" + errorCode);

                    // some probe errors still allow the device to be added
                    switch (errorCode) {
                        // Code 110018 ends here with no message, so nothing visible happens for
                        // the user.
                        case 110018:
                            break;
                        // These four codes continue to AddCameraActivity exactly as a successful
                        // probe does.
                        case 120002:
                        case 120020:
                        case 120023:
                        case 120029:
                            startAddCamera(serialNumber, verificationCode);
                            break;
                        // These two codes show the device_status_binded message and do not
                        // continue.
                        case 120022:
                        case 120024:
                            ToastUtils.showShort(getString(R.string.device_status_binded));
                            break;
                        // Any code not listed shows the generic other_device_status_error message
                        // and does not continue.
                        default:
                            ToastUtils.showShort(getString(R.string.other_device_status_error));
                            break;
                    }
                } else {
                    startAddCamera(serialNumber, verificationCode);
                }

            }
        }).start();
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        String etSerialNumberString;
        String etVerificationCodeString;

        switch (view.getId()) {
            case R.id.tv_next:
                etSerialNumberString = etSerialNumber.getText().toString();
                etVerificationCodeString = etVerificationCode.getText().toString();
                LogUtil2.log("-----------" + etSerialNumberString.length());
                // Serial numbers shorter than nine characters, such as an eight-character entry,
                // are rejected with the error_pic_qrcode message before any probe. The
                // verification code is not rechecked here, because the button is enabled only at
                // six characters.
                if (etSerialNumberString.length() < 9) {
                    ToastUtils.showShort(getString(R.string.error_pic_qrcode));

                } else {
                    checkDeviceStatus(etSerialNumberString, etVerificationCodeString);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layoutListener != null) {
            rlFragment.removeOnLayoutChangeListener(layoutListener);
        }
        // On each layout change of rl_fragment, rl_bottom is hidden while isKeyboardVisible
        // reports true and shown again otherwise.
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                boolean visible = isKeyboardVisible();
                if (visible) {
                    rlBottom.setVisibility(View.GONE);
                } else {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }

        };
        rlFragment.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Compares the visible frame against the full decor view height. With a 1920-pixel decor view
     * the threshold is 1920 * 2 / 3 = 1280, so a frame bottom of 1100 reports the keyboard as
     * shown and a bottom of 1920 reports it hidden; integer division rounds the threshold down.
     */
    public final boolean isKeyboardVisible() {
        int heightDiff = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // the keyboard counts as shown when the visible frame ends above two thirds of the window
        int keyboardHeight = rect.bottom;
        return heightDiff * 2 / 3 > keyboardHeight;
    }

    /**
     * Hands the product, serial number and verification code to AddCameraActivity under the keys
     * BindProductEntity, serial_number and verification_code. It is called from the probe thread
     * started in checkDeviceStatus.
     */
    public final void startAddCamera(String serialNumber, String verificationCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BindProductEntity", productEntity);
        bundle.putString("serial_number", serialNumber);
        bundle.putString("verification_code", verificationCode);
        ActivityNavigator.startActivity((Activity) mContext, AddCameraActivity.class, bundle);
    }
}
