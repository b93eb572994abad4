/*
 * Connects a TemperatureControllerActivity to its inflated layout. The constructor finds each
 * required view under source, casts it and stores it in the activity's fields. Clicks on the back,
 * more and power icons all go to the activity's single onClick, which switches on the view id.
 * unbind nulls the fields and detaches all three click listeners. It may run only once, because a
 * second call finds target null and throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemperatureControllerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  public TemperatureControllerActivity target;

  /**
   * Keeps the back icon so unbind can remove its listener.
   */
  public View view2131296626;

  public View view2131296630;

  /**
   * Keeps the power icon, whose click leads to togglePower through onClick.
   */
  public View view2131296714;

  public TemperatureControllerActivity_ViewBinding(
      final TemperatureControllerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a
    // quick double tap sends one command rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.wpTemperature = Utils.findRequiredViewAsType(source, R.id.wp_temperature, "field 'wpTemperature'", WheelPicker.class);
    // Both the field and the click method need this id, so a layout without it fails here, naming
    // both in the error.
    view = Utils.findRequiredView(source, R.id.iv_temperature_controller, "field 'ivTemperatureController' and method 'onClick'");
    target.ivTemperatureController = Utils.castView(view, R.id.iv_temperature_controller, "field 'ivTemperatureController'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureControllerActivity target = this.target;
    // Stops a second unbind before it calls setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.wpTemperature = null;
    target.ivTemperatureController = null;

    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
  }
}
