/*
 * Connects each field of an EditManualSceneAdapter.ViewHolder to its view in an inflated row, and
 * disconnects them again. The constructor finds seven views by resource id through Butter Knife's
 * Utils.findRequiredViewAsType, which also checks the expected type, and writes them straight into
 * the holder's public fields. unbind later sets every one of those fields, and the stored target,
 * to null.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SwipeMenuLayout;

public class EditManualSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It is null once unbind has run, which is how a second
     * unbind is detected.
     */
    public EditManualSceneAdapter.ViewHolder target;

    public EditManualSceneAdapter$ViewHolder_ViewBinding(EditManualSceneAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is missing from the row or the view has another type, so
        // the layout must contain all seven views.
        viewHolder.imgSceneEditIcon = Utils.findRequiredViewAsType(view, R.id.imgSceneEditIcon, "field 'imgSceneEditIcon'", ImageView.class);
        viewHolder.tvItemManualName = Utils.findRequiredViewAsType(view, R.id.tvItemManualName, "field 'tvItemManualName'", TextView.class);
        viewHolder.tvItemManualContent = Utils.findRequiredViewAsType(view, R.id.tvItemManualContent, "field 'tvItemManualContent'", TextView.class);
        viewHolder.itemButton = Utils.findRequiredViewAsType(view, R.id.itemButton, "field 'itemButton'", TextView.class);
        viewHolder.llClick = Utils.findRequiredViewAsType(view, R.id.llClick, "field 'llClick'", RelativeLayout.class);
        viewHolder.tvDeleteSwipe = Utils.findRequiredViewAsType(view, R.id.tvDeleteSwipe, "field 'tvDeleteSwipe'", TextView.class);
        viewHolder.relAutoSceneList = Utils.findRequiredViewAsType(view, R.id.relAutoSceneList, "field 'relAutoSceneList'", SwipeMenuLayout.class);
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
        // Reached only when unbind is called again after the first call has already cleared
        // target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
