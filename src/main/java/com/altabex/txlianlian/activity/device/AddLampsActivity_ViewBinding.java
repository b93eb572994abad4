/*
 * Wires the lamp-adding screen's views into an AddLampsActivity. The constructor looks up the
 * toolbar, the list, the all-rooms label and the empty-state label in the source view and stores
 * them on the activity. It routes clicks on the all-rooms label and on the complete button to the
 * activity's onClick. unbind reverses all of this and may be called only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddLampsActivity_ViewBinding implements Unbinder {
  public AddLampsActivity target;

  /**
   * Kept so that unbind can detach the click listener; it is the same view that is stored in
   * target.tvAllRoom.
   */
  public View tvAllRoomView;

  public View actionView;

  public AddLampsActivity_ViewBinding(final AddLampsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAllRoom, "field 'tvAllRoom' and method 'onClick'");
    target.tvAllRoom = Utils.castView(view, R.id.tvAllRoom, "field 'tvAllRoom'", TextView.class);
    tvAllRoomView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps does
    // not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddLampsActivity target = this.target;
    // A second call throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.tvAllRoom = null;
    target.tvNoDevice = null;

    tvAllRoomView.setOnClickListener(null);
    tvAllRoomView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
