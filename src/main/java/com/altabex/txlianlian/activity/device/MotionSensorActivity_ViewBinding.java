/*
 * Binds MotionSensorActivity's fields to views under a given root and sends clicks on the more
 * button, the log label and a back view to target.onClick through DebouncingOnClickListener. The
 * constructor looks up each view with the required-view helpers and keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears everything once and throws if it
 * is called again.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class MotionSensorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the bindings as cleared.
   */
  public MotionSensorActivity target;

  public View viewDeviceMore;

  public View viewBack;

  public View viewLog;

  public MotionSensorActivity_ViewBinding(final MotionSensorActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    viewDeviceMore = view;
    // Clicks go through the debouncing wrapper before reaching onClick, in addition to the
    // fast-click check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.ivMotionSensor = Utils.findRequiredViewAsType(source, R.id.iv_motion_sensor, "field 'ivMotionSensor'", ImageView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up under iv_device_back, and only its click is bound; no target
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MotionSensorActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvBattery = null;
    target.tvDeviceOffline = null;
    target.ivMotionSensor = null;
    target.tvAlarmMessage = null;
    target.tvLog = null;

    // The listeners are detached from the kept views, so those views no longer point back at the
    // target.
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
