/*
 * Connects a DelayTimeSettingActivity to its layout. The constructor looks up two WheelView
 * pickers, a title, a toolbar and three text buttons by id, stores them on the activity, and sends
 * clicks on the three buttons to the activity's single onClick. The three button views are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing every
 * activity reference. unbind may run only once.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.WheelView;

public class DelayTimeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a second unbind is detected.
   */
  public DelayTimeSettingActivity target;

  /**
   * Holds a clickable view only so its listener can be removed in unbind; the two fields below
   * follow the same pattern.
   */
  public View view2131297353;

  public View view2131297366;

  public View view2131297540;

  public DelayTimeSettingActivity_ViewBinding(final DelayTimeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description string only feeds the error raised when the id is absent. The view is
    // fetched untyped because the same reference is cast into the activity field and also kept
    // here as the click source.
    view = Utils.findRequiredView(source, R.id.tv_save_scene_create_manual, "field 'tvSaveSceneCreateManual' and method 'onClick'");
    target.tvSaveSceneCreateManual = Utils.castView(view, R.id.tv_save_scene_create_manual, "field 'tvSaveSceneCreateManual'", TextView.class);
    view2131297540 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on save reaches
    // onClick once. All three buttons share onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarEditTime = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_time, "field 'toolbarEditTime'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "field 'tvCancelEdit' and method 'onClick'");
    target.tvCancelEdit = Utils.castView(view, R.id.tv_cancel_edit, "field 'tvCancelEdit'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_edit, "field 'tvCompleteEdit' and method 'onClick'");
    target.tvCompleteEdit = Utils.castView(view, R.id.tv_complete_edit, "field 'tvCompleteEdit'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DelayTimeSettingActivity target = this.target;
    // A second unbind would otherwise reach views already set to null, so it fails at once
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHour = null;
    target.wvMinute = null;
    target.toolbarTitle = null;
    target.tvSaveSceneCreateManual = null;
    target.toolbarEditTime = null;
    target.tvCancelEdit = null;
    target.tvCompleteEdit = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference itself is released.
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
