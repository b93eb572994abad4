/*
 * Looks up the three labels of an option dialog in an inflated view, stores them into that
 * dialog's fields, and clears them again on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class OptionDialog_ViewBinding implements Unbinder {

	public OptionDialog target;

    /**
     * Each lookup throws at once, naming the field, if the id is missing or the view has another
     * type, so a layout change surfaces at bind time.
     */
    public OptionDialog_ViewBinding(OptionDialog target,View source) {
        this.target = target;

        target.tvOptionOne=Utils.findRequiredViewAsType(source, R.id.tv_option_one,"field 'tvOptionOne'",TextView.class);

        target.tvOptionTwo=Utils.findRequiredViewAsType(source, R.id.tv_option_two,"field 'tvOptionTwo'",TextView.class);


        target.tvCancel=Utils.findRequiredViewAsType(source, R.id.tv_cancel,"field 'tvCancel'",TextView.class);

    }

    @Override
    public void unbind() {
        OptionDialog target = this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target=null;

            target.tvOptionOne=null;

            target.tvOptionTwo=null;

            target.tvCancel=null;

        }
    }
}
