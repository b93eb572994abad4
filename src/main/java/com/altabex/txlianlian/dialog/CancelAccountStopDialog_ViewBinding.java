/*
 * Connects the notice dialog's content and confirm text views to the inflated layout and clears
 * them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class CancelAccountStopDialog_ViewBinding implements Unbinder {
  public CancelAccountStopDialog target;

  public CancelAccountStopDialog_ViewBinding(CancelAccountStopDialog target, View source) {
    this.target = target;

    // Lookups fail with the quoted field name when a view is missing from the layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelAccountStopDialog target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvConfirm = null;
  }
}
