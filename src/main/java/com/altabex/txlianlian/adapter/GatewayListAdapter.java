/*
 * Shows a single-choice list of gateway devices. Each row shows the device alias, in the offline
 * colour when the device is offline, and only the row at selectedPosition shows the check mark.
 * Tapping a row moves selectedPosition to that row and redraws the whole list, which hides the old
 * check mark; callers read the choice through getSelectedPosition.
 */
package com.altabex.txlianlian.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.DeviceEntity;

import java.util.List;

/**
 * 网关列表
 */
public class GatewayListAdapter extends BaseQuickAdapter<DeviceEntity, GatewayListAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is checked before any tap. It holds a list position, not a
     * device ID.
     */
    public int selectedPosition = 0;

    public GatewayListAdapter(List<DeviceEntity> deviceResponseList, FragmentActivity context) {
        super(R.layout.item_gateway_list, deviceResponseList);
    }

    @Override
    public void convert(ViewHolder holder, DeviceEntity item) {
        holder.tvRoomName.setText(item.getAlias());
        // An online value of 0 gives the offline colour. Any other value restores the colours
        // captured when the holder was created, which a recycled row needs after showing an
        // offline device.
        if (item.getOnline() == 0) {
            holder.tvRoomName.setTextColor(ClickUtils.getColor(R.color.color_text_offline));
        } else {
            holder.tvRoomName.setTextColor(holder.defaultTextColors);
        }

        holder.rlRoomSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the holder's position at the moment of the tap. notifyDataSetChanged then
                // rebinds every row, so only the newly selected row shows ivCheck.
                selectedPosition = holder.getPosition();
                notifyDataSetChanged();

            }
        });

        // Checked on every bind, so the check mark follows selectedPosition even when rows are
        // recycled. GONE also removes the image's space from the layout.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvRoomName)
        public TextView tvRoomName;
        @BindView(R.id.ivCheck)
        public ImageView ivCheck;
        @BindView(R.id.rlRoomSetting)
        public RelativeLayout rlRoomSetting;
        private ColorStateList defaultTextColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Saved once, right after binding and before any convert can recolour the text, so
            // later binds can switch back from the offline colour.
            defaultTextColors = tvRoomName.getTextColors();
        }
    }

}
