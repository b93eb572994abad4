/*
 * Looks up the update notice's three text views in an inflated layout and stores them into the
 * dialog's fields, and unbind clears them.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class UpdateSuccessDialog_ViewBinding implements Unbinder {

	public UpdateSuccessDialog target;

    /**
     * Each lookup throws right away, with the field name in the message, if the id is absent or
     * the view is not a TextView.
     */
    public UpdateSuccessDialog_ViewBinding(UpdateSuccessDialog target, View source) {

        this.target = target;

        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name,
                "field 'tvDeviceName'", TextView.class);

        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,"field 'tvContent'",TextView.class);

        target.tvConfirm = Utils.findRequiredViewAsType(source,
                R.id.tv_confirm,"field 'tvConfirm'",TextView.class);

    }

    @Override
    public void unbind() {

        UpdateSuccessDialog target = this.target;
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        } else {
        this.target = null;
        target.tvDeviceName = null;
        target.tvContent = null;
        target.tvConfirm = null;
        }

    }
}
