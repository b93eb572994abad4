/*
 * Connects an AddBleDeviceFinishActivity to its layout: the constructor stores the two action
 * texts, the device name text and the toolbar in the activity's fields, and sends taps on both
 * action texts to the activity's onClick. The binding keeps the target and the two clickable views
 * so unbind can clear the fields and remove both listeners. unbind may run once; a second call
 * throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddBleDeviceFinishActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets unbind reject a second call.
     */
    public AddBleDeviceFinishActivity target;

    /**
     * Saved clickable views; view151b is the again action and view1534 the finish action. unbind
     * detaches their listeners.
     */
    public View view151b;
    public View view1534;

    public AddBleDeviceFinishActivity_ViewBinding(final AddBleDeviceFinishActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method if tv_add_device_again is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_add_device_again, "field 'tvAddDeviceAgain' and method 'onClick'");
        target.tvAddDeviceAgain = Utils.castView(view, R.id.tv_add_device_again, "field 'tvAddDeviceAgain'", TextView.class);
        view151b = view;
        // The debouncing listener forwards the tapped view, and onClick switches on its id to
        // choose between finishing and returning to MainActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finnish, "field 'tvFinnish' and method 'onClick'");
        target.tvFinnish = Utils.castView(view, R.id.tv_finnish, "field 'tvFinnish'", TextView.class);
        view1534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        // The toolbar is bound without a click listener here; its navigation action is set by the
        // activity's initTopBar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be nulled first, so a repeat call fails the null
        // check.
        AddBleDeviceFinishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAddDeviceAgain = null;
        target.tvFinnish = null;
        target.tvDeviceName = null;
        target.toolbar = null;

        // Detaching the listeners drops the anonymous classes that capture the activity.
        view151b.setOnClickListener(null);
        view151b = null;
        view1534.setOnClickListener(null);
        view1534 = null;
    }
}
