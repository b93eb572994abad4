package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.c.b_2;
import d.c.c_2;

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
        view = c_2.c(source, 2131296626, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = c_2.a(view, 2131296626, "field 'ivDeviceBack'", ImageView.class);
        // The clickable view is also kept here so unbind can detach its listener later.
        deviceBackView = view;
        // All three clickable views call the same target.onClick(View), which has to tell them
        // apart from the view it receives.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.tvDeviceName = c_2.d(source, 2131297397, "field 'tvDeviceName'", TextView.class);
        view = c_2.c(source, 2131296630, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = c_2.a(view, 2131296630, "field 'ivDeviceMore'", ImageView.class);
        deviceMoreView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.tvDeviceOffline = c_2.d(source, 2131297401, "field 'tvDeviceOffline'", TextView.class);
        target.tvLuminance = c_2.d(source, 2131297466, "field 'tvLuminance'", TextView.class);
        view = c_2.c(source, 2131296621, "field 'ivCwLight' and method 'onClick'");
        target.ivCwLight = c_2.a(view, 2131296621, "field 'ivCwLight'", ImageView.class);
        cwLightView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.tvStatus = c_2.d(source, 2131297562, "field 'tvStatus'", TextView.class);
        target.sbLuminance = c_2.d(source, 2131297173, "field 'sbLuminance'", SeekBar.class);
        target.sbColorTemp = c_2.d(source, 2131297164, "field 'sbColorTemp'", SeekBar.class);
        target.recycleView = c_2.d(source, 2131296926, "field 'recycleView'", RecyclerView.class);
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
