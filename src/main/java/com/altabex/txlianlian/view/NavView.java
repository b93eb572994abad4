/*
 * Builds ITEM_COUNT equal-width columns in code, each an icon over a text, and keeps their checked
 * state in a boolean array. Items are addressed by index 0 to 3 through the three lists, which
 * share the same order. A tap changes nothing by itself: it passes the index and the opposite of
 * the stored state to the listener. Only setItemChecked updates the array and the item's selected
 * state, so a tap with no listener, or one the listener does not confirm, leaves the item as it
 * was.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The control bar under the camera picture: a row of items (0 play/pause, 1 sound, 2 picture quality,
 * 3 stream speed), each an icon over a text. A tap reports the item and the checked state it asks for;
 * the listener decides and sets it with setItemChecked.
 */
public class NavView extends LinearLayout {

    public static final int ITEM_COUNT = 4;

    public interface NavListener {
        void onNavCheckedChanged(int navId, boolean isChecked);
    }

    private final List<LinearLayout> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    /**
     * Starts all false. Its indexes match those of items, icons and texts, and an index outside
     * 0..3 throws.
     */
    private final boolean[] checked = new boolean[ITEM_COUNT];
    private NavListener listener;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < ITEM_COUNT; i++) {
            // A final copy of the loop index for the click listener to capture.
            final int index = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(context);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Example: item 1, now unchecked, reports (1, true) and stays unchecked
                        // until setItemChecked(1, true) is called.
                        listener.onNavCheckedChanged(index, !checked[index]);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items.add(item);
            icons.add(icon);
            texts.add(text);
        }
    }

    public void setOnCheckedChangeListener(NavListener listener) {
        this.listener = listener;
    }

    public void setItemIcon(int index, int iconRes) {
        // Sets the image itself, drawn over any background set by setItemImage.
        icons.get(index).setImageResource(iconRes);
    }

    /**
     * Puts a drawable behind the item's icon.
     */
    public void setItemImage(int index, int drawableRes) {
        icons.get(index).setBackgroundResource(drawableRes);
    }

    public void setItemText(int index, String text) {
        texts.get(index).setText(text);
    }

    public void setItemTextColor(int index, int color) {
        // Takes a colour value, not a resource id.
        texts.get(index).setTextColor(color);
    }

    /**
     * Hides the text of an item (an icon-only item).
     */
    public void setTextVisib(int index) {
        texts.get(index).setVisibility(View.GONE);
    }

    public void setItemChecked(int index, boolean isChecked) {
        checked[index] = isChecked;
        // The selected state lets a selector drawable or colour list on the item show it as
        // checked.
        items.get(index).setSelected(isChecked);
    }

    public boolean isItemChecked(int index) {
        return checked[index];
    }

    public void setAllEnabled(boolean enabled) {
        for (LinearLayout item : items) {
            item.setEnabled(enabled);
            // Disabled items also fade to half opacity; enabling them restores full opacity.
            item.setAlpha(enabled ? 1f : 0.5f);
        }
    }
}
