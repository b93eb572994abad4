/*
 * Finds the four views of ManualSmartFragment in an inflated layout by id and assigns them to its
 * bound fields, then sets them back to null on unbind.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManualSmartFragment_ViewBinding implements Unbinder {
  public ManualSmartFragment target;

  public ManualSmartFragment_ViewBinding(ManualSmartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
    // must hold all four views.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoManualScene = Utils.findRequiredViewAsType(source, R.id.ll_no_manual_scene, "field 'llNoManualScene'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualSmartFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.llNoManualScene = null;
    target.tvEmptyText = null;
  }
}
