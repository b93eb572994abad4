/*
 * Butter Knife binding for ModifyPwdByEmailActivity: the constructor resolves each view from
 * source by id, casts it to the field's type and stores it on the activity. Five clickable views
 * (get code, phone option, confirm and the two visibility icons) are also kept in this object with
 * a debouncing listener that forwards to onClick. unbind nulls all the activity fields, removes
 * those listeners and throws if it runs a second time.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPwdByEmailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind uses this to reject a second call.
   */
  public ModifyPwdByEmailActivity target;

  /**
   * Views kept here only so unbind can remove the listeners attached to them.
   */
  public View viewGetVerifyCode;

  public View viewVerifyByPhone;

  public View viewConfirm;

  public View viewVisibility;

  public View viewVisibilityAgain;

  /**
   * source is the root that is searched; every lookup is required, so a layout lacking any of
   * these ids fails here rather than later.
   */
  public ModifyPwdByEmailActivity_ViewBinding(final ModifyPwdByEmailActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    // Clickable views follow four steps: find, cast into the field, remember, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // Passes the clicked view on, so onClick, which also applies its own fast-click check, can
    // switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.rlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirm_password, "field 'rlConfirmPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_by_phone, "field 'tvVerifyByPhone' and method 'onClick'");
    target.tvVerifyByPhone = Utils.castView(view, R.id.tv_verify_by_phone, "field 'tvVerifyByPhone'", TextView.class);
    viewVerifyByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlVerifyByPhone = Utils.findRequiredViewAsType(source, R.id.rl_verify_by_phone, "field 'rlVerifyByPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    viewVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field is named iv_visibility_again, and the error text uses that name.
    view = Utils.findRequiredView(source, R.id.iv_visibility_again, "field 'iv_visibility_again' and method 'onClick'");
    target.iv_visibility_again = Utils.castView(view, R.id.iv_visibility_again, "field 'iv_visibility_again'", ImageView.class);
    viewVisibilityAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    ModifyPwdByEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer refers to any of its bound views.
    target.toolbar = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.etConfirmPassword = null;
    target.rlConfirmPassword = null;
    target.tvVerifyByPhone = null;
    target.rlVerifyByPhone = null;
    target.tvConfirm = null;
    target.ivVisibility = null;
    target.iv_visibility_again = null;

    // Each detach goes through the stored view, since the activity's fields were just set to null.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewVerifyByPhone.setOnClickListener(null);
    viewVerifyByPhone = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewVisibility.setOnClickListener(null);
    viewVisibility = null;
    viewVisibilityAgain.setOnClickListener(null);
    viewVisibilityAgain = null;
  }
}
