/*
 * Shows the groups of the current family in a list. initTopBar connects the adapter to the shared
 * groups list and then calls loadGroups right away. The list is fetched once during setup, not on
 * each resume. loadGroups fetches through IoTAuth, refills the list in place, and on code -1000
 * either starts a re-login or shows the server message.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.GroupListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.GroupEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.GroupListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_room)
    public RecyclerView rvRoom;

    /**
     * This one list instance is passed to the adapter and is refilled in place by loadGroups.
     */
    public List<GroupEntity> groups = new ArrayList<>();
    public GroupListAdapter groupAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        statusBar.statusBarColor(R.color.white_bg);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupListActivity.this.finish();
            }
        });

        groupAdapter = new GroupListAdapter(this, groups);
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(groupAdapter);
        // The load runs once, during setup, after the adapter exists so the result has somewhere
        // to go.
        loadGroups();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public final void loadGroups() {
        FamilyEntity family = App.getInstance().getCurrentFamily();
        // With no current family, no request is made and no loading dialog is shown.
        if (family == null) return;
        LoadingDialogManager.getInstance().show(this);
        // The family id is passed on without an empty check.
        String familyId = family.getFamilyId();
        IoTAuth.INSTANCE.getDeviceImpl().getGroupList(familyId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // A failed request only closes the dialog and shows no message.
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The dialog is closed before the isFinishing check, so it does not stay on screen
                // after the activity goes away.
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    GroupListResponse data = response.parse(GroupListResponse.class);
                    // A null parse leaves the old list shown; otherwise the contents are replaced
                    // with the server's group list.
                    if (data != null) {
                        groups.clear();
                        groups.addAll(data.getGroupList());
                        groupAdapter.setNewData(groups);
                    }
                } else {
                    // Only code -1000 gives feedback: the exact token message starts a re-login,
                    // and any other message is shown.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(GroupListActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }
}
