/*
 * Sets FamilyMessageFragment's three view fields from the inflated layout and clears them again in
 * unbind. The required-view helpers fail if an id is missing or has the wrong type. No click
 * listeners are attached here, so unbind only nulls the fields. A second unbind throws, because
 * target is already null.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class FamilyMessageFragment_ViewBinding implements Unbinder {
    public FamilyMessageFragment target;

    public FamilyMessageFragment_ViewBinding(FamilyMessageFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvFamilyMessage = Utils.findRequiredViewAsType(source, R.id.rv_family_message, "field 'rvFamilyMessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FamilyMessageFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.refreshLayout = null;
        target.rvFamilyMessage = null;
    }
}
