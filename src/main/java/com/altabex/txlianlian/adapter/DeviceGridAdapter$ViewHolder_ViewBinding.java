/*
 * Looks up each of the six views a grid row holder needs from its row view and stores them in the
 * holder's public fields. unbind later sets those fields back to null so the holder stops
 * referencing the views. Binding and clearing pair once: a second unbind throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceGridAdapter.ViewHolder target;

    public DeviceGridAdapter$ViewHolder_ViewBinding(DeviceGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. A row layout that lacks one of these ids, or holds a view of
        // another type there, fails at once, and the quoted field name in the message identifies
        // it.
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivDeviceDown = Utils.findRequiredViewAsType(source, R.id.iv_device_down, "field 'ivDeviceDown'", ImageView.class);
        target.cvDevice = Utils.findRequiredViewAsType(source, R.id.cv_device, "field 'cvDevice'", CardView.class);
    }

    @Override
    public void unbind() {
        DeviceGridAdapter.ViewHolder target = this.target;
        // The field is cleared before the views, so any later call fails this check instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceIcon = null;
        target.ivSwitch = null;
        target.tvAlarm = null;
        target.tvDeviceName = null;
        target.ivDeviceDown = null;
        target.cvDevice = null;
    }
}
