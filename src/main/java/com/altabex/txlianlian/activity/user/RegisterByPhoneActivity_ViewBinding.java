/*
 * Connects the registration screen's layout to its fields and click handler. The constructor looks
 * up each view by id under source, casts it and stores it on the target's public fields. For nine
 * clickable views it installs a debouncing listener that forwards to target.onClick, and it keeps
 * those views in its own fields so unbind can remove the listeners. unbind nulls every target
 * field and listener; a second call throws.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class RegisterByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  public RegisterByPhoneActivity target;

  /**
   * Held only so unbind can detach the listener set in the constructor; there is one such field
   * for each clickable view.
   */
  public View cancelView;

  public View countryView;

  public View clearView;

  public View checkCircleView;

  public View getVerifyCodeView;

  public View registerView;

  public View registerByEmailView;

  public View visibilityView;

  public View resetVisibilityView;

  /**
   * findRequiredView throws when an id is absent, naming the field in the message, and castView
   * throws when the view is not of the expected class. A layout that no longer matches the fields
   * therefore fails here, at bind time.
   */
  public RegisterByPhoneActivity_ViewBinding(final RegisterByPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until a reset posted after the
    // previous click has run. All nine listeners call the same onClick, which then switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
    target.rlCountry = Utils.castView(view, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_circle, "field 'ivCheckCircle' and method 'onClick'");
    target.ivCheckCircle = Utils.castView(view, R.id.iv_check_circle, "field 'ivCheckCircle'", ImageView.class);
    checkCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_by_email, "field 'tvRegisterByEmail' and method 'onClick'");
    target.tvRegisterByEmail = Utils.castView(view, R.id.tv_register_by_email, "field 'tvRegisterByEmail'", TextView.class);
    registerByEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    visibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_visibility, "field 'ivResetVisibility' and method 'onClick'");
    target.ivResetVisibility = Utils.castView(view, R.id.iv_reset_visibility, "field 'ivResetVisibility'", ImageView.class);
    resetVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterByPhoneActivity target = this.target;
    // Reading the field and then nulling it makes a second call fail here instead of running on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields means the activity object no longer holds the views.
    target.ivCancel = null;
    target.tvCountry = null;
    target.rlCountry = null;
    target.etPhone = null;
    target.ivClear = null;
    target.rlPhone = null;
    target.ivCheckCircle = null;
    target.tvPrivacyPolicy = null;
    target.llAgreement = null;
    target.tvGetVerifyCode = null;
    target.tvRegister = null;
    target.tvRegisterByEmail = null;
    target.etPassword = null;
    target.etResetPassword = null;
    target.ivVisibility = null;
    target.ivResetVisibility = null;
    target.etVerifyCode = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    checkCircleView.setOnClickListener(null);
    checkCircleView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    registerByEmailView.setOnClickListener(null);
    registerByEmailView = null;
    visibilityView.setOnClickListener(null);
    visibilityView = null;
    resetVisibilityView.setOnClickListener(null);
    resetVisibilityView = null;
  }
}
