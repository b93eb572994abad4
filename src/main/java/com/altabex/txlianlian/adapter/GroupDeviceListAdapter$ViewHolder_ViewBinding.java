/*
 * Butter Knife binding for GroupDeviceListAdapter.ViewHolder. The constructor fetches the device
 * name text, the delete icon, the row layout and the device icon by id, checks each type and
 * writes them into the holder's fields. unbind sets those four fields and target to null so the
 * views can be released. Because target is then null, a second unbind throws IllegalStateException
 * instead of clearing the fields again.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class GroupDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GroupDeviceListAdapter.ViewHolder target;

    public GroupDeviceListAdapter$ViewHolder_ViewBinding(GroupDeviceListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        viewHolder.ivDelete = Utils.findRequiredViewAsType(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        viewHolder.rlRoomManagement = Utils.findRequiredViewAsType(view, R.id.rlRoomManagement, "field 'rlRoomManagement'", RelativeLayout.class);
        viewHolder.ivDeviceIcon = Utils.findRequiredViewAsType(view, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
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
