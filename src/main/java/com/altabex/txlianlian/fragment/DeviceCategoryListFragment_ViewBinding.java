/*
 * Butter Knife binding for DeviceCategoryListFragment. The constructor assigns the loading view
 * and category grid from the inflated layout, and unbind clears both fields. No click listeners
 * are wired here, so no views are kept.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

public class DeviceCategoryListFragment_ViewBinding implements Unbinder {
  public DeviceCategoryListFragment target;

  public DeviceCategoryListFragment_ViewBinding(DeviceCategoryListFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    target.rvDeviceCategory = Utils.findRequiredViewAsType(source, R.id.rv_device_category, "field 'rvDeviceCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceCategoryListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rvDeviceCategory = null;
  }
}
