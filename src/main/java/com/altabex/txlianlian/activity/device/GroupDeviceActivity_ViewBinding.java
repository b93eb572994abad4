/*
 * Connects GroupDeviceActivity to its layout. The constructor looks up each view in the given root
 * and stores it in the activity's fields. Three of those views send their clicks through a
 * debouncing listener to the activity's onClick. unbind clears every field and listener and can
 * run only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class GroupDeviceActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind sets it to null; that null is what makes a second unbind
   * throw.
   */
  public GroupDeviceActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View viewAddDevice;
  public View viewGroupName;
  public View viewDeleteGroup;

  public GroupDeviceActivity_ViewBinding(GroupDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_delete_group, "field 'tvDeleteGroup' and method 'onClick'");
    target.tvDeleteGroup = Utils.castView(view, R.id.tv_delete_group, "field 'tvDeleteGroup'", TextView.class);
    viewDeleteGroup = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onClick'");
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cvGroup = Utils.findRequiredViewAsType(source, R.id.cv_group, "field 'cvGroup'", CardView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'ivAddDevice' and method 'onClick'");
    target.ivAddDevice = Utils.castView(view, R.id.iv_add_device, "field 'ivAddDevice'", TextView.class);
    viewAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDeviceActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvGroup = null;
    target.tvDeleteGroup = null;
    target.rl_group = null;
    target.tvGroupName = null;
    target.cvGroup = null;
    target.tvNoDevice = null;
    target.ivAddDevice = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    viewDeleteGroup.setOnClickListener(null);
    viewDeleteGroup = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewAddDevice.setOnClickListener(null);
    viewAddDevice = null;
  }
}
