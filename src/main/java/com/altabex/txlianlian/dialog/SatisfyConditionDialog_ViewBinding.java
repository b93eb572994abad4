/*
 * Fills a condition dialog's title and three button fields from an inflated view, and nulls them
 * again on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SatisfyConditionDialog_ViewBinding implements Unbinder {

	public SatisfyConditionDialog target;

    /**
     * The lookups do not depend on each other. Each one throws at once if its id is absent or
     * holds a view of another type, and the message names the field.
     */
    public SatisfyConditionDialog_ViewBinding(SatisfyConditionDialog target,View source) {

        this.target=target;

        target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.btnCancel=Utils.findRequiredViewAsType(source, R.id.btn_cancel,"field 'btnCancel'",Button.class);
        target.btnSatisfyAll=Utils.findRequiredViewAsType(source, R.id.btn_satisfy_all,"field 'btnSatisfyAll'",Button.class);
        target.btnSatisfyOr=Utils.findRequiredViewAsType(source, R.id.btn_satisfy_or,"field 'btnSatisfyOr'",Button.class);

    }

    @Override
    public void unbind() {

        SatisfyConditionDialog target=this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target=null;
            target.tvTitle=null;
            target.btnCancel=null;
            target.btnSatisfyAll=null;
            target.btnSatisfyOr=null;
        }
    }
}
