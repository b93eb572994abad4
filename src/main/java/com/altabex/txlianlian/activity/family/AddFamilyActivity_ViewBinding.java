/*
 * Connects AddFamilyActivity's view fields to views in the inflated layout and routes taps on the
 * location row and the confirm button to the activity's onClick(View). ButterKnife.bind(activity)
 * finds this class by name and runs the constructor, which must finish before the activity reads
 * its fields. unbind reverses every assignment and may be called only once.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses null to detect a repeated call.
     */
    public AddFamilyActivity target;

    public View rlFamilyLocationClickView;

    public View tvConfirmClickView;

    @UiThread
    public AddFamilyActivity_ViewBinding(final AddFamilyActivity activity, View source) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
        activity.tvFamilyLocation = Utils.findRequiredViewAsType(source, R.id.tv_family_location, "field 'tvFamilyLocation'", TextView.class);
        activity.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        // The view is looked up as a plain View first, so the same reference can be kept for
        // unbind and given a click listener; it is then cast to RelativeLayout for the field. A
        // missing view or a view of the wrong type throws an error that quotes the description.
        View rl_family_location = Utils.findRequiredView(source, R.id.rl_family_location, "field 'rlFamilyLocation' and method 'onClick'");
        activity.rlFamilyLocation = Utils.castView(rl_family_location, R.id.rl_family_location, "field 'rlFamilyLocation'", RelativeLayout.class);
        rlFamilyLocationClickView = rl_family_location;
        // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled on
        // the main thread, so a double tap does not open two location pickers.
        rl_family_location.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        activity.tvConfirm = Utils.castView(tv_confirm, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmClickView = tv_confirm;
        tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }
    
    @Override
    public void unbind() {
        AddFamilyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that a second unbind fails at once instead of
        // nulling everything again.
        this.target = null;

        target.toolbar = null;
        target.etFamilyName = null;
        target.tvFamilyLocation = null;
        target.ivForward = null;
        target.rlFamilyLocation = null;
        target.tvConfirm = null;

        // Removing the listeners drops the reference the views hold to the activity through them.
        rlFamilyLocationClickView.setOnClickListener(null);
        rlFamilyLocationClickView = null;
        tvConfirmClickView.setOnClickListener(null);
        tvConfirmClickView = null;
    }
}
