/*
 * Phone-number registration screen: the user enters a phone number, requests a verification code,
 * types a password twice, ticks the agreement box and submits. A text watcher on the phone field
 * and the agreement toggle together decide, through setRegisterEnabled, whether the register
 * button can be used. Requesting a code calls the API and starts a 60-second countdown that
 * disables the request button; a failed request ends the countdown early. Submitting checks that
 * the passwords match, are at least 8 characters long and that a code was entered, then calls the
 * register API and on success moves to the splash screen.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.main.WebActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

/**
 * 描述：手机号注册
 */
public class RegisterByPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel; //取消图标

    @BindView(R.id.tv_country)
    public TextView tvCountry;

    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;

    @BindView(R.id.et_phone)
    public EditText etPhone; //手机号码

    @BindView(R.id.iv_clear)
    public ImageView ivClear; //清空号码按钮
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone; //手机号布局
    @BindView(R.id.iv_check_circle)
    public ImageView ivCheckCircle; //同意按钮
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy; //隐私协议
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement; //隐私协议布局
    @BindView(R.id.tv_get_verify_code)
    public TextView tvGetVerifyCode; //获取验证码（按钮）
    @BindView(R.id.tv_register)
    public TextView tvRegister; //下一步（按钮）
    @BindView(R.id.tv_register_by_email)
    public TextView tvRegisterByEmail; //通过邮箱注册

    //设置密码部分控件
    @BindView(R.id.et_password)
    public EditText etPassword; //设置密码
    @BindView(R.id.et_reset_password)
    public EditText etResetPassword;//确认密码

    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility; //设置密码可见部分

    @BindView(R.id.iv_reset_visibility)
    public ImageView ivResetVisibility; //重设密码可见部分

    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode; //验证码

    /**
     * Flipped only by the agreement icon and read by the phone watcher, so the register button
     * stays disabled until the box is ticked and a number is entered.
     */
    public Boolean agreed = false; //是否同意用户协议
    /**
     * Both visibility flags start false to match the masked fields; each icon click flips one and
     * picks the matching transformation.
     */
    public boolean passwordVisible = false; //设置密码明文开关
    public boolean resetPasswordVisible = false; //重复密码明文开关

    /**
     * Returns with a toast, without calling the API, when phone is null or empty. The click
     * handler passes null for email and region, and the call's result arrives asynchronously
     * through the ResponseConsumer below.
     */
    @SuppressLint("CheckResult")
    public final void sendVerifyCode(String appId, String channel, String email, String phone, String region, String scene) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        App.getApi().sendVerificationCode(appId, channel, email, phone, region, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object t) {
                        // Shows the message carried in the consumer's responseData rather than a
                        // fixed text.
                        ToastUtils.showShort(responseData.getMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil2.log("onFailed == " + msg);
                        // The click handler starts the countdown right after this asynchronous
                        // call, so a failure normally arrives with the timer running; onFinish
                        // restores the button at once and cancel stops the remaining ticks from
                        // disabling it again.
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                        }
                        // Failure messages are matched by substring; any other failure gets the
                        // default ResponseConsumer handling.
                        if (msg.contains("PhoneNumberUsed")) { //手机号码已被使用
                            ToastUtils.showShort("手机号码已被使用");
                        } else {
                            super.onFailed(code, msg);
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * Runs the base setup first, then attaches the phone watcher and turns two fixed ranges of the
     * policy text into links, each opening WebActivity with a URL and a title.
     */
    @Override
    public void initTopBar() {
        super.initTopBar();
        addPhoneTextWatcher();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvPrivacyPolicy.getText().toString());
        ClickableSpan blueSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Returns early when ClickUtils.isFastClick reports a rapid repeat, so one burst
                // of taps does not open several pages.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/terms.html");
                bundle.putString("TITLE", getString(R.string.title_privacy_policy));
                ActivityNavigator.startActivity(RegisterByPhoneActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除链接自带的下划线
                ds.setColor(ClickUtils.getColor(R.color.color_0080FF));
            }
        };
        ClickableSpan blueSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/terms_SA.html");
                bundle.putString("TITLE", getString(R.string.title_service_agreement));
                ActivityNavigator.startActivity(RegisterByPhoneActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除链接自带的下划线
                ds.setColor(ClickUtils.getColor(R.color.color_0080FF));
            }
        };

        //设置文本的点击事件
        builder.setSpan(blueSpan1, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Offsets are character positions in the current policy text: the first link covers
        // indexes 0 to 5 and this one 8 to 12. The string must be at least 13 characters long or
        // setSpan throws, and a text change means changing these offsets.
        builder.setSpan(blueSpan2, 8, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the spans still draw, but their onClick never fires.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(builder);
        // Sets the background colour shown while a link is pressed.
        tvPrivacyPolicy.setHighlightColor(getResources().getColor(R.color.color_link_highlight));
    }

    /**
     * Single handler for every bound clickable view; the binding class routes each click here, and
     * the switch on the view id picks the action. rl_country has no case, so it reaches default
     * and does nothing.
     */
    @OnClick({R.id.iv_cancel, R.id.rl_country, R.id.tv_get_verify_code, R.id.tv_register, R.id.tv_register_by_email, R.id.iv_clear, R.id.iv_check_circle, R.id.iv_visibility, R.id.iv_reset_visibility})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_get_verify_code://验证码（按钮）
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    // Channel "phone" and scene "register" are sent with the number. The countdown
                    // starts without waiting for the response.
                    sendVerifyCode("YOUR_APP_ID", "phone", null, etPhone.getText().toString(), null, "register");
                    countDownTimer.start();
                } else {
                    ToastUtils.showShort("请先输入手机号!");
                }
                // Hides the keyboard in both branches.
                DensityUtils.hideSoftInput(this, etPhone);
                break;
            case R.id.tv_register: //下一步（按钮）

                // The passwords must match exactly; once they do, checking the length of the
                // second field alone covers both.
                if (!etPassword.getText().toString().equals(etResetPassword.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.tip_password_not_match));
                    return;
                }
                // Rejects anything shorter than 8 characters, e.g. a 7-character password.
                if (etResetPassword.getText().toString().length() < 8) {
                    ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
                    return;
                }
                if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.tip_verify_code));
                    return;
                }
                // The password sent is the confirmation field, which equals the first after the
                // checks above. This class enables the register button only while a number is
                // present and the agreement is ticked.
                registerByPhone("YOUR_APP_ID", null, etPhone.getText().toString(), null, etResetPassword.getText().toString(), etVerifyCode.getText().toString());

                break;
            case R.id.tv_register_by_email: //通过邮箱注册
                ActivityNavigator.startActivity(this, RegisterByEmailActivity.class);
                // Finishing this screen means going back from the email screen does not return
                // here.
                finish();
                break;
            case R.id.iv_clear: //清除号码（按钮）
                etPhone.setText("");
                break;
            case R.id.iv_check_circle: //阅读协议按钮
                // When ticking, the button is enabled only if a number is already present;
                // unticking always disables it.
                agreed = !agreed;
                if (agreed) {
                    ivCheckCircle.setImageResource(R.mipmap.icon_read);
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        setRegisterEnabled(true);
                    }
                } else {
                    ivCheckCircle.setImageResource(R.mipmap.icon_read_sel);
                    setRegisterEnabled(false);
                }
                break;
            case R.id.iv_visibility: //设置密码是否可见按钮 //密码
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivVisibility.setImageResource(R.mipmap.icon_visibility);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.mipmap.icon_invisibility);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor at the end of the text after the mask changes.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_reset_visibility: ///密码
                resetPasswordVisible = !resetPasswordVisible;
                if (resetPasswordVisible) {
                    ivResetVisibility.setImageResource(R.mipmap.icon_visibility);
                    etResetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivResetVisibility.setImageResource(R.mipmap.icon_invisibility);
                    etResetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Same cursor placement for the confirmation field.
                etResetPassword.setSelection(etResetPassword.getText().toString().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }


    /**
     * A field initializer, so the timer exists before any click: 60 s in 1 s steps. Each tick
     * shows the whole seconds left, e.g. 42,700 ms shows 42s, and keeps the button disabled.
     * onFinish restores the text, colour and enabled state and is also called directly on a failed
     * request. Its callbacks use tvGetVerifyCode, so it must only be started after the views are
     * bound.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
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
        // Cancels the countdown so no tick touches the views after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 改变手机框内框内改变事件
     */
    public final void addPhoneTextWatcher() {
        // Only onTextChanged does any work. The clear icon shows whenever the field has text, and
        // the register button is enabled only when there is text and agreed is true; e.g. typing
        // the first digit with the box unticked keeps it disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(charSequence.toString()) || !agreed) {
                    setRegisterEnabled(false);
                } else {
                    setRegisterEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 修改注册按钮的样式
     *
     * @param enabled
     */
    public final void setRegisterEnabled(boolean enabled) {
        // Each call builds a new rounded background in code. The 100 px radius gives fully rounded
        // ends for buttons up to 200 px tall. Disabling also stops the view from taking clicks, so
        // onClick is not reached for tv_register.
        if (enabled) {
            tvRegister.setEnabled(true);
            GradientDrawable gb = new GradientDrawable();//创建drawable
            gb.setColor(Color.parseColor("#0080FF"));
            gb.setCornerRadius(100);
            tvRegister.setBackground(gb);
            tvRegister.setTextColor(Color.WHITE);
        } else {
            tvRegister.setEnabled(false);
            GradientDrawable gb = new GradientDrawable();//创建drawable
            gb.setColor(Color.parseColor("#0D000000"));
            gb.setCornerRadius(100);
            tvRegister.setBackground(gb);
            tvRegister.setTextColor(Color.parseColor("#4D000000"));
        }
    }

    @SuppressLint("CheckResult")
    public final void registerByPhone(String uin, String channel, String phone, String email, String password, String captcha) {
        App.getApi().registerPhoneOrEmail(uin, channel, phone, email, password, captcha)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {

                    @Override
                    public void onFailed(int code, String msg) {
                        // The default failure handling runs first; a verification-code error then
                        // also shows its own toast.
                        super.onFailed(code, msg);
                        if (msg.contains("CheckVerifyCodeError")) {
                            ToastUtils.showShort(getString(R.string.tip_verify_code_error));
                        }
                    }
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getString(R.string.tip_success_register));
                        // Opens the splash screen, then sets the slide animation, which must
                        // follow startActivity to apply to that transition, and finishes so this
                        // screen leaves the back stack.
                        Intent intent1 = new Intent(mContext, SplashActivity_v1.class);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.anim_enter_left, R.anim.anim_exit_left);
                        finish();
                    }

                }, new ErrorConsumer());
    }


}
