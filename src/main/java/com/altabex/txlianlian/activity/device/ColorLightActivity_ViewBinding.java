/*
 * Binds the views of a color-light screen's layout to fields on the activity and routes their taps
 * to that activity's single click handler. The constructor runs once with the layout root, which
 * it uses as the source for every view lookup. It fills the activity's fields and attaches a
 * debouncing click listener to each tappable view. It also keeps its own reference to each tapped
 * view, so that unbind() can later null the activity's fields and detach those listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorLightActivity_ViewBinding implements Unbinder {
    public ColorLightActivity target;
    /**
     * These four fields are held only so unbind can remove the listeners. The activity has no
     * field for iv_add, so viewClickOnly is the only handle on that view.
     */
    public View viewDeviceBack;
    public View viewDeviceMore;
    public View viewColorLight;
    public View viewClickOnly;

    /**
     * Any lookup throws if its id is absent or its view has the wrong class. A throw partway
     * leaves earlier fields and listeners already set, and no binding object is returned to unbind
     * them.
     */
    public ColorLightActivity_ViewBinding(final ColorLightActivity target, View source) {
        this.target = target;
        // Lookup and cast are split here, unlike field-only views. The same View object is needed
        // both for the typed field and for the listener and unbind reference.
        View view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        this.viewDeviceBack = view;
        // Every listener here calls the same target.onClick(v), so onClick must tell the views
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler use the combined find-and-cast helper and are not kept in
        // this binding.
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
        target.tvLuminance = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", ColorPickerView.class);
        target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
        target.sbColorTemp = Utils.findRequiredViewAsType(source, R.id.sb_color_temp, "field 'sbColorTemp'", SeekBar.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_color_light, "field 'ivColorLight' and method 'onClick'");
        target.ivColorLight = Utils.castView(view3, R.id.iv_color_light, "field 'ivColorLight'", ImageView.class);
        this.viewColorLight = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llColorTemperature = Utils.findRequiredViewAsType(source, R.id.ll_color_temperature, "field 'llColorTemperature'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // Click-only view with no bound field
        View view4 = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        this.viewClickOnly = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then cleared first, so a second unbind sees null and reaches the
        // exception below instead of touching cleared views.
        ColorLightActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivDeviceBack = null;
            target.tvDeviceName = null;
            target.ivDeviceMore = null;
            target.tvDeviceOffline = null;
            target.tvLuminance = null;
            target.colorPicker = null;
            target.sbLuminance = null;
            target.sbColorTemp = null;
            target.ivColorLight = null;
            target.llColorTemperature = null;
            target.recycleView = null;
            // The listener views are kept in this object rather than read from the activity,
            // because the activity fields were just nulled and iv_add has no activity field at
            // all.
            this.viewDeviceBack.setOnClickListener(null);
            this.viewDeviceBack = null;
            this.viewDeviceMore.setOnClickListener(null);
            this.viewDeviceMore = null;
            this.viewColorLight.setOnClickListener(null);
            this.viewColorLight = null;
            this.viewClickOnly.setOnClickListener(null);
            this.viewClickOnly = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
