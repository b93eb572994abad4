/*
 * Ties an SOSAlarmActivity to its layout with ButterKnife. The constructor looks up each required
 * view under the source root, stores the typed ones in the activity's fields, and routes clicks on
 * four views to the activity's single onClick. Those four clickable views are also kept here so
 * unbind can detach their listeners. unbind works only once and clears both the activity fields
 * and these references.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SOSAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value here is how a second
   * unbind call is detected.
   */
  public SOSAlarmActivity target;

  public View deviceBackView;

  public View deviceMoreView;

  /**
   * Holds the tv_know view; only its click is bound, and no activity field receives the view
   * itself.
   */
  public View remoteCtrlView;

  public View countSosView;

  public SOSAlarmActivity_ViewBinding(final SOSAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the description string to
    // name the field and method, so a layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    deviceBackView = view;
    // DebouncingOnClickListener passes a click on to doClick only once for a burst of quick
    // repeated taps, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    deviceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    remoteCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_history, "method 'onClick'");
    countSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SOSAlarmActivity target = this.target;
    // The target is copied to a local and the field cleared before anything else, so a repeated
    // unbind throws instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvBattery = null;
    target.tvDeviceOffline = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    deviceBackView.setOnClickListener(null);
    deviceBackView = null;
    deviceMoreView.setOnClickListener(null);
    deviceMoreView = null;
    remoteCtrlView.setOnClickListener(null);
    remoteCtrlView = null;
    countSosView.setOnClickListener(null);
    countSosView = null;
  }
}
