/*
 * Shows CategoryItem entries as rows with an icon and a name; convert loads each category's icon
 * from its URL and sets its name on every bind.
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

import com.altabex.txlianlian.util.ImageLoader;
import com.iot.recommend.entity.CategoryItem;

import java.util.List;

public class DeviceCategoryAdapter extends BaseQuickAdapter<CategoryItem, DeviceCategoryAdapter.ViewHolder> {

    public DeviceCategoryAdapter(List<CategoryItem> data) {
        super(R.layout.item_device_category, data);
    }

    @Override
    public void convert(ViewHolder holder, CategoryItem item) {
        // mContext is inherited from BaseQuickAdapter; the icon is requested again on every bind,
        // so a recycled row always gets this item's URL.
        ImageLoader.load(mContext, holder.ivProduct, item.getIconUrl());
        holder.tvProduct.setText(item.getName());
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
