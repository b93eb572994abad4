/*
 * Binds TransferFamilyOwnershipActivity's toolbar, loading view, member list and transfer button
 * from a source view, and routes transfer-button clicks to its onClick. unbind nulls those fields
 * and detaches the button listener through the kept transferFamilyView reference. A second call to
 * unbind throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferFamilyOwnershipActivity_ViewBinding implements Unbinder {
    public TransferFamilyOwnershipActivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields have been
     * cleared.
     */
    public View transferFamilyView;

    @UiThread
    public TransferFamilyOwnershipActivity_ViewBinding(final TransferFamilyOwnershipActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.rvFamilyMember = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rvFamilyMember'", RecyclerView.class);
        // Each findRequired lookup throws if the id is missing from the layout. The message
        // includes this description, which names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_transfer_family, "field 'tvTransferFamily' and method 'onClick'");
        target.tvTransferFamily = Utils.castView(view, R.id.tv_transfer_family, "field 'tvTransferFamily'", TextView.class);
        transferFamilyView = view;
        // Debouncing ignores a click that follows another too closely, so quick repeated taps do
        // not start several transfer requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferFamilyOwnershipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second call to unbind hits the guard above.
        this.target = null;

        target.toolbar = null;
        target.loadingView = null;
        target.rvFamilyMember = null;
        target.tvTransferFamily = null;

        transferFamilyView.setOnClickListener(null);
        transferFamilyView = null;
    }
}
