/*
 * Connects TempureAndHumityActivity to its inflated layout. The constructor looks up each view by
 * id, casts it to the field's type, stores it on the activity, and routes taps on the two arrow
 * images to the activity's onClick. unbind undoes this by clearing the fields and the two click
 * listeners, and it may run only once.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TempureAndHumityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    public TempureAndHumityActivity target;

    /**
     * These references let unbind detach the listeners after the activity's fields are cleared.
     */
    public View viewIvLeft;
    public View viewIvRight;

    public TempureAndHumityActivity_ViewBinding(final TempureAndHumityActivity target, android.view.View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or holds a view of another
        // type; the quoted text names the field in that error.
        target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
        target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.rgSceneType = Utils.findRequiredViewAsType(source, R.id.rg_scene_type, "field 'rgSceneType'", RadioGroup.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // Each arrow image is found as a plain view first, so the same reference both receives the
        // listener and is cast into the field.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so two very quick taps may move the slider only one step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvProRight = Utils.findRequiredViewAsType(source, R.id.tv_pro_right, "field 'tvProRight'", TextView.class);
        target.title_next = Utils.findRequiredViewAsType(source, R.id.title_next, "field 'title_next'", TextView.class);
        target.tvProLeft = Utils.findRequiredViewAsType(source, R.id.tv_pro_left, "field 'tvProLeft'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TempureAndHumityActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbLeft = null;
        target.rbMiddle = null;
        target.rbRight = null;
        target.rgSceneType = null;
        target.tvNumber = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.seekBar = null;
        target.tvProRight = null;
        target.title_next = null;
        target.tvProLeft = null;
        target.titleName = null;
        target.rl = null;
        target.toolbar = null;

        // Removing the listeners drops the callbacks that hold the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
