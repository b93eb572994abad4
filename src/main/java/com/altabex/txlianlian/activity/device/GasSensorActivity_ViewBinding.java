/*
 * Connects GasSensorActivity's view fields to the views under a given layout root and routes taps
 * on the back, more, log and acknowledge views to its onClick. Each lookup fails at once if an id
 * is missing or has the wrong view type, naming the field in the message. The four clickable views
 * are kept so unbind can detach their listeners, and unbind also nulls every bound field.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class GasSensorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public GasSensorActivity target;

    /**
     * These four are kept only so unbind can remove their click listeners.
     */
    public View ivDeviceBackView;
    public View ivDeviceMoreView;
    public View tvKnowView;
    public View tvLogView;

    public GasSensorActivity_ViewBinding(final GasSensorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field \'ivDeviceBack\' and method \'onClick\'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field \'ivDeviceBack\'", ImageView.class);
        ivDeviceBackView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession;
        // onClick adds its own fast-click check on top of this for every button but back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field \'tvDeviceName\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field \'ivDeviceMore\' and method \'onClick\'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field \'ivDeviceMore\'", ImageView.class);
        ivDeviceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field \'tvDeviceOffline\'", TextView.class);
        // The view with id iv_curtain is bound to the ivGasSensor field; the id and the field name
        // differ.
        target.ivGasSensor = Utils.findRequiredViewAsType(source, R.id.iv_curtain, "field \'ivGasSensor\'", ImageView.class);
        target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field \'tvAlarmMessage\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_log, "field \'tvLog\' and method \'onClick\'");
        target.tvLog = Utils.castView(view, R.id.tv_log, "field \'tvLog\'", TextView.class);
        tvLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know, "field \'tvKnow\' and method \'onClick\'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "field \'tvKnow\'", TextView.class);
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GasSensorActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvDeviceOffline = null;
        target.ivGasSensor = null;
        target.tvAlarmMessage = null;
        target.tvLog = null;
        target.tvKnow = null;

        ivDeviceBackView.setOnClickListener(null);
        ivDeviceBackView = null;
        ivDeviceMoreView.setOnClickListener(null);
        ivDeviceMoreView = null;
        tvLogView.setOnClickListener(null);
        tvLogView = null;
        tvKnowView.setOnClickListener(null);
        tvKnowView = null;
    }
}
