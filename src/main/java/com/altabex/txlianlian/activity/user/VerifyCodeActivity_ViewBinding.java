/*
 * Wires VerifyCodeActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in source, casts it to its field type and stores it on the activity. It also
 * routes clicks on the cancel icon and the resend text to activity.onClick. unbind reverses all of
 * this, clearing the fields and detaching the listeners, and can succeed only once.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.VerifyCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    public VerifyCodeActivity target;

    /**
     * Kept so that unbind can detach the click listener from the cancel view.
     */
    public View viewCancel;
    /**
     * Kept for the same reason for the resend view.
     */
    public View viewResend;

    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity activity, View source) {
        this.target = activity;

        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if source has no view with this id. The error message names both
        // the field and the onClick method.
        View view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
        activity.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        this.viewCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.vcvCode = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcvCode'", VerifyCodeView.class);
        activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
        activity.tvResend = Utils.castView(view2, R.id.tv_resend, "field 'tvResend'", TextView.class);
        this.viewResend = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeActivity activity = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.tvTitle = null;
        activity.ivCancel = null;
        activity.vcvCode = null;
        activity.tvAddress = null;
        activity.tvResend = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewResend.setOnClickListener(null);
        this.viewResend = null;
    }
}
