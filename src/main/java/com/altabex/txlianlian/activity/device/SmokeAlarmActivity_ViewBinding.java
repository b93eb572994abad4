/*
 * Connects a SmokeAlarmActivity to the views of its layout. The constructor finds each required
 * view under source, casts it to the field's type and assigns it to the activity. For the back,
 * more, log and know views, it also keeps the view in a field of its own and attaches a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind reverses this once,
 * clearing the activity's view fields and detaching those four listeners; a second call throws
 * IllegalStateException.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SmokeAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SmokeAlarmActivity target;

  /**
   * Kept only so unbind can remove the click listener placed on the back-arrow view; the other
   * three view fields below do the same for their own views.
   */
  public View view2131296626;

  public View view2131296630;

  public View view2131297457;

  public View view2131297455;

  public SmokeAlarmActivity_ViewBinding(final SmokeAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure, so a layout missing this view stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
    // Every click on this view reaches target.onClick, which tells the views apart by id; the
    // debouncing wrapper drops clicks that arrive too close together.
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
    target.ivSmokeAlarm = Utils.findRequiredViewAsType(source, R.id.iv_smoke_alarm, "field 'ivSmokeAlarm'", ImageView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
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
    SmokeAlarmActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvBattery = null;
    target.tvDeviceOffline = null;
    target.ivSmokeAlarm = null;
    target.tvAlarmMessage = null;
    target.tvLog = null;
    target.tvKnow = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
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
