/*
 * Connects ContactSwitchActivity to its inflated layout. The constructor finds five views by id
 * and assigns them to the activity's fields. Clicks on the cancel, save and back views go to the
 * activity's onClick through debouncing listeners. Those three clickable views are also kept here
 * so unbind can detach their listeners later. unbind may run at most once; it clears the
 * activity's view fields and listeners so the views no longer point back to the activity.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ContactSwitchActivity_ViewBinding implements Unbinder {
    public ContactSwitchActivity target;

    /**
     * Kept so unbind can remove the listener set on this view; the two fields below do the same
     * for the save and back views.
     */
    public View tvCancelView;

    public View tvSaveView;

    public View imBackFinishView;

    public ContactSwitchActivity_ViewBinding(final ContactSwitchActivity target, View source) {
        this.target = target;

        View view;
        target.rySceneEditSw = Utils.findRequiredViewAsType(source, R.id.ry_scene_edit_sw, "field 'rySceneEditSw'", RecyclerView.class);
        // findRequiredView throws with this description if source lacks the id, and castView
        // throws if the view is not a TextView, so a layout mismatch fails at bind time rather
        // than later.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on cancel does not run onClick twice.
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
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
        target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
        imBackFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactSwitchActivity target = this.target;
        // A null target means unbind already ran; a second call throws here instead of calling
        // setOnClickListener on the view fields, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rySceneEditSw = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.tv_content = null;
        target.imBackFinish = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        imBackFinishView.setOnClickListener(null);
        imBackFinishView = null;
    }
}
