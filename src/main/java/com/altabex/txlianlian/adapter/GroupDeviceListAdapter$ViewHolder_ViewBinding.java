package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the four fields by ID. Any absent or mistyped view makes findRequiredViewAsType throw,
 * so the row layout must hold all four.
 */
public class GroupDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GroupDeviceListAdapter.ViewHolder target;

    public GroupDeviceListAdapter$ViewHolder_ViewBinding(GroupDeviceListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvDeviceName = Utils.findRequiredViewAsType(view, 2131297397, "field 'tvDeviceName'", TextView.class);
        viewHolder.ivDelete = Utils.findRequiredViewAsType(view, 2131296622, "field 'ivDelete'", ImageView.class);
        viewHolder.rlRoomManagement = Utils.findRequiredViewAsType(view, 2131297073, "field 'rlRoomManagement'", RelativeLayout.class);
        viewHolder.ivDeviceIcon = Utils.findRequiredViewAsType(view, 2131296629, "field 'ivDeviceIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupDeviceListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvDeviceName = null;
            viewHolder.ivDelete = null;
            viewHolder.rlRoomManagement = null;
            viewHolder.ivDeviceIcon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
