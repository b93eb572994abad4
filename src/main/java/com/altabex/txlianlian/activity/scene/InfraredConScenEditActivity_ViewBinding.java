/*
 * Looks up the scene activity's RecyclerView by id and stores it on the activity; unbind clears
 * that reference once and throws if called again.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InfraredConScenEditActivity_ViewBinding implements Unbinder {
  public InfraredConScenEditActivity target;

  public InfraredConScenEditActivity_ViewBinding(InfraredConScenEditActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description if the layout lacks this id or the view is not a
    // RecyclerView.
    target.recycleIfConSceneEdit = Utils.findRequiredViewAsType(source, R.id.recycle_if_con_scene_edit, "field 'recycleIfConSceneEdit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfraredConScenEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleIfConSceneEdit = null;
  }
}
