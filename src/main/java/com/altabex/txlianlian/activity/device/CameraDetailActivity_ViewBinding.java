/*
 * Wires a CameraDetailActivity's view fields and click handling to the views found under a given
 * root view, and later undoes that wiring. The constructor looks up each required view by id,
 * stores typed references on the target, and gives nine clickable views a
 * DebouncingOnClickListener that forwards to the target's single onClick(View), keeping each of
 * those views in a field here. unbind() may run once after construction: it clears the target's
 * fields, removes every listener the constructor installed and drops the stored views.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.kyleduo.switchbutton.SwitchButton;

public class CameraDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; set to null by unbind, which also marks this
     * binding as already cleared.
     */
    public CameraDetailActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove
     * exactly those listeners; for tv_online_feedback and btn_delete, which have no field on the
     * target, these are the only stored references.
     */
    public View view2131296999;
    public View view2131297000;
    public View view2131297001;
    public View view2131297002;
    public View view2131297072;
    public View view2131297169;
    public View view2131297171;
    public View view2131297384;
    public View view2131297432;

    public CameraDetailActivity_ViewBinding(final CameraDetailActivity target, View source) {
        this.target = target;

        // One local reused for every view that needs both a field and a listener, so each must be
        // saved into its own field before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text only labels the binding in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivForwardDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_forward_device_name, "field 'ivForwardDeviceName'", ImageView.class);
        // The label names both the field and the method because this one view serves both; the
        // lookup and the cast are separate steps so the untyped view can also get the listener.
        view = Utils.findRequiredView(source, R.id.rl_device_name, "field 'rlDeviceName' and method 'onClick'");
        target.rlDeviceName = Utils.castView(view, R.id.rl_device_name, "field 'rlDeviceName'", RelativeLayout.class);
        view2131297001 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, so the target has to tell the views apart
                // by v's id.
                target.onClick(v);
            }
        });
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.ivForwardRoom = Utils.findRequiredViewAsType(source, R.id.iv_forward_room, "field 'ivForwardRoom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
        target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
        view2131297072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_share, "field 'rlDeviceShare' and method 'onClick'");
        target.rlDeviceShare = Utils.castView(view, R.id.rl_device_share, "field 'rlDeviceShare'", RelativeLayout.class);
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'rlDeviceInfo' and method 'onClick'");
        target.rlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'rlDeviceInfo'", RelativeLayout.class);
        view2131297000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The switch's taps arrive through onClick rather than a checked-change listener, so the
        // handler must read the switch state from the view itself.
        view = Utils.findRequiredView(source, R.id.sb_encryption, "field 'sbEncryption' and method 'onClick'");
        target.sbEncryption = Utils.castView(view, R.id.sb_encryption, "field 'sbEncryption'", SwitchButton.class);
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_detection_reminder, "field 'sbDetectionReminder' and method 'onClick'");
        target.sbDetectionReminder = Utils.castView(view, R.id.sb_detection_reminder, "field 'sbDetectionReminder'", SwitchButton.class);
        view2131297169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_flip, "field 'tvFlip' and method 'onClick'");
        target.tvFlip = Utils.castView(view, R.id.tv_flip, "field 'tvFlip'", TextView.class);
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; the target gets no field, so the label names just the method.
        view = Utils.findRequiredView(source, R.id.tv_online_feedback, "method 'onClick'");
        view2131296999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        view2131297384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CameraDetailActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of calling
        // setOnClickListener on null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases the target before its fields are cleared, so this binding no longer holds the
        // activity.
        this.target = null;

        target.toolbar = null;
        target.tvDeviceName = null;
        target.ivForwardDeviceName = null;
        target.rlDeviceName = null;
        target.tvRoom = null;
        target.ivForwardRoom = null;
        target.rlRoom = null;
        target.rlDeviceShare = null;
        target.rlDeviceInfo = null;
        target.sbEncryption = null;
        target.sbDetectionReminder = null;
        target.tvFlip = null;

        // Removing each listener stops the view from keeping the anonymous listener, which
        // captures target, alive after unbinding.
        view2131297001.setOnClickListener(null);
        view2131297001 = null;
        view2131297072.setOnClickListener(null);
        view2131297072 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131297000.setOnClickListener(null);
        view2131297000 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
        view2131297169.setOnClickListener(null);
        view2131297169 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131297384.setOnClickListener(null);
        view2131297384 = null;
    }
}
