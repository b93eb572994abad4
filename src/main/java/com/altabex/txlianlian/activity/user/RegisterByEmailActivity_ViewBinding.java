/*
 * Wires RegisterByEmailActivity to its inflated layout. The constructor looks up each view by id
 * in source and assigns it to the matching public field on target. For the eight tappable views it
 * also installs a DebouncingOnClickListener that forwards to target.onClick. Those eight views are
 * kept in their own fields so unbind can detach their listeners. unbind clears every field and
 * listener and works once; a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterByEmailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and checks it on entry.
   */
  public RegisterByEmailActivity target;

  /**
   * View fields like this one are kept only so unbind can remove their click listener later.
   */
  public View viewCancel;

  public View viewClear;

  public View viewCheckCircle;

  public View viewGetVerifyCode;

  public View viewRegister;

  public View viewRegisterByPhone;

  public View viewVisibility;

  public View viewResetVisibility;

  public RegisterByEmailActivity_ViewBinding(final RegisterByEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using this description in the
    // message. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewCancel = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, and every tappable
    // view funnels into the same target.onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and type-checked in one call and not stored
    // separately.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check_circle, "field 'ivCheckCircle' and method 'onClick'");
    target.ivCheckCircle = Utils.castView(view, R.id.iv_check_circle, "field 'ivCheckCircle'", ImageView.class);
    viewCheckCircle = view;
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
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_by_phone, "field 'tvRegisterByPhone' and method 'onClick'");
    target.tvRegisterByPhone = Utils.castView(view, R.id.tv_register_by_phone, "field 'tvRegisterByPhone'", TextView.class);
    viewRegisterByPhone = view;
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
    viewVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_visibility, "field 'ivResetVisibility' and method 'onClick'");
    target.ivResetVisibility = Utils.castView(view, R.id.iv_reset_visibility, "field 'ivResetVisibility'", ImageView.class);
    viewResetVisibility = view;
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
    RegisterByEmailActivity target = this.target;
    // Guards against double unbinding, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the activity's view fields releases the layout from target.
    target.ivCancel = null;
    target.tvCountry = null;
    target.rlCountry = null;
    target.etEmail = null;
    target.ivClear = null;
    target.rlPhone = null;
    target.ivCheckCircle = null;
    target.tvPrivacyPolicy = null;
    target.llAgreement = null;
    target.tvGetVerifyCode = null;
    target.tvRegister = null;
    target.tvRegisterByPhone = null;
    target.etPassword = null;
    target.etResetPassword = null;
    target.ivVisibility = null;
    target.ivResetVisibility = null;
    target.etVerifyCode = null;

    // Removing the listeners drops their reference to target, so the views no longer point back at
    // the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewCheckCircle.setOnClickListener(null);
    viewCheckCircle = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegisterByPhone.setOnClickListener(null);
    viewRegisterByPhone = null;
    viewVisibility.setOnClickListener(null);
    viewVisibility = null;
    viewResetVisibility.setOnClickListener(null);
    viewResetVisibility = null;
  }
}
