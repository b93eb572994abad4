/*
 * Connects MemberInfoActivity to its layout. The constructor finds each required view in source by
 * ID, casts it to the field's type and stores it on the target. It also wires the delete text view
 * to the activity's no-argument onClick through a debouncing listener. unbind must run after
 * construction and only once: it nulls every view field and detaches the listener, and a second
 * call throws because target is already cleared.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  public MemberInfoActivity target;

  public View tvDeleteMemberView;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.civMemberAvatar = Utils.findRequiredViewAsType(source, R.id.civ_member_avatar, "field 'civMemberAvatar'", CircleImageView.class);
    target.tvMemberNickname = Utils.findRequiredViewAsType(source, R.id.tv_member_nickname, "field 'tvMemberNickname'", TextView.class);
    target.tvMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_member_role, "field 'tvMemberRole'", TextView.class);
    // The delete view is fetched untyped first so one reference can be cast into the field and
    // also kept in tvDeleteMemberView, which unbind needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_member, "field 'tvDeleteMember' and method 'onClick'");
    target.tvDeleteMember = Utils.castView(view, R.id.tv_delete_member, "field 'tvDeleteMember'", TextView.class);
    tvDeleteMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind fail at this check
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.civMemberAvatar = null;
    target.tvMemberNickname = null;
    target.tvMemberRole = null;
    target.tvDeleteMember = null;

    tvDeleteMemberView.setOnClickListener(null);
    tvDeleteMemberView = null;
  }
}
