/*
 * Looks up the product icon and product name views of a DeviceChooseListAdapter.ViewHolder by id
 * in the row view and stores them on the holder; unbind clears both fields and throws if it is
 * called again after the bindings were cleared.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceChooseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceChooseListAdapter.ViewHolder target;

  public DeviceChooseListAdapter$ViewHolder_ViewBinding(DeviceChooseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceChooseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProduct = null;
  }
}
