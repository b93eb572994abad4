/*
 * Binds the views of a CWLightActivity layout into that activity's fields and sends clicks on four
 * views to the activity's onClick. The constructor looks up each required view by id in the given
 * root and casts it when a typed field needs it. It also keeps its own reference to every
 * clickable view so unbind can detach those listeners later. Construct it once per layout; unbind
 * clears both the activity fields and the listeners, and may run only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CWLightActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and a null target is how a
     * second unbind is detected.
     */
    public CWLightActivity target;

    /**
     * Held apart from the activity's ivDeviceBack field so that unbind can still remove the
     * listener after it has nulled that field.
     */
    public View ivDeviceBackView;

    public View ivDeviceMoreView;

    public View ivCwLightView;

    /**
     * The group_control view is bound only for its click, so no activity field holds it and this
     * is its only reference here.
     */
    public View groupControlView;

    public CWLightActivity_ViewBinding(final CWLightActivity cWLightActivity, View view) {
        this.target = cWLightActivity;
        // The description string goes into the exception Utils throws when the id is absent from
        // the layout, so a missing view fails here rather than leaving a null field.
        View backView = Utils.findRequiredView(view, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        cWLightActivity.ivDeviceBack = Utils.castView(backView, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        this.ivDeviceBackView = backView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches the
        // activity's onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cWLightActivity.onClick(view);
            }
        });
        cWLightActivity.tvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        View moreView = Utils.findRequiredView(view, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        cWLightActivity.ivDeviceMore = Utils.castView(moreView, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        this.ivDeviceMoreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cWLightActivity.onClick(view);
            }
        });
        cWLightActivity.tvDeviceOffline = Utils.findRequiredViewAsType(view, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        cWLightActivity.tvLuminance = Utils.findRequiredViewAsType(view, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
        View lightView = Utils.findRequiredView(view, R.id.iv_cw_light, "field 'ivCwLight' and method 'onClick'");
        cWLightActivity.ivCwLight = Utils.castView(lightView, R.id.iv_cw_light, "field 'ivCwLight'", ImageView.class);
        this.ivCwLightView = lightView;
        lightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cWLightActivity.onClick(view);
            }
        });
        cWLightActivity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        cWLightActivity.sbLuminance = Utils.findRequiredViewAsType(view, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
        cWLightActivity.sbColorTemp = Utils.findRequiredViewAsType(view, R.id.sb_color_temp, "field 'sbColorTemp'", SeekBar.class);
        cWLightActivity.recycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // No cast is needed because this view only forwards clicks to onClick and is never stored
        // on the activity.
        View controlView = Utils.findRequiredView(view, R.id.group_control, "method 'onClick'");
        this.groupControlView = controlView;
        controlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cWLightActivity.onClick(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reads target into a local so the null check and clearing use one value; nulling it first
        // makes any later unbind throw.
        CWLightActivity cWLightActivity = this.target;
        if (cWLightActivity != null) {
            this.target = null;
            cWLightActivity.ivDeviceBack = null;
            cWLightActivity.tvDeviceName = null;
            cWLightActivity.ivDeviceMore = null;
            cWLightActivity.tvDeviceOffline = null;
            cWLightActivity.tvLuminance = null;
            cWLightActivity.ivCwLight = null;
            cWLightActivity.tvStatus = null;
            cWLightActivity.sbLuminance = null;
            cWLightActivity.sbColorTemp = null;
            cWLightActivity.recycleView = null;
            // Listeners are removed through this binding's own view references, since the matching
            // activity fields were already nulled above.
            this.ivDeviceBackView.setOnClickListener(null);
            this.ivDeviceBackView = null;
            this.ivDeviceMoreView.setOnClickListener(null);
            this.ivDeviceMoreView = null;
            this.ivCwLightView.setOnClickListener(null);
            this.ivCwLightView = null;
            this.groupControlView.setOnClickListener(null);
            this.groupControlView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
