/*
 * Binds a SelectSceneListAdapter.ViewHolder to its row's icon, name and select views, and later
 * releases them. The constructor finds each view by id and stores it on the holder. unbind nulls
 * those fields, and a second call throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SelectSceneListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SelectSceneListAdapter.ViewHolder target;

    public SelectSceneListAdapter$ViewHolder_ViewBinding(SelectSceneListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view has another type.
        target.ivSceneName = Utils.findRequiredViewAsType(source, R.id.iv_scene_name, "field 'ivSceneName'", ImageView.class);
        target.tvItemAutoSceneName = Utils.findRequiredViewAsType(source, R.id.tv_item_auto_scene_name, "field 'tvItemAutoSceneName'", TextView.class);
        target.ivSelectScene = Utils.findRequiredViewAsType(source, R.id.iv_select_scene, "field 'ivSelectScene'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectSceneListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSceneName = null;
        target.tvItemAutoSceneName = null;
        target.ivSelectScene = null;
    }
}
