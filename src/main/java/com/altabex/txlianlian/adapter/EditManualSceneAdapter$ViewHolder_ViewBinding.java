package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.view.SwipeMenuLayout;

/**
 * Fills each ViewHolder field by resource ID. findRequiredViewAsType throws if a view is absent or
 * of another type, so the row layout must hold all seven views.
 */
public class EditManualSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EditManualSceneAdapter.ViewHolder target;

    public EditManualSceneAdapter$ViewHolder_ViewBinding(EditManualSceneAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imgSceneEditIcon = Utils.findRequiredViewAsType(view, 2131296557, "field 'imgSceneEditIcon'", ImageView.class);
        viewHolder.tvItemManualName = Utils.findRequiredViewAsType(view, 2131297453, "field 'tvItemManualName'", TextView.class);
        viewHolder.tvItemManualContent = Utils.findRequiredViewAsType(view, 2131297452, "field 'tvItemManualContent'", TextView.class);
        viewHolder.itemButton = Utils.findRequiredViewAsType(view, 2131296568, "field 'itemButton'", TextView.class);
        viewHolder.llClick = Utils.findRequiredViewAsType(view, 2131296765, "field 'llClick'", RelativeLayout.class);
        viewHolder.tvDeleteSwipe = Utils.findRequiredViewAsType(view, 2131297388, "field 'tvDeleteSwipe'", TextView.class);
        viewHolder.relAutoSceneList = Utils.findRequiredViewAsType(view, 2131296930, "field 'relAutoSceneList'", SwipeMenuLayout.class);
    }

    @Override
    public void unbind() {
        EditManualSceneAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imgSceneEditIcon = null;
            viewHolder.tvItemManualName = null;
            viewHolder.tvItemManualContent = null;
            viewHolder.itemButton = null;
            viewHolder.llClick = null;
            viewHolder.tvDeleteSwipe = null;
            viewHolder.relAutoSceneList = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
