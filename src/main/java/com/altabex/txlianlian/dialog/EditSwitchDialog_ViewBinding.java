/*
 * ButterKnife binding that assigns four TextViews to EditSwitchDialog's fields and nulls them on
 * unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class EditSwitchDialog_ViewBinding implements Unbinder {
  private EditSwitchDialog target;

  public EditSwitchDialog_ViewBinding(EditSwitchDialog target, View source) {
    this.target = target;

    target.tvSwON = Utils.findRequiredViewAsType(source, R.id.tv_sw_ON, "field 'tvSwON'", TextView.class);
    target.tvSwOFF = Utils.findRequiredViewAsType(source, R.id.tv_sw_OFF, "field 'tvSwOFF'", TextView.class);
    // The tv_sw_NONE view goes to the field spelled tvSwNone, unlike tvSwNONE in EditAlarmDialog's
    // binding.
    target.tvSwNone = Utils.findRequiredViewAsType(source, R.id.tv_sw_NONE, "field 'tvSwNone'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSwitchDialog target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwON = null;
    target.tvSwOFF = null;
    target.tvSwNone = null;
    target.tvCancel = null;
  }
}
