/*
 * Attaches AccountSecurityActivity's annotated fields to views from its layout and sends clicks on
 * its five rows to the activity's onClick. The constructor looks up each required view by id,
 * stores it on the target, and for clickable rows keeps its own reference so unbind can detach the
 * listener later. unbind clears every target field and listener and may be called only once.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AccountSecurityActivity target;

  /**
   * Kept here, apart from target.rlBindPhone, so unbind can remove the listener after the target
   * fields are cleared.
   */
  public View viewBindPhone;

  public View viewBindEmail;

  public View viewBindWechat;

  public View viewModifyPassword;

  public View viewCancelAccount;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw with the quoted field
   * description if the id is missing or the view has a different type.
   */
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivForwardBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_phone, "field 'ivForwardBindPhone'", ImageView.class);
    // The row is looked up as a plain View first so the same reference can be cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClick'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    viewBindPhone = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onClick, which
    // filters again with ClickUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivForwardBindEmail = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_email, "field 'ivForwardBindEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_email, "field 'rlBindEmail' and method 'onClick'");
    target.rlBindEmail = Utils.castView(view, R.id.rl_bind_email, "field 'rlBindEmail'", RelativeLayout.class);
    viewBindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.ivForwardBindWechat = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_wechat, "field 'ivForwardBindWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "field 'rlBindWechat' and method 'onClick'");
    target.rlBindWechat = Utils.castView(view, R.id.rl_bind_wechat, "field 'rlBindWechat'", RelativeLayout.class);
    viewBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onClick'");
    target.rlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'", RelativeLayout.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "field 'rlCancelAccount' and method 'onClick'");
    target.rlCancelAccount = Utils.castView(view, R.id.rl_cancel_account, "field 'rlCancelAccount'", RelativeLayout.class);
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases view references so the activity no longer holds views after teardown.
   */
  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Guards against double unbinding, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhone = null;
    target.ivForwardBindPhone = null;
    target.rlBindPhone = null;
    target.tvEmail = null;
    target.ivForwardBindEmail = null;
    target.rlBindEmail = null;
    target.tvWechat = null;
    target.ivForwardBindWechat = null;
    target.rlBindWechat = null;
    target.rlModifyPassword = null;
    target.rlCancelAccount = null;

    // Detaching listeners breaks the view-to-target reference held by each anonymous listener.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewBindEmail.setOnClickListener(null);
    viewBindEmail = null;
    viewBindWechat.setOnClickListener(null);
    viewBindWechat = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;
  }
}
