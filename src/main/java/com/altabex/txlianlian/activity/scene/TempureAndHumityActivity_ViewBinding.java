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

import d.c.b_2;
import d.c.c_2;

/**
 * Wires the views of TempureAndHumityActivity to its fields and forwards taps on the two step
 * arrows to its onClick.
 */
public class TempureAndHumityActivity_ViewBinding implements Unbinder {
    public TempureAndHumityActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View viewIvLeft;
    public View viewIvRight;

    public TempureAndHumityActivity_ViewBinding(final TempureAndHumityActivity target, android.view.View source) {
        this.target = target;

        View view;
        target.rbLeft = c_2.d(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
        target.rbMiddle = c_2.d(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
        target.rbRight = c_2.d(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.rgSceneType = c_2.d(source, R.id.rg_scene_type, "field 'rgSceneType'", RadioGroup.class);
        target.tvNumber = c_2.d(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // Looked up as a plain View first because it gets both a field and a click listener.
        view = c_2.c(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(android.view.View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = c_2.a(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(android.view.View v) {
                target.onClick(v);
            }
        });
        target.seekBar = c_2.d(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvProRight = c_2.d(source, R.id.tv_pro_right, "field 'tvProRight'", TextView.class);
        target.title_next = c_2.d(source, R.id.title_next, "field 'title_next'", TextView.class);
        target.tvProLeft = c_2.d(source, R.id.tv_pro_left, "field 'tvProLeft'", TextView.class);
        target.titleName = c_2.d(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rl = c_2.d(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TempureAndHumityActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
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

        // Removing the listeners drops their reference to the activity once it is unbound.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
