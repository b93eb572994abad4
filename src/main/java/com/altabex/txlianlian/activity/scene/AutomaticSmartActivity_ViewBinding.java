/*
 * Binds the views of an inflated layout to the fields of an AutomaticSmartActivity and sends
 * clicks on ten of them to the activity's single onClick, then undoes both in unbind. The
 * constructor looks up each required view in source by id and casts it to the field's type. For
 * each clickable view it also keeps the same instance in one of the view fields, so that unbind
 * can later detach its listener. unbind is meant to be called once, after construction; a second
 * call throws because target is already null.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AutomaticSmartActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; null after unbind, which is how a
   * repeated unbind is detected.
   */
  public AutomaticSmartActivity target;

  /**
   * Each of these ten fields keeps one clickable view found in the constructor, so unbind can
   * remove its click listener; all ten are assigned or the constructor has thrown.
   */
  public View view2131296602;

  public View view2131297088;

  public View view2131297347;

  public View view2131296984;

  public View view2131297353;

  public View view2131297366;

  public View view2131297365;

  public View view2131296548;

  public View view2131297291;

  public View view2131297352;

  /**
   * source is the root searched for every id; ButterKnife's findRequiredView throws when an id is
   * missing, and the string argument only describes the field in that error, so a layout without
   * any of these views fails here rather than later with a null field.
   */
  public AutomaticSmartActivity_ViewBinding(final AutomaticSmartActivity target, View source) {
    this.target = target;

    View view;
    target.etSmartName = Utils.findRequiredViewAsType(source, R.id.et_smart_name, "field 'etSmartName'", EditText.class);
    // Clickable views are fetched once as a plain View, cast for the typed field, stored for
    // unbind and given a listener, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296602 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been let through, then calls doClick; every listener here forwards to the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this still reaches the activity after
        // unbind has nulled this.target, until unbind removes the listener.
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in one call and are not kept for unbind.
    target.rlSmartName = Utils.findRequiredViewAsType(source, R.id.rl_smart_name, "field 'rlSmartName'", RelativeLayout.class);
    target.ivSmartPicture = Utils.findRequiredViewAsType(source, R.id.iv_smart_picture, "field 'ivSmartPicture'", ImageView.class);
    target.ivForwardSmartPicture = Utils.findRequiredViewAsType(source, R.id.iv_forward_smart_picture, "field 'ivForwardSmartPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_smart_picture, "field 'rlSmartPicture' and method 'onClick'");
    target.rlSmartPicture = Utils.castView(view, R.id.rl_smart_picture, "field 'rlSmartPicture'", RelativeLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvActionList = Utils.findRequiredViewAsType(source, R.id.rv_action_list, "field 'rvActionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_repeat_time_content, "field 'tvBottomRepeatTimeContent' and method 'onClick'");
    target.tvBottomRepeatTimeContent = Utils.castView(view, R.id.tv_bottom_repeat_time_content, "field 'tvBottomRepeatTimeContent'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_repeat_time, "field 'rlBottomRepeatTime' and method 'onClick'");
    target.rlBottomRepeatTime = Utils.castView(view, R.id.rl_bottom_repeat_time, "field 'rlBottomRepeatTime'", RelativeLayout.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "field 'tvCancelEdit' and method 'onClick'");
    target.tvCancelEdit = Utils.castView(view, R.id.tv_cancel_edit, "field 'tvCancelEdit'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_edit, "field 'tvCompleteEdit' and method 'onClick'");
    target.tvCompleteEdit = Utils.castView(view, R.id.tv_complete_edit, "field 'tvCompleteEdit'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_create, "field 'tvCompleteCreate' and method 'onClick'");
    target.tvCompleteCreate = Utils.castView(view, R.id.tv_complete_create, "field 'tvCompleteCreate'", TextView.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottomCreate = Utils.findRequiredViewAsType(source, R.id.rl_bottom_create, "field 'rlBottomCreate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar is clickable too, so taps on it reach target.onClick like the buttons.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.frameLayoutSelect = Utils.findRequiredViewAsType(source, R.id.frame_layout_select, "field 'frameLayoutSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_create, "field 'tvCancelCreate' and method 'onClick'");
    target.tvCancelCreate = Utils.castView(view, R.id.tv_cancel_create, "field 'tvCancelCreate'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    AutomaticSmartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views so they are not used after unbinding.
    target.etSmartName = null;
    target.ivClear = null;
    target.rlSmartName = null;
    target.ivSmartPicture = null;
    target.ivForwardSmartPicture = null;
    target.rlSmartPicture = null;
    target.rvActionList = null;
    target.tvBottomRepeatTimeContent = null;
    target.rlBottomRepeatTime = null;
    target.tvCancelEdit = null;
    target.tvCompleteEdit = null;
    target.llBottom = null;
    target.rlBottomEdit = null;
    target.tvCompleteCreate = null;
    target.rlBottomCreate = null;
    target.imBackFinish = null;
    target.toolbar = null;
    target.frameLayoutSelect = null;
    target.tvCancelCreate = null;

    // Listeners are removed before each reference is dropped so the views stop calling
    // target.onClick; no null check is needed because the constructor sets all ten.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
