/*
 * Connects InfraredSelectActivity to its layout. The constructor looks up five views by id in
 * source and casts each into the matching target field. It gives each view a debouncing click
 * listener that forwards to target.onClick, where the view id picks the action. It also keeps its
 * own reference to each view, so unbind can detach the listeners and null both those references
 * and the target's fields; unbind may be called only once per instance.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfraredSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks this binding as already
   * released.
   */
  public InfraredSelectActivity target;

  /**
   * Held apart from the target's fields so unbind can still reach the view to remove its listener
   * after those fields are nulled.
   */
  public View itemTvView;

  public View imBackFinishView;

  public View itemAirConditionView;

  public View itemTvBoxForTvView;

  public View itemTvBoxForInternetView;

  public InfraredSelectActivity_ViewBinding(final InfraredSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description string to
    // name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.item_tv, "field 'itemTv' and method 'onClick'");
    target.itemTv = Utils.castView(view, R.id.item_tv, "field 'itemTv'", TextView.class);
    itemTvView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a rapid
    // double tap starts only one brand list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_air_condition, "field 'itemAirCondition' and method 'onClick'");
    target.itemAirCondition = Utils.castView(view, R.id.item_air_condition, "field 'itemAirCondition'", TextView.class);
    itemAirConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_box_for_tv, "field 'itemTvBoxForTv' and method 'onClick'");
    target.itemTvBoxForTv = Utils.castView(view, R.id.item_tv_box_for_tv, "field 'itemTvBoxForTv'", TextView.class);
    itemTvBoxForTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_box_for_internet, "field 'itemTvBoxForInternet' and method 'onClick'");
    target.itemTvBoxForInternet = Utils.castView(view, R.id.item_tv_box_for_internet, "field 'itemTvBoxForInternet'", TextView.class);
    itemTvBoxForInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfraredSelectActivity target = this.target;
    if (target == null) {
      // A second unbind call ends here, because the first one nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets so the check above catches any repeated call.
    this.target = null;

    target.itemTv = null;
    target.imBackFinish = null;
    target.itemAirCondition = null;
    target.itemTvBoxForTv = null;
    target.itemTvBoxForInternet = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    itemTvView.setOnClickListener(null);
    itemTvView = null;
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
    itemAirConditionView.setOnClickListener(null);
    itemAirConditionView = null;
    itemTvBoxForTvView.setOnClickListener(null);
    itemTvBoxForTvView = null;
    itemTvBoxForInternetView.setOnClickListener(null);
    itemTvBoxForInternetView = null;
  }
}
