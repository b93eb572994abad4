/*
 * Shows and edits the settings of one camera: its name, room, encryption, motion detection,
 * sharing, image flip and deletion. Account-side changes (rename, room list, family role, delete)
 * go through IoTAuth callbacks, while camera-side changes run EZOpenSDK calls on new threads and
 * post switch updates back through MainThreadExecutor. The fields encryptStatus and defenceStatus
 * cache the camera state read by loadDeviceInfo and are flipped after each successful SDK change,
 * and roomList, filled by loadRoomList, is searched again when a room is picked. Shared devices
 * are refused rename, room, share and feedback. Leaving through the toolbar or the back key
 * returns the shown name as DEVICE_NAME.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.EditDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.InputValidator;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects readArguments to supply a non-null DeviceEntity under "device_vo" and the camera serial
 * under "SERIAL_NUMBER"; initTopBar then copies the ids it needs into fields.
 */
public class CameraDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_device_name)
    public RelativeLayout rlDeviceName;
    @BindView(R.id.rl_room)
    public RelativeLayout rlRoom;
    @BindView(R.id.iv_forward_room)
    public ImageView ivForwardRoom;
    @BindView(R.id.rl_device_info)
    public RelativeLayout rlDeviceInfo;
    @BindView(R.id.rl_device_share)
    public RelativeLayout rlDeviceShare;
    @BindView(R.id.iv_forward_device_name)
    public ImageView ivForwardDeviceName;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_room)
    public TextView tvRoom;
    @BindView(R.id.sb_encryption)
    public SwitchButton sbEncryption;
    @BindView(R.id.sb_detection_reminder)
    public SwitchButton sbDetectionReminder;

    @BindView(R.id.tv_flip)
    public TextView tvFlip;

    public DeviceEntity deviceEntity;
    public EditDialog editDialog;
    /**
     * Replaced as a whole on each successful room list load, and read by onActivityResult to turn
     * the selected room id into a name.
     */
    public List<RoomEntity> roomList = new ArrayList<>();
    public String familyId;
    public String productId;
    public String deviceName;
    /**
     * Starts as the device's room and is updated after a room is picked, so the next room screen
     * opens with the current choice.
     */
    public String roomId;

    /**
     * Armed only while an encryption change is in flight; cancelled on success and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * Stays null until the SDK returns device info; the detection switch does nothing while it is
     * null.
     */
    public EZDeviceInfo deviceInfo;
    public String serialNumber;

    /**
     * 1 means the camera reports encryption on, any other value means off; it drives both the
     * switch and the direction of the next change.
     */
    public int encryptStatus;
    /**
     * Same 1-means-on rule as encryptStatus, for motion detection.
     */
    public int defenceStatus;

    /**
     * Set once from the entity and used to block actions that need owner rights.
     */
    public boolean isSharedDevice = false;

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        deviceEntity = (DeviceEntity) extras.get("device_vo");
        serialNumber = (String) extras.get("SERIAL_NUMBER");

        if (deviceEntity.getShareDevice()) isSharedDevice = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_detail;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper barHelper = StatusBarHelper.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.transparentStatusBar();
        barHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        productId = deviceEntity.getProductId();
        deviceName = deviceEntity.getDeviceName();
        roomId = deviceEntity.getRoomId();


        tvDeviceName.setText(deviceEntity.getAliasName());

        // Asks for the first page of up to 50 rooms (index 0, size 50); the room label stays blank
        // until that callback finds a match.
        loadRoomList(familyId, 0, 50);

        // Both the toolbar arrow and the back key hand the trimmed displayed name back to the
        // caller, so a rename is seen without a reload.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DEVICE_NAME", tvDeviceName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        loadDeviceInfo();

        // Reopens the verification code dialog if the encryption change does not finish in time
        countDownTimer = new CountDownTimer(8000, 1000) {

            // Ticks every second for 8 seconds, but only the finish matters.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Reached when no success cancelled the timer within 8000 ms; the loading dialog
                // is closed and the code dialog shown again so the user can retry.
                ToastUtils.showShort(getString(R.string.camera_timeout));
                LoadingDialogManager.getInstance().dismiss();

                toggleEncryptStatus();
            }
        };
    }


    /**
     * 获取设备加密状态
     */
    public final void loadDeviceInfo() {

        // Runs the SDK query on a new thread and posts the switch updates to the main thread, as
        // views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(serialNumber);
                    // With no info both switches keep their layout state and the cached statuses
                    // stay 0.
                    if (deviceInfo == null) return;
                    encryptStatus = deviceInfo.getIsEncrypt();
                    defenceStatus = deviceInfo.getDefence();

                    MainThreadExecutor.execute(new MainThreadTask() {
                        @Override
                        public void call() {
                            // The query can finish after the screen closed, so stale views are not
                            // updated.
                            if (isFinishing()) return;

                            sbEncryption.setChecked(encryptStatus == 1);
                            sbDetectionReminder.setChecked(defenceStatus == 1);
                        }
                    });

                    LogUtil2.log("isEncrypt ==" + encryptStatus + " | defence == " + defenceStatus);

                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Removes an owned device from the current family; on success an event with code 10102 is
     * posted and the screen closes.
     */
    public final void deleteDevice() {

        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int i2) {
                LogUtil2.log("deleteDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除设备失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {

                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                LogUtil2.log("deleteDevice========" + JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort("删除设备成功");
                    EventHelper.post(10102);
                    finish();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(CameraDetailActivity.this);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    /**
     * 删除分享的设备
     */
    public final void deleteSharedDevice() {

        LoadingDialogManager.getInstance().show(this);
        // Removes a device shared to this user by product id and device name only, with no family
        // id, and gives the same results as deleteDevice.
        IoTAuth.INSTANCE.getShareImpl().deleteShareDevice(productId,
                deviceName, new MyCallback() {
                    @Override
                    public void fail(String msg, int code) {
                        Log.e("deleteSharedDevice", msg);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("删除设备失败");
                    }

                    @Override
                    public void success(BaseResponse response, int code) {
                        if (CameraDetailActivity.this.isFinishing()) return;

                        LoadingDialogManager.getInstance().dismiss();
                        Log.e("deleteDevice", JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            ToastUtils.showShort("删除设备成功");
                            EventHelper.post(10102);
                            finish();
                        } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(CameraDetailActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            for (int i = 0; i < roomList.size(); i++) {
                // If the id is not in roomList, neither the label nor roomId changes.
                if (roomList.get(i).getRoomId().equals(App.getInstance().getSelectedRoomId())) {
                    tvRoom.setText(roomList.get(i).getRoomName());
                    roomId = roomList.get(i).getRoomId();
                }
            }
        }
    }

    /**
     * 获取家庭下的房间列表
     */
    public final void loadRoomList(String familyId, int index, int size) {
        // Loads one page of rooms and marks the device's current room in tvRoom.
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, index, size, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getRoomList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (CameraDetailActivity.this.isFinishing()) return;
                Log.e("getRoomList", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    RoomListResponse roomListResp = response.parse(RoomListResponse.class);
                    // Clearing first keeps the list from doubling when rooms are loaded again.
                    roomList.clear();
                    roomList.addAll(roomListResp.getRoomlist());
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getRoomId().equals(deviceEntity.getRoomId())) {
                            // Room id "0" or "" shows an empty label; any other match shows the
                            // room name, for example id "12" shows that room's name.
                            tvRoom.setText(roomList.get(i).getRoomId().equals("0") ? "" : roomList.get(i).getRoomId().equals("") ? "" : roomList.get(i).getRoomName());
                        }
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(CameraDetailActivity.this);
                }
            }
        });
    }

    /**
     * Handles every tappable row and switch of the screen; cases that refuse a shared device
     * return before any dialog or screen opens.
     */
    @OnClick({R.id.tv_online_feedback, R.id.rl_device_info,
            R.id.rl_device_name, R.id.rl_room, R.id.sb_detection_reminder,
            R.id.rl_device_share, R.id.btn_delete, R.id.sb_encryption,R.id.tv_flip})
    public void onClick(View v) {
        Intent mBundle;
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tv_online_feedback:
                if (isSharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                } else {
                    bundle.putSerializable("device_vo", deviceEntity);
                    ActivityNavigator.startActivity(this,DeviceFeedbackActivity.class, bundle);
                }
                break;
            case R.id.rl_device_info:
                bundle.putSerializable("device_vo", deviceEntity);
                ActivityNavigator.startActivity(this,DeviceInfoActivity.class, bundle);
                break;
            case R.id.rl_device_name:

                if (isSharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    return;
                }

                // The dialog is built once and reused, so its initial text is the alias at first
                // open, not a later rename.
                if (editDialog == null) {
                    editDialog = new EditDialog(CameraDetailActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Empty text or text failing InputValidator keeps the dialog open;
                            // only a valid name is sent and closes it, and any button other than
                            // confirm just closes it.
                            if (v.getId() == R.id.tv_confirm) {
                                if(TextUtils.isEmpty(editDialog.getText())){
                                    ToastUtils.showShort("输入内容不能为空");
                                } else {
                                    if (InputValidator.hasIllegalChars(editDialog.getText())) {
                                        ToastUtils.showShort(getString(R.string.camera_name_illegal));
                                        return;
                                    }
                                    modifyDeviceName(editDialog.getText());
                                }
                            }

                            editDialog.dismiss();
                        }
                    }, deviceEntity.getAliasName(), "设备名称");
                }
                editDialog.setHint("请输入设备名称");
                editDialog.show();

                break;
            case R.id.rl_device_share:
                if (isSharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    return;
                }

                // Sharing needs the user's family role, which is fetched fresh before the share
                // screen can open.
                checkFamilyPermission();

                break;
            case R.id.rl_room:

                if (isSharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    return;
                }

                mBundle = new Intent(this, DeviceRoomSettingActivity.class);
                mBundle.putExtra("device_vo", deviceEntity);
                mBundle.putExtra("ROOM_ID", roomId);
                // Request code 1 ties the result to onActivityResult.
                startActivityForResult(mBundle, 1);
                break;
            case R.id.sb_encryption:
                // The SwitchButton has already flipped on tap, so it is flipped back at once; it
                // only moves again after the camera confirms in toggleEncryptStatus.
                boolean encryption = sbEncryption.isChecked();
                sbEncryption.setChecked(!encryption);

                toggleEncryptStatus();

                break;

            case R.id.sb_detection_reminder:

                // Without device info the state to flip is unknown, so the tap is ignored and the
                // switch keeps its tapped position.
                if (deviceInfo == null) return;

                // The new defence state is taken from defenceStatus, the last known device state,
                // not from the switch. A value of 1 asks to close detection, any other value asks
                // to open it.
                final int defence = defenceStatus;

                LogUtil2.log("serial_number == " + serialNumber + " | defence == " + defence);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean b = EZOpenSDK.getInstance().setDefence(serialNumber,
                                    defence == 1 ? EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE :
                                            EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN);
                            // On success defenceStatus is flipped (1 becomes 0, anything else
                            // becomes 1) and the switch keeps the position the tap gave it.
                            if (b) {
                                defenceStatus = defence == 1 ? 0 : 1;
                                ToastUtils.showShort(getString(R.string.defence_changed));
                                return;
                            }
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                        // Reached on a false result or an exception; the switch is reset to the
                        // cached state, undoing the tap.
                        MainThreadExecutor.execute(new MainThreadTask() {
                            @Override
                            public void call() {
                                if (isFinishing()) return;
                                sbDetectionReminder.setChecked(defenceStatus == 1);
                            }
                        });
                    }
                }).start();
                break;
            case R.id.btn_delete:
                LoadingDialogManager.getInstance().showConfirmDialog(this, getString(R.string.delete_camera_tips),
                        "", getResources().getColor(R.color.color_main_blue), false, new LoadingDialogManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The choice between the two delete calls is made from the entity
                                // at confirm time.
                                if (deviceEntity.getShareDevice()) {
                                    deleteSharedDevice();
                                } else {
                                    deleteDevice();
                                }
                            }
                        });
                break;

            case R.id.tv_flip:{
                // Sends one flip command for channel 1 on a new thread; the success toast is
                // skipped if the SDK throws.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EZConstants.EZPTZDisplayCommand command = EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip;

                            LogUtil2.log("command ===" + command.getCommand());
                            EZOpenSDK.getInstance().controlVideoFlip(serialNumber, 1,command);

                            ToastUtils.showShort("摄像头翻转成功！");
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
                break;
        }
    }


    /**
     * 修改设备名称
     */
    public final void modifyDeviceName(String aliasName) {

        // Renames the device's alias only; the productId and deviceName identifying the device
        // stay unchanged.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().modifyDeviceAlias(productId, deviceName, aliasName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("modifyDeviceAlias", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("修改设备名称失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (CameraDetailActivity.this.isFinishing()) return;
                Log.e("modifyDeviceAlias", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("修改设备名称成功");
                    // The label shows the new alias at once and event code 10116 is posted; a
                    // non-token server failure shows nothing and leaves the label unchanged.
                    tvDeviceName.setText(aliasName);
                    EventHelper.post(10116);
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(CameraDetailActivity.this);
                }
            }
        });
    }

    /**
     * 检查当前用户是否有权限分享
     */
    public final void checkFamilyPermission() {
        // Reads up to 50 families to find the user's role in the device's family; the role is
        // stored in App before deciding.
        IoTAuth.INSTANCE.getFamilyImpl().familyList(0, 50, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (CameraDetailActivity.this.isFinishing()) return;
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (CameraDetailActivity.this.isFinishing()) return;
                if (response.isSuccess() == true) {
                    FamilyListResponse familyListResp = response.parse(FamilyListResponse.class);
                    if (familyListResp != null) {
                        ArrayList<FamilyEntity> familyList = familyListResp.getFamilyList();
                        if (familyList.size() > 0) {
                            for (int i = 0; i < familyList.size(); i++) {
                                String familyId = familyList.get(i).getFamilyId();
                                // Only the family matching the device's family id is looked at, so
                                // a device in no listed family does nothing.
                                if (deviceEntity.getFamilyId().equals(familyId)) {
                                    int role = familyList.get(i).getRole();
                                    App.getInstance().setFamilyRole(role);
                                    // Role 1 opens the share screen; role 0, or any role on a
                                    // shared device, shows a refusal, and any other role does
                                    // nothing.
                                    if (role == 1) {
                                        //只有管理员才有权限
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("device_vo", deviceEntity);
                                        ActivityNavigator.startActivity(CameraDetailActivity.this,DeviceShareActivity.class, bundle);
                                    } else if (role == 0 || deviceEntity.getShareDevice()) {
                                        ToastUtils.showShort("用户无分享权限");
                                    }
                                }
                            }
                        }
                    }
                } else if (response.getCode() == -1000) {
                    // Only code -1000 is reported; other failure codes end silently.
                    LoadingDialogManager.getInstance().dismiss();
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CameraDetailActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 开关摄像机安全加密
     */
    public final void toggleEncryptStatus() {
        // Asks for a code in an input dialog and, if it is non-empty and a serial is known, sends
        // the opposite of the cached encryption state to the camera on a new thread.
        LoadingDialogManager.getInstance().showInputDialog(this, getString(R.string.encrypt_title),
                getString(R.string.encrypt_content),
                false, new LoadingDialogManager.DialogCallback() {
                    @Override
                    public void onConfirm(final String str) {

                        // Cancelling or confirming empty input starts nothing, so no timer runs
                        // and no loading dialog appears.
                        if (TextUtils.isEmpty(str)) return;

                        if (!TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(str)) {

                            // Started before the request so a call that hangs or fails still ends
                            // in the timeout path after 8 seconds.
                            countDownTimer.start();

                            LoadingDialogManager.getInstance().show(CameraDetailActivity.this);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil2.log("serial_number == " + serialNumber  + " || str = " + str);

                                    try {
                                        // The third argument is the wanted state: true turns
                                        // encryption on when encryptStatus is not 1, false turns
                                        // it off when it is 1.
                                        final boolean b = EZOpenSDK.getInstance().setDeviceEncryptStatus(serialNumber, str,
                                                encryptStatus == 1 ? false : true);

                                        LogUtil2.log("b == " + b);
                                        // Only success cancels the timer; a false result closes
                                        // the loading dialog but lets the timer reopen the code
                                        // dialog, and an exception leaves both to the timer.
                                        if (b) {
                                            countDownTimer.cancel();
                                            // For example 1 becomes 0 after turning encryption
                                            // off, so the next toggle asks to turn it on again.
                                            encryptStatus = encryptStatus == 1 ? 0 : 1;
                                            ToastUtils.showShort(getString(R.string.defence_changed));
                                            LoadingDialogManager.getInstance().dismiss();

                                            // Flips the switch that the tap handler reset, so it
                                            // now matches encryptStatus.
                                            MainThreadExecutor.execute(new MainThreadTask() {
                                                @Override
                                                public void call() {
                                                    boolean encryption = sbEncryption.isChecked();
                                                    sbEncryption.setChecked(!encryption);
                                                }
                                            });
                                        } else {
                                            LoadingDialogManager.getInstance().dismiss();
                                        }
                                    } catch (BaseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Stops a pending timeout so it cannot show dialogs after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the displayed name just as the toolbar arrow does, then lets the base class
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_NAME", tvDeviceName.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
