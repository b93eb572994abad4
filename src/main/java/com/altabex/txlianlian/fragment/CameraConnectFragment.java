/*
 * Walks a camera through network setup and account binding in three visible steps, each marked
 * done by swapping a GIF for an icon. onCreate reads the Wi-Fi credentials, serial number,
 * verification code and access token from the arguments. onResume reads the current SSID and calls
 * startConfig, which chooses AP configuration (after two seconds) or smart configuration from a
 * stored flag. When smart configuration succeeds it saves the credentials and calls bindCamera,
 * which goes on to addDevToYs, and a success there goes on to bindDeviceInFamily, which returns to
 * MainActivity once the bound product id matches. A Wi-Fi recovery event also calls bindCamera,
 * and the fail callbacks of the binding steps call onBackPressedSupport to reset the step
 * indicator and pop the fragment.
 */
package com.altabex.txlianlian.fragment;

import com.altabex.txlianlian.util.NetworkUtils;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.oblatix.sdk.configwifi.EZConfigWifiErrorEnum;
import com.oblatix.sdk.configwifi.EZConfigWifiInfoEnum;
import com.oblatix.sdk.configwifi.EZWiFiConfigManager;
import com.oblatix.sdk.configwifi.common.EZConfigWifiCallback;
import com.oblatix.sdk.configwifi.smartconfig.SmartConfigParam;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.view.GifView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.EventMessage;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备连接绑定
 */
public class CameraConnectFragment extends BaseFragment {

    @BindView(R.id.ll_connect)
    public LinearLayout llConnect;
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
     * Read from the BindProductEntity argument in onCreate. Its product id is sent with both
     * device-binding calls and is compared with the id in the family-binding reply.
     */
    public BindProductEntity productEntity;

    /**
     * Stays null if App has no cached user, and bindDeviceInFamily then sends a null user id.
     */
    public String userId;
    public String wifiName;
    public String wifiPassword;
    public String serialNumber;
    public String productId;
    public String sessionKey;
    public String familyId;
    public String ysAccessToken;
    public String verificationCode;
    /**
     * Read from the stored is_support_ap flag in onCreate. It chooses between AP and smart
     * configuration, and it also chooses which activity views onBackPressedSupport resets.
     */
    public boolean supportAp;

    //当前连接的wifi ssid
    public String ssid;
    //ap配网 设备wifi热点密码
    public String apSsid;

    /**
     * Created on the thread that constructs the fragment, so the delayed addDevToYs retries and
     * the final navigation run on that thread's looper.
     */
    public Handler handler = new Handler();

    /**
     * Counts "device offline" failures from addDevToYs. It is never reset, so the limit of ten
     * covers the fragment's whole life.
     */
    public int retryCount = 0;

    /**
     * The bundle must carry BindProductEntity, because onCreate calls getProductId on it without a
     * null check.
     */
    public static CameraConnectFragment newInstance(Bundle bundle) {
        CameraConnectFragment fragment = new CameraConnectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_config;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only shows a warning: configuration still starts below even with no connection.
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.showLong(getString(R.string.net_error));
        }
        WifiInfo connectWifiInfo = NetworkUtils.getWifiInfo(getActivity());
        String originWifiSsid = connectWifiInfo.getSSID();
        // getSSID returns the name wrapped in double quotes, and this strips the first and last
        // character. For example, "OBLATIX_ABC" in quotes becomes OBLATIX_ABC. It needs at least two
        // characters.
        ssid = originWifiSsid.substring(1, originWifiSsid.length() - 1);
        // apSsid is set only when both credentials are present and the phone is on a device
        // hotspot. For example, SSID SoftAP_X1 with verification code V gives apSsid SoftAP_V. In
        // any other case apSsid keeps its earlier value, which starts as null and is checked in
        // startApConfig.
        if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(wifiPassword)) {
            if (ssid.startsWith("OBLATIX_")) {
                apSsid = "OBLATIX_" + verificationCode;
            } else if (ssid.startsWith("SoftAP_")) {
                apSsid = "SoftAP_" + verificationCode;
            }
        }
        // Runs on every resume, so coming back to this fragment starts configuration again.
        startConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle replaces the saved state here, so every later read comes from what
        // newInstance was given and not from restored state.
        savedInstanceState = getArguments();
        supportAp = SPUtils.getInstance().getBoolean("is_support_ap");
        productEntity = (BindProductEntity) savedInstanceState.getSerializable("BindProductEntity");
        wifiName = (String) savedInstanceState.get("WIFI_NAME");
        wifiPassword = (String) savedInstanceState.get("WIFI_PSW");
        ysAccessToken = (String) savedInstanceState.get("YS_ACCESS_TOKEN");
        serialNumber = (String) savedInstanceState.get("serial_number");
        verificationCode = (String) savedInstanceState.get("verification_code");
        sessionKey = App.getInstance().getUserInfo().getSessionKey();
        productId = productEntity.getProductId();
        productEntity.getProductName();
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        // The password and verification code are masked in this log, and only the serial number,
        // Wi-Fi name and family id are printed.
        LogUtil2.log("serial_number ==  "+serialNumber+" | wifi_name ==  "+wifiName+"  | wifi_psw ==  ***  |verification_code==  *** |familyId =="+familyId);
    }

    @Override
    public void initStatusBar(StatusBarHelper mStatusBarHelper) {
        mStatusBarHelper.transparentStatusBar();
        mStatusBarHelper.statusBarDarkFont(true);
        mStatusBarHelper.init();
    }


    @Override
    public void initData() {
        // initData only fills userId, which bindDeviceInFamily sends later.
        User user = App.getInstance().getCachedUser();
        if (user != null) {
            userId = user.getUserID();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true in every case, so the activity never handles back itself while this
        // fragment is in front, even when it is finishing and nothing is popped.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            TextView tvLine;
            TextView tvDeviceConnect;
            // The line and label reset here belong to the activity and are chosen by supportAp.
            // They go back to the default shape and grey text before the fragment pops.
            if (supportAp) {
                tvLine = activity.findViewById(R.id.tv_line_yl);
                tvDeviceConnect = activity.findViewById(R.id.tv_device_connect_yl);
            } else {
                tvLine = activity.findViewById(R.id.tv_line);
                tvDeviceConnect = activity.findViewById(R.id.tv_device_connect);
            }
            tvLine.setBackground(getResources().getDrawable(R.drawable.shape_connect_defalt));
            tvDeviceConnect.setTextColor(Color.parseColor("#626262"));
            pop();
            // Smart configuration is stopped after the pop, so a back press also ends any smart
            // configuration still running. AP configuration is stopped in onDestroyView instead.
            EZWiFiConfigManager.stopSmartConfig();
        }
        return true;
    }

    /**
     * 设备配网
     */
    public final void startConfig() {
        EZWiFiConfigManager.showLog(true);
        // The two-second delay uses a new Handler on the calling thread, which is the main thread
        // when startConfig is called from onResume.
        if (supportAp) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startApConfig();
                }
            }, 2 * 1000);
        } else {
            startSmartConfig();
        }
    }

    /**
     * Sends the router credentials and serial number to the device by smart configuration. onError
     * moves to the main thread and backs out. onInfo moves on only for CONNECTED_TO_WIFI and
     * ignores every other info code.
     */
    public final void startSmartConfig() {
        SmartConfigParam smartConfigParam = new SmartConfigParam();
        smartConfigParam.routerWifiSsid = wifiName;
        smartConfigParam.routerWifiPwd = wifiPassword; // 路由器Wi-Fi密码
        smartConfigParam.deviceSerial = serialNumber;
        EZWiFiConfigManager.startSmartConfig(_mActivity.getApplication(), smartConfigParam, new EZConfigWifiCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                LogUtil2.log("用户配网失败" + errorCode+"  |description ="+msg);
                // Checked twice, here before posting and again inside the task, because the
                // fragment can be removed between the SDK callback and the run on the main thread.
                if (!isAdded()) {
                    return;
                }
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (!isAdded()) {
                            return;
                        }
                // A timeout also stops smart configuration explicitly, while other errors only
                // show a generic message. In both cases onBackPressedSupport then pops the
                // fragment.
                if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                    //配网超时
                    LogUtil2.log("用户配网超时");
                    EZWiFiConfigManager.stopSmartConfig();
                    ToastUtils.showShort(getActivity().getString(R.string.config_timeout));
                } else {
                    ToastUtils.showShort(Objects.requireNonNull(getActivity()).getString(R.string.config_error));
                }
                onBackPressedSupport();
                    }
                });
            }

            @Override
            public void onInfo(int infoCode, String msg) {
                super.onInfo(infoCode, msg);
                if (EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == infoCode) {
                    LogUtil2.log("用户配网成功===" + msg);
                    // Stopped before the isAdded check, so configuration ends even when the
                    // fragment is already gone.
                    EZWiFiConfigManager.stopSmartConfig();
                    if (!isAdded()) {
                        return;
                    }
                    MainThreadExecutor.execute(new MainThreadTask() {
                        @Override
                        public void call() {
                            // Marks step one done by hiding its GIF and showing its icon.
                            gf_one.setVisibility(View.GONE);
                            iv_one.setVisibility(View.VISIBLE);
                            //设备配网成功记录Wi-Fi名字和密码
                            SPUtils.getInstance().put("WIFI_SSID", wifiName);
                            SPUtils.getInstance().put("WIFI_PWD", wifiPassword);
                           // In the smart flow, step two starts only after the device reports that
                           // it joined the Wi-Fi.
                           bindCamera();
                        }
                    });
                }
            }
        });
    }

    /**
     *
     * 开始配网
     */
    public final void startApConfig() {
        // Does nothing unless the phone is on a device hotspot (OBLATIX_ or SoftAP_ prefix) and
        // onResume has set apSsid.
        if (!TextUtils.isEmpty(ssid) && (ssid.startsWith("OBLATIX_") || ssid.startsWith("SoftAP_"))) {
            if (!TextUtils.isEmpty(apSsid)) {
                LogUtil2.log("萤石wifi 名字 =" + ssid + " | 密码 = ***");
                // Sends the router SSID and password, the serial number and the verification code,
                // along with ssid as the device hotspot and apSsid, built in onResume, as its
                // password.
                EZOpenSDK.getInstance().startAPConfigWifiWithSsid(wifiName,
                        wifiPassword, serialNumber, verificationCode,
                        ssid, apSsid, false, new APWifiConfig.APConfigCallback() {
                            @Override
                            public void OnError(int errorCode) {
                                LogUtil2.log("用户配网失败" + errorCode);
                                if (!isAdded()) {
                                    return;
                                }
                                // Only a timeout stops AP configuration and backs out. Any other
                                // error code is logged, and the screen stays as it is.
                                if (errorCode == EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code) {
                                    //配网超时
                                    EZWiFiConfigManager.stopAPConfig();
                                    LogUtil2.log("用户配网超时");
                                    ToastUtils.showShort(getActivity().getString(R.string.config_timeout));
                                    onBackPressedSupport();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // AP configuration is stopped before the isAdded check, so it ends
                                // even when the fragment is gone.
                                EZWiFiConfigManager.stopAPConfig();
                                LogUtil2.log("用户apConfig配网成功===");
                                if (!isAdded()) {
                                    return;
                                }
                                // Unlike the smart flow, this task does not call bindCamera. In
                                // this fragment, the only other caller is the 10134 event handler.
                                MainThreadExecutor.execute(new MainThreadTask() {
                                    @Override
                                    public void call() {
                                        gf_one.setVisibility(View.GONE);
                                        iv_one.setVisibility(View.VISIBLE);
                                        //设备配网成功记录Wi-Fi名字和密码
                                        SPUtils.getInstance().put("WIFI_SSID", wifiName);
                                        SPUtils.getInstance().put("WIFI_PWD", wifiPassword);
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * 绑定萤石设备
     */
    @SuppressLint("CheckResult")
    public final void addDevToYs() {
        // Registers the device with the access token, serial number, session key and verification
        // code. A success marks step two done and calls bindDeviceInFamily.
        App.getApi().addDevToYs(ysAccessToken, serialNumber, sessionKey, verificationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil2.log("绑定萤石云onSuccess === " + responseData.getCode() + " | msg ==" + responseData.getMsg());
                        gf_two.setVisibility(View.GONE);
                        iv_two.setVisibility(View.VISIBLE);
                        bindDeviceInFamily();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only code 20007 with exactly this message is retried, every five
                        // seconds. For example, in one chain the first nine such failures
                        // (retryCount 1 to 9) each schedule another call, and the tenth backs out
                        // and shows the message, so ten requests are made in all.
                        if (code == 20007 && msg.equals("设备不在线")) {
                            retryCount++;
                            LogUtil2.log("addDevToYs onFailed === " + msg+" | code =="+code+" | count =="+retryCount);
                            if (retryCount < 10) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        addDevToYs();
                                    }
                                }, 5 * 1000);
                            } else {
                                onBackPressedSupport();
                                ToastUtils.showShort(msg);
                                LogUtil2.log("addDevToYs onFailed === " + msg);
                            }

                        } else {
                            // Any other failure backs out at once, with no retry.
                            LogUtil2.log("addDevToYs onFailed === " + msg);
                            onBackPressedSupport();
                            ToastUtils.showShort(msg);
                        }
                    }
                }, new ErrorConsumer());
    }


    /**
     * 绑定tx设备和家庭
     */
    public final void bindDeviceInFamily() {
        // Adds the device to the current family for userId. The success reply is JSON, read
        // through Response, Data and AppDeviceInfo down to ProductId.
        IoTAuth.INSTANCE.getDeviceImpl().bindDeviceInFamily("YOUR_APP_KEY", userId, familyId, productId, serialNumber, new CameraCallback() {
            @Override
            public void success(String data, int requestId) {
                // isDetached is true only after the fragment is detached. The isAdded check
                // further down covers the other removal states before any view is touched.
                if (isDetached()) {
                    return;
                }
                LogUtil2.log("success ===绑定设备和家庭" + data);
                JSONObject response = (JSONObject) JSON.parseObject(data).get("Response");
                if (response != null) {
                    JSONObject dataObj = (JSONObject) response.get("Data");
                    if (dataObj != null) {
                        JSONObject appDeviceInfo = (JSONObject) dataObj.get("AppDeviceInfo");
                        if (appDeviceInfo != null) {
                            String productId2 = (String) appDeviceInfo.get("ProductId");
                            // Success counts only when the reply's ProductId equals the id that
                            // was sent. A missing level or a different id leaves the screen
                            // unchanged and shows no message.
                            if (productId2!=null&&productId2.equals(productId)) {
                                if (!isAdded()) {
                                    return;
                                }
                                MainThreadExecutor.execute(new MainThreadTask() {
                                    @Override
                                    public void call() {
                                        gf_three.setVisibility(View.GONE);
                                        iv_three.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The string is read now, while the fragment is added, because
                                // getString throws on a fragment that is no longer attached by the
                                // time the delayed task runs.
                                final String bindSuccessText = getString(R.string.bind_success);
                                handler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // After half a second, posts event 10117, shows the
                                                // success toast and asks ActivityStack to go back to
                                                // MainActivity.
                                                EventHelper.post(10117);
                                                ToastUtils.showShort(bindSuccessText);
                                                ActivityStack.getInstance().backTo(MainActivity.class);

                                            }
                                        },500);

                            }
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, int requestId) {
                // This path has no isAdded check. onBackPressedSupport itself skips its work when
                // the activity is null or finishing.
                LogUtil2.log("bindDeviceInFamily fail ===" + errMsg);
                onBackPressedSupport();
                ToastUtils.showShort(errMsg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerBack, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so events reach
        // onMessageEvent only while the view exists.
        EventHelper.register(this);
        return super.onCreateView(inflater, containerBack, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any AP configuration when the view goes away. Smart configuration is stopped on a
        // back press instead.
        EZWiFiConfigManager.stopAPConfig();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getCode() == 10134) {
            //网络恢复通知检测无线
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    boolean netAvailable = NetworkUtils.isConnected(getActivity());
                    NetworkUtils.NetWorkType networkType = NetworkUtils.getNetworkType(getActivity());
                    boolean netOpen = NetworkUtils.isOnline();
                    // bindCamera runs only when the device is connected and online and the network
                    // type's name equals "WIFI网络". It is called from this background thread.
                    if (netAvailable && netOpen && networkType.name.equals("WIFI网络")) {
                        LogUtil2.log("网络重新连接！");
                        bindCamera();
                    }
                }
            }).start();
        }
    }


    /**
     * 绑定摄像头
     */
    public final void bindCamera() {
        // A reply with Data, or with the error message "存在重复设备", goes on to addDevToYs. If a
        // reply had both, addDevToYs would run twice. Other errors are only logged.
        IoTAuth.INSTANCE.getDeviceImpl().bindDevice(productId, serialNumber, new CameraCallback() {
            @Override
            public void success(String data, int requestId) {
                // Once the fragment is detached, the reply is ignored and no further step runs.
                if (isDetached()) {
                    return;
                }
                String message = null;
                JSONObject response = (JSONObject) JSON.parseObject(data).get("Response");
                if (response != null) {
                    JSONObject dataObj = (JSONObject) response.get("Data");
                    JSONObject error = (JSONObject) response.get("Error");
                    // AP configuration is stopped on any reply that has a Response, whatever that
                    // reply holds.
                    EZWiFiConfigManager.stopAPConfig();
                    if (dataObj != null) {
                        String deviceName = (String) dataObj.get("DeviceName");
                        // The device name is only logged. The next step uses the serial number and
                        // product id that are already held.
                        LogUtil2.log("deviceName ===" + deviceName);
                        addDevToYs();
                    }
                    if (error != null) {
                        message = (String) error.get("Message");
                        LogUtil2.log("message ===" + message);
                        if (message!=null&&message.equals("存在重复设备")){
                            addDevToYs();
                        }
                    }

                }
            }

            @Override
            public void fail(String errMsg, int requestId) {
                // This failure backs out without a toast, unlike the fail paths of the other two
                // steps.
                LogUtil2.log("bindCamera fail ===" + errMsg);
                onBackPressedSupport();
            }
        });
    }
}
