/*
 * Lets a user invite someone into a family by email address. The family id comes from the launch
 * arguments, the confirm button looks the address up, and a found user id is then sent a family
 * invite. The two network calls run one after the other through callbacks, under one loading
 * dialog that is shown before the lookup and closed by whichever callback ends the flow. The phone
 * link swaps to the phone-number screen with the same family id and closes this one. The view
 * fields and click handler are wired by the matching view binding during onCreate.
 */
package com.altabex.txlianlian.activity.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;

public class InviteMemberByEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_use_phone)
    TextView tvUsePhone;
    @BindView(R.id.rl_use_phone)
    RelativeLayout rlUsePhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set only from the "familyId" argument and null if the caller left it out; the lookup still
     * runs then, but no invite is sent.
     */
    private String familyId;
    /**
     * Hold the result of the latest successful lookup, overwritten on each new lookup.
     */
    private User user;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_member_by_email;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        familyId = arguments.getString("familyId");
        LogUtil2.log("InviteMemberByEmailActivity ----" + familyId);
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
        // Dereferences toolbar, so the view binding must already have filled it; the back arrow
        // acts like the system back key.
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
        // Fills the @BindView fields and attaches onClick to the three clickable views; until this
        // runs those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_clear, R.id.tv_use_phone, R.id.tv_confirm})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_clear:
                etEmail.setText("");
                break;
            case R.id.tv_use_phone:
                bundle = new Bundle();
                bundle.putString("familyId", familyId);
                // Finishing right after starting the phone screen makes the two invite screens
                // replace each other instead of piling up on the back stack.
                ActivityNavigator.startActivity(this, InviteMemberByPhoneActivity.class, bundle);
                finish();
                break;
            case R.id.tv_confirm:
                // The text is not trimmed, so a field holding only spaces counts as non-empty and
                // is sent as the address.
                if (!TextUtils.isEmpty(etEmail.getText().toString())) {
                    findUserByEmail(etEmail.getText().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.account_not_empty_tips));
                }

                break;
        }
    }

    /**
     * 根据邮箱地址查找用户
     */
    private void findUserByEmail(String email) {
        // Left up across both requests: errors in this lookup close it here, otherwise
        // sendEmailInvite's callbacks close it.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getUserImpl().findEmailUser(email, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("未查询到用户");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Skips the result when the screen is already closing, for example after the user
                // pressed back during the request.
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    // The data payload is turned back into JSON text so fastjson can map it onto
                    // User.
                    ResponseData data = response.parse(ResponseData.class);
                    user = JSON.parseObject(data.getData().toString(), User.class);
                    userId = user.getUserID();
                    // Both ids must be non-empty before an invite is sent; if either is empty the
                    // flow stops here.
                    if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(userId)) {
                        sendEmailInvite(familyId, userId);
                    }
                } else {
                    // Any failure closes the loading dialog, but only code -1000 produces a
                    // message. The server text is matched exactly and case-sensitively, and
                    // unknown texts are shown as received.
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(InviteMemberByEmailActivity.this);
                        } else if (response.getMsg().equals("User not found")) {
                            ToastUtils.showShort(getString(R.string.user_not_found));
                        } else if (response.getMsg().equals("Email invalid")) {
                            ToastUtils.showShort(getString(R.string.email_invalid));
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 邮箱邀请
     */
    private void sendEmailInvite(String familyId, String userId) {
        // Runs under the dialog that findUserByEmail showed; the fail branch and every success
        // branch past the finishing check close it.
        IoTAuth.INSTANCE.getMemberImpl().sendFamilyInvite(familyId, userId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("邀请失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    ToastUtils.showShort("邀请成功");
                    // The screen closes only after a confirmed invite; on an error the user stays
                    // here and can retry.
                    finish();
                } else {
                    // Only code -1000 gives feedback, and the token text also sends the user to
                    // log in again; other codes show nothing.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(InviteMemberByEmailActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
                // Placed after the branches so it runs for the success case and for both error
                // outcomes.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

}
