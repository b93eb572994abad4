/*
 * Connects GroupListActivity to its layout by looking up its toolbar and RecyclerView in the given
 * root and storing them in the activity's fields. unbind clears both fields and may run only once;
 * a second call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class GroupListActivity_ViewBinding implements Unbinder {

  public GroupListActivity target;

  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRoom = null;
  }
}
