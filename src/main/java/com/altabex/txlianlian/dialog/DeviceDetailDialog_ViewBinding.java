/*
 * ButterKnife binding that fills DeviceDetailDialog's three view fields from the inflated layout
 * and clears them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceDetailDialog_ViewBinding implements Unbinder {
  private DeviceDetailDialog target;

  public DeviceDetailDialog_ViewBinding(DeviceDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the source view or has another type, and names
    // the field in the message.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.rvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.rv_device_detail, "field 'rvDeviceDetail'", RecyclerView.class);
    target.tvMoreOperation = Utils.findRequiredViewAsType(source, R.id.tv_more_operation, "field 'tvMoreOperation'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.rvDeviceDetail = null;
    target.tvMoreOperation = null;
  }
}
