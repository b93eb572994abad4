/*
 * Fills the three view fields of RoomAdapter.ViewHolder from one item_room row, and nulls them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by name and runs the
 * constructor. Each lookup throws if its id is missing or the view has another type.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RoomAdapter.ViewHolder target;

  public RoomAdapter$ViewHolder_ViewBinding(RoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvNum = null;
    target.rl_item = null;
  }
}
