/*
 * Lists the rooms of one family with the name and device count of each, and opens the room
 * settings screen when a row's management area is tapped. familyId is fixed when the adapter is
 * built and is sent with every tap, next to the tapped room's id and name. Navigation casts the
 * stored context to Activity, so the adapter must be built with an Activity.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.family.RoomSettingActivity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<RoomEntity, RoomListAdapter.ViewHolder> {
    public Context context;
    /**
     * The same family id goes with every room in this list, so one adapter serves a single family.
     */
    public String familyId;

    public RoomListAdapter(Context context, List<RoomEntity> data, String familyId) {
        super(R.layout.item_room_list, data);
        this.context = context;
        this.familyId = familyId;
    }

    @Override
    public void convert(ViewHolder helper, RoomEntity room) {
        // Logs each room name at error level every time a row is bound.
        Log.e("RoomName", room.getRoomName());
        helper.tvRoomName.setText(room.getRoomName());
        // The count is joined with a fixed text suffix, so a room with 3 devices shows "3"
        // followed by that suffix.
        helper.tvDeviceNumber.setText(room.getDeviceNum() + "个设备");

        helper.rlRoomManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isFastClick returns true, the tap ends here without opening
                // anything.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // These three keys are what the settings screen receives: the adapter's family id
                // plus the tapped room's id and name.
                bundle.putString("familyId", familyId);
                bundle.putString("roomId", room.getRoomId());
                bundle.putString("roomName", room.getRoomName());
                // The cast throws ClassCastException if context is not an Activity.
                ActivityNavigator.startActivity((Activity) context, RoomSettingActivity.class, bundle);
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;
        @BindView(R.id.tv_device_number)
        public TextView tvDeviceNumber;
        @BindView(R.id.iv_forward)
        public ImageView ivForward;
        @BindView(R.id.rl_room_management)
        public RelativeLayout rlRoomManagement;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
