/*
 * Connects COSensorActivity's annotated view fields to views found under a given root, and sends
 * clicks on the back, more, log and know views to its onClick. The constructor looks up each view
 * by id, fails if a view is missing or of the wrong type, and keeps the four clickable views so
 * unbind can detach their listeners. unbind clears every reference and may run only once; a second
 * call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class COSensorActivity_ViewBinding implements Unbinder {
  public COSensorActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  public View viewDeviceBack;

  public View viewDeviceMore;

  public View viewLog;

  public View viewKnow;

  public COSensorActivity_ViewBinding(final COSensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The message names the field and
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
    // DebouncingOnClickListener filters repeated clicks before they reach onClick, in addition to
    // the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    viewDeviceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.ivCoSensor = Utils.findRequiredViewAsType(source, R.id.iv_co_sensor, "field 'ivCoSensor'", ImageView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    COSensorActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvBattery = null;
    target.tvDeviceOffline = null;
    target.ivCoSensor = null;
    target.tvAlarmMessage = null;
    target.tvLog = null;
    target.tvKnow = null;

    // The listeners are removed so the views no longer hold references back to the activity
    // through the click handlers.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
