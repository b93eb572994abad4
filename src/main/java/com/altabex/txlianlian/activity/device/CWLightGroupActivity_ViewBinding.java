package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the activity's view fields and click handlers from the given source view; unbind undoes
 * both.
 */
public class CWLightGroupActivity_ViewBinding implements Unbinder {

    public CWLightGroupActivity target;

    public View deviceBackView;

    public View deviceMoreView;

    public View cwLightView;

    public CWLightGroupActivity_ViewBinding(final CWLightGroupActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296626, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, 2131296626, "field 'ivDeviceBack'", ImageView.class);
        // The clickable view is also kept here so unbind can detach its listener later.
        deviceBackView = view;
        // All three clickable views call the same target.onClick(View), which has to tell them
        // apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, 2131297397, "field 'tvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, 2131296630, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, 2131296630, "field 'ivDeviceMore'", ImageView.class);
        deviceMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, 2131297401, "field 'tvDeviceOffline'", TextView.class);
        target.tvLuminance = Utils.findRequiredViewAsType(source, 2131297466, "field 'tvLuminance'", TextView.class);
        view = Utils.findRequiredView(source, 2131296621, "field 'ivCwLight' and method 'onClick'");
        target.ivCwLight = Utils.castView(view, 2131296621, "field 'ivCwLight'", ImageView.class);
        cwLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, 2131297562, "field 'tvStatus'", TextView.class);
        target.sbLuminance = Utils.findRequiredViewAsType(source, 2131297173, "field 'sbLuminance'", SeekBar.class);
        target.sbColorTemp = Utils.findRequiredViewAsType(source, 2131297164, "field 'sbColorTemp'", SeekBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, 2131296926, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CWLightGroupActivity target = this.target;
        // A second unbind throws, because the first one cleared target; each binding supports
        // exactly one unbind.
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

        // The anonymous listeners capture the activity, so they are removed so these views stop
        // referencing it after unbind.
        deviceBackView.setOnClickListener(null);
        deviceBackView = null;
        deviceMoreView.setOnClickListener(null);
        deviceMoreView = null;
        cwLightView.setOnClickListener(null);
        cwLightView = null;
    }
}
