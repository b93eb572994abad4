/*
 * Connects InviteMemberActivity's view fields to views found in the given source view, and routes
 * refuse and accept taps to its onClick. The constructor looks up each required view by id, casts
 * it to the field's type, and keeps the two clickable views so unbind can detach their listeners
 * later. unbind clears everything and may run only once.
 */
package com.altabex.txlianlian.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteMemberActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    public InviteMemberActivity target;

    /**
     * Kept apart from the target's fields, because unbind nulls those fields before it removes the
     * listeners.
     */
    public View tvRefuseView;
    public View tvAcceptView;

    public InviteMemberActivity_ViewBinding(final InviteMemberActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
        // A missing id makes ButterKnife throw, with a message naming both the field and the
        // onClick method that depend on this view.
        view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onClick'");
        target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
        tvRefuseView = view;
        // The debouncing listener forwards taps through doClick and drops a repeat tap that
        // arrives before it re-enables itself. Both buttons call the same target.onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'onClick'");
        target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
        tvAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InviteMemberActivity target = this.target;
        // Because this.target is cleared first, a second call to unbind throws instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv = null;
        target.tvMsgContent = null;
        target.tvRefuse = null;
        target.tvAccept = null;
        target.llBottom = null;

        // The stored views are used here because target.tvRefuse and target.tvAccept have already
        // been set to null above.
        tvRefuseView.setOnClickListener(null);
        tvRefuseView = null;
        tvAcceptView.setOnClickListener(null);
        tvAcceptView = null;
    }
}
