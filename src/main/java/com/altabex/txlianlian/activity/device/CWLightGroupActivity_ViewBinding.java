/*
 * Binds the views of a CWLightGroupActivity layout to that activity's fields and routes clicks on
 * three image views to its onClick, then undoes all of it in unbind. The constructor looks up each
 * view in the source by resource id and casts it to the field's type. It keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind works once per binding; a
 * second call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class CWLightGroupActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared, which
     * is how a repeated unbind is detected.
     */
    public CWLightGroupActivity target;

    /**
     * This and the next two fields keep the clickable views only so unbind can remove their
     * listeners after the activity's fields are nulled.
     */
    public View deviceBackView;

    public View deviceMoreView;

    public View cwLightView;

    public CWLightGroupActivity_ViewBinding(final CWLightGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the source, using the description string
        // to name the affected field and method in its error.
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        deviceBackView = view;
        // The debouncing listener ignores clicks that arrive in quick succession and passes the
        // clicked view itself to target.onClick, since all three buttons share that one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without click handling use the combined lookup-and-cast call and are not stored in
        // this binding.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        deviceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        target.tvLuminance = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cw_light, "field 'ivCwLight' and method 'onClick'");
        target.ivCwLight = Utils.castView(view, R.id.iv_cw_light, "field 'ivCwLight'", ImageView.class);
        cwLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
        target.sbColorTemp = Utils.findRequiredViewAsType(source, R.id.sb_color_temp, "field 'sbColorTemp'", SeekBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        CWLightGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvDeviceOffline = null;
        target.tvLuminance = null;
        target.ivCwLight = null;
        target.tvStatus = null;
        target.sbLuminance = null;
        target.sbColorTemp = null;
        target.recycleView = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // references to it.
        deviceBackView.setOnClickListener(null);
        deviceBackView = null;
        deviceMoreView.setOnClickListener(null);
        deviceMoreView = null;
        cwLightView.setOnClickListener(null);
        cwLightView = null;
    }
}
