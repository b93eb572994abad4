/*
 * Wires a door-lock screen's views into the fields of a DoorLockActivity and sends clicks on four
 * of them to the activity's single onClick method, then undoes that wiring on request. The
 * constructor looks up each view by id under the given source view and assigns it to the matching
 * activity field. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind must come after the constructor and may run only once: it clears the
 * activity's fields, detaches every listener and drops the held views.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DoorLockActivity_ViewBinding implements Unbinder {
    public DoorLockActivity target;
    /**
     * These four View fields hold only the views that got a click listener, so unbind can still
     * reach them after the activity's fields are nulled.
     */
    public View deviceBackView;
    public View deviceMoreView;
    public View logView;
    public View openByPwdView;

    public DoorLockActivity_ViewBinding(final DoorLockActivity target, View source) {
        this.target = target;
        // The description string names both the field and the handler, so a failed lookup for a
        // missing id reports which binding needed it.
        View view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        this.deviceBackView = view;
        // Every listener forwards to the same target.onClick, so the activity has to tell the
        // back, more, password and log views apart by the clicked view; the debouncing base class
        // drops rapid repeat clicks.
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
        target.ivDoorLock = Utils.findRequiredViewAsType(source, R.id.iv_door_lock, "field 'ivDoorLock'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_open_by_pwd, "field 'tvOpenByPwd' and method 'onClick'");
        target.tvOpenByPwd = Utils.castView(view3, R.id.tv_open_by_pwd, "field 'tvOpenByPwd'", TextView.class);
        this.openByPwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
        target.tvLog = Utils.castView(view4, R.id.tv_log, "field 'tvLog'", TextView.class);
        this.logView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DoorLockActivity target = this.target;
        // A second call finds target already null and throws rather than touching views it no
        // longer tracks.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvBattery = null;
        target.tvDeviceOffline = null;
        target.ivDoorLock = null;
        target.tvOpenByPwd = null;
        target.tvSuccess = null;
        target.tvLog = null;
        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        this.deviceBackView.setOnClickListener(null);
        this.deviceBackView = null;
        this.deviceMoreView.setOnClickListener(null);
        this.deviceMoreView = null;
        this.openByPwdView.setOnClickListener(null);
        this.openByPwdView = null;
        this.logView.setOnClickListener(null);
        this.logView = null;
    }
}
