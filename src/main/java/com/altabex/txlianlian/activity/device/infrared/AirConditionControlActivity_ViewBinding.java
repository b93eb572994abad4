/*
 * Binds the activity's views from a layout root. Each required view is looked up by id and stored
 * in the activity's field, and the nine clickable views get a debouncing listener that forwards to
 * onViewClicked. Those clickable views are also kept here so unbind can detach their listeners and
 * drop every reference; unbind can run only once.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Created with the activity and its content view; target stays non-null until unbind.
 */
public class AirConditionControlActivity_ViewBinding implements Unbinder {
  public AirConditionControlActivity target;

  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  public View switchView;

  public View modelView;

  public View deleteView;

  public View backView;

  public View windView;

  public View leftSwingView;

  public View upSwingView;

  public View tempUpView;

  public View tempDownView;

  public AirConditionControlActivity_ViewBinding(AirConditionControlActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch' and method 'onViewClicked'");
    target.rlSwitch = Utils.castView(view, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    switchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled;
    // onViewClicked adds its own ClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.tvSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tv_switch_status, "field 'tvSwitchStatus'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.ivAirVolume = Utils.findRequiredViewAsType(source, R.id.iv_air_volume, "field 'ivAirVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_model, "field 'ivModel' and method 'onViewClicked'");
    target.ivModel = Utils.castView(view, R.id.iv_model, "field 'ivModel'", ImageView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvAirNumber = Utils.findRequiredViewAsType(source, R.id.tv_air_number, "field 'tvAirNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, wind, swing and temperature views have no field in the activity; only their click
    // is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wind, "method 'onViewClicked'");
    windView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_swing, "method 'onViewClicked'");
    leftSwingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_swing, "method 'onViewClicked'");
    upSwingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temp_up, "method 'onViewClicked'");
    tempUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temp_down, "method 'onViewClicked'");
    tempDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirConditionControlActivity target = this.target;
    // target is nulled just below, so a second unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to the views.
    target.tvTitle = null;
    target.rlSwitch = null;
    target.ivSwitch = null;
    target.tvSwitchStatus = null;
    target.tvWind = null;
    target.ivAirVolume = null;
    target.ivModel = null;
    target.tvMode = null;
    target.tvAirNumber = null;
    target.tvDelete = null;

    // Removing each listener drops that view's reference to the activity.
    switchView.setOnClickListener(null);
    switchView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    windView.setOnClickListener(null);
    windView = null;
    leftSwingView.setOnClickListener(null);
    leftSwingView = null;
    upSwingView.setOnClickListener(null);
    upSwingView = null;
    tempUpView.setOnClickListener(null);
    tempUpView = null;
    tempDownView.setOnClickListener(null);
    tempDownView = null;
  }
}
