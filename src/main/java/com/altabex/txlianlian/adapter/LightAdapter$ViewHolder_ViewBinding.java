/*
 * Binds a scene tile: it looks up the icon, the state text and the clickable container by id and
 * stores them in the holder. unbind() clears them and fails if called twice.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class LightAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LightAdapter.ViewHolder target;

  public LightAdapter$ViewHolder_ViewBinding(LightAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout has no view with this id or it has a different
    // type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llScene = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'llScene'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LightAdapter.ViewHolder target = this.target;
    // The holder reference is nulled on the first unbind, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvState = null;
    target.llScene = null;
  }
}
