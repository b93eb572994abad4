/*
 * Connects SensitivitySettingActivity to its layout. The constructor looks up every view by id,
 * stores it in the activity's public fields, and gives the five clickable views listeners that
 * forward to the activity's onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once per binding.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SensitivitySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SensitivitySettingActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been cleared.
   */
  public View backView;

  public View completeView;

  public View lowSensitivityView;

  public View midSensitivityView;

  public View highSensitivityView;

  public SensitivitySettingActivity_ViewBinding(final SensitivitySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes the description text when the id is absent
    // from the layout, so a renamed id breaks binding at startup rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and reports the named field on a
    // mismatch.
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick; all five clickable views route to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_complete, "field 'tvToolbarComplete' and method 'onClick'");
    target.tvToolbarComplete = Utils.castView(view, R.id.tv_toolbar_complete, "field 'tvToolbarComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvLowSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_low_sensitivity, "field 'tvLowSensitivity'", TextView.class);
    target.ivLowSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_low_sensitivity, "field 'ivLowSensitivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_low_sensitivity, "field 'rlLowSensitivity' and method 'onClick'");
    target.rlLowSensitivity = Utils.castView(view, R.id.rl_low_sensitivity, "field 'rlLowSensitivity'", RelativeLayout.class);
    lowSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMidSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_mid_sensitivity, "field 'tvMidSensitivity'", TextView.class);
    target.ivMidSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_mid_sensitivity, "field 'ivMidSensitivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mid_sensitivity, "field 'rlMidSensitivity' and method 'onClick'");
    target.rlMidSensitivity = Utils.castView(view, R.id.rl_mid_sensitivity, "field 'rlMidSensitivity'", RelativeLayout.class);
    midSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHighSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_high_sensitivity, "field 'tvHighSensitivity'", TextView.class);
    target.ivHighSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_high_sensitivity, "field 'ivHighSensitivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_high_sensitivity, "field 'rlHighSensitivity' and method 'onClick'");
    target.rlHighSensitivity = Utils.castView(view, R.id.rl_high_sensitivity, "field 'rlHighSensitivity'", RelativeLayout.class);
    highSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    target.sbSensitivityValue = Utils.findRequiredViewAsType(source, R.id.sb_sensitivity_value, "field 'sbSensitivityValue'", SeekBar.class);
    target.tvSensitivityValue = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity_value, "field 'tvSensitivityValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SensitivitySettingActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.ivToolbarBack = null;
    target.tvToolbarComplete = null;
    target.tvLowSensitivity = null;
    target.ivLowSensitivity = null;
    target.rlLowSensitivity = null;
    target.tvMidSensitivity = null;
    target.ivMidSensitivity = null;
    target.rlMidSensitivity = null;
    target.tvHighSensitivity = null;
    target.ivHighSensitivity = null;
    target.rlHighSensitivity = null;
    target.tvCustom = null;
    target.sbSensitivityValue = null;
    target.tvSensitivityValue = null;

    // Detaches the listeners so views that outlive the binding no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    lowSensitivityView.setOnClickListener(null);
    lowSensitivityView = null;
    midSensitivityView.setOnClickListener(null);
    midSensitivityView = null;
    highSensitivityView.setOnClickListener(null);
    highSensitivityView = null;
  }
}
