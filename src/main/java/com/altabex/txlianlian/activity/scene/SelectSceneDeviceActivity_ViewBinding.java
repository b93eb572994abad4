/*
 * Binds the device-selection screen's five views onto public fields of its activity by resource
 * id, and clears them again on unbind. The constructor must run against the inflated root before
 * the activity touches those fields, and unbind reverses it exactly once.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

/**
 * SelectSceneDeviceActivity的ViewBinding
 */
public class SelectSceneDeviceActivity_ViewBinding implements Unbinder {
  public SelectSceneDeviceActivity target;

  /**
   * Each lookup throws if the id is absent from the layout or names a view of another type, so a
   * layout change that drops one of these ids fails at bind time and not on first use.
   */
  public SelectSceneDeviceActivity_ViewBinding(SelectSceneDeviceActivity target, View view) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.device_sort_list = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.device_sort_list, "field 'device_sort_list'", RecyclerView.class);
    target.device_list = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.llNoDeviceCreate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_no_device_create, "field 'llNoDeviceCreate'", LinearLayout.class);
    target.loadingViewCreate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.loadingView_create, "field 'loadingViewCreate'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SelectSceneDeviceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.device_sort_list = null;
    target.device_list = null;
    target.llNoDeviceCreate = null;
    target.loadingViewCreate = null;
  }
}
