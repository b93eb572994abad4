/*
 * Lets the user enter and confirm a new password, then sends it either as a new account
 * registration or as a password reset, chosen by the "type" argument. readArguments stores the
 * type, phone, email and verification code, and initTopBar uses the bound views to hide the
 * agreement row for resets, attach the text watchers and build the two clickable links. The
 * watchers and the agreement checkbox share the agreed flag and the same 8-character rule to drive
 * updateCompleteButton. onClick compares the two entries before calling registerAccount or
 * resetPassword. On success, either call opens SplashActivity_v1 and finishes this screen.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.main.WebActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.rl_password)
    public RelativeLayout rlPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.rl_confirm_password)
    public RelativeLayout rlConfirmPassword;
    @BindView(R.id.tv_requirement)
    public TextView tvRequirement;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.iv_check_circle)
    public ImageView ivCheckCircle;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.ll_agreement)
    public LinearLayout ll_agreement;
    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;
    @BindView(R.id.iv_visibility_again)
    public ImageView ivVisibilityAgain;

    /**
     * Flow selector read from the arguments; onClick acts only on "register" or "resetpass", and
     * initTopBar hides the agreement row for "resetpass".
     */
    public String type;
    public String phone;
    public String email;
    /**
     * Passed by onClick as the last argument of both API calls.
     */
    public String verifyCode;
    /**
     * Gate for enabling the complete button: the checkbox toggles it, and the reset flow forces it
     * to true because its agreement row is hidden.
     */
    public Boolean agreed = false;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Bundle.getString returns null for a missing key, so any of these fields may stay null; a
        // null type makes the complete button do nothing.
        this.type = arguments.getString("type");
        this.phone = arguments.getString("phone");
        this.email = arguments.getString("email");
        this.verifyCode = arguments.getString("verifyCode");
        LogUtil2.log("phone == " + phone);
        LogUtil2.log("email == " + email);
        // The code is masked as **** whenever it has content; only a null or empty code is logged
        // as it is.
        LogUtil2.log("verifyCode == " + (TextUtils.isEmpty(verifyCode) ? verifyCode : "****"));
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper barHelper = StatusBarHelper.with(this);
        barHelper.transparentStatusBar();
        barHelper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Constant-first equals keeps a null type from throwing. Resets have no terms checkbox, so
        // agreed must be set true here or the watchers could never enable the button.
        if ("resetpass".equals(type)) {
            ll_agreement.setVisibility(View.GONE);
            agreed = true;
        }
        addPasswordWatchers();
        // The span text is built from the layout's own string, so the link offsets below depend on
        // that exact wording.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(tvPrivacyPolicy.getText().toString());
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickUtils reports a fast click, so quick repeated taps do
                // not stack several WebActivity screens.
                if (ClickUtils.isFastClick()) return;
                // The page address and title are passed to WebActivity under the load_web_url and
                // TITLE keys.
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://static.example/clause/terms.html");
                bundle.putString("TITLE", getString(R.string.privacy_policy_alone));
                ActivityNavigator.startActivity(SetPasswordActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling; the underline is then
                // removed and the color replaced.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ClickUtils.getColor(R.color.tv_66a8ff));
            }
        };

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://static.example/clause/terms_SA.html");
                bundle.putString("TITLE", getString(R.string.terms_of_service_alone));
                ActivityNavigator.startActivity(SetPasswordActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ClickUtils.getColor(R.color.tv_66a8ff));
            }
        };
        // fixed character ranges of the two links inside the agreement text
        spanStr.setSpan(privacySpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The layout string must hold at least 13 characters, because SpannableStringBuilder
        // rejects a span whose end lies past the text length.
        spanStr.setSpan(agreementSpan, 8, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // neither link would respond.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(spanStr);
        // A transparent highlight hides the background the TextView would otherwise paint over a
        // pressed link.
        tvPrivacyPolicy.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Both watchers apply the same rule from opposite sides. The button turns on only when the
     * edited field and the other field each hold at least 8 characters and agreed is true. It
     * turns off as soon as the edited field drops below 8. If the edited field reaches 8 while the
     * other field is shorter, the button keeps its current state. Whether the two entries match is
     * checked only in onClick.
     */
    public final void addPasswordWatchers() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the 8th character of abcdefgh while the confirm field already
                // holds 8 characters and agreed is true enables the button; deleting back to 7
                // characters disables it.
                if (!TextUtils.isEmpty(s) && s.length() >= 8) {
                    if (!TextUtils.isEmpty(etConfirmPassword.getText()) && etConfirmPassword.getText().length() >= 8 && agreed) {
                        updateCompleteButton(true);
                    }
                } else {
                    updateCompleteButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the password watcher, with the roles of the two fields swapped.
                if (!TextUtils.isEmpty(s) && s.length() >= 8) {
                    if (!TextUtils.isEmpty(etPassword.getText()) && etPassword.getText().length() >= 8 && agreed) {
                        updateCompleteButton(true);
                    }
                } else {
                    updateCompleteButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A fresh rounded background is built on every call, and the enabled flag, fill and text color
     * always change together.
     */
    public final void updateCompleteButton(boolean enabled) {
        if (enabled) {
            tvComplete.setEnabled(true);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#0080FF"));
            // A corner radius of 100 px rounds the ends into a pill for any button up to 200 px
            // tall.
            background.setCornerRadius(100);
            tvComplete.setBackground(background);
            tvComplete.setTextColor(Color.WHITE);
        } else {
            tvComplete.setEnabled(false);
            GradientDrawable background = new GradientDrawable();
            // ARGB colors: alpha 0x0D (about 5% black) for the disabled fill and 0x4D (about 30%
            // black) for its text.
            background.setColor(Color.parseColor("#0D000000"));
            background.setCornerRadius(100);
            tvComplete.setBackground(background);
            tvComplete.setTextColor(Color.parseColor("#4D000000"));
        }
    }

    /**
     * Toggle state for the two eye icons; false matches the masked state the fields start in.
     */
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;

    @SuppressLint("CheckResult")
    public final void registerAccount(String appId, final String email, String phone, String optCode, String newPassword, String newPasswordSign) {
        // No loading dialog is shown here. A failure shows the server message after the base
        // handler runs, and errors thrown by the stream go to ErrorConsumer.
        App.getApi().registerPhoneOrEmail(appId, email, phone, optCode, newPassword, newPasswordSign)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("注册成功");
                        // Success goes to SplashActivity_v1 and finishes this screen, so Back does
                        // not return to the password form.
                        Intent intent = new Intent(mContext, SplashActivity_v1.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        finish();
                    }
                }, new ErrorConsumer());
    }

    @SuppressLint("CheckResult")
    public final void resetPassword(String appId, final String email, String phone, String optCode, String newPassword, String newPasswordSign) {
        // The dialog is dismissed at the start of both ResponseConsumer callbacks.
        LoadingDialogManager.getInstance().show(this);
        App.getApi().updatePwd(appId, email, phone, optCode, newPassword, newPasswordSign)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int code, String message) {
                        LoadingDialogManager.getInstance().dismiss();
                        // A message containing CheckVerifyCodeError is replaced by the localized
                        // incorrect-code text; any other failure is left to the base handler.
                        if (message.contains("CheckVerifyCodeError")) {
                            ToastUtils.showShort(getString(R.string.incorrect_verification_code));
                        } else {
                            super.onFailed(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("密码修改成功");
                        Intent intent = new Intent(mContext, SplashActivity_v1.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        finish();
                    }
                }, new ErrorConsumer());
    }

    @OnClick({R.id.iv_cancel, R.id.iv_check_circle, R.id.tv_complete, R.id.iv_visibility, R.id.iv_visibility_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.iv_visibility:
                // Each tap flips the state, then swaps both the icon and the masking of the field.
                passwordVisible = !passwordVisible;

                if (passwordVisible) {
                    ivVisibility.setImageResource(R.mipmap.icon_visibility);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibility.setImageResource(R.mipmap.icon_visibility_off);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_visibility_again:
                confirmPasswordVisible = !confirmPasswordVisible;

                if (confirmPasswordVisible) {
                    ivVisibilityAgain.setImageResource(R.mipmap.icon_visibility);
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivVisibilityAgain.setImageResource(R.mipmap.icon_visibility_off);
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                etConfirmPassword.setSelection(etConfirmPassword.getText().toString().length());
                break;
            case R.id.iv_check_circle:
                // Checking the box enables the button only if both fields already hold 8 or more
                // characters; unchecking always disables it.
                agreed = !agreed;
                if (agreed) {
                    ivCheckCircle.setImageResource(R.mipmap.checkbox_selected);

                    if (etPassword.getText().length() >= 8 && etConfirmPassword.getText().length() >= 8) {
                        updateCompleteButton(true);
                    }
                } else {
                    ivCheckCircle.setImageResource(R.mipmap.checkbox_unselected);
                    updateCompleteButton(false);
                }
                break;
            case R.id.tv_complete:
                // Only equality is checked here. A type other than register or resetpass makes the
                // tap do nothing.
                if (etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    if ("register".equals(type)) {
                        // optCode is passed as null, and the verification code from the arguments
                        // fills the last parameter.
                        registerAccount("APP_ID_PLACEHOLDER", email, phone, null, etConfirmPassword.getText().toString(), verifyCode);
                    } else if ("resetpass".equals(type)) {
                        resetPassword("APP_ID_PLACEHOLDER", email, phone, null, etConfirmPassword.getText().toString(), verifyCode);
                    }
                } else {
                    ToastUtils.showShort("两次输入的密码不一致");
                }
                break;
        }
    }
}
