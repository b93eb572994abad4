/*
 * Looks up eight child views by id under a given source view, stores them into the matching fields
 * of an EditAutoMutliSceneAdapter, and clears them on unbind. The target here is the adapter
 * itself, not a view holder, so its fields always point at the views of the one source passed to
 * the constructor.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SwipeMenuLayout;

import butterknife.internal.Utils;

public class EditAutoMutliSceneAdapter_ViewBinding implements Unbinder {
    public EditAutoMutliSceneAdapter target;

    /**
     * All eight lookups run eagerly, so any missing id or wrong view class makes construction
     * fail, with the quoted field name in the error message.
     */
    public EditAutoMutliSceneAdapter_ViewBinding(EditAutoMutliSceneAdapter target, View source) {
        this.target = target;
        target.imgSceneEditIcon = Utils.findRequiredViewAsType(source, R.id.img_scene_edit_icon, "field 'imgSceneEditIcon'", ImageView.class);
        target.tvItemManualName = Utils.findRequiredViewAsType(source, R.id.tv_item_manual_name, "field 'tvItemManualName'", TextView.class);
        target.tvItemManualContent = Utils.findRequiredViewAsType(source, R.id.tv_item_manual_content, "field 'tvItemManualContent'", TextView.class);
        target.itemButton = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'itemButton'", TextView.class);
        target.itemButtonDelete = Utils.findRequiredViewAsType(source, R.id.item_button_delete, "field 'itemButtonDelete'", ImageView.class);
        target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", RelativeLayout.class);
        target.tvDeleteSwipe = Utils.findRequiredViewAsType(source, R.id.tv_delete_swipe, "field 'tvDeleteSwipe'", TextView.class);
        // The container is cast to the app's SwipeMenuLayout, so the layout must use that class
        // for rel_auto_scene_list.
        target.relAutoSceneList = Utils.findRequiredViewAsType(source, R.id.rel_auto_scene_list, "field 'relAutoSceneList'", SwipeMenuLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local so that the field can be nulled before the views are
        // released; a second unbind then finds null and throws instead of clearing twice.
        EditAutoMutliSceneAdapter target = this.target;
        if (target != null) {
            this.target = null;
            target.imgSceneEditIcon = null;
            target.tvItemManualName = null;
            target.tvItemManualContent = null;
            target.itemButton = null;
            target.itemButtonDelete = null;
            target.llClick = null;
            target.tvDeleteSwipe = null;
            target.relAutoSceneList = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
