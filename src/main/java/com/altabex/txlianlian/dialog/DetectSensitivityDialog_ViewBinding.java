/*
 * Connects DetectSensitivityDialog's fourteen view fields to an inflated layout and clears them on
 * unbind. ButterKnife.bind on the dialog finds this class by its name and calls the constructor.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class DetectSensitivityDialog_ViewBinding implements Unbinder {
  public DetectSensitivityDialog target;

  /**
   * Each lookup throws when source lacks the id or the view is of another type. The layout
   * therefore has to contain all fourteen views, including the labels and icons the dialog never
   * wires to the listener.
   */
  public DetectSensitivityDialog_ViewBinding(DetectSensitivityDialog target, View source) {
    this.target = target;

    // When a lookup fails, the description string names the field in the exception message.
    target.ivLowSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_low_sensitivity, "field 'ivLowSensitivity'", ImageView.class);
    target.rlLowSensitivity = Utils.findRequiredViewAsType(source, R.id.rl_low_sensitivity, "field 'rlLowSensitivity'", RelativeLayout.class);
    target.ivMidSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_mid_sensitivity, "field 'ivMidSensitivity'", ImageView.class);
    target.rlMidSensitivity = Utils.findRequiredViewAsType(source, R.id.rl_mid_sensitivity, "field 'rlMidSensitivity'", RelativeLayout.class);
    target.ivHighSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_high_sensitivity, "field 'ivHighSensitivity'", ImageView.class);
    target.rlHighSensitivity = Utils.findRequiredViewAsType(source, R.id.rl_high_sensitivity, "field 'rlHighSensitivity'", RelativeLayout.class);
    target.tvMacro = Utils.findRequiredViewAsType(source, R.id.tv_macro, "field 'tvMacro'", TextView.class);
    target.ivForwardMacro = Utils.findRequiredViewAsType(source, R.id.iv_forward_macro, "field 'ivForwardMacro'", ImageView.class);
    target.rlMacro = Utils.findRequiredViewAsType(source, R.id.rl_macro, "field 'rlMacro'", RelativeLayout.class);
    target.tvMicro = Utils.findRequiredViewAsType(source, R.id.tv_micro, "field 'tvMicro'", TextView.class);
    target.ivForwardMicro = Utils.findRequiredViewAsType(source, R.id.iv_forward_micro, "field 'ivForwardMicro'", ImageView.class);
    target.rlMicro = Utils.findRequiredViewAsType(source, R.id.rl_micro, "field 'rlMicro'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }


  @Override
  public void unbind() {
    // Reads and clears this.target before touching the fields, so a second unbind throws at the
    // null check.
    DetectSensitivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field. The listeners set in initView stay on the views themselves.
    target.ivLowSensitivity = null;
    target.rlLowSensitivity = null;
    target.ivMidSensitivity = null;
    target.rlMidSensitivity = null;
    target.ivHighSensitivity = null;
    target.rlHighSensitivity = null;
    target.tvMacro = null;
    target.ivForwardMacro = null;
    target.rlMacro = null;
    target.tvMicro = null;
    target.ivForwardMicro = null;
    target.rlMicro = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
