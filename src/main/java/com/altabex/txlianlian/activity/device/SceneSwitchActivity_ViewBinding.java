/*
 * Binds SceneSwitchActivity's back and more icons, device name and offline label from its layout
 * with ButterKnife. Clicks on both icons go to the activity's onClick. unbind works once: it nulls
 * the four activity fields and removes the two listeners, and a second call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SceneSwitchActivity_ViewBinding implements Unbinder {
  public SceneSwitchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View deviceBackView;

  public View deviceMoreView;

  public SceneSwitchActivity_ViewBinding(final SceneSwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    deviceBackView = view;
    // Both listeners call the same onClick, which tells the two views apart by their id.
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
    // Bound as a field only; the activity shows or hides it according to the online status it
    // receives.
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity.
    deviceBackView.setOnClickListener(null);
    deviceBackView = null;
    deviceMoreView.setOnClickListener(null);
    deviceMoreView = null;
  }
}
