/*
 * Connects FindBleDeviceFragment to its inflated layout: it assigns the five view fields and
 * routes clicks on tv_next and tv_no_device to the fragment's onClick. unbind reverses this so the
 * fragment no longer holds the views.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FindBleDeviceFragment_ViewBinding implements Unbinder {
  public FindBleDeviceFragment target;

  public View tvNextView;

  public View tvNoDeviceView;

  /**
   * Butter Knife's required-view lookups fail with an exception if an id is missing from source,
   * so the layout must contain all five ids.
   */
  public FindBleDeviceFragment_ViewBinding(final FindBleDeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // The clickable views are kept here so that unbind can detach their listeners.
    tvNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on Next runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_device, "field 'tvNoDevice' and method 'onClick'");
    target.tvNoDevice = Utils.castView(view, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
    tvNoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindBleDeviceFragment target = this.target;
    // Only one unbind is allowed per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.text2 = null;
    target.tvNoDevice = null;
    target.deviceList = null;
    target.llFind = null;

    // Listeners are detached so the views no longer reach the fragment through these callbacks.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvNoDeviceView.setOnClickListener(null);
    tvNoDeviceView = null;
  }
}
