/*
 * Lists automation items in a RecyclerView; each row shows a name and a loaded icon. The row and
 * its select view both report clicks to one OnItemClickListener. setItems stores the list and runs
 * initSelectMap, which sets the entry for every index of the new list to false. selectedMap is
 * static, so all instances of this adapter share it; this class writes to the map but never reads
 * it. Click handlers send the holder's position at click time, not the index it was bound with.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AutomationListItem;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.OnItemClickListener;
import com.altabex.txlianlian.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;

public class MutilSelectAutoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AutomationListItem> items;
    /**
     * Because it is static, the map is created once and survives new adapter instances.
     * initSelectMap only adds or overwrites keys, so after an 8-item list is replaced by a 5-item
     * one, keys 5 to 7 keep their old values.
     */
    public static HashMap<Integer, Boolean> selectedMap;
    public OnItemClickListener listener;

    public MutilSelectAutoAdapter(Context context) {
        this.context = context;
    }

    public static class MultiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_scene_name)
        public ImageView ivSceneName;
        @BindView(R.id.tv_item_auto_scene_name)
        public TextView tvItemAutoSceneName;
        @BindView(R.id.iv_select_scene)
        public TextView ivSelectScene;
        @BindView(R.id.frame_manual_select)
        public FrameLayout frameManualSelect;

        public MultiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * getAdapterPosition is read when the click happens, so it follows moves after binding. It can
     * be RecyclerView.NO_POSITION (-1) while a layout update is pending.
     */
    private void onItemClick(MultiViewHolder holder, View v) {
        this.listener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    /**
     * This uses the same listener as the row click; the caller tells the two apart by the view it
     * receives, ivSelectScene here and itemView for the row.
     */
    private void onSelectIconClick(MultiViewHolder holder, View v) {
        this.listener.onItemClick(holder.ivSelectScene, holder.getAdapterPosition());
    }

    /**
     * items must already be set, since the loop calls items.size().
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
     * No notifyDataSetChanged is called here, so the owner has to notify the adapter after
     * replacing the list before the new rows appear.
     */
    public void setItems(List<AutomationListItem> items) {
        this.items = items;
        initSelectMap();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_0, int i) {
        // onCreateViewHolder only ever creates MultiViewHolder, so this check always passes.
        if (holder_0 instanceof MultiViewHolder) {
            final MultiViewHolder holder = (MultiViewHolder) holder_0;
            holder.tvItemAutoSceneName.setText(items.get(i).getName());
            ImageLoader.load(context, holder.ivSceneName, items.get(i).getIcon());

            // Handlers are attached only if a listener exists when the row is bound; a listener
            // set later reaches a row only after that row is bound again.
            if (listener != null)
                holder.itemView.setOnClickListener(view -> onItemClick(holder, view));

            if (listener != null)
                holder.ivSelectScene.setOnClickListener(view -> onSelectIconClick(holder, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so that RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_auto_multi_select, viewGroup, false);
        RecyclerView.ViewHolder holder = new MultiViewHolder(view);
        return holder;
    }

}
