package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Assigns the activity's eight view fields from source. No listeners are registered, so unbind
 * only has to null fields.
 */
public class WifiSocketActivity_ViewBinding implements Unbinder {
  public WifiSocketActivity target;

  public WifiSocketActivity_ViewBinding(WifiSocketActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131297291, "field 'toolbar'", Toolbar.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, 2131297564, "field 'tvStepOne'", TextView.class);
    target.tvSelectGateway = Utils.findRequiredViewAsType(source, 2131297545, "field 'tvSelectGateway'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, 2131297566, "field 'tvStepTwo'", TextView.class);
    target.tvDeployHardware = Utils.findRequiredViewAsType(source, 2131297389, "field 'tvDeployHardware'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, 2131297565, "field 'tvStepThree'", TextView.class);
    target.tvDistributeNetwork = Utils.findRequiredViewAsType(source, 2131297405, "field 'tvDistributeNetwork'", TextView.class);
    target.flDeployDevice = Utils.findRequiredViewAsType(source, 2131296512, "field 'flDeployDevice'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiSocketActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its references to the view tree here. Any later use of these fields sees
    // null.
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
