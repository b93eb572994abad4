/*
 * Binds DistributeNetworkFragment's view fields from an inflated view and sends clicks on its
 * finish and retry buttons to the fragment's onClick; unbind undoes all of this. The constructor
 * looks up each id with the required-view helpers, which fail if a view is missing or has the
 * wrong type. unbind nulls those fields and removes both click listeners, and it can run only
 * once.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.GifView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DistributeNetworkFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public DistributeNetworkFragment target;

    public View viewFinish;
    public View viewAgain;

    public DistributeNetworkFragment_ViewBinding(final DistributeNetworkFragment target, View source) {
        this.target = target;

        View view;
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.rvDistributeNetwork = Utils.findRequiredViewAsType(source, R.id.rv_distribute_network, "field 'rvDistributeNetwork'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        // The clickable views are kept in their own fields so unbind() can detach their listeners after
        // the target's fields have been set to null.
        viewFinish = view;
        // Both buttons go to the same target.onClick, which tells them apart by view id. Being
        // debounced, the listener ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
        viewAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.gf_one = Utils.findRequiredViewAsType(source, R.id.gf_one, "field 'gf_one'", GifView.class);
    }

    @Override
    public void unbind() {
        DistributeNetworkFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.rvDistributeNetwork = null;
        target.tvFinish = null;
        target.rlBottom = null;
        target.tvTime = null;
        target.llLoading = null;
        target.tvAgain = null;
        target.gf_one = null;

        // Removes the listeners so the views no longer hold the anonymous classes that refer to
        // the fragment.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewAgain.setOnClickListener(null);
        viewAgain = null;
    }
}
