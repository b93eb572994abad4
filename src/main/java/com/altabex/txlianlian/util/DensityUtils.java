/*
 * Static helpers that read the system display metrics for dp conversion and screen width, and that
 * show or hide the soft keyboard through the InputMethodManager. Each keyboard method returns
 * quietly on a null context, activity or field, and hiding works from a window token taken from
 * the given field or from the activity's focused view.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen size, dp conversion and the soft keyboard.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // System resources give the device's density, not one overridden by the app; adding 0.5
        // before the int cast rounds to nearest, so 10 dp at density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of whatever view of the activity has the focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used, so the keyboard of the window
        // still closes.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
