/*
 * Connects LoginByAccountActivity's annotated fields and click handler to views found inside a
 * source view. The constructor looks up each required view, casts it into the activity's field
 * and, for the ten clickable ids, keeps the view and installs a debouncing listener that forwards
 * to the activity's onClick. unbind reverses this exactly once: it nulls every activity field,
 * detaches each listener and drops the kept views.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public LoginByAccountActivity target;

  /**
   * Click views are kept only so unbind can remove their listeners; the three views without
   * handlers are not retained.
   */
  public View ivCancelView;

  public View etAccountView;

  public View ivClearView;

  public View tvGetVerifyCodeView;

  public View ivVisibilityView;

  public View tvLoginByVerifyCodeView;

  public View tvLoginByPasswordView;

  public View tvForgetPasswordView;

  public View tvLoginView;

  public View tvLoginByPhoneOverseasView;

  /**
   * findRequiredView throws when an id is absent from source, using the description string to name
   * the field and method in the error.
   */
  public LoginByAccountActivity_ViewBinding(LoginByAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onClick'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    etAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one step
    // and keeps no View reference here.
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    ivVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode' and method 'onClick'");
    target.tvLoginByVerifyCode = Utils.castView(view, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode'", TextView.class);
    tvLoginByVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_password, "field 'tvLoginByPassword' and method 'onClick'");
    target.tvLoginByPassword = Utils.castView(view, R.id.tv_login_by_password, "field 'tvLoginByPassword'", TextView.class);
    tvLoginByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone_overseas, "field 'tvLoginByPhoneOverseas' and method 'onClick'");
    target.tvLoginByPhoneOverseas = Utils.castView(view, R.id.tv_login_by_phone_overseas, "field 'tvLoginByPhoneOverseas'", TextView.class);
    tvLoginByPhoneOverseasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAccountActivity target = this.target;
    // A second unbind throws instead of running again on nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets so the check above trips on any later call.
    this.target = null;

    target.ivCancel = null;
    target.etAccount = null;
    target.ivClear = null;
    target.rlAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPassword = null;
    target.ivVisibility = null;
    target.rlPassword = null;
    target.tvLoginByVerifyCode = null;
    target.tvLoginByPassword = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.tvLoginByPhoneOverseas = null;

    // Removing listeners stops the views from holding the anonymous classes, which captured the
    // activity through the constructor's target parameter.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    etAccountView.setOnClickListener(null);
    etAccountView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    ivVisibilityView.setOnClickListener(null);
    ivVisibilityView = null;
    tvLoginByVerifyCodeView.setOnClickListener(null);
    tvLoginByVerifyCodeView = null;
    tvLoginByPasswordView.setOnClickListener(null);
    tvLoginByPasswordView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginByPhoneOverseasView.setOnClickListener(null);
    tvLoginByPhoneOverseasView = null;
  }
}
