/*
 * Hosts two device-adding tabs and a QR-code path for binding a gateway and its sub-devices. The
 * code is read from the camera scan screen or from a gallery picture through ScanHelper. Either
 * way, the Signature field of the decoded JSON goes to bindScannedDevice, which binds the device
 * to the current family. On success the gateway's product id and name are used to list its
 * sub-devices, and each one is bound. The camera and storage permissions are requested through
 * EasyPermissions before any scan option is offered.
 */
package com.altabex.txlianlian.activity.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.GatewayInfoResponse;
import com.altabex.txlianlian.bean.GatewaySubDevsResp;
import com.altabex.txlianlian.bean.SubDevice;
import com.altabex.txlianlian.dialog.OptionDialog;
import com.altabex.txlianlian.fragment.DeviceNearbyFragment;
import com.altabex.txlianlian.fragment.ManualAddDeviceFragment;
import com.altabex.txlianlian.view.NoScrollViewPager;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.king.zxing.CameraScan;
import com.altabex.txlianlian.util.ScanHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceListActivity extends BaseActivity implements ScanHelper.ScanListener {

    @BindView(R.id.tb_scene)
    public TabLayout tbScene;
    @BindView(R.id.stl_smart)
    public SlidingTabLayout stl_smart;
    @BindView(R.id.vp_scene_pager)
    public NoScrollViewPager vpScenePager;

    /**
     * The fragments list holds the manual-add tab first and the nearby tab second, and the tab
     * layout pages them in that order.
     */
    public ManualAddDeviceFragment manualAddFragment;
    public DeviceNearbyFragment nearbyFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String familyId;

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.color_BFD0D9);
        immersionBar.init();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initTopBar() {
        super.initTopBar();
        // This requires a current family when the screen starts, and familyId is not re-read later
        // while this screen is open.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        
        // scanHelper must exist before onActivityResult runs, since every result is forwarded to
        // it.
        scanHelper = new ScanHelper(this);
        scanHelper.setScanListener(this);
        
        // The titles from name_scene are matched to the two fragments by position.
        String[] titles = getResources().getStringArray(R.array.name_scene);
        manualAddFragment = new ManualAddDeviceFragment();
        nearbyFragment = new DeviceNearbyFragment();
        fragments.add(manualAddFragment);
        fragments.add(nearbyFragment);

        stl_smart.setViewPager(vpScenePager, titles, this, fragments);


    }

    @Override
    public int getLayoutId() {
        return R.layout.device_add_device_list_activity;
    }

    public ScanHelper scanHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is given to ScanHelper first, which handles album picks. Request code 1 is
        // the camera scan started by openScanActivity.
        scanHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    try {
                        String result = CameraScan.parseScanResult(data);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // A result that is not JSON, or has no Signature field, throws here, and
                        // the catch shows a failure toast.
                        String signature = jsonObject.get("Signature").toString();
                        bindScannedDevice(signature);
                    } catch (Exception ex) {
                        LogUtil2.log(ex.getMessage());
                        ToastUtils.showShort("识别二维码失败");
                    }
                    break;
            }

        }
    }

    @OnClick({R.id.iv_back,R.id.iv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bind:
                openCameraTask();
                break;
            
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public OptionDialog optionDialog;
    /**
     * The 123 here must match the request code at the permission request, so that this method runs
     * again once all permissions are granted.
     */
    @AfterPermissionGranted(123)
    public void openCameraTask() {
        if (hasCameraPermission()) {
            showOptionDialog();
        } else {
            // If any of the three permissions is missing, EasyPermissions shows this rationale and
            // asks for the whole array.
            EasyPermissions.requestPermissions(this, "此功能需要获取摄像头、读写内存权限", 123, permissions);
        }
    }

    public final boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, permissions);
    }



    /**
     * 绑定网关子设备--第二步
     */
    public final void bindGatewaySubDev(String productId, String gatewayDevName, String subProductId, String subDeviceName) {

        // Each sub-device is bound by its own call. The first success posts event 10117 and
        // finishes the activity, and later callbacks are cut short by the isFinishing check.
        IoTAuth.INSTANCE.getDeviceImpl().bindGatewaySubDev(productId, gatewayDevName, subProductId, subDeviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (AddDeviceListActivity.this.isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();

                if (baseResponse.isSuccess()) {

                    EventHelper.post(10117);
                    AddDeviceListActivity.this.finish();
                } else {
                    // Failures other than code -1000 are not shown to the user.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceListActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }

            }
        });

    }



    /**
     * 绑定网关子设备--第一步
     */
    public final void bindGatewayDevList(String productId, String gatewayDevName) {

        IoTAuth.INSTANCE.getDeviceImpl().gatewayBindDevList(productId, gatewayDevName, new MyCallback() {

            @Override
            public void fail(String msg, int reqCode) {

                // A failed listing only closes the spinner and keeps the screen open without a
                // message.
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (AddDeviceListActivity.this.isFinishing()) {
                    return;
                }

                // Copying into a local list and binding each entry starts one request per
                // sub-device, all in parallel. An empty list finishes the screen straight away
                // because there is nothing left to bind.
                List<SubDevice> subDeviceList = new ArrayList<>();

                if (baseResponse.isSuccess()) {

                    GatewaySubDevsResp subDevs = baseResponse.parse(GatewaySubDevsResp.class);

                    if (subDevs.getDeviceList().size() > 0) {
                        subDeviceList.addAll(subDevs.getDeviceList());
                        for (int i = 0; i < subDeviceList.size(); i++) {
                            bindGatewaySubDev(productId, gatewayDevName, subDeviceList.get(i).getProductId(), subDeviceList.get(i).getDeviceName());
                        }
                    } else {
                        AddDeviceListActivity.this.finish();
                    }


                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceListActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }
        });

    }



    /**
     * 通过二维码扫描的设备, 请求设备绑定
     */
    public final void bindScannedDevice(String sign) {

        // An empty signature or no family id returns before the spinner is shown, giving no
        // feedback.
        if (TextUtils.isEmpty(sign)){
            return;
        }
        if (familyId == null){
            return;
        }

        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().scanBindDevice(familyId, sign, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (AddDeviceListActivity.this.isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("绑定成功");
                    // Event 10117 is posted for the gateway itself before its sub-devices are
                    // bound. The spinner is already closed at this point, so the sub-device steps
                    // run without it.
                    EventHelper.post(10117);

                    GatewayInfoResponse gatewayInfoResponse = baseResponse.parse(GatewayInfoResponse.class);
                    // The response is expected to hold Data.AppDeviceInfo, whose product id and
                    // device name identify the gateway for the listing call.
                    bindGatewayDevList(gatewayInfoResponse.getData().getAppDeviceInfo().getProductId(),gatewayInfoResponse.getData().getAppDeviceInfo().getDeviceName());


                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceListActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }

                    }
                }
            }
        });
    }

    public final void showOptionDialog() {
        // The dialog is built once and reused. The first option opens the camera scanner, the
        // second opens the album through ScanHelper, and the dialog is closed after either.
        if (optionDialog == null) {
            optionDialog = new OptionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_option_one:
                            openScanActivity();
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
     * 打开扫码界面
     */
    public final void openScanActivity() {
        // Request code 1 ties this launch to the branch in onActivityResult.
        Intent intent = new Intent(this, ScanCodeActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onScanFailed(String scanType) {

    }

    @Override
    public void onPicturesSelected(ArrayList<String> qrResults) {
        // Only the first selected picture is decoded. A null parse result or a parse error shows
        // the same failure toast as the camera path.
        String decode = com.king.zxing.util.CodeUtils.parseQRCode(qrResults.get(0));
        try {
            JSONObject jsonObject = JSON.parseObject(decode);
            if (jsonObject != null) {
                bindScannedDevice((String) jsonObject.get("Signature"));
            } else {
                ToastUtils.showShort("识别二维码失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShort("识别二维码失败");
        }
    }

    @Override
    public void onScanCanceled(String scanType) {

    }
}
