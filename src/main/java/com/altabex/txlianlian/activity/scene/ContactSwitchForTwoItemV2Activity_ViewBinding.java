/*
 * Binds ContactSwitchForTwoItemV2Activity to its layout. Nine views are found by id and stored in
 * the activity's fields, and eight of them get a debouncing click listener that calls the
 * activity's onClick. Those eight clickable views are also kept here so unbind can detach their
 * listeners. The constructor needs the inflated layout as source. unbind may run at most once, and
 * after it the activity's view fields are null.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ContactSwitchForTwoItemV2Activity_ViewBinding implements Unbinder {
    public ContactSwitchForTwoItemV2Activity target;

    /**
     * Kept so unbind can remove this view's listener; each of the seven fields below does the same
     * for one other clickable view.
     */
    public View tvSwitchContentView;

    public View tvSwitchView;

    public View tvCancelView;

    public View tvSaveView;

    public View imBackFinishView;

    public View llBottomView;

    public View rlBottomView;

    public View llTextView;

    public ContactSwitchForTwoItemV2Activity_ViewBinding(final ContactSwitchForTwoItemV2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing, and castView throws
        // if the view has a different type, so a layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_switch_content, "field 'tvSwitchContent' and method 'onClick'");
        target.tvSwitchContent = Utils.castView(view, R.id.tv_switch_content, "field 'tvSwitchContent'", TextView.class);
        tvSwitchContentView = view;
        // The listener passes the clicked view itself, so onClick tells its sources apart by
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_switch also gets a listener, so a click on it reaches onClick and builds the
        // activity's dialog there.
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        tvSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
        target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
        imBackFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_bottom and rl_bottom are clickable containers; their clicks reach onClick like any
        // other view's.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
        target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        rlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text, "field 'llText' and method 'onClick'");
        // The activity declares llText as a RelativeLayout, so the cast checks for RelativeLayout.
        target.llText = Utils.castView(view, R.id.ll_text, "field 'llText'", RelativeLayout.class);
        llTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvContent only shows text, so it gets no listener and is not kept here for unbind.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }


    @Override
    public void unbind() {
        ContactSwitchForTwoItemV2Activity target = this.target;
        // Guards against a second unbind: by then the stored view fields are already null, so
        // continuing would fail.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields drops its references to the bound views.
        target.tvSwitchContent = null;
        target.tvSwitch = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.imBackFinish = null;
        target.llBottom = null;
        target.rlBottom = null;
        target.llText = null;
        target.tvContent = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        tvSwitchContentView.setOnClickListener(null);
        tvSwitchContentView = null;
        tvSwitchView.setOnClickListener(null);
        tvSwitchView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        imBackFinishView.setOnClickListener(null);
        imBackFinishView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        rlBottomView.setOnClickListener(null);
        rlBottomView = null;
        llTextView.setOnClickListener(null);
        llTextView = null;
    }
}
