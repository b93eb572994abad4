/*
 * Butter Knife binding for FamilyListAdapter.ViewHolder. The constructor finds the family name
 * text and the management row by id, checks their types and writes them into the holder. unbind
 * nulls both fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class FamilyListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FamilyListAdapter.ViewHolder target;

    public FamilyListAdapter$ViewHolder_ViewBinding(FamilyListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvFamilyName = Utils.findRequiredViewAsType(view, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
        viewHolder.rlFamilyManagement = Utils.findRequiredViewAsType(view, R.id.rlFamilyManagement, "field 'rlFamilyManagement'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FamilyListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvFamilyName = null;
            viewHolder.rlFamilyManagement = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
