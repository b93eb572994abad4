/*
 * Connects the password-reset activity's fields and click handling to views looked up by resource
 * id. The constructor finds each view in the source hierarchy and casts it into the activity's
 * public fields. The six clickable views get debouncing listeners that all forward to the
 * activity's single onClick. It keeps those six views itself so unbind can detach their listeners
 * after nulling the activity's fields. unbind works once; a second call throws.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks these bindings as already released.
   */
  public ForgetPasswordActivity target;

  /**
   * Each kept view reference exists only so unbind can remove its click listener later.
   */
  public View ivCancelView;

  public View ivClearView;

  public View tvGetVerifyCodeView;

  public View tvNextView;

  public View ivVisibilityView;

  public View ivResetVisibilityView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for use when the
    // lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no kept reference.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    ivVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_visibility, "field 'ivResetVisibility' and method 'onClick'");
    target.ivResetVisibility = Utils.castView(view, R.id.iv_reset_visibility, "field 'ivResetVisibility'", ImageView.class);
    ivResetVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled. This keeps the activity reachable
    // for the clearing below, while a later call sees null and throws.
    ForgetPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every bound field so the activity holds no view references once unbound.
    target.ivCancel = null;
    target.etAccount = null;
    target.ivClear = null;
    target.rlAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.tvNext = null;
    target.etPassword = null;
    target.etResetPassword = null;
    target.ivVisibility = null;
    target.ivResetVisibility = null;

    // Listeners are removed through the kept references because the activity's fields are already
    // null at this point.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivVisibilityView.setOnClickListener(null);
    ivVisibilityView = null;
    ivResetVisibilityView.setOnClickListener(null);
    ivResetVisibilityView = null;
  }
}
