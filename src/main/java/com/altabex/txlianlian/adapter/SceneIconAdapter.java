/*
 * Shows a grid of scene icons where one icon can be chosen. The adapter position indexes three
 * parallel arrays: the selected drawable, the unselected drawable and the key reported for that
 * slot. convert first takes the selection from the key passed at construction, then draws each row
 * as selected or unselected. A tap records the position, clears the key so later binds stop
 * applying it, reports the position and key to the listener, and redraws every row. Position is
 * used directly as an index into the ten-entry arrays, so the data list must hold at most ten
 * items.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AddSceneInfo;

import java.util.List;

public class SceneIconAdapter extends BaseQuickAdapter<AddSceneInfo, SceneIconAdapter.ViewHolder> {
    /**
     * Index i here, unselectedIcons[i] and iconKeys[i] all describe the same slot, so the three
     * arrays must stay in the same order and have the same length.
     */
    public int selectedIcons[] = {
            R.mipmap.ic_scene_pic_11,
            R.mipmap.ic_scene_pic_01,
            R.mipmap.ic_scene_pic_09,
            R.mipmap.ic_scene_pic_05,
            R.mipmap.ic_scene_pic_19,
            R.mipmap.ic_scene_pic_07,
            R.mipmap.ic_scene_pic_03,
            R.mipmap.ic_scene_pic_15,
            R.mipmap.ic_scene_pic_13,
            R.mipmap.ic_scene_pic_17
    };

    public int unselectedIcons[] = {
            R.mipmap.ic_scene_pic_12,
            R.mipmap.ic_scene_pic_02,
            R.mipmap.ic_scene_pic_10,
            R.mipmap.ic_scene_pic_06,
            R.mipmap.ic_scene_pic_20,
            R.mipmap.ic_scene_pic_08,
            R.mipmap.ic_scene_pic_04,
            R.mipmap.ic_scene_pic_16,
            R.mipmap.ic_scene_pic_14,
            R.mipmap.ic_scene_pic_18
    };

    public String iconKeys[] = {
            "light_1_on",
            "light_2_on",
            "light_3_on",
            "light_4_on",
            "light_5_on",
            "light_6_on",
            "light_7_on",
            "light_8_on",
            "light_9_on",
            "light_10_on"
    };

    /**
     * -1 means nothing is selected yet; while it is -1, convert sets no image at all.
     */
    public int selectedPosition = -1;
    /**
     * This must not be null, because convert calls equals on it; once a tap has happened it holds
     * "" and no longer matches any key.
     */
    public String selectedKey;
    public OnSceneIconSelectListener listener;

    public SceneIconAdapter(Context context, List<AddSceneInfo> data, String key) {
        super(R.layout.item_scene_icon, data);
        selectedKey = key;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    @Override
    public void convert(ViewHolder holder, AddSceneInfo item) {
        // The position is captured when the row is bound and used by the click handler below, so
        // the handler reports this bind's position.
        final int position = holder.getAdapterPosition();
        // This runs on every bind and sets the selection only when a key matches. For example, key
        // "light_3_on" sets selectedPosition to 2; if no key matches, the current value is kept.
        for (int i = 0; i < iconKeys.length; i++) {
            if (selectedKey.equals(iconKeys[i])) {
                selectedPosition = i;
            }
        }

        // Before anything is selected, no image is set, so the row keeps the layout's image or the
        // one left on a recycled view.
        if (selectedPosition != -1) {
            // With selectedPosition 2, row 2 shows selectedIcons[2] and every other row shows
            // unselectedIcons at its own index.
            if (position == selectedPosition) {
                holder.ivIcon.setImageResource(selectedIcons[position]);
            } else {
                holder.ivIcon.setImageResource(unselectedIcons[position]);
            }
        }

        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Since no key equals "", later binds leave selectedPosition alone, so the initial
                // key cannot override the tapped position.
                selectedKey = "";
                // The listener must be set before any tap, because it is called without a null
                // check.
                listener.onIconSelected(position, iconKeys[position]);
                // Every row is redrawn, so the previously selected icon switches back to its
                // unselected drawable.
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * If selectedKey still matches a key, the next convert resets selectedPosition to that key's
     * index, so this value only holds after a tap has cleared the key.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnSceneIconSelectListener {
        void onIconSelected(int position, String iconKey);
    }

    public void setListener(OnSceneIconSelectListener listener) {
        this.listener = listener;
    }
}
