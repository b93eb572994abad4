/*
 * Shows one family's settings screen, where the user can rename the family, set its location, open
 * room management, invite members, transfer ownership, delete the family or leave it.
 * readArguments reads role and familyId from the launch bundle. initView uses role to choose which
 * actions are visible and attaches the member list. Each onResume reloads the family info, the
 * room count and the first 50 members through IoTAuth callbacks, and those callbacks refill
 * familyInfo, memberList and the text views. A rename or a new location goes through modifyFamily,
 * which on success calls fetchFamilyInfo with hasModify set so that event 10125 is posted.
 * Deleting or leaving clears the app's current family when the ids match, posts event 10003 and
 * finishes the screen.
 */
package com.altabex.txlianlian.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.MemberListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.altabex.txlianlian.dialog.EditDialog;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyInfoResponse;
import com.tencent.iot.explorer.link.core.auth.response.MemberListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;
import com.tencent.iot.explorer.link.core.link.entity.FamilyInfoEntity;
import com.tencent.iot.explorer.link.core.link.entity.MemberEntity;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked with BindView are null until ButterKnife.bind runs in onCreate, and they are null
 * again after the binding's unbind.
 */
public class FamilySettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.iv_forward_family_name)
    ImageView ivForwardFamilyName;
    @BindView(R.id.rl_family_name)
    RelativeLayout rlFamilyName;
    @BindView(R.id.tv_room_management)
    TextView tvRoomManagement;
    /**
     * Created on the first rename click and reused after that. Its starting text is the family
     * name as it was when the dialog was first built.
     */
    private EditDialog editDialog;

    /**
     * Starts as an empty entity because the click handlers call its getters before the first load
     * finishes. Each successful fetchFamilyInfo replaces it.
     */
    private FamilyInfoEntity familyInfo = new FamilyInfoEntity();

    @BindView(R.id.iv_forward_room_management)
    ImageView ivForwardRoomManagement;
    @BindView(R.id.rl_room_management)
    RelativeLayout rlRoomManagement;
    @BindView(R.id.tv_family_location)
    TextView tvFamilyLocation;
    @BindView(R.id.iv_forward_family_location)
    ImageView ivForwardFamilyLocation;
    @BindView(R.id.rl_family_location)
    RelativeLayout rlFamilyLocation;
    @BindView(R.id.tv_invite_family_member)
    TextView tvInviteFamilyMember;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.rv_family_member)
    RecyclerView rvFamilyMember;
    @BindView(R.id.rl_transfer_family_ownership)
    RelativeLayout rlTransferFamilyOwnership;
    @BindView(R.id.tv_delete_family)
    TextView tvDeleteFamily;
    @BindView(R.id.tv_leave_family)
    TextView tvLeaveFamily;
    private MemberListAdapter memberAdapter;
    /**
     * memberAdapter is built on this same list instance, and fetchMemberList clears and refills it
     * in place.
     */
    private List<MemberEntity> memberList = new ArrayList<>();
    private List<RoomEntity> roomList = new ArrayList<>();
    /**
     * Only the values 0 and 1 change which actions are visible; any other value leaves the
     * layout's default visibility.
     */
    private int role;
    private String familyId, address;

    @Override
    public void readArguments(@NonNull Bundle bundle) {
        super.readArguments(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a missing role is treated like role
        // 0.
        role = bundle.getInt("role");
        familyId = bundle.getString("familyId");
        LogUtil2.log("familyId == " + familyId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.transparent);
        statusBarHelper.init();
    }

    @Override
    public void initView() {
        super.initView();

        // Role 0 sees only Leave. Role 1 sees Invite, Transfer and Delete but not Leave.
        if (role == 0) {
            tvInviteFamilyMember.setVisibility(View.GONE);
            rlTransferFamilyOwnership.setVisibility(View.GONE);
            tvDeleteFamily.setVisibility(View.GONE);
            tvLeaveFamily.setVisibility(View.VISIBLE);
        } else if (role == 1) {
            tvInviteFamilyMember.setVisibility(View.VISIBLE);
            rlTransferFamilyOwnership.setVisibility(View.VISIBLE);
            tvDeleteFamily.setVisibility(View.VISIBLE);
            tvLeaveFamily.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter receives the list that fetchMemberList later fills, so it starts out empty.
        memberAdapter = new MemberListAdapter(this, memberList, familyId, 0);

        rvFamilyMember.setLayoutManager(new LinearLayoutManager(this));
        rvFamilyMember.setAdapter(memberAdapter);


    }

    private ConfirmDialog confirmDialog;

    @OnClick({R.id.rl_family_name, R.id.rl_family_location, R.id.rl_room_management, R.id.tv_invite_family_member, R.id.rl_transfer_family_ownership, R.id.tv_delete_family, R.id.tv_leave_family})
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, in addition to the debouncing that the binding
        // applies to these views.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_family_name:
                if (editDialog == null) {
                    editDialog = new EditDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_confirm) {
                                // An empty name shows a toast and then falls through to dismiss.
                                // Illegal characters show a toast and return before dismiss, so
                                // the dialog stays open for correction.
                                if (TextUtils.isEmpty(editDialog.getText())) {
                                    ToastUtils.showShort("输入内容不能为空");
                                } else {
                                    if (InputValidator.hasIllegalChars(editDialog.getText())) {
                                        ToastUtils.showShort(getString(R.string.tip_contains_invisible_characters));
                                        return;
                                    }
                                    // Only the name changes. The current address is sent back
                                    // unchanged because modifyFamily always sends both values.
                                    modifyFamily(familyInfo.getFamilyId(), editDialog.getText(), familyInfo.getAddress());
                                }
                            }

                            // Runs for the cancel button, for an empty name and after a valid
                            // save.
                            editDialog.dismiss();
                        }
                    }, familyInfo.getFamilyName(), "家庭名称");
                }
                editDialog.setHint("请输入家庭名称");
                editDialog.show();
                break;
            case R.id.rl_family_location:
                // Request code 1 is handled in onActivityResult, which saves the chosen address.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), 1);
                break;
            case R.id.rl_room_management:
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyId);
                bundle.putInt("role", role);
                ActivityNavigator.startActivity(this, RoomManagementActivity.class, bundle);
                break;
            case R.id.tv_invite_family_member:
                Bundle bundle1 = new Bundle();
                bundle1.putString("familyId", familyId);
                ActivityNavigator.startActivity(this, InviteMemberByPhoneActivity.class, bundle1);
                break;
            case R.id.rl_transfer_family_ownership:
                // The role is checked again here, so the handler also guards the action itself and
                // not just the button's visibility. Request code 2 makes this screen finish when
                // it returns RESULT_OK.
                if (role == 1) {
                    Intent intent = new Intent(this, TransferFamilyOwnershipActivity.class);
                    intent.putExtra("familyId", familyInfo.getFamilyId());
                    intent.putExtra("familyName", familyInfo.getFamilyName());
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.tv_delete_family:
                if (role == 1) {
                    if (confirmDialog == null) {
                        // Only the tv_yes button deletes; every button closes the dialog.
                        confirmDialog = new ConfirmDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.tv_yes) {
                                    deleteFamily(familyInfo.getFamilyId(), familyInfo.getFamilyName());
                                }
                                confirmDialog.dismiss();
                            }
                        });
                    }
                    confirmDialog.show();
                } else {
                    ToastUtils.showShort("无权限");
                }
                break;
            case R.id.tv_leave_family:
                // Role 0 leaves right away, with no confirmation dialog.
                if (role == 0) {
                    exitFamily(familyInfo.getFamilyId());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again after returning from any child screen, so changes made
        // there are shown. Only index 0 with count 50 is requested for rooms and members.
        fetchFamilyInfo(familyId, false);
        fetchRoomList(familyId, 0, 50);
        fetchMemberList(familyId, 0, 50);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location text is updated before the server confirms the change. The current name is
        // passed so that only the address changes.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            address = data.getStringExtra("address");
            tvFamilyLocation.setText(address);
            modifyFamily(familyInfo.getFamilyId(), familyInfo.getFamilyName(), address);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }


    /**
     * Loads the family info; when hasModify is set, an event is posted after the update.
     *
     * @param familyId
     */
    private void fetchFamilyInfo(String familyId, boolean hasModify) {
        // hasModify is true only when called after a successful modifyFamily.
        IoTAuth.INSTANCE.getFamilyImpl().familyInfo(familyId, new MyCallback() {
            // The loading dialog is shared, so this also dismisses one shown by fetchMemberList
            // during the same onResume.
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("未查询到家庭信息");
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                // Stops UI updates once the screen is finishing, because the response may arrive
                // after finish.
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    FamilyInfoResponse familyInfoResponse = response.parse(FamilyInfoResponse.class);
                    // A null parse result or null data keeps the previous familyInfo and leaves
                    // the views as they were.
                    if (familyInfoResponse == null) return;
                    FamilyInfoEntity data = familyInfoResponse.getData();
                    if (data == null) return;
                    familyInfo = data;
                    tvFamilyName.setText(familyInfo.getFamilyName());
                    familyInfo.getAddress();
                    if (TextUtils.isEmpty(familyInfo.getAddress())) {
                        tvFamilyLocation.setText("未设置");
                    } else {
                        tvFamilyLocation.setText(familyInfo.getAddress());
                    }

                    // Keeps the app-wide current family's name in step when it is the same family
                    // as this one.
                    if (App.getInstance().getCurrentFamily() != null && App.getInstance().getCurrentFamily().getFamilyId().equals(familyInfo.getFamilyId())) {
                        App.getInstance().getCurrentFamily().setFamilyName(familyInfo.getFamilyName());
                    }
                    // Only a reload triggered by a successful modifyFamily posts event 10125.
                    if (hasModify)
                        EventHelper.post(10125);
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(FamilySettingActivity.this);
                }
            }
        });
    }

    /**
     * Shows the loading dialog. Both callbacks dismiss it, except when success arrives while the
     * screen is finishing.
     */
    private void deleteFamily(String familyId, String familyName) {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getMemberImpl().deleteFamily(familyId, familyName, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("删除家庭失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    // Compares against the familyId argument captured by the callback, not the
                    // familyInfo field.
                    if (App.getInstance().getCurrentFamily() != null && App.getInstance().getCurrentFamily().getFamilyId().equals(familyId)) {
                        App.getInstance().setCurrentFamily(null);
                    }

                    // The event is posted after the current family is cleared, so listeners never
                    // see the deleted family as current.
                    EventHelper.post(10003);
                    ToastUtils.showShort("删除家庭成功");
                    finish();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilySettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Uses the same loading dialog, error handling and finish flow as deleteFamily, but calls
     * exitFamily.
     */
    private void exitFamily(String familyId) {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getMemberImpl().exitFamily(familyId, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("离开家庭失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    // Same cleanup as deleteFamily: if the left family is the current one, the
                    // current family is cleared before the event.
                    if (App.getInstance().getCurrentFamily() != null && App.getInstance().getCurrentFamily().getFamilyId().equals(familyId)) {
                        App.getInstance().setCurrentFamily(null);
                    }

                    EventHelper.post(10003);
                    ToastUtils.showShort("离开家庭成功");
                    finish();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilySettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Changes the family name and address, then reloads the family info.
     *
     * @param familyId
     * @param familyName
     * @param address
     */
    private void modifyFamily(String familyId, String familyName, String address) {
        // The name and address are always sent together, so callers pass the current value for
        // whichever one is unchanged. Example: a rename to "Home" sends "Home" with
        // familyInfo.getAddress().
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getFamilyImpl().modifyFamily(familyId, familyName, address, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("修改家庭信息失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("修改家庭信息成功");
                    // Reloads with hasModify true so that the refreshed name and address come from
                    // the server response.
                    fetchFamilyInfo(familyId, true);
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilySettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads the members of the family and shows them in the list.
     *
     * @param familyId
     * @param index
     * @param count
     */
    private void fetchMemberList(String familyId, int index, int count) {
        // Shows the loading dialog on every onResume, and the success or fail callback dismisses
        // it.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getFamilyImpl().memberList(familyId, index, count, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    MemberListResponse memberListResponse = response.parse(MemberListResponse.class);
                    if (memberListResponse == null) return;
                    // Refills the shared list in place before handing it to the adapter, so the
                    // adapter and the field keep one list.
                    memberList.clear();
                    memberList.addAll(memberListResponse.getMemberList());
                    updateMemberAdapter(memberList);
                    // The placeholder is hidden and the list shown only after a successful load. A
                    // failure leaves the placeholder in place.
                    loadingView.setVisibility(View.GONE);
                    rvFamilyMember.setVisibility(View.VISIBLE);
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilySettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    private void updateMemberAdapter(List<MemberEntity> newData) {
        // memberAdapter is set in initView, so a response that arrives before it exists only fills
        // memberList.
        if (memberAdapter != null) {
            memberAdapter.setNewData(newData);
        }
    }

    /**
     * Loads the rooms of the family and shows their count.
     *
     * @param familyId
     */
    private void fetchRoomList(String familyId, int index, int count) {
        // Shows no loading dialog, so its fail callback has nothing to dismiss.
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, index, count, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("未查询到房间信息");
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    RoomListResponse roomListResponse = response.parse(RoomListResponse.class);
                    if (roomListResponse == null) return;
                    roomList.clear();
                    roomList.addAll(roomListResponse.getRoomlist());
                    // Uses the server total, not the list size, so more than 50 rooms still shows
                    // the full count. Example: a total of 3 shows "3个房间".
                    tvRoomManagement.setText(roomListResponse.getTotal() + "个房间");
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilySettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

}
