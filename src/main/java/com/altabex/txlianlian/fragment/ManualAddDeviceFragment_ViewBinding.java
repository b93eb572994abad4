/*
 * Connects the fragment's four view fields to views found by ID in the given root view, and clears
 * them again on unbind. The constructor throws if any ID is missing or the view has the wrong
 * type. unbind may run only once, because a second call finds target already null and throws.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.VerticalViewPager;

/**
 * butterknife ⾃动⽣成的代码
 */
public class ManualAddDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the bindings as cleared.
     */
    public ManualAddDeviceFragment target;

    public ManualAddDeviceFragment_ViewBinding(ManualAddDeviceFragment target, View source) {
        this.target = target;

        target.device_sort_list = Utils.findRequiredViewAsType(source, R.id.device_sort_list, "field 'device_sort_list'", RecyclerView.class);
        target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", RecyclerView.class);
        target.vertical_viewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'vertical_viewpager'", VerticalViewPager.class);
        target.ll_no_device = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'll_no_device'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManualAddDeviceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that any later unbind call fails the check above.
        this.target = null;

        target.device_sort_list = null;
        target.device_list = null;
        target.vertical_viewpager = null;
        target.ll_no_device = null;
    }
}
