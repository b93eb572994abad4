/*
 * Binds the contact and switch selection layout's views to the activity's fields and routes five
 * tappable views (back, Cancel, Save and the open and close rows) to the activity's single
 * onClick. Each required view is looked up in source by id, cast and assigned. The tappable ones
 * also get a debounced listener, and each is kept in a field so unbind can remove it. unbind nulls
 * every bound field on the activity, detaches the five listeners and refuses a second call.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

/**
 * target is the bound activity until unbind runs; a null target means the bindings were already
 * cleared.
 */
public class ContacSwitchSelectActivity_ViewBinding implements Unbinder {
  public ContacSwitchSelectActivity target;

  public View imBackFinishView;

  public View tvCancelView;

  public View tvSaveView;

  public View llOpenView;

  public View llCloseView;

  public ContacSwitchSelectActivity_ViewBinding(ContacSwitchSelectActivity target, View source) {
    this.target = target;

    View view;
    // The labels are bound before any click can arrive, so updateLabels, called from initData,
    // finds them set.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // A required view missing from the layout makes the lookup fail with this description instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.imBack_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.imBack_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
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
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvSwitchContentOpen = Utils.findRequiredViewAsType(source, R.id.tv_switch_content_open, "field 'tvSwitchContentOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    // The open row gets the same debounced forwarding as the buttons, so a double tap opens at
    // most one dialog or one TempureAndHumityActivity launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSwitchContentClose = Utils.findRequiredViewAsType(source, R.id.tv_switch_content_close, "field 'tvSwitchContentClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onClick'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the fields in the same set the constructor assigned, so none of them is left pointing
   * at a detached view.
   */
  @Override
  public void unbind() {
    ContacSwitchSelectActivity target = this.target;
    // After the first unbind the target is null, so a repeat call fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvClose = null;
    target.imBackFinish = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.rlBottom = null;
    target.tvSwitchContentOpen = null;
    target.llOpen = null;
    target.tvSwitchContentClose = null;
    target.llClose = null;

    // Detaching the listeners drops their references to the activity.
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
