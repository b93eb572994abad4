/*
 * Shows DeviceEntity items as icon-and-name rows, reusing the category row layout; convert loads
 * each device's icon from its URL and shows its alias name rather than any other name field.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.altabex.txlianlian.util.ImageLoader;

import java.util.List;

public class DeviceChooseListAdapter extends BaseQuickAdapter<DeviceEntity, DeviceChooseListAdapter.ViewHolder> {

    public DeviceChooseListAdapter(List<DeviceEntity> data) {
        super(R.layout.item_device_category, data);
    }

    @Override
    public void convert(ViewHolder holder, DeviceEntity item) {
        // Uses the same layout ids as DeviceCategoryAdapter, so both adapters bind ivProduct and
        // tvProduct from item_device_category.
        ImageLoader.load(mContext, holder.ivProduct, item.getIconUrl());
        holder.tvProduct.setText(item.getAliasName());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_product)
        public ImageView ivProduct;
        @BindView(R.id.tv_product)
        public TextView tvProduct;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
