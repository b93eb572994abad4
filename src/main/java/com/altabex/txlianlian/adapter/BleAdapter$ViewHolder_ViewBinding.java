/*
 * Binds and releases the five views of a BleAdapter.ViewHolder: the constructor looks each one up
 * by id in the row view and stores it on the holder, and unbind clears them all again. Binding
 * must happen before the adapter fills the holder, and unbind can succeed at most once per binding
 * object.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class BleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BleAdapter.ViewHolder target;

  public BleAdapter$ViewHolder_ViewBinding(BleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bleDeviceMac = Utils.findRequiredViewAsType(source, R.id.ble_device_mac, "field 'bleDeviceMac'", TextView.class);
    target.bleDeviceName = Utils.findRequiredViewAsType(source, R.id.ble_device_name, "field 'bleDeviceName'", TextView.class);
    target.tvSwitchContent = Utils.findRequiredViewAsType(source, R.id.tv_switch_content, "field 'tvSwitchContent'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.connectSuccess = Utils.findRequiredViewAsType(source, R.id.connect_success, "field 'connectSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    BleAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bleDeviceMac = null;
    target.bleDeviceName = null;
    target.tvSwitchContent = null;
    target.rlItem = null;
    target.connectSuccess = null;
  }
}
