/*
 * Screen that lets a signed-in user change the bound phone number: the user types a number,
 * requests a verification code, enters it and confirms. onCreate builds a 60-second
 * CountDownTimer, which requestVerifyCode starts only after the server accepts the code request,
 * and onDestroy cancels it. initTopBar caches the user record from App, and onClick reads the
 * first-bind flag and session key from it when calling bindPhone. A successful bind writes the new
 * number back into that record, stores it in App and closes the screen. Both network calls show
 * the shared loading dialog and dismiss it in both their success and failure callbacks.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

/**
 * 修改绑定手机
 */

public class ModifyPhoneActivity extends BaseActivity {

    /**
     * Views below are injected by ButterKnife.bind in onCreate from the id in each annotation, and
     * are null before that call.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.iv_forward)
    public ImageView ivForward;

    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    @BindView(R.id.rl_verifyCode)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.et_verifyCode)
    public EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tvGetVerifyCode;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Drives the 60-second lockout on the get-code button; it is created in onCreate, started by a
     * successful code request and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Cached user record from App; bindPhone updates its phone and hands it back to App, and
     * onClick reads the first-bind flag and session key from it.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    /**
     * Status bar takes the page background colour with dark icons, and the layout fits system
     * windows so content sits below the bar.
     */
    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.colorBackground);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Must be set before any confirm click, since onClick dereferences userInfo without a null
        // check.
        userInfo = App.getInstance().getUserInfo();

        //开启返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back key.
                onBackPressed();
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the timer callbacks below use
        // tvGetVerifyCode once the timer is started.
        ButterKnife.bind(this);
        // 60 000 ms in total with a tick every 1 000 ms, so the label is refreshed about once a
        // second for a minute.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Restores the normal label and colour and makes the button clickable again when
                // the countdown ends.
                tvGetVerifyCode.setText("获取验证码");
                tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
                tvGetVerifyCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, e.g. 59 400 ms remaining shows as 59s.
                tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
                // Disabling on every tick keeps the button from sending another request until
                // onFinish re-enables it.
                tvGetVerifyCode.setEnabled(false);

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a timer that was never created; cancelling stops ticks from
        // updating views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 绑定手机
     */
    @SuppressLint("CheckResult")
    public final void bindPhone(Integer firstBind, String sessionKey, String email, String phone, String countryCode, String emailVerificationCode, String phoneVerificationCode) {
        // The dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialogManager.getInstance().show(this);
        // From the confirm click only the phone number and its code are filled; the email, country
        // code and email code slots arrive as null.
        App.getApi().bindPhoneOrEmail(firstBind, sessionKey, email, phone, countryCode, emailVerificationCode, phoneVerificationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        // Keeps the local copy in step with the server, so later readers of App's
                        // user info see the new number.
                        userInfo.setUserPhone(phone);
                        App.getInstance().setUserInfo(userInfo);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("修改成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        LoadingDialogManager.getInstance().dismiss();
                        // This one server code is shown as a localised message; any other message
                        // is shown as received, and every failure is logged.
                        if (msg.equals("InvalidParameterValue.CheckVerifyCodeError")){
                            ToastUtils.showShort(getString(R.string.Verify_code_not_exists));
                        }else {
                            ToastUtils.showShort(msg);
                        }
                        LogUtil2.log("onFailed msg ===" + msg);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Handles the bound clickable views by switching on the clicked view's id.
     */
    @OnClick({R.id.rl_country, R.id.iv_clear, R.id.tv_confirm, R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_confirm:
                // The phone field must be non-empty before anything is sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // The code is trimmed before its empty check and before being sent, e.g. " 1234 "
                // becomes "1234".
                String verifyCode = etVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort(getString(R.string.input_verify_code));
                    return;
                }
                // firstBind and sessionKey come from the cached user; the phone number is sent
                // exactly as typed.
                bindPhone(userInfo.getFirstBind(), userInfo.getSessionKey(), null, etPhone.getText().toString(), null, null, verifyCode);
                break;
            case R.id.tv_getVerifyCode:
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    // Requests a code for the typed number with type "phone" and scene "register";
                    // the countdown begins only if the server accepts.
                    requestVerifyCode("YOUR_APP_ID", "phone", null, etPhone.getText().toString(), null, "register");
                    break;
                } else {
                    ToastUtils.showShort("手机号不能为空");
                }
                break;
        }
    }


    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    public final void requestVerifyCode(String appId, String type, String nvc, String phone,
                                   String nationnalcode, String scene) {
        // Unlike the email reset screen, the timer here starts only after a successful response,
        // so a rejected request leaves the button usable.
        LoadingDialogManager.getInstance().show(this);
        App.getApi().sendVerificationCode(appId, type, nvc, phone, nationnalcode, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(responseData.getMsg());
                        countDownTimer.start();
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (msg.contains("EmailUsed")) {
                            ToastUtils.showShort("邮箱地址已被使用");
                        }
                        // A message containing PhoneNumberUsed gets its own toast in place of the
                        // base failure handling.
                        if (msg.contains("PhoneNumberUsed")) {
                            ToastUtils.showShort("手机号码已被使用");
                        } else {
                            super.onFailed(code, msg);
                        }
                        // Reached on every failure branch, so the dialog does not stay up after an
                        // error response.
                        LoadingDialogManager.getInstance().dismiss();
                    }

                }, new ErrorConsumer());
    }


}
