/*
 * Connects AirConditionMarchActivity to its inflated layout. The constructor looks up each view by
 * resource id and stores nine of them in the activity's fields. It also attaches debounced click
 * listeners to seven views, all of which forward to the activity's single onViewClicked method.
 * The binding keeps its own reference to every clickable view so that unbind can later detach
 * those listeners and null the activity's fields. Construct it once after the layout exists, and
 * call unbind once when the activity goes away, because a second unbind throws.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AirConditionMarchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here and whose onViewClicked receives every click. unbind
     * sets it to null, which is how a repeated unbind is detected.
     */
    public AirConditionMarchActivity target;

    /**
     * Clickable views are kept apart from the activity's fields because four of the seven have no
     * activity field yet still need their listener cleared in unbind. The names do not follow the
     * ids: viewImBackFinish holds layout_back and viewImMore holds btn_match_all_rc.
     */
    public View viewTvBottomLast;
    public View viewTvBottomNext;
    public View viewRlSwitch;
    public View viewImBackFinish;
    public View viewImMore;
    public View viewIvNewLessonMenuVoiceRec;
    public View viewIvLessonMenuVideoRec;

    public AirConditionMarchActivity_ViewBinding(final AirConditionMarchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is absent from the layout or the view is not of the given class. A
        // layout change that drops or retypes a view therefore fails at binding time rather than
        // later.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast into the field,
        // kept in a binding field for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_bottom_last, "field 'tvBottomLast' and method 'onViewClicked'");
        target.tvBottomLast = Utils.castView(view, R.id.tv_bottom_last, "field 'tvBottomLast'", TextView.class);
        viewTvBottomLast = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so a rapid second tap does not call onViewClicked again. The
        // anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_next, "field 'tvBottomNext' and method 'onViewClicked'");
        target.tvBottomNext = Utils.castView(view, R.id.tv_bottom_next, "field 'tvBottomNext'", TextView.class);
        viewTvBottomNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch' and method 'onViewClicked'");
        target.rlSwitch = Utils.castView(view, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
        viewRlSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        target.tvSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tv_switch_status, "field 'tvSwitchStatus'", TextView.class);
        target.ivAirVolume = Utils.findRequiredViewAsType(source, R.id.iv_air_volume, "field 'ivAirVolume'", ImageView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // From here on the views have no activity field, so only the listener and the binding's
        // reference are set.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        viewImBackFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_match_all_rc, "method 'onViewClicked'");
        viewImMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wind_level, "method 'onViewClicked'");
        viewIvNewLessonMenuVoiceRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lesson_menu_video_rec, "method 'onViewClicked'");
        viewIvLessonMenuVideoRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and then clearing this.target first makes any later unbind hit the exception
        // instead of touching an already-released activity.
        AirConditionMarchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCount = null;
        target.tvBottomLast = null;
        target.tvBottomNext = null;
        target.rlSwitch = null;
        target.ivSwitch = null;
        target.tvSwitchStatus = null;
        target.ivAirVolume = null;
        target.tvWind = null;
        target.tvContent = null;

        // Removing each listener drops the activity reference that the listener captured, for
        // views that may outlive the activity. These calls rely on the constructor having
        // completed, since every binding field is assigned there.
        viewTvBottomLast.setOnClickListener(null);
        viewTvBottomLast = null;
        viewTvBottomNext.setOnClickListener(null);
        viewTvBottomNext = null;
        viewRlSwitch.setOnClickListener(null);
        viewRlSwitch = null;
        viewImBackFinish.setOnClickListener(null);
        viewImBackFinish = null;
        viewImMore.setOnClickListener(null);
        viewImMore = null;
        viewIvNewLessonMenuVoiceRec.setOnClickListener(null);
        viewIvNewLessonMenuVoiceRec = null;
        viewIvLessonMenuVideoRec.setOnClickListener(null);
        viewIvLessonMenuVideoRec = null;
    }
}
