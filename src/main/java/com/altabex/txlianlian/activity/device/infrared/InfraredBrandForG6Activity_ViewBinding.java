/*
 * ButterKnife view binding for InfraredBrandForG6Activity: the constructor looks up the search
 * view, the list and the back icon in the source view, assigns them to the activity's fields, and
 * routes back-icon clicks to target.onClick through a debouncing listener that drops rapid repeat
 * clicks. unbind undoes this exactly once, clearing the fields and the click listener.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InfraredBrandForG6Activity_ViewBinding implements Unbinder {
  public InfraredBrandForG6Activity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields have been cleared.
   */
  public View backFinishView;

  public InfraredBrandForG6Activity_ViewBinding(final InfraredBrandForG6Activity target,
      View source) {
    this.target = target;

    View view;
    target.svIfradedBandForG6 = Utils.findRequiredViewAsType(source, R.id.sv_ifraded_band_for_g6, "field 'svIfradedBandForG6'", SearchView.class);
    target.recycleIfradedBandForG6 = Utils.findRequiredViewAsType(source, R.id.recycle_ifraded_band_for_g6, "field 'recycleIfradedBandForG6'", RecyclerView.class);
    // Looked up untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfraredBrandForG6Activity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svIfradedBandForG6 = null;
    target.recycleIfradedBandForG6 = null;
    target.imBackFinish = null;

    backFinishView.setOnClickListener(null);
    backFinishView = null;
  }
}
