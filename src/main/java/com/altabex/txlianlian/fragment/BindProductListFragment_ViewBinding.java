/*
 * Binds the one grid RecyclerView of BindProductListFragment by id in the constructor and clears
 * it in unbind. The lookup is required, so a layout without rv_device_category makes the
 * constructor throw, and a second unbind throws IllegalStateException.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class BindProductListFragment_ViewBinding implements Unbinder {
  public BindProductListFragment target;

  public BindProductListFragment_ViewBinding(BindProductListFragment target, View source) {
    this.target = target;

    target.rvDeviceCategory = Utils.findRequiredViewAsType(source, R.id.rv_device_category, "field 'rvDeviceCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceCategory = null;
  }
}
