/*
 * Connects the dialog's two view fields to the inflated layout and clears them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class AlarmNewDialog_ViewBinding implements Unbinder {
  public AlarmNewDialog target;

  public AlarmNewDialog_ViewBinding(AlarmNewDialog target, View source) {
    this.target = target;

    // Each lookup finds a view by id and casts it, failing with the quoted field name if the view
    // is absent.
    target.rvUrgent = Utils.findRequiredViewAsType(source, R.id.rv_urgent, "field 'rvUrgent'", RecyclerView.class);
    target.ivCloseAll = Utils.findRequiredViewAsType(source, R.id.iv_close_all, "field 'ivCloseAll'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmNewDialog target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUrgent = null;
    target.ivCloseAll = null;
  }
}
