/*
 * ButterKnife binding that assigns the fragment's three view fields from the inflated root and
 * clears them again on unbind. findRequiredViewAsType throws if an ID is missing or its view has
 * another type, and the quoted field names appear in that error message.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

import butterknife.internal.Utils;

public class DeviceSelectListFragment_ViewBinding implements Unbinder {
    public DeviceSelectListFragment target;

    public DeviceSelectListFragment_ViewBinding(DeviceSelectListFragment target, View source) {
        this.target = target;

        target.llNoDeviceCreate = Utils.findRequiredViewAsType(source, R.id.ll_no_device_create, "field 'llNoDeviceCreate'", LinearLayout.class);
        target.loadingViewCreate = Utils.findRequiredViewAsType(source, R.id.loading_view_create, "field 'loadingViewCreate'", LoadingView.class);
        target.rvDeviceListCreate = Utils.findRequiredViewAsType(source, R.id.rv_device_list_create, "field 'rvDeviceListCreate'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceSelectListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw IllegalStateException instead of
        // silently running twice.
        this.target = null;

        target.llNoDeviceCreate = null;
        target.loadingViewCreate = null;
        target.rvDeviceListCreate = null;
    }
}
