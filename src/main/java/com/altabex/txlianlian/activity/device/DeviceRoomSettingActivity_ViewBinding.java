/*
 * Binds the DeviceRoomSettingActivity layout's back icon, save label, room list and add-room row
 * to the activity's fields. Clicks on the three clickable views all go to the activity's onClick,
 * which tells them apart by view id. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceRoomSettingActivity_ViewBinding implements Unbinder {
  public DeviceRoomSettingActivity target;

  /**
   * The clickable views are kept as plain Views here so unbind can still detach their listeners
   * after nulling the activity's fields.
   */
  public View ivBackView;

  public View tvSaveView;

  public View llAddShareView;

  public DeviceRoomSettingActivity_ViewBinding(final DeviceRoomSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the description to name the field and
    // the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The room list has no click handler, so it is only found and cast.
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rv_room_list, "field 'rvRoomList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_share, "field 'llAddShare' and method 'onClick'");
    target.llAddShare = Utils.castView(view, R.id.ll_add_share, "field 'llAddShare'", LinearLayout.class);
    llAddShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceRoomSettingActivity target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSave = null;
    target.rvRoomList = null;
    target.llAddShare = null;

    // Removing listeners drops the anonymous listeners' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llAddShareView.setOnClickListener(null);
    llAddShareView = null;
  }
}
