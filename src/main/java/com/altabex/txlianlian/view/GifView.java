/*
 * An ImageView that starts or stops its drawable when the drawable is Animatable, following
 * visibility changes and attachment to a window; other drawables are left alone.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that runs its animated drawable (android:src) while it is shown and stops it while hidden.
 */
public class GifView extends AppCompatImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop the animation; only VISIBLE starts it.
        animate(visibility == View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checks again on attach, since the visibility may have been set before the view was in a
        // window.
        animate(getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching so the drawable does not keep animating off screen.
        animate(false);
        super.onDetachedFromWindow();
    }

    private void animate(boolean run) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (run) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
