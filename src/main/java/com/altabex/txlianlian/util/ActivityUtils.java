package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What every screen gets on its content view: a tap on the background clears the focus and hides
 * the soft keyboard.
 */
public class ActivityUtils {

    public static void apply(View contentView) {
        if (contentView == null) return;
        contentView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View focus = v.getRootView().findFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
            return false;
        });
    }
}
