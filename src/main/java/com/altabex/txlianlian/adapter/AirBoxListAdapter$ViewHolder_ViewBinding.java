/*
 * ButterKnife binding for AirBoxListAdapter.ViewHolder. The constructor fills tvSwitchName and
 * rlItem from the item view, and unbind clears them; a second unbind throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AirBoxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AirBoxListAdapter.ViewHolder target;

  public AirBoxListAdapter$ViewHolder_ViewBinding(AirBoxListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type.
    target.tvSwitchName = Utils.findRequiredViewAsType(source, R.id.tv_switch_name, "field 'tvSwitchName'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AirBoxListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvSwitchName = null;
    target.rlItem = null;
  }
}
