/*
 * Connects a SubDeviceAdapter.ViewHolder's four fields, icon, name, status text and row container,
 * to the views with matching ids in the row, and releases them on unbind.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SubDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SubDeviceAdapter.ViewHolder target;

    public SubDeviceAdapter$ViewHolder_ViewBinding(SubDeviceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // row or holds a view of another type.
        target.ivSubDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivSubDeviceIcon, "field 'ivSubDeviceIcon'", ImageView.class);
        target.tvSubDeviceName = Utils.findRequiredViewAsType(source, R.id.tvSubDeviceName, "field 'tvSubDeviceName'", TextView.class);
        target.tvSubDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tvSubDeviceStatus, "field 'tvSubDeviceStatus'", TextView.class);
        target.rlSubDevice = Utils.findRequiredViewAsType(source, R.id.rlSubDevice, "field 'rlSubDevice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SubDeviceAdapter.ViewHolder target = this.target;
        // Clearing target first lets unbind run only once; a later call throws instead of touching
        // a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSubDeviceIcon = null;
        target.tvSubDeviceName = null;
        target.tvSubDeviceStatus = null;
        target.rlSubDevice = null;
    }
}
