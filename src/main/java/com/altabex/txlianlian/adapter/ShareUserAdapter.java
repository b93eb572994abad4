/*
 * Lists the users a device is shared with, one row each showing an avatar, a nickname, a share
 * time and a delete icon. convert fills the views through the bound holder fields. It also
 * registers the delete icon as a child click target, so the delete action is handled by the
 * adapter's child-click listener outside this class.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.tencent.iot.explorer.link.core.link.entity.ShareUserEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.TimeFormatUtils;

import java.util.List;

public class ShareUserAdapter extends BaseQuickAdapter<ShareUserEntity, ShareUserAdapter.ViewHolder> {
    public ShareUserAdapter(Context context, List<ShareUserEntity> datas) {
        super(R.layout.item_list_shared_user, datas);
    }

    @Override
    public void convert(ShareUserAdapter.ViewHolder holder, ShareUserEntity entity) {
        ImageLoader.load(holder.civSharedUserAvatar, entity.getAvatar());
        holder.tvSharedUserName.setText(entity.getNickName());
        // The bind time is treated as seconds and scaled to milliseconds in long arithmetic before
        // formatting; for example, 1,500 becomes 1,500,000 ms.
        holder.tvShareTime.setText(TimeFormatUtils.formatTime(entity.getBindTime() * 1000L));
        holder.addOnClickListener(R.id.iv_delete_shared_user);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_shared_user_avatar)
        public CircleImageView civSharedUserAvatar;
        @BindView(R.id.tv_shared_user_name)
        public TextView tvSharedUserName;
        @BindView(R.id.tv_share_time)
        public TextView tvShareTime;
        @BindView(R.id.iv_delete_shared_user)
        public ImageView ivDeleteSharedUser;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
