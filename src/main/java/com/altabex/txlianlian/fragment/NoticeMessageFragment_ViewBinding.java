/*
 * Binds the notice fragment's loading view, refresh layout and message list to its fields in the
 * constructor and clears them in unbind. unbind works once and throws if called again.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class NoticeMessageFragment_ViewBinding implements Unbinder {
  public NoticeMessageFragment target;

  public NoticeMessageFragment_ViewBinding(NoticeMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails while binding if the id is missing from the layout or the view has a
    // different type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNoticeMessage = Utils.findRequiredViewAsType(source, R.id.rv_notice_message, "field 'rvNoticeMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.refreshLayout = null;
    target.rvNoticeMessage = null;
  }
}
