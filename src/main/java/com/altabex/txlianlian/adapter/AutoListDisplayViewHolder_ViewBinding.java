/*
 * Binds the four view fields of an automation row holder. The constructor finds each view by id
 * under the row's source view and stores it on the holder. unbind later drops those references
 * again.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class AutoListDisplayViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the holder. It is null once unbind has run, which marks the binding
   * as spent.
   */
  public AutoListDisplayViewHolder target;

  public AutoListDisplayViewHolder_ViewBinding(AutoListDisplayViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent under source or the view
    // is of another class. A layout mismatch therefore shows here rather than as a null field
    // later.
    target.tvItemAutoSceneName = Utils.findRequiredViewAsType(source, R.id.tvItemAutoSceneName, "field 'tvItemAutoSceneName'", TextView.class);
    target.sbSwitchShow = Utils.findRequiredViewAsType(source, R.id.sbSwitchShow, "field 'sbSwitchShow'", SwitchButton.class);
    target.llClickAutoScene = Utils.findRequiredViewAsType(source, R.id.llClickAutoScene, "field 'llClickAutoScene'", RelativeLayout.class);
    target.relAutoSceneList = Utils.findRequiredViewAsType(source, R.id.relAutoSceneList, "field 'relAutoSceneList'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and then clearing target first makes unbind single-use; a repeat call throws.
    AutoListDisplayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be collected even while the holder itself is still
    // referenced.
    target.tvItemAutoSceneName = null;
    target.sbSwitchShow = null;
    target.llClickAutoScene = null;
    target.relAutoSceneList = null;
  }
}
