/*
 * Builds the toolbar, vertical tab strip and pager fields in the constructor, one lookup after
 * another, and nulls those same three fields in unbind; until unbind runs, the binding keeps a
 * reference to the activity.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds the three views of SelectDeviceActivity from its layout and clears them again on unbind.
 */
public class SelectDeviceActivity_ViewBinding implements Unbinder {
    public SelectDeviceActivity target;

    /**
     * Every lookup must succeed before the activity can use its fields, so a layout lacking any of
     * these ids stops construction with an exception.
     */
    public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
        this.target = target;

        // The quoted description ends up in the exception message when the id is absent or the
        // view is of another class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vtlSelectDevice = Utils.findRequiredViewAsType(source, R.id.vtl_select_device, "field 'vtlSelectDevice'", VerticalTabLayout.class);
        target.vpSelectDevice = Utils.findRequiredViewAsType(source, R.id.vp_select_device, "field 'vpSelectDevice'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SelectDeviceActivity target = this.target;
        // target doubles as the bound flag, so unbind works once and each later call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.vtlSelectDevice = null;
        target.vpSelectDevice = null;
    }
}
