/*
 * ButterKnife binding that assigns the tv_all, tv_part and tv_cancel TextViews to
 * EditMatchTypeDialog's fields and nulls them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class EditMatchTypeDialog_ViewBinding implements Unbinder {
  private EditMatchTypeDialog target;

  public EditMatchTypeDialog_ViewBinding(EditMatchTypeDialog target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws, naming the field.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditMatchTypeDialog target = this.target;
    // A repeat unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvPart = null;
    target.tvCancel = null;
  }
}
