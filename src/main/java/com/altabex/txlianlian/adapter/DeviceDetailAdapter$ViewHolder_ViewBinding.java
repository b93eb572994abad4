/*
 * Looks up the status icon, name text and status text of a DeviceDetailAdapter.ViewHolder by id in
 * the row view and stores them on the holder. unbind nulls all three fields and the target, so it
 * can succeed only once per binding object; a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceDetailAdapter.ViewHolder target;

  public DeviceDetailAdapter$ViewHolder_ViewBinding(DeviceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This icon is also the tap target that toggles the row's value in DeviceDetailAdapter.
    target.ivDeviceDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_detail_status, "field 'ivDeviceDetailStatus'", ImageView.class);
    target.tvDeviceDetailName = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_name, "field 'tvDeviceDetailName'", TextView.class);
    target.tvDeviceDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_status, "field 'tvDeviceDetailStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceDetailStatus = null;
    target.tvDeviceDetailName = null;
    target.tvDeviceDetailStatus = null;
  }
}
