/*
 * Fills the four view fields of MutilSelectAutoAdapter.MultiViewHolder from one
 * item_auto_multi_select row, and nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs the constructor. A missing id or a view of the
 * wrong type makes the lookup throw.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class MutilSelectAutoAdapter$MultiViewHolder_ViewBinding implements Unbinder {
  public MutilSelectAutoAdapter.MultiViewHolder target;

  public MutilSelectAutoAdapter$MultiViewHolder_ViewBinding(
      MutilSelectAutoAdapter.MultiViewHolder target, View source) {
    this.target = target;

    target.ivSceneName = Utils.findRequiredViewAsType(source, R.id.iv_scene_name, "field 'ivSceneName'", ImageView.class);
    target.tvItemAutoSceneName = Utils.findRequiredViewAsType(source, R.id.tv_item_auto_scene_name, "field 'tvItemAutoSceneName'", TextView.class);
    // The select view is looked up as a TextView, which matches the holder field's declared type.
    target.ivSelectScene = Utils.findRequiredViewAsType(source, R.id.iv_select_scene, "field 'ivSelectScene'", TextView.class);
    target.frameManualSelect = Utils.findRequiredViewAsType(source, R.id.frame_manual_select, "field 'frameManualSelect'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MutilSelectAutoAdapter.MultiViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneName = null;
    target.tvItemAutoSceneName = null;
    target.ivSelectScene = null;
    target.frameManualSelect = null;
  }
}
