/*
 * Binds the automatic, manual and cancel TextViews of AddSmartDialog from the given root, and
 * nulls them on unbind. A missing id or a non-TextView makes construction fail with the field
 * name. Calling unbind twice throws IllegalStateException.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddSmartDialog_ViewBinding implements Unbinder {
  public AddSmartDialog target;

  public AddSmartDialog_ViewBinding(AddSmartDialog target, View source) {
    this.target = target;

    target.tvAutomaticSmart = Utils.findRequiredViewAsType(source, R.id.tv_automatic_smart, "field 'tvAutomaticSmart'", TextView.class);
    target.tvManualSmart = Utils.findRequiredViewAsType(source, R.id.tv_manual_smart, "field 'tvManualSmart'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSmartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutomaticSmart = null;
    target.tvManualSmart = null;
    target.tvCancel = null;
  }
}
