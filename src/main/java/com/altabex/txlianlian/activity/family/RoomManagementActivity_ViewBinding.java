/*
 * Connects RoomManagementActivity to its layout. Each required view is found in source by ID, cast
 * and stored on the target, and the add-room panel gets a debouncing click listener that calls the
 * activity's onClick. unbind nulls every bound field and detaches that listener; a second call
 * throws because target is already cleared.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  public RoomManagementActivity target;

  public View llAddRoomView;

  public RoomManagementActivity_ViewBinding(RoomManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking one of these IDs fails during binding instead
    // of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    // The add-room view is looked up untyped so it can be cast into llAddRoom and also kept in
    // llAddRoomView, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_room, "field 'llAddRoom' and method 'onClick'");
    target.llAddRoom = Utils.castView(view, R.id.ll_add_room, "field 'llAddRoom'", RelativeLayout.class);
    llAddRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llWithoutRight = Utils.findRequiredViewAsType(source, R.id.ll_without_right, "field 'llWithoutRight'", RelativeLayout.class);
    target.title_sort = Utils.findRequiredViewAsType(source, R.id.title_sort, "field 'title_sort'", TextView.class);
    target.sortTips = Utils.findRequiredViewAsType(source, R.id.sort_tips, "field 'sortTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRoom = null;
    target.llAddRoom = null;
    target.llWithoutRight = null;
    target.title_sort = null;
    target.sortTips = null;

    // The listener is detached through the saved view because the target's llAddRoom field has
    // already been nulled above.
    llAddRoomView.setOnClickListener(null);
    llAddRoomView = null;
  }
}
