/*
 * Runs the account login screen, where the user enters a phone number or email and then either a
 * password or a verification code. onClick switches between the password and code panels, requests
 * codes through sendVerificationCode while a 60-second countdown locks the request button, and
 * sends the login button into loginWithAccount. Text watchers installed from initTopBar enable or
 * disable the login button from the input lengths, styling it through updateLoginButtonStyle. A
 * successful login stores the user, Ys and IoT credentials on App, then
 * requestReloginAfterDeletion decides whether a dialog is shown before MainActivity opens in a
 * cleared task.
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.dialog.CancelAccountStopDialog;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.videogo.openapi.EZOpenSDK;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.NetworkUtils;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

/**
 * @ClassName LoginByAccountActivity
 * @Description 账号登录页面
 */
public class LoginByAccountActivity extends BaseActivity {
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
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.tv_login_by_verify_code)
    public TextView tvLoginByVerifyCode;
    @BindView(R.id.tv_login_by_password)
    public TextView tvLoginByPassword;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_login_by_phone_overseas)
    public TextView tvLoginByPhoneOverseas;

    /**
     * Whether the password is shown as clear text; each iv_visibility click flips it, and since it
     * starts false the first click switches to clear text.
     */
    public boolean passwordVisible = false;
    /**
     * Held as a field so the dialog's own click listener can dismiss it; it is created only when
     * the re-login check returns the deleted-account message.
     */
    public CancelAccountStopDialog cancelAccountStopDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_account;
    }

    // 设置状态栏
    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.init();
    }

    /**
     * ButterKnife.bind runs the generated LoginByAccountActivity_ViewBinding, which fills the
     * annotated view fields and wires the click ids to onClick; those fields are null until this
     * returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();


        // The button starts disabled because the watchers only re-evaluate on text changes, and
        // none has run yet.
        tvLogin.setEnabled(false);

        // Prefills the account remembered by the last successful login (set in loginWithAccount),
        // skipping null or empty values.
        if (App.getInstance().getAccount() != null && !"".equals(App.getInstance().getAccount())) {
            etAccount.setText(App.getInstance().getAccount());
        }

        // Watchers are attached after the prefill, so setting the saved account above does not run
        // them and the button stays disabled until the user edits a field.
        addInputWatchers();
    }

    /**
     * One handler serves all ten click ids bound by the generated binding class; each case handles
     * one control.
     */
    @OnClick({R.id.iv_cancel, R.id.et_account, R.id.iv_visibility, R.id.iv_clear, R.id.tv_get_verify_code, R.id.tv_login,
            R.id.tv_login_by_verify_code, R.id.tv_login_by_password, R.id.tv_forget_password,
            R.id.tv_login_by_phone_overseas})
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击账号输入框时刷新清空按钮
            case R.id.et_account:
                if (TextUtils.isEmpty(etAccount.getText())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                break;
            // 返回
            case R.id.iv_cancel:
                onBackPressed();
                break;
            // 切换成验证码登录
            case R.id.tv_login_by_verify_code:
                rlPassword.setVisibility(View.GONE);
                rlVerifyCode.setVisibility(View.VISIBLE);
                tvLoginByVerifyCode.setVisibility(View.GONE);
                tvLoginByPassword.setVisibility(View.VISIBLE);
                // Clearing the hidden panel's field means loginWithAccount receives it as an empty
                // string; the setText also fires the password watcher, which disables the button.
                etPassword.setText("");
                break;
            // 切换成密码登录
            case R.id.tv_login_by_password:
                rlVerifyCode.setVisibility(View.GONE);
                rlPassword.setVisibility(View.VISIBLE);
                tvLoginByPassword.setVisibility(View.GONE);
                tvLoginByVerifyCode.setVisibility(View.VISIBLE);
                etVerifyCode.setText("");
                break;
            // 登录
            case R.id.tv_login:
                // The keyboard is hidden before any check so a toast for a failed check is not
                // covered by it.
                DensityUtils.hideSoftInput(this, etPassword);
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showLong(getString(R.string.network_error));
                    return;
                }
                String username = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort(getString(R.string.username_error));
                    return;
                }
                // A password is demanded only while the code panel is hidden; in code mode this
                // check is skipped and the code text is sent as typed.
                if (TextUtils.isEmpty(password) && rlVerifyCode.getVisibility() != View.VISIBLE) {
                    ToastUtils.showShort(getString(R.string.password_valid));
                    return;
                }
                // An email-shaped account goes in the userEmail slot and anything else in
                // userPhone; the untrimmed field text is sent, unlike the trimmed copies checked
                // above, and the code text is passed as the last argument, the device parameter.
                if (RegexUtils.isEmail(etAccount.getText().toString())) {
                    loginWithAccount("YOUR_APP_ID", etAccount.getText().toString(), null, null, etPassword.getText().toString(), etVerifyCode.getText().toString());
                } else {
                    loginWithAccount("YOUR_APP_ID", null, etAccount.getText().toString(), null, etPassword.getText().toString(), etVerifyCode.getText().toString());
                }
                break;
            // 获取验证码
            case R.id.tv_get_verify_code:


                // Email accounts request an email code and any other non-empty text is treated as
                // a phone number; the countdown starts right after the request is issued, without
                // waiting for its result, so the button locks for 60 s even if sending fails.
                if (RegexUtils.isEmail(etAccount.getText().toString())) {
                    sendVerificationCode("YOUR_APP_ID", "email", etAccount.getText().toString(), null, null, "login");
                    verifyCodeTimer.start();
                } else if (!TextUtils.isEmpty(etAccount.getText().toString())) {
                    sendVerificationCode("YOUR_APP_ID", "phone", null, etAccount.getText().toString(), null, "login");
                    verifyCodeTimer.start();
                } else {
                    ToastUtils.showShort("请输入正确的手机号或邮箱地址");
                }
                break;
            // 忘记密码
            case R.id.tv_forget_password:
                ActivityNavigator.startActivity(this, ForgetPasswordActivity.class);
                break;
            // 清空账号
            case R.id.iv_clear:
                etAccount.setText("");
                break;
            // 切换密码明文/密文显示
            case R.id.iv_visibility:
                // Flipping the flag first lets one branch set both the eye icon and the matching
                // transformation.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.drawable.vector_opened_eye);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.drawable.vector_closed_eye);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将输入的密码光标置于末尾
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            // Leaving for the overseas page stops the countdown and calls onFinish directly,
            // because cancel alone does not run it, so the code button returns to its enabled
            // label.
            case R.id.tv_login_by_phone_overseas:
                ActivityNavigator.startActivity(this, LoginByPhoneOverseasActivity.class);
                if (verifyCodeTimer != null) {
                    verifyCodeTimer.cancel();
                    verifyCodeTimer.onFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request's only effect is a toast; on success it shows responseData's message rather than
     * the returned data object.
     */
    @SuppressLint("CheckResult")
    public final void sendVerificationCode(String appId, String accountType, String userEmail, String userPhone, String countryCode, String useScene) {
        App.getApi().sendVerificationCode(appId, accountType, userEmail, userPhone, countryCode, useScene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(responseData.getMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure message containing ErrorUserNotExists gets a specific
                        // user-not-found toast; any other failure goes to ResponseConsumer's
                        // default handling.
                        if (msg.contains("ErrorUserNotExists")) {
                            ToastUtils.showShort("用户不存在");
                        } else {
                            super.onFailed(code, msg);
                        }

                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The overseas phone page hands back its phone with a password or a code (LoginAction).
        if (intent.hasExtra("phone")) {
            etAccount.setText(intent.getStringExtra("phone"));
            // Logs in at once with the returned phone as userPhone and no country code; copying
            // the phone into etAccount first means a successful login saves it as the remembered
            // account.
            loginWithAccount("YOUR_APP_ID", null, intent.getStringExtra("phone"), null, intent.getStringExtra("password"), intent.getStringExtra("code"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the clear button each time the screen returns; a whitespace-only account counts
        // as empty here after trim and hides it.
        if (!TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * 手机号和验证码/密码输入框内容监听
     */
    public final void addInputWatchers() {
        // Each field has its own watcher with its own rule, so whichever field changed last
        // decides the button state. This one enables login when the account is non-empty and
        // either the password has at least 8 characters or the code panel is visible with exactly
        // 6; e.g. account "a" with password "abcdefgh" enables, password "abc" disables.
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
                if ((!TextUtils.isEmpty(etPassword.getText().toString()) && etPassword.getText().length() >= 8
                        || rlVerifyCode.getVisibility() == View.VISIBLE && etVerifyCode.getText().length() == 6)
                        && !TextUtils.isEmpty(etAccount.getText().toString())) {
                    // 设置登录按钮可用
                    updateLoginButtonStyle(true);
                } else {
                    // 设置登录按钮不可用
                    updateLoginButtonStyle(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This rule ignores the code panel: 8 or more characters with a non-empty account
                // enables the button, any other text disables it, including the empty string set
                // when switching to code mode.
                if (!TextUtils.isEmpty(s) && s.length() >= 8 && !TextUtils.isEmpty(etAccount.getText().toString())) {
                    // 设置登录按钮可用
                    updateLoginButtonStyle(true);
                } else {
                    // 设置登录按钮不可用
                    updateLoginButtonStyle(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code's own length is checked: exactly 6 characters enables the button
                // whatever the account holds, and any other length disables it.
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    // 设置登录按钮可用
                    updateLoginButtonStyle(true);
                } else {
                    // 设置登录按钮不可用
                    updateLoginButtonStyle(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public final void loginWithAccount(String appId, String userEmail, String userPhone, String countryCode, String passwd, String device) {

        // The shared loading dialog is shown before the request and dismissed in both onSuccess
        // and onFailed.
        LoadingDialogManager.getInstance().show(this);
        // countryCode is null from every caller here, and the trailing "1" is a fixed argument of
        // loginPhoneOrEmail.
        App.getApi().loginPhoneOrEmail(appId, userEmail, userPhone, countryCode, passwd, device,"1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        LogUtil2.log("data ====== " + data.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        // The user is stored before anything else because
                        // requestReloginAfterDeletion reads its session key back from App.
                        App.getInstance().setUserInfo(data);

                        // Ys credentials are optional: when present the access token goes to
                        // EZOpenSDK and App and saveAccountInfo persists them; without them the
                        // login still continues.
                        if (data.getYsAccount() != null) {
                            String accessToken = data.getYsAccount().getAccessToken();
                            String s = data.getYsAccount().getAccountId();
                            LogUtil2.log("accountId = " + s);
                            EZOpenSDK.getInstance().setAccessToken(accessToken);
                            App.getInstance().setYsAccessToken(accessToken);
                            App.getInstance().setYsAccountId(s);

                            App.getInstance().saveAccountInfo();
                        }

                        // Marks the session as logged in and remembers the account text, which
                        // initTopBar prefills next time.
                        SPUtils.getInstance().put("is_login", true);
                        App.getInstance().setAccount(etAccount.getText().toString());

                        // IoTAuth is initialized before its user is touched, then given the IoT
                        // token and expiry from the same response.
                        IoTAuth auth = IoTAuth.INSTANCE;
                        auth.init("YOUR_IOT_APP_KEY", "YOUR_IOT_APP_SECRET");
                        auth.getUser().setToken(data.getIotToken());
                        auth.getUser().setExpireAt(data.getExpireAt());
                        // Navigation is left to this call; this callback does not open any screen
                        // itself.
                        requestReloginAfterDeletion(App.getInstance().getUserInfo().getSessionKey());

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil2.log(code + "==onFailed == " + msg);
                        ToastUtils.showShort(msg);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 60000 ms in 1000 ms ticks; onTick shows whole seconds by integer division, e.g. 59500 ms
     * left displays 59s, and keeps the button disabled until onFinish restores the label, blue
     * color and enabled state.
     */
    public CountDownTimer verifyCodeTimer = new CountDownTimer(60000, 1000) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }


    /**
     * Each call builds a new drawable with a 100 px corner radius: blue fill and white text when
     * enabled, translucent grey fill and text when disabled, with setEnabled matching the style.
     */
    public final void updateLoginButtonStyle(boolean isEnable) {
        if (isEnable) {
            tvLogin.setEnabled(true);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#0080FF"));
            drawable.setCornerRadius(100);
            tvLogin.setBackground(drawable);
            tvLogin.setTextColor(Color.WHITE);
        } else {
            tvLogin.setEnabled(false);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#0D000000"));
            drawable.setCornerRadius(100);
            tvLogin.setBackground(drawable);
            tvLogin.setTextColor(Color.parseColor("#4D000000"));
        }
    }


    /**
     * The branch taken depends on the server reply: a success whose message equals the
     * deleted-account text shows CancelAccountStopDialog with the returned data, any other success
     * opens MainActivity, a failure with the not-deleted message also opens MainActivity, and
     * other failures use default handling.
     */
    @SuppressLint("CheckResult")
    public final void requestReloginAfterDeletion(String sessinKey) {
        App.getApi().userDeleteRelogin(sessinKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String data) {

                        LogUtil2.log("data ===" + data);
                        if (responseData.getMsg().equals("用户注销后重新登录")) {
                            cancelAccountStopDialog = new CancelAccountStopDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only tv_confirm continues to MainActivity; every click
                                    // routed here dismisses the dialog, so any other button just
                                    // leaves the user on the login screen.
                                    if (v.getId() == R.id.tv_confirm) {
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        // NEW_TASK with CLEAR_TASK removes this login activity and
                                        // the rest of its task, so Back from MainActivity cannot
                                        // return here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.activity_right_open,
                                                R.anim.activity_left_close);
                                    }
                                    cancelAccountStopDialog.dismiss();
                                }
                            }, data);
                            cancelAccountStopDialog.show();
                        } else {
                            LogUtil2.log(" MainActivity.class ===");
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_right_open,
                                    R.anim.activity_left_close);

                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (msg.equals("用户未注销")) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_right_open,
                                    R.anim.activity_left_close);

                        } else {
                            super.onFailed(code, msg);
                        }
                    }

                }, new ErrorConsumer());
    }
}
