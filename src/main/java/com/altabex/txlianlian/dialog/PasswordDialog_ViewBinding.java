package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binder.support.ClickListener;
import binder.support.ViewFinder;

import com.altabex.txlianlian.R;

/**
 * Fills PasswordDialog's view fields and routes taps on the visibility icon to its onClick.
 */
public class PasswordDialog_ViewBinding implements Unbinder {

	public PasswordDialog target;

	/**
	 * Kept so unbind can remove the click listener set on it.
	 */
	public View visibilityView;

    public PasswordDialog_ViewBinding(PasswordDialog target,View source) {
        this.target = target;

        target.tvTitle=ViewFinder.findRequiredViewAsType(source, R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.etPassword=ViewFinder.findRequiredViewAsType(source, R.id.et_password,"field 'etPassword'",EditText.class);
        visibilityView=ViewFinder.findRequiredView(source, R.id.iv_visibility,"field 'ivVisibility' and method 'onClick'");
        target.ivVisibility=ViewFinder.castView(visibilityView, R.id.iv_visibility,"field 'ivVisibility'",ImageView.class);
        visibilityView.setOnClickListener(new ClickListener(){
            @Override
            public void doClick(View clickedView) {
                // Calls the dialog passed to the constructor, not this.target, so clearing target
                // alone would not stop these taps.
                target.onClick();
            }
        });

        target.tvCancel=ViewFinder.findRequiredViewAsType(source, R.id.tv_cancel,"field 'tvCancel'",TextView.class);

        target.tvConfirm=ViewFinder.findRequiredViewAsType(source, R.id.tv_confirm,"field 'tvConfirm'",TextView.class);

    }

    @Override
    public void unbind() {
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
            // Detaching here is what stops taps reaching the dialog after unbind.
            visibilityView.setOnClickListener(null);
            visibilityView=null;
        }
    }
}
