/*
 * Displays SubDevice items in the item_sub_device layout, one row per device with a name and an
 * icon loaded through ImageLoader; BaseQuickAdapter keeps the list passed to the constructor and
 * calls convert for each row it binds.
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
import com.altabex.txlianlian.bean.SubDevice;

import com.altabex.txlianlian.util.ImageLoader;

import java.util.List;

public class SubDeviceAdapter extends BaseQuickAdapter<SubDevice, SubDeviceAdapter.ViewHolder> {
    public Context context;

    public SubDeviceAdapter(Context context, List<SubDevice> subDevices) {
        super(R.layout.item_sub_device, subDevices);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, SubDevice subDevice) {
        // The alias is shown only when it is non-null and non-empty; in every other case the
        // device name is used.
        if (subDevice.getAliasName() != null && !"".equals(subDevice.getAliasName())) {
            viewHolder.tvSubDeviceName.setText(subDevice.getAliasName());
        } else {
            viewHolder.tvSubDeviceName.setText(subDevice.getDeviceName());
        }
        ImageLoader.load(context, viewHolder.ivSubDeviceIcon, subDevice.getIconUrl());
    }

    /**
     * ButterKnife.bind fills the four fields from the row view, but convert writes only the name
     * text and the icon.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivSubDeviceIcon)
        public ImageView ivSubDeviceIcon;
        @BindView(R.id.tvSubDeviceName)
        public TextView tvSubDeviceName;
        @BindView(R.id.tvSubDeviceStatus)
        public TextView tvSubDeviceStatus;
        @BindView(R.id.rlSubDevice)
        public RelativeLayout rlSubDevice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
