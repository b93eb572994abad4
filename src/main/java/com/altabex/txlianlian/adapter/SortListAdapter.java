/*
 * Renders a list of names as centred text rows, one of which is shown as selected. A tap only
 * passes the row position to the listener and changes nothing itself. The highlight moves when
 * setSelectedPosition is called, which rebinds every row so the old highlight clears and the new
 * one shows.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The category column beside a device list: one name per row, the selected row highlighted; a tap
 * reports the row, the listener selects it with setSelectedPosition.
 */
public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ViewHolder> {

    public interface OnSortClickListener {
        void onSortClick(int position);
    }

    private final List<String> names;
    private final Context context;
    /**
     * Starts at 0, so the first row is highlighted until a selection is set; a value outside the
     * list highlights no row.
     */
    private int selectedPosition;
    private OnSortClickListener listener;

    public SortListAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        // Horizontal padding is half the vertical. At density 2.0, 14 dp is 28 px, giving 14 px at
        // the sides and 28 px above and below.
        textView.setPadding(padding / 2, padding, padding / 2, padding);
        textView.setGravity(Gravity.CENTER);
        // RecyclerView layout params make the row fill the column's width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is copied into a final local so the click listener can capture it.
        final int index = position;
        holder.tvName.setText(names.get(position));
        boolean selected = position == selectedPosition;
        // Also sets the view's selected state, so state-dependent drawables follow the highlight.
        holder.tvName.setSelected(selected);
        holder.tvName.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F3F5"));
        holder.tvName.setTextColor(selected ? Color.parseColor("#3399FF") : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSortClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and never reads it.
        return names == null ? 0 : names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView;
        }
    }
}
