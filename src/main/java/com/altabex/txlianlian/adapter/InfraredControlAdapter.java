/*
 * Lays out infrared remotes as a two-column grid of cards. Each card's size is computed from the
 * screen width on every bind. Items whose tid is "add" are drawn as a placeholder that shows only
 * the add label. Other items show their alias name and an icon chosen by tid. Margins depend on
 * the row position: even positions take the wide outer margin on the left, odd positions on the
 * right. The card's container is registered as a child click target, so the host handles taps
 * through the base adapter's child-click callback.
 */
package com.altabex.txlianlian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;

import com.altabex.txlianlian.util.DensityUtils;

import java.util.List;

public class InfraredControlAdapter extends BaseQuickAdapter<InfraredDeviceDetail, InfraredControlAdapter.ViewHolder> {

    /**
     * The given list becomes the adapter's data; each element is one card, placeholder included.
     */
    public InfraredControlAdapter(List<InfraredDeviceDetail> data) {
        super(R.layout.item_infrared_control, data);
    }

    @Override
    public void convert(ViewHolder helper, InfraredDeviceDetail item) {
        // two cards per row with a 16:9 aspect ratio
        RelativeLayout.LayoutParams deviceParams = (RelativeLayout.LayoutParams) helper.cvDevice.getLayoutParams();
        int itemWidth = (DensityUtils.getScreenWidth() / 2) - DensityUtils.dp2px(12.0F);
        // Integer arithmetic truncates at each step. For example, a 1080 px wide screen at density
        // 3 gives 540 − 36 = 504 px wide, and 504 × 9 / 16 = 283 px high.
        int itemHeight = (itemWidth * (9)) / (16);
        deviceParams.width = itemWidth;
        deviceParams.height = itemHeight;

        // Position 0 is an even position, so it gets 16 dp on the left and 8 dp on the right.
        // Position 1 gets the mirror image, 8 dp on the left and 16 dp on the right.
        if (helper.getPosition() % 2 == 0) {
            deviceParams.leftMargin = DensityUtils.dp2px(16.0F);
            deviceParams.rightMargin = DensityUtils.dp2px(8.0F);
        } else {
            deviceParams.leftMargin = DensityUtils.dp2px(8.0F);
            deviceParams.rightMargin = DensityUtils.dp2px(16.0F);
        }
        // The changed params must be set back on the card for the new size and margins to be laid
        // out.
        helper.cvDevice.setLayoutParams(deviceParams);

        // The "add" tid marks the placeholder entry. All three content views are hidden and only
        // the add label shows. The else branch shows them again, so a recycled placeholder row
        // reverts correctly.
        if (TextUtils.equals(item.getDeviceTid(), "add")) {
            helper.name.setVisibility(View.GONE);
            helper.icon.setVisibility(View.GONE);
            helper.edit.setVisibility(View.GONE);
            helper.addRemote.setVisibility(View.VISIBLE);
        } else {
            helper.name.setText(item.getDeviceAliseName());
            helper.name.setVisibility(View.VISIBLE);
            helper.icon.setVisibility(View.VISIBLE);
            helper.edit.setVisibility(View.VISIBLE);
            helper.addRemote.setVisibility(View.GONE);

            // Tids "10" and "1" share one icon; other tids clear the image so a recycled view does
            // not keep what it last showed.
            if(TextUtils.equals(item.getDeviceTid(), "10")){
                helper.icon.setImageResource(R.mipmap.ic_ir_air_conditioner);
            } else if(TextUtils.equals(item.getDeviceTid(), "1")){
                helper.icon.setImageResource(R.mipmap.ic_ir_air_conditioner);
            } else if("2".equals(item.getDeviceTid())){
                helper.icon.setImageResource(R.mipmap.ic_ir_tv);
            }else if(TextUtils.equals(item.getDeviceTid(), "7")){
                helper.icon.setImageResource(R.mipmap.ic_ir_fan);
            } else {
                helper.icon.setImageDrawable(null);
            }
        }

        // Both placeholder and real cards report taps on item_rl through the same child-click id.
        // The handler must tell them apart by the item's tid.
        helper.addOnClickListener(R.id.item_rl);
    }

    /**
     * The annotated fields are filled by ButterKnife in the constructor, before convert ever runs.
     */
    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.edit)
        public ImageView edit;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.add_remote)
        public TextView addRemote;
        @BindView(R.id.item_rl)
        public RelativeLayout itemRl;
        @BindView(R.id.cv_device)
        public CardView cvDevice;
    }
}
