/*
 * Binds a ShareUserAdapter.ViewHolder to the avatar, name, share time and delete views of a
 * shared-user row, and later releases them. The constructor finds each view by id in the source
 * view and stores it on the holder. unbind drops the holder reference and nulls every field, and
 * calling it again throws IllegalStateException.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ShareUserAdapter.ViewHolder target;

    public ShareUserAdapter$ViewHolder_ViewBinding(ShareUserAdapter.ViewHolder target, View source) {
        this.target = target;

        // The avatar view must be a CircleImageView, or the lookup throws.
        target.civSharedUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_shared_user_avatar, "field 'civSharedUserAvatar'", CircleImageView.class);
        target.tvSharedUserName = Utils.findRequiredViewAsType(source, R.id.tv_shared_user_name, "field 'tvSharedUserName'", TextView.class);
        target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
        target.ivDeleteSharedUser = Utils.findRequiredViewAsType(source, R.id.iv_delete_shared_user, "field 'ivDeleteSharedUser'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareUserAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civSharedUserAvatar = null;
        target.tvSharedUserName = null;
        target.tvShareTime = null;
        target.ivDeleteSharedUser = null;
    }
}
