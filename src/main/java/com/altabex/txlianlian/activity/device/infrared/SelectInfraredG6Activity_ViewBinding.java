/*
 * Connects SelectInfraredG6Activity to its layout. All five views it fills are also click targets,
 * so each is looked up once, cast into the activity's field, remembered by the binding, and given
 * a debounced listener that calls the activity's onClick. unbind nulls the activity's fields, then
 * removes and forgets the listeners. It is valid once per binding.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SelectInfraredG6Activity_ViewBinding implements Unbinder {
    public SelectInfraredG6Activity target;

    /**
     * One reference per clickable view, kept because unbind still needs the views after the
     * activity's fields are cleared.
     */
    public View viewImBackFinish;
    public View viewItemTv;
    public View viewItemAirCondition;
    public View viewItemTvBoxForTv;
    public View viewItemTvBoxForInternet;

    public SelectInfraredG6Activity_ViewBinding(final SelectInfraredG6Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent. castView throws likewise when the view is not the requested ImageView or
        // TextView.
        view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
        target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
        viewImBackFinish = view;
        // The debouncer lets one click through and drops any further click until its re-enable has
        // run on the main thread. A fast second tap on a category therefore does not open a second
        // brand list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_tv, "field 'itemTv' and method 'onClick'");
        target.itemTv = Utils.castView(view, R.id.item_tv, "field 'itemTv'", TextView.class);
        viewItemTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_air_condition, "field 'itemAirCondition' and method 'onClick'");
        target.itemAirCondition = Utils.castView(view, R.id.item_air_condition, "field 'itemAirCondition'", TextView.class);
        viewItemAirCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_tv_box_for_tv, "field 'itemTvBoxForTv' and method 'onClick'");
        target.itemTvBoxForTv = Utils.castView(view, R.id.item_tv_box_for_tv, "field 'itemTvBoxForTv'", TextView.class);
        viewItemTvBoxForTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_tv_box_for_internet, "field 'itemTvBoxForInternet' and method 'onClick'");
        target.itemTvBoxForInternet = Utils.castView(view, R.id.item_tv_box_for_internet, "field 'itemTvBoxForInternet'", TextView.class);
        viewItemTvBoxForInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first makes a second unbind throw instead of running
        // against a released activity.
        SelectInfraredG6Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imBackFinish = null;
        target.itemTv = null;
        target.itemAirCondition = null;
        target.itemTvBoxForTv = null;
        target.itemTvBoxForInternet = null;

        // Detaching the listeners removes the references from these views to the activity, since
        // each listener captured target. This relies on the constructor having set all five
        // binding fields.
        viewImBackFinish.setOnClickListener(null);
        viewImBackFinish = null;
        viewItemTv.setOnClickListener(null);
        viewItemTv = null;
        viewItemAirCondition.setOnClickListener(null);
        viewItemAirCondition = null;
        viewItemTvBoxForTv.setOnClickListener(null);
        viewItemTvBoxForTv = null;
        viewItemTvBoxForInternet.setOnClickListener(null);
        viewItemTvBoxForInternet = null;
    }
}
