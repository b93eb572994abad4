/*
 * Shows a device's product ID, device name and firmware version, copies a summary of those details
 * to the clipboard on a long press, and opens the firmware update screen for family
 * administrators. The device comes from the launch bundle under "device_vo", and initTopBar copies
 * its product ID and name into the fields that every later request uses. Each onResume sends two
 * IoTAuth requests. Reported device data sets reportedVersion, and a firmware-update check sets
 * currentVersion and latestVersion. Both callbacks write the same version label, so whichever
 * lands last decides what it shows. Tapping the firmware row looks up the user's role in the
 * device's family and forwards the best known current version.
 */
package com.altabex.txlianlian.activity.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.FirmwareVersionEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends BaseActivity {

    /**
     * Its navigation arrow is wired to onBackPressed in setupLongClickCopy, not by an annotation.
     */
    @BindView(R.id.device_info_toolbar)
    Toolbar toolbar;

    @BindView(R.id.device_info_pid)
    TextView tvPid;
    @BindView(R.id.device_info_sn)
    TextView tvSn;
    /**
     * The generated binding attaches onClick to this row, so tapping it starts the firmware update
     * flow.
     */
    @BindView(R.id.device_info_rv_firmware_version)
    RelativeLayout rlFirmwareVersion;
    @BindView(R.id.iv_forward)
    ImageView ivForwardFirmwareVersion;
    @BindView(R.id.device_info_firmware_version)
    TextView tvFirmwareVersion;
    /**
     * This badge is made visible only when the update check returns two non-empty versions that
     * differ.
     */
    @BindView(R.id.device_info_new_version)
    TextView tvNewVersion;
    // 产品id
    private String productId;
    // 设备名称
    private String deviceName;

    //设备版本
    private String reportedVersion;
    // 当前版本号
    private String currentVersion;
    //新版本
    private String latestVersion;

    @BindView(R.id.device_info_rv_pid)
    RelativeLayout rlPid;
    @BindView(R.id.device_info_rv_sn)
    RelativeLayout rlSn;

    private ArrayList<String> pidList = new ArrayList<>();
    /**
     * Deserialized from the launch bundle. The top bar, the copy text and the family check all
     * dereference it.
     */
    private DeviceEntity device;
    /**
     * Both clipboard fields are reassigned on every long press and hold no state between presses.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A missing "device_vo" entry leaves device null, and initTopBar would then throw when it
        // reads the product ID.
        device = (DeviceEntity) bundle.get("device_vo");
    }
    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over a white bar. fitsSystemWindows keeps the layout below the
        // status bar, and nothing applies until init().
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.fitsSystemWindows(true);
        barHelper.statusBarColor(R.color.color_status_bar_white);
        barHelper.init();
    }
    @Override
    public void initTopBar() {
        super.initTopBar();
        // Cached here because loadDeviceData, loadFirmwareVersion and nothing else reuse these two
        // values as request keys.
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        pidList.add(productId);
        tvPid.setText(device.getProductId());
        tvSn.setText(device.getDeviceName());
        setupLongClickCopy();



    }
    /**
     * 长按复制
     */
    private void setupLongClickCopy(){
        // The toolbar back arrow simply delegates to the normal back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Long press on the PID row copies a four-line summary. The summary holds the current
        // family's name, the device alias, and the SN and PID as currently displayed, for example
        // "家庭: A\n设备名称: B\nSN: C\nPID: D". Returning true consumes the press so no click follows.
        rlPid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("设备信息", "家庭: " + App.getInstance().getCurrentFamily().getFamilyName() + "\n设备名称: " + device.getAlias() + "\nSN: " + tvSn.getText().toString() + "\nPID: " + tvPid.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制设备信息成功");
                return true;
            }
        });
        // The SN row builds and copies exactly the same text as the PID row.
        rlSn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("设备信息", "家庭: " + App.getInstance().getCurrentFamily().getFamilyName() + "\n设备名称: " + device.getAlias() + "\nSN: " + tvSn.getText().toString() + "\nPID: " + tvPid.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制设备信息成功");
                return true;
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills every @BindView field and the firmware-row click through
        // DeviceInfoActivity_ViewBinding. Before this call those fields are null.
        ButterKnife.bind(this);
    }
    /**
     * No IDs are given here. The generated binding attaches this handler only to the
     * firmware-version row.
     */
    @OnClick
    public void onClick() {
        openFirmwareUpdate();
    }
    @Override
    public void onResume() {
        // Runs on every return to the screen, for example after leaving the update screen, so the
        // version label is refreshed each time.
        super.onResume();
        // 获取设备上报数据
        loadDeviceData();
        // 获取当前固件版本
        loadFirmwareVersion();
    }
    /**
     * 获取当前固件版本
     */
    private void loadFirmwareVersion(){
        // A transport failure only shows a toast and leaves the label and badge as they were.
        IoTAuth.INSTANCE.getDeviceImpl().checkFirmwareUpdate(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort("获取固件版本失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Skips all view updates once the activity is closing.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    FirmwareVersionEntity bean = response.parse(FirmwareVersionEntity.class);
                    if (bean != null) {
                        currentVersion = bean.getCurrentVersion();
                        latestVersion = bean.getDstVersion();
                        // Both versions empty leaves the label untouched. If both are set and
                        // differ, for example current "1.0.0" and latest "1.0.1", the label shows
                        // "1.0.1" and the badge appears. If they are equal, the label shows the
                        // current version and the badge hides. If only one is set, the badge hides
                        // and the label takes currentVersion only when no reported version exists
                        // yet.
                        if (TextUtils.isEmpty(latestVersion) && TextUtils.isEmpty(currentVersion)) {
                        } else if (!TextUtils.isEmpty(latestVersion) && !TextUtils.isEmpty(currentVersion)) {
                            // 判断版本号是否匹配
                            if (!latestVersion.equals(currentVersion)) {
                                //如果不匹配，可升级
                                tvNewVersion.setVisibility(View.VISIBLE);
                                tvFirmwareVersion.setText(latestVersion);
                            } else {
                                tvNewVersion.setVisibility(View.GONE);
                                tvFirmwareVersion.setText(currentVersion);
                            }
                        } else {
                            tvNewVersion.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(reportedVersion) && !TextUtils.isEmpty(currentVersion)) {
                                tvFirmwareVersion.setText(currentVersion);
                            }
                        }
                    }

                } else {
                    // Only code -1000 produces feedback; other failure codes are ignored here. The
                    // message "Token无效" sends the user back to login, and any other message is
                    // shown as a toast.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")){
                            ToastUtils.showShort("登陆过期，请重新登陆");//显示错误原因
                            App.getInstance().reLogin(DeviceInfoActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());//显示错误原因
                        }
                    }
                }
            }
        });
    }
    /**
     * 获取设备上报数据
     */
    private void loadDeviceData(){
        // A transport failure is only logged. The label keeps whatever the firmware check wrote.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                // Logs the whole response at error level for diagnostics.
                Log.e("getDeviceData", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    // 请求成功
                    DeviceDataResponse bean = response.parse(DeviceDataResponse.class);
                    // Scans every reported property for the one with ID "FWVersion". Its value is
                    // stored even when empty, which lets openFirmwareUpdate fall back to
                    // currentVersion, but the label changes only for a non-empty value.
                    for (int i = 0; i < bean.parseList().size(); i++) {
                        if (bean.parseList().get(i).getId().equals("FWVersion")) {//固件版本
                            reportedVersion = bean.parseList().get(i).getValue();
                            if (!StringUtils.isEmpty(reportedVersion)) {
                                tvFirmwareVersion.setText(reportedVersion);
                            }
                        }
                    }

                } else {
                    // As in the firmware check, only -1000 responses give feedback, and "Token无效"
                    // triggers re-login.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")){
                            ToastUtils.showShort("登陆过期，请重新登陆");//显示错误原因
                            App.getInstance().reLogin(DeviceInfoActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());//显示错误原因
                        }
                    }
                }
            }
        });
    }
    /**
     * 升级固件
     */
    private void openFirmwareUpdate() {
        // The family list is fetched on each tap with arguments 0 and 50. The user's role is taken
        // from the entry whose ID matches the device's family.
        IoTAuth.INSTANCE.getFamilyImpl().familyList(0, 50, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Closes the loading dialog and shows the error message for a transport failure.
                if(isFinishing()){
                    return;
                }
                ToastUtils.showShort(msg);//显示错误原因
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()){
                    return;
                }
                if (response.isSuccess()) {
                    FamilyListResponse bean = response.parse(FamilyListResponse.class);
                    // An unparsable body ends the tap silently.
                    if (bean == null) return;
                    ArrayList<FamilyEntity> list = bean.getFamilyList();
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            String id = list.get(i).getFamilyId();

                            // 判断是当前家庭的ID
                            if (device.getFamilyId().equals(id)) {
                                // 判断是否是管理员权限
                                int familyRole = list.get(i).getRole();
                                // The role is stored app-wide before the permission check, so it
                                // is updated even when access is refused.
                                App.getInstance().setFamilyRole(familyRole);
                                // Only role 1 may open the update screen. Every other role gets a
                                // "no permission" toast.
                                if (familyRole == 1) {
                                    Bundle bundleVar = new Bundle();
                                    bundleVar.putSerializable("device_vo", device);
                                    // The current version sent is reportedVersion if non-empty,
                                    // otherwise currentVersion. For example, reported "" and
                                    // current "1.0.0" sends "1.0.0". If both are empty, no
                                    // "curVersion" key is added.
                                    if (!TextUtils.isEmpty(reportedVersion)) {
                                        bundleVar.putString("curVersion", reportedVersion);
                                    } else {
                                        if (!TextUtils.isEmpty(currentVersion)) {
                                            bundleVar.putString("curVersion", currentVersion);
                                        }
                                    }
                                    ActivityNavigator.startActivity(DeviceInfoActivity.this, FirmwareUpdateActivity.class, bundleVar);
                                } else {
                                    ToastUtils.showShort("用户无权限");
                                }

                            }
                        }
                    }
                } else {
                    // Only -1000 responses are handled. The loading dialog is closed before the
                    // token check decides between re-login and a toast.
                    if (response.getCode() == -1000) {
                        LoadingDialogManager.getInstance().dismiss();
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.getMsg().equals("Token无效")){
                            ToastUtils.showShort("登陆过期，请重新登陆");//显示错误原因
                            App.getInstance().reLogin(DeviceInfoActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());//显示错误原因
                        }
                    }
                }
            }
        });
    }
}
