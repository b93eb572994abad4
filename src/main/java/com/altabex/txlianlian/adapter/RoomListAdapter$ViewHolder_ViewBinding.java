/*
 * Fills the four view fields of RoomListAdapter.ViewHolder from one item_room_list row, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by name and
 * passes the holder and the row view. A lookup throws when the id is missing or the view type does
 * not match.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RoomListAdapter.ViewHolder target;

  public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tvDeviceNumber'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    // The room-management container is the view that RoomListAdapter makes clickable.
    target.rlRoomManagement = Utils.findRequiredViewAsType(source, R.id.rl_room_management, "field 'rlRoomManagement'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvDeviceNumber = null;
    target.ivForward = null;
    target.rlRoomManagement = null;
  }
}
