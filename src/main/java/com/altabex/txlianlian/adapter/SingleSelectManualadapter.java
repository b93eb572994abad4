/*
 * Shows a list of Automation entries as rows with a name, an icon and a selection mark, where only
 * the row at selectedPosition shows the checked image. setAutomations stores the list and
 * setSelectedPosition redraws every row. Taps on a row or on its mark are only reported to the
 * OnItemClickListener with the row's current position, so the owner decides what to pass back to
 * setSelectedPosition.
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

import com.bumptech.glide.Glide;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.Automation;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.OnItemClickListener;
import com.altabex.txlianlian.util.CollectionUtils;

import java.util.List;

public class SingleSelectManualadapter extends RecyclerView.Adapter {
    
    public Context context;
    
    //viewHolder 点击事件
    public OnItemClickListener listener;
    
    public List<Automation> automations;
    
    /**
     * -1 matches no row index, so every row starts with the gray mark.
     */
    public int selectedPosition = -1; // No selection by default
    
    public SingleSelectManualadapter(Context context) {
        this.context = context;
    }
    
    
    /**
     * Only swaps the reference and does not notify, so rows redraw on the next notify call, for
     * example the one inside setSelectedPosition.
     */
    public void setAutomations(List<Automation> automations) {
        this.automations = automations;
    }
    
    
    @Override
    public int getItemCount() {
        // Yields 0 whenever CollectionUtils.isEmpty accepts the list, so onBindViewHolder is not
        // asked to index into it.
        return CollectionUtils.isEmpty(automations) ? 0 : automations.size();
    }
    
    /**
     * 设置item的点击监听事件
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * Set the selected position.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged(); // 通知RecyclerView更新整个数据集
    }
    
    
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleManualSceneViewHolder) {
            SingleManualSceneViewHolder sceneViewHolder = (SingleManualSceneViewHolder) holder;
            
            sceneViewHolder.tvItemAutoSceneName.setText(automations.get(position).getName());
            // 加载图片
            ImageLoader.load(context, sceneViewHolder.ivSceneName, automations.get(position).getIcon());
            
            // Moving the selection from 0 to 2 redraws all rows through notifyDataSetChanged: row
            // 0 gets the gray image and row 2 the check image.
            if (selectedPosition == position) {
                Glide.with(context).load(R.drawable.ic_check_selected).into(sceneViewHolder.ivSelectScene);
            } else {
                Glide.with(context).load(R.drawable.bg_btn_gray_round).into(sceneViewHolder.ivSelectScene);
            }
            
            // 设置监听
            if (null != listener) {
                holder.itemView.setOnClickListener(view -> {
                    onItemClicked(sceneViewHolder, view);
                });
            }
            if (null != listener) {
                sceneViewHolder.ivSelectScene.setOnClickListener(view -> {
                    onIconClicked(sceneViewHolder, view);
                });
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_select_manual, parent, false);
        return new SingleManualSceneViewHolder(view);
    }
    
    
    public static class SingleManualSceneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSceneName)
        public ImageView ivSceneName;
        @BindView(R.id.tvItemAutoSceneName)
        public TextView tvItemAutoSceneName;
        @BindView(R.id.ivSelectScene)
        public ImageView ivSelectScene;
        
        public SingleManualSceneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    
    /**
     * getAdapterPosition is read at tap time, so a row that moved since binding reports its
     * current index, and -1 if it is no longer in the adapter.
     */
    private void onItemClicked(SingleManualSceneViewHolder holder, View view) {
        listener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }
    
    /**
     * Differs from onItemClicked only in passing the mark view, which lets the listener tell a tap
     * on the mark from a tap on the row.
     */
    private void onIconClicked(SingleManualSceneViewHolder holder, View view) {
        listener.onItemClick(holder.ivSelectScene, holder.getAdapterPosition());
    }
    
}
