/*
 * Stores the toolbar and the fragment container from the inflated layout in an AddCameraActivity's
 * fields, and clears them on unbind, which throws if called twice.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddCameraActivity_ViewBinding implements Unbinder {
    public AddCameraActivity target;

    public AddCameraActivity_ViewBinding(AddCameraActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flDeployDevice = Utils.findRequiredViewAsType(source, R.id.fl_deploy_device, "field 'flDeployDevice'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AddCameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.flDeployDevice = null;
    }
}
