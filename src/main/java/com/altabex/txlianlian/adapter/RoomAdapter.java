/*
 * Shows a list of rooms by name and passes the tapped RoomEntity to an OnRoomClickListener.
 * convert sets the name and puts a click handler on the row container. setListener must be called
 * before any row is tapped, because that handler calls listener directly. The context argument is
 * not stored.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;

import java.util.List;

public class RoomAdapter extends BaseQuickAdapter<RoomEntity, RoomAdapter.ViewHolder> {
    public OnRoomClickListener listener;

    public RoomAdapter(Context context, List<RoomEntity> data) {
        super(R.layout.item_room, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, final RoomEntity room) {
        viewHolder.tvRoomName.setText(room.getRoomName());
        room.getDeviceNum();
        // The handler captures this row's RoomEntity, so a tap reports the room the row was last
        // bound to.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRoomClick(room);
            }
        });
    }

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback set through setListener; the adapter calls it once per tap with the room of that
     * row.
     */
    public interface OnRoomClickListener {
        void onRoomClick(RoomEntity room);
    }

    /**
     * Holder for one item_room row; ButterKnife.bind in the constructor fills the annotated fields
     * before convert runs.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
