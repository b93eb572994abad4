/*
 * ButterKnife binding that fills InfraredExclusiveDialog's three Button fields from the inflated
 * layout and clears them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InfraredExclusiveDialog_ViewBinding implements Unbinder {
  private InfraredExclusiveDialog target;

  public InfraredExclusiveDialog_ViewBinding(InfraredExclusiveDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent or the view is not a Button.
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    InfraredExclusiveDialog target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStudy = null;
    target.btnDelete = null;
    target.btnCancel = null;
  }
}
