/*
 * Shows one family member's avatar, nickname and role, all taken from the launch arguments, and
 * lets a permitted user remove that member. initTopBar fills the bound views and decides whether
 * the delete button is visible, using the app-wide family role of the current user. Tapping delete
 * sends a remove request for the family and member ids under a loading dialog, and the screen
 * closes once the server confirms the removal.
 */
package com.altabex.txlianlian.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LoadingDialogManager;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.civ_member_avatar)
    CircleImageView civMemberAvatar;
    @BindView(R.id.tv_member_nickname)
    TextView tvMemberNickname;
    @BindView(R.id.tv_member_role)
    TextView tvMemberRole;
    @BindView(R.id.tv_delete_member)

    TextView tvDeleteMember;

    private String memberId;
    private String familyId;
    private String avatarUrl;
    private String nickname;
    /**
     * Read from the "role" argument; Bundle.getInt gives 0 when the key is missing, so such a
     * member is shown as a plain member.
     */
    private int role;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        familyId = arguments.getString("familyId");
        role = arguments.getInt("role");
        memberId = arguments.getString("memberId");
        avatarUrl = arguments.getString("avatar");
        nickname = arguments.getString("nickname");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.transparent_background);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // These views are bound only after ButterKnife.bind runs, so this method depends on that
        // having happened first.
        ImageLoader.load(civMemberAvatar, avatarUrl);
        tvMemberNickname.setText(nickname);
        // 0 shows 成员, and any other value, not only 1, shows 所有者.
        tvMemberRole.setText(role == 0 ? "成员" : "所有者");
        // Delete is offered only when the current user's family role is 1 and the viewed member's
        // role is not 1. For example, current 1 and member 0 shows it, while current 1 and member
        // 1 hides it.
        if (App.getInstance().getFamilyRole().intValue() == 1) {
            if (role != 1) {
                tvDeleteMember.setVisibility(View.VISIBLE);
            } else {
                tvDeleteMember.setVisibility(View.GONE);
            }
        } else {
            tvDeleteMember.setVisibility(View.GONE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_delete_member)
    public void onClick() {
        // Both ids come straight from the arguments and are null if the caller omitted them.
        deleteMember(familyId, memberId);
    }

    /**
     * 有管理员或所有者删除家庭成员
     */
    private void deleteMember(String familyId, String memberId) {
        // This screen uses LoadingDialogManager, unlike the invite screens. Show and dismiss must go
        // through the same helper.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getMemberImpl().deleteFamilyMember(familyId, memberId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort("移除成员失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Ignores the result when the screen is already closing.
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    ToastUtils.showShort("移除成员成功");
                    finish();
                } else {
                    // Only a token error under code -1000 gives feedback; every other failure just
                    // closes the dialog and leaves the screen open.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(MemberInfoActivity.this);
                        }
                    }
                }
                // Placed after the branches so the dialog closes on success and on every error
                // response.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }
}
