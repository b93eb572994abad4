/*
 * Connects InputSerialNumberActivity to its inflated layout. The toolbar is assigned into the
 * activity's field, and the help, manual input and camera buttons each get a debouncing click
 * listener that forwards to the activity's single onClick, which tells them apart by view id. The
 * activity keeps no fields for these buttons, so this object holds its own references to them.
 * unbind clears the toolbar field and all three listeners, and throws if it is called a second
 * time.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InputSerialNumberActivity_ViewBinding implements Unbinder {

    public InputSerialNumberActivity target;
    /**
     * These three fields are kept only so unbind can remove the listeners later.
     */
    public View cameraView;
    public View manualInputView;
    public View helpView;

    public InputSerialNumberActivity_ViewBinding(final InputSerialNumberActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fails with the given description if btn_camera is missing from the layout; the same
        // holds for the other two buttons.
        View view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
        this.cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_manual_input, "method 'onClick'");
        this.manualInputView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_help, "method 'onClick'");
        this.helpView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputSerialNumberActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws, so each binding is unbound
            // once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        // Each button's listener is removed so its view no longer holds a reference back to the
        // activity.
        this.cameraView.setOnClickListener(null);
        this.cameraView = null;
        this.manualInputView.setOnClickListener(null);
        this.manualInputView = null;
        this.helpView.setOnClickListener(null);
        this.helpView = null;
    }
}
