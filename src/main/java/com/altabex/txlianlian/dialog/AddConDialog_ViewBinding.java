/*
 * Looks up three TextViews in the given root and stores them in the AddConDialog target's fields,
 * then clears them in unbind. A missing id or a non-TextView makes construction fail with the
 * field name in the message. Unbinding twice throws IllegalStateException.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddConDialog_ViewBinding implements Unbinder {
  public AddConDialog target;

  public AddConDialog_ViewBinding(AddConDialog target, View source) {
    this.target = target;

    target.tvDeviceChange = Utils.findRequiredViewAsType(source, R.id.tv_device_change, "field 'tvDeviceChange'", TextView.class);
    target.tvDelaySet = Utils.findRequiredViewAsType(source, R.id.tv_delay_set, "field 'tvDelaySet'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddConDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceChange = null;
    target.tvDelaySet = null;
    target.tvCancel = null;
  }
}
