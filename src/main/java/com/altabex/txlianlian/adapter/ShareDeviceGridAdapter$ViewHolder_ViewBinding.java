/*
 * Binds a ShareDeviceGridAdapter.ViewHolder to the five views of a device grid cell, and later
 * releases them. The constructor finds each view by id in the source view and stores it on the
 * holder, where the adapter sizes the card and sets the icon, switch, name and arrow state. unbind
 * drops the holder and nulls each field, and a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ShareDeviceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ShareDeviceGridAdapter.ViewHolder target;

    public ShareDeviceGridAdapter$ViewHolder_ViewBinding(ShareDeviceGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivDeviceDown = Utils.findRequiredViewAsType(source, R.id.iv_device_down, "field 'ivDeviceDown'", ImageView.class);
        // The card must be a CardView, because the adapter sets its elevation.
        target.cvDevice = Utils.findRequiredViewAsType(source, R.id.cv_device, "field 'cvDevice'", CardView.class);
    }

    @Override
    public void unbind() {
        ShareDeviceGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceIcon = null;
        target.ivSwitch = null;
        target.tvDeviceName = null;
        target.ivDeviceDown = null;
        target.cvDevice = null;
    }
}
