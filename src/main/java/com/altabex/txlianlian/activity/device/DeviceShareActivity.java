/*
 * Shows the users a device is shared with and lets the owner remove one or open the add-share
 * screen. initTopBar reads the device's productId and deviceName and starts loading the share
 * list. The result refills shareUsers and toggles between the shared and no-share layouts. Tapping
 * a child view in a row records its position and shows one reused confirm dialog. Confirming
 * deletes that user by id and reloads the list from the server.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.ShareUserAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.ShareUserResponse;
import com.tencent.iot.explorer.link.core.link.entity.ShareUserEntity;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_add_share)
    public LinearLayout llAddShare;
    @BindView(R.id.tv_add_share)
    public TextView tvAddShare;
    @BindView(R.id.rv_shared_user)
    public RecyclerView rvSharedUser;
    @BindView(R.id.ll_device_no_share)
    public LinearLayout llDeviceNoShare;
    @BindView(R.id.ll_device_shared)
    public LinearLayout llDeviceShared;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Read from the "device_vo" bundle entry; initTopBar dereferences it, so the entry must be
     * present.
     */
    public DeviceEntity device;

    public String productId;
    public String deviceName;

    //共享用户列表
    public List<ShareUserEntity> shareUsers = new ArrayList<>();
    /**
     * Wraps shareUsers, and updateShareAdapter pushes new lists to it.
     */
    public ShareUserAdapter shareAdapter;
    /**
     * Created on the first delete tap and reused for every later one.
     */
    public ConfirmDialog confirmDialog;
    // position of the item whose delete is awaiting confirmation
    private int pendingDeletePosition;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        device = (DeviceEntity) bundle.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_status_bar_white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Both values must be set before loadShareUsers, which sends them in its request.
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // The load starts before the adapter exists; updateShareAdapter's null check covers a
        // result that arrives before the adapter is created.
        loadShareUsers();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        shareAdapter = new ShareUserAdapter(this, shareUsers);
        rvSharedUser.setLayoutManager(new LinearLayoutManager(this));

        rvSharedUser.setAdapter(shareAdapter);

        //注册删除共享用户点击事件
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog and its listener are built once, so the listener reads this field
                // rather than a captured position and always acts on the latest tapped row.
                pendingDeletePosition = position;
                if(confirmDialog == null){
                    confirmDialog = new ConfirmDialog(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the yes button deletes; any other click in the dialog just
                            // closes it.
                            if (v.getId() == R.id.tv_yes) {
                                // The entity is looked up at confirm time, so the position is
                                // applied to the adapter's data as it is then.
                                ShareUserEntity entity = (ShareUserEntity) adapter.getData().get(pendingDeletePosition);
                                deleteShareUser(entity.getUserID());
                            }
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_add_share, R.id.tv_add_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_addShare:
            case R.id.tv_addShare:
                // The device is passed on under the same "device_vo" key this activity reads.
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_vo", device);
                ActivityNavigator.startActivity(this, AddDeviceShareActivity.class, bundle);
                break;
        }
    }

    /**
     * 删除共享用户
     */
    public final void deleteShareUser(String userId) {
        // On success this shows a toast and reloads from the server rather than removing the row
        // locally. A -1000 code with the message "Token无效" re-logs in. Other failures show
        // nothing.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getShareImpl().deleteShareUser(productId, deviceName,
                userId, new MyCallback() {
                    @Override
                    public void success(BaseResponse response, int reqType) {
                        if (isFinishing())return;
                        if (response.isSuccess()) {
                            ToastUtils.showShort("删除成功");
                            // The reload shows its own loading dialog and refreshes both the list
                            // and the empty-state layout.
                            loadShareUsers();
                        } else {
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(DeviceShareActivity.this);
                                }
                            }
                        }
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void fail(String msg, int reqType) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("删除失败");
                    }
                });
    }

    /**
     * 加载共享用户
     */
    public final void loadShareUsers() {
        LoadingDialogManager.getInstance().show(this);
        Log.e("getShareUserList", "getShareUserList");
        IoTAuth.INSTANCE.getShareImpl().shareUserList(productId, deviceName, 0,
                new MyCallback() {
                    @Override
                    public void success(BaseResponse response, int reqType) {
                        if (isFinishing())return;
                        Log.e("getShareUserList", "success");
                        Log.e("shareUserResponse",JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            Log.e("getShareUserList", "success");
                            ShareUserResponse shareUserResponse = response.parse(ShareUserResponse.class);
                            Log.e("shareUserResponse",JSON.toJSONString(shareUserResponse));
                            // The list is cleared and refilled in place, so the adapter's
                            // reference to shareUsers stays valid.
                            shareUsers.clear();
                            shareUsers.addAll(shareUserResponse.getUsers());
                            // A non-empty list shows the shared layout; an empty one shows the
                            // no-share layout.
                            if (shareUsers != null && shareUsers.size() != 0) {
                                updateShareAdapter(shareUsers);

                                llDeviceNoShare.setVisibility(View.GONE);
                                llDeviceShared.setVisibility(View.VISIBLE);
                            } else {
                                llDeviceShared.setVisibility(View.GONE);
                                llDeviceNoShare.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (response.getCode() == -1000) {
                                // Only a -1000 code with this exact message is acted on; other
                                // failures just dismiss the dialog.
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(DeviceShareActivity.this);
                                }
                            }
                        }
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void fail(String msg, int reqType) {
                        // A failed request shows the no-share layout, whatever was displayed
                        // before.
                        Log.e("getShareUserList", "fail");
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("查询失败");
                        llDeviceShared.setVisibility(View.GONE);
                        llDeviceNoShare.setVisibility(View.VISIBLE);

                    }
                });
    }

    /**
     * 更新共享用户列表
     */
    public final void updateShareAdapter(List<ShareUserEntity> users) {
        // Does nothing until initTopBar has created the adapter.
        if (shareAdapter != null) {
            shareAdapter.setNewData(users);
        }
    }

}
