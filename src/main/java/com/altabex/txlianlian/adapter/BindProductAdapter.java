/*
 * Lists bindable product types and starts the device-adding flow for the one tapped. convert loads
 * the icon URL from the product's UI configuration JSON, shows the name and sets a click listener.
 * The listener rejects fast repeat taps and logged-out users. It then routes by product ID to the
 * socket, serial-number or camera-task path, or to DeployDeviceActivity for all others, passing
 * the entity in a Bundle wherever an activity is started.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.device.DeployDeviceActivity;
import com.altabex.txlianlian.activity.device.InputSerialNumberActivity;
import com.altabex.txlianlian.activity.device.WifiSocketActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;

public class BindProductAdapter extends BaseQuickAdapter<BindProductEntity, BindProductAdapter.ViewHolder> {


    public BindProductAdapter(List<BindProductEntity> data) {
        super(R.layout.item_bind_product, data);
    }

    @Override
    public void convert(ViewHolder helper, BindProductEntity entity) {
        // The icon path is Global.IconUrl inside the UIConfig JSON; when the JSON parses to null,
        // no icon is loaded in this call.
        if (JSON.parseObject(entity.getUIConfig()) != null) {
            ImageLoader.load(mContext, helper.ivProduct, JSON.parseObject(entity.getUIConfig()).getJSONObject("Global").getString("IconUrl"));
        }

        helper.tvProduct.setText(entity.getProductName());

        // The listener captures this row's entity, so rebinding the holder replaces it with a
        // listener for the new entity.
        helper.llBindProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // A login status of 0 shows a sign-in prompt and stops before any navigation.
                if (App.getInstance().getLoginStatus().intValue() == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.login_first_tips));
                    return;
                }

                Bundle mBundle = new Bundle();
                // Product IDs are matched exactly, and the first matching branch wins. The camera
                // branch passes no Bundle and needs the activity on top of ActivityStack to be an
                // AddDeviceListActivity. Any ID not listed falls through to DeployDeviceActivity.
                if (entity.getProductId().equals("S7RVLM91AO") || entity.getProductId().equals("Q109GBC6NE")) {//插座
                    mBundle.putSerializable("BindProductEntity", entity);
                    // mContext must be an Activity here, or the cast throws a ClassCastException.
                    ActivityNavigator.startActivity((Activity) mContext, WifiSocketActivity.class, mBundle);
                }
                else if (entity.getProductId().equals("7FJNB3NUU9")) {
                    mBundle.putSerializable("BindProductEntity", entity);
                    ActivityNavigator.startActivity((Activity) mContext, InputSerialNumberActivity.class, mBundle);
                } else if (entity.getProductId().equals("NN32XXTQLL") || entity.getProductId().equals("66NJB3J6DH")) {
                    ((AddDeviceListActivity) ActivityStack.getInstance().currentActivity()).openCameraTask();
                } else {//一键配网的设备
                    mBundle.putSerializable("BindProductEntity", entity);
                    ActivityNavigator.startActivity((Activity) mContext, DeployDeviceActivity.class, mBundle);
                }
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_bind_product)
        public LinearLayout llBindProduct;
        @BindView(R.id.iv_product)
        public ImageView ivProduct;
        @BindView(R.id.tv_product)
        public TextView tvProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
