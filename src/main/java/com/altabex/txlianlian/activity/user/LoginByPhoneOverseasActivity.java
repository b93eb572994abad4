/*
 * Shows a phone sign-in screen that switches between password entry and verification-code entry.
 * It can request a login code for the typed phone number, and it passes the phone, password and
 * code text to LoginAction.start. ButterKnife fills the annotated view fields in onCreate and
 * sends the listed clicks to onClick, which picks an action by view id. One 60-second
 * CountDownTimer, held in a field, disables the get-code button while showing the seconds left,
 * and onDestroy cancels it. A text watcher on the phone field shows the clear icon only while that
 * field has text.
 */
package com.altabex.txlianlian.activity.user;

import android.graphics.Color;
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

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.util.RxSchedulers;
import com.blankj.utilcode.util.ToastUtils;

import com.altabex.txlianlian.util.LoginAction;
import com.gyf.immersionbar.ImmersionBar;

public class LoginByPhoneOverseasActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.rl_verify_code)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_login_by_verify_code)
    public TextView tvLoginByVerifyCode;
    @BindView(R.id.tv_login_by_password)
    public TextView tvLoginByPassword;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;

    /**
     * False means the password is masked; each eye-icon tap in onClick flips it and swaps the icon
     * and transformation to match.
     */
    public boolean passwordVisible = false;
    /**
     * Lasts 60,000 ms with a tick every 1,000 ms; onClick starts it and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so a tick at 59,400 ms shows 59s; disabling the
            // view on each tick keeps it unclickable until onFinish.
            tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
            tvGetVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and enabled state so another code can be requested.
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
            tvGetVerifyCode.setEnabled(true);
        }
    };

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone_overseas;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The clear-icon watcher is attached here, after the base top-bar setup has run.
        addPhoneTextWatcher();
    }

    public final void addPhoneTextWatcher() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty is true for both null and zero-length text, so the clear icon
                // shows only while the phone field holds at least one character.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call fills them and wires the @OnClick ids.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update tvGetVerifyCode after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.rl_country, R.id.iv_clear, R.id.tv_get_verify_code, R.id.iv_visibility,
            R.id.tv_login_by_verify_code, R.id.tv_login_by_password, R.id.tv_login})
    public void onClick(View view) {
        // Chooses the action by the clicked view's id; an id with no case reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.iv_clear:
                // Clearing the text also fires the watcher, which hides this clear icon again.
                etPhone.setText("");
                break;
            case R.id.tv_get_verify_code:
                // The login code goes to the phone; the login itself is done by the account login screen.
                App.getApi().sendVerificationCode("YOUR_APP_ID", "phone", null, etPhone.getText().toString(), null, "login")
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseConsumer<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.showShort(responseData.getMsg());
                            }
                        }, new ErrorConsumer());
                // The countdown starts as soon as the request is subscribed, without waiting for
                // the response; on success the handler only shows the server's message as a toast.
                countDownTimer.start();
                break;
            case R.id.iv_visibility:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.mipmap.ic_login_eye_open);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.mipmap.ic_login_eye_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.tv_login_by_verify_code:
                rlPassword.setVisibility(View.GONE);
                rlVerifyCode.setVisibility(View.VISIBLE);
                tvLoginByPassword.setVisibility(View.VISIBLE);
                tvLoginByVerifyCode.setVisibility(View.GONE);
                // Clearing the hidden field means a later login by code hands LoginAction.start an
                // empty password string.
                etPassword.setText("");
                break;
            case R.id.tv_login_by_password:
                rlVerifyCode.setVisibility(View.GONE);
                rlPassword.setVisibility(View.VISIBLE);
                tvLoginByPassword.setVisibility(View.GONE);
                tvLoginByVerifyCode.setVisibility(View.VISIBLE);
                // Likewise a later login by password sends an empty verification code.
                etVerifyCode.setText("");
                break;
            case R.id.tv_login:
                // All three field values are passed every time; which one is empty depends on the
                // mode last chosen.
                LoginAction.start(this, etPhone.getText().toString(), etPassword.getText().toString(), etVerifyCode.getText().toString());
                break;
            default:
                break;
        }
    }
}
