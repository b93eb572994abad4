/*
 * Runs the detail screen for one radar device: the user can rename it, move it to another room,
 * share it, open its detection or info screens, and delete it. readArguments must run before
 * initTopBar, because initTopBar reads the DeviceEntity from the "device_vo" extra and copies its
 * product, name and room ids into fields, takes the family id from the app's current family, and
 * then requests the room list. Renaming, deleting, loading rooms and checking share rights all go
 * through IoTAuth with a MyCallback. Each success handler stops early once the activity is
 * finishing, and each treats code -1000 with one exact message as an expired login and calls
 * reLogin. The room picker and the detection screen report back to onActivityResult with request
 * codes 1 and 2.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.altabex.txlianlian.dialog.EditDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class RadarDetailActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_radar_name)
    public TextView tvRadarName;
    @BindView(R.id.iv_forward_device_name)
    public ImageView ivForwardDeviceName;
    @BindView(R.id.rl_radar_name)
    public RelativeLayout rlRadarName;
    @BindView(R.id.tv_room)
    public TextView tvRoom;
    @BindView(R.id.iv_forward_room)
    public ImageView ivForwardRoom;
    @BindView(R.id.rl_room)
    public RelativeLayout rlRoom;
    @BindView(R.id.rl_device_share)
    public RelativeLayout rlDeviceShare;
    @BindView(R.id.rl_sensitivity_setting)
    public RelativeLayout rlSensitivitySetting;
    @BindView(R.id.rl_device_info)
    public RelativeLayout rlDeviceInfo;
    @BindView(R.id.rl_device_feedback)
    public RelativeLayout rlDeviceFeedback;
    @BindView(R.id.tv_delete_device)
    public TextView tvDeleteDevice;

    /**
     * Holds only the first page of at most 50 rooms, filled by loadRoomList. onActivityResult
     * looks up picked room ids in this list, so a room picked before the list arrives changes
     * nothing.
     */
    public List<RoomEntity> roomList = new ArrayList<>();

    /**
     * Comes from the app's current family, not from the device. deleteDevice sends this id, while
     * checkFamilyRole matches on device.getFamilyId() instead.
     */
    public String familyId;

    public String productId;

    public String deviceName;

    /**
     * Starts as the device's room and is replaced after a successful room pick. It is passed to
     * the room picker as the ROOM_ID extra.
     */
    public String roomId;

    /**
     * Set only in readArguments. initTopBar and the click handlers use it without a null check, so
     * the launching Intent must carry a DeviceEntity under "device_vo".
     */
    public DeviceEntity device;

    /**
     * Created on the first rename tap and then reused. Its initial text is device.getAliasName()
     * from that first creation; modifyAlias updates only the label and never changes device.
     */
    public EditDialog editDialog;

    /**
     * Created on the first delete tap and reused for every later tap.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar_detail;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // If the key is missing, device is left null and initTopBar then throws a
        // NullPointerException when it reads it.
        device = (DeviceEntity) bundle.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.login_status_bar);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        ivDeviceMore.setVisibility(View.GONE);
        // The app must already hold a current family, or this call fails.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        roomId = device.getRoomId();
        tvDeviceName.setText(device.getAliasName());
        tvRadarName.setText(device.getAliasName());
        // Requests page index 0 with page size 50, and no other page is requested. A device whose
        // room falls outside that page keeps an empty room label.
        loadRoomList(familyId, 0, 50);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the room picker. The chosen id is read from App.getInstance().getSelectedRoomId(), not
        // from the result Intent. If it matches no loaded room, neither the label nor roomId
        // changes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The loop has no break, so if two rooms share an id, the last one sets both the label
            // and roomId.
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).getRoomId().equals(App.getInstance().getSelectedRoomId())) {
                    tvRoom.setText(roomList.get(i).getRoomName());
                    roomId = roomList.get(i).getRoomId();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.rl_radar_name, R.id.rl_room, R.id.rl_device_share,
            R.id.rl_sensitivity_setting, R.id.rl_device_info, R.id.rl_device_feedback, R.id.tv_delete_device})
    public void onClick(View view) {
        // Only the device-info case puts anything into this bundle.
        Bundle bundle = new Bundle();
        // rapid repeated clicks are ignored, except for the back button
        if (ClickUtils.isFastClick() && view.getId() != R.id.iv_device_back) return;
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.rl_radar_name:
                if (editDialog == null) {
                    editDialog = new EditDialog(RadarDetailActivity.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Any click other than tv_confirm just dismisses the dialog.
                                    // On confirm with empty text, a toast is shown and the dialog
                                    // still closes. With illegal characters, the early return
                                    // keeps the dialog open so the user can correct the text.
                                    // Otherwise modifyAlias runs and the dialog closes.
                                    if (v.getId() == R.id.tv_confirm) {
                                        if (TextUtils.isEmpty(editDialog.getText())) {
                                            ToastUtils.showShort("\u8f93\u5165\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                                        } else if (InputValidator.hasIllegalChars(editDialog.getText())) {
                                            ToastUtils.showShort(getString(R.string.device_name_input_not_effective_tips));
                                            return;
                                        } else {
                                            modifyAlias(editDialog.getText());
                                        }
                                    }
                                    editDialog.dismiss();
                                }
                            }, device.getAliasName(), "\u8bbe\u5907\u540d\u79f0");
                }
                // The hint is set again before every show, not only at creation.
                editDialog.setHint("\u8bf7\u8f93\u5165\u8bbe\u5907\u540d\u79f0");
                editDialog.show();
                break;
            case R.id.rl_room:
                // Request code 1 is the code that onActivityResult treats as a room pick.
                Intent intent = new Intent(RadarDetailActivity.this, DeviceRoomSettingActivity.class);
                intent.putExtra("device_vo", device);
                intent.putExtra("ROOM_ID", roomId);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_device_share:
                checkFamilyRole();
                break;
            case R.id.rl_sensitivity_setting:
                Intent sensitiveIntent;
                // One specific product id opens DetectionSettingActivity_v1, and every other
                // product opens DetectionSettingActivity. Both use request code 2, so finishing
                // either with RESULT_OK also closes this screen.
                if (device.getProductId().equals("Q109GBC6NE")) {
                    sensitiveIntent = new Intent(RadarDetailActivity.this, DetectionSettingActivity_v1.class);
                } else {
                    sensitiveIntent = new Intent(RadarDetailActivity.this, DetectionSettingActivity.class);
                }
                sensitiveIntent.putExtra("device_vo", device);
                startActivityForResult(sensitiveIntent, 2);
                break;
            case R.id.rl_device_info:
                // Device info is started without a result, so nothing comes back from it.
                bundle.putSerializable("device_vo", device);
                ActivityNavigator.startActivity(RadarDetailActivity.this, DeviceInfoActivity.class, bundle);
                break;
            case R.id.tv_delete_device:
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only tv_yes starts the deletion. Every click in the dialog dismisses
                            // it, including tv_yes.
                            if (v.getId() == R.id.tv_yes) {
                                deleteDevice();
                            }
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // RadarDetailActivity_ViewBinding. Until this runs, those fields are null.
        ButterKnife.bind(this);
    }

    /*
     * 删除设备
     * */
    public final void deleteDevice() {
        // The loading dialog is dismissed on failure, and on success unless the activity is
        // already finishing.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("\u5220\u9664\u8bbe\u5907\u5931\u8d25");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("\u5220\u9664\u8bbe\u5907\u6210\u529f");
                    // On success the deletion is posted through EventHelper, and RESULT_OK is set
                    // with an empty Intent so a caller that started this screen for a result can
                    // react. Then the screen closes.
                    EventHelper.post(10102);
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (response.getCode() == -1000) {
                    // The whole message is compared exactly. Any other -1000 message is shown to
                    // the user as-is.
                    if (response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(RadarDetailActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches the first page of at most 50 families, finds the one whose id equals the device's
     * family id, and stores the user's role for it in App. Role 1 opens DeviceShareActivity. Role
     * 0 shows a toast, and so does any other role when the device is a shared device. Any other
     * role on an unshared device does nothing, and if no family matches, nothing happens at all.
     */
    public final void checkFamilyRole() {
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
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    FamilyListResponse familyListResponse = response.parse(FamilyListResponse.class);
                    if (familyListResponse != null) {
                        ArrayList<FamilyEntity> familyList = familyListResponse.getFamilyList();
                        if (familyList.size() > 0) {
                            for (int i = 0; i < familyList.size(); i++) {
                                // This local variable hides the familyId field. The comparison
                                // uses the device's own family, not the app's current family held
                                // in the field.
                                String familyId = familyList.get(i).getFamilyId();
                                if (device.getFamilyId().equals(familyId)) {
                                    int role = familyList.get(i).getRole();
                                    App.getInstance().setFamilyRole(role);
                                    if (role == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("device_vo", device);
                                        ActivityNavigator.startActivity(RadarDetailActivity.this, DeviceShareActivity.class, bundle);
                                    } else if (role == 0 || device.getShareDevice()) {
                                        ToastUtils.showShort("\u7528\u6237\u65e0\u5206\u4eab\u6743\u9650");
                                    }
                                }
                            }
                        }
                    }
                } else if (response.getCode() == -1000) {
                    LoadingDialogManager.getInstance().dismiss();
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(RadarDetailActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Replaces roomList with the returned rooms and fills the room label for the device's room. A
     * failed request only logs, so roomList keeps its previous contents, which are empty on the
     * first load.
     */
    public final void loadRoomList(String familyId, int index, int pageSize) {
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, index, pageSize, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getRoomList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getRoomList", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    RoomListResponse roomListResponse = response.parse(RoomListResponse.class);
                    // Clearing first means a repeated load replaces the list instead of appending
                    // duplicates.
                    roomList.clear();
                    roomList.addAll(roomListResponse.getRoomlist());
                    for (int i = 0; i < roomList.size(); i++) {
                        // Matches against the room id the device had on arrival, not the roomId
                        // field. If the matching room's id is "0" or empty, the label is set to an
                        // empty string; otherwise it shows the room name.
                        if (roomList.get(i).getRoomId().equals(device.getRoomId())) {
                            tvRoom.setText(roomList.get(i).getRoomId().equals("0") || roomList.get(i).getRoomId().equals("") ? "" : roomList.get(i).getRoomName());
                        }
                    }
                } else if (response.getCode() == -1000) {
                    // Unlike the other handlers, a -1000 code with any other message shows nothing
                    // here.
                    if (response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(RadarDetailActivity.this);
                    }
                }
            }
        });
    }

    /**
     * On success only tvRadarName shows the new alias. tvDeviceName and device keep the old one,
     * and the change is posted through EventHelper.
     */
    public final void modifyAlias(final String alias) {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().modifyDeviceAlias(productId, deviceName, alias, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("modifyDeviceAlias", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("\u4fee\u6539\u8bbe\u5907\u540d\u79f0\u5931\u8d25");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("modifyDeviceAlias", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("\u4fee\u6539\u8bbe\u5907\u540d\u79f0\u6210\u529f");
                    tvRadarName.setText(alias);
                    EventHelper.post(10116);
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token\u65e0\u6548")) {
                        ToastUtils.showShort("\u767b\u9646\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                        App.getInstance().reLogin(RadarDetailActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

}
