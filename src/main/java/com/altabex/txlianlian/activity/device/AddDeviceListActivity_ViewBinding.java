/*
 * ButterKnife binding for AddDeviceListActivity. It resolves the tab layout, sliding tabs and
 * pager by id, and sends back and bind taps to the shared onClick.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDeviceListActivity_ViewBinding implements Unbinder {
  public AddDeviceListActivity target;

  public View viewBack;

  public View viewBind;

  public AddDeviceListActivity_ViewBinding(final AddDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing from the layout or has a different type,
    // so the layout must contain all three ids.
    target.tbScene = Utils.findRequiredViewAsType(source, R.id.tb_scene, "field 'tbScene'", TabLayout.class);
    target.stl_smart = Utils.findRequiredViewAsType(source, R.id.stl_smart, "field 'stl_smart'", SlidingTabLayout.class);
    target.vpScenePager = Utils.findRequiredViewAsType(source, R.id.vp_scene_pager, "field 'vpScenePager'", NoScrollViewPager.class);
    // The back and bind views have no field in the activity, so they are kept here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind, "method 'onClick'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceListActivity target = this.target;
    // unbind clears the target first, so a second call fails fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbScene = null;
    target.stl_smart = null;
    target.vpScenePager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
