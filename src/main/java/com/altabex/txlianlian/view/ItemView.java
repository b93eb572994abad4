/*
 * A horizontal row built in code: a weighted title TextView fills the space and an ImageView sits
 * at the right edge. The XML attributes android:text and android:src fill them when the row is
 * inflated. rightIcon keeps the current icon id, so callers can ask whether an icon is shown
 * without looking into the ImageView.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A settings row: a title on the left (android:text) and an optional icon on the right (android:src),
 * e.g. the check mark of a chosen day.
 */
public class ItemView extends LinearLayout {

    /**
     * Read by index, so getResourceId(0) reads src and getText(1) reads text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public TextView tvTitle;
    public ImageView ivRight;
    private int rightIcon;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp turned into pixels for the screen density, e.g. 32px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the title all the space left over after the icon.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivRight = new ImageView(context);
        addView(ivRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            tvTitle.setText(a.getText(1));
            setRightIcon(a.getResourceId(0, 0));
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * @param colorRes a color resource id
     */
    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param iconRes a drawable id; 0 removes the icon
     */
    public void setRightIcon(int iconRes) {
        rightIcon = iconRes;
        // 0 clears the image, so an unset android:src shows no icon and getRightIconShowing
        // returns false.
        if (iconRes == 0) {
            ivRight.setImageDrawable(null);
        } else {
            ivRight.setImageResource(iconRes);
        }
    }

    public boolean getRightIconShowing() {
        return rightIcon != 0;
    }
}
