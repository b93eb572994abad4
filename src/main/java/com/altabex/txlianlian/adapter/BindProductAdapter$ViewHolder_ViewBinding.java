/*
 * Connects a BindProductAdapter.ViewHolder to the product row's container, icon and name views.
 * ButterKnife.bind locates this class by name from the holder's constructor, and unbind later
 * nulls the three fields.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class BindProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BindProductAdapter.ViewHolder target;

  public BindProductAdapter$ViewHolder_ViewBinding(BindProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view stops binding with an exception that names the field.
    target.llBindProduct = Utils.findRequiredViewAsType(source, R.id.ll_bind_product, "field 'llBindProduct'", LinearLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    BindProductAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBindProduct = null;
    target.ivProduct = null;
    target.tvProduct = null;
  }
}
