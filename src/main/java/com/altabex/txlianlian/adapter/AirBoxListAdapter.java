/*
 * Shows a list of names, one row each, and reports row taps with the tapped position to an
 * OnItemClickListener. Rows are inflated from item_air_box_list, and ButterKnife binds each row's
 * views inside ViewHolder.
 */
package com.altabex.txlianlian.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;

import java.util.List;

public class AirBoxListAdapter extends RecyclerView.Adapter<AirBoxListAdapter.ViewHolder> {

    public final List<String> names;

    public OnItemClickListener listener;

    public AirBoxListAdapter(List<String> names) {
        this.names = names;
    }

    /**
     * The click handler captures the position from bind time, so taps report the right index only
     * while rows are rebound after any insert or move.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvSwitchName.setText(names.get(position));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener has to be set through setItemClickListener before the first tap.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_air_box_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return names == null ? 0 : names.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_switch_name)
        public TextView tvSwitchName;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvSwitchName and rlItem through AirBoxListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
