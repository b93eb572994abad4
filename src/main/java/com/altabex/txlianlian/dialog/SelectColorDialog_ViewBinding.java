/*
 * Looks up the colour dialog's picker and two labels in an inflated view, stores them into its
 * fields, and clears them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import top.defaults.colorpicker.ColorPickerView;

public class SelectColorDialog_ViewBinding implements Unbinder {

	public SelectColorDialog target;

    /**
     * Each lookup throws straight away, naming the field, if the id is missing or the view is of
     * another class, for example if colorPicker were no longer a ColorPickerView.
     */
    public SelectColorDialog_ViewBinding(SelectColorDialog target, View source) {

        this.target = target;

        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker,
                "field 'colorPicker'", ColorPickerView.class);

        target.tvCancel = Utils.findRequiredViewAsType(source,
                R.id.tv_cancel,"field 'tvCancel'",TextView.class);

        target.tvSure = Utils.findRequiredViewAsType(source,
                R.id.tv_sure,"field 'tvSure'",TextView.class);

    }

    @Override
    public void unbind() {

        SelectColorDialog target = this.target;
        if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        } else {
        this.target = null;
        target.colorPicker = null;
        target.tvCancel = null;
        target.tvSure = null;
        }
    }
}
