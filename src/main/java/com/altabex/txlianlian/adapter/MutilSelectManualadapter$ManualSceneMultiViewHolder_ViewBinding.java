/*
 * Fills the three view fields of MutilSelectManualadapter.ManualSceneMultiViewHolder from one
 * item_multi_select_manual row, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name and calls the constructor with the holder and the row view.
 * A lookup throws when the id is missing or the view has another type.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class MutilSelectManualadapter$ManualSceneMultiViewHolder_ViewBinding implements Unbinder {
  public MutilSelectManualadapter.ManualSceneMultiViewHolder target;

  public MutilSelectManualadapter$ManualSceneMultiViewHolder_ViewBinding(
      MutilSelectManualadapter.ManualSceneMultiViewHolder target, View source) {
    this.target = target;

    target.ivSceneName = Utils.findRequiredViewAsType(source, R.id.iv_scene_name, "field 'ivSceneName'", ImageView.class);
    target.tvItemAutoSceneName = Utils.findRequiredViewAsType(source, R.id.tv_item_auto_scene_name, "field 'tvItemAutoSceneName'", TextView.class);
    // Here the select view is an ImageView, so the adapter can load a check or gray drawable into
    // it.
    target.ivSelectScene = Utils.findRequiredViewAsType(source, R.id.iv_select_scene, "field 'ivSelectScene'", ImageView.class);
  }

  @Override
  public void unbind() {
    MutilSelectManualadapter.ManualSceneMultiViewHolder target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneName = null;
    target.tvItemAutoSceneName = null;
    target.ivSelectScene = null;
  }
}
