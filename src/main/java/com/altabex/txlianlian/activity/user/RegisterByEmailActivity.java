/*
 * Drives an email sign-up screen: the user enters an email, ticks the agreement, requests a
 * verification code, types a password twice and submits. The email text watcher and the agreement
 * toggle both call updateRegisterButton, and they reach updateRegisterButton(true) only when the
 * email passes RegexUtils.isEmail and agreed is true. Every bound tap goes through onClick. A code
 * request runs sendVerifyCode and starts verifyCodeTimer, which locks the request label for 60
 * seconds. Submitting checks the fields locally before registerByEmail calls the API. A failed
 * code request ends the countdown early, and onDestroy cancels the timer.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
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
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

public class RegisterByEmailActivity extends BaseActivity {

	@BindView(R.id.iv_cancel)
	public ImageView ivCancel;
	@BindView(R.id.tv_country)
	public TextView tvCountry;
	@BindView(R.id.rl_country)
	public RelativeLayout rlCountry;
	@BindView(R.id.et_email)
	public EditText etEmail;
	@BindView(R.id.iv_clear)
	public ImageView ivClear;
	@BindView(R.id.rl_phone)
	public RelativeLayout rlPhone;
	@BindView(R.id.iv_check_circle)
	public ImageView ivCheckCircle;
	@BindView(R.id.tv_privacy_policy)
	public TextView tvPrivacyPolicy;
	@BindView(R.id.ll_agreement)
	public LinearLayout llAgreement;
	@BindView(R.id.tv_get_verify_code)
	public TextView tvGetVerifyCode;
	@BindView(R.id.tv_register)
	public TextView tvRegister;
	@BindView(R.id.tv_register_by_phone)
	public TextView tvRegisterByPhone;
	@BindView(R.id.et_password)
	public EditText etPassword;
	@BindView(R.id.et_reset_password)
	public EditText etResetPassword;
	@BindView(R.id.iv_visibility)
	public ImageView ivVisibility;
	@BindView(R.id.iv_reset_visibility)
	public ImageView ivResetVisibility;
	@BindView(R.id.et_verify_code)
	public EditText etVerifyCode;

	/**
	 * Agreement state, flipped by the check-circle tap and read by the email watcher; starting
	 * false means typing a valid email alone never enables registration.
	 */
	public Boolean agreed = false;

	/**
	 * Plain-text flags for the two password fields, each toggled by its eye icon in onClick.
	 */
	public boolean passwordVisible = false;
	public boolean resetPasswordVisible = false;
	/**
	 * Runs 60 000 ms in 1 000 ms ticks; the label shows whole seconds left by integer division,
	 * e.g. 42 300 ms left reads 42s.
	 */
	public CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			tvGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
			tvGetVerifyCode.setTextColor(Color.parseColor("#99000000"));
			// Kept disabled on every tick so repeated taps cannot request another code
			// mid-countdown.
			tvGetVerifyCode.setEnabled(false);
		}

		@Override
		public void onFinish() {
			// Restores the request label; sendVerifyCode's failure handler also calls this
			// directly to end the countdown at once.
			tvGetVerifyCode.setText("获取验证码");
			tvGetVerifyCode.setTextColor(Color.parseColor("#0080FF"));
			tvGetVerifyCode.setEnabled(true);
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_register_by_email;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields and click listeners through
		// RegisterByEmailActivity_ViewBinding, so views must not be touched before this runs.
		ButterKnife.bind(this);
	}

	@Override
	public void initImmersionBar() {
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.init();
	}

	@Override
	public void initTopBar() {
		super.initTopBar();
		// The email watcher is attached here, so button enabling starts only after initTopBar has
		// run.
		initEmailWatcher();
		// Copies the agreement text so spans can be attached and the styled copy set back on the
		// view.
		SpannableStringBuilder builder = new SpannableStringBuilder(tvPrivacyPolicy.getText().toString());
		ClickableSpan firstClauseSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// Ignores rapid repeat taps so the web page is not opened twice.
				if (ClickUtils.isFastClick()) {
					return;
				}
				Bundle bundle = new Bundle();
				// Passes the page address and title to WebActivity under these bundle keys.
				bundle.putString("load_web_url", "https://docs.example/clause/app.html");
				bundle.putString("TITLE", RegisterByEmailActivity.this.getString(R.string.privacy_policy_title));
				ActivityNavigator.startActivity(RegisterByEmailActivity.this, WebActivity.class, bundle);
			}

			@Override
			public void updateDrawState(TextPaint paint) {
				// Keeps default link behaviour but drops the underline and paints the span in the
				// main blue.
				super.updateDrawState(paint);
				paint.setUnderlineText(false);
				paint.setColor(ClickUtils.getColor(R.color.color_main_blue));
			}
		};
		ClickableSpan secondClauseSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if (ClickUtils.isFastClick()) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("load_web_url", "https://docs.example/clause/app_SA.html");
				bundle.putString("TITLE", RegisterByEmailActivity.this.getString(R.string.user_agreement));
				ActivityNavigator.startActivity(RegisterByEmailActivity.this, WebActivity.class, bundle);
			}

			@Override
			public void updateDrawState(TextPaint paint) {
				super.updateDrawState(paint);
				paint.setUnderlineText(false);
				paint.setColor(ClickUtils.getColor(R.color.color_main_blue));
			}
		};
		// make the two clause titles inside the agreement text clickable
		builder.setSpan(firstClauseSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// Spans cover characters 0 to 5 and 8 to 12 of the layout string (the end index is
		// exclusive), so they depend on its exact wording, and setSpan throws if the text is
		// shorter than 13 characters.
		builder.setSpan(secondClauseSpan, 8, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// Without LinkMovementMethod the TextView never delivers taps to ClickableSpan.onClick.
		tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		tvPrivacyPolicy.setText(builder);
		// Colour shown behind a span while it is pressed.
		tvPrivacyPolicy.setHighlightColor(getResources().getColor(R.color.color_link_highlight));
	}

	@OnClick({R.id.iv_cancel, R.id.iv_clear, R.id.iv_check_circle, R.id.tv_register, R.id.tv_register_by_phone, R.id.iv_visibility,
			R.id.iv_reset_visibility, R.id.tv_get_verify_code})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_cancel:
				onBackPressed();
				break;
			case R.id.iv_clear:
				etEmail.setText("");
				break;
			case R.id.iv_check_circle:
				// Ticking with an invalid email leaves the button as it is; unticking always
				// disables it.
				agreed = !agreed;
				if (agreed) {
					ivCheckCircle.setImageResource(R.mipmap.icon_check_circle);
					if (RegexUtils.isEmail(etEmail.getText().toString())) {
						updateRegisterButton(true);
					}
				} else {
					ivCheckCircle.setImageResource(R.mipmap.icon_circle_unselected);
					updateRegisterButton(false);
				}
				break;
			case R.id.tv_register:
				// Checks run in order: empty email, password mismatch, confirmation shorter than 8
				// characters, then empty code. For example, "abc12345" typed twice with no code
				// stops at the last check. Only the length is checked locally.
				if (TextUtils.isEmpty(etEmail.getText().toString())) {
					ToastUtils.showShort(getString(R.string.common_email_addr_hint));
					return;
				} else if (!etPassword.getText().toString().equals(etResetPassword.getText().toString())) {
					ToastUtils.showShort(getString(R.string.confirm_password_not_same));
					return;
				} else if (etResetPassword.getText().toString().length() < 8) {
					ToastUtils.showShort("密码必须由8-20位的字母和数字组成");
					return;
				} else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
					ToastUtils.showShort(getString(R.string.common_verify_code_hint));
					return;
				}
				// Phone and country code are null because this screen registers by email only.
				registerByEmail("YOUR_APP_ID", etEmail.getText().toString(), null, null, etResetPassword.getText().toString(), etVerifyCode.getText().toString());
				break;
			case R.id.tv_register_by_phone:
				ActivityNavigator.startActivity(RegisterByEmailActivity.this, RegisterByPhoneActivity.class);
				// Finishing means Back from the phone screen does not return here.
				finish();
				break;
			case R.id.iv_visibility:
				passwordVisible = !passwordVisible;
				if (passwordVisible) {
					ivVisibility.setImageResource(R.mipmap.icon_eye_open);
					// HideReturnsTransformationMethod shows the password as plain text;
					// PasswordTransformationMethod masks it again.
					etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					ivVisibility.setImageResource(R.mipmap.icon_eye_close);
					etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				//切换后将EditText光标置于末尾
				CharSequence charSequence = etPassword.getText();
				etPassword.setSelection(charSequence.toString().length());
				break;
			case R.id.iv_reset_visibility:
				resetPasswordVisible = !resetPasswordVisible;
				if (resetPasswordVisible) {
					ivResetVisibility.setImageResource(R.mipmap.icon_eye_open);
					etResetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					ivResetVisibility.setImageResource(R.mipmap.icon_eye_close);
					etResetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				//切换后将EditText光标置于末尾
				CharSequence charSequence1 = etResetPassword.getText();
				etResetPassword.setSelection(charSequence1.toString().length());
				break;
			case R.id.tv_get_verify_code:
				// sendVerifyCode repeats the format check and returns early on a bad address.
				// Because the timer also starts only for a valid email, the countdown never runs
				// without a request. It starts before the server answers.
				if (!TextUtils.isEmpty(etEmail.getText().toString())) {
					sendVerifyCode("YOUR_APP_ID", "email", etEmail.getText().toString(), null, null, "register");
					if (RegexUtils.isEmail(etEmail.getText().toString())) {
						verifyCodeTimer.start();
					}
				} else {
					ToastUtils.showShort("请输入邮箱地址!");
				}
				// Hides the keyboard whichever branch ran.
				DensityUtils.hideSoftInput(this, etEmail);
				break;
		}
	}

	@SuppressLint("CheckResult")
	public final void registerByEmail(String appid, String username, String phone, String countryCode, String password, String verifyCode) {

		// The loading dialog is dismissed in both onSuccess and onFailed below.
		LoadingDialogManager.getInstance().show(this);
		App.getApi().registerPhoneOrEmail(appid, username, phone, countryCode, password, verifyCode)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseConsumer() {
					@Override
					public void onSuccess(Object data) {

						LoadingDialogManager.getInstance().dismiss();
						ToastUtils.showShort(RegisterByEmailActivity.this.getString(R.string.register_successfully));
						// On success, opens SplashActivity_v1 with a fade and closes this screen.
						Intent intent = new Intent(RegisterByEmailActivity.this.mContext, SplashActivity_v1.class);
						RegisterByEmailActivity.this.startActivity(intent);
						RegisterByEmailActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
						RegisterByEmailActivity.this.finish();
					}

					@Override
					public void onFailed(int status, String msg) {
						super.onFailed(status, msg);
						LoadingDialogManager.getInstance().dismiss();
						LogUtil2.log("onFailed == " + msg);
						// A wrong or expired code gets its own toast on top of whatever
						// super.onFailed does.
						if (msg.contains("CheckVerifyCodeError")) {
							ToastUtils.showShort(RegisterByEmailActivity.this.getString(R.string.success_and_try_one_input_and_input_again));
						}
					}
				}, new ErrorConsumer());
	}

	public final void initEmailWatcher() {

		etEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon is shown only while the field has text.
				if (TextUtils.isEmpty(s)) {
					ivClear.setVisibility(View.GONE);
				} else {
					ivClear.setVisibility(View.VISIBLE);
				}

				// Re-evaluated on every keystroke, so editing the email into an invalid form
				// disables the button again.
				if (!TextUtils.isEmpty(s) && RegexUtils.isEmail(s.toString()) && agreed) {
					updateRegisterButton(true);
				} else {
					updateRegisterButton(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Builds a fresh pill-shaped background each call (100px corner radius), solid blue when
	 * enabled and translucent grey when disabled, and sets the enabled flag so taps match the
	 * look.
	 */
	public final void updateRegisterButton(boolean enabled) {

		if (enabled) {
			tvRegister.setEnabled(true);
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(Color.parseColor("#0080FF"));
			shape.setCornerRadius(100.f);
			tvRegister.setBackground(shape);
			tvRegister.setTextColor(Color.WHITE);
		} else {
			tvRegister.setEnabled(false);
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(Color.parseColor("#0D000000"));
			shape.setCornerRadius(100.f);
			tvRegister.setBackground(shape);
			tvRegister.setTextColor(Color.parseColor("#4D000000"));
		}
	}

	@SuppressLint("CheckResult")
	public final void sendVerifyCode(String appid, String type, String account, String phone, String countryCode, String scene) {

		// The format is checked again here so a direct call cannot send a request for a malformed
		// address.
		if (!RegexUtils.isEmail(account)) {
			ToastUtils.showShort("请输入正确的邮箱号");
			return;
		}
		App.getApi().sendVerificationCode(appid, type, account, phone, countryCode, scene)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseConsumer() {
					@Override
					public void onSuccess(Object data) {

						ToastUtils.showShort(responseData.getMsg());
					}

					@Override
					public void onFailed(int status, String msg) {
						LogUtil2.log("onFailed == " + msg);
						// Calling onFinish first restores the label and re-enables it, and cancel
						// then stops any tick from overwriting that.
						if (verifyCodeTimer != null) {
							verifyCodeTimer.onFinish();
							verifyCodeTimer.cancel();
						}
						// An already-registered email gets a specific toast; every other failure
						// goes to the base handler.
						if (msg.contains("EmailUsed")) {
							ToastUtils.showShort("邮箱地址已被使用");
						} else {
							super.onFailed(status, msg);
						}
					}
				}, new ErrorConsumer());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops ticks that would otherwise keep updating the label after the screen is gone.
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
		}
	}

}
