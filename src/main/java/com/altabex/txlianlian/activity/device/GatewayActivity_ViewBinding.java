/*
 * Connects `GatewayActivity`'s annotated view fields and click handler to the views in a given
 * source view. The constructor looks up each required id, casts it and stores it on the target.
 * Three clickable views are kept so `unbind` can later detach their listeners and clear every
 * target field.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class GatewayActivity_ViewBinding implements Unbinder {
    private GatewayActivity target;

    /**
     * Kept only so that `unbind` can remove the click listeners from these views.
     */
    private View ivDeviceBackView, ivDeviceMoreView, tvAddSubDeviceView;

    public GatewayActivity_ViewBinding(GatewayActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails when the id is absent from `source`; the description text names
        // the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        ivDeviceBackView = view;
        // The debouncing listener drops rapid repeated clicks, then forwards the click to the
        // activity's `onClick`, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Name, list and offline label get no listener; they are only looked up and cast to their
        // field types.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        ivDeviceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_sub_device, "field 'tvAddSubDevice' and method 'onClick'");
        target.tvAddSubDevice = Utils.castView(view, R.id.tv_add_sub_device, "field 'tvAddSubDevice'", TextView.class);
        tvAddSubDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.rvSubDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_sub_device_list, "field 'rvSubDeviceList'", RecyclerView.class);
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call to `unbind` fails here because the target was set to null on the first
        // call.
        GatewayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are nulled so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvAddSubDevice = null;
        target.rvSubDeviceList = null;
        target.tvDeviceOffline = null;

        // Removing the listeners stops the retained views from calling back into the released
        // activity.
        ivDeviceBackView.setOnClickListener(null);
        ivDeviceBackView = null;
        ivDeviceMoreView.setOnClickListener(null);
        ivDeviceMoreView = null;
        tvAddSubDeviceView.setOnClickListener(null);
        tvAddSubDeviceView = null;
    }

}
