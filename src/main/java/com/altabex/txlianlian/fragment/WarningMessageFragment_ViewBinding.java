/*
 * Binds the fragment's two views by id when constructed and clears them on unbind;
 * findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class WarningMessageFragment_ViewBinding implements Unbinder {
  public WarningMessageFragment target;

  public WarningMessageFragment_ViewBinding(WarningMessageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvWarningMessage = Utils.findRequiredViewAsType(source, R.id.rv_warning_message, "field 'rvWarningMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarningMessageFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvWarningMessage = null;
  }
}
