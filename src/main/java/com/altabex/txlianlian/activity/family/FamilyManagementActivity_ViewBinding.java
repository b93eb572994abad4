/*
 * Assigns FamilyManagementActivity's four view fields from the inflated layout and routes taps on
 * the add-family row to the activity's onClick. ButterKnife.bind(activity) constructs this class.
 * unbind reverses the assignments once and throws on a second call.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

public class FamilyManagementActivity_ViewBinding implements Unbinder {

    public FamilyManagementActivity target;

    /**
     * Held so unbind can remove the listener after target.llAddFamily has been set to null.
     */
    public View llAddFamilyClickView;

    @UiThread
    public FamilyManagementActivity_ViewBinding(final FamilyManagementActivity activity, View source) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
        activity.rvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rvFamily'", RecyclerView.class);
        // Fetched as a plain View so one reference serves both the click listener and the field,
        // then cast to LinearLayout; a missing view or a view of the wrong type throws an error
        // that quotes the description.
        View ll_add_family = Utils.findRequiredView(source, R.id.ll_add_family, "field 'llAddFamily' and method 'onClick'");
        activity.llAddFamily = Utils.castView(ll_add_family, R.id.ll_add_family, "field 'llAddFamily'", LinearLayout.class);
        llAddFamilyClickView = ll_add_family;
        ll_add_family.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick();
            }
        });
    }
    
    @Override
    public void unbind() {
        FamilyManagementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so a repeated unbind throws instead of running again.
        this.target = null;

        target.toolbar = null;
        target.loadingView = null;
        target.rvFamily = null;
        target.llAddFamily = null;

        llAddFamilyClickView.setOnClickListener(null);
        llAddFamilyClickView = null;
    }
}
