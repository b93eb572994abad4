/*
 * Finds the password dialog's five views in an inflated layout and assigns them to its fields. It
 * also wires the eye icon to the dialog's onClick through a debouncing listener. The icon view is
 * kept in visibilityView so unbind can detach that listener and drop every reference, leaving the
 * binding unusable afterwards.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class PasswordDialog_ViewBinding implements Unbinder {

	public PasswordDialog target;

	public View visibilityView;

    public PasswordDialog_ViewBinding(PasswordDialog target,View source) {
        this.target = target;

        target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.etPassword=Utils.findRequiredViewAsType(source, R.id.et_password,"field 'etPassword'",EditText.class);
        // The icon is looked up once as a plain View and then cast, because the same view serves
        // both the ivVisibility field and the click handler.
        visibilityView=Utils.findRequiredView(source, R.id.iv_visibility,"field 'ivVisibility' and method 'onClick'");
        target.ivVisibility=Utils.castView(visibilityView, R.id.iv_visibility,"field 'ivVisibility'",ImageView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap toggles
        // visibility once rather than twice.
        visibilityView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });

        target.tvCancel=Utils.findRequiredViewAsType(source, R.id.tv_cancel,"field 'tvCancel'",TextView.class);

        target.tvConfirm=Utils.findRequiredViewAsType(source, R.id.tv_confirm,"field 'tvConfirm'",TextView.class);

    }

    @Override
    public void unbind() {
        // Calling unbind twice throws. The listener is cleared before visibilityView is nulled, so
        // the icon no longer calls back into the dialog.
        PasswordDialog target = this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target=null;

            target.tvTitle=null;
            target.etPassword=null;
            target.ivVisibility=null;
            target.tvCancel=null;
            target.tvConfirm=null;
            visibilityView.setOnClickListener(null);
            visibilityView=null;
        }
    }
}
