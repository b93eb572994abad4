/*
 * Lists DeviceEntity items by alias name in the item_switch_dev layout and marks as checked the
 * one whose device id equals the "deviceId" string stored in SPUtils preferences; the stored id is
 * read again for every row bound.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.DeviceEntity;

import java.util.List;

public class SwitchDevAdapter extends BaseQuickAdapter<DeviceEntity, SwitchDevAdapter.ViewHolder> {

    public SwitchDevAdapter(Context context, List<DeviceEntity> deviceSceneEntityList) {
        super(R.layout.item_switch_dev, deviceSceneEntityList);
    }

    @Override
    public void convert(ViewHolder viewHolder, DeviceEntity familyEntity) {
        viewHolder.tvFamilyName.setText(familyEntity.getAliasName());
        // Because it is read here, a change to the stored id shows on the next redraw without
        // rebuilding the adapter.
        String deviceIdKey = SPUtils.getInstance().getString("deviceId");

        // With no stored id the check image is not set at all, so it shows whatever it already
        // held.
        if (!TextUtils.isEmpty(deviceIdKey)) {
            if (deviceIdKey.equals(familyEntity.getDeviceId())) {
                viewHolder.ivCheck.setImageResource(R.mipmap.ic_checked);
            } else {
                viewHolder.ivCheck.setImageResource(R.mipmap.ic_unchecked);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvFamilyName)
        public TextView tvFamilyName;
        @BindView(R.id.ivCheck)
        public ImageView ivCheck;
        @BindView(R.id.rlSwitchFamily)
        public RelativeLayout rlSwitchFamily;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
