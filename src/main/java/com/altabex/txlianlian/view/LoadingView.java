/*
 * A FrameLayout that holds one indeterminate ProgressBar centred in it, created in code by all
 * three constructors.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred spinner shown while a list loads; callers only switch its visibility.
 */
public class LoadingView extends FrameLayout {

    public ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, the view takes the taps while it is shown, so touches do not reach the
        // views beneath it.
        setClickable(true);
    }
}
