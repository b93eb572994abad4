/*
 * Looks up each view of the detection settings screen in a root view, stores it in the matching
 * public field of a DetectionSettingActivity, and routes taps on five of them to that activity's
 * onClick(View). The constructor does all lookups and listener wiring in one pass, so the layout
 * holding these ids must already be in place. A missing id or a wrong widget type aborts
 * construction with an exception that names the field. The clickable views are also kept in this
 * class, so unbind() can null the activity's fields and detach the listeners, after which the
 * object cannot be reused.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

/**
 * Holds the bound activity and its five clickable views; target is non-null from construction
 * until the first unbind().
 */
public class DetectionSettingActivity_ViewBinding implements Unbinder {
    public DetectionSettingActivity target;

    /**
     * These references let unbind() reach the views to remove their listeners even after the
     * activity's own fields have been nulled.
     */
    public View rlDetectSensitivityView;
    public View rlDetectModeView;
    public View rlMacroView;
    public View rlMicroView;
    public View tvCompleteView;

    /**
     * Every view is searched by id from source. findRequiredViewAsType both finds and casts, so a
     * layout that lacks an id or uses another widget class throws IllegalStateException here
     * rather than failing later inside the activity.
     */
    public DetectionSettingActivity_ViewBinding(final DetectionSettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the raw View is found once, cast into the typed field
        // and remembered for unbind().
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        target.sbDetectRange = Utils.findRequiredViewAsType(source, R.id.sb_detect_range, "field 'sbDetectRange'", SeekBar.class);
        target.sbMicroParameters = Utils.findRequiredViewAsType(source, R.id.sb_micro_parameters, "field 'sbMicroParameters'", SeekBar.class);
        target.sbMacroParameters = Utils.findRequiredViewAsType(source, R.id.sb_macro_parameters, "field 'sbMacroParameters'", SeekBar.class);
        target.tvDetectRange = Utils.findRequiredViewAsType(source, R.id.tv_detect_range, "field 'tvDetectRange'", TextView.class);
        target.tvDetectSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_detect_sensitivity, "field 'tvDetectSensitivity'", TextView.class);
        target.ivForwardDetectSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_forward_detect_sensitivity, "field 'ivForwardDetectSensitivity'", ImageView.class);
        // The description names both the field and the method, so the error for a missing view
        // says what depends on it.
        view = Utils.findRequiredView(source, R.id.rl_detect_sensitivity, "field 'rlDetectSensitivity' and method 'onClick'");
        target.rlDetectSensitivity = Utils.castView(view, R.id.rl_detect_sensitivity, "field 'rlDetectSensitivity'", RelativeLayout.class);
        rlDetectSensitivityView = view;
        // The debouncing listener drops a tap that arrives before the main thread re-enables
        // clicks. Every clickable view forwards the tapped View itself, so the activity must
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDetectMode = Utils.findRequiredViewAsType(source, R.id.tv_detect_mode, "field 'tvDetectMode'", TextView.class);
        target.ivForwardDetectMode = Utils.findRequiredViewAsType(source, R.id.iv_forward_detect_mode, "field 'ivForwardDetectMode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_detect_mode, "field 'rlDetectMode' and method 'onClick'");
        target.rlDetectMode = Utils.castView(view, R.id.rl_detect_mode, "field 'rlDetectMode'", RelativeLayout.class);
        rlDetectModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMacro = Utils.findRequiredViewAsType(source, R.id.tv_macro, "field 'tvMacro'", TextView.class);
        target.ivForwardMacro = Utils.findRequiredViewAsType(source, R.id.iv_forward_macro, "field 'ivForwardMacro'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_macro, "field 'rlMacro' and method 'onClick'");
        target.rlMacro = Utils.castView(view, R.id.rl_macro, "field 'rlMacro'", RelativeLayout.class);
        rlMacroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMicro = Utils.findRequiredViewAsType(source, R.id.tv_micro, "field 'tvMicro'", TextView.class);
        target.ivForwardMicro = Utils.findRequiredViewAsType(source, R.id.iv_forward_micro, "field 'ivForwardMicro'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_micro, "field 'rlMicro' and method 'onClick'");
        target.rlMicro = Utils.castView(view, R.id.rl_micro, "field 'rlMicro'", RelativeLayout.class);
        rlMicroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two parameter labels are plain fields with no listener; changes on the sliders are
        // not routed through this class.
        target.micro_parameters = Utils.findRequiredViewAsType(source, R.id.micro_parameters, "field 'micro_parameters'", TextView.class);
        target.macro_parameters = Utils.findRequiredViewAsType(source, R.id.macro_parameters, "field 'macro_parameters'", TextView.class);
        // The complete button is bound last and shares onClick(View) with the four rows, so its id
        // must stay distinct from theirs.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clearing this.target first makes a second call fail fast with IllegalStateException instead
     * of touching fields that are already null.
     */
    @Override
    public void unbind() {
        DetectionSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field of the activity reads null, so any code still using
        // them after unbind() gets a NullPointerException.
        target.toolbar = null;
        target.tvCustom = null;
        target.sbDetectRange = null;
        target.sbMicroParameters = null;
        target.sbMacroParameters = null;
        target.tvDetectRange = null;
        target.tvDetectSensitivity = null;
        target.ivForwardDetectSensitivity = null;
        target.rlDetectSensitivity = null;
        target.tvDetectMode = null;
        target.ivForwardDetectMode = null;
        target.rlDetectMode = null;
        target.tvMacro = null;
        target.ivForwardMacro = null;
        target.rlMacro = null;
        target.tvMicro = null;
        target.ivForwardMicro = null;
        target.rlMicro = null;
        target.micro_parameters = null;
        target.macro_parameters = null;
        target.tvComplete = null;

        // Removing each listener drops the hold that the anonymous listener has on the final
        // target, so the views no longer keep the activity reachable.
        rlDetectSensitivityView.setOnClickListener(null);
        rlDetectSensitivityView = null;
        rlDetectModeView.setOnClickListener(null);
        rlDetectModeView = null;
        rlMacroView.setOnClickListener(null);
        rlMacroView = null;
        rlMicroView.setOnClickListener(null);
        rlMicroView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
