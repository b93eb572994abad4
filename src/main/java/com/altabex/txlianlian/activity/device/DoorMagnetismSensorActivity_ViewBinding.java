/*
 * Connects a door-magnetism-sensor screen's views to a DoorMagnetismSensorActivity, filling its
 * view fields by id and sending clicks on the back, more, log and know views to its one onClick
 * method. The constructor keeps those four clickable views in its own fields. unbind, callable
 * once after construction, nulls the activity's nine view fields, then strips and releases the
 * four listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DoorMagnetismSensorActivity_ViewBinding implements Unbinder {
    public DoorMagnetismSensorActivity target;
    /**
     * Only views with a click listener are kept here, because unbind needs them to detach the
     * listener.
     */
    public View deviceBackView;
    public View deviceMoreView;
    public View knowView;
    public View logView;

    /**
     * source is the root searched for every id; a required id that is absent or of the wrong
     * widget type throws, so the fields after it stay unset.
     */
    public DoorMagnetismSensorActivity_ViewBinding(final DoorMagnetismSensorActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        this.deviceBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view2, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        this.deviceMoreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        // Views without a handler are looked up and cast in one call and are not kept by this
        // class, since they carry no listener to remove.
        target.ivDoorMagnetismSensor = Utils.findRequiredViewAsType(source, R.id.iv_door_magnetism_sensor, "field 'ivDoorMagnetismSensor'", ImageView.class);
        target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
        target.tvLog = Utils.castView(view3, R.id.tv_log, "field 'tvLog'", TextView.class);
        this.logView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The know view is bound last; like the others, its listener forwards to target.onClick,
        // leaving the activity to branch on the clicked view.
        View view4 = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view4, R.id.tv_know, "field 'tvKnow'", TextView.class);
        this.knowView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DoorMagnetismSensorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before anything else marks the binding as spent, so any later call
        // to unbind throws instead of repeating the work.
        this.target = null;
        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvBattery = null;
        target.tvDeviceOffline = null;
        target.ivDoorMagnetismSensor = null;
        target.tvAlarmMessage = null;
        target.tvLog = null;
        target.tvKnow = null;
        // Detaching each listener ends the hold that the anonymous listener keeps on the activity
        // through the captured target.
        this.deviceBackView.setOnClickListener(null);
        this.deviceBackView = null;
        this.deviceMoreView.setOnClickListener(null);
        this.deviceMoreView = null;
        this.logView.setOnClickListener(null);
        this.logView = null;
        this.knowView.setOnClickListener(null);
        this.knowView = null;
    }
}
