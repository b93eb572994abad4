package com.altabex.txlianlian.activity.device;

import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.NoScrollViewPager;

import d.c.b_2;
import d.c.c_2;

public class AddDeviceListActivity_ViewBinding implements Unbinder {
  public AddDeviceListActivity target;

  public View viewBack;

  public View viewBind;

  public AddDeviceListActivity_ViewBinding(final AddDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.tbScene = c_2.d(source, R.id.tb_scene, "field 'tbScene'", TabLayout.class);
    target.stl_smart = c_2.d(source, R.id.stl_smart, "field 'stl_smart'", SlidingTabLayout.class);
    target.vpScenePager = c_2.d(source, R.id.vp_scene_pager, "field 'vpScenePager'", NoScrollViewPager.class);
    view = c_2.c(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.iv_bind, "method 'onClick'");
    viewBind = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceListActivity target = this.target;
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
