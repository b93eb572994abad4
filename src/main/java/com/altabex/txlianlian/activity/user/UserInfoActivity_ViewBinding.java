/*
 * Connects UserInfoActivity's view fields to views in the layout passed as source and sends taps
 * on six rows to its onClick. The constructor finds each view by id and keeps each clickable view
 * in a field of its own, so unbind can later detach its listener. unbind sets the activity's view
 * fields to null, removes the listeners, and may run only once per binding.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds target only between construction and unbind; a null target marks the bindings as cleared.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * Kept only so unbind can remove the avatar row's listener; the five view fields below serve the
   * same purpose for their rows.
   */
  public View avatarView;

  public View nicknameView;

  public View accountSecurityView;

  public View temperatureUnitView;

  public View timeZoneView;

  public View logoutView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class, and names the field in the message, so a layout change fails at bind time rather than
    // at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvUserAccount'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", CircleImageView.class);
    target.ivForwardAvatar = Utils.findRequiredViewAsType(source, R.id.iv_forward_avatar, "field 'ivForwardAvatar'", ImageView.class);
    // Each clickable row is found once as a plain View, cast for the field and kept for unbind;
    // the message string names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onClick'");
    target.rlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    avatarView = view;
    // Each tap is passed to target.onClick, which switches on the view id; the tap rules are kept
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.ivForwardNickname = Utils.findRequiredViewAsType(source, R.id.iv_forward_nickname, "field 'ivForwardNickname'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_nickname, "field 'rlUserNickname' and method 'onClick'");
    target.rlUserNickname = Utils.castView(view, R.id.rl_user_nickname, "field 'rlUserNickname'", RelativeLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security, "field 'rlAccountSecurity' and method 'onClick'");
    target.rlAccountSecurity = Utils.castView(view, R.id.rl_account_security, "field 'rlAccountSecurity'", RelativeLayout.class);
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'tvTemperatureUnit'", TextView.class);
    target.ivForwardTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_forward_temperature_unit, "field 'ivForwardTemperatureUnit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_temperature_unit, "field 'rlTemperatureUnit' and method 'onClick'");
    target.rlTemperatureUnit = Utils.castView(view, R.id.rl_temperature_unit, "field 'rlTemperatureUnit'", RelativeLayout.class);
    temperatureUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    target.ivForwardTimeZone = Utils.findRequiredViewAsType(source, R.id.iv_forward_time_zone, "field 'ivForwardTimeZone'", ImageView.class);
    // The time zone row gets a listener like the others, even though onClick does nothing for it.
    view = Utils.findRequiredView(source, R.id.rl_time_zone, "field 'rlTimeZone' and method 'onClick'");
    target.rlTimeZone = Utils.castView(view, R.id.rl_time_zone, "field 'rlTimeZone'", RelativeLayout.class);
    timeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the finished activity let go of its views; any use of them
    // after this throws NullPointerException.
    target.toolbar = null;
    target.tvUserAccount = null;
    target.rlAccount = null;
    target.civUserAvatar = null;
    target.ivForwardAvatar = null;
    target.rlAvatar = null;
    target.tvUserNickname = null;
    target.ivForwardNickname = null;
    target.rlUserNickname = null;
    target.rlAccountSecurity = null;
    target.tvTemperatureUnit = null;
    target.ivForwardTemperatureUnit = null;
    target.rlTemperatureUnit = null;
    target.tvTimeZone = null;
    target.ivForwardTimeZone = null;
    target.rlTimeZone = null;
    target.tvLogout = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    temperatureUnitView.setOnClickListener(null);
    temperatureUnitView = null;
    timeZoneView.setOnClickListener(null);
    timeZoneView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
