/*
 * Wraps an ImmersionBar built for an activity or a fragment in a small fluent builder. Each option
 * call passes straight to the wrapped bar and returns this, and nothing takes effect until init()
 * is called, so init must come last. applyTitleBar is a one-shot shortcut that builds, sets up and
 * applies its own bar for an activity.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status-bar styling over ImmersionBar: collect the options, then init() applies them.
 */
public class StatusBarHelper {

    private final ImmersionBar bar;

    /**
     * Private, so instances come only from the with factories, which fix whether an activity or a
     * fragment is styled.
     */
    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(ImmersionBar.with(fragment));
    }

    /** Title bar (e.g. a Toolbar) under a transparent status bar, status-bar alpha 0..1. */
    public static void applyTitleBar(Activity activity, View titleBar, float alpha) {
        // Unlike the builder methods, this applies the styling at once through init().
        ImmersionBar.with(activity).transparentStatusBar().titleBar(titleBar).statusBarAlpha(alpha).init();
    }

    /**
     * Dark status-bar icons and text, for light backgrounds.
     */
    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public StatusBarHelper transparentStatusBar() {
        bar.transparentStatusBar();
        return this;
    }

    public StatusBarHelper fullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    /** Colour resource id. */
    public StatusBarHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public StatusBarHelper transparentNavigationBar() {
        bar.transparentNavigationBar();
        return this;
    }

    /** Colour resource id. */
    public StatusBarHelper navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public void init() {
        bar.init();
    }
}
