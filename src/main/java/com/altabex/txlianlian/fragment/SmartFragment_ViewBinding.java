/*
 * Connects SmartFragment to its layout. The constructor looks up each required view by id, assigns
 * it to the fragment's fields, and sends clicks on the name and add views to the fragment's
 * onClick through DebouncingOnClickListener. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears the fragment's view fields and may run only
 * once: a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;

public class SmartFragment_ViewBinding implements Unbinder {
  public SmartFragment target;

  public View viewHomeName;

  public View viewAdd;

  public SmartFragment_ViewBinding(final SmartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so
    // renaming a view breaks binding as soon as the constructor runs.
    view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    viewHomeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stlSmart = Utils.findRequiredViewAsType(source, R.id.stl_smart, "field 'stlSmart'", SlidingTabLayout.class);
    target.vpSmart = Utils.findRequiredViewAsType(source, R.id.vp_smart, "field 'vpSmart'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled. This lets the method still
    // clear the fragment's views, while making any later unbind call fail.
    SmartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeName = null;
    target.ivAdd = null;
    target.stlSmart = null;
    target.vpSmart = null;

    // The click listeners are removed from the kept views so they no longer point back at the
    // fragment.
    viewHomeName.setOnClickListener(null);
    viewHomeName = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
