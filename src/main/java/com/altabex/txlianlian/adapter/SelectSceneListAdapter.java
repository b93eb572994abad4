/*
 * Lists automation items as selectable rows that show an icon and a name. BaseQuickAdapter calls
 * convert for each bound row. convert sets the name, loads the icon through ImageLoader using the
 * context field, and registers the select icon as a child click target. Selection is therefore
 * handled by whatever listens for child clicks on this adapter.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AutomationListItem;

import com.altabex.txlianlian.util.ImageLoader;

public class SelectSceneListAdapter extends BaseQuickAdapter<AutomationListItem, SelectSceneListAdapter.ViewHolder> {
    public Context context;

    /**
     * Rows use the scene item layout that holds the icon, name and select views. The constructor is
     * protected, so only subclasses or this package can create the adapter.
     */
    protected SelectSceneListAdapter() {
        super(R.layout.item_multi_select_manual);
    }

    @Override
    public void convert(ViewHolder holder, AutomationListItem item) {
        holder.setText(R.id.tv_item_auto_scene_name, item.getName());
        ImageLoader.load(context, holder.getView(R.id.iv_scene_name), item.getIcon());
        holder.addOnClickListener(R.id.iv_select_scene);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_scene_name)
        public ImageView ivSceneName;
        @BindView(R.id.tv_item_auto_scene_name)
        public TextView tvItemAutoSceneName;
        @BindView(R.id.iv_select_scene)
        public ImageView ivSelectScene;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, although convert itself looks views up
            // by id.
            ButterKnife.bind(this, view);
        }
    }
}
