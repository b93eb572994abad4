/*
 * Shows one gateway device and the sub-devices bound to it. The `DeviceEntity` passed in the
 * arguments is read first. `initTopBar` copies its ids into fields and sets up the list.
 * `onResume` relies on those fields to request device info, the sub-device list and the online
 * status each time the screen returns. All three requests are asynchronous and update `device`,
 * the list or the offline label when they answer. Any listed sub-device whose bind status is 0
 * gets its own bind request. The add button first fetches the family list, and opens the deploy
 * screen only when the user's role in this device's family is 1.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.SubDeviceAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.GatewaySubDevsResp;
import com.altabex.txlianlian.bean.SubDevice;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.ActivityNavigator;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：网关设备
 */

public class GatewayActivity extends BaseActivity {
    /**
     * The adapter is built on this list in `initTopBar`; later results reach the adapter through
     * `setNewData` in `updateAdapterData`, not through this field.
     */
    public List<SubDevice> subDevices = new ArrayList<>();
    private SubDeviceAdapter subDeviceAdapter;

    /**
     * Filled from the app's current family in `initTopBar`; only `fetchDeviceInfo` sends it.
     */
    private String familyId;
    /**
     * Starts as the argument entity and is replaced by each successful `fetchDeviceInfo`; the
     * detail and deploy screens receive whichever entity is current.
     */
    private DeviceEntity device;
    /**
     * Read once from the argument entity so that a refetched entity can be marked as shared again.
     */
    private Boolean shareDevice;

    /**
     * `productId` and `deviceName` are copied once in `initTopBar` and stay fixed even when
     * `device` is later replaced.
     */
    private String productId;
    private String deviceName;
    /**
     * Holds just the gateway's own id, so `fetchOnlineStatus` reads only the first status
     * returned.
     */
    private ArrayList<String> deviceIds = new ArrayList<>();

    @BindView(R.id.iv_device_back)
    ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    ImageView ivDeviceMore;
    @BindView(R.id.tv_add_sub_device)
    TextView tvAddSubDevice;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rv_sub_device_list)
    RecyclerView rvSubDeviceList;
    @BindView(R.id.tv_device_offline)
    TextView tvDeviceOffline;

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        // Expects a `DeviceEntity` stored under "device_vo".
        device = (DeviceEntity) params.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gateway;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.transparentNavigationBar();
        statusBarHelper.statusBarColor(R.color.home_bg);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Uses the argument entity, so `readArguments` must have run before this.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // Clearing before adding keeps exactly one id, even if this method runs more than once.
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());

        subDeviceAdapter = new SubDeviceAdapter(this, subDevices);
        rvSubDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvSubDeviceList.setAdapter(subDeviceAdapter);
        // The empty layout stays visible until a non-empty sub-device list arrives.
        subDeviceAdapter.setEmptyView(R.layout.view_empty, rvSubDeviceList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from the more button; when it returns
        // `RESULT_OK`, this screen closes as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_add_sub_device})
    public void onClick(View view) {
        // All three bound views reach this single handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_add_sub_device:
                openDeployDevice();
                break;
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventHelper.register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        // The three requests start together on every resume and may finish in any order; each
        // callback checks `isFinishing` before touching views.
        fetchDeviceInfo(productId, deviceName);
        fetchGatewaySubDevices(productId, deviceName);
        fetchOnlineStatus(deviceIds);
        super.onResume();
    }

    /**
     * Asks the gateway identified by `productId`/`deviceName` to bind one sub-device. On success
     * it posts event 10117 and closes the loading dialog.
     */
    private void bindSubDevice(String productId, String deviceName, String subProductId, String subDeviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().bindGatewaySubDev(
                productId, deviceName, subProductId, subDeviceName,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        ToastUtils.showShort(msg);
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void success(@NotNull BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            // Returning here also leaves the loading dialog open, because the
                            // activity is closing anyway.
                            return;
                        }
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.isSuccess()) {
                            EventHelper.post(10117);
                            return;
                        }

                        // Only code -1000 is reported: the fixed token message triggers re-login,
                        // and any other message is toasted. Other failure codes are silent.
                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(GatewayActivity.this);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
        );
    }

    // 获取设备信息
    private void fetchDeviceInfo(String productId, String deviceName) {
        // Fetches the gateway's current record for the current family and on success replaces
        // `device` and the title with it.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(
                familyId, productId, deviceName,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        Log.e("getDeviceInfo", msg);
                    }

                    @Override
                    public void success(@NotNull BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("getDeviceInfo", JSON.toJSONString(response));

                        if (response.isSuccess()) {
                            ResponseData responseData = response.parse(ResponseData.class);
                            // The data payload is turned into a string and parsed again as a
                            // `DeviceEntity`, so fields missing from the response come back as
                            // their defaults.
                            device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                            tvDeviceName.setText(device.getAliasName());

                            // 如果是分享设备，将属性改为分享
                            if (shareDevice) {
                                device.setShareDevice(true);
                            }
                            return;
                        }

                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(GatewayActivity.this);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Queries the online state of the ids in `deviceIds` and toggles the offline label from the
     * first entry of the result.
     */
    private void fetchOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(
                deviceIds,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        Log.e("getDeviceOnlineStatus", msg);
                    }

                    @Override
                    public void success(@NotNull BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));

                        if (response.isSuccess()) {
                            DeviceOnlineResponse taskResponse = response.parse(
                                    DeviceOnlineResponse.class
                            );
                            List<DeviceOnlineEntity> result = taskResponse.getDeviceStatuses();
                            // 设备在线
                            if (result.get(0).getOnline() == 1) {
                                tvDeviceOffline.setVisibility(View.GONE);
                            }
                            // 设备不在线
                            else if (result.get(0).getOnline() == 0) {
                                tvDeviceOffline.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(GatewayActivity.this);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
        );
    }

    private void openDeployDevice() {
        // Loads the user's families to find the role held in the device's family before allowing a
        // sub-device to be added.
        IoTAuth.INSTANCE.getFamilyImpl().familyList(
                0, 50,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showShort(msg);
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void success(@NotNull BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            FamilyListResponse familyListResponse = response.parse(FamilyListResponse.class);
                            if (familyListResponse != null) {
                                ArrayList<FamilyEntity> familyEntities = familyListResponse.getFamilyList();
                                if (familyEntities.size() > 0) {
                                    // Each family is checked, and only the one whose id equals
                                    // `device.getFamilyId()` acts. If none matches, the click has
                                    // no visible effect.
                                    for (int i = 0; i < familyEntities.size(); i++) {
                                        String id = familyEntities.get(i).getFamilyId();
                                        if (device.getFamilyId().equals(id)) {
                                            int role = familyEntities.get(i).getRole();
                                            // The role is stored in `App` before the check,
                                            // whether or not it allows adding.
                                            App.getInstance().setFamilyRole(role);
                                            // 只有角色为 1 时可添加子设备
                                            if (role == 1) {
                                                // The deploy screen receives the current device plus
                                                // `FORM_GATEWAY` set to true.
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("device_vo", device);
                                                bundle.putBoolean("FORM_GATEWAY", true);
                                                ActivityNavigator.startActivity(
                                                        GatewayActivity.this,
                                                        DeployDeviceActivity.class,
                                                        bundle
                                                );
                                            } else {
                                                ToastUtils.showShort("用户无权限");
                                            }
                                        }
                                    }
                                }
                            }
                            return;
                        }

                        if (response.getCode() == -1000) {
                            LoadingDialogManager.getInstance().dismiss();
                            LoadingDialogManager.getInstance().dismiss();
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(GatewayActivity.this);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
        );
    }

    // 网关设备下的所有子设备列表
    private void fetchGatewaySubDevices(String productId, String deviceName) {
        // Loads the sub-devices bound to this gateway, shows them, and sends a bind request for
        // each one not yet bound.
        IoTAuth.INSTANCE.getDeviceImpl().gatewayBindDevList(
                productId, deviceName,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void success(@NotNull BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        // A new list is built on each response so the adapter receives fresh
                        // contents rather than a list it already holds.
                        List<SubDevice> devices = new ArrayList<>();
                        if (response.isSuccess()) {
                            GatewaySubDevsResp gatewaySubDevsResp = response.parse(GatewaySubDevsResp.class);
                            if (gatewaySubDevsResp != null) {
                                ArrayList<SubDevice> list = gatewaySubDevsResp.getDeviceList();
                                // An empty result clears the adapter contents and leaves the
                                // list visibility as it was.
                                devices.addAll(list);
                                updateAdapterData(devices);
                                // For example, sub-devices A (bind status 1) and B (bind status 0)
                                // both appear in the list, and only B is passed to
                                // `bindSubDevice`.
                                if (list.size() > 0) {
                                    rvSubDeviceList.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getBindStatus() == 0) {
                                            bindSubDevice(
                                                    productId, deviceName,
                                                    list.get(i).getProductId(), list.get(i).getDeviceName()
                                            );
                                        }
                                    }
                                }
                            }
                            return;
                        }

                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(GatewayActivity.this);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
        );
    }

    /**
     * The null check covers responses that arrive before `initTopBar` has created the adapter.
     */
    private void updateAdapterData(List<SubDevice> list) {
        if (subDeviceAdapter != null) {
            subDeviceAdapter.setNewData(list);
        }
    }

}
