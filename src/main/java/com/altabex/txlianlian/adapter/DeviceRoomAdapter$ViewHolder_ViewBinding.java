/*
 * Wires the three view fields of DeviceRoomAdapter.ViewHolder to views found by id under a row's
 * root view, and clears them again on unbind. The constructor does every lookup at once, and
 * unbind works only once per binding because a second call finds the target already cleared and
 * throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceRoomAdapter.ViewHolder target;

    public DeviceRoomAdapter$ViewHolder_ViewBinding(DeviceRoomAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at bind time if the id is missing from the layout or the view has a
        // different class; the quoted field name only labels that error.
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.rlRoomSetting = Utils.findRequiredViewAsType(source, R.id.rl_room_setting, "field 'rlRoomSetting'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceRoomAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tvRoomName = null;
            target.ivCheck = null;
            target.rlRoomSetting = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
