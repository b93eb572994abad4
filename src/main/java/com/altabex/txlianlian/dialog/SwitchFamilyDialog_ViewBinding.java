/*
 * Fills the family dialog's list and management label fields from an inflated layout, and nulls
 * both again on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SwitchFamilyDialog_ViewBinding implements Unbinder {

	public SwitchFamilyDialog target;

    /**
     * Each lookup throws at once, naming the field, if the id is missing or the view has a
     * different class.
     */
    public SwitchFamilyDialog_ViewBinding(SwitchFamilyDialog target,View source) {
        this.target = target;

        target.rvSwitchFamily=Utils.findRequiredViewAsType(source, R.id.rv_switch_family,"field 'rvSwitchFamily'",RecyclerView.class);
        target.tvFamilyManagement=Utils.findRequiredViewAsType(source, R.id.tv_family_management,"field 'tvFamilyManagement'",TextView.class);
    }

    @Override
    public void unbind() {
        SwitchFamilyDialog target = this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.rvSwitchFamily = null;
            target.tvFamilyManagement = null;
        }
    }
}
