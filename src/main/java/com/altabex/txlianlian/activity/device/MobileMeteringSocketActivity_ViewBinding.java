/*
 * Connects MobileMeteringSocketActivity's view fields and click handler to its layout, and undoes
 * that in unbind. The constructor finds each view under source by id, casts it to the field type
 * and assigns it to the target. The three clickable views also get a DebouncingOnClickListener
 * that calls target.onClick. They are kept in fields so that unbind can later detach their
 * listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MobileMeteringSocketActivity_ViewBinding implements Unbinder {
  private MobileMeteringSocketActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the next two fields serve the more
   * button and the socket in the same way.
   */
  private View view2131296626;

  private View view2131296630;

  private View view2131296706;

  /**
   * findRequiredView throws if an id is missing under source, and the description string names the
   * affected field and method in that error.
   */
  public MobileMeteringSocketActivity_ViewBinding(final MobileMeteringSocketActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    view2131296626 = view;
    // ButterKnife's debouncing listener suppresses clicks that follow each other in quick
    // succession before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_socket, "field 'ivSocket' and method 'onClick'");
    target.ivSocket = Utils.castView(view, R.id.iv_socket, "field 'ivSocket'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    MobileMeteringSocketActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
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

    // Detaches each click listener so the views no longer call into the activity.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
