/*
 * Wires a DeviceShareActivity to its layout views and click handling. The constructor finds each
 * required view in the source view, casts it and stores it in the activity's fields, then attaches
 * debounced click listeners to the add-share text and the add-share row, which both forward to the
 * activity's onClick. unbind reverses this by nulling the activity's fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

public class DeviceShareActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; setting it to null in unbind is what marks the
   * bindings as cleared.
   */
  public DeviceShareActivity target;

  /**
   * Holds the same view as target.tvAddShare, but uncast, so unbind can still detach its listener
   * after the activity field has been nulled.
   */
  public View tvAddShareView;

  public View llAddShareView;

  public DeviceShareActivity_ViewBinding(final DeviceShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout, so a layout without this id fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_addShare, "field 'tvAddShare' and method 'onClick'");
    target.tvAddShare = Utils.castView(view, R.id.tv_addShare, "field 'tvAddShare'", TextView.class);
    tvAddShareView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeviceNoShare = Utils.findRequiredViewAsType(source, R.id.ll_deviceNoShare, "field 'llDeviceNoShare'", LinearLayout.class);
    target.rvSharedUser = Utils.findRequiredViewAsType(source, R.id.rv_share_user, "field 'rvSharedUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addShare, "field 'llAddShare' and method 'onClick'");
    target.llAddShare = Utils.castView(view, R.id.ll_addShare, "field 'llAddShare'", LinearLayout.class);
    llAddShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDeviceShared = Utils.findRequiredViewAsType(source, R.id.ll_deviceShared, "field 'llDeviceShared'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    DeviceShareActivity target = this.target;
    // A second call to unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAddShare = null;
    target.llDeviceNoShare = null;
    target.rvSharedUser = null;
    target.llAddShare = null;
    target.llDeviceShared = null;
    target.loadingView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    tvAddShareView.setOnClickListener(null);
    tvAddShareView = null;
    llAddShareView.setOnClickListener(null);
    llAddShareView = null;
  }
}
