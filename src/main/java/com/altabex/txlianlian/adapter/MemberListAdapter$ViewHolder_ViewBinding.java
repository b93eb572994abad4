/*
 * Binds a family-member row: it finds the avatar, name, role, forward arrow, check mark and the
 * clickable container by id and stores them in the holder. unbind() nulls each field and drops the
 * holder, and a second unbind throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MemberListAdapter.ViewHolder target;

  public MemberListAdapter$ViewHolder_ViewBinding(MemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails during construction if the layout lacks the id or the view's
    // class differs; the quoted field name labels that error.
    target.civMemberAvatar = Utils.findRequiredViewAsType(source, R.id.civ_member_avatar, "field 'civMemberAvatar'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_member_role, "field 'tvMemberRole'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.rlFamilyMember = Utils.findRequiredViewAsType(source, R.id.rl_family_member, "field 'rlFamilyMember'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MemberListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeat unbind reach the throw above.
    this.target = null;

    target.civMemberAvatar = null;
    target.tvMemberName = null;
    target.tvMemberRole = null;
    target.ivForward = null;
    target.ivCheck = null;
    target.rlFamilyMember = null;
  }
}
