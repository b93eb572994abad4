/*
 * Connects the repeat-days screen's ten widgets to a RepeatUserDefinedActivity and later
 * disconnects them. The constructor finds each widget in the source view and stores it in the
 * matching activity field. It also keeps the widget in one of this object's view fields and routes
 * its clicks to the activity's single onClick method through a debouncing listener. unbind
 * reverses this: it clears the activity fields, detaches every listener through the kept view
 * fields, and can succeed only once per binder.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.ItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RepeatUserDefinedActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public RepeatUserDefinedActivity target;

  /**
   * Each viewNNN field keeps a widget that received a click listener, so unbind can detach it
   * without reading the activity's fields, which are already cleared by then. Which widget sits in
   * which field is set only by the assignments in the constructor, so both methods must be changed
   * together.
   */
  public View view2131296934;

  public View view2131296935;

  public View view2131296936;

  public View view2131296937;

  public View view2131296938;

  public View view2131296939;

  public View view2131296940;

  public View view2131296548;

  public View view2131297351;

  public View view2131297537;

  public RepeatUserDefinedActivity_ViewBinding(final RepeatUserDefinedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method in its message when the layout
    // lacks the id, so the activity cannot run with a missing day row; castView likewise throws if
    // the widget is not an ItemView.
    view = Utils.findRequiredView(source, R.id.repetitive_sunday, "field 'repetitiveSunday' and method 'onClick'");
    target.repetitiveSunday = Utils.castView(view, R.id.repetitive_sunday, "field 'repetitiveSunday'", ItemView.class);
    view2131296937 = view;
    // All ten widgets share the activity's onClick, which tells them apart by view id. The
    // debouncing listener drops further clicks until it re-enables itself, so a quick double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_monday, "field 'repetitiveMonday' and method 'onClick'");
    target.repetitiveMonday = Utils.castView(view, R.id.repetitive_monday, "field 'repetitiveMonday'", ItemView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_tuesday, "field 'repetitiveTuesday' and method 'onClick'");
    target.repetitiveTuesday = Utils.castView(view, R.id.repetitive_tuesday, "field 'repetitiveTuesday'", ItemView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_wednesday, "field 'repetitiveWednesday' and method 'onClick'");
    target.repetitiveWednesday = Utils.castView(view, R.id.repetitive_wednesday, "field 'repetitiveWednesday'", ItemView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_thursday, "field 'repetitiveThursday' and method 'onClick'");
    target.repetitiveThursday = Utils.castView(view, R.id.repetitive_thursday, "field 'repetitiveThursday'", ItemView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_friday, "field 'repetitiveFriday' and method 'onClick'");
    target.repetitiveFriday = Utils.castView(view, R.id.repetitive_friday, "field 'repetitiveFriday'", ItemView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_saturday, "field 'repetitiveSaturday' and method 'onClick'");
    target.repetitiveSaturday = Utils.castView(view, R.id.repetitive_saturday, "field 'repetitiveSaturday'", ItemView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, cancel and save controls are bound the same way as the seven day rows, but they
    // are cast to ImageView or TextView.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field nulled first, so a repeated unbind throws
    // IllegalStateException instead of touching the widgets again.
    RepeatUserDefinedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's widget fields lets the views be released even if the activity object
    // outlives its layout.
    target.repetitiveSunday = null;
    target.repetitiveMonday = null;
    target.repetitiveTuesday = null;
    target.repetitiveWednesday = null;
    target.repetitiveThursday = null;
    target.repetitiveFriday = null;
    target.repetitiveSaturday = null;
    target.imBackFinish = null;
    target.tvCancel = null;
    target.tvSave = null;

    // Each anonymous listener captures target, so removing it drops the widget's reference back to
    // the activity. The view field is then nulled as well.
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
  }
}
