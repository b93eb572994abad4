/*
 * Shows the devices in one lamp group and lets the user add devices, remove single devices, rename
 * through an edit dialog and dissolve the group. readArguments fills groupId, groupName and
 * device, and initTopBar resolves familyId and connects the adapter to the shared groupDevices
 * list. onResume reloads that list each time the screen is shown. Each action sends an IoTAuth
 * device request whose MyCallback closes the loading dialog, shows a toast on failure, and on code
 * -1000 either starts a re-login or shows the server message. Dissolving takes two requests in
 * order: deleteDevice, then dissolveGroup.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.adapter.GroupDeviceListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.EditDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.GroupDeviceListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.InputValidator;

import java.util.ArrayList;

public class GroupDeviceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_group)
    public RecyclerView rvGroup;
    @BindView(R.id.tv_delete_group)
    public TextView tvDeleteGroup;
    @BindView(R.id.rl_group)
    public RelativeLayout rl_group;
    @BindView(R.id.tv_group_name)
    public TextView tvGroupName;
    @BindView(R.id.cv_group)
    public CardView cvGroup;
    @BindView(R.id.tv_no_device)
    public TextView tvNoDevice;
    @BindView(R.id.iv_add_device)
    public TextView ivAddDevice;

    /**
     * Taken from the "groupId" argument; it is the group key for the list and dissolve requests,
     * and it is also what the delete-group confirm passes to deleteDevice.
     */
    public String groupId;
    public String groupName;
    public GroupDeviceListAdapter deviceAdapter;
    public String familyId;
    public EditDialog editDialog;
    /**
     * Deserialized from the "device_vo" argument; renameDevice reads its device name.
     */
    public DeviceEntity device;
    /**
     * This one list instance is handed to the adapter, and refreshGroupDevices clears and refills
     * it in place rather than replacing it.
     */
    public ArrayList<GroupDeviceEntity> groupDevices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_device;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The keys must match what the launching screen put in; a missing key leaves the field
        // null.
        groupId = arguments.getString("groupId");
        groupName = arguments.getString("groupName");
        device = (DeviceEntity) arguments.getSerializable("device_vo");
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
                GroupDeviceActivity.this.finish();
            }
        });
        // familyId stays null when there is no current family or its id is empty, and every
        // request below passes it on unchanged.
        FamilyEntity family = App.getInstance().getCurrentFamily();
        if (family != null && !TextUtils.isEmpty(family.getFamilyId())) {
            familyId = family.getFamilyId();
        }
        // The adapter is built on the still-empty list; its delete callback sends the tapped row
        // to removeGroupDevice.
        deviceAdapter = new GroupDeviceListAdapter(this, groupDevices);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(deviceAdapter);
        deviceAdapter.setListener(new GroupDeviceListAdapter.OnDeviceDeleteListener() {
            @Override
            public void onDeviceDelete(GroupDeviceEntity device) {
                removeGroupDevice(device);
            }
        });

        tvGroupName.setText(groupName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The event registration is only in this PersistableBundle overload; the single-argument
        // onCreate below does not register.
        EventHelper.register(this);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through GroupDeviceActivity_ViewBinding, which fills the @BindView fields
        // and routes the three clickable views to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_add_device, R.id.tv_delete_group, R.id.tv_group_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_device:
                Intent intent = new Intent();
                // These extras tell AddLampsActivity which group to edit; IS_EDIT is always true
                // from this screen.
                intent.putExtra("GROUP_ID", groupId);
                intent.putExtra("GROUP_NAME", groupName);
                intent.putExtra("IS_EDIT", true);
                intent.setClass(this, AddLampsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete_group:
                // Only pressing confirm calls deleteDevice with groupId, which starts the two-step
                // dissolve; cancelling sends nothing.
                LoadingDialogManager.getInstance().showConfirmDialog(this, "是否解散当前群组？解散后，群组从设备列表消失。解散操作不会对设备产生影响。", "解散", getResources().getColor(R.color.color_8e1100), false, new LoadingDialogManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        deleteDevice(groupId);
                    }
                });
                break;
            case R.id.tv_group_name:
                // The dialog is created once and prefilled with the group name shown at that
                // moment; later opens reuse the same instance.
                if (editDialog == null) {
                    editDialog = new EditDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty input shows a toast and falls through to dismiss. Illegal
                            // characters show a toast and return, so the dialog stays open for
                            // correction. Valid text calls renameDevice and then dismisses. Any
                            // other click in the dialog only dismisses it.
                            if (view.getId() == R.id.tv_confirm) {
                                if (TextUtils.isEmpty(editDialog.getText())) {
                                    ToastUtils.showShort("输入内容不能为空");
                                } else {
                                    if (InputValidator.hasIllegalChars(editDialog.getText())) {
                                        ToastUtils.showShort(getString(R.string.nickname_deny_regexp));
                                        return;
                                    }
                                    renameDevice(editDialog.getText());
                                }
                            }
                            editDialog.dismiss();
                        }
                    }, tvGroupName.getText().toString().trim(), getString(R.string.modify_device_name));
                }
                editDialog.setHint("请输入灯群组名称");
                editDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on every resume, so returning from AddLampsActivity shows any devices
        // added there.
        refreshGroupDevices();
    }

    // 删除设备
    public final void deleteDevice(String deviceId) {
        LoadingDialogManager.getInstance().show(this);
        // The request takes familyId, a fixed product string and the id passed in, which from the
        // delete-group confirm is groupId.
        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyId, "576EMELSLD", deviceId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // A finishing activity returns here before the dialog is dismissed.
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                LogUtil2.log("deleteDevice========" + JSON.toJSONString(response));
                // On success the dialog is already closed; dissolveGroup sends its request, and
                // event 10102 is posted at once, without waiting for that second result.
                if (response.isSuccess()) {
                    // 解散群组
                    dissolveGroup();
                    EventHelper.post(10102);
                } else {
                    // Only code -1000 gives feedback: the exact token message starts a re-login,
                    // and any other message is shown. Other failure codes show nothing.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(GroupDeviceActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Second step of dissolving, reached only after deleteDevice succeeds.
     */
    public final void dissolveGroup() {
        // Note the argument order here is groupId then familyId, the reverse of the other
        // requests.
        IoTAuth.INSTANCE.getDeviceImpl().deleteGroup(groupId, familyId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("群组解散成功");
                    // Success unwinds to MainActivity, closing this screen and the deleted
                    // group's own screen below it.
                    ActivityStack.getInstance().backTo(MainActivity.class);
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(GroupDeviceActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    public final void removeGroupDevice(GroupDeviceEntity device) {
        LoadingDialogManager.getInstance().show(this);
        // The device is identified by its own row's groupId, productId and deviceName, not by this
        // screen's groupId field.
        IoTAuth.INSTANCE.getDeviceImpl().deleteGroupDevice(familyId, device.getGroupId(), device.getProductId(), device.getDeviceName(), new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Here the dialog is dismissed before the isFinishing check, unlike deleteDevice
                // and renameDevice.
                LoadingDialogManager.getInstance().dismiss();
                // Because the dialog is closed first, it does not stay on screen even when the
                // activity is finishing.
                if (isFinishing()) return;
                // Success reloads the list, which shows the loading dialog again until that
                // request returns.
                if (response.isSuccess()) {
                    ToastUtils.showShort("设备删除成功");
                    // 刷新
                    refreshGroupDevices();
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(GroupDeviceActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });

    }

    /**
     * Called from onResume and after each device removal; each call replaces the whole list with
     * the server's copy.
     */
    public final void refreshGroupDevices() {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().getGroupDeviceList(groupId, familyId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    GroupDeviceListResponse data = response.parse(GroupDeviceListResponse.class);
                    // A response that parses to null leaves the current list and views unchanged.
                    if (data == null) {
                        return;
                    }
                    ArrayList<GroupDeviceEntity> list = data.getDeviceList();
                    groupDevices.clear();
                    // For example, 3 devices are copied in and the card is shown, while 0 devices
                    // clear the adapter, hide the card and show tvNoDevice.
                    if (list.size() > 0) {
                        groupDevices.addAll(list);

                        deviceAdapter.setNewData(groupDevices);
                        cvGroup.setVisibility(View.VISIBLE);
                        tvNoDevice.setVisibility(View.GONE);
                    } else {
                        deviceAdapter.setNewData(null);
                        deviceAdapter.notifyDataSetChanged();
                        cvGroup.setVisibility(View.GONE);
                        tvNoDevice.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(GroupDeviceActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    public final void renameDevice(String deviceName) {
        LoadingDialogManager.getInstance().show(this);
        // The alias is set on the device named in the "device_vo" argument, under the same fixed
        // product string used by deleteDevice.
        IoTAuth.INSTANCE.getDeviceImpl().modifyDeviceAlias("576EMELSLD", device.getDeviceName(), deviceName,
                new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if (isFinishing()) return;
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.isSuccess()) {
                            ToastUtils.showShort("修改设备名称成功");
                            // Success updates the header text and posts event 10116 carrying the
                            // new name.
                            tvGroupName.setText(deviceName);
                            EventHelper.post(10116, deviceName);
                        } else {
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(GroupDeviceActivity.this);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }
                });
    }
}
