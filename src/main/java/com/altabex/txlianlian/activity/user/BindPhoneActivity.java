/*
 * Lets the signed-in user bind a phone number, and on a first binding also set a password. The
 * cached user info from App decides in initTopBar whether the password rows show. onClick reads
 * the same firstBind value to choose which checks to run and which fields go to bindPhone. The
 * get-code button calls sendVerifyCode; its success starts a 60-second timer that keeps that
 * button disabled. On success, bindPhone writes the new number back into the cached user info and
 * closes the screen, and both network calls show a shared loading dialog that their success and
 * failure callbacks dismiss.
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

import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.gyf.immersionbar.ImmersionBar;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.iv_forward_bind_phone)
    public ImageView ivForwardBindPhone;
    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.rl_verify_code)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.rl_confirm_password)
    public RelativeLayout rlConfirmPassword;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    // 60 s countdown before another verification code may be requested
    public CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so a tick with 59,400 ms left shows 59
            // s; ticks arrive every 1000 ms out of the 60,000 ms total.
            tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
            // The button stays disabled for the whole countdown, so a new code cannot be requested
            // until onFinish runs.
            tvGetVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the original label, colour and enabled state once the 60 s have run out.
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
            tvGetVerifyCode.setEnabled(true);
        }
    };

    /**
     * Loaded from App in initTopBar and read and updated by onClick and bindPhone, so it must be
     * set before any click is handled.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.c_FFFFFF);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both the bound views and this user info are needed here, because the branch below shows
        // or hides the password rows according to firstBind.
        userInfo = App.getInstance().getUserInfo();

        // A first binding also sets a password
        if (userInfo.getFirstBind() == 0) {
            rlPassword.setVisibility(View.VISIBLE);
            rlConfirmPassword.setVisibility(View.VISIBLE);
        } else {
            rlPassword.setVisibility(View.GONE);
            rlConfirmPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_country, R.id.iv_clear, R.id.tv_get_verify_code, R.id.tv_confirm})
    public void onClick(View view) {
        // Each bound click lands here and is routed by the id of the tapped view.
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhone.setText("");
                break;

            case R.id.tv_get_verify_code:
                // Only emptiness is checked before requesting a code; an empty field shows a toast
                // and sends nothing.
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    sendVerifyCode("YOUR_APP_ID", "phone", null, etPhone.getText().toString(), null, "register");
                } else {
                    ToastUtils.showShort("手机号不能为空");
                }
                break;

            case R.id.tv_confirm:
                // With firstBind 0 the password must be non-empty, at least 8 characters long and
                // equal to the confirmation; for example "abcd1234" typed twice passes, while a
                // 7-character entry or a mismatch only shows a toast. With firstBind 1 the phone
                // and code go out with a null password, and any other value does nothing.
                if (userInfo.getFirstBind() == 0) {
                    if (!TextUtils.isEmpty(etPassword.getText()) && etPassword.getText().length() >= 8) {
                        if (etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                            // The confirmation text is sent as the password; at this point it
                            // equals the first field.
                            bindPhone(userInfo.getFirstBind(), userInfo.getSessionKey(),
                                    null, etPhone.getText().toString(), null, etConfirmPassword.getText().toString(), etVerifyCode.getText().toString());
                        } else {
                            ToastUtils.showShort("两次输入的密码不一致");
                        }
                    } else {
                        ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
                    }

                } else if (userInfo.getFirstBind() == 1) {
                    bindPhone(userInfo.getFirstBind(), userInfo.getSessionKey(),
                            null, etPhone.getText().toString(), null, null, etVerifyCode.getText().toString());
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    public final void sendVerifyCode(String app, String type, String email,
                                     String mobile, String country, String scene) {
        // Shown before the request; onSuccess and onFailed below each dismiss it.
        LoadingDialogManager.getInstance().show(this);

        App.getApi().sendVerificationCode(app, type, email, mobile, country, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(responseData.getMsg());
                        // The countdown starts only on success, so after a failed send the button
                        // stays enabled for another try.
                        verifyCodeTimer.start();
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (message.contains("EmailUsed")) {
                            ToastUtils.showShort("邮箱地址已被使用");
                        }

                        if (message.contains("PhoneNumberUsed")) {
                            ToastUtils.showShort("手机号码已被使用");
                        } else {
                            super.onFailed(errorCode, message);
                        }

                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }

    @SuppressLint("CheckResult")
    public final void bindPhone(Integer firstBindPhone, String sessionKey, String email,
                                String mobile, String country, String password, String verifyCode) {
        LoadingDialogManager.getInstance().show(this);

        App.getApi().bindPhoneOrEmail(firstBindPhone, sessionKey, email, mobile, country, password, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        // Updates the cached copy and hands it back to App, so later reads of the
                        // user info see the bound number before this screen closes.
                        userInfo.setUserPhone(mobile);
                        App.getInstance().setUserInfo(userInfo);

                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("绑定成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verifyCodeTimer != null) {
            // Stops any pending ticks so onTick no longer updates the label once the activity is
            // destroyed.
            verifyCodeTimer.cancel();
        }
    }
}
