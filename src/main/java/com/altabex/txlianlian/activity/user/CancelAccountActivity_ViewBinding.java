package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import d.c.b_2;
import d.c.c_2;

/**
 * Binds the toolbar and confirm button of CancelAccountActivity. The click goes to the no-argument
 * onClick, so the tapped view is not passed on.
 */
public class CancelAccountActivity_ViewBinding implements Unbinder {
  public CancelAccountActivity target;

  public View tvConfirmCancelView;

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = c_2.c(source, R.id.tv_confirm_cancel, "field 'tvConfirmCancel' and method 'onClick'");
    target.tvConfirmCancel = c_2.a(view, R.id.tv_confirm_cancel, "field 'tvConfirmCancel'", TextView.class);
    tvConfirmCancelView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvConfirmCancel = null;

    tvConfirmCancelView.setOnClickListener(null);
    tvConfirmCancelView = null;
  }
}
