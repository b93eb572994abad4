/*
 * Binds ChooseAutoSmartActivity's views by id into its fields and sends clicks on the cancel, save
 * and back views to the activity's onClick. unbind undoes all of it. The constructor must run
 * after the layout holding these ids is set, because ButterKnife's required lookups throw when an
 * id is missing. The three clickable views are kept in their own fields so that unbind can detach
 * their listeners after it has nulled the activity's references.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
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

public class ChooseAutoSmartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads null here as a sign that bindings
   * were already cleared.
   */
  public ChooseAutoSmartActivity target;

  public View imBackFinishView;

  public View tvSaveView;

  public View tvCancelView;

  public ChooseAutoSmartActivity_ViewBinding(final ChooseAutoSmartActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener. The description names both uses, so
    // a failed lookup reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a fast
    // double tap on cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlAutoSceneList = Utils.findRequiredViewAsType(source, R.id.rl_auto_scene_list, "field 'rlAutoSceneList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAutoSmartActivity target = this.target;
    // A second call fails here rather than dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.rlAutoSceneList = null;
    target.imBackFinish = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were nulled just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
  }
}
