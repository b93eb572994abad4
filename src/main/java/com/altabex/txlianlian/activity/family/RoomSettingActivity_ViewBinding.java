/*
 * Connects RoomSettingActivity to its layout. Each required view is found in source by ID, cast
 * and stored on the target. The room-name row and the delete text each get a debouncing listener
 * that passes the clicked view to the activity's onClick, which tells them apart by ID. unbind
 * nulls every bound field and detaches both listeners; a second call throws because target is
 * already cleared.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class RoomSettingActivity_ViewBinding implements Unbinder {
  public RoomSettingActivity target;

  public View rlRoomSettingView;

  public View tvDeleteFamilyView;

  public RoomSettingActivity_ViewBinding(RoomSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    // The local view variable is reused for both clickable views, and each is also saved in its
    // own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_room_setting, "field 'rlRoomSetting' and method 'onClick'");
    target.rlRoomSetting = Utils.castView(view, R.id.rl_room_setting, "field 'rlRoomSetting'", RelativeLayout.class);
    rlRoomSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick switch on the view's ID to choose between renaming and deleting.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_family, "field 'tvDeleteFamily' and method 'onClick'");
    target.tvDeleteFamily = Utils.castView(view, R.id.tv_delete_family, "field 'tvDeleteFamily'", TextView.class);
    tvDeleteFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRoomName = null;
    target.ivForward = null;
    target.rlRoomSetting = null;
    target.tvDeleteFamily = null;

    // Listeners are removed through the saved views because the matching target fields were nulled
    // just above.
    rlRoomSettingView.setOnClickListener(null);
    rlRoomSettingView = null;
    tvDeleteFamilyView.setOnClickListener(null);
    tvDeleteFamilyView = null;
  }
}
