/*
 * Lets the user add devices to the current family either through two tabbed pages or by scanning a
 * QR code. The scan icon checks camera and storage permissions, then opens a dialog to choose a
 * live camera capture or an image from the album. Both paths parse the QR text as JSON and pass
 * its Signature value to bindScannedDevice. Binding is a chain of asynchronous calls: bind the
 * scanned device under familyId, fetch the device list for the bound device, then bind each listed
 * device, posting event 10117 for each success. familyId is set in initTopBar and must be present
 * before a scan result arrives.
 */
package com.altabex.txlianlian.activity.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.GatewayInfoResponse;
import com.altabex.txlianlian.bean.GatewaySubDevsResp;
import com.altabex.txlianlian.bean.SubDevice;
import com.altabex.txlianlian.dialog.OptionDialog;
import com.altabex.txlianlian.fragment.DeviceNearbyFragment;
import com.altabex.txlianlian.fragment.ManualAddFragment;
import com.king.zxing.CaptureActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.EventHelper;
import com.king.zxing.CameraScan;
import com.altabex.txlianlian.util.ScanHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity implements ScanHelper.ScanListener {

    /**
     * Requested as one group; hasCameraPermissions is true only when all three are granted.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.stl_add_device)
    public SlidingTabLayout stlAddDevice;
    @BindView(R.id.vp_select_device)
    public ViewPager vpSelectDevice;

    /**
     * Tab pages in the same order as the titles passed to setViewPager, so index 0 is the first
     * title and index 1 the second.
     */
    public ArrayList<Fragment> fragments;
    public ScanHelper scanHelper;
    public OptionDialog optionDialog;

    /**
     * The family that scanned devices are bound into; while it is null, bindScannedDevice returns
     * without a request.
     */
    public String familyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar h = ImmersionBar.with(this);
        h.statusBarDarkFont(true);
        h.transparentStatusBar();
        h.statusBarColor(R.color.color_FFFFFF);
        h.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The family is read once here, so a later change of the current family is not picked up
        // by this screen.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        fragments = new ArrayList<>();
        fragments.add(new ManualAddFragment());
        fragments.add(new DeviceNearbyFragment());
        stlAddDevice.setViewPager(vpSelectDevice, new String[]{"手动添加", "附近设备"}, this, fragments);

        // scanHelper reports album picks through this activity's ScanListener methods, such as
        // onPicturesSelected.
        scanHelper = new ScanHelper(this);
        scanHelper.setScanListener(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and rerun the @AfterPermissionGranted(123) method once every requested permission is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to scanHelper first, whatever its request code; the switch below
        // handles only code 1, the code startCaptureActivity uses.
        scanHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    // A scan of {"Signature":"abc"} passes "abc" on; text that is not JSON, or
                    // JSON without a Signature key, throws instead and shows the recognition
                    // failure toast.
                    try {
                        String result = CameraScan.parseScanResult(data);
                        JSONObject jsonObject = JSON.parseObject(result);
                        String signature = jsonObject.get("Signature").toString();
                        bindScannedDevice(signature);
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                        ToastUtils.showShort("识别二维码失败");
                    }
                    break;
            }
        }
    }

    /**
     * Runs from the scan icon and again through EasyPermissions when request 123 is fully granted,
     * so the dialog opens right after the user grants without a second tap.
     */
    @AfterPermissionGranted(123)
    public void openCameraTask() {
        if (hasCameraPermissions()) {
            // Have permissions, do the thing!
            showOptionDialog();
        } else {
            // Shows the rationale text and requests all three permissions under code 123, which
            // ties the result back to this method.
            EasyPermissions.requestPermissions(this, "此功能需要获取摄像头、读写内存权限", 123, PERMISSIONS);
        }
    }

    public final boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    /**
     * callback method when required permissions granted successfully
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Logs only; showing the dialog after a grant is left to the @AfterPermissionGranted
        // method.
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * callback method when required permissions denied
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(logTag, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    /**
     * An empty signature or a missing family id returns silently, with no toast and no request.
     */
    public final void bindScannedDevice(String signature) {
        if (TextUtils.isEmpty(signature)) {
            return;
        }
        if (familyId == null) {
            return;
        }
        // On success the response names the bound device, which loadGatewayBindDevices uses to
        // find its listed devices.
        IoTAuth.INSTANCE.getDeviceImpl().scanBindDevice(familyId, signature, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("scanner", "fail");
                ToastUtils.showShort("绑定失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The callback can arrive after the screen has begun closing; stopping here skips
                // the toast and the follow-up request.
                if (isFinishing()) {
                    return;
                }
                Log.e("scanBindDevice", JSON.toJSONString(response));
                Log.e("scanBindDevice", JSON.toJSONString(response.getData()));
                if (response.isSuccess()) {
                    ToastUtils.showShort("绑定成功");
                    // The productId and deviceName of the device just bound become the key for the
                    // device-list request.
                    GatewayInfoResponse gatewayInfo = response.parse(GatewayInfoResponse.class);
                    String productId = gatewayInfo.getData().getAppDeviceInfo().getProductId();
                    String deviceName = gatewayInfo.getData().getAppDeviceInfo().getDeviceName();
                    loadGatewayBindDevices(productId, deviceName);
                } else {
                    // Code -1000 with exactly the message "Token无效" is treated as an expired login
                    // and starts reLogin; any other failure shows the already-bound toast.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(AddDeviceActivity.this);
                    } else {
                        ToastUtils.showShort("设备已被其他用户绑定");
                    }
                }
            }
        });
    }

    /**
     * Fetches the devices listed under the given product id and device name and starts one bind
     * request per entry without waiting for the previous one to finish.
     */
    public final void loadGatewayBindDevices(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().gatewayBindDevList(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getGatewayBindDevList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getGatewayBindDevList", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    GatewaySubDevsResp resp = response.parse(GatewaySubDevsResp.class);
                    // The list is copied before the loop, so the loop works on its own list rather
                    // than on the response's list.
                    List<SubDevice> deviceList = new ArrayList<>();
                    deviceList.addAll(resp.getDeviceList());
                    // Three listed devices give three bindSubDevice calls, each reporting its own
                    // success or failure.
                    for (int i = 0; i < deviceList.size(); i++) {
                        bindSubDevice(productId, deviceName, deviceList.get(i).getProductId(), deviceList.get(i).getDeviceName());
                    }
                } else {
                    // Only the expired-login case is shown to the user here; other failures, like
                    // the fail callback, are only logged.
                    if (response.getCode() == -1000
                            && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(AddDeviceActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Binds one listed device under the device given by productId and deviceName; called once for
     * each entry found by loadGatewayBindDevices.
     */
    public final void bindSubDevice(String productId, String deviceName, String subProductId, String subDeviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().bindGatewaySubDev(productId, deviceName,
                subProductId, subDeviceName, new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        Log.e("bindGatewaySubDev", msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("bindGatewaySubDev", JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            // Event code 10117 is posted once for each successfully bound device,
                            // so listeners may receive it several times for one scan.
                            EventHelper.post(10117);
                        } else {
                            if (response.getCode() == -1000
                                    && response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(AddDeviceActivity.this);
                            } else {
                                // Failures other than an expired login show the server's message
                                // as given.
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                });
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_scan:
                // The scan icon goes through the permission check, so the option dialog appears
                // only once all three permissions are held.
                openCameraTask();
                break;
        }
    }

    public final void showOptionDialog() {
        // The dialog is built on first use and reused afterwards, so its click handler is created
        // once.
        if (optionDialog == null) {
            optionDialog = new OptionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tv_option_one opens the live camera scanner and tv_option_two the album; the
                    // dialog is dismissed after any click that reaches this handler.
                    switch (v.getId()) {
                        case R.id.tv_option_one:
                            startCaptureActivity();
                            break;

                        case R.id.tv_option_two:
                            scanHelper.openAlbum();
                            break;
                    }
                    optionDialog.dismiss();
                }
            }, 2);
        }

        optionDialog.show();
    }

    /**
     * 开始CaptureActivity
     */
    public final void startCaptureActivity() {
        // Request code 1 must match the case in onActivityResult, or the captured result is not
        // parsed.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onPicturesSelected(ArrayList<String> result) {
        try {
            // Only the first selected image is decoded; an empty list, an unreadable code or a
            // missing Signature all end in the failure toast.
            String qrcodeString = com.king.zxing.util.CodeUtils.parseQRCode(result.get(0));
            JSONObject jsonObject = JSON.parseObject(qrcodeString);
            String signature = jsonObject.get("Signature").toString();
            bindScannedDevice(signature);
        } catch (Exception exception) {
            ToastUtils.showShort("识别二维码失败");
        }
    }

    /**
     * No action is taken for a failed scan, and the same holds for a canceled one below.
     */
    @Override
    public void onScanFailed(String barcodeString) {

    }

    @Override
    public void onScanCanceled(String qrcodeString) {

    }
}
