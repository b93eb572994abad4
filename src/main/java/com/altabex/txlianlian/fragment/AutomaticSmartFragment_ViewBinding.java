/*
 * Wires the four views that AutomaticSmartFragment reads from its inflated layout: the constructor
 * looks each one up by id and casts it, and unbind clears them again. Each lookup is required, so
 * a layout that lacks any of these ids makes the constructor throw instead of leaving a field
 * null.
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

public class AutomaticSmartFragment_ViewBinding implements Unbinder {
  public AutomaticSmartFragment target;

  public AutomaticSmartFragment_ViewBinding(AutomaticSmartFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoAutomaticScene = Utils.findRequiredViewAsType(source, R.id.ll_no_automatic_scene, "field 'llNoAutomaticScene'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AutomaticSmartFragment target = this.target;
    // A second call to unbind finds target already null, so it throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so once unbind returns this
    // binding no longer holds the fragment.
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.llNoAutomaticScene = null;
    target.tvEmptyText = null;
  }
}
