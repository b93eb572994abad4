/*
 * Finds the tab strip and pager views of ManualAddFragment in an inflated view and assigns them to
 * its fields, then sets them back to null on unbind.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ManualAddFragment_ViewBinding implements Unbinder {
  public ManualAddFragment target;

  public ManualAddFragment_ViewBinding(ManualAddFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManualAddFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
