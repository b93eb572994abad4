/*
 * Binds SoundAndLightAlarmActivity to its layout. The constructor finds each required view under
 * source and assigns it to the matching activity field. For the back, more, alarm-switch and log
 * views, it also keeps the view in a field and attaches a DebouncingOnClickListener that calls the
 * activity's onClick. unbind can run once; it clears those activity fields and removes the four
 * listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SoundAndLightAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  public SoundAndLightAlarmActivity target;

  public View view2131296626;

  public View view2131296630;

  /**
   * Holds the alarm-switch view so unbind can detach the listener that routes its taps to the
   * activity's toggle handling.
   */
  public View view2131297331;

  public View view2131297457;

  public SoundAndLightAlarmActivity_ViewBinding(final SoundAndLightAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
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
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.ivSoundAndLightAlarm = Utils.findRequiredViewAsType(source, R.id.iv_sound_and_light_alarm, "field 'ivSoundAndLightAlarm'", ImageView.class);
    // A missing or wrongly typed alarm-switch view fails binding here, with the description string
    // naming the field in the failure.
    view = Utils.findRequiredView(source, R.id.tv_alarm_switch, "field 'tvAlarmSwitch' and method 'onClick'");
    target.tvAlarmSwitch = Utils.castView(view, R.id.tv_alarm_switch, "field 'tvAlarmSwitch'", TextView.class);
    view2131297331 = view;
    // The switch's clicks go through the same onClick as the other views; the activity
    // distinguishes them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundAndLightAlarmActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.ivSoundAndLightAlarm = null;
    target.tvAlarmSwitch = null;
    target.tvLog = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that capture
    // target.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
  }
}
