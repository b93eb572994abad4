/*
 * Lets the user create a light group in the current family and bind one device to it, then hands
 * off to AddLampsActivity. Tapping the card opens a name dialog, and the entered name goes to
 * createGroup. Its GroupId goes to bindCamera, which passes a device name on to
 * bindDeviceInFamily. bindDeviceInFamily binds the device to the family, renames it to the group
 * name, and opens the next screen with the group id, name and device entity. onResume refreshes
 * userId and familyId from the App cache before any of these calls read them.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.User;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;

public class AddDeviceGroupActivity extends BaseActivity {

    @BindView(R.id.cv_light_group)
    public CardView cvLightGroup;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Both ids are filled in onResume and stay null if App has no cached user or current family at
     * that moment.
     */
    public String userId;          // 用户id
    public String familyId;        // 家庭id


    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.color_BFD0D9);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev_add_device_group_activity;
    }


    @OnClick({R.id.cv_light_group})
    public void onClick(View view) {
        switch (view.getId()) {
            // The switch has one case because only the light-group card is bound to this handler.
            case R.id.cv_light_group:
                showGroupNameDialog();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the cache on every resume keeps the ids in step with a user or family change
        // made on another screen.
        User user = App.getInstance().getCachedUser();
        if (user != null) {
            userId = user.getUserID();
        }

        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (familyEntity != null) {
            familyId = familyEntity.getFamilyId();
        }

    }



    /**
     * 设置灯组名称的dialog
     */
    public final void showGroupNameDialog() {
        // The dialog is opened with its fourth argument set to false. Confirming dismisses it and
        // starts group creation with whatever text was entered, including an empty string.
        LoadingDialogManager.getInstance().showInputDialog(this, "设置灯组名称", "请输入", false, new LoadingDialogManager.DialogCallback() {
            @Override
            public void onConfirm(String GroupName) {
                LogUtil2.log("灯组的名称 =" + GroupName);
                LoadingDialogManager.getInstance().dismiss();
                createGroup(GroupName);
            }
        });
    }


    /**
     * 用户下,设备绑定到家庭
     */
    public final void bindDeviceInFamily(String groupId, String groupName, String deviceName) {

        // Sends the cached userId and familyId, so both must have been set by onResume. The group
        // id is passed as the device argument, matching the name bindCamera registered.
        IoTAuth.INSTANCE.getDeviceImpl().bindDeviceInFamily("YOUR_APP_ID", userId, familyId, "YOUR_PRODUCT_ID",
                groupId, new CameraCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        ToastUtils.showShort(msg);
                        LoadingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void success(String response, int reqCode) {
                        // Once the activity is finishing, the callback returns early and does no
                        // parsing or navigation.
                        if (AddDeviceGroupActivity.this.isFinishing()) {
                            return;
                        }
                        LoadingDialogManager.getInstance().dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String jsonString = jsonObject.toJSONString();
                        LogUtil2.log("==================----- === " + jsonObject.toString());

                        // The reply is expected to wrap its payload as
                        // Response.Data.AppDeviceInfo.
                        JSONObject responseJson = jsonObject.getJSONObject("Response");

                        JSONObject jsonData = responseJson.getJSONObject("Data");

                        LogUtil2.log("jsonData === " + jsonData);

                        DeviceEntity deviceEntity = new DeviceEntity();

                        // Each AppDeviceInfo field is copied only when present. A missing Data or
                        // AppDeviceInfo still yields an empty DeviceEntity that is passed on.
                        if (jsonData != null) {
                            JSONObject jsonAppDeviceInfo = jsonData.getJSONObject("AppDeviceInfo");
                            LogUtil2.log("jsonAppDeviceInfo === " + jsonAppDeviceInfo);

                            if (jsonAppDeviceInfo != null){
                                String deviceId      = (String) jsonAppDeviceInfo.get("DeviceId");
                                String familyIdNew   = (String) jsonAppDeviceInfo.get("FamilyId");
                                String productId     = (String) jsonAppDeviceInfo.get("ProductId");
                                String newDeviceName = (String) jsonAppDeviceInfo.get("DeviceName");

                                if (deviceId != null) {
                                    deviceEntity.setDeviceId(deviceId);
                                }
                                if (familyIdNew != null) {
                                    deviceEntity.setFamilyId(familyIdNew);
                                }
                                if (productId != null) {
                                    deviceEntity.setProductId(productId);
                                }
                                if (newDeviceName != null) {
                                    deviceEntity.setDeviceName(newDeviceName);
                                }

                            }

                        }

                        LogUtil2.log("bindFamily == " + jsonString);

                        // 修改 deviceName
                        modifyDeviceAlias(deviceName, groupName);

                        EventHelper.post(10117);

                        // The next screen gets the group id, the group name and the entity built
                        // above under the GROUP_ID, GROUP_NAME and device_vo keys. This activity
                        // then finishes so that Back does not return here.
                        Intent intent = new Intent();
                        intent.putExtra("GROUP_ID", groupId);
                        intent.putExtra("GROUP_NAME", groupName);
                        intent.putExtra("device_vo", deviceEntity);
                        intent.setClass(AddDeviceGroupActivity.this, AddLampsActivity.class);
                        AddDeviceGroupActivity.this.startActivity(intent);
                        AddDeviceGroupActivity.this.finish();
                    }
                });

    }



    /**
     * 绑定 Camera 设备
     */
    public final void bindCamera(final String groupId, final String groupName) {
        // The device is registered under the group id, and the reply's Response object is checked
        // for Data and Error separately.
        IoTAuth.INSTANCE.getDeviceImpl().bindDevice("YOUR_PRODUCT_ID", groupId, new CameraCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LogUtil2.log("bindCamera fail ===" + msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(String response, int reqCode) {
                if (AddDeviceGroupActivity.this.isFinishing()) {
                    return;
                }
                LogUtil2.log("success == " + JSON.parseObject(response).toJSONString());

                // 解析字符串 json
                JSONObject jsonObject = (JSONObject) JSON.parseObject(response).get("Response");

                if (jsonObject != null) {
                    JSONObject jsonData = (JSONObject) jsonObject.get("Data");
                    JSONObject jsonError = (JSONObject) jsonObject.get("Error");

                    // On a normal bind, the DeviceName the service returned is used for the family
                    // bind and the later rename.
                    if (jsonData != null) {
                        String data = (String) jsonData.get("DeviceName");
                        LogUtil2.log("deviceName ===" + data);
                        bindDeviceInFamily(groupId, groupName, data);
                    }
                    if (jsonError != null) {
                        String message = (String) jsonError.get("Message");
                        LogUtil2.log("message ===" + message);
                        // If the error is the duplicate-device message, the flow still goes on to
                        // the family bind, using groupId as the device name since the device
                        // already exists. Any other error closes the loading dialog and shows its
                        // message.
                        if (message != null && message.equals("存在重复设备")) {
                            bindDeviceInFamily(groupId, groupName, groupId);
                        } else {
                            LoadingDialogManager.getInstance().dismiss();
                            if (message != null) {
                                ToastUtils.showShort(message);
                            }
                        }
                    }


                } else {
                    LoadingDialogManager.getInstance().dismiss();
                }


            }
        });
    }


    /**
     * 新建家庭灯组
     */
    public final void createGroup(String groupName) {
        // Shows the loading dialog that the later steps close on failure or before navigating
        // away.
        LoadingDialogManager.getInstance().show(this);

        final FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        // With no current family, nothing can be created, so the spinner is closed and the method
        // returns silently.
        if (familyEntity == null) {
            LoadingDialogManager.getInstance().dismiss();
            return;
        }
        String familyIdNew = familyEntity.getFamilyId();

        IoTAuth.INSTANCE.getDeviceImpl().createGroup(groupName, familyIdNew, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (AddDeviceGroupActivity.this.isFinishing()) {
                    return;
                }
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (AddDeviceGroupActivity.this.isFinishing()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    // The payload is read as a JSONObject holding Data.GroupId. A missing Data
                    // ends the flow with just the spinner closed.
                    JSONObject jsonData = (JSONObject) ((JSONObject) baseResponse.getData()).get("Data");

                    if (jsonData == null) {
                        LoadingDialogManager.getInstance().dismiss();
                        return;
                    }
                    String groupId = (String) jsonData.get("GroupId");

                    LogUtil2.log("groupId == " + groupId);
                    // 绑定 Camera 设备
                    bindCamera(groupId, groupName);

                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    // Code -1000 with the message "Token无效" shows a login-expired toast and starts
                    // re-login. Any other failure shows the server message.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceGroupActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });

    }



    /**
     * 修改设备名称
     */
    public final void modifyDeviceAlias(String deviceName, String alias) {
        // Opens a loading dialog of its own, which is closed whichever callback arrives.
        LoadingDialogManager.getInstance().show(this);
        LogUtil2.log("modifyDeviceAlias == 修改名字");
        IoTAuth.INSTANCE.getDeviceImpl().modifyDeviceAlias("YOUR_PRODUCT_ID", deviceName, alias, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
                LogUtil2.log("fail == " + msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                // The callback returns early only when the activity is finishing and the rename
                // failed. A successful rename is still announced even after the activity has
                // finished.
                if (AddDeviceGroupActivity.this.isFinishing() && !baseResponse.isSuccess()) {
                    return;
                }
                LogUtil2.log("baseResponse == " + baseResponse.getMsg());
                if (baseResponse.isSuccess()) {
                    LogUtil2.log("修改设备名称成功");
                    // On success, event code 10116 is posted with the device name so that
                    // listeners can refresh that device.
                    EventHelper.post(10116, deviceName);
                } else {
                    // Failures other than code -1000 are not shown to the user.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceGroupActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }
        });
    }
}
