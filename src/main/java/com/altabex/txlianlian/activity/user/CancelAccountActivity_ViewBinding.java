/*
 * Binds CancelAccountActivity's toolbar and confirm button to the layout and forwards confirm taps
 * to the activity's no-argument onClick(). unbind undoes both and may run only once.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  public CancelAccountActivity target;

  public View tvConfirmCancelView;

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_cancel, "field 'tvConfirmCancel' and method 'onClick'");
    target.tvConfirmCancel = Utils.castView(view, R.id.tv_confirm_cancel, "field 'tvConfirmCancel'", TextView.class);
    tvConfirmCancelView = view;
    // Works alongside ClickUtils.isFastClick in the activity, so both guard deleteAccount against
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvConfirmCancel = null;

    // Removing the listener drops the reference that its anonymous class holds to the activity.
    tvConfirmCancelView.setOnClickListener(null);
    tvConfirmCancelView = null;
  }
}
