/*
 * Binds the device detail screen. It finds the name, room, share, info, feedback, delete, reverse,
 * switch and transition time controls in a root view, stores them in the public fields of a
 * DeviceDetailActivity, and forwards taps on nine of them to its onClick(View). The two
 * SwitchButton toggles get click listeners, not change listeners, so their taps arrive at the same
 * onClick as the rows. Each clickable view is also kept here so unbind() can detach the listeners
 * after nulling the activity's fields; a second unbind() throws.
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

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    public DeviceDetailActivity target;

    /**
     * Field order here differs from binding order. unbind() releases the views in binding order,
     * so the two lists need not line up.
     */
    public View rlDeviceNameView;
    public View rlTransitionTimeView;
    public View sbReverseView;
    public View rlDeviceFeedbackView;
    public View rlDeviceShareView;
    public View tvDeleteDeviceView;
    public View sbSwitchView;
    public View rlRoomView;
    public View rlDeviceInfoView;

    /**
     * Every view is looked up from source independently. A missing id or an unexpected widget
     * class throws IllegalStateException, naming the field, before the activity sees any of its
     * fields.
     */
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivForwardDeviceName = Utils.findRequiredViewAsType(source, R.id.iv_forward_device_name, "field 'ivForwardDeviceName'", ImageView.class);
        // The rows are the click targets; the labels and forward arrows inside them get fields but
        // no listeners.
        view = Utils.findRequiredView(source, R.id.rl_device_name, "field 'rlDeviceName' and method 'onClick'");
        target.rlDeviceName = Utils.castView(view, R.id.rl_device_name, "field 'rlDeviceName'", RelativeLayout.class);
        rlDeviceNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.ivForwardRoom = Utils.findRequiredViewAsType(source, R.id.iv_forward_room, "field 'ivForwardRoom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
        target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
        rlRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The share, info and feedback rows have no label field bound before them; only the row
        // itself is looked up.
        view = Utils.findRequiredView(source, R.id.rl_device_share, "field 'rlDeviceShare' and method 'onClick'");
        target.rlDeviceShare = Utils.castView(view, R.id.rl_device_share, "field 'rlDeviceShare'", RelativeLayout.class);
        rlDeviceShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'rlDeviceInfo' and method 'onClick'");
        target.rlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'rlDeviceInfo'", RelativeLayout.class);
        rlDeviceInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_feedback, "field 'rlDeviceFeedback' and method 'onClick'");
        target.rlDeviceFeedback = Utils.castView(view, R.id.rl_device_feedback, "field 'rlDeviceFeedback'", RelativeLayout.class);
        rlDeviceFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delete button is a TextView and is handled by the same onClick(View), so the handler
        // must check for tv_delete_device.
        view = Utils.findRequiredView(source, R.id.tv_delete_device, "field 'tvDeleteDevice' and method 'onClick'");
        target.tvDeleteDevice = Utils.castView(view, R.id.tv_delete_device, "field 'tvDeleteDevice'", TextView.class);
        tvDeleteDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views sit with the info row but are looked up after it; since each lookup
        // searches source afresh, their place in the sequence does not matter.
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.ivForwardDeviceInfo = Utils.findRequiredViewAsType(source, R.id.iv_forward_device_info, "field 'ivForwardDeviceInfo'", ImageView.class);
        // The reverse toggle is cast to SwitchButton, so a different widget under sb_reverse fails
        // with an exception naming sbReverse. A tap that the debouncing listener drops never
        // reaches the handler.
        view = Utils.findRequiredView(source, R.id.sb_reverse, "field 'sbReverse' and method 'onClick'");
        target.sbReverse = Utils.castView(view, R.id.sb_reverse, "field 'sbReverse'", SwitchButton.class);
        sbReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlReverse gets no listener here; only a tap on the toggle itself is forwarded.
        target.rlReverse = Utils.findRequiredViewAsType(source, R.id.rl_reverse, "field 'rlReverse'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.sb_switch, "field 'sbSwitch' and method 'onClick'");
        target.sbSwitch = Utils.castView(view, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
        sbSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity field is named rl_transition_time, while the kept view is
        // rlTransitionTimeView; renaming either one must be mirrored in unbind().
        view = Utils.findRequiredView(source, R.id.rl_transition_time, "field 'rl_transition_time' and method 'onClick'");
        target.rl_transition_time = Utils.castView(view, R.id.rl_transition_time, "field 'rl_transition_time'", RelativeLayout.class);
        rlTransitionTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_slow and tvTransitionTime are plain fields bound last, with no listeners.
        target.rl_slow = Utils.findRequiredViewAsType(source, R.id.rl_slow, "field 'rl_slow'", RelativeLayout.class);
        target.tvTransitionTime = Utils.findRequiredViewAsType(source, R.id.tv_transition_time, "field 'tvTransitionTime'", TextView.class);
    }

    /**
     * Reading target into a local before clearing it lets the method null the fields while
     * this.target already marks the binding as spent.
     */
    @Override
    public void unbind() {
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.rlDeviceFeedback = null;
        target.tvDeleteDevice = null;
        target.tvNewVersion = null;
        target.ivForwardDeviceInfo = null;
        target.sbReverse = null;
        target.rlReverse = null;
        target.sbSwitch = null;
        target.rl_transition_time = null;
        target.rl_slow = null;
        target.tvTransitionTime = null;

        // Listeners are removed in binding order; each removal drops the hold that the anonymous
        // listener has on the final target.
        rlDeviceNameView.setOnClickListener(null);
        rlDeviceNameView = null;
        rlRoomView.setOnClickListener(null);
        rlRoomView = null;
        rlDeviceShareView.setOnClickListener(null);
        rlDeviceShareView = null;
        rlDeviceInfoView.setOnClickListener(null);
        rlDeviceInfoView = null;
        rlDeviceFeedbackView.setOnClickListener(null);
        rlDeviceFeedbackView = null;
        tvDeleteDeviceView.setOnClickListener(null);
        tvDeleteDeviceView = null;
        sbReverseView.setOnClickListener(null);
        sbReverseView = null;
        sbSwitchView.setOnClickListener(null);
        sbSwitchView = null;
        rlTransitionTimeView.setOnClickListener(null);
        rlTransitionTimeView = null;
    }
}
