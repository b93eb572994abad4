/*
 * Connects the activity's view fields to its layout and sends clicks to its onClick. The
 * constructor finds each view by id inside source, casts it to the field's type and stores it on
 * target. Six clickable views also get a debouncing listener that forwards to target.onClick, and
 * they are kept in this class's view fields so their listeners can be removed later. unbind clears
 * the target fields and the listeners, and it may run only once.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ModifyPwdByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; after that a second unbind is refused.
   */
  public ModifyPwdByPhoneActivity target;

  /**
   * Each of these view fields exists only so that unbind can detach the listener set on that view.
   */
  public View viewRlCountry;

  public View viewTvConfirm;

  public View viewTvGetVerifyCode;

  public View viewTvVerifyByEmail;

  public View viewIvVisibility;

  public View viewIvVisibilityAgain;

  public ModifyPwdByPhoneActivity_ViewBinding(final ModifyPwdByPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from source or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivForwardBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_phone, "field 'ivForwardBindPhone'", ImageView.class);
    // Clickable views take two steps: the raw View is found first to hold the listener, then
    // castView gives the typed field.
    view = Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
    target.rlCountry = Utils.castView(view, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    viewRlCountry = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This comes before the activity's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // This is the verify-code button, which the countdown in the activity disables and enables
    // again.
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.rlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirm_password, "field 'rlConfirmPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_verifyByEmail, "field 'tvVerifyByEmail' and method 'onClick'");
    target.tvVerifyByEmail = Utils.castView(view, R.id.tv_verifyByEmail, "field 'tvVerifyByEmail'", TextView.class);
    viewTvVerifyByEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlVerifyByEmail = Utils.findRequiredViewAsType(source, R.id.rl_verifyByEmail, "field 'rlVerifyByEmail'", RelativeLayout.class);
    // The confirm button sends the password form through target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two eye icons share target.onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    viewIvVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visibility_again, "field 'iv_visibility_again' and method 'onClick'");
    target.iv_visibility_again = Utils.castView(view, R.id.iv_visibility_again, "field 'iv_visibility_again'", ImageView.class);
    viewIvVisibilityAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdByPhoneActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so that the guard above catches a repeat
    // call.
    this.target = null;

    target.toolbar = null;
    target.tvCountry = null;
    target.ivForwardBindPhone = null;
    target.rlCountry = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.etConfirmPassword = null;
    target.rlConfirmPassword = null;
    target.tvVerifyByEmail = null;
    target.rlVerifyByEmail = null;
    target.tvConfirm = null;
    target.ivVisibility = null;
    target.iv_visibility_again = null;

    // Removing the listeners means the views no longer keep a reference to the activity through
    // their anonymous classes.
    viewRlCountry.setOnClickListener(null);
    viewRlCountry = null;
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewTvVerifyByEmail.setOnClickListener(null);
    viewTvVerifyByEmail = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvVisibility.setOnClickListener(null);
    viewIvVisibility = null;
    viewIvVisibilityAgain.setOnClickListener(null);
    viewIvVisibilityAgain = null;
  }
}
