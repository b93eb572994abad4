/*
 * Wires LightActivity's views and clicks for ButterKnife. The constructor looks up each view by id
 * in source, assigns it to the activity's field, and sends clicks on the back, more and light
 * views to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and detaching the three listeners, and it can succeed only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class LightActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  public LightActivity target;

  /**
   * These three view references are kept only so that unbind can detach their click listeners.
   */
  public View viewDeviceBack;

  public View viewDeviceMore;

  public View viewLight;

  public LightActivity_ViewBinding(final LightActivity target, View source) {
    this.target = target;

    View view;
    // A view found here is both cast into a field and given a click listener; views without clicks
    // use findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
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
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.tvLuminance = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onClick'");
    target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
  }

  @Override
  public void unbind() {
    LightActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.tvLuminance = null;
    target.ivLight = null;
    target.tvStatus = null;
    target.sbLuminance = null;

    // Detaching the listeners drops their references to the activity.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
  }
}
