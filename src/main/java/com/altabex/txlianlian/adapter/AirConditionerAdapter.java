/*
 * Shows one air-conditioner row per list item and paints each row from the matching entry in a
 * separate list of device states. convert labels the row, calls bindDeviceState and registers
 * child clicks. bindDeviceState clears the row, then finds entries whose device number equals the
 * row's one-based position. It turns their state, mode, speed and temperature codes into switch,
 * icon and text values through bindModeOrWind. setAirInfoList swaps the state list and redraws
 * every row, so states can arrive after the rows exist.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AirInfoBean;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AirConditionerAdapter extends BaseQuickAdapter<Integer, AirConditionerAdapter.ViewHolder> {
    /**
     * Device states are matched to rows by set_devNb. The list starts empty, so rows render blank
     * until setAirInfoList is called.
     */
    public List<AirInfoBean> airInfoList = new ArrayList<>();

    /**
     * The Integer items only set how many rows exist; this class never reads their values.
     */
    public AirConditionerAdapter(List<Integer> data) {
        super(R.layout.item_air_conditioner, data);
    }

    @Override
    public void convert(ViewHolder helper, Integer item) {
        helper.tvAcName.setText("空调");
        helper.tvAcName.setSelected(true);

        // Replaces the plain name set above with a numbered one; for example, the third row
        // (layout position 2) becomes 空调3.
        bindDeviceState(helper);

        // Clicks on these child views are reported through the adapter's item-child click listener
        // rather than handled here.
        helper.addOnClickListener(R.id.iv_ac_switch);
        helper.addOnClickListener(R.id.sb_ac);
        helper.addOnClickListener(R.id.ll_ac_mode);
        helper.addOnClickListener(R.id.ll_ac_wind);
        helper.addOnClickListener(R.id.iv_ac_add);
        helper.addOnClickListener(R.id.iv_ac_minus);
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_ac_name)
        public LinearLayout llAcName;
        @BindView(R.id.sb_ac)
        public SwitchButton sbAc;
        @BindView(R.id.ll_ac_mode)
        public RelativeLayout llAcMode;
        @BindView(R.id.tv_ac_mode)
        public TextView tvAcMode;
        @BindView(R.id.ll_ac_wind)
        public RelativeLayout llAcWind;
        @BindView(R.id.tv_ac_wind)
        public TextView tvAcWind;
        @BindView(R.id.iv_ac_minus)
        public ImageView ivAcMinus;
        @BindView(R.id.tv_ac_temperature)
        public TextView tvAcTemperature;
        @BindView(R.id.iv_ac_add)
        public ImageView ivAcAdd;
        @BindView(R.id.iv_ac_mode)
        public ImageView ivAcMode;
        @BindView(R.id.iv_ac_wind)
        public ImageView ivAcWind;
        @BindView(R.id.tv_ac_name)
        public TextView tvAcName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setAirInfoList(List<AirInfoBean> airInfoList) {
        this.airInfoList = airInfoList;
        notifyDataSetChanged();
    }

    /**
     * Maps a one-based index to an icon and label. For "mode", 1 to 4 are cool, heat, fan and
     * dehumidify; any other type is treated as wind speed, from 1 (lowest) to 5 (highest). An
     * index outside those ranges, such as 0, changes nothing, so the cleared row stays blank.
     */
    public final void bindModeOrWind(String type, int position, ViewHolder holder) {
        if ("mode".equals(type)) {
            if (position == 1) {//制冷
                holder.ivAcMode.setImageResource(R.mipmap.ic_ac_mode_cool);
                holder.tvAcMode.setText("制冷");
            } else if (position == 2) {//制热
                holder.ivAcMode.setImageResource(R.mipmap.ic_ac_mode_heat);
                holder.tvAcMode.setText("制热");
            } else if (position == 3) {//送风
                holder.ivAcMode.setImageResource(R.mipmap.ic_ac_mode_fan);
                holder.tvAcMode.setText("送风");
            } else if (position == 4) {//除湿
                holder.ivAcMode.setImageResource(R.mipmap.ic_ac_mode_dehumidify);
                holder.tvAcMode.setText("除湿");
            }
        } else {
            if (position == 1) {//低
                holder.ivAcWind.setImageResource(R.mipmap.ic_wind_1);
                holder.tvAcWind.setText("低速");
            } else if (position == 2) {//低中
                holder.ivAcWind.setImageResource(R.mipmap.ic_wind_2);
                holder.tvAcWind.setText("中低速");
            } else if (position == 3) {//中
                holder.ivAcWind.setImageResource(R.mipmap.ic_wind_3);
                holder.tvAcWind.setText("中速");
            } else if (position == 4) {//高中
                holder.ivAcWind.setImageResource(R.mipmap.ic_wind_4);
                holder.tvAcWind.setText("中高速");
            } else if (position == 5) {//高
                holder.ivAcWind.setImageResource(R.mipmap.ic_wind_5);
                holder.tvAcWind.setText("高速");
            }
        }
    }

    public final void bindDeviceState(ViewHolder helper) {
        // The row number shown is layout position plus one, the same number compared against
        // set_devNb below.
        helper.tvAcName.setText("空调" + (helper.getLayoutPosition() + 1));
        // A recycled holder may still show another row's state, so start from an empty row.
        helper.sbAc.setCheckedImmediatelyNoEvent(false);
        helper.ivAcMode.setImageDrawable(null);
        helper.tvAcMode.setText("");
        helper.ivAcWind.setImageDrawable(null);
        helper.tvAcWind.setText("");
        helper.tvAcTemperature.setText("");

        // Every matching entry is applied in list order, so with duplicate device numbers the last
        // entry's non-null fields win.
        for (int i = 0; i < airInfoList.size(); i++) {
            // set_devNb must be a decimal integer string, or parseInt throws and the row fails to
            // bind.
            if (helper.getLayoutPosition() + 1 == Integer.parseInt(airInfoList.get(i).set_devNb)) {
                String state = airInfoList.get(i).set_state;
                // Only the exact code "01" turns the switch on; any other non-null state turns it
                // off, and neither case fires the switch's listener.
                if (state != null) {
                    helper.sbAc.setCheckedImmediatelyNoEvent(airInfoList.get(i).set_state.equals("01"));
                }
                String mode = airInfoList.get(i).set_model;//模式
                if (mode != null) {
                    int m = 0;
                    // Mode codes map to bindModeOrWind indexes: "01" is 1 (cool), "08" is 2
                    // (heat), "04" is 3 (fan) and "02" is 4 (dehumidify). An unknown code leaves m
                    // at 0, so the mode stays empty.
                    if (airInfoList.get(i).set_model.equals("01")) {
                        m = 1;
                    } else if (airInfoList.get(i).set_model.equals("08")) {
                        m = 2;
                    } else if (airInfoList.get(i).set_model.equals("04")) {
                        m = 3;
                    } else if (airInfoList.get(i).set_model.equals("02")) {
                        m = 4;
                    }
                    bindModeOrWind("mode", m, helper);
                }

                String wind = airInfoList.get(i).set_speed;//风速
                if (wind != null) {
                    int w = 0;
                    // Speed codes are not in speed order: "04" is index 1 (low), "05" is 2, "02"
                    // is 3, "03" is 4 and "01" is 5 (high). Unknown codes give 0 and leave the
                    // wind area blank.
                    if (airInfoList.get(i).set_speed.equals("04")) {
                        w = 1;
                    } else if (airInfoList.get(i).set_speed.equals("05")) {
                        w = 2;
                    } else if (airInfoList.get(i).set_speed.equals("02")) {
                        w = 3;
                    } else if (airInfoList.get(i).set_speed.equals("03")) {
                        w = 4;
                    } else if (airInfoList.get(i).set_speed.equals("01")) {
                        w = 5;
                    }
                    bindModeOrWind("wind", w, helper);
                }

                String temperater = airInfoList.get(i).set_temperature;//温度
                if (temperater != null) {
                    // The temperature string is shown exactly as received, with no unit or
                    // formatting added.
                    helper.tvAcTemperature.setText(airInfoList.get(i).set_temperature);
                }
            }
        }
    }
}
