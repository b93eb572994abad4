/*
 * Connects DetectDialog's twelve view fields to an inflated layout and clears them again on
 * unbind; there are four rows, each with a label, a check icon and a container. ButterKnife.bind
 * on the dialog finds this class by name.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class DetectDialog_ViewBinding implements Unbinder {
  public DetectDialog target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, so the layout must
   * contain all twelve ids.
   */
  public DetectDialog_ViewBinding(DetectDialog target, View source) {
    this.target = target;

    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
  }


  @Override
  public void unbind() {
    // Copies this.target and then nulls it before anything else, so a repeated unbind fails at the
    // null check rather than clearing twice.
    DetectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the dialog is null, so updateSensitivity must not be called
    // until the dialog is bound again.
    target.tvOne = null;
    target.ivOne = null;
    target.rlOne = null;
    target.tvTwo = null;
    target.ivTwo = null;
    target.rlTwo = null;
    target.tvThree = null;
    target.ivThree = null;
    target.rlThree = null;
    target.tvFour = null;
    target.ivFour = null;
    target.rlFour = null;
  }
}
