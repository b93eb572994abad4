/*
 * Test helpers that read what a Robolectric screen shows by walking the view trees of the activity
 * and of each showing dialog. texts gathers the non-empty shown TextViews and orders them by
 * position on screen. shown finds the first view with exactly the given text and climbs to a
 * parent that takes clicks. idle, unguard and toast advance the main looper, reset the click
 * guards' static fields and read the latest toast.
 */
package com.altabex.txlianlian;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows: the visible texts of the activity and of its showing dialogs, top to bottom. */
public final class Screen {
    /**
     * Only static helpers; no instances.
     */
    private Screen() {
    }

    /** Lets the main looper run for the given time, as the animations and timers of a screen would. */
    public static void idle(long millis) {
        // The clock moves in 50 ms steps, so what falls due inside the window runs at each step.
        // 2500 ms makes 50 steps; 120 ms makes three, reaching 150 ms. The final call runs
        // whatever those steps left due.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The fast-click guards keep their last click in static fields: forgets them so the next click counts. */
    public static void unguard() {
        // Private statics are written by reflection, so these field names must match the classes.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.altabex.txlianlian.util.ClickUtils.class, "lastClickTime", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The text of the latest toast (utilcodex's ToastUtils shows it in a view of its own), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Without a custom view, Robolectric's recorded toast text is the answer.
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        // The standard message id is tried first, then the first TextView in depth-first order.
        TextView text = toast.getView().findViewById(android.R.id.message);
        if (text == null) {
            List<TextView> views = new ArrayList<>();
            collectAll(toast.getView(), views);
            text = views.isEmpty() ? null : views.get(0);
        }
        return text == null ? null : text.getText().toString();
    }

    public static void awaitToast(String text) {
        try {
            // World.await polls until its time limit. Its AssertionError is replaced by one naming
            // the expected toast and the last one seen.
            World.await(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" expected, last was \"" + toast() + "\"");
        }
    }

    /**
     * Unlike collect, includes hidden and empty TextViews.
     */
    private static void collectAll(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view showing the text (or its nearest clickable parent), in the activity or a showing dialog. */
    public static View shown(Activity activity, String text) {
        // The activity is searched first, and dialogs only while nothing has been found, so a
        // match in the activity wins over one in a dialog.
        View view = find(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
        }
        org.junit.Assert.assertNotNull("shows " + text, view);
        // Climbs to the nearest ancestor with a click listener. If there is none, the loop stops
        // at the root, where the parent is no longer a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return null;
        }
        // The text must match in full; the first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), views);
            }
        }
        // Sorts by top edge, then left edge, in reading order. List.sort is stable, so views at
        // the same spot keep their tree order.
        views.sort((a, b) -> {
            int[] pa = new int[2];
            int[] pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        List<String> out = new ArrayList<>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
