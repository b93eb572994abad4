/*
 * Butter Knife binding for DeviceNearbyFragment. The constructor assigns the open-Bluetooth view
 * and the no-Bluetooth layout, and sends debounced clicks on the open-Bluetooth view to the
 * fragment's onClick. The clicked view is kept so unbind can detach its listener after clearing
 * the fragment's fields.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceNearbyFragment_ViewBinding implements Unbinder {
  public DeviceNearbyFragment target;

  /**
   * Holds the open-Bluetooth view so its listener can be removed in unbind.
   */
  public View view2131297502;

  public DeviceNearbyFragment_ViewBinding(final DeviceNearbyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_bluetooth, "field 'tvOpenBluetooth' and method 'onClick'");
    target.tvOpenBluetooth = Utils.castView(view, R.id.tv_open_bluetooth, "field 'tvOpenBluetooth'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.llNoBluetooth = Utils.findRequiredViewAsType(source, R.id.ll_no_bluetooth, "field 'llNoBluetooth'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceNearbyFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenBluetooth = null;
    target.llNoBluetooth = null;

    view2131297502.setOnClickListener(null);
    view2131297502 = null;
  }
}
