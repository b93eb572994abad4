/*
 * Fills the Wi-Fi socket screen's toolbar, three step labels, three step texts and fragment
 * container fields from the view hierarchy, and clears them on unbind. No listeners are attached,
 * so unbinding only nulls fields.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class WifiSocketActivity_ViewBinding implements Unbinder {
  public WifiSocketActivity target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
   * class, so a layout change that drops one of these ids fails here.
   */
  public WifiSocketActivity_ViewBinding(WifiSocketActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvSelectGateway = Utils.findRequiredViewAsType(source, R.id.tv_select_gateway, "field 'tvSelectGateway'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvDeployHardware = Utils.findRequiredViewAsType(source, R.id.tv_deploy_hardware, "field 'tvDeployHardware'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvDistributeNetwork = Utils.findRequiredViewAsType(source, R.id.tv_distribute_network, "field 'tvDistributeNetwork'", TextView.class);
    target.flDeployDevice = Utils.findRequiredViewAsType(source, R.id.fl_deploy_device, "field 'flDeployDevice'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiSocketActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStepOne = null;
    target.tvSelectGateway = null;
    target.tvStepTwo = null;
    target.tvDeployHardware = null;
    target.tvStepThree = null;
    target.tvDistributeNetwork = null;
    target.flDeployDevice = null;
  }
}
