/*
 * Fills the single icon field of SceneIconAdapter.ViewHolder from one item_scene_icon row, and
 * clears it on unbind. ButterKnife.bind in the holder's constructor finds this class by name and
 * runs this constructor. The lookup throws if the id is missing or the view is not an ImageView.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class SceneIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SceneIconAdapter.ViewHolder target;

  public SceneIconAdapter$ViewHolder_ViewBinding(SceneIconAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneIconAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
