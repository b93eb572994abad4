/*
 * Lists automations, one row each. Each row shows the automation name, and its icon is loaded by
 * Glide, rounded, and set as the background of the row's container. Each holder remembers the
 * Glide target it last started. On rebind that target is cleared before the new load, so a slow
 * load for an earlier item cannot land on the reused row. Three child views are registered for
 * clicks: the container, the action button and a delete image. The host reacts to them through the
 * base adapter's child-click callback.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.Automation;

import com.altabex.txlianlian.util.DensityUtils;

public class ManualSceneListAdapter extends BaseQuickAdapter<Automation, ManualSceneListAdapter.ViewHolder> {
    public Context context;

    public ManualSceneListAdapter(Context context) {
        // No initial list is passed; rows appear only once data is handed to the adapter later.
        super(R.layout.item_manual_scene_list, null);
        this.context = context;

    }

    @Override
    public void convert(ViewHolder helper, final Automation item) {
        helper.tvItemManualSceneName.setText( item.getName());
        // The corner radius is 30 dp converted to pixels, for example 90 px at density 3.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(30.0F)));
        // the loaded icon becomes the item's rounded background
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                helper.getView(R.id.ll_click_manual_scene).setBackground(resource);
            }
        };
        // Clearing the previous target cancels its request if it is still running. Without this,
        // an older item's icon could arrive after the new one and overwrite the background.
        if (helper.iconTarget != null) {
            Glide.with(context).clear(helper.iconTarget);
        }
        helper.iconTarget = target;
        // Loading runs asynchronously. The background changes only when onResourceReady fires, so
        // the row keeps its old background until then.
        Glide.with(context).load(item.getIcon()).apply(options).into(target);

        helper.addOnClickListener(R.id.ll_click_manual_scene);
        helper.addOnClickListener(R.id.item_button_con);
        // img_delete is not a bound field. The base holder looks it up by id in the row view when
        // registering the click.
        helper.addOnClickListener(R.id.img_delete);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_manual_scene_name)
        public TextView tvItemManualSceneName;
        @BindView(R.id.item_button_con)
        public TextView itemButtonCon;
        @BindView(R.id.ll_click_manual_scene)
        public RelativeLayout llClickManualScene;
        /**
         * This is the last Glide target started for this holder, or null before the first bind. It
         * is used only to cancel that load on rebind.
         */
        private SimpleTarget iconTarget;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
