/*
 * Renders alarm records as fixed-width cards. For each record, convert sizes the card relative to
 * the screen width and picks an icon and message by searching the record's data text for sensor
 * keys. It then formats the record's time and exposes the detail link and close button as child
 * clicks for the host to handle.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AlarmBean;

import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<AlarmBean, AlarmAdapter.ViewHolder> {

    public AlarmAdapter(Context context, List<AlarmBean> data) {
        super(R.layout.item_alarm, data);
    }

    @Override
    public void convert(ViewHolder helper, AlarmBean alarmBean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.llAlarm.getLayoutParams();
        // The width scales a 227-unit design on a 375-unit screen: a screen width of 1080 gives
        // 1080 × 227 / 375 = 653.76, truncated to 653.
        params.width = (int) (DensityUtils.getScreenWidth() * 227.0 / 375.0);
        helper.llAlarm.setLayoutParams(params);
        // A null record keeps the card's previous icon, message and time, but the card is still
        // resized and its clicks registered.
        if (alarmBean != null) {
            LogUtil2.log("alarmBean.getData() == "+alarmBean.getData());
            // Checks run in this order and the first key found wins, so data containing both
            // "CO_state" and "tamper" shows the carbon-monoxide alarm. Data matching no key leaves
            // the icon and message as they were.
            if (alarmBean.getData().contains("CO_state")){//一氧化碳
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_co);
                helper.tvAlarmMessage.setText("一氧化碳传感器 触发报警");
            }else if (alarmBean.getData().contains("gas_leakage")){//燃气传感器
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_gas);
                helper.tvAlarmMessage.setText("燃气传感器 触发报警");
            }else if (alarmBean.getData().contains("smoke_state")){//烟雾传感器
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_smoke);
                helper.tvAlarmMessage.setText("烟雾传感器 触发报警");
            }else if (alarmBean.getData().contains("sos_state")){//紧急按钮
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_sos);
                helper.tvAlarmMessage.setText("紧急按钮 触发报警");
            }else if (alarmBean.getData().contains("water_state")){//水浸传感器
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_water);
                helper.tvAlarmMessage.setText("水浸传感器 触发报警");
            }else if (alarmBean.getData().contains("tamper")){//门磁传感器
                helper.ivAlarmType.setImageResource(R.mipmap.ic_alarm_tamper);
                helper.tvAlarmMessage.setText("门磁传感器 触发报警");
            }
            helper.tvAlarmTime.setText(TimeFormatUtils.formatTime(alarmBean.getTime()));
        }

        // These two IDs are reported to the adapter's item-child click listener; the card itself
        // registers no click here.
        helper.addOnClickListener(R.id.tv_alarm_detail);
        helper.addOnClickListener(R.id.iv_close);
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_close)
        public ImageView ivClose;
        @BindView(R.id.iv_alarm_type)
        public ImageView ivAlarmType;
        @BindView(R.id.tv_alarm_time)
        public TextView tvAlarmTime;
        @BindView(R.id.tv_alarm_message)
        public TextView tvAlarmMessage;
        @BindView(R.id.tv_alarm_detail)
        public TextView tvAlarmDetail;
        @BindView(R.id.ll_alarm)
        public LinearLayout llAlarm;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
