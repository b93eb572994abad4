package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the three fields by ID. findRequiredViewAsType throws if a view is absent or of another
 * type.
 */
public class GatewayListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GatewayListAdapter.ViewHolder target;

    public GatewayListAdapter$ViewHolder_ViewBinding(GatewayListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvRoomName = Utils.findRequiredViewAsType(view, 2131297536, "field 'tvRoomName'", TextView.class);
        viewHolder.ivCheck = Utils.findRequiredViewAsType(view, 2131296598, "field 'ivCheck'", ImageView.class);
        viewHolder.rlRoomSetting = Utils.findRequiredViewAsType(view, 2131297074, "field 'rlRoomSetting'", RelativeLayout.class);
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
