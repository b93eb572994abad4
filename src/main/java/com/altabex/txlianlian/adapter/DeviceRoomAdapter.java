/*
 * Shows a list of rooms with one marked as checked, for choosing a room. Each row shows the room
 * name and a check icon that is visible only when that row's room id equals checkedRoomId. Tapping
 * a row's setting area makes that room the checked one, records it in the App singleton and
 * redraws every row so the previous check disappears.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;

import java.util.List;

//房间设置适配器
public class DeviceRoomAdapter extends BaseQuickAdapter<RoomEntity, DeviceRoomAdapter.ViewHolder> {

    public String checkedRoomId;

    public DeviceRoomAdapter(final Context context, final List<RoomEntity> datas, String checkedRoomId) {
        super(R.layout.item_devie_room, datas);
        this.checkedRoomId = checkedRoomId;
    }

    @Override
    public void convert(ViewHolder viewHolder, final RoomEntity room) {
        viewHolder.tvRoomName.setText(room.getRoomName());
        // If checkedRoomId is null, every check icon stays hidden, since equals returns false for
        // null.
        if(room.getRoomId().equals(checkedRoomId)){
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivCheck.setVisibility(View.GONE);
        }
        viewHolder.rlRoomSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedRoomId = room.getRoomId();
                App.getInstance().setSelectedRoomId(checkedRoomId);
                // A full refresh is needed because the previously checked row must also hide its
                // icon, not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;
        @BindView(R.id.iv_check)
        public ImageView ivCheck;

        @BindView(R.id.rl_room_setting)
        public RelativeLayout rlRoomSetting;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
