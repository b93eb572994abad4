/*
 * Connects FamilySettingActivity's view fields to the views in a given layout and sends clicks on
 * seven of those views to its onClick method. The constructor looks up each id under source and
 * stores the view in the matching activity field. For each clickable view it also keeps a private
 * reference, so the listener can be removed later. unbind reverses this work: it clears every view
 * field on the activity, detaches and forgets each listener, and may run only once.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.LoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already cleared.
     */
    private FamilySettingActivity target;

    /**
     * These references exist only so that unbind can detach the click listeners.
     */
    private View rlFamilyNameView;
    private View rlRoomManagementView;
    private View rlFamilyLocationView;
    private View tvInviteFamilyMemberView;
    private View rlTransferFamilyOwnershipView;
    private View tvDeleteFamilyView;
    private View tvLeaveFamilyView;

    /**
     * The required lookups throw when an id is missing under source or has the wrong type, so a
     * layout that lacks any of these views fails here.
     */
    public FamilySettingActivity_ViewBinding(final FamilySettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
        target.ivForwardFamilyName = Utils.findRequiredViewAsType(source, R.id.iv_forward_family_name, "field 'ivForwardFamilyName'", ImageView.class);
        // Clickable views are found as a plain View first, so the same reference can get a
        // listener after it is cast into the field.
        view = Utils.findRequiredView(source, R.id.rl_family_name, "field 'rlFamilyName' and method 'onClick'");
        target.rlFamilyName = Utils.castView(view, R.id.rl_family_name, "field 'rlFamilyName'", RelativeLayout.class);
        rlFamilyNameView = view;
        // DebouncingOnClickListener filters repeated clicks before doClick forwards them, and the
        // activity's onClick applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRoomManagement = Utils.findRequiredViewAsType(source, R.id.tv_room_management, "field 'tvRoomManagement'", TextView.class);
        target.ivForwardRoomManagement = Utils.findRequiredViewAsType(source, R.id.iv_forward_room_management, "field 'ivForwardRoomManagement'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_room_management, "field 'rlRoomManagement' and method 'onClick'");
        target.rlRoomManagement = Utils.castView(view, R.id.rl_room_management, "field 'rlRoomManagement'", RelativeLayout.class);
        rlRoomManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFamilyLocation = Utils.findRequiredViewAsType(source, R.id.tv_family_location, "field 'tvFamilyLocation'", TextView.class);
        target.ivForwardFamilyLocation = Utils.findRequiredViewAsType(source, R.id.iv_forward_family_location, "field 'ivForwardFamilyLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_family_location, "field 'rlFamilyLocation' and method 'onClick'");
        target.rlFamilyLocation = Utils.castView(view, R.id.rl_family_location, "field 'rlFamilyLocation'", RelativeLayout.class);
        rlFamilyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_family_member, "field 'tvInviteFamilyMember' and method 'onClick'");
        target.tvInviteFamilyMember = Utils.castView(view, R.id.tv_invite_family_member, "field 'tvInviteFamilyMember'", TextView.class);
        tvInviteFamilyMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // loadingView and rvFamilyMember are bound without listeners because the activity only
        // shows, hides and fills them.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.rvFamilyMember = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rvFamilyMember'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_transfer_family_ownership, "field 'rlTransferFamilyOwnership' and method 'onClick'");
        target.rlTransferFamilyOwnership = Utils.castView(view, R.id.rl_transfer_family_ownership, "field 'rlTransferFamilyOwnership'", RelativeLayout.class);
        rlTransferFamilyOwnershipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_family, "field 'tvDeleteFamily' and method 'onClick'");
        target.tvDeleteFamily = Utils.castView(view, R.id.tv_delete_family, "field 'tvDeleteFamily'", TextView.class);
        tvDeleteFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave_family, "field 'tvLeaveFamily' and method 'onClick'");
        target.tvLeaveFamily = Utils.castView(view, R.id.tv_leave_family, "field 'tvLeaveFamily'", TextView.class);
        tvLeaveFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps access to the activity while the field is being cleared.
        FamilySettingActivity target = this.target;
        if (target == null) {
            // A second unbind call throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so the binding counts as unbound even if a later step fails.
        this.target = null;

        target.toolbar = null;
        target.tvFamilyName = null;
        target.ivForwardFamilyName = null;
        target.rlFamilyName = null;
        target.tvRoomManagement = null;
        target.ivForwardRoomManagement = null;
        target.rlRoomManagement = null;
        target.tvFamilyLocation = null;
        target.ivForwardFamilyLocation = null;
        target.rlFamilyLocation = null;
        target.tvInviteFamilyMember = null;
        target.loadingView = null;
        target.rvFamilyMember = null;
        target.rlTransferFamilyOwnership = null;
        target.tvDeleteFamily = null;
        target.tvLeaveFamily = null;

        // Removing each listener drops the anonymous listener that holds the activity, then the
        // stored view reference is released.
        rlFamilyNameView.setOnClickListener(null);
        rlFamilyNameView = null;
        rlRoomManagementView.setOnClickListener(null);
        rlRoomManagementView = null;
        rlFamilyLocationView.setOnClickListener(null);
        rlFamilyLocationView = null;
        tvInviteFamilyMemberView.setOnClickListener(null);
        tvInviteFamilyMemberView = null;
        rlTransferFamilyOwnershipView.setOnClickListener(null);
        rlTransferFamilyOwnershipView = null;
        tvDeleteFamilyView.setOnClickListener(null);
        tvDeleteFamilyView = null;
        tvLeaveFamilyView.setOnClickListener(null);
        tvLeaveFamilyView = null;
    }
}
