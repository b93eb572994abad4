/*
 * Copies each view that the ACGatewayDialog layout declares into the dialog's matching public
 * field, and clears those fields again on unbind. ButterKnife.bind(this, rootView) in the dialog
 * is what creates this binder. findRequiredViewAsType fails with an exception naming the field
 * when an id is missing or has another view type, so the layout and the fields must stay in step.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ACGatewayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ACGatewayDialog target;

  public ACGatewayDialog_ViewBinding(ACGatewayDialog target, View source) {
    this.target = target;

    // Each lookup searches source, the dialog's inflated root, so every id must exist in that
    // layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWhich = Utils.findRequiredViewAsType(source, R.id.tv_which, "field 'tvWhich'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.rlFive = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is nulled. Any later
    // call then throws IllegalStateException.
    ACGatewayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWhich = null;
    target.tvOne = null;
    target.rlOne = null;
    target.tvTwo = null;
    target.rlTwo = null;
    target.tvThree = null;
    target.rlThree = null;
    target.tvFour = null;
    target.rlFour = null;
    target.tvFive = null;
    target.rlFive = null;
    target.rlCancel = null;
  }
}
