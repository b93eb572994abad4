/*
 * ButterKnife binding that fills EditAlarmDialog's four TextView fields from the inflated layout
 * and nulls them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class EditAlarmDialog_ViewBinding implements Unbinder {
  private EditAlarmDialog target;

  public EditAlarmDialog_ViewBinding(EditAlarmDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from source or is not a
    // TextView.
    target.tvSwON = Utils.findRequiredViewAsType(source, R.id.tv_sw_ON, "field 'tvSwON'", TextView.class);
    target.tvSwOFF = Utils.findRequiredViewAsType(source, R.id.tv_sw_OFF, "field 'tvSwOFF'", TextView.class);
    target.tvSwNONE = Utils.findRequiredViewAsType(source, R.id.tv_sw_NONE, "field 'tvSwNONE'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditAlarmDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwON = null;
    target.tvSwOFF = null;
    target.tvSwNONE = null;
    target.tvCancel = null;
  }
}
