/*
 * Connects HomeFragment to its inflated layout. It assigns eleven view fields. Clicks on five of
 * them (the home name, the add icon, the room sort icon, the add-family text and the change-device
 * row) all go to the fragment's single onClick, which tells them apart by view. unbind clears the
 * fields and detaches those listeners, and it can run only once per binding.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View tvHomeNameView;

  public View ivAddView;

  public View sortRoomView;

  public View tvAddFamilyView;

  public View llChangeDevView;

  /**
   * Each required lookup throws if its id is absent from source, so the layout must define all
   * eleven ids before the fragment can bind.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The clickable views use findRequiredView followed by castView so that the plain View can be
    // kept for unbind. The rest use findRequiredViewAsType directly.
    view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    tvHomeNameView = view;
    // Every click is wrapped in DebouncingOnClickListener, so rapid repeat taps on a view do not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_room, "field 'sortRoom' and method 'onClick'");
    target.sortRoom = Utils.castView(view, R.id.sort_room, "field 'sortRoom'", ImageView.class);
    sortRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab strip and the pager are only bound here; any linking between them is left to the
    // fragment.
    target.stlHome = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'stlHome'", SlidingTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onClick'");
    target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
    tvAddFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoFamily = Utils.findRequiredViewAsType(source, R.id.ll_no_family, "field 'llNoFamily'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change_dev, "field 'llChangeDev' and method 'onClick'");
    target.llChangeDev = Utils.castView(view, R.id.ll_change_dev, "field 'llChangeDev'", LinearLayout.class);
    llChangeDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name rl_title is written out in the error message exactly as the fragment declares
    // it.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tvTemperatureHumidity = Utils.findRequiredViewAsType(source, R.id.tv_temperature_humidity, "field 'tvTemperatureHumidity'", TextView.class);
    target.ivChangeDev = Utils.findRequiredViewAsType(source, R.id.iv_change_dev, "field 'ivChangeDev'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after unbinding, so code in
    // HomeFragment must not use them afterwards.
    target.tvHomeName = null;
    target.ivAdd = null;
    target.sortRoom = null;
    target.stlHome = null;
    target.vpHome = null;
    target.tvAddFamily = null;
    target.llNoFamily = null;
    target.llChangeDev = null;
    target.rl_title = null;
    target.tvTemperatureHumidity = null;
    target.ivChangeDev = null;

    // Each of the five kept views has its listener removed before the reference is dropped, so
    // later taps cannot reach the fragment.
    tvHomeNameView.setOnClickListener(null);
    tvHomeNameView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    sortRoomView.setOnClickListener(null);
    sortRoomView = null;
    tvAddFamilyView.setOnClickListener(null);
    tvAddFamilyView = null;
    llChangeDevView.setOnClickListener(null);
    llChangeDevView = null;
  }
}
