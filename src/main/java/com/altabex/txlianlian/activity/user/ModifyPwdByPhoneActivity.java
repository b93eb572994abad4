/*
 * Resets the signed-in user's password using an SMS code sent to their phone. initTopBar reads the
 * cached UserInfo, shows its phone number and hides the email option when no email is stored.
 * onClick sorts taps after a fast-click check. Requesting a code calls sendVerifyCode and starts a
 * 60-second countdown that locks the button. Confirming checks the two passwords and calls
 * updatePassword; on success it finishes the activity stack, signs in again and opens the splash
 * screen. onDestroy cancels the countdown so it cannot outlive the screen.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.ActivityStack;

public class ModifyPwdByPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.iv_forward_bind_phone)
    public ImageView ivForwardBindPhone;
    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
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
    @BindView(R.id.tv_verifyByEmail)
    public TextView tvVerifyByEmail;
    @BindView(R.id.rl_verifyByEmail)
    public RelativeLayout rlVerifyByEmail;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;
    @BindView(R.id.iv_visibility_again)
    public ImageView iv_visibility_again;

    /**
     * Flipped by the eye icon in onClick: the first tap sets it true and switches the password
     * field to plain text, and the next tap masks it again.
     */
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;

    /**
     * Set in initTopBar and read again in onClick for the phone number, so initTopBar must run
     * before any click is handled.
     */
    public UserInfo userInfo;

    // Resend countdown for the verification code button
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds, and integer division turns it into whole
            // seconds. For example, 59400 ms shows as 59s. The button is disabled again on every
            // tick.
            tvGetVerifyCode.setText("重新获取(" + l / 1000 + "s)");
            tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
            tvGetVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and enabled state so that a new code can be requested
            // once the minute is up.
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
            tvGetVerifyCode.setEnabled(true);
        }
    };

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.appbg_normal);
        statusBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd_by_phone;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The user must already be cached on App, because the calls below read from it directly.
        userInfo = App.getInstance().getUserInfo();
        tvPhone.setText(userInfo.getUserPhone());
        // The email alternative is hidden when the stored email is null or empty, which leaves
        // only the phone route.
        if (TextUtils.isEmpty(userInfo.getUserEmail()) || "".equals(userInfo.getUserEmail())) {
            rlVerifyByEmail.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves the same as the system back action.
                onBackPressed();
            }
        });
    }


    @SuppressLint("CheckResult")
    public final void sendVerifyCode(String appId, String type, String email, String phone, String countryCode, String sceneType) {
        // The request runs through RxSchedulers. On success the toast shows the message carried by
        // the consumer's responseData rather than fixed text.
        App.getApi().sendVerificationCode(appId, type, email, phone, countryCode, sceneType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(responseData.getMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure whose message contains ErrorUserNotExists gets its own toast.
                        // Every other failure falls through to the default ResponseConsumer
                        // handling.
                        if (msg.contains("ErrorUserNotExists")) {
                            ToastUtils.showShort("用户不存在");
                        } else {
                            super.onFailed(code, msg);
                        }
                    }
                }, new ErrorConsumer());
    }


    @SuppressLint("CheckResult")
    public final void updatePassword(final String appId, final String loginName, final String countryCallingCode, final String cellphone, final String newPwd, final String verificationCode) {
        // The dialog opens before the request, and both onSuccess and onFailed dismiss it.
        LoadingDialogManager.getInstance().show(ModifyPwdByPhoneActivity.this);
        App.getApi().updatePwd(appId, loginName, countryCallingCode, cellphone, newPwd, verificationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {


                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogManager.getInstance().dismiss();
                        // Everything in the activity stack is finished first, including this
                        // screen. reLogin then runs, and the splash screen is started last as the
                        // new entry point.
                        ActivityStack.getInstance().finishAll();
                        ToastUtils.showShort("密码修改成功");
                        App.getInstance().reLogin(mContext);
                        Intent intent = new Intent(ModifyPwdByPhoneActivity.this.mContext, SplashActivity_v1.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.messageboard_push_in, R.anim.messageboard_push_out);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LoadingDialogManager.getInstance().dismiss();
                        LogUtil2.log("onFailed == " + msg);
                        // A failure mentioning CheckVerifyCodeError shows the localized string
                        // resource for a wrong code. Any other failure goes to the default
                        // handler.
                        if (msg.contains("CheckVerifyCodeError")) {
                            ToastUtils.showShort(getString(R.string.str_checkverifycode_Error));
                        } else {
                            super.onFailed(code, msg);
                        }

                    }
                }, new ErrorConsumer());
    }

    @OnClick({R.id.rl_country, R.id.tv_getVerifyCode, R.id.tv_verifyByEmail, R.id.tv_confirm, R.id.iv_visibility, R.id.iv_visibility_again})
    public void onClick(View view) {
        // When isFastClick reports a rapid repeat tap, the method returns before the switch, so
        // that tap does nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                // Requests a code for the stored phone with scene resetpass, passing null for
                // email and country code. The countdown starts straight away and does not wait for
                // the response.
                sendVerifyCode("YOUR_APP_ID","phone", null, userInfo.getUserPhone(), null, "resetpass");
                countDownTimer.start();
                break;
            case R.id.tv_verifyByEmail:
                // Opens the email-based reset screen and closes this one, so back does not return
                // here.
                ActivityNavigator.startActivity(this, ModifyPwdByEmailActivity.class);
                finish();
                break;
            case R.id.tv_confirm:
                // Only the lower bound is checked here. A 7-character password is rejected, while
                // 8 characters pass on to the match check; the upper limit and letter/digit mix in
                // the message are not checked in this method.
                if (TextUtils.isEmpty(etPassword.getText()) || etPassword.getText().length() < 8) {
                    ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
                    return;
                }
                // The strings are compared by content. On a match, the confirm field's text is
                // sent as the new password together with whatever was typed in the code field.
                if (etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    updatePassword("YOUR_APP_ID",null,userInfo.getUserPhone(),null,etConfirmPassword.getText().toString(), etVerifyCode.getText().toString());
                } else {
                    ToastUtils.showShort("两次输入的密码不一致");
                }
                break;
            case R.id.iv_visibility:
                // HideReturnsTransformationMethod shows the text in plain form, and
                // PasswordTransformationMethod masks it.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.drawable.ic_visibility);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    ivVisibility.setImageResource(R.drawable.ic_visibility_off);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor is put back at the end of the text after the transformation changes,
                // so typing carries on from the end.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_visibility_again:
                // Works the same way as the password toggle, but uses its own flag and icon for
                // the confirm field.
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible) {
                    iv_visibility_again.setImageResource(R.drawable.ic_visibility);
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    iv_visibility_again.setImageResource(R.drawable.ic_visibility_off);
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().toString().length());
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from writing to the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
