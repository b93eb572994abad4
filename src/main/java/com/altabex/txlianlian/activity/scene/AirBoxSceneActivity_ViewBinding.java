/*
 * Assigns the eleven view fields of AirBoxSceneActivity by id from the source view and nulls them
 * again on unbind. No click listeners are attached here; the activity registers its own in
 * bindListeners, which must run only after this binding has filled the fields. Each required
 * lookup fails at bind time if an id is missing or has an unexpected type.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AirBoxSceneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public AirBoxSceneActivity target;

    /**
     * Every listed id must exist in the inflated layout, because the lookups used here are all the
     * required kind.
     */
    public AirBoxSceneActivity_ViewBinding(AirBoxSceneActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rgSceneType = Utils.findRequiredViewAsType(source, R.id.rg_scene_type, "field 'rgSceneType'", RadioGroup.class);
        target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
        target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
        target.tvProRight = Utils.findRequiredViewAsType(source, R.id.tv_pro_right, "field 'tvProRight'", TextView.class);
        target.tvProLeft = Utils.findRequiredViewAsType(source, R.id.tv_pro_left, "field 'tvProLeft'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.titleNext = Utils.findRequiredViewAsType(source, R.id.title_next, "field 'titleNext'", TextView.class);
    }

    @Override
    public void unbind() {
        AirBoxSceneActivity target = this.target;
        // Guards against a double unbind, which would otherwise null the fields of an activity
        // that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected with the layout. After this, code in the
        // activity that touches these fields would fail with a NullPointerException.
        target.titleName = null;
        target.toolbar = null;
        target.rgSceneType = null;
        target.rbLeft = null;
        target.rbMiddle = null;
        target.rbRight = null;
        target.sbLuminance = null;
        target.tvProRight = null;
        target.tvProLeft = null;
        target.tvNumber = null;
        target.titleNext = null;
    }
}
