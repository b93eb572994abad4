/*
 * Lists a device's history records, one row per DeviceHistoryEntity. Each row shows a formatted
 * time and a text chosen by the property id given to the constructor.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.DeviceHistoryEntity;

import com.altabex.txlianlian.util.TimeFormatUtils;

import java.util.List;

public class DeviceLogAdapter extends BaseQuickAdapter<DeviceHistoryEntity, DeviceLogAdapter.ViewHolder> {
    /**
     * Property id that the records belong to; convert uses it to choose how a value becomes text.
     */
    public String dataId;
    public DeviceLogAdapter(Context context, String Id, List<DeviceHistoryEntity> history) {
        super(R.layout.item_device_log, history);
        this.dataId = Id;
    }

    @Override
    public void convert(ViewHolder holder, DeviceHistoryEntity history) {
        // The record time is a numeric string parsed as a long before formatting, so a non-numeric
        // time throws NumberFormatException.
        holder.tvLogTime.setText(TimeFormatUtils.formatTime(Long.parseLong(history.getTime())));
        // lock_state reads "1" as unlocked and anything else as locked. sos_state reads "0" as an
        // alarm, so a value of "1" shows the cancelled text. Every other id treats "1" as an
        // alarm.
        if(dataId.equals("lock_state"))
            holder.tvLogMessage.setText(history.getValue().equals("1")?"开锁":"关锁");
        else if(dataId.equals("sos_state"))
            holder.tvLogMessage.setText(history.getValue().equals("0")?"触发警报":"取消警报");
        else
            holder.tvLogMessage.setText(history.getValue().equals("1")?"触发警报":"取消警报");
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_log_time)
        public TextView tvLogTime;
        @BindView(R.id.tv_log_message)
        public TextView tvLogMessage;

        public ViewHolder(View view) {
            super(view);
            // 绑定视图
            ButterKnife.bind(this, view);
        }

    }

}
