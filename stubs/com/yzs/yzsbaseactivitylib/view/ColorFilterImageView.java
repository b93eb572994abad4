// Stand-in for YzsBaseActivity's ColorFilterImageView (com.yzs.yzsbaseactivitylib), not served: only what the app calls.
package com.yzs.yzsbaseactivitylib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that darkens while pressed. */
public class ColorFilterImageView extends AppCompatImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(Color.argb(80, 0, 0, 0));
        } else {
            clearColorFilter();
        }
    }
}
