/*
 * Sends Wi-Fi credentials and a bind token to a BLE device, then binds that device to the user's
 * current family through the IoT cloud. initData reads the SSID, password, device and UUID lists
 * from the arguments, requests a bind token asynchronously, and enables notifications on the
 * device. Once notifications are on, notifyCallback writes framed commands on a timed schedule
 * through the shared handler. After that, device notifications drive the flow: a zero status byte
 * triggers the token write, and a later notification carries the product id and device name passed
 * to wifiBindDevice. The modeSet and ssidSent flags, set in that order by the callbacks, decide
 * which step each write or notification belongs to, and three GIF/image pairs show progress.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.BleDeviceInfoBean;
import com.altabex.txlianlian.view.GifView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.BleManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.HexUtil;
import com.altabex.txlianlian.util.JsonUtil;
import com.altabex.txlianlian.util.LogUtil2;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import com.altabex.txlianlian.util.StatusBarHelper;

public class StartConnectFragment extends BaseFragment {

    @BindView(R.id.gf_one)
    public GifView gf_one;
    @BindView(R.id.gf_two)
    public GifView gf_two;
    @BindView(R.id.gf_three)
    public GifView gf_three;
    @BindView(R.id.iv_one)
    public ImageView iv_one;
    @BindView(R.id.iv_two)
    public ImageView iv_two;
    @BindView(R.id.iv_three)
    public ImageView iv_three;
    /**
     * Built when the fragment is constructed, using that thread's looper, so every delayed step
     * posted below runs on it. The view changes inside those runnables depend on that being the
     * main thread.
     */
    public Handler handler = new Handler();
    public String wifiName;
    public String wifiPassword;
    public BleDeviceInfoBean bleDeviceInfo;
    /**
     * Raw UUID strings from the arguments. Only the first service entry is ever used, while every
     * characteristic entry that passes the filter is opened and written.
     */
    public ArrayList<String> serviceUuids;
    public ArrayList<String> characteristicUuids;

    /**
     * Set by enableNotifications and read by writeBytes and onNotify, so enableNotifications must
     * run before any write. characteristicUuid ends up holding the last matching characteristic,
     * and onNotify ignores notifications from any other one.
     */
    public UUID serviceUuid;
    public UUID characteristicUuid;

    public boolean ackPending;

    public StartConnectFragment() {
    }

    public static StartConnectFragment newInstance(Bundle args) {
        StartConnectFragment fragment = new StartConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start_connect;
    }

    @Override
    public void initStatusBar(StatusBarHelper helper) {
        helper.transparentStatusBar();
        helper.statusBarDarkFont(true);
        helper.init();
    }

    @Override
    public void initData() {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance with a bundle that holds the device and the UUID lists.
        Bundle bundle = getArguments();
        BindProductEntity bindProductEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");
        wifiName = (String) bundle.get("WIFI_NAME");
        wifiPassword = (String) bundle.get("");
        bleDeviceInfo = (BleDeviceInfoBean) bundle.getSerializable("BLE_DEVICE");
        serviceUuids = bundle.getStringArrayList("SERVICE_UUID");
        characteristicUuids = bundle.getStringArrayList("CHARACTERISTICS_UUID");

        // The same user id is used for the token request below and later for wifiBindDevice.
        userId = App.getInstance().getUserInfo().getUserID();

        //获取token
        IoTAuth.INSTANCE.getDeviceImpl().getBindDevToken(userId, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                // A result that arrives after the fragment is detached is dropped.
                if (isDetached()) {
                    return;
                }
                // The response data is parsed as a JSON object, and only a non-empty Token field
                // replaces the stored token. Until then the token stays empty and writeToken sends
                // nothing, so the token frame only goes out if this request has finished before
                // the device's zero-status notification triggers it.
                String data = response.getData().toString();
                if (!TextUtils.isEmpty(data)) {
                    JSONObject res = JSON.parseObject(data);
                    String token = (String) res.get("Token");
                    if (!TextUtils.isEmpty(token)) {
                        StartConnectFragment.this.token = token;
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                LogUtil2.log("fail =" + msg);
            }
        });

        // Enabling notifications starts the whole provisioning sequence, because the writes are
        // issued from notifyCallback's success branch.
        enableNotifications();

        BleManager.getInstance().registerConnectStatusListener(bleDeviceInfo.getDeviceAddress(), new BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String address, int code) {

                // Only code 32 triggers a reaction: a disconnected toast, shown while the fragment
                // is attached. Code 16 and any other code are ignored, and none of them stops the
                // provisioning flow.
                switch (code) {
                    case 16:
                        break;
                    case 32:
                        if (isAdded()) {
                            ToastUtils.showShort(Objects.requireNonNull(getActivity()).getString(R.string.string_device_disconnected));
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Restyles the host activity's once and multiple connect tabs, then pops this fragment and
        // returns true to report the back press as handled. The notify callbacks also call this to
        // leave the screen on failure.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        TextView tv_once_connect = (TextView) appCompatActivity.findViewById(R.id.tv_once_connect);
        TextView tv_multiple_connect = (TextView) appCompatActivity.findViewById(R.id.tv_multiple_connect);
        tv_once_connect.setBackground(getResources().getDrawable(R.drawable.bt_corner_left_main));
        tv_multiple_connect.setTextColor(Color.parseColor(""));
        pop();
        return true;
    }

    private void enableNotifications() {
        // Opens notifications on the first service UUID for each characteristic that passes the
        // filter. Each pass overwrites serviceUuid and characteristicUuid. A null or empty list
        // opens nothing, and then no write sequence ever starts.
        if (characteristicUuids != null && characteristicUuids.size() > 0) {
            for (String currentCharaterName : characteristicUuids) {
                if (currentCharaterName.contains("")) {
                    serviceUuid = UUID.fromString(serviceUuids.get(0));
                    characteristicUuid = UUID.fromString(currentCharaterName);
                    BleManager.getInstance().openNotify(bleDeviceInfo.getDeviceAddress(), serviceUuid, characteristicUuid, notifyCallback);
                    LogUtil2.log("开启监听BLE设备" + serviceUuid + "" + "  characteristicUuid ==" + characteristicUuid);
                }
            }
        }
    }

    private void writeBytes(byte[] data) {
        // Writes the same frame to every characteristic that passes the filter, each with
        // writeCallback, so writeCallback fires once per matching characteristic per frame. It
        // uses the serviceUuid field, which stays null until enableNotifications has found a
        // match.
        if (characteristicUuids != null && characteristicUuids.size() > 0) {
            for (String characteristicStirng : characteristicUuids) {
                if (characteristicStirng.contains("")) {
                    UUID characteristicUuid = UUID.fromString(characteristicStirng);
                    BleManager.getInstance().write(bleDeviceInfo.getDeviceAddress(), serviceUuid, characteristicUuid, data, writeCallback);
                }
            }
        }
    }

    private void writeWifiName() {

        // The frame is type byte 9, then 0, then 1, then the payload length, then the SSID bytes
        // obtained through HexUtil. For example, a 4-byte SSID gives an 8-byte frame: 9, 0, 1, 4
        // followed by those four bytes.
        String str = HexUtil.stringToHexString(wifiName);
        LogUtil2.log("writeWifiName str=== " + str);
        byte[] ssidArrayBytes = HexUtil.hexStringToBytes(str);

        // Byte.parseByte throws NumberFormatException for payloads over 127 bytes, and nothing
        // here catches it.
        byte ssidLength = Byte.parseByte(String.valueOf(ssidArrayBytes.length));
        LogUtil2.log("wifiName length === " + ssidLength);

        // four header bytes, then the SSID bytes
        byte byteArray[] = new byte[4 + ssidArrayBytes.length];
        int index = 0;
        byteArray[index] = 9;
        byteArray[++index] = 0;
        byteArray[++index] = 1;
        byteArray[++index] = ssidLength;
        for (int i = 0; i < ssidArrayBytes.length; i++) {
            byteArray[++index] = ssidArrayBytes[i];
        }
        for (int i = 0; i < byteArray.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so a byte of -1 is logged as
            // ffffffff.
            LogUtil2.log("ssid === " + Integer.toHexString(byteArray[i]));
        }
        writeBytes(byteArray);
    }

    private void writeWifiPassword() {

        // Uses the same layout as the SSID frame, with type 13 and sub-byte 2. Unlike the SSID, an
        // empty password sends no frame at all.
        String str = HexUtil.stringToHexString(wifiPassword);
        byte[] ssidArrayBytes = HexUtil.hexStringToBytes(str);

        byte ssidLength = Byte.parseByte(String.valueOf(ssidArrayBytes.length));
        LogUtil2.log("wifiPsw length === " + ssidLength);

        if (ssidArrayBytes.length > 0) {
            byte byteArray[] = new byte[4 + ssidArrayBytes.length];
            int index = 0;
            byteArray[index] = 13;
            byteArray[++index] = 0;
            byteArray[++index] = 2;
            byteArray[++index] = ssidLength;
            for (int i = 0; i < ssidArrayBytes.length; i++) {
                byteArray[++index] = ssidArrayBytes[i];
            }
            writeBytes(byteArray);
        }
    }

    /**
     * modeSet becomes true 300 ms after a zero status, just before writeToken. ssidSent becomes
     * true on the first successful write after that, and only then are bind notifications handled.
     */
    public boolean modeSet = false;
    public boolean ssidSent = false;
    public String userId;
    public String token = "";

    private void writeToken() {
        // With no token yet, the step is skipped silently and is not retried.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The payload is the JSON text of cmdType 3 plus the token. It is framed as type 77, then
        // 0, then 4, then the length. For example, a 60-byte JSON gives a 64-byte frame. Over 127
        // bytes, parseByte throws, the catch below logs the error, and nothing is written.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmdType", 3);
        map.put("token", token);

        try {
            String tokenJson = JsonUtil.mapToJson(map).toString();

            String tokenString = HexUtil.stringToHexString(tokenJson);
            byte[] tokenBytes = HexUtil.hexStringToBytes(tokenString);

            byte byteLength = Byte.parseByte(String.valueOf(tokenBytes.length));
            LogUtil2.log("tokenBytes length === " + byteLength);

            byte byteArray[] = new byte[4 + tokenBytes.length];
            int index = 0;
            byteArray[index] = 77;
            byteArray[++index] = 0;
            byteArray[++index] = 4;
            byteArray[++index] = byteLength;
            for (int i = 0; i < tokenBytes.length; i++) {
                byteArray[++index] = tokenBytes[i];
            }
            writeBytes(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {
            // After a successful notify setup, four writes are scheduled from this moment: the
            // mode frame at once, the SSID at 200 ms, the password at 500 ms and the connect-to-AP
            // frame at 800 ms. The spacing depends only on these delays, not on write
            // acknowledgements. If setup fails, the failure is only logged and nothing further is
            // sent.
            if (code == 0) {
                LogUtil2.log("开启监听成功！");
                // 1、 下发设置切换wifi mode到sta
                byte[] modeData = new byte[0];

                writeBytes(modeData);
                LogUtil2.log("下发设置切换WIFI mode到STA");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 2、 下发发送wifi ssid
                        writeWifiName();
                        LogUtil2.log("发送wifi ssid");
                    }
                }, 200);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 3、 下发wifi password
                        writeWifiPassword();
                        LogUtil2.log("");
                    }
                }, 500);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //4、下发设备连接到AP指令
                        byte[] connectAP = new byte[0];
                        writeBytes(connectAP);
                        LogUtil2.log("下发连接到AP指令");
                    }
                }, 800);

            } else {
                LogUtil2.log("开启监听失败！");
            }
        }

        @Override
        public void onNotify(UUID service, UUID characteristic, byte[] bytes) {
            // value is the hex text of the whole notification. Only notifications from the stored
            // service and characteristic pair go further.
            String value = HexUtil.bytesToHexString(bytes);
            LogUtil2.log(bytes.length + "==onCharacteristicChanged ==" + value);
            if (service.equals(serviceUuid) && characteristic.equals(characteristicUuid)) {
                LogUtil2.log("onNotifySuccess ==");
                if (value.equals("")) {
                    return;
                }
                if (value.startsWith("")) {
                    // Byte 5 is read as a status byte, so these notifications need at least six
                    // bytes. A zero schedules the token step after 300 ms. Any other value, while
                    // the fragment is attached, disconnects the device, shows a toast, leaves the
                    // screen and posts 10129.
                    LogUtil2.log("value[5] ====" + bytes[5]);
                    if (bytes[5] == 0) {
                        ackPending = false;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                modeSet = true;
                                //5、 发送token
                                writeToken();
                                LogUtil2.log("");
                            }
                        }, 300);

                    } else if (isAdded()) { // 连接失败，断开蓝牙
                        BleManager.getInstance().disconnect(bleDeviceInfo.getDeviceAddress());
                        ToastUtils.showLong(Objects.requireNonNull(getActivity()).getString(R.string.string_config_wifi_failed));
                        StartConnectFragment.this.onBackPressedSupport();
                        EventHelper.post(10129);

                    }
                } else if (ssidSent) {
                    // 绑定设备

                    gf_two.setVisibility(View.GONE);
                    iv_two.setVisibility(View.VISIBLE);

                    // After the token write has succeeded, later notifications are treated as the
                    // device's reply. The first 8 hex characters (four bytes) and the last
                    // character are dropped, the rest is decoded through HexUtil and parsed as
                    // JSON for productId and deviceName.
                    String content = value.substring(8, value.length() - 1);
                    LogUtil2.log("substring ===" + content);
                    JSONObject json = JSON.parseObject(HexUtil.hexStringToString(content));
                    String productId = (String) json.get("productId");
                    String deviceName = (String) json.get("deviceName");
                    LogUtil2.log("productId ===" + productId + " | deviceName = " + deviceName);

                    // Requires a current family: the device is bound under that family's id, using
                    // the stored userId and token.
                    String homeId = App.getInstance().getCurrentFamily().getFamilyId();
                    //绑定设备
                    IoTAuth.INSTANCE.getDeviceImpl().wifiBindDevice(userId, token, homeId, productId, deviceName, "0", new MyCallback() {
                        @Override
                        public void fail(String msg, int reqCode) {
                            LogUtil2.log("fail ===" + msg);
                        }

                        @Override
                        public void success(BaseResponse response, int reqCode) {
                            // A response that arrives after the fragment is removed is ignored.
                            // The fail callback above only logs.
                            if (!isAdded()) {
                                return;
                            }
                            String msg = response.getMsg();
                            int errorCode = response.getCode();
                            // On success, step three shows its image. After 500 ms the SSID and
                            // password are saved with SPUtils, 10117 is posted, and the activity
                            // stack returns to MainActivity.
                            if (response.isSuccess()) {
                                gf_three.setVisibility(View.GONE);
                                iv_three.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        SPUtils.getInstance().put("WIFI_SSID", wifiName);
                                        SPUtils.getInstance().put("", wifiPassword);
                                        EventHelper.post(10117);
                                        ToastUtils.showShort(_mActivity.getString(R.string.string_bind_success));
                                        ActivityStack.getInstance().backTo(MainActivity.class);
                                    }
                                }, 500);

                            } else if (errorCode == -1000) {
                                if (msg.equals("")) {
                                    ToastUtils.showShort("");
                                    App.getInstance().reLogin(_mActivity);
                                } else {
                                    ToastUtils.showShort(msg);
                                }
                                StartConnectFragment.this.onBackPressedSupport();
                            }
                        }
                    });

                }
            }
        }


    };

    /**
     * Shared by every frame write. Before modeSet, successful writes are only logged. Once modeSet
     * is true, a successful write sets ssidSent and swaps the step-one GIF for its image. Failed
     * writes are only logged and do not stop the schedule.
     */
    public final BleWriteResponse writeCallback = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

            if (code == 0) {
                LogUtil2.log("");

                if (modeSet) {
                    ssidSent = true;
                    gf_one.setVisibility(View.GONE);
                    iv_one.setVisibility(View.VISIBLE);
                }

            } else {
                LogUtil2.log("");
            }
        }
    };
}
