/*
 * Connects RadarDetailActivity's annotated view fields and click handler to its inflated layout.
 * The constructor looks up each view by id in source, checks its type and assigns it to the
 * matching field on target. The eight clickable views also get a listener that forwards to
 * target.onClick and are kept in fields of their own, so unbind can detach them later. unbind
 * clears every target field and listener and may be called only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadarDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  public RadarDetailActivity target;

  public View ivDeviceBackView;

  public View rlRadarNameView;

  public View rlRoomView;

  public View rlDeviceShareView;

  public View rlSensitivitySettingView;

  public View rlDeviceInfoView;

  public View rlDeviceFeedbackView;

  public View tvDeleteDeviceView;

  /**
   * findRequiredView throws if source has no view with the id, using the description string to
   * name the field and method. castView throws if the view is not of the expected class.
   */
  public RadarDetailActivity_ViewBinding(final RadarDetailActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the found view is held in view, because it is needed both for the field
    // assignment and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    ivDeviceBackView = view;
    // Every clickable view forwards to the same target.onClick, which switches on the view id. The
    // activity applies its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivDeviceMore = Utils.findRequiredViewAsType(source, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    target.tvRadarName = Utils.findRequiredViewAsType(source, R.id.tv_radar_name, "field 'tvRadarName'", TextView.class);
    target.ivForwardDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_forward_device_name, "field 'ivForwardDeviceName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radar_name, "field 'rlRadarName' and method 'onClick'");
    target.rlRadarName = Utils.castView(view, R.id.rl_radar_name, "field 'rlRadarName'", RelativeLayout.class);
    rlRadarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.ivForwardRoom = Utils.findRequiredViewAsType(source, R.id.iv_forward_room, "field 'ivForwardRoom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
    target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    rlRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_share, "field 'rlDeviceShare' and method 'onClick'");
    target.rlDeviceShare = Utils.castView(view, R.id.rl_device_share, "field 'rlDeviceShare'", RelativeLayout.class);
    rlDeviceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sensitivity_setting, "field 'rlSensitivitySetting' and method 'onClick'");
    target.rlSensitivitySetting = Utils.castView(view, R.id.rl_sensitivity_setting, "field 'rlSensitivitySetting'", RelativeLayout.class);
    rlSensitivitySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'rlDeviceInfo' and method 'onClick'");
    target.rlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'rlDeviceInfo'", RelativeLayout.class);
    rlDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_feedback, "field 'rlDeviceFeedback' and method 'onClick'");
    target.rlDeviceFeedback = Utils.castView(view, R.id.rl_device_feedback, "field 'rlDeviceFeedback'", RelativeLayout.class);
    rlDeviceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_device, "field 'tvDeleteDevice' and method 'onClick'");
    target.tvDeleteDevice = Utils.castView(view, R.id.tv_delete_device, "field 'tvDeleteDevice'", TextView.class);
    tvDeleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. target is set to null before anything is
   * cleared, so a repeat call is always detected.
   */
  @Override
  public void unbind() {
    RadarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvRadarName = null;
    target.ivForwardDeviceName = null;
    target.rlRadarName = null;
    target.tvRoom = null;
    target.ivForwardRoom = null;
    target.rlRoom = null;
    target.rlDeviceShare = null;
    target.rlSensitivitySetting = null;
    target.rlDeviceInfo = null;
    target.rlDeviceFeedback = null;
    target.tvDeleteDevice = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity as well as to this binding.
    ivDeviceBackView.setOnClickListener(null);
    ivDeviceBackView = null;
    rlRadarNameView.setOnClickListener(null);
    rlRadarNameView = null;
    rlRoomView.setOnClickListener(null);
    rlRoomView = null;
    rlDeviceShareView.setOnClickListener(null);
    rlDeviceShareView = null;
    rlSensitivitySettingView.setOnClickListener(null);
    rlSensitivitySettingView = null;
    rlDeviceInfoView.setOnClickListener(null);
    rlDeviceInfoView = null;
    rlDeviceFeedbackView.setOnClickListener(null);
    rlDeviceFeedbackView = null;
    tvDeleteDeviceView.setOnClickListener(null);
    tvDeleteDeviceView = null;
  }
}
