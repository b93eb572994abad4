/*
 * Shows one row per group (room), with the group's name. Tapping the row's management area opens
 * GroupDeviceActivity for that group. BaseQuickAdapter inflates item_room_list for each row and
 * calls convert with the holder and the entity at that position. The holder's views are filled by
 * ButterKnife when the holder is built. The click handler is rebuilt on every bind, so it always
 * carries the entity the row currently shows. The stored context is used only to start the next
 * screen.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.GroupDeviceActivity;
import com.tencent.iot.explorer.link.core.auth.entity.GroupEntity;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupEntity, GroupListAdapter.ViewHolder> {

    public Context context;

    /**
     * The context must be an Activity. The click handler casts it, and any other Context fails
     * with ClassCastException on the first tap.
     */
    public GroupListAdapter(Context context, List<GroupEntity> data) {
        super(R.layout.item_room_list, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, final GroupEntity item) {
        helper.tvRoomName.setText(item.getGroupName());

        // A new listener replaces the old one each time a recycled row is rebound. The lambda
        // captures this call's item, so the tap opens the group now on screen.
        helper.rlRoomManagement.setOnClickListener(view -> {
            // ignore repeated taps
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Only the group id and name travel to the next screen, under the string keys
            // "groupId" and "groupName".
            Bundle bundle = new Bundle();
            bundle.putString("groupId", item.getGroupId());
            bundle.putString("groupName", item.getGroupName());
            ActivityNavigator.startActivity((Activity) context, GroupDeviceActivity.class, bundle);
        });
    }

    /**
     * ButterKnife fills the annotated fields from the row view when the holder is constructed.
     */
    static
    public class ViewHolder extends BaseViewHolder {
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
