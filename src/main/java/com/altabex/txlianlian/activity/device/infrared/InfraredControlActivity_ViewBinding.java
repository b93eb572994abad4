/*
 * Connects InfraredControlActivity to its layout. It finds five views under the given root view,
 * stores them in the activity's fields, and sends clicks on the back, name and more views to the
 * activity's onClick through debouncing listeners. unbind reverses the work once, clearing the
 * activity's fields and detaching the three listeners.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfraredControlActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that state to reject a second call.
     */
    public InfraredControlActivity target;

    /**
     * The three clickable views are also kept here, so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    public View viewDeviceBack;
    public View viewDeviceName;
    public View viewDeviceMore;

    public InfraredControlActivity_ViewBinding(final InfraredControlActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is not found or has the
        // wrong type.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        viewDeviceBack = view;
        // Repeated taps are filtered before the activity's onClick is called. The same pattern is
        // used for all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onClick'");
        target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        viewDeviceName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        viewDeviceMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    }

    @Override
    public void unbind() {
        InfraredControlActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvDeviceOffline = null;

        // The listeners hold the activity, so they are removed as well as the references.
        viewDeviceBack.setOnClickListener(null);
        viewDeviceBack = null;
        viewDeviceName.setOnClickListener(null);
        viewDeviceName = null;
        viewDeviceMore.setOnClickListener(null);
        viewDeviceMore = null;
    }
}
