/*
 * Butter Knife binding for DeviceListFragment. The constructor assigns the add-device view, the
 * empty-state layout, the device list and the refresh layout. It also routes debounced clicks on
 * the add-device view to the fragment's parameterless onClick. The add-device view is kept in a
 * field so unbind can remove its listener after nulling the fragment's fields.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceListFragment_ViewBinding implements Unbinder {
  public DeviceListFragment target;

  /**
   * Holds the add-device view only so unbind can detach its click listener.
   */
  public View view2131297318;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    // Throws, citing both the field and the method, if the layout has no add-device view.
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice' and method 'onClick'");
    target.tvAddDevice = Utils.castView(view, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.llNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'llNoDevice'", LinearLayout.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddDevice = null;
    target.llNoDevice = null;
    target.rvDeviceList = null;
    target.refreshLayout = null;

    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
