/*
 * Binds CurtainMotorV2Activity's annotated fields to views found under a source view and routes
 * five clickable views to its onClick. The constructor looks up each required view and casts it
 * into the matching target field. For each clickable view it also installs a
 * DebouncingOnClickListener and keeps the view in its own field. unbind reverses this: it clears
 * the target fields and detaches the stored listeners, and it can run only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurtainMotorV2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  public CurtainMotorV2Activity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the target
   * fields are nulled.
   */
  public View viewDeviceBack;

  public View viewCurtainOpen;

  public View viewCurtainStop;

  public View viewDeviceMore;

  public View viewCurtainClose;

  public CurtainMotorV2Activity_ViewBinding(final CurtainMotorV2Activity target, View source) {
    this.target = target;

    View view;
    // The description string goes into ButterKnife's error if the id is absent. castView likewise
    // fails when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
    // Forwards to target.onClick, which switches on the view id; the debouncing wrapper keeps
    // rapid repeat taps from all reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored copy.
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
    target.tvCurtainStatus = Utils.findRequiredViewAsType(source, R.id.tv_curtain_status, "field 'tvCurtainStatus'", TextView.class);
    target.sbCurtainLeft = Utils.findRequiredViewAsType(source, R.id.sb_curtain_left, "field 'sbCurtainLeft'", SeekBar.class);
    target.sbCurtainRight = Utils.findRequiredViewAsType(source, R.id.sb_curtain_right, "field 'sbCurtainRight'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_curtain_open, "field 'ivCurtainOpen' and method 'onClick'");
    target.ivCurtainOpen = Utils.castView(view, R.id.iv_curtain_open, "field 'ivCurtainOpen'", ImageView.class);
    viewCurtainOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curtain_stop, "field 'ivCurtainStop' and method 'onClick'");
    target.ivCurtainStop = Utils.castView(view, R.id.iv_curtain_stop, "field 'ivCurtainStop'", ImageView.class);
    viewCurtainStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curtain_close, "field 'ivCurtainClose' and method 'onClick'");
    target.ivCurtainClose = Utils.castView(view, R.id.iv_curtain_close, "field 'ivCurtainClose'", ImageView.class);
    viewCurtainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CurtainMotorV2Activity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.tvCurtainStatus = null;
    target.sbCurtainLeft = null;
    target.sbCurtainRight = null;
    target.ivCurtainOpen = null;
    target.ivCurtainStop = null;
    target.ivCurtainClose = null;

    // Removing the listeners drops their references to target, since each anonymous listener holds
    // it.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewCurtainOpen.setOnClickListener(null);
    viewCurtainOpen = null;
    viewCurtainStop.setOnClickListener(null);
    viewCurtainStop = null;
    viewCurtainClose.setOnClickListener(null);
    viewCurtainClose = null;
  }
}
