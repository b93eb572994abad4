/*
 * Finds the time and message views of a log row holder by id and stores them in its fields. unbind
 * clears both fields, and a second unbind throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceLogAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceLogAdapter.ViewHolder target;

    public DeviceLogAdapter$ViewHolder_ViewBinding(DeviceLogAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a row missing either id fails immediately.
        target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'tvLogTime'", TextView.class);
        target.tvLogMessage = Utils.findRequiredViewAsType(source, R.id.tv_log_message, "field 'tvLogMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceLogAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogTime = null;
        target.tvLogMessage = null;
    }
}
