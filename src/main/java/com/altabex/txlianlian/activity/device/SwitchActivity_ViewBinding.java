/*
 * Binds the views of a SwitchActivity layout to the activity's fields and sends clicks on five of
 * them to the activity's single onClick method. The constructor does all the binding in one pass
 * over the given source view, using ButterKnife lookups that throw if a required view is missing
 * or has the wrong type. The five clickable views are also kept in fields here so that unbind can
 * detach their listeners later. unbind clears the target's fields and these views, and a second
 * call throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SwitchActivity_ViewBinding implements Unbinder {
  public SwitchActivity target;

  public View deviceBackView;

  public View deviceMoreView;

  public View onView;

  public View offView;

  public View tipsView;

  /**
   * The source is the root view searched for each id; every lookup below is required, so a layout
   * lacking any of these ids fails here rather than later.
   */
  public SwitchActivity_ViewBinding(final SwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    deviceBackView = view;
    // The debouncing listener drops taps that arrive before an earlier one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use the combined lookup-and-cast and need no field in this
    // class.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    deviceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSwitch = Utils.findRequiredViewAsType(source, R.id.rv_switch, "field 'rvSwitch'", RecyclerView.class);
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_on, "field 'tvOn' and method 'onClick'");
    target.tvOn = Utils.castView(view, R.id.tv_on, "field 'tvOn'", TextView.class);
    onView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off, "field 'tvOff' and method 'onClick'");
    target.tvOff = Utils.castView(view, R.id.tv_off, "field 'tvOff'", TextView.class);
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the guard above.
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.rvSwitch = null;
    target.tvDeviceOffline = null;
    target.tvOn = null;
    target.tvOff = null;
    target.llBottom = null;
    target.ivTips = null;

    // Removing each listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable from the view.
    deviceBackView.setOnClickListener(null);
    deviceBackView = null;
    deviceMoreView.setOnClickListener(null);
    deviceMoreView = null;
    onView.setOnClickListener(null);
    onView = null;
    offView.setOnClickListener(null);
    offView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
