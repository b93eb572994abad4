/*
 * Connects a SwitchDevAdapter.ViewHolder's name text, check image and row container to the views
 * with matching ids, and releases them on unbind.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SwitchDevAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SwitchDevAdapter.ViewHolder target;

    public SwitchDevAdapter$ViewHolder_ViewBinding(SwitchDevAdapter.ViewHolder target, View source) {
        this.target = target;

        // An id missing from the row, or bound to a view of another type, makes the lookup fail
        // with an error naming the quoted field.
        target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        target.rlSwitchFamily = Utils.findRequiredViewAsType(source, R.id.rlSwitchFamily, "field 'rlSwitchFamily'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SwitchDevAdapter.ViewHolder target = this.target;
        // Clearing target first limits unbind to one call; another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFamilyName = null;
        target.ivCheck = null;
        target.rlSwitchFamily = null;
    }
}
