/*
 * Lists the members of a family, leaving out the owner, and transfers ownership to the member
 * whose id App holds as selected. initTopBar reads familyId from the intent, starts loadMembers,
 * and sets up the RecyclerView with a MemberListAdapter over the shared members list. loadMembers
 * refills that list from the IoTAuth family API and pushes it to the adapter. The transfer button
 * calls transferOwnership, which finishes with RESULT_OK on success. Both requests send the user
 * to log in again when the server answers code -1000 with the invalid-token message.
 */
package com.altabex.txlianlian.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.MemberListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.MemberListResponse;
import com.tencent.iot.explorer.link.core.link.entity.MemberEntity;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

public class TransferFamilyOwnershipActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_family_member)
    public RecyclerView rvFamilyMember;
    @BindView(R.id.tv_transfer_family)
    public TextView tvTransferFamily;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    public MemberListAdapter memberAdapter;
    /**
     * This list is shared: the adapter is built over this same instance, and loadMembers clears
     * and refills it in place before calling updateAdapter.
     */
    public List<MemberEntity> members = new ArrayList<>();
    /**
     * Read from the "familyId" intent extra and used for both the member query and the transfer
     * request.
     */
    public String familyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_family_ownership;
    }

    @Override
    public void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        familyId = getIntent().getStringExtra("familyId");
        // This request starts before memberAdapter is created, which is why updateAdapter checks
        // for a null adapter.
        loadMembers(familyId, 0, 50);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter receives the same members list and familyId that loadMembers and
        // transferOwnership use.
        memberAdapter = new MemberListAdapter(this, members, familyId, 1);
        rvFamilyMember.setLayoutManager(new LinearLayoutManager(this));
        rvFamilyMember.setAdapter(memberAdapter);
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.transparentStatusBar();
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.main_color);
        statusBar.init();
    }

    /**
     * offset and limit page the server's member list. This class calls it only with offset 0 and
     * limit 50, so at most the first 50 members are fetched.
     */
    public final void loadMembers(String familyId, int offset, int limit) {
        // The loading view stays visible until one of the callbacks hides it.
        loadingView.setVisibility(View.VISIBLE);
        IoTAuth.INSTANCE.getFamilyImpl().memberList(familyId, offset, limit, new MyCallback() {

            @Override
            public void fail(@Nullable String msg, int numCode) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort("未查询到成员信息");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // UI updates are skipped once the activity is finishing, so no views are touched
                // after the user has left.
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    MemberListResponse memberListResponse = response.parse(MemberListResponse.class);
                    // Clearing before refilling keeps a reload from duplicating entries. A
                    // response of three members, one of them with role 1, leaves two in the list.
                    members.clear();
                    // 移交对象不包括家庭所有者（role 为 1）
                    for (int i = 0; i < memberListResponse.getMemberList().size(); i++) {
                        if (memberListResponse.getMemberList().get(i).getRole() != 1) {
                            members.add(memberListResponse.getMemberList().get(i));
                        }
                    }
                    updateAdapter(members);
                    loadingView.setVisibility(View.GONE);
                    // The list is shown only after a successful load.
                    rvFamilyMember.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    // An expired token (code -1000 with this exact message) logs the user out;
                    // any other failure shows a message.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(TransferFamilyOwnershipActivity.this);
                    } else {
                        ToastUtils.showShort("未查询到成员信息");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears App's current-activity reference before the base class tears down.
        App.getInstance().setCurrentActivity(null);
        super.onDestroy();
    }

    public final void updateAdapter(List<MemberEntity> members) {
        if (memberAdapter != null) {
            memberAdapter.setNewData(members);
        }
    }

    public final void transferOwnership(String familyId, String toUserID) {
        LogUtil2.log("familyId = " + familyId + " | toUserID =" + toUserID);
        // The loading dialog stays up until either callback dismisses it.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getFamilyImpl().transferFamily(familyId, toUserID, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("transferFamily_fail", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("移交家庭所有权失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                Log.e("transferFamily_success", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                // On success an empty Intent is returned with RESULT_OK, so the caller learns only
                // that the transfer went through.
                if (response.isSuccess()) {
                    ToastUtils.showShort("移交家庭所有权成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // This is the same invalid-token check that loadMembers uses, and it leads to
                    // the same reLogin.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(TransferFamilyOwnershipActivity.this);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_transfer_family)
    public void onClick() {
        // The new owner id is the member picked in the list (App.getInstance().getSelectedUserId()). A null or empty id shows the prompt
        // and sends no request.
        if (!TextUtils.isEmpty(App.getInstance().getSelectedUserId())) {
            transferOwnership(familyId, App.getInstance().getSelectedUserId());
        } else {
            ToastUtils.showShort("请先选择要移交给的成员！");
        }

    }
}
