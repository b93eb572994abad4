/*
 * Binds the revised detection settings screen. It looks up sliders, labels, the manual and
 * automatic mode cards and six scene rows in a root view, writes them into the public fields of a
 * DetectionSettingActivity_v1, and sends taps on eleven views to that activity's onClick(View).
 * Two of the clickable views, the macro and micro explanation labels, have no field in the
 * activity, so the activity can only tell them apart by the tapped view's id. Each clickable view
 * is remembered here so that unbind() can detach its listener after clearing the activity's
 * fields. A failed lookup throws during construction and names the field or method that needed the
 * view.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

/**
 * target is set by the constructor and cleared by the first unbind(), which also releases all
 * eleven click views.
 */
public class DetectionSettingActivity_v1_ViewBinding implements Unbinder {
    public DetectionSettingActivity_v1 target;

    /**
     * unbind() iterates nothing; each of these fields is released by name, so adding a clickable
     * view means adding a field here, a block in the constructor and a pair of lines in unbind().
     */
    public View tvCompleteView;
    public View tvManualModeView;
    public View tvAutomaticModeView;
    public View rlOfficeSceneView;
    public View rlMeetingSceneView;
    public View rlMovieSceneView;
    public View rlHomeSceneView;
    public View rlHotelSceneView;
    public View rlCasualSceneView;
    /**
     * macroClickView and microClickView only carry tap handling; unlike the other entries, nothing
     * is copied into the activity for them.
     */
    public View macroClickView;
    public View microClickView;

    /**
     * The order of lookups does not matter to correctness, because each view is searched from
     * source independently; it only decides which missing id is reported first.
     */
    public DetectionSettingActivity_v1_ViewBinding(final DetectionSettingActivity_v1 target, View source) {
        this.target = target;

        View view;
        // No listener is set on the sliders or their labels here, so slider changes are not routed
        // through this class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        target.sbDetectRange = Utils.findRequiredViewAsType(source, R.id.sb_detect_range, "field 'sbDetectRange'", SeekBar.class);
        target.sbMicroParameters = Utils.findRequiredViewAsType(source, R.id.sb_micro_parameters, "field 'sbMicroParameters'", SeekBar.class);
        target.sbMacroParameters = Utils.findRequiredViewAsType(source, R.id.sb_macro_parameters, "field 'sbMacroParameters'", SeekBar.class);
        target.tvDetectRange = Utils.findRequiredViewAsType(source, R.id.tv_detect_range, "field 'tvDetectRange'", TextView.class);
        target.micro_parameters = Utils.findRequiredViewAsType(source, R.id.micro_parameters, "field 'micro_parameters'", TextView.class);
        target.macro_parameters = Utils.findRequiredViewAsType(source, R.id.macro_parameters, "field 'macro_parameters'", TextView.class);
        // tvComplete is both a field and a click source: the raw view is cast into the field and
        // also kept for unbind().
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The manual and automatic mode labels are the click sources; their surrounding cards are
        // bound afterwards as plain fields with no listener.
        view = Utils.findRequiredView(source, R.id.tv_manual_mode, "field 'tvManualMode' and method 'onClick'");
        target.tvManualMode = Utils.castView(view, R.id.tv_manual_mode, "field 'tvManualMode'", TextView.class);
        tvManualModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_automatic_mode, "field 'tvAutomaticMode' and method 'onClick'");
        target.tvAutomaticMode = Utils.castView(view, R.id.tv_automatic_mode, "field 'tvAutomaticMode'", TextView.class);
        tvAutomaticModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cvManualMode = Utils.findRequiredViewAsType(source, R.id.cv_manual_mode, "field 'cvManualMode'", CardView.class);
        target.cvAutomaticMode = Utils.findRequiredViewAsType(source, R.id.cv_automatic_mode, "field 'cvAutomaticMode'", CardView.class);
        // The scene labels are plain text fields; the taps come from the enclosing RelativeLayout
        // rows bound next.
        target.tvHomeScene = Utils.findRequiredViewAsType(source, R.id.tv_home_scene, "field 'tvHomeScene'", TextView.class);
        target.tvMovieScene = Utils.findRequiredViewAsType(source, R.id.tv_movie_scene, "field 'tvMovieScene'", TextView.class);
        target.tvOfficeScene = Utils.findRequiredViewAsType(source, R.id.tv_office_scene, "field 'tvOfficeScene'", TextView.class);
        target.tvMeetingScene = Utils.findRequiredViewAsType(source, R.id.tv_meeting_scene, "field 'tvMeetingScene'", TextView.class);
        target.tvCasualScene = Utils.findRequiredViewAsType(source, R.id.tv_casual_scene, "field 'tvCasualScene'", TextView.class);
        target.tvHotelScene = Utils.findRequiredViewAsType(source, R.id.tv_hotel_scene, "field 'tvHotelScene'", TextView.class);
        // Each scene row passes itself to onClick, so the activity receives one of the six
        // rl_*_scene ids, not the id of the label inside the row.
        view = Utils.findRequiredView(source, R.id.rl_office_scene, "field 'rlOfficeScene' and method 'onClick'");
        target.rlOfficeScene = Utils.castView(view, R.id.rl_office_scene, "field 'rlOfficeScene'", RelativeLayout.class);
        rlOfficeSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meeting_scene, "field 'rlMeetingScene' and method 'onClick'");
        target.rlMeetingScene = Utils.castView(view, R.id.rl_meeting_scene, "field 'rlMeetingScene'", RelativeLayout.class);
        rlMeetingSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_movie_scene, "field 'rlMovieScene' and method 'onClick'");
        target.rlMovieScene = Utils.castView(view, R.id.rl_movie_scene, "field 'rlMovieScene'", RelativeLayout.class);
        rlMovieSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_scene, "field 'rlHomeScene' and method 'onClick'");
        target.rlHomeScene = Utils.castView(view, R.id.rl_home_scene, "field 'rlHomeScene'", RelativeLayout.class);
        rlHomeSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hotel_scene, "field 'rlHotelScene' and method 'onClick'");
        target.rlHotelScene = Utils.castView(view, R.id.rl_hotel_scene, "field 'rlHotelScene'", RelativeLayout.class);
        rlHotelSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_casual_scene, "field 'rlCasualScene' and method 'onClick'");
        target.rlCasualScene = Utils.castView(view, R.id.rl_casual_scene, "field 'rlCasualScene'", RelativeLayout.class);
        rlCasualSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound by method only: the description mentions just 'onClick', so a missing
        // tv_macro_explain is reported as a dependency of the handler, not of a field.
        view = Utils.findRequiredView(source, R.id.tv_macro_explain, "method 'onClick'");
        macroClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same as the macro label: this view exists only as a tap source, identified in the
        // handler by tv_micro_explain.
        view = Utils.findRequiredView(source, R.id.tv_micro_explain, "method 'onClick'");
        microClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clearing this.target first turns a repeated call into an IllegalStateException.
     */
    @Override
    public void unbind() {
        DetectionSettingActivity_v1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-five activity fields bound in the constructor are nulled here; the two
        // explanation labels have no activity field to clear.
        target.toolbar = null;
        target.tvCustom = null;
        target.sbDetectRange = null;
        target.sbMicroParameters = null;
        target.sbMacroParameters = null;
        target.tvDetectRange = null;
        target.micro_parameters = null;
        target.macro_parameters = null;
        target.tvComplete = null;
        target.tvManualMode = null;
        target.tvAutomaticMode = null;
        target.cvManualMode = null;
        target.cvAutomaticMode = null;
        target.tvHomeScene = null;
        target.tvMovieScene = null;
        target.tvOfficeScene = null;
        target.tvMeetingScene = null;
        target.tvCasualScene = null;
        target.tvHotelScene = null;
        target.rlOfficeScene = null;
        target.rlMeetingScene = null;
        target.rlMovieScene = null;
        target.rlHomeScene = null;
        target.rlHotelScene = null;
        target.rlCasualScene = null;

        // Each listener is removed before its reference is dropped, breaking the link from the
        // view back to the final target captured by the listener.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvManualModeView.setOnClickListener(null);
        tvManualModeView = null;
        tvAutomaticModeView.setOnClickListener(null);
        tvAutomaticModeView = null;
        rlOfficeSceneView.setOnClickListener(null);
        rlOfficeSceneView = null;
        rlMeetingSceneView.setOnClickListener(null);
        rlMeetingSceneView = null;
        rlMovieSceneView.setOnClickListener(null);
        rlMovieSceneView = null;
        rlHomeSceneView.setOnClickListener(null);
        rlHomeSceneView = null;
        rlHotelSceneView.setOnClickListener(null);
        rlHotelSceneView = null;
        rlCasualSceneView.setOnClickListener(null);
        rlCasualSceneView = null;
        // The explanation labels are released only here, since no activity field points to them.
        macroClickView.setOnClickListener(null);
        macroClickView = null;
        microClickView.setOnClickListener(null);
        microClickView = null;
    }
}
