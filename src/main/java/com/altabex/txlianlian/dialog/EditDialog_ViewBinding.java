/*
 * ButterKnife binding that fills EditDialog's edit field and three TextViews from the inflated
 * layout and clears them again on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  public EditDialog_ViewBinding(EditDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the ID is missing or the view
    // has the wrong type.
    target.etSet = Utils.findRequiredViewAsType(source, R.id.et_set, "field 'etSet'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    // If called twice, unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSet = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;
  }
}
