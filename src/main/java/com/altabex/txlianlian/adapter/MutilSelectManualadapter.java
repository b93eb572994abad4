/*
 * Lists automations in a RecyclerView, each row with a name, a loaded icon and a check image that
 * reflects a per-index selection flag. setItems stores the list and resets selectedMap so every
 * index maps to false. onBindViewHolder reads the flag to choose between the checked and gray
 * drawables. Row and check taps go to one OnItemClickListener with the holder's position at click
 * time. Because selectedMap is public and static, changes made to it from outside become visible
 * on the next bind.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.Automation;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.OnItemClickListener;
import com.altabex.txlianlian.util.CollectionUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class MutilSelectManualadapter extends RecyclerView.Adapter {
    public Context context;
    public List<Automation> items;
    /**
     * This class only ever writes false, so a true entry can only come from code outside the class
     * writing this public static map. The map is shared by every instance and keeps keys beyond
     * the current list's size.
     */
    public static HashMap<Integer, Boolean> selectedMap;
    public OnItemClickListener listener;

    public static class ManualSceneMultiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_scene_name)
        public ImageView ivSceneName;
        @BindView(R.id.tv_item_auto_scene_name)
        public TextView tvItemAutoSceneName;
        @BindView(R.id.iv_select_scene)
        public ImageView ivSelectScene;


        public ManualSceneMultiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MutilSelectManualadapter(Context context) {
        this.context = context;
    }

    /**
     * getAdapterPosition is read at click time and can be -1 while a layout update is pending.
     */
    private void onItemClick(ManualSceneMultiViewHolder holder, View v) {
        this.listener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    /**
     * The listener receives ivSelectScene instead of itemView, which is how it tells a check tap
     * from a row tap.
     */
    private void onSelectIconClick(ManualSceneMultiViewHolder holder, View v) {
        this.listener.onItemClick(holder.ivSelectScene, holder.getAdapterPosition());
    }

    /**
     * Needs items to be set first, since the loop calls items.size(); existing keys are
     * overwritten with false.
     */
    public void initSelectMap() {
        if (selectedMap == null)
            selectedMap = new HashMap<Integer, Boolean>();

        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(items)) return 0;
        return items.size();
    }

    /**
     * The adapter is not notified here, so the caller must refresh it for the new list to show.
     */
    public void setItems(List<Automation> items) {
        this.items = items;
        initSelectMap();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_0, int i) {
        // onCreateViewHolder only creates ManualSceneMultiViewHolder, so this branch always runs.
        if (holder_0 instanceof ManualSceneMultiViewHolder) {
            final ManualSceneMultiViewHolder holder = (ManualSceneMultiViewHolder) holder_0;
            holder.tvItemAutoSceneName.setText(items.get(i).getName());
            ImageLoader.load(context, holder.ivSceneName, items.get(i).getIcon());

            // The Boolean is unboxed, so index i must have an entry; setItems provides keys 0 to
            // size-1. For example, with three items and key 1 set true elsewhere, only row 1 loads
            // the check drawable.
            if (selectedMap.get(i)) {
                Glide.with(context)
                        .load(R.drawable.ic_check_selected)
                        .into(holder.ivSelectScene);
            } else {
                Glide.with(context)
                        .load(R.drawable.bg_btn_gray_round)
                        .into(holder.ivSelectScene);
            }

            // Both handlers are attached only if a listener is present at bind time, so a listener
            // set later takes effect after the rows are bound again.
            if (listener != null) {
                holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
                holder.ivSelectScene.setOnClickListener(view -> onSelectIconClick(holder, view));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_multi_select_manual, viewGroup, false);
        RecyclerView.ViewHolder holder = new ManualSceneMultiViewHolder(view);
        return holder;
    }
}
