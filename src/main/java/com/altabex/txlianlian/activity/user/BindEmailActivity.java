/*
 * Binds an email address to the logged-in account, with a verification code sent to that address.
 * The user first taps the get-code label, which checks the address format, calls sendVerifyCode
 * and, on success, starts a 60-second countdown that disables the label. The confirm tap then
 * calls bindAccount; whether a password must also be entered depends on the cached firstBind
 * value, which initTopBar uses to show or hide the password rows. A successful bind updates the
 * shared UserInfo and closes the screen.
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

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_mail)
    public EditText etMail;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_email)
    public RelativeLayout rlEmail;
    @BindView(R.id.et_verifyCode)
    public EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tvGetVerifyCode;
    @BindView(R.id.rl_verifyCode)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.et_confirmPassword)
    public EditText etConfirmPassword;
    @BindView(R.id.rl_confirmPassword)
    public RelativeLayout rlConfirmPassword;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Shared UserInfo from App, read once in initTopBar and updated with the new email after a
     * successful bind.
     */
    public UserInfo userInfo;

    /**
     * Runs for 60000 ms with 1000 ms ticks; onTick disables the label so no new code is requested
     * until onFinish re-enables it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 45300 ms left shows "重新获取(45s)".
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
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    /**
     * The password and confirm rows are shown only when firstBind is 0, which matches the confirm
     * branch that requires a password in that case.
     */
    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        userInfo = App.getInstance().getUserInfo();
        if(userInfo.getFirstBind() == 0){ // 这种情况说明之前没有绑定过手机，那么这里后面的密码是要填写的
            rlPassword.setVisibility(View.VISIBLE);
            rlConfirmPassword.setVisibility(View.VISIBLE);
        }else{// 这种情况说明之前绑定过手机，那么这里之后不用再输入密码
            rlPassword.setVisibility(View.GONE);
            rlConfirmPassword.setVisibility(View.GONE);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @OnClick({R.id.iv_clear, R.id.tv_getVerifyCode, R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clear: // 清空邮箱输入框
                etMail.setText("");
                break;
            case R.id.tv_getVerifyCode: // 获取验证码
                // 先判断邮箱格式是否正确
                if (RegexUtils.isEmail(etMail.getText().toString())) {
                    // The request uses the email channel with no phone number or country code and
                    // the "register" scene.
                    sendVerifyCode("txllazapp", "email", etMail.getText().toString(), null, null, "register");
                }else{
                    ToastUtils.showShort("邮箱地址格式不正确");
                }

                break;
            case R.id.tv_confirm:
                if(userInfo.getFirstBind() == 0) { // 这种情况说明之前没有绑定过手机，那么这里的密码是要填写的
                    // 先判断密码是否合规，再判断两次输入的密码是否相等
                    if (!TextUtils.isEmpty(etPassword.getText()) && etPassword.getText().length() >= 8) {
                        // The confirm field is compared as a string with the password field, and
                        // only a match reaches bindAccount.
                        if(etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                            // The confirmed password is sent, which equals the first entry after
                            // the check above.
                            bindAccount(userInfo.getFirstBind(), userInfo.getSessionKey(), etMail.getText().toString(),
                                    null,null, etConfirmPassword.getText().toString(), etVerifyCode.getText().toString());
                        }else{
                            ToastUtils.showShort("两次输入的密码不一致");
                        }

                    } else{
                        ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
                    }
                }else if(userInfo.getFirstBind() == 1){ // 这种情况说明之前绑定过手机，那么这里不用再输入密码
                    // With firstBind 1 the password is sent as null; any other firstBind value
                    // makes the confirm tap do nothing.
                    bindAccount(userInfo.getFirstBind(), userInfo.getSessionKey(), etMail.getText().toString(),
                            null,null, null, etVerifyCode.getText().toString());
                }

                break;
        }
    };

    /**
     * Shows a loading dialog while the request runs and dismisses it in both response callbacks.
     */
    @SuppressLint("CheckResult")
    public final void sendVerifyCode(String appId, String channel, final String email, String phoneNumber, String countryCode, String scene) {

        LoadingDialogManager.getInstance().show(this);
        App.getApi().sendVerificationCode(appId, channel, email, phoneNumber, countryCode, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        // responseData is supplied by ResponseConsumer and holds the server's
                        // message for this response.
                        ToastUtils.showShort(responseData.getMsg());
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the label enabled.
                        countDownTimer.start();
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Matched by substring in the server message; this shows a local toast for
                        // an address already in use.
                        if(message.contains("EmailUsed")) {
                            ToastUtils.showShort("邮箱地址已被使用");
                        }

                        // A phone-in-use message gets its own toast, and every other message falls
                        // through to the default failure handling.
                        if(message.contains("PhoneNumberUsed")){
                            ToastUtils.showShort("手机号码已被使用");
                        }else{
                            super.onFailed(code, message);
                        }

                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Sends the bind request with the session key; the email is final so the success callback can
     * store it.
     */
    @SuppressLint("CheckResult")
    public final void bindAccount(Integer firstBind, String sessionKey, final String email, String phoneNumber, String countryCode, String password, String verifyCode) {
        LoadingDialogManager.getInstance().show(this);
        App.getApi().bindPhoneOrEmail(firstBind, sessionKey,email, phoneNumber, countryCode, password, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the email is written to the cached UserInfo; the other bindings are
                        // refreshed when AccountSecurityActivity resumes and calls loadBindInfo.
                        userInfo.setUserEmail(email);
                        App.getInstance().setUserInfo(userInfo);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("绑定成功");
                        // Closing returns to the previous screen.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Cancelling the timer stops further ticks from writing to views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
