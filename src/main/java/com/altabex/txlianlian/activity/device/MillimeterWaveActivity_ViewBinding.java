/*
 * Connects MillimeterWaveActivity's annotated fields to views found under a given root view, and
 * sends clicks on the back, more and log views to its onClick through DebouncingOnClickListener.
 * The constructor finds each required view by ID and casts it to the field's type. unbind clears
 * those fields and listeners and can succeed only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MillimeterWaveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are live.
   */
  public MillimeterWaveActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View ivDeviceBackView;

  public View ivDeviceMoreView;

  public View tvLogView;

  public MillimeterWaveActivity_ViewBinding(final MillimeterWaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the ID is missing from the layout, and the description string is
    // used in its error message.
    view = Utils.findRequiredView( source,R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    this.ivDeviceBackView = view;
    // This debounce applies before onClick, so the back button still passes through it even though
    // onClick skips its own fast-click check for that button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source,R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView( source,R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    this.ivDeviceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source,R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.ivMillimeterWave = Utils.findRequiredViewAsType(source,R.id.iv_millimeter_wave, "field 'ivMillimeterWave'", ImageView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source,R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    view = Utils.findRequiredView( source,R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    this.tvLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MillimeterWaveActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.ivMillimeterWave = null;
    target.tvAlarmMessage = null;
    target.tvLog = null;

    // Removing the listeners stops the views from keeping references to the target activity after
    // unbind.
    this.ivDeviceBackView.setOnClickListener(null);
    this.ivDeviceBackView = null;
    this.ivDeviceMoreView.setOnClickListener(null);
    this.ivDeviceMoreView = null;
    this.tvLogView.setOnClickListener(null);
    this.tvLogView = null;
  }
}
