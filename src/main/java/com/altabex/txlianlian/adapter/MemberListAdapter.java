/*
 * Shows family members in one of two modes, fixed when the adapter is built. In mode 0 each row
 * shows name, role label and avatar, and a tap opens MemberInfoActivity with the member's details
 * and the family id. In mode 1 the role and arrow are hidden. A check mark appears only on the
 * member whose id equals the selected user id held by the App singleton. A tap stores that
 * member's id there and redraws every row, so the check mark moves. Any other mode value binds
 * nothing in convert.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.family.MemberInfoActivity;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.core.link.entity.MemberEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberEntity, MemberListAdapter.ViewHolder> {

    // 0: member list that opens member details, 1: member selection
    public int mode;
    public Context context;
    public String familyId;

    /**
     * The context must be an Activity, since the mode 0 click casts it to start the next screen.
     */
    public MemberListAdapter(Context context, List<MemberEntity> data, String familyId, int mode) {
        super(R.layout.item_member_list, data);
        this.context = context;
        this.familyId = familyId;
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder helper, final MemberEntity item) {
        if (mode == 0) {
            helper.tvMemberName.setText(item.getNickName());
            // Role 0 shows the member label; every other role value shows the owner label.
            helper.tvMemberRole.setText(item.getRole() == 0 ? "成员" : "所有者");
            ImageLoader.load(helper.civMemberAvatar, item.getAvatar());

            // The detail screen receives the family id passed to this adapter, plus the member's
            // id, avatar, nickname and integer role.
            helper.rlFamilyMember.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyId);
                bundle.putString("memberId", item.getUserID());
                bundle.putString("avatar", item.getAvatar());
                bundle.putString("nickname", item.getNickName());
                bundle.putInt("role", item.getRole());
                ActivityNavigator.startActivity((Activity) context, MemberInfoActivity.class, bundle);
            });
        } else if (mode == 1) {
            helper.tvMemberName.setText(item.getNickName());
            ImageLoader.load(helper.civMemberAvatar, item.getAvatar());

            helper.tvMemberRole.setVisibility(View.GONE);
            helper.ivForward.setVisibility(View.GONE);

            // The null check lets rows bind while nothing is selected yet; no row shows a check
            // mark then.
            if (App.getInstance().getSelectedUserId() != null && App.getInstance().getSelectedUserId().equals(item.getUserID())) {
                helper.ivCheck.setVisibility(View.VISIBLE);
            } else {
                helper.ivCheck.setVisibility(View.GONE);
            }

            // The selection lives in the App singleton rather than this adapter, so it outlasts
            // this list.
            helper.rlFamilyMember.setOnClickListener(view -> {
                App.getInstance().setSelectedUserId(item.getUserID());
                // A full refresh rebinds every row. For example, if A was selected and B is
                // tapped, the stored id becomes B's, A's check mark hides and B's shows.
                notifyDataSetChanged();
            });
        }

    }

    /**
     * ButterKnife fills these fields from the row view inside the constructor.
     */
    static
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_member_avatar)
        public CircleImageView civMemberAvatar;
        @BindView(R.id.tv_member_name)
        public TextView tvMemberName;
        @BindView(R.id.tv_member_role)
        public TextView tvMemberRole;
        @BindView(R.id.iv_forward)
        public ImageView ivForward;
        @BindView(R.id.iv_check)
        public ImageView ivCheck;
        @BindView(R.id.rl_family_member)
        public RelativeLayout rlFamilyMember;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
