/*
 * Connects LoginByPhoneOverseasActivity's annotated fields to views found under a source view and
 * forwards clicks on eight of them to the activity's onClick. The constructor looks up each view
 * by id and casts it to the field's declared type. For each clickable view it also keeps the View
 * in a field of its own and installs a DebouncingOnClickListener. unbind undoes this by nulling
 * the activity's fields and removing the listeners, and it may run only once per instance.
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

public class LoginByPhoneOverseasActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  public LoginByPhoneOverseasActivity target;

  /**
   * Click-target views are held apart from the activity's fields so unbind can still detach their
   * listeners after it nulls those fields.
   */
  public View ivCancelView;

  public View rlCountryView;

  public View ivClearView;

  public View tvGetVerifyCodeView;

  public View ivVisibilityView;

  public View tvLoginByVerifyCodeView;

  public View tvLoginByPasswordView;

  public View tvLoginView;

  public LoginByPhoneOverseasActivity_ViewBinding(LoginByPhoneOverseasActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, then given a
    // listener.
    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener filters repeat clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    // Views that are not click targets, like tvCountry, need only the typed lookup and get no
    // listener.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
    target.rlCountry = Utils.castView(view, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    rlCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    ivVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode' and method 'onClick'");
    target.tvLoginByVerifyCode = Utils.castView(view, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode'", TextView.class);
    tvLoginByVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_password, "field 'tvLoginByPassword' and method 'onClick'");
    target.tvLoginByPassword = Utils.castView(view, R.id.tv_login_by_password, "field 'tvLoginByPassword'", TextView.class);
    tvLoginByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneOverseasActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ivCancel = null;
    target.tvCountry = null;
    target.rlCountry = null;
    target.etPhone = null;
    target.ivClear = null;
    target.rlPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPassword = null;
    target.ivVisibility = null;
    target.rlPassword = null;
    target.tvLoginByVerifyCode = null;
    target.tvLoginByPassword = null;
    target.tvLogin = null;

    // Each listener captured target, so removing them keeps the views from holding the activity
    // reachable.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlCountryView.setOnClickListener(null);
    rlCountryView = null;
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
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
