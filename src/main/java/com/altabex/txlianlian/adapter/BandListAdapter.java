/*
 * Shows a list of infrared remote brands, one row per Brand, with its name in a text view bound
 * through ButterKnife.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.jdsh.sdk.ir.model.Brand;

import java.util.List;

public class BandListAdapter extends BaseQuickAdapter<Brand, BandListAdapter.ViewHolder> {

    @Override
    public void convert(ViewHolder helper, Brand brand) {
        // Each row shows only the brand's name; no click handling is set up here.
        helper.brand.setText(brand.getName());
    }

    /**
     * Builds the adapter with the row layout only, without an initial brand list.
     */
    protected BandListAdapter() {
        super(R.layout.item_band_list);
    }

    public BandListAdapter(List<Brand> data) {
        super(R.layout.item_band_list, data);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.brand)
        public TextView brand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
