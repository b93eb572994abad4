/*
 * Connects PanelMeteringSocketActivity's annotated fields to views looked up by id in a source
 * view. Taps on the back, more and socket image views are routed to the activity's onClick through
 * DebouncingOnClickListener. unbind nulls the fields and detaches those listeners, and it can
 * succeed only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class PanelMeteringSocketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses a null target to detect a second call.
   */
  public PanelMeteringSocketActivity target;

  /**
   * The three clickable views are kept apart from the activity fields so that unbind can still
   * detach their listeners after those fields are nulled.
   */
  public View viewDeviceBack;

  public View viewDeviceMore;

  public View viewSocket;

  public PanelMeteringSocketActivity_ViewBinding(final PanelMeteringSocketActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
    // Each click is forwarded with the clicked view itself, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    viewDeviceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_socket, "field 'ivSocket' and method 'onClick'");
    target.ivSocket = Utils.castView(view, R.id.iv_socket, "field 'ivSocket'", ImageView.class);
    viewSocket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSocket = Utils.findRequiredViewAsType(source, R.id.tv_socket, "field 'tvSocket'", TextView.class);
    target.tvElecConsumption = Utils.findRequiredViewAsType(source, R.id.tv_elec_consumption, "field 'tvElecConsumption'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    PanelMeteringSocketActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.ivSocket = null;
    target.tvSocket = null;
    target.tvElecConsumption = null;
    target.tvVoltage = null;
    target.tvCurrent = null;
    target.tvPower = null;

    // Detaching the listeners removes the last references from these views back to the activity.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewSocket.setOnClickListener(null);
    viewSocket = null;
  }
}
