/*
 * Wires the water level sensor screen's views to its activity fields and routes four taps to the
 * activity's onClick, then undoes all of it. The constructor finds each view by id in the source
 * view, stores the back, name, more, battery and offline views into the activity, and keeps its
 * own reference to each clickable view. unbind must run once, after the constructor, and uses
 * those kept references to detach the listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class WaterLevelSensorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to refuse a second call.
   */
  public WaterLevelSensorActivity target;

  /**
   * Holds the back icon view so unbind can remove its click listener later.
   */
  public View view2131296626;

  public View view2131296630;

  public View view2131297457;

  public View view2131297455;

  /**
   * Each lookup throws if the id is missing from source, and the quoted text names the field or
   * method in that error message.
   */
  public WaterLevelSensorActivity_ViewBinding(final WaterLevelSensorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
    // The debouncing listener collapses rapid repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    // The mute and check alarm buttons get only a click listener and no activity field, so they
    // are reachable afterwards only through the fields kept here.
    view = Utils.findRequiredView(source, com.altabex.txlianlian.R.id.tv_mute_alarm, "method 'onClick'");
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.altabex.txlianlian.R.id.tv_check_alarm, "method 'onClick'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterLevelSensorActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on views it has
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvBattery = null;
    target.tvDeviceOffline = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and a
    // view that outlives the screen would otherwise keep it alive.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
  }
}
