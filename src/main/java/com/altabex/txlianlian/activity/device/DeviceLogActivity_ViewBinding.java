/*
 * Binds the DeviceLogActivity layout's views to the activity's fields and sends clicks on the back
 * icon and the clear label to the activity's single onClick. The constructor does all lookups at
 * once. unbind undoes them once, nulling the activity's fields and detaching both click listeners.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceLogActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null to mark the bindings as cleared.
   */
  public DeviceLogActivity target;

  /**
   * The raw clickable views are kept apart from the typed fields so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  public View ivToolbarBackView;

  public View tvToolbarClearView;

  public DeviceLogActivity_ViewBinding(final DeviceLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_clear, "field 'tvToolbarClear' and method 'onClick'");
    target.tvToolbarClear = Utils.castView(view, R.id.tv_toolbar_clear, "field 'tvToolbarClear'", TextView.class);
    tvToolbarClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.rvDeviceLog = Utils.findRequiredViewAsType(source, R.id.rv_device_log, "field 'rvDeviceLog'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceLogActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarClear = null;
    target.rvDeviceLog = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvToolbarClearView.setOnClickListener(null);
    tvToolbarClearView = null;
  }
}
