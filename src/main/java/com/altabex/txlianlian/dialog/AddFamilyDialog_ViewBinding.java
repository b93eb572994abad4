/*
 * Binds the name EditText and the title, cancel and confirm TextViews of AddFamilyDialog from its
 * inflated root, and nulls them on unbind. A lookup fails with the field name when an id is
 * missing or the view type differs. A second unbind throws IllegalStateException.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddFamilyDialog_ViewBinding implements Unbinder {
  public AddFamilyDialog target;

  public AddFamilyDialog_ViewBinding(AddFamilyDialog target, View source) {
    this.target = target;

    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFamilyName = null;
    target.tvCancle = null;
    target.tvConfirm = null;
    target.tvTitle = null;
  }
}
