/*
 * Binds a ManualSmartActivity to its layout. The constructor fetches nineteen views by id, assigns
 * them to the activity, and wires eight of them to the activity's single onClick: clear, picture
 * row, add action, back, and the cancel and complete buttons of both the edit and create bars.
 * Each of those eight views is also held in a field here, because unbind must remove their
 * listeners after setting every view field on the activity to null. unbind works once; a second
 * call throws.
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

public class ManualSmartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public ManualSmartActivity target;

  /**
   * This and the next seven fields each hold one clickable view only so unbind can reach it.
   */
  public View view2131296548;

  public View view2131296588;

  public View view2131296602;

  public View view2131297088;

  public View view2131297352;

  public View view2131297353;

  public View view2131297365;

  public View view2131297366;

  public ManualSmartActivity_ViewBinding(final ManualSmartActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or has another type, so a
    // layout change shows up at bind time rather than as a later null.
    target.etSmartName = Utils.findRequiredViewAsType(source, R.id.et_smart_name, "field 'etSmartName'", EditText.class);
    // Fetched untyped so the same reference can be cast into the activity field and kept here as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296602 = view;
    // All eight listeners call the same onClick, which must branch on the view id. The debouncing
    // base ignores rapid repeat taps, so an action such as complete does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSmartName = Utils.findRequiredViewAsType(source, R.id.rl_smart_name, "field 'rlSmartName'", RelativeLayout.class);
    target.ivSmartPicture = Utils.findRequiredViewAsType(source, R.id.iv_smart_picture, "field 'ivSmartPicture'", ImageView.class);
    target.ivForwardSmartPicture = Utils.findRequiredViewAsType(source, R.id.iv_forward_smart_picture, "field 'ivForwardSmartPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_smart_picture, "field 'rlSmartPicture' and method 'onClick'");
    target.rlSmartPicture = Utils.castView(view, R.id.rl_smart_picture, "field 'rlSmartPicture'", RelativeLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_action, "field 'ivAddAction' and method 'onClick'");
    target.ivAddAction = Utils.castView(view, R.id.iv_add_action, "field 'ivAddAction'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvActionList, tvSaveScene and llAction get no listener; they are only assigned.
    target.rvActionList = Utils.findRequiredViewAsType(source, R.id.rv_action_list, "field 'rvActionList'", RecyclerView.class);
    target.tvSaveScene = Utils.findRequiredViewAsType(source, R.id.tv_save_scene, "field 'tvSaveScene'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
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
    // Both the edit and the create bottom bars are bound, each with its own cancel and complete
    // buttons, so all four buttons are wired regardless of which bar is visible.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_create, "field 'tvCompleteCreate' and method 'onClick'");
    target.tvCompleteCreate = Utils.castView(view, R.id.tv_complete_create, "field 'tvCompleteCreate'", TextView.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomCreate = Utils.findRequiredViewAsType(source, R.id.rl_bottom_create, "field 'rlBottomCreate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_create, "field 'tvCancelCreate' and method 'onClick'");
    target.tvCancelCreate = Utils.castView(view, R.id.tv_cancel_create, "field 'tvCancelCreate'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManualSmartActivity target = this.target;
    // Guards against a second release, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity view references are cleared first; removing the listeners below still works because
    // the clickable views are held separately in this object.
    target.etSmartName = null;
    target.ivClear = null;
    target.rlSmartName = null;
    target.ivSmartPicture = null;
    target.ivForwardSmartPicture = null;
    target.rlSmartPicture = null;
    target.ivAddAction = null;
    target.rvActionList = null;
    target.tvSaveScene = null;
    target.llAction = null;
    target.tvCancelEdit = null;
    target.tvCompleteEdit = null;
    target.llBottom = null;
    target.rlBottomEdit = null;
    target.tvCompleteCreate = null;
    target.rlBottomCreate = null;
    target.imBackFinish = null;
    target.toolbar = null;
    target.tvCancelCreate = null;

    // Removing each listener drops the anonymous class's hold on the activity, and then the view
    // reference itself is released.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
