/*
 * Binds a manual-scene row: it looks up the scene name text, the action button text and the
 * clickable container by id and stores them in the holder. unbind() nulls all three and throws if
 * the binding was already cleared.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ManualSceneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ManualSceneListAdapter.ViewHolder target;

  public ManualSceneListAdapter$ViewHolder_ViewBinding(ManualSceneListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups fail at once when the id is missing or the view has another class; the quoted
    // field name appears in that error.
    target.tvItemManualSceneName = Utils.findRequiredViewAsType(source, R.id.tv_item_manual_scene_name, "field 'tvItemManualSceneName'", TextView.class);
    target.itemButtonCon = Utils.findRequiredViewAsType(source, R.id.item_button_con, "field 'itemButtonCon'", TextView.class);
    target.llClickManualScene = Utils.findRequiredViewAsType(source, R.id.ll_click_manual_scene, "field 'llClickManualScene'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManualSceneListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.tvItemManualSceneName = null;
    target.itemButtonCon = null;
    target.llClickManualScene = null;
  }
}
