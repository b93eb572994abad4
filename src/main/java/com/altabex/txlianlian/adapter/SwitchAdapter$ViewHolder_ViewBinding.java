/*
 * Connects a SwitchAdapter.ViewHolder's switch icon, name, status text and row container fields to
 * the views with matching ids, and releases them on unbind.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SwitchAdapter.ViewHolder target;

    public SwitchAdapter$ViewHolder_ViewBinding(SwitchAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail with an error naming the
        // quoted field, at the time the row is bound.
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        target.tvSwitchName = Utils.findRequiredViewAsType(source, R.id.tvSwitchName, "field 'tvSwitchName'", TextView.class);
        target.tvSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitchStatus, "field 'tvSwitchStatus'", TextView.class);
        target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rlSwitch, "field 'rlSwitch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SwitchAdapter.ViewHolder target = this.target;
        // target is cleared first, so unbind works once and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSwitch = null;
        target.tvSwitchName = null;
        target.tvSwitchStatus = null;
        target.rlSwitch = null;
    }
}
