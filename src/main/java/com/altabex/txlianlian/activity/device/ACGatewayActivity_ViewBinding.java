/*
 * Connects an ACGatewayActivity to the views of its inflated layout: the constructor finds each
 * required view by id in source, stores it in the matching activity field, and gives the back and
 * more icons click listeners that forward to the activity's onClick. The binding keeps the target
 * and both clickable views so that unbind can later clear every view field and detach both
 * listeners. unbind works once; a second call throws, because target is already null by then.
 */
package com.altabex.txlianlian.activity.device;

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

public class ACGatewayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs and null afterwards, which is how unbind detects a repeat call.
     */
    public ACGatewayActivity target;

    /**
     * Kept only so unbind can remove the back icon's listener; view15b8 does the same for the more
     * icon.
     */
    public View view15b4;
    public View view15b8;

    public ACGatewayActivity_ViewBinding(final ACGatewayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the quoted field and method if the
        // layout lacks this id, so a renamed id breaks binding at once instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        view15b4 = view;
        // Both icons share one handler, so the activity's onClick must tell them apart by the id
        // of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        view15b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        target.tvAcCount = Utils.findRequiredViewAsType(source, R.id.tv_ac_count, "field 'tvAcCount'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.rvAc = Utils.findRequiredViewAsType(source, R.id.rv_ac, "field 'rvAc'", RecyclerView.class);
        target.rlAddAc = Utils.findRequiredViewAsType(source, R.id.rl_add_ac, "field 'rlAddAc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets this.target be nulled before the fields are cleared, so a
        // repeat call fails the check even if clearing is interrupted.
        ACGatewayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvDeviceOffline = null;
        target.tvAcCount = null;
        target.loadingView = null;
        target.rvAc = null;
        target.rlAddAc = null;

        // Listeners are removed after the fields are cleared; the saved views are the only
        // remaining references to the icons here.
        view15b4.setOnClickListener(null);
        view15b4 = null;
        view15b8.setOnClickListener(null);
        view15b8 = null;
    }
}
