/*
 * Starts the flow for adding a camera from a device QR code: the user can open a help tip, switch
 * to manual entry in InputCameraInfoActivity, or tap the camera button to scan. The camera button
 * first obtains camera and storage permissions, then offers a choice between a live scan in
 * ScanCodeActivity and picking a picture from the album through ScanHelper. Either result is cut
 * at fixed character offsets into a serial number and a verification code. These are probed
 * through EZOpenSDK on a new thread before AddCameraActivity is opened with them and the
 * BindProductEntity from the launch arguments.
 */
package com.altabex.txlianlian.activity.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.dialog.OptionDialog;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.ScanHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;

/**
 * Acts as its own ScanListener, so album decoding results arrive in onPicturesSelected, and as its
 * own click listener for the three bound buttons.
 */
public class InputSerialNumberActivity extends BaseActivity implements ScanHelper.ScanListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Created in initTopBar and used by onActivityResult and by the album option, both of which
     * expect it to be set.
     */
    public ScanHelper scanHelper;
    public BindProductEntity productEntity;
    /**
     * Created lazily on the first showOptionDialog call and reused afterwards.
     */
    public OptionDialog optionDialog;

    /**
     * Requested together under request code 123; hasCameraPermissions is true only when all three
     * are granted.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        productEntity = (BindProductEntity) params.get("BindProductEntity");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.startBar);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_serial_number;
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

        scanHelper = new ScanHelper(this);
        scanHelper.setScanListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ScanHelper sees every result first, whatever its request code, before this method
        // handles request code 1 from startScanCode.
        scanHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            String serialNumber = "";
            String verificationCode = "";
            String qrData;
            switch (requestCode) {
                case 1:
                    qrData = ScanHelper.getScanResult(data);
                    LogUtil2.log("二维码扫描结果 :" + qrData);
                    if (qrData != null) {
                        // Prefixed form: the 11-character prefix is followed by a 10-character
                        // serial at offsets 11 to 20 and a 7-character code at 21 to 27, so text
                        // shorter than 28 characters is dropped. For example, prefix + ABCDEFGHIJ
                        // + 1234567 gives serial ABCDEFGHIJ and code 1234567.
                        if (qrData.startsWith("www.ys7.com")) {
                            if (qrData.length() < 28) {
                                break;
                            }
                            serialNumber = qrData.substring(11, 21);
                            verificationCode = qrData.substring(21, 28);
                            // Carriage returns are removed after slicing, so a value passed on can
                            // be shorter than its slice.
                            String newSerialNumber = serialNumber.replaceAll("\r", "");
                            String newVerificationCode = verificationCode.replaceAll("\r", "");
                            LogUtil2.log("设备序列号 :" + newSerialNumber);
                            checkDeviceStatus(newSerialNumber, newVerificationCode);
                        } else if (qrData.length() >= 20) {
                            serialNumber = qrData.substring(3, 13);
                            verificationCode = qrData.substring(13, 20);
                            String newSerialNumber = serialNumber.replaceAll("\r", "");
                            String newVerificationCode = verificationCode.replaceAll("\r", "");
                            LogUtil2.log("设备序列号 :" + newSerialNumber);
                            checkDeviceStatus(newSerialNumber, newVerificationCode);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPicturesSelected(ArrayList<String> list) {
        // Only the first selected picture is decoded, so the list must hold at least one path.
        String text = list.get(0);
        text = ScanHelper.decode(text);
        LogUtil2.log("维码扫描结果 :" + text);
        // Decoded text is always cut at the unprefixed offsets, 3 to 12 and 13 to 19, even when it
        // begins with the prefix the camera scan checks for; null text or text under 20 characters
        // is ignored.
        if (text != null && text.length() >= 20) {
            String serialNumber = text.substring(3, 13);
            String verificationCode = text.substring(13, 20);

            String newSerialNumber = serialNumber.replaceAll("\r", "");
            String newVerificationCode = verificationCode.replaceAll("\r", "");
            LogUtil2.log("设备序列号 :" + newSerialNumber);
            checkDeviceStatus(newSerialNumber, newVerificationCode);
        }
    }

    /**
     * Failed and cancelled scans are ignored, leaving the screen unchanged.
     */
    @Override
    public void onScanFailed(String message) {}

    @Override
    public void onScanCanceled(String message) {}

    @OnClick({R.id.btn_help, R.id.btn_manual_input, R.id.btn_camera})
    @Override
    public void onClick(View view) {
        // A click that ClickUtils.isFastClick flags is dropped, on top of the debouncing already
        // done by the generated binding.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_help:
                LoadingDialogManager.getInstance().showTipDialog(this, getString(R.string.scan_code_title), getString(R.string.scan_code_content), false);
                break;
            case R.id.btn_manual_input:
                // Manual entry receives the same BindProductEntity, so the rest of the flow sees
                // the product whichever path was taken.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BindProductEntity", productEntity);
                ActivityNavigator.startActivity(this, InputCameraInfoActivity.class, bundle);
                break;
            case R.id.btn_camera:
                openCameraTask();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions uses this callback to rerun openCameraTask through its
        // AfterPermissionGranted(123) annotation once every requested permission is granted;
        // without it the option dialog would not appear right after the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The 123 here must match the request code passed to requestPermissions below, or the method
     * is not rerun after the grant.
     */
    @AfterPermissionGranted(123)
    public void openCameraTask() {
        if (hasCameraPermissions()) {
            showOptionDialog();
        } else {
            EasyPermissions.requestPermissions(this, "此功能需要获取摄像头、读写内存权限", 123, PERMISSIONS);
        }
    }

    public final boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    public final void showOptionDialog() {
        if (optionDialog == null) {
            // The listener dismisses the dialog after any tap it receives, including taps on views
            // other than the two options.
            optionDialog = new OptionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_option_one:
                            startScanCode();
                            break;
                        case R.id.tv_option_two:
                            scanHelper.openAlbum();
                            break;
                        default:
                            break;
                    }

                    optionDialog.dismiss();
                }
            }, 2);
        }
        optionDialog.show();
    }

    /**
     * Same probe as in InputCameraInfoActivity, except that code 110018 shows a tip dialog
     * together with the generic error toast instead of doing nothing. The verification code is not
     * sent with the probe; it is only forwarded to startAddCamera.
     */
    public final void checkDeviceStatus(String serialNumber, String verificationCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(serialNumber, "");
                if (result.getEZProbeDeviceInfo() != null) {
                    int supportWifi = result.getEZProbeDeviceInfo().getSupportWifi();
                    int supportAP = result.getEZProbeDeviceInfo().getSupportAP();
                    LogUtil2.log("supportWifi == " + supportWifi + " | " + "supportAP == " + supportAP);
                    // supportAP of 2 stores true, otherwise supportWifi of 3 stores false, and
                    // other values keep the stored flag as it was.
                    if (supportAP == 2){
                        SPUtils.getInstance().put("is_support_ap", true);
                    } else if (supportWifi == 3){
                        SPUtils.getInstance().put("is_support_ap", false);
                    }
                }

                if (result.getBaseException() != null) {
                    int errorCode = result.getBaseException().getErrorCode();
                    LogUtil2.log("设备状态 ：" + errorCode);
                    // some probe errors still allow the device to be added
                    switch (errorCode) {
                        case 110018:
                            LoadingDialogManager.getInstance().showTipDialog(InputSerialNumberActivity.this, "", "设备授权失效，请先删除设备，再重新添加！", false);
                            ToastUtils.showShort(getString(R.string.other_device_status_error));
                            break;
                        case 120002:
                        case 120020:
                        case 120023:
                        case 120029:
                            startAddCamera(serialNumber, verificationCode);
                            break;
                        case 120022:
                        case 120024:
                            LogUtil2.log("设备在线，但是已经被别的用户添加");
                            ToastUtils.showShort(getString(R.string.device_status_binded));
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.other_device_status_error));
                            break;
                    }
                } else {
                    // A probe without an exception counts as success, so adding continues straight
                    // away.
                    startAddCamera(serialNumber, verificationCode);
                }

            }
        }).start();
    }

    public final void startAddCamera(String serialNumber, String verificationCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BindProductEntity", productEntity);
        bundle.putString("serial_number", serialNumber);
        bundle.putString("verification_code", verificationCode);
        ActivityNavigator.startActivity((Activity) mContext, AddCameraActivity.class, bundle);
    }

    public final void startScanCode() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        // Request code 1 is the only one onActivityResult parses; results under any other code are
        // handled by ScanHelper alone.
        startActivityForResult(intent, 1);
    }
}
