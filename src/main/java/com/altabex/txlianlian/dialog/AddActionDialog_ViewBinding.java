/*
 * Fills the six @BindView fields of AddActionDialog from its inflated root and nulls them on
 * unbind. Each lookup fails with an exception naming the field if its id is absent or the view is
 * not a TextView.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddActionDialog_ViewBinding implements Unbinder {
  public AddActionDialog target;

  public AddActionDialog_ViewBinding(AddActionDialog target, View source) {
    this.target = target;

    target.tvDeviceControl = Utils.findRequiredViewAsType(source, R.id.tv_device_control, "field 'tvDeviceControl'", TextView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    target.tvChooseManualSmart = Utils.findRequiredViewAsType(source, R.id.tv_choose_manual_smart, "field 'tvChooseManualSmart'", TextView.class);
    target.tvSendNotice = Utils.findRequiredViewAsType(source, R.id.tv_send_notice, "field 'tvSendNotice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvChooseAutoSmart = Utils.findRequiredViewAsType(source, R.id.tv_choose_auto_smart, "field 'tvChooseAutoSmart'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and then nulled, so the fields can still be cleared while a
    // second unbind throws IllegalStateException.
    AddActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceControl = null;
    target.tvDelay = null;
    target.tvChooseManualSmart = null;
    target.tvSendNotice = null;
    target.tvCancel = null;
    target.tvChooseAutoSmart = null;
  }
}
