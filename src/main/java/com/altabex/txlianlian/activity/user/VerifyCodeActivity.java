/*
 * Collects the register code sent to a phone number or email, checks it with the server and then
 * opens SetPasswordActivity. readArguments supplies phone and email, and initTopBar starts the
 * 60-second resend countdown, attaches the code-length listener and shows where the code went.
 * When the code view reaches six characters, verifyCode calls the API and, on success, forwards
 * phone, email and the entered code in a Bundle, then finishes. The resend link stays disabled
 * while the shared countdownTimer runs and is enabled again in onFinish. onDestroy cancels the
 * timer.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.view.VerifyCodeView;
import com.blankj.utilcode.util.ToastUtils;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

public class VerifyCodeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.vcv_code)
    public VerifyCodeView vcvCode;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_resend)
    public TextView tvResend;

    /**
     * Built in the constructor, before any view is bound. Its callbacks touch tvResend only once
     * ticks arrive, after start() in initTopBar. The first send and every resend share this one
     * timer, so each start() resets the full 60-second window.
     */
    public CountDownTimer countdownTimer;
    public String phone;
    public String email;

    public VerifyCodeActivity() {
        // 60000 ms in total with a tick every 1000 ms. Each tick keeps the link greyed and
        // disabled until onFinish.
        countdownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, and integer division floors it to whole
                // seconds. For example, l = 42750 shows 42s.
                tvResend.setText("重新获取" + "（" + l / 1000 + "s)");
                tvResend.setTextColor(Color.parseColor("#99000000"));
                tvResend.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Runs once the whole 60 seconds have passed, restoring the resend label in blue
                // and making it clickable.
                tvResend.setText("重新发送");

                tvResend.setTextColor(Color.parseColor("#0080FF"));
                tvResend.setEnabled(true);
            }
        };
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // getString returns null for a missing key. initTopBar and the resend branch treat a null
        // or empty phone as meaning the email channel.
        phone = arguments.getString("phone");
        email = arguments.getString("email");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Starts the countdown for the code this screen reports as already sent, so resend stays
        // locked for the first 60 seconds.
        countdownTimer.start();
        setupCodeListener();
        // The phone wins when it is non-null and non-empty. Otherwise the email is shown, even if
        // it is null as well.
        if (phone != null && !"".equals(phone)){
            tvAddress.setText("验证码已发送至: " + phone);
        }else {
            tvAddress.setText("验证码已发送至: " + email);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_cancel, R.id.tv_resend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_resend:
                // A new register code goes to the same phone, or else the email, and the countdown
                // restarts. Clicks get through only after onFinish has re-enabled the link.
                boolean byPhone = phone != null && !"".equals(phone);
                // Passes the channel name plus exactly one of email or phone (the other is null),
                // with purpose "register". The countdown restarts right after subscribing rather
                // than on the response, so a failed send still locks the link for 60 seconds.
                App.getApi().sendVerificationCode("YOUR_APP_ID", byPhone ? "phone" : "email", byPhone ? null : email,
                        byPhone ? phone : null, null, "register")
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseConsumer<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // responseData comes from ResponseConsumer. The toast shows the
                                // server's message for the send.
                                ToastUtils.showShort(responseData.getMsg());
                            }
                        }, new ErrorConsumer());
                countdownTimer.start();
                break;
        }
    }

    /**
     * Posts the entered code and its purpose to checkVerifyCode. On success it hands over to
     * SetPasswordActivity. Failures go through ResponseConsumer.onFailed and ErrorConsumer and
     * leave the user on this screen to retype.
     */
    @SuppressLint("CheckResult")
    public final void verifyCode(String email, String phone, String verifyCode,String type){
        App.getApi().checkVerifyCode(email, phone, verifyCode, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "register");
                        bundle.putString("phone", phone);
                        bundle.putString("email", email);
                        // The code is read from the view again here, not taken from the verifyCode
                        // parameter. At the moment of the six-digit callback the two hold the same
                        // text.
                        bundle.putString("verifyCode", vcvCode.getText());
                        ActivityNavigator.startActivity(VerifyCodeActivity.this,
                                SetPasswordActivity.class, bundle);
                        // Finishing removes this screen, so going back from SetPasswordActivity
                        // does not return here.
                        finish();

                    }
                },new ErrorConsumer());

    }

    public final void setupCodeListener() {
        // Verify automatically as soon as all six digits are entered
        vcvCode.setOnTextLengthListener(new VerifyCodeView.OnTextLengthListener() {
            @Override
            public void onTextLengthChanged(String codeString) {
                // Fires on every length change, so editing back up to six digits after a rejected
                // code triggers a fresh check.
                if (codeString.length() == 6) {
                    verifyCode(email, phone, vcvCode.getText(), "register");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through VerifyCodeActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish cannot update the label after the
        // activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
