/*
 * Binds a group-list row: it finds the row's four views by id in the inflated item view and stores
 * them in the holder's public fields. unbind() clears those fields again and drops the holder
 * reference.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class GroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupListAdapter.ViewHolder target;

  public GroupListAdapter$ViewHolder_ViewBinding(GroupListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the layout has no view with that id, or the view is not
    // of the requested class. The quoted field name is used only in that error message.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tvDeviceNumber'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    target.rlRoomManagement = Utils.findRequiredViewAsType(source, R.id.rl_room_management, "field 'rlRoomManagement'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupListAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because the next line nulls target and a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvDeviceNumber = null;
    target.ivForward = null;
    target.rlRoomManagement = null;
  }
}
