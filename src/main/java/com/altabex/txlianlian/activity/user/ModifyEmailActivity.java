/*
 * Lets a signed-in user change the account email by requesting a code for a new address and then
 * confirming it. initTopBar reads the current UserInfo from App into a field, which both the
 * confirm click and the bind success handler use. Getting a code first checks the email format and
 * shows a loading dialog, and the 60-second countdown starts only after the server accepts.
 * Confirming sends the trimmed code with the session data; on success it stores the new email in
 * UserInfo, saves that object back to App and closes the screen. onDestroy cancels the countdown.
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

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.RxSchedulers;

public class ModifyEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_email)
    public RelativeLayout rlEmail;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode;
    @BindView(R.id.rl_verify_code)
    public RelativeLayout rlVerifyCode;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Loaded in initTopBar, read by the confirm click and updated in place by bindEmail's success
     * handler.
     */
    public UserInfo userInfo;

    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42,700 ms remaining shows 42s, and the button
            // stays disabled until onFinish re-enables it.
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
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Dark status-bar icons on a white bar; fitsSystemWindows keeps the content from drawing
        // under it.
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_email;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Cached here for the confirm click and the bind success handler.
        userInfo = App.getInstance().getUserInfo();
        // The toolbar's navigation icon acts like the back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_clear, R.id.tv_get_verify_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etEmail.setText("");
                break;
            case R.id.tv_get_verify_code:
                // Nothing is sent unless the untrimmed text passes RegexUtils.isEmail; otherwise
                // only a format toast appears.
                if (RegexUtils.isEmail(etEmail.getText().toString())) {
                    // The email goes in the account slot, with area code and phone null, and
                    // "register" is passed as the purpose.
                    sendEmailVerifyCode("YOUR_APP_NAME", "email",
                            etEmail.getText().toString(), null, null, "register");
                } else {
                    ToastUtils.showShort("邮箱地址格式不正确");
                }
                break;
            case R.id.tv_confirm:
                // Only the code is trimmed; the email is sent as typed.
                String verifyCode = etVerifyCode.getText().toString().trim();
                // An empty or all-space code stops here with a prompt, so no bind request is made.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort(getString(R.string.input_verify_code));
                } else {
                    // Country code, phone and verify type are null because only the email is being
                    // bound.
                    bindEmail(userInfo.getFirstBind(), userInfo.getSessionKey(), etEmail.getText().toString(),
                            null, null, null, verifyCode);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public final void sendEmailVerifyCode(String appName, String verifyType, String account,
                                          String areaCode, String phoneNumber, String type) {
        // The dialog shown here is dismissed in onSuccess and onFailed below.
        LoadingDialogManager.getInstance().show(ModifyEmailActivity.this);
        App.getApi().sendVerificationCode(appName, verifyType, account, areaCode, phoneNumber, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort(responseData.getMsg());
                // Because the countdown starts only here, the button stays usable when the request
                // is rejected.
                countDownTimer.start();
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFailed(int code, String error) {
                // Failures are recognised by a substring of the error text rather than by the
                // numeric code.
                if (error.contains("EmailUsed")) {
                    ToastUtils.showShort("邮箱地址已被使用");
                }
                if (error.contains("PhoneNumberUsed")) {
                    ToastUtils.showShort("手机号码已被使用");
                } else {
                    super.onFailed(code, error);
                }
                LoadingDialogManager.getInstance().dismiss();
            }
        }, new ErrorConsumer());
    }

    @SuppressLint("CheckResult")
    public final void bindEmail(Integer isFirstBind, String sessionKey, String userEmail,
                                String countryCode, String userTel, String verifyType, String verifyCode) {
        LoadingDialogManager.getInstance().show(ModifyEmailActivity.this);
        App.getApi().bindPhoneOrEmail(isFirstBind, sessionKey, userEmail,
                        countryCode, userTel, verifyType, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                // Updates the cached object in place, then hands it to App so later reads of the
                // user info see the new address.
                userInfo.setUserEmail(userEmail);
                App.getInstance().setUserInfo(userInfo);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("修改成功");
                // The screen closes only on success, so the typed email and code stay available to
                // retry after a failure.
                finish();
            }

            @Override
            public void onFailed(int code, String error) {
                super.onFailed(code, error);
                LoadingDialogManager.getInstance().dismiss();
            }
        }, new ErrorConsumer());
    }
}
