/*
 * Connects SelectGatewayFragment's bound view fields and click handler to the inflated layout, and
 * disconnects them. The constructor looks up each required view by id in source and assigns it to
 * the matching field. For tv_next and rl_gateway it also keeps the view and installs a debouncing
 * listener that forwards to target.onClick. unbind clears target first, so a second call throws
 * IllegalStateException before the fields are nulled and the two listeners removed.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

public class SelectGatewayFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which resets it to null.
     */
    public SelectGatewayFragment target;
    /**
     * Kept so unbind can remove the click listener from the next button.
     */
    public View view2131297491;
    /**
     * Kept so unbind can remove the click listener from the gateway row.
     */
    public View view2131297015;

    public SelectGatewayFragment_ViewBinding(final SelectGatewayFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // source.
        target.rvGatewayList = Utils.findRequiredViewAsType(source, R.id.rv_gateway_list, "field 'rvGatewayList'", RecyclerView.class);
        target.tvNoGateway = Utils.findRequiredViewAsType(source, R.id.tv_no_gateway, "field 'tvNoGateway'", TextView.class);
        // Looked up once and then cast, because the same view backs both the tvNext field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131297491 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvGatewayName = Utils.findRequiredViewAsType(source, R.id.tv_gateway_name, "field 'tvGatewayName'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_gateway, "field 'rlGateway' and method 'onClick'");
        target.rlGateway = Utils.castView(view, R.id.rl_gateway, "field 'rlGateway'", RelativeLayout.class);
        view2131297015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        SelectGatewayFragment target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGatewayList = null;
        target.tvNoGateway = null;
        target.tvNext = null;
        target.rlBottom = null;
        target.tvGatewayName = null;
        target.ivCheck = null;
        target.rlGateway = null;
        target.loadingView = null;

        // Removing the listeners drops their references to target along with the field references.
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
        view2131297015.setOnClickListener(null);
        view2131297015 = null;
    }
}
