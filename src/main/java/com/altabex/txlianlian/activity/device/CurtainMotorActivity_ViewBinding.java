/*
 * Binds a curtain-motor control screen to its activity. It looks up the required views by id from
 * a layout root and assigns them to the activity's fields. Every tappable view gets a debouncing
 * listener that forwards to the activity's one onClick method. The layout holds a shared
 * open/stop/close row, a position seek bar, and two further panels (rlOne and rlTwo), each with
 * its own open, close, stop and edit buttons and name text. The binding keeps a reference to each
 * tapped view. A single later call to unbind() clears the activity's fields and detaches every
 * listener; any further call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class CurtainMotorActivity_ViewBinding implements Unbinder {
    public CurtainMotorActivity target;
    /**
     * One reference per view that got a click listener, kept so unbind can detach it. Views bound
     * only as fields, such as the seek bar, layouts and text views, have no entry here.
     */
    public View viewDeviceBack;
    public View viewDeviceMore;
    public View viewCurtainOpen;
    public View viewCurtainStop;
    public View viewCurtainClose;
    public View viewCurtainOpenOne;
    public View viewCurtainCloseOne;
    public View viewCurtainOpenTwo;
    public View viewCurtainCloseTwo;
    public View viewOneCurtainStop;
    public View viewTwoCurtainStop;
    public View viewEditOne;
    public View viewEditTwo;

    /**
     * The target is captured as final so each anonymous listener can call back into it. Lookups
     * run in layout order, and each throws if its id is missing or has an unexpected class. A
     * failure partway leaves the earlier fields and listeners in place, with no binding object
     * through which to unbind them.
     */
    public CurtainMotorActivity_ViewBinding(final CurtainMotorActivity target, View source) {
        this.target = target;
        // Tappable views are looked up as plain View first so the same object serves the typed
        // field, the listener and the stored reference.
        View view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        this.viewDeviceBack = view;
        // All thirteen listeners here call the same target.onClick(v). The activity must branch on
        // v's id to tell, for example, the shared stop button from panel one's or panel two's stop
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view2, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        this.viewDeviceMore = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        // The seek bar gets no listener from this binding; any change handling on it must be set
        // up by the activity itself.
        target.sbCurtain = Utils.findRequiredViewAsType(source, R.id.sb_curtain, "field 'sbCurtain'", SeekBar.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_curtain_open, "field 'ivCurtainOpen' and method 'onClick'");
        target.ivCurtainOpen = Utils.castView(view3, R.id.iv_curtain_open, "field 'ivCurtainOpen'", ImageView.class);
        this.viewCurtainOpen = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_curtain_stop, "field 'ivCurtainStop' and method 'onClick'");
        target.ivCurtainStop = Utils.castView(view4, R.id.iv_curtain_stop, "field 'ivCurtainStop'", ImageView.class);
        this.viewCurtainStop = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_curtain_close, "field 'ivCurtainClose' and method 'onClick'");
        target.ivCurtainClose = Utils.castView(view5, R.id.iv_curtain_close, "field 'ivCurtainClose'", ImageView.class);
        this.viewCurtainClose = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The panel containers are bound only as fields with no click handling, so tapping a panel
        // outside its buttons does nothing through this binding.
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
        // Panel one's open and close buttons are bound next. Its stop button (iv_one_curtain_stop)
        // is bound further down, after panel two's open and close buttons, so this order does not
        // group buttons by panel.
        View view6 = Utils.findRequiredView(source, R.id.iv_curtain_open_one, "field 'ivCurtainOpenOne' and method 'onClick'");
        target.ivCurtainOpenOne = Utils.castView(view6, R.id.iv_curtain_open_one, "field 'ivCurtainOpenOne'", ImageView.class);
        this.viewCurtainOpenOne = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_curtain_close_one, "field 'ivCurtainCloseOne' and method 'onClick'");
        target.ivCurtainCloseOne = Utils.castView(view7, R.id.iv_curtain_close_one, "field 'ivCurtainCloseOne'", ImageView.class);
        this.viewCurtainCloseOne = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_curtain_open_two, "field 'ivCurtainOpenTwo' and method 'onClick'");
        target.ivCurtainOpenTwo = Utils.castView(view8, R.id.iv_curtain_open_two, "field 'ivCurtainOpenTwo'", ImageView.class);
        this.viewCurtainOpenTwo = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_curtain_close_two, "field 'ivCurtainCloseTwo' and method 'onClick'");
        target.ivCurtainCloseTwo = Utils.castView(view9, R.id.iv_curtain_close_two, "field 'ivCurtainCloseTwo'", ImageView.class);
        this.viewCurtainCloseTwo = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The per-panel stop buttons each get their own reference and listener. This keeps them
        // distinct from iv_curtain_stop above when onClick inspects the id.
        View view10 = Utils.findRequiredView(source, R.id.iv_one_curtain_stop, "field 'ivOneCurtainStop' and method 'onClick'");
        target.ivOneCurtainStop = Utils.castView(view10, R.id.iv_one_curtain_stop, "field 'ivOneCurtainStop'", ImageView.class);
        this.viewOneCurtainStop = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.iv_two_curtain_stop, "field 'ivTwoCurtainStop' and method 'onClick'");
        target.ivTwoCurtainStop = Utils.castView(view11, R.id.iv_two_curtain_stop, "field 'ivTwoCurtainStop'", ImageView.class);
        this.viewTwoCurtainStop = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
        // The two name labels sit beside the edit buttons bound below, and the activity receives
        // both as fields.
        target.tvDeviceNameOne = Utils.findRequiredViewAsType(source, R.id.tv_device_name_one, "field 'tvDeviceNameOne'", TextView.class);
        target.tvDeviceNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_device_name_two, "field 'tvDeviceNameTwo'", TextView.class);
        // The edit buttons are the last tappable views. Their listeners likewise go through
        // target.onClick, not a separate edit handler.
        View view12 = Utils.findRequiredView(source, R.id.iv_edit_one, "field 'ivEditOne' and method 'onClick'");
        target.ivEditOne = Utils.castView(view12, R.id.iv_edit_one, "field 'ivEditOne'", ImageView.class);
        this.viewEditOne = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.iv_edit_two, "field 'ivEditTwo' and method 'onClick'");
        target.ivEditTwo = Utils.castView(view13, R.id.iv_edit_two, "field 'ivEditTwo'", ImageView.class);
        this.viewEditTwo = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then clearing the target first makes a repeated unbind fall through to the
        // IllegalStateException. This also stops the cleared target from being reached through
        // this binding.
        CurtainMotorActivity target = this.target;
        if (target != null) {
            this.target = null;
            // All twenty activity fields set in the constructor are nulled here, including the
            // layouts, labels and seek bar that have no listener. This lets the activity drop its
            // view references.
            target.ivDeviceBack = null;
            target.tvDeviceName = null;
            target.ivDeviceMore = null;
            target.tvDeviceOffline = null;
            target.sbCurtain = null;
            target.ivCurtainOpen = null;
            target.ivCurtainStop = null;
            target.ivCurtainClose = null;
            target.rlOne = null;
            target.ivCurtainOpenOne = null;
            target.ivCurtainCloseOne = null;
            target.ivCurtainOpenTwo = null;
            target.ivCurtainCloseTwo = null;
            target.ivOneCurtainStop = null;
            target.ivTwoCurtainStop = null;
            target.rlTwo = null;
            target.tvDeviceNameOne = null;
            target.tvDeviceNameTwo = null;
            target.ivEditOne = null;
            target.ivEditTwo = null;
            // The listeners are detached through this object's stored views, not the activity's
            // fields, because those were already nulled above. Each stored reference is then
            // cleared too.
            this.viewDeviceBack.setOnClickListener(null);
            this.viewDeviceBack = null;
            this.viewDeviceMore.setOnClickListener(null);
            this.viewDeviceMore = null;
            this.viewCurtainOpen.setOnClickListener(null);
            this.viewCurtainOpen = null;
            this.viewCurtainStop.setOnClickListener(null);
            this.viewCurtainStop = null;
            this.viewCurtainClose.setOnClickListener(null);
            this.viewCurtainClose = null;
            this.viewCurtainOpenOne.setOnClickListener(null);
            this.viewCurtainOpenOne = null;
            this.viewCurtainCloseOne.setOnClickListener(null);
            this.viewCurtainCloseOne = null;
            this.viewCurtainOpenTwo.setOnClickListener(null);
            this.viewCurtainOpenTwo = null;
            this.viewCurtainCloseTwo.setOnClickListener(null);
            this.viewCurtainCloseTwo = null;
            this.viewOneCurtainStop.setOnClickListener(null);
            this.viewOneCurtainStop = null;
            this.viewTwoCurtainStop.setOnClickListener(null);
            this.viewTwoCurtainStop = null;
            this.viewEditOne.setOnClickListener(null);
            this.viewEditOne = null;
            this.viewEditTwo.setOnClickListener(null);
            this.viewEditTwo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
