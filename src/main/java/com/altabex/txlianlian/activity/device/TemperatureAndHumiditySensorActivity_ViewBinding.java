/*
 * Connects a TemperatureAndHumiditySensorActivity to its inflated layout. The constructor finds
 * each required view under source, casts it to its widget type and stores it in the activity's
 * fields. It also sends clicks on the back and more icons to the activity's onClick through
 * debouncing listeners. unbind reverses this by nulling the activity's fields and detaching both
 * click listeners. It works once per binding: a second call finds target already cleared and
 * throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.king.view.arcseekbar.ArcSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemperatureAndHumiditySensorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the binding as spent.
   */
  public TemperatureAndHumiditySensorActivity target;

  /**
   * Keeps the back icon so unbind can detach its click listener after the activity's own field has
   * been nulled.
   */
  public View view2131296626;

  /**
   * Keeps the more icon for the same reason as the back icon.
   */
  public View view2131296630;

  public TemperatureAndHumiditySensorActivity_ViewBinding(
      final TemperatureAndHumiditySensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if source has no view with this id, so a
    // layout lacking it stops binding at this point.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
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
    target.arcSeekBarTemperature = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar_temperature, "field 'arcSeekBarTemperature'", ArcSeekBar.class);
    target.arcSeekBarHumidity = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar_humidity, "field 'arcSeekBarHumidity'", ArcSeekBar.class);
    target.rlTemperature = Utils.findRequiredViewAsType(source, R.id.rl_temperature, "field 'rlTemperature'", RelativeLayout.class);
    target.rlHumidity = Utils.findRequiredViewAsType(source, R.id.rl_humidity, "field 'rlHumidity'", RelativeLayout.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureAndHumiditySensorActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.arcSeekBarTemperature = null;
    target.arcSeekBarHumidity = null;
    target.rlTemperature = null;
    target.rlHumidity = null;
    target.tvBattery = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
  }
}
