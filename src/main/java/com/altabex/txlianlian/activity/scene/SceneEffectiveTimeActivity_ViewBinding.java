/*
 * Connects fifteen widgets of the effective-time screen to a SceneEffectiveTimeActivity and later
 * disconnects them. For each widget the constructor finds it in source, casts it into the matching
 * activity field and keeps it in a view field of its own. It then forwards the widget's clicks to
 * the activity's onClick, which acts only on the ids it has cases for. unbind clears the activity
 * fields, then detaches each listener through the kept view fields, and throws if called a second
 * time.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SceneEffectiveTimeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null after unbind, which marks this binder as used up.
   */
  public SceneEffectiveTimeActivity target;

  /**
   * The view fields hold the widgets that got listeners, in the same order as the bindings in the
   * constructor. They let unbind reach each widget after the activity fields have been cleared.
   */
  public View view2131297538;

  public View view2131297291;

  public View view2131297334;

  public View view2131297335;

  public View view2131296599;

  public View view2131296968;

  public View view2131297378;

  public View view2131297380;

  public View view2131296601;

  public View view2131297379;

  public View view2131296995;

  public View view2131297347;

  public View view2131296984;

  public View view2131297353;

  public View view2131297366;

  public SceneEffectiveTimeActivity_ViewBinding(final SceneEffectiveTimeActivity target,
      final android.view.View source) {
    this.target = target;

    android.view.View view;
    // If the layout lacks this id, findRequiredView throws with the quoted field and method in its
    // message. castView throws if the widget is not a TextView. Either way, the activity never
    // starts with a null field here.
    view = Utils.findRequiredView(source, R.id.tv_save_scene, "field 'tvSaveScene' and method 'onClick'");
    target.tvSaveScene = Utils.castView(view, R.id.tv_save_scene, "field 'tvSaveScene'", TextView.class);
    view2131297538 = view;
    // The debouncing listener swallows further clicks until it re-enables itself, so a double tap
    // on save does not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The toolbar gets a plain click listener here, in addition to the navigation listener set in
    // initTopBar. onClick has no case for the toolbar id, so a tap on the bar itself does nothing.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The all-day title and content labels are forwarded too, but onClick reacts only to this
    // option's check mark and row, which set the range to 00:00 to 23:59.
    view = Utils.findRequiredView(source, R.id.tv_all_day, "field 'tvAllDay' and method 'onClick'");
    target.tvAllDay = Utils.castView(view, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_day_content, "field 'tvAllDayContent' and method 'onClick'");
    target.tvAllDayContent = Utils.castView(view, R.id.tv_all_day_content, "field 'tvAllDayContent'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_all_day, "field 'ivCheckAllDay' and method 'onClick'");
    target.ivCheckAllDay = Utils.castView(view, R.id.iv_check_all_day, "field 'ivCheckAllDay'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_day, "field 'rlAllDay' and method 'onClick'");
    target.rlAllDay = Utils.castView(view, R.id.rl_all_day, "field 'rlAllDay'", RelativeLayout.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The same holds for the custom option. Its title, content and body labels reach onClick
    // without a matching case, while its check mark and row open the time dialog.
    view = Utils.findRequiredView(source, R.id.tv_customize, "field 'tvCustomize' and method 'onClick'");
    target.tvCustomize = Utils.castView(view, R.id.tv_customize, "field 'tvCustomize'", TextView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customize_content, "field 'tvCustomizeContent' and method 'onClick'");
    target.tvCustomizeContent = Utils.castView(view, R.id.tv_customize_content, "field 'tvCustomizeContent'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_customize, "field 'ivCheckCustomize' and method 'onClick'");
    target.ivCheckCustomize = Utils.castView(view, R.id.iv_check_customize, "field 'ivCheckCustomize'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customize_body, "field 'tvCustomizeBody' and method 'onClick'");
    target.tvCustomizeBody = Utils.castView(view, R.id.tv_customize_body, "field 'tvCustomizeBody'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customize, "field 'rlCustomize' and method 'onClick'");
    target.rlCustomize = Utils.castView(view, R.id.rl_customize, "field 'rlCustomize'", RelativeLayout.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // Both the repeat label and its row lead to the repeat-days screen through the same onClick
    // case.
    view = Utils.findRequiredView(source, R.id.tv_bottom_repeat_time_content, "field 'tvBottomRepeatTimeContent' and method 'onClick'");
    target.tvBottomRepeatTimeContent = Utils.castView(view, R.id.tv_bottom_repeat_time_content, "field 'tvBottomRepeatTimeContent'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_repeat_time, "field 'rlBottomRepeatTime' and method 'onClick'");
    target.rlBottomRepeatTime = Utils.castView(view, R.id.rl_bottom_repeat_time, "field 'rlBottomRepeatTime'", RelativeLayout.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // Cancel and complete are the last two bindings; onClick goes back on cancel and returns the
    // edited entity on complete.
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "field 'tvCancelEdit' and method 'onClick'");
    target.tvCancelEdit = Utils.castView(view, R.id.tv_cancel_edit, "field 'tvCancelEdit'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_edit, "field 'tvCompleteEdit' and method 'onClick'");
    target.tvCompleteEdit = Utils.castView(view, R.id.tv_complete_edit, "field 'tvCompleteEdit'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail with
    // IllegalStateException.
    SceneEffectiveTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are removed, which is why listener
    // removal uses this binder's own view fields.
    target.tvSaveScene = null;
    target.toolbar = null;
    target.tvAllDay = null;
    target.tvAllDayContent = null;
    target.ivCheckAllDay = null;
    target.rlAllDay = null;
    target.tvCustomize = null;
    target.tvCustomizeContent = null;
    target.ivCheckCustomize = null;
    target.tvCustomizeBody = null;
    target.rlCustomize = null;
    target.tvBottomRepeatTimeContent = null;
    target.rlBottomRepeatTime = null;
    target.tvCancelEdit = null;
    target.tvCompleteEdit = null;

    // Each anonymous listener captures target, so detaching it drops the widget's reference to the
    // activity through that listener.
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
