/*
 * Connects InputCameraInfoActivity's annotated fields to the views of its inflated layout and
 * routes taps on tv_next to the activity's onClick, following Butterknife's generated binding
 * pattern. The constructor looks up each id in the source view and assigns the result into the
 * activity, failing with the given description if a view is missing or has the wrong type. unbind
 * reverses this by clearing the activity's fields and the click listener, and it may be called
 * only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InputCameraInfoActivity_ViewBinding implements Unbinder {
    public InputCameraInfoActivity target;
    /**
     * Holds the tv_next view separately so unbind can still detach its listener after the
     * activity's tvNext field has been nulled.
     */
    public View nextView;

    public InputCameraInfoActivity_ViewBinding(final InputCameraInfoActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'etSerialNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.nextView = view;
        // Butterknife's DebouncingOnClickListener filters out rapid repeat taps before forwarding
        // the tapped view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InputCameraInfoActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws, so unbind must be called once
            // per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.etSerialNumber = null;
        target.etVerificationCode = null;
        target.tvNext = null;
        target.rlBottom = null;
        target.rlFragment = null;
        // Removing the listener drops the view's reference back to the activity through the
        // anonymous listener.
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
