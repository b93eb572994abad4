/*
 * Shows and edits the settings of one device passed in through the launch bundle: its alias, its
 * room, a firmware-update badge, an optional run-mode toggle, and an optional switch with a
 * transition time whose state is stored on the server as a per-device user cookie. readArguments
 * fills deviceEntity, virtualDeviceList and runMode, and initView then derives productId,
 * deviceName, roomId and switchKey from them and starts the room list load, the firmware check
 * and, for listed products, the cookie load. Click handlers open other screens or start async
 * IoTAuth or App.getApi() calls whose callbacks update the views. Each IoTAuth success callback
 * returns early once the activity is finishing, and a -1000 code whose message matches the
 * token-invalid text sends the user to reLogin. Deleting an owned device starts removal of every
 * virtual remote listed in the bundle and then, without waiting for them, requests deletion of the
 * device itself.
 */
package com.altabex.txlianlian.activity.device;

import com.altabex.txlianlian.util.NumberUtil;
import com.altabex.txlianlian.util.DensityUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.FirmwareVersionEntity;
import com.altabex.txlianlian.dialog.EditDialog;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.InputValidator;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on readArguments having run before initView, because initView dereferences deviceEntity
 * and runMode with no null checks.
 */
public class DeviceDetailActivity extends BaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate(Bundle) and are null
     * until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_device_name)
    RelativeLayout rlDeviceName;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.rl_reverse)
    RelativeLayout rlReverse;
    @BindView(R.id.sb_reverse)
    SwitchButton sbReverse;
    /**
     * Row hidden by default and made visible in initView only for the listed transition-time
     * products; it hosts sbSwitch.
     */
    @BindView(R.id.rl_slow)
    RelativeLayout rl_slow;
    /**
     * Visible only while sbSwitch is on; both the switch click and the loaded cookie keep it in
     * step with the switch.
     */
    @BindView(R.id.rl_transition_time)
    RelativeLayout rl_transition_time;
    @BindView(R.id.tv_transition_time)
    TextView tvTransitionTime;
    @BindView(R.id.rl_device_info)
    RelativeLayout rlDeviceInfo;

    @BindView(R.id.rl_device_feedback)
    RelativeLayout rlDeviceFeedback;
    @BindView(R.id.rl_device_share)
    RelativeLayout rlDeviceShare;
    /**
     * Badge shown by checkFirmwareVersion when a target firmware version exists and differs from
     * the current one.
     */
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_delete_device)
    TextView tvDeleteDevice;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.sb_switch)
    SwitchButton sbSwitch;
    @BindView(R.id.iv_forward_room)
    ImageView ivForwardRoom;
    @BindView(R.id.iv_forward_device_name)
    ImageView ivForwardDeviceName;
    @BindView(R.id.iv_forward_device_info)
    ImageView ivForwardDeviceInfo;

    /**
     * First page of up to 50 rooms of the current family, replaced on each successful loadRooms;
     * it stays empty until that response arrives, so room-name lookups find nothing before then.
     */
    private List<RoomEntity> roomList = new ArrayList<>();
    /**
     * Required: readArguments casts the "device_vo" extra and dereferences it at once, so a launch
     * without it fails there.
     */
    private DeviceEntity deviceEntity;
    /**
     * True when the device is shared with the user; feedback, rename, share and room changes are
     * refused for it, while device info and delete stay open.
     */
    private Boolean sharedDevice = false;
    private String familyId;
    private String productId;
    /**
     * Platform device name used in every API call, distinct from the alias shown in tvDeviceName.
     */
    private String deviceName;
    /**
     * Starts as the device's room and is replaced after a successful room change so the next room
     * screen opens on the new room.
     */
    private String roomId;
    /**
     * Created on the first rename tap and reused afterwards, so its prefilled text is the alias as
     * it was at that first creation.
     */
    private EditDialog editDialog;
    /**
     * Last run mode the device confirmed: true means mode 1. Only a successful setRunMode flips
     * it, and the switch is redrawn from it on every outcome handled by the callbacks.
     */
    private Boolean reverseChecked = false;
    /**
     * Optional list of underscore-separated entries; an entry that splits into four parts, e.g.
     * "P_D_3_1", yields device id "P/D", rid "3" and tid "1" when the device is deleted.
     */
    private ArrayList<String> virtualDeviceList;
    private String runMode;

    private String switchKey;
    /**
     * Transition time in seconds, default 2 until the cookie or the input dialog sets it; every
     * saveSwitchState call sends it along with the switch state.
     */
    private int transitionTime = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Cast fails if the "device_vo" extra holds another type.
        deviceEntity = (DeviceEntity) bundle.get("device_vo");
        // May be null; the delete path checks for that before looping.
        virtualDeviceList = bundle.getStringArrayList("VIRTUAL_DEVICE_LIST");
        // A missing "run_mode" counts as "0", which initView maps to reverse off.
        runMode = bundle.getString("run_mode", "0");
        if (deviceEntity.getShareDevice()) {
            sharedDevice = true;
        }
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons, with content fitted below the system bars.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();

        // Cookie key unique per device, e.g. device id "X" gives "switch_X"; loadSwitchState and
        // saveUserCookie both read and write under it.
        switchKey = "switch_" + deviceEntity.getDeviceId();
        LogUtil2.log("key ===" + switchKey);

        // The family comes from the app's current family, not from deviceEntity; rooms and
        // deletion both use it.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        productId = deviceEntity.getProductId();
        deviceName = deviceEntity.getDeviceName();
        roomId = deviceEntity.getRoomId();

        tvDeviceName.setText(deviceEntity.getAliasName());
        // Fetches the first 50 rooms at offset 0; rooms beyond that are never matched, so the room
        // label stays blank for them.
        loadRooms(familyId, 0, 50);
        checkFirmwareVersion();
        // Only the exact string "1" turns reverse on; any other value leaves it off.
        reverseChecked = runMode.equals("1");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 支持运行模式切换的产品
        if (StringUtils.equals(productId, "XQUEPU4GH6")
                || StringUtils.equals(productId, "FI8IJ12S0O")) {
            // Sets the switch without firing its click, so showing the current mode does not send
            // a RunMode command.
            sbReverse.setCheckedImmediatelyNoEvent(reverseChecked);
            rlReverse.setVisibility(View.VISIBLE);
        }

        // 支持过渡时间设置的产品
        if (deviceEntity.getProductId().equals("76W3TCCCPK")
                || deviceEntity.getProductId().equals("D5T8H45N9J")
                || deviceEntity.getProductId().equals("0I0T7Q7C03")
                || deviceEntity.getProductId().equals("GU884PAR3M")
                || deviceEntity.getProductId().equals("6VBZ2PYY07")
                || deviceEntity.getProductId().equals("8ZAMWDP5WQ")
                || deviceEntity.getProductId().equals("NKKLNDVRXJ")
                || deviceEntity.getProductId().equals("YY79GPGH6Y")
                || deviceEntity.getProductId().equals("NQ0CKWJZTZ")
                || deviceEntity.getProductId().equals("ZIP4G9IKYY")
                || deviceEntity.getProductId().equals("DVDE9VUWJY")
                || deviceEntity.getProductId().equals("KZTU1B2N2Y")) {
            // Only these products show the switch row and fetch its cookie; for all other products
            // sbSwitch keeps its layout default and no cookie is read.
            rl_slow.setVisibility(View.VISIBLE);
            loadSwitchState();
        }
    }

    @OnClick({R.id.rl_device_feedback, R.id.rl_device_info, R.id.rl_device_name, R.id.rl_device_share, R.id.rl_room, R.id.rl_transition_time, R.id.sb_reverse, R.id.sb_switch, R.id.tv_delete_device})
    public void onClick(View view) {

        // Taps that come too soon after the previous one are dropped before any case runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // One bundle, filled by whichever case starts another screen.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.rl_device_feedback:
                // 设备反馈
                if (sharedDevice) {
                    // Same refusal as in the rename, share and room cases; the toast tells the
                    // user they have no rights on this device.
                    ToastUtils.showShort("用户对该设备无权限");
                    break;
                }
                bundle.putSerializable("device_vo", deviceEntity);
                ActivityNavigator.startActivity(DeviceDetailActivity.this, DeviceFeedbackActivity.class, bundle);
                break;
            case R.id.rl_device_info:
                // 设备详情
                bundle.putSerializable("device_vo", deviceEntity);
                ActivityNavigator.startActivity(DeviceDetailActivity.this, DeviceInfoActivity.class, bundle);
                break;
            case R.id.rl_device_name:
                // 修改名称
                if (sharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    break;
                }
                if (editDialog == null) {
                    editDialog = new EditDialog(DeviceDetailActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any view other than the confirm button, such as a cancel button,
                            // just dismisses the dialog.
                            switch (v.getId()) {
                                case R.id.tv_confirm:
                                    // 确认修改
                                    if (TextUtils.isEmpty(editDialog.getText())) {
                                        // Empty input shows a toast, then falls through to
                                        // dismiss, so the dialog closes without renaming.
                                        ToastUtils.showShort("输入内容不能为空");
                                    } else {
                                        if (InputValidator.hasIllegalChars(editDialog.getText())) {
                                            ToastUtils.showShort(getString(R.string.devicename_hint));
                                            // Returning here skips the dismiss below, so the
                                            // dialog stays open with the rejected text for
                                            // correction.
                                            return;
                                        }
                                        // The dialog closes right after the request starts; the
                                        // label updates only when renameDevice succeeds.
                                        renameDevice(editDialog.getText());
                                    }
                                    break;
                            }
                            editDialog.dismiss();
                        }
                    }, deviceEntity.getAliasName(), "设备名称");
                }
                // Hint is reset on each show because the dialog instance is reused.
                editDialog.setHint("请输入设备名称");
                editDialog.show();
                break;
            case R.id.rl_device_share:
                // 分享
                if (sharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    break;
                }
                // Share rights are decided from the server's family role, fetched fresh on each
                // tap.
                checkFamilyRole();
                break;
            case R.id.rl_room:
                // 修改房间
                if (sharedDevice) {
                    ToastUtils.showShort("用户对该设备无权限");
                    break;
                }
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceRoomSettingActivity.class);
                intent.putExtra("device_vo", deviceEntity);
                intent.putExtra("ROOM_ID", roomId);
                // Request code 1 is the one onActivityResult checks for a room change.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_transition_time: {
                //过渡时间
                LoadingDialogManager.getInstance().showInputDialog(DeviceDetailActivity.this, "过渡时间（1-15秒）",
                        "请输入数值", false, new LoadingDialogManager.DialogCallback() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onConfirm(String text) {
                                // Input must pass NumberUtil.isWhole before parseInt; otherwise
                                // the "content is wrong" toast shows and the dialog stays open.
                                if (NumberUtil.isWhole(text)) {
                                    int val = Integer.parseInt(text);
                                    // Range check: "7" passes and becomes 7 seconds, while "16"
                                    // fails with a toast and the dialog stays open.
                                    if (val < 0 || val > 15) {
                                        ToastUtils.showShort("输入的数值有误！");
                                    } else {
                                        transitionTime = val;
                                        tvTransitionTime.setText(val + "秒");
                                        // Saves the new time together with the current switch
                                        // state, since the cookie holds both in one value.
                                        saveSwitchState(sbSwitch.isChecked());
                                        // The dialog closes and the keyboard hides only after a
                                        // valid value has been applied.
                                        LoadingDialogManager.getInstance().dismiss();
                                        DensityUtils.hideSoftInput(DeviceDetailActivity.this);
                                    }
                                } else {
                                    ToastUtils.showShort("输入的内容有误！");
                                }
                            }
                        });
            }
            break;
            case R.id.sb_reverse:
                // 切换运行模式
                int m = reverseChecked ? 0 : 1;
                // Asks for the opposite of the last confirmed mode; with reverseChecked true this
                // sends 0, otherwise 1. The switch itself is redrawn from reverseChecked in the
                // callback.
                setRunMode(m);
                break;
            case R.id.sb_switch: {
                boolean checked = sbSwitch.isChecked();
                // Shows the time row only while the switch is on, matching what loadSwitchState
                // does on load.
                rl_transition_time.setVisibility(checked ? View.VISIBLE : View.GONE);
                // Stores the switch state together with the current transitionTime, e.g. switch on
                // with 2 seconds.
                saveSwitchState(checked);
            }
            break;
            case R.id.tv_delete_device:
                // 删除设备
                LoadingDialogManager.getInstance().showConfirmDialog(this, getString(R.string.device_menu_delete_device), "", getResources().getColor(R.color.black), false,
                        new LoadingDialogManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (deviceEntity.getShareDevice()) {
                                    // A shared device is removed from the user's share list
                                    // instead of being deleted from the family.
                                    removeSharedDevice();
                                } else {
                                    // Each virtual remote gets its own async removal; the loop
                                    // neither waits for these nor checks their results before
                                    // deleting the device.
                                    if (virtualDeviceList != null && virtualDeviceList.size() > 0) {
                                        for (int i = 0; i < virtualDeviceList.size(); i++) {
                                            // Example: "P_D_3_1" splits into four parts, giving
                                            // deviceId "P/D", rid "3" and tid "1".
                                            String[] split = virtualDeviceList.get(i).split("_");
                                            String deviceId = split[0] + "/" + split[1];
                                            // Only entries with exactly four parts start a
                                            // removal.
                                            if (split.length == 4) {
                                                removeRemoteControl(deviceId, split[2], split[3], i, virtualDeviceList.size());
                                            }
                                        }
                                    }
                                    // Passes isBindDevice false so that success toasts, posts the
                                    // refresh event and returns to the main screen.
                                    deleteDevice(familyId, productId, deviceName, false);
                                }
                            }
                        });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK means the room screen saved a change; the chosen room id is
        // read from App, not from the result intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 房间修改后更新显示
            for (int i = 0; i < roomList.size(); i++) {
                // If the room list has not loaded or lacks the chosen id, the label and roomId
                // stay as they were.
                if (roomList.get(i).getRoomId().equals(App.getInstance().getSelectedRoomId())) {
                    tvRoom.setText(roomList.get(i).getRoomName());
                    roomId = App.getInstance().getSelectedRoomId();
                }
            }
        }
    }

    private void checkFirmwareVersion() {
        // Asks the IoTAuth SDK whether a firmware update exists for this device.
        IoTAuth.INSTANCE.getDeviceImpl().checkFirmwareUpdate(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Network failures only toast; the badge keeps its current visibility.
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    FirmwareVersionEntity firmwareVersionEntity = baseResponse.parse(FirmwareVersionEntity.class);
                    if (firmwareVersionEntity != null) {
                        // Badge logic: current "1.0.2" with target "1.0.3" shows it, while an
                        // empty target or equal versions hide it.
                        if (!TextUtils.isEmpty(firmwareVersionEntity.getDstVersion()) && !StringUtils.equals(firmwareVersionEntity.getCurrentVersion(), firmwareVersionEntity.getDstVersion())) {
                            tvNewVersion.setVisibility(View.VISIBLE);
                        } else {
                            tvNewVersion.setVisibility(View.GONE);
                        }
                    }
                } else if (baseResponse.getCode() == -1000) {
                    // Only a -1000 code with the exact token-invalid message triggers reLogin;
                    // other -1000 messages are just shown, and other failure codes are ignored.
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads one page of rooms for the family and sets tvRoom to the name of the device's room.
     */
    private void loadRooms(String familyId, int offset, int count) {
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, offset, count, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getRoomList", msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    RoomListResponse response = baseResponse.parse(RoomListResponse.class);
                    // Clearing before adding keeps a repeated load from duplicating rooms.
                    roomList.clear();
                    roomList.addAll(response.getRoomlist());

                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getRoomId().equals(deviceEntity.getRoomId())) {
                            // A matched room whose id is "0" or empty shows a blank label; any
                            // other match shows its name.
                            tvRoom.setText((roomList.get(i).getRoomId().equals("0") || roomList.get(i).getRoomId().equals("")) ? "" : roomList.get(i).getRoomName());
                        }
                    }
                } else if (baseResponse.getCode() == -1000) {
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                        LogUtil2.log("baseResponse.getMsg() ==" + baseResponse.getMsg());
                    }
                }
            }
        });
    }

    private void setRunMode(int mode) {
        // Builds the property command, e.g. mode 1 gives {"RunMode":1}.
        String command = String.format("{\"%s\":%d}", "RunMode", mode);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort(msg);
                // Puts the switch back to the last confirmed mode, undoing the tap's visual
                // toggle.
                sbReverse.setCheckedImmediatelyNoEvent(reverseChecked);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("设置成功");
                    // The mode flips only after the device accepts the command, so reverseChecked
                    // always tracks the last confirmed value.
                    reverseChecked = !reverseChecked;
                    sbReverse.setCheckedImmediatelyNoEvent(reverseChecked);
                } else if (baseResponse.getCode() == -1000) {
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Deletes a device from the family. isBindDevice true marks a virtual remote: success then
     * stays silent and the screen stays open, so only the main device's deletion navigates away.
     */
    private void deleteDevice(String familyId, String productId, String deviceName, boolean isBindDevice) {
        // Each call shows the shared loading dialog; both callbacks dismiss it, except when
        // success arrives after the activity is finishing.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("deleteDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除设备失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    if (!isBindDevice) {
                        ToastUtils.showShort("删除设备成功");
                        // Posts event code 10102 through EventHelper, then clears the activity
                        // stack back to MainActivity.
                        EventHelper.post(10102);
                        // 清除到主界面
                        ActivityStack.getInstance().backTo(MainActivity.class);
                    }
                } else if (baseResponse.getCode() == -1000) {
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Removes one virtual remote on the app's server using the user's session key, then on success
     * deletes its bound platform device through removeBoundDevice.
     */
    @SuppressLint("CheckResult")
    private void removeRemoteControl(String deviceId, String rid, String tid, int i, int total) {
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        App.getApi().deleteRemoteControl(deviceId, rid, sessionKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure toasts and dismisses any loading dialog, and the matching
                        // platform device is then left undeleted.
                        super.onFailed(code, msg);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Chains to the platform-side deletion only after the server removal
                        // succeeds.
                        removeBoundDevice(deviceId, rid, tid, i, total);
                    }
                });
    }

    private void removeBoundDevice(String deviceId, String rid, String tid, int i, int total) {
        LoadingDialogManager.getInstance().show(this);
        LogUtil2.log("deviceId == " + deviceId + " | rid == " + rid + " | tid == " + tid);
        String familyId = App.getInstance().getCurrentFamily().getFamilyId();
        // Rebuilds the bound device name, e.g. deviceId "P/D" with rid "3" gives "P_D_3".
        String[] split = deviceId.split("/");
        String deviceName2 = split[0] + "_" + split[1] + "_" + rid;
        String productId;
        // tid selects the product the bound device belongs to; "1", "2" and "7" have their own ids
        // and every other tid uses the default id.
        switch (tid) {
            case "1":
                productId = "PL5MOO88CM";
                break;
            case "2":
                productId = "7CML6BILQC";
                break;
            case "7":
                productId = "IJASOO5DYR";
                break;
            default:
                productId = "J24L6UBV4K";
                break;
        }
        // isBindDevice true keeps this success silent and keeps the screen open.
        deleteDevice(familyId, productId, deviceName2, true);
    }

    /**
     * Fetches the first 50 families and opens sharing only if the user's role in this device's
     * family allows it.
     */
    private void checkFamilyRole() {
        IoTAuth.INSTANCE.getFamilyImpl().familyList(0, 50, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    FamilyListResponse familyList2 = baseResponse.parse(FamilyListResponse.class);
                    if (familyList2 != null) {
                        ArrayList<FamilyEntity> familyList = familyList2.getFamilyList();
                        // If the device's family is not among the first 50 returned, nothing
                        // happens and no toast is shown.
                        if (familyList.size() > 0) {
                            for (int i = 0; i < familyList.size(); i++) {
                                String fid = familyList.get(i).getFamilyId();
                                if (deviceEntity.getFamilyId().equals(fid)) {
                                    // 根据用户家庭角色判断设备分享权限
                                    int role = familyList.get(i).getRole();
                                    // Stores the role in App for use elsewhere before acting on
                                    // it.
                                    App.getInstance().setFamilyRole(role);

                                    // Role 1 opens the share screen; role 0 shows a "no share
                                    // permission" toast; any other role with an unshared device
                                    // does nothing.
                                    if (role == 1) {
                                        // 分享设备
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("device_vo", deviceEntity);
                                        ActivityNavigator.startActivity(DeviceDetailActivity.this, DeviceShareActivity.class, bundle);
                                    } else if (role == 0 || deviceEntity.getShareDevice()) {
                                        // 无分享设备权限
                                        ToastUtils.showShort("用户无分享权限");
                                    }
                                }
                            }
                        }
                    }
                } else if (baseResponse.getCode() == -1000) {
                    LoadingDialogManager.getInstance().dismiss();
                    LoadingDialogManager.getInstance().dismiss();
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Removes a device shared to this user from their share list, then finishes with RESULT_OK
     * instead of returning to the main screen.
     */
    private void removeSharedDevice() {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getShareImpl().deleteShareDevice(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("deleteSharedDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除设备失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                Log.e("deleteDevice", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("删除设备成功");
                    EventHelper.post(10102);
                    Intent intent = new Intent();
                    // RESULT_OK lets the screen that started this one react to the removal.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (baseResponse.getCode() == -1000) {
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Reads the switch cookie for this device and applies it to sbSwitch, the time row and
     * tvTransitionTime.
     */
    @SuppressLint("CheckResult")
    public void loadSwitchState() {
        App.getApi().getUserCookie(switchKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // On failure the switch and time keep their defaults; only a toast is
                        // shown.
                        ToastUtils.showShort(msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Object data) {
                        // Round-tripping through fastjson turns the response object, whatever its
                        // type, into a JSONObject. A missing "dataVal" leaves the defaults shown.
                        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data));
                        if (jsonObject != null) {
                            // The stored value is expected under "dataVal"; without it nothing on
                            // screen changes.
                            JSONObject dataVal = jsonObject.getJSONObject("dataVal");
                            if (dataVal == null) {
                                return;
                            }
                            LogUtil2.log("dataVal === " + dataVal);
                            Object sw = dataVal.get("switch");
                            // The "switch" value must be a string: "on" checks the switch and
                            // shows the time row, and any other non-empty string unchecks it and
                            // hides the row.
                            if (sw != null && !TextUtils.isEmpty((String) sw)) {
                                sbSwitch.setChecked(((String) sw).equals("on"));
                                rl_transition_time.setVisibility(((String) sw).equals("on") ? View.VISIBLE : View.GONE);
                            }
                            Object t = dataVal.get("time");
                            if (t != null) {
                                // Accepts the time as a number or a numeric string, e.g. 7 or "7"
                                // both give 7 seconds; an empty string keeps the current value.
                                if (t instanceof Integer) {
                                    transitionTime = (int) t;
                                } else if (t instanceof String) {
                                    String str = (String) t;
                                    if (!TextUtils.isEmpty(str)) transitionTime = Integer.parseInt(str);
                                }
                                // Label is refreshed whenever a "time" key exists, even if its
                                // type left transitionTime unchanged.
                                tvTransitionTime.setText(transitionTime + "秒");
                            }
                        }
                    }
                });
    }

    /**
     * Changes only the alias shown to users; the platform deviceName used in API calls stays the
     * same.
     */
    private void renameDevice(String newName) {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().modifyDeviceAlias(productId, deviceName, newName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("修改设备名称成功");
                    // Label updates only after the server confirms the new alias.
                    tvDeviceName.setText(newName);
                    // Posts event code 10116 through EventHelper with the new alias as its
                    // payload.
                    EventHelper.post(10116, newName);
                } else if (baseResponse.getCode() == -1000) {
                    if (baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DeviceDetailActivity.this);
                    } else {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Stores the switch and time as one JSON value, e.g. state true with time 5 holds
     * "switch":"on" and "time":5.
     */
    private void saveSwitchState(boolean state) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("switch", state ? "on" : "off");
        jsonObject.put("time", transitionTime);
        saveUserCookie(jsonObject.toJSONString());
    }

    /**
     * Writes the value under switchKey; the screen has already changed before this call, and a
     * failure only toasts without rolling the switch or time back.
     */
    @SuppressLint("CheckResult")
    public void saveUserCookie(String status) {
        // 保存开关状态
        LogUtil2.log(" setUserCookie == " + status);
        App.getApi().setUserCookie(switchKey, status)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtils.showShort(msg);
                    }

                    // Nothing happens on success, since the views already show the saved state.
                    @Override
                    public void onSuccess(String data) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Registers this activity with EventHelper in this overload only, before the superclass
        // create runs.
        EventHelper.register(this);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; view
        // access before this call finds null fields.
        ButterKnife.bind(this);
    }
}
