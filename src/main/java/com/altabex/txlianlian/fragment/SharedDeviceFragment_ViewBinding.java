/*
 * Looks up the fragment's three view fields by id in the inflated layout and clears them again on
 * unbind. A view that is missing or of the wrong type fails when binding, through
 * findRequiredViewAsType.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SharedDeviceFragment_ViewBinding implements Unbinder {
  public SharedDeviceFragment target;

  public SharedDeviceFragment_ViewBinding(SharedDeviceFragment target, View source) {
    this.target = target;

    target.llNoSharedDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_shared_device, "field 'llNoSharedDevice'", LinearLayout.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SharedDeviceFragment target = this.target;
    // Unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoSharedDevice = null;
    target.rvDeviceList = null;
    target.refreshLayout = null;
  }
}
