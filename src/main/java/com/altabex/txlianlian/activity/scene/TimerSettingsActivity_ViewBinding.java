/*
 * Connects TimerSettingsActivity to its layout: each field is looked up by id and cast. The
 * toolbar, repeat text, repeat row, cancel and save views also get a click listener that forwards
 * to the activity's onClick. Those five views are kept in this class's fields so unbind can remove
 * the listeners after it clears the activity's fields, and unbind may run only once.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.WheelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimerSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public TimerSettingsActivity target;

    public View viewToolbar;
    public View viewRepeatTimeContent;
    public View viewRepeatTime;
    public View viewCancel;
    public View viewSave;

    public TimerSettingsActivity_ViewBinding(final TimerSettingsActivity target, android.view.View source) {
        this.target = target;

        View view;
        // Views with a click handler are found as plain views and then cast into the field, so one
        // reference serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewToolbar = view;
        // The toolbar's click reaches onClick, which has no case for it; the navigation icon has
        // its own listener set by the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // The wheels and rlTime have no handler and are bound by type only; a missing or wrongly
        // typed view throws here.
        target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
        target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_repeat_time_content, "field 'tvRepeatTimeContent' and method 'onClick'");
        target.tvRepeatTimeContent = Utils.castView(view, R.id.tv_repeat_time_content, "field 'tvRepeatTimeContent'", TextView.class);
        viewRepeatTimeContent = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so two taps in quick succession may be delivered as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_repeat_time, "field 'rlRepeatTime' and method 'onClick'");
        target.rlRepeatTime = Utils.castView(view, R.id.rl_repeat_time, "field 'rlRepeatTime'", RelativeLayout.class);
        viewRepeatTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimerSettingsActivity target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wvHour = null;
        target.wvMinute = null;
        target.rlTime = null;
        target.tvRepeatTimeContent = null;
        target.rlRepeatTime = null;
        target.tvCancel = null;
        target.tvSave = null;

        // Detaching the listeners releases the callbacks that hold the activity.
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewRepeatTimeContent.setOnClickListener(null);
        viewRepeatTimeContent = null;
        viewRepeatTime.setOnClickListener(null);
        viewRepeatTime = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
