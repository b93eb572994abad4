/*
 * Attaches BindEmailActivity's annotated fields to its layout views and sends clicks on the clear
 * icon, the get-code label and the confirm label to the activity's onClick. The constructor keeps
 * its own references to those three clickable views so unbind can remove their listeners, and
 * unbind clears all target fields and may run only once.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  public BindEmailActivity target;

  /**
   * Kept separately so unbind can still reach the view after target.ivClear is nulled.
   */
  public View viewClear;

  public View viewGetVerifyCode;

  public View viewConfirm;

  /**
   * A missing id or a wrong view type makes the required-view helpers throw, naming the quoted
   * field.
   */
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    // Looked up as a View first so one reference serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    // Repeated clicks are debounced before reaching the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // The password rows are bound even when hidden, because initTopBar toggles their visibility.
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.rlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirmPassword, "field 'rlConfirmPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every view reference on the activity and detaches all three click listeners.
   */
  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // A null target means unbind already ran, and a second run would fail on the nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMail = null;
    target.ivClear = null;
    target.rlEmail = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.etConfirmPassword = null;
    target.rlConfirmPassword = null;
    target.tvConfirm = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
