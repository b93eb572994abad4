/*
 * Binds the device dialog's single list view from an inflated layout and clears it again on
 * unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SwitchDevDialog_ViewBinding implements Unbinder {

	public SwitchDevDialog target;

    /**
     * Throws straight away, naming rvSwitchFamily, if the layout lacks that id or the view is not
     * a RecyclerView.
     */
    public SwitchDevDialog_ViewBinding(SwitchDevDialog target,View source) {
        this.target = target;

        target.rvSwitchFamily=Utils.findRequiredViewAsType(source, R.id.rv_switch_family,"field 'rvSwitchFamily'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwitchDevDialog target = this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.rvSwitchFamily = null;
        }
    }
}
