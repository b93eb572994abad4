/*
 * Drives a password-reset screen: the user enters a phone number or email, requests a verification
 * code, types the new password twice and submits. onClick reads the bound fields and calls
 * sendVerifyCode or resetPassword. Those run API calls through RxSchedulers and report back
 * through ResponseConsumer callbacks. A 60-second CountDownTimer locks the code button while a
 * code is pending; onClick, the send-failure path and onDestroy all share it. Text watchers added
 * from initTopBar toggle the clear icon and the next button through setNextEnabled.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_account)
    public RelativeLayout rlAccount;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.rl_verify_code)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_reset_password)
    public EditText etResetPassword;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;
    @BindView(R.id.iv_reset_visibility)
    public ImageView ivResetVisibility;
    /**
     * Toggled by the eye icons; true means the matching field currently shows plain text.
     */
    public boolean passwordVisible = false;
    public boolean resetPasswordVisible = false;
    /**
     * Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left, so 45000
     * ms left reads 45s, and keeps the button disabled. onFinish restores the label and re-enables
     * the button. The send-failure path also calls onFinish directly to free the button early.
     */
    public CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
            tvGetVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
            tvGetVerifyCode.setEnabled(true);
        }
    };
    /**
     * Set by the next-button branch so that exactly one of email and phone is non-null when
     * resetPassword is called.
     */
    public String email ;
    public String phone ;

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        addInputWatchers();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_clear, R.id.tv_get_verify_code,
            R.id.tv_next, R.id.iv_visibility, R.id.iv_reset_visibility})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.iv_clear:
                etAccount.setText("");
                break;
            // An account that matches the email pattern requests an email code. Any other
            // non-empty text is sent as a phone number with no format check. The timer starts as
            // soon as the request is issued, not when it succeeds.
            case R.id.tv_get_verify_code:
                if (RegexUtils.isEmail(etAccount.getText().toString())) {
                    sendVerifyCode("YOUR_APP_ID", "email", etAccount.getText().toString(), null, null, "resetpass");
                    verifyCodeTimer.start();
                } else if (!TextUtils.isEmpty(etAccount.getText().toString())) {
                    sendVerifyCode("YOUR_APP_ID", "phone", null, etAccount.getText().toString(), null, "resetpass");
                    verifyCodeTimer.start();
                } else {
                    ToastUtils.showShort("请输入正确的手机号或邮箱地址");
                }
                // The keyboard is hidden in every branch, including the empty-input toast.
                DensityUtils.hideSoftInput(this, etAccount);
                break;
            case R.id.tv_next:
                // Checks run in order: mismatched passwords first, then an empty code. Each shows
                // a toast and returns without sending a request. The code's length is not checked
                // at this point.
                if (!etPassword.getText().toString().equals(etResetPassword.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.password_no_same));
                    return;
                }
                if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.verify_code_not_null));
                    return;
                }
                // The account is trimmed here but not in the send branch. Surrounding spaces
                // therefore do not affect the email match or the phone value sent.
                String s = etAccount.getText().toString().trim();
                if (RegexUtils.isEmail(s)) {
                    email = s;
                    phone = null;
                } else {
                    phone = s;
                    email = null;
                }
                // The confirmation field's text is what gets sent as the new password.
                resetPassword("YOUR_APP_ID", email, phone, null, etResetPassword.getText().toString(), etVerifyCode.getText().toString());

                break;
            case R.id.iv_visibility:
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text to let typing continue there.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.mipmap.ic_eye_open);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.mipmap.ic_eye_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_reset_visibility:
                resetPasswordVisible = !resetPasswordVisible;
                if (resetPasswordVisible) {
                    ivResetVisibility.setImageResource(R.mipmap.ic_eye_open);
                    etResetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivResetVisibility.setImageResource(R.mipmap.ic_eye_close);
                    etResetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etResetPassword.setSelection(etResetPassword.getText().toString().length());
                break;
        }
    }

    /**
     * Requests a code for the given account type and purpose, and on success toasts the server
     * message held in responseData. On failure it resets the countdown, maps two known error
     * markers to local toasts and passes anything else to the base handler. Transport errors go to
     * ErrorConsumer.
     */
    @SuppressLint("CheckResult")
    public final void sendVerifyCode(String appId, String accountType, String email, String phone, String newPhone, String purpose) {
        App.getApi().sendVerificationCode(appId, accountType, email, phone, newPhone, purpose)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                               @Override
                               public void onSuccess(Object data) {
                                   ToastUtils.showShort(responseData.getMsg());
                               }

                               @Override
                               public void onFailed(int code, String errorMsg) {
                                   LogUtil2.log("onFailed == " + errorMsg);
                                   // onFinish is called by hand because cancel alone would leave
                                   // the countdown label and the disabled state in place.
                                   if (verifyCodeTimer != null) {
                                       verifyCodeTimer.onFinish();
                                       verifyCodeTimer.cancel();
                                   }
                                   if (errorMsg.contains("ErrorUserNotExists")) {
                                       ToastUtils.showShort("用户不存在");
                                   } else if (errorMsg.contains("PhoneNumberUsed")){
                                       ToastUtils.showShort("手机号码已被使用");
                                   } else {
                                       super.onFailed(code, errorMsg);
                                   }
                               }
                           }
                        , new ErrorConsumer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches the views after the screen is destroyed.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    /**
     * 添加输入框监听
     */
    public final void addInputWatchers() {
        // Account watcher: the clear icon shows only while the field has text. For non-empty text,
        // next is enabled only when the code and password lengths allow it; otherwise its state is
        // left unchanged.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(s.toString()) && !RegexUtils.isEmail(s.toString())) {
                    setNextEnabled(false);
                } else {
                    // Next is enabled only when the verify code has exactly 6 characters and the
                    // new password at least 8. Otherwise it keeps its current state.
                    if (etVerifyCode.getText().length() == 6 && etResetPassword.getText().length() >= 8) {
                        setNextEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // New-password watcher: fewer than 8 characters (for example 7) disables next. With 8 or
        // more it enables next when the account field is non-empty, without looking at the
        // verification code.
        etResetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || s.length() < 8) {
                    setNextEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(etAccount.getText().toString()) || RegexUtils.isEmail(etAccount.getText().toString())) {
                        setNextEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置下一步按钮是否可用
     *
     * @param setEnabled 是否可用
     */
    public final void setNextEnabled(boolean setEnabled) {
        // Both states build a fresh pill-shaped background with a 100 px corner radius; only the
        // fill and text colors differ.
        if (setEnabled) {
            tvNext.setEnabled(true);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#0080FF"));
            gradientDrawable.setCornerRadius(100);
            tvNext.setBackground(gradientDrawable);
            tvNext.setTextColor(Color.WHITE);
        } else {
            tvNext.setEnabled(false);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#0D000000"));
            gradientDrawable.setCornerRadius(100);
            tvNext.setBackground(gradientDrawable);
            tvNext.setTextColor(Color.parseColor("#4D000000"));
        }

    }

    /**
     * Submits the new password together with the code. On success it toasts, opens
     * SplashActivity_v1 with a fade and finishes this screen so that back does not return to it. A
     * CheckVerifyCodeError marker gets a localized toast; every other failure goes to the base
     * handler.
     */
    @SuppressLint("CheckResult")
    public final void resetPassword(String appId, String email, String phone, String phoneName, String newPassword, String checkCode) {
        App.getApi().updatePwd(appId, email, phone, phoneName, newPassword, checkCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                               @Override
                               public void onSuccess(Object data) {
                                   ToastUtils.showShort("密码修改成功");
                                   Intent intent = new Intent(ForgetPasswordActivity.this.mContext, SplashActivity_v1.class);
                                   startActivity(intent);
                                   // Placed right after startActivity so the custom animation
                                   // applies to that transition.
                                   overridePendingTransition(R.anim.story_alpha_in, R.anim.alpha_stay);
                                   finish();
                               }

                               @Override
                               public void onFailed(int code, String errorMsg) {
                                   LogUtil2.log("onFailed == " + errorMsg);
                                   if (errorMsg.contains("CheckVerifyCodeError")) {
                                       ToastUtils.showShort(getString(R.string.verify_code_error));
                                   } else {
                                       super.onFailed(code, errorMsg);
                                   }
                               }
                           }
                        , new ErrorConsumer());
    }
}
