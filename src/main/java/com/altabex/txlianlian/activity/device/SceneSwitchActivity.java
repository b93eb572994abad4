/*
 * Shows a single device's page with its name, an offline marker and a link to the device detail
 * screen. The device arrives in the launch bundle. initTopBar copies its product id, device name
 * and the current family id into fields, then requests device info and online status through
 * IoTAuth. onResume repeats the info request using those stored fields. Both callbacks do nothing
 * once the activity is finishing, and an error code of -1000 with one specific message triggers a
 * fresh login.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SceneSwitchActivity extends BaseActivity {

    /**
     * Starts as the bundle's "device_vo" object and is replaced by the entity from each successful
     * info response.
     */
    public DeviceEntity device;
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    /**
     * Reused list, cleared and refilled with the single device id before each status query.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();
    public String productId;
    public String deviceName;
    public String familyId;
    /**
     * Taken from the launch device in readArguments. Because each fetched entity replaces device,
     * this is used to set the share flag back to true on it whenever the launched device was
     * shared.
     */
    public Boolean shareDevice;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        // The "device_vo" key must match what the launching screen put; the same key carries the
        // device on to DeviceDetailActivity.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_switch;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_ffffff);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // familyId must be set before loadDeviceInfo, because that method sends it with the
        // request.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        loadDeviceInfo(productId, deviceName);

        // Clearing first keeps the list at exactly one id, even if initTopBar runs again.
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());
        loadDeviceOnlineStatus(deviceIds);
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                // Opened with request code 1; onActivityResult closes this screen when that
                // request comes back with RESULT_OK.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as RESULT_CANCELED after the user backs out,
        // leaves this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        loadDeviceInfo(productId, deviceName);
    }

    /**
     * Fetches the device by family, product and name. On success it parses the response data into
     * a new DeviceEntity, stores it in device and refreshes the shown alias. Failures are only
     * logged.
     */
    public final void loadDeviceInfo(String productId, String name) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, name, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse resp, int code) {
                // The reply can arrive after the user has left, and skipping it then avoids
                // updating the views of a closing activity.
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(resp));

                if (resp.isSuccess()){
                    ResponseData response = resp.parse(ResponseData.class);
                    // The data payload is turned back into a string and parsed again with fastjson
                    // as a DeviceEntity.
                    DeviceEntity d = JSON.parseObject(response.getData().toString(), DeviceEntity.class);
                    device = d;
                    tvDeviceName.setText(device.getAliasName());
                    if (shareDevice) {
                        //分享的设备
                        device.setShareDevice(true);
                    }

                } else if (resp.getCode() == -1000 && resp.getMsg().equals("Token无效")) {
                    // Only code -1000 together with that exact message shows the toast and calls
                    // reLogin; any other unsuccessful reply is ignored.
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SceneSwitchActivity.this);
                }
            }
        });
    }

    /**
     * Queries online status for the given ids and reads only the first entry of the reply, which
     * corresponds to the single id placed in the list by initTopBar.
     */
    public final void loadDeviceOnlineStatus(ArrayList<String> deviceIds) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse resp, int code) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(resp));
                if (resp.isSuccess()) {
                    DeviceOnlineResponse response = resp.parse(DeviceOnlineResponse.class);

                    //online field 1:online 0:offline
                    List<DeviceOnlineEntity> devices = response.getDeviceStatuses();
                    // An online value of 1 hides the offline label and 0 shows it; any other value
                    // leaves its visibility as it was.
                    if (devices.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.GONE);
                    } else if (devices.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (resp.getCode() == -1000 && resp.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(SceneSwitchActivity.this);
                }
            }
        });
    }
}
