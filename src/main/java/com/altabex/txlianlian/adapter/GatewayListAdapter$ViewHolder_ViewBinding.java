/*
 * Butter Knife binding for GatewayListAdapter.ViewHolder. It looks up the name text, the check
 * image and the row layout by id and stores them in the holder, and unbind clears all three along
 * with target. The holder's constructor reads tvRoomName right after binding, so that view must be
 * found here first. A second unbind throws IllegalStateException.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class GatewayListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GatewayListAdapter.ViewHolder target;

    public GatewayListAdapter$ViewHolder_ViewBinding(GatewayListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvRoomName = Utils.findRequiredViewAsType(view, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        viewHolder.ivCheck = Utils.findRequiredViewAsType(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        viewHolder.rlRoomSetting = Utils.findRequiredViewAsType(view, R.id.rlRoomSetting, "field 'rlRoomSetting'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GatewayListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvRoomName = null;
            viewHolder.ivCheck = null;
            viewHolder.rlRoomSetting = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
