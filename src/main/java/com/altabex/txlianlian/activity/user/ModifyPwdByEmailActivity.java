/*
 * Screen for resetting the account password with a code mailed to the user's bound address.
 * initTopBar shows that address from App's cached user and hides the switch to phone verification
 * when no phone number is stored. The get-code button asks the server to mail a code and starts a
 * 60-second lockout at once, while confirm checks the two password fields and calls resetPassword
 * with the email, the new password and the typed code. A successful reset finishes the activities
 * ActivityStack tracks, calls App's reLogin and opens the splash screen; the timer built in
 * onCreate is cancelled in onDestroy.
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
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

/**
 * 获取邮箱验证获取密码
 */
public class ModifyPwdByEmailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rl_email)
    public RelativeLayout rlEmail;
    @BindView(R.id.tv_email)
    public TextView tvEmail;

    @BindView(R.id.rl_verifyCode)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.et_verifyCode)
    public EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tvGetVerifyCode;

    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;

    @BindView(R.id.rl_confirm_password)
    public RelativeLayout rlConfirmPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.iv_visibility_again)
    public ImageView iv_visibility_again;

    @BindView(R.id.rl_verify_by_phone)
    public RelativeLayout rlVerifyByPhone;
    @BindView(R.id.tv_verify_by_phone)
    public TextView tvVerifyByPhone;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Whether each password field currently shows plain text; both start masked and flip on each
     * tap of their icon.
     */
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;
    /**
     * 60-second lockout for the get-code button, started on every get-code click.
     */
    public CountDownTimer countDownTimer;
    /**
     * Cached user from App; it supplies the email for both requests and decides whether the phone
     * option is shown.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd_by_email;
    }

    /**
     * Page-coloured status bar with dark icons, with content fitted below it.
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

        // Must be set before any click, since onClick reads userInfo without a null check.
        userInfo = App.getInstance().getUserInfo();
        tvEmail.setText(userInfo.getUserEmail());
        // TextUtils.isEmpty already covers both null and an empty string, so the option is hidden
        // whenever no phone is stored.
        if (TextUtils.isEmpty(userInfo.getUserPhone()) || "".equals(userInfo.getUserPhone())) {
            rlVerifyByPhone.setVisibility(View.GONE);
        }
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
        ButterKnife.bind(this);
        // 60 000 ms in total with the label refreshed every 1 000 ms; the button stays disabled
        // until onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                tvGetVerifyCode.setText("获取验证码");
                tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
                tvGetVerifyCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, e.g. 42 700 ms remaining shows as 42s.
                tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
                tvGetVerifyCode.setEnabled(false);

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops pending ticks so they do not update views after the screen is destroyed.
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_getVerifyCode, R.id.iv_visibility, R.id.tv_verify_by_phone, R.id.iv_visibility_again})
    public void onClick(View view) {
        // A click that ClickUtils judges too soon after the previous one is dropped before the
        // switch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_visibility:
                // Flip the flag first, then apply it: true shows plain text, false masks the field
                // again, each with its own icon.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.mipmap.r6_slices24);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.mipmap.r2_slices20);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // replaced.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_visibility_again:
                // Same toggle for the confirm field, with its own flag so the two fields switch
                // independently.
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible) {
                    iv_visibility_again.setImageResource(R.mipmap.r6_slices24);
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_visibility_again.setImageResource(R.mipmap.r2_slices20);
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().toString().length());
                break;
            case R.id.tv_confirm:
                // Only the minimum length is enforced here: a 7-character password is rejected and
                // an 8-character one passes.
                if (TextUtils.isEmpty(etPassword.getText()) || etPassword.getText().length() < 8) {
                    ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
                    return;
                }
                // Compares full strings, so spaces count: "abc12345 " and "abc12345" do not match.
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                //邮箱修改密码
                resetPassword("YOUR_APP_ID", userInfo.getUserEmail(), null, null, etConfirmPassword.getText().toString(), etVerifyCode.getText().toString());
                break;
            // Sends the code request and starts the countdown together, so the countdown runs
            // whatever the server answers.
            case R.id.tv_getVerifyCode:
                //向邮箱发送验证码
                sendEmailVerifyCode("YOUR_APP_ID", "email", userInfo.getUserEmail(), null, null, "resetpass");
                countDownTimer.start();
                break;
            case R.id.tv_verify_by_phone:
                // Switches to the phone-based reset and finishes this screen, so it is not left
                // underneath.
                ActivityNavigator.startActivity(this, ModifyPwdByPhoneActivity.class);
                finish();
                break;
        }
    }

    /**
     * 向邮箱发送验证码
     */
    @SuppressLint("CheckResult")
    public final void sendEmailVerifyCode(String appId, String type, String email, String ext1,
                                     String ext2, String scene) {
        // Runs without the loading dialog; success only shows the server's message.
        App.getApi().sendVerificationCode(appId, type, email, ext1, ext2, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(responseData.getMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // ErrorUserNotExists becomes a localised toast; any other failure goes to
                        // the base handler.
                        if (msg.contains("ErrorUserNotExists")) {
                            ToastUtils.showShort("用户不存在");
                        } else {
                            super.onFailed(code, msg);
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * 重置密码
     */
    @SuppressLint("CheckResult")
    public final void resetPassword(String appId, String account, String phone,
                               String nationalcode, String password,
                               String verifyCode) {
        // The dialog is dismissed first in both callbacks, before any navigation or toast.
        LoadingDialogManager.getInstance().show(this);
        App.getApi().updatePwd(appId, account, phone, nationalcode, password, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogManager.getInstance().dismiss();
                        // Order on success: dismiss the dialog, close every activity ActivityStack
                        // tracks, show the toast, call reLogin, then open SplashActivity_v1 from
                        // mContext.
                        ActivityStack.getInstance().finishAll();
                        ToastUtils.showShort("密码修改成功");
                        App.getInstance().reLogin(mContext);
                        Intent intent = new Intent(mContext, SplashActivity_v1.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LoadingDialogManager.getInstance().dismiss();
                        // A message containing CheckVerifyCodeError is shown as an invalid-code
                        // toast; everything else goes to the base handler.
                        if (msg.contains("CheckVerifyCodeError")) {
                            ToastUtils.showShort("验证码无效");
                        } else {
                            super.onFailed(code, msg);
                        }
                    }
                }, new ErrorConsumer());
    }
}
