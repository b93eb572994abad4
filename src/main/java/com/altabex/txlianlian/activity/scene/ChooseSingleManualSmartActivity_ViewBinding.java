/*
 * Binds the manual-scene chooser's layout views to the activity's fields and routes its three
 * tappable views to the activity's onClick. The constructor looks up each required view in source
 * by id, casts it and assigns it. The back, Cancel and Save views also get a debounced click
 * listener, and each is kept in a field so that unbind can detach it later. unbind clears the
 * activity's view fields and those listeners, and it can run only once.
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

/**
 * target holds the bound activity until unbind clears it; a null target marks the bindings as
 * already cleared.
 */
public class ChooseSingleManualSmartActivity_ViewBinding implements Unbinder {
  public ChooseSingleManualSmartActivity target;

  public View imBackFinishView;

  public View tvCancelView;

  public View tvSaveView;

  public ChooseSingleManualSmartActivity_ViewBinding(ChooseSingleManualSmartActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the id is missing from source, so a
    // layout without this view cannot bind.
    view = Utils.findRequiredView(source, R.id.imBack_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.imBack_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    // ButterKnife's debouncing listener drops further clicks until the main loop re-enables it, so
    // a double tap on back, Cancel or Save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlAutoSceneList = Utils.findRequiredViewAsType(source, R.id.rl_auto_scene_list, "field 'rlAutoSceneList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseSingleManualSmartActivity target = this.target;
    // A second unbind is rejected, because every reference has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBackFinish = null;
    target.toolbar = null;
    target.rlAutoSceneList = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llBottom = null;
    target.rlBottom = null;

    // Listeners are detached so the views no longer hold listeners that refer to the activity.
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
