/*
 * Runs the control screen for one colour light: it shows whether the device is online, its power,
 * brightness, colour temperature and colour, and sends each change as a small JSON command through
 * controlDevice. Device state comes in from fetchDeviceData on each resume, from the push callback
 * registered in initTopBar, and from user cookies. Those cookies hold the scene list under
 * lightGroupKey, the fade settings under switchKey and the last brightness under lightKey. The
 * hue, saturation and brightness fields are shared by all of these and by hslToRgb and rgbToHsl,
 * which convert between them and the picker colour. When the switch cookie turns fading on, the
 * power button runs one-second timer tasks that step brightness down to off or up from zero.
 * readArguments must run before initTopBar, because everything after it reads device.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.LightAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AddSceneInfo;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.dialog.SceneEditDialog;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import top.defaults.colorpicker.ColorObserver;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Implements LightAdapter.SceneActionListener, so a tap on a scene sends that scene's values and a
 * long press opens the edit dialog.
 */
public class ColorLightActivity extends BaseActivity implements LightAdapter.SceneActionListener {


    @BindView(R.id.rv)
    public RecyclerView recycleView;
    @BindView(R.id.iv_lighting)
    public ImageView ivColorLight;
    @BindView(R.id.tv_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_edit)
    public ImageView ivDeviceMore;

    @BindView(R.id.tv_en_luminance)
    public TextView tvLuminance;
    @BindView(R.id.seekbar_luminance)
    public SeekBar sbLuminance;
    @BindView(R.id.seekbar_color_temp)
    public SeekBar sbColorTemp;
    @BindView(R.id.ll_color_temp)
    public LinearLayout llColorTemperature;
    @BindView(R.id.colorPicker)
    public ColorPickerView colorPicker;
    @BindView(R.id.tv_offline)
    public TextView tvDeviceOffline;

    /**
     * Set from the "device_vo" extra; fetchDeviceInfo replaces it with the server copy on each
     * resume.
     */
    public DeviceEntity device;

    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public String familyId;
    /**
     * A value of 1 hides the offline banner and 0 shows it; any other value leaves the banner as
     * it is.
     */
    public int onlineStatus;
    public String productId;
    public String deviceName;
    /**
     * Holds only this device's id and is passed to removeActivePushCallback in onDestroy.
     */
    public ArrayString deviceIdArray = new ArrayString();
    /**
     * Single-property command; format(commandTemplate, "brightness", 40) gives {"brightness":40}.
     * Because of %d, the value must be an integer.
     */
    public String commandTemplate = "{\"%s\":%d}";
    public ActivePushCallback pushCallback;
    public ArrayList<String> deviceIds = new ArrayList<>();
    /**
     * Last known power state, from fetchDeviceData or a push report. The power toggle sends its
     * opposite, so true sends power_switch 0.
     */
    public Boolean powerOn = false; //设备电源
    /**
     * Share flag read in readArguments and set again on the entity that fetchDeviceInfo returns.
     */
    public Boolean shared;
    //群组
    public int[] delayOptions = new int[]{2, 1, 5, 10};
    /**
     * Together with sceneIcons, sceneBrightness and sceneColorTemps this forms a set of parallel
     * arrays: index i in each describes the same default scene, and saveDefaultScenes and the
     * default branch of loadSceneCache read them together.
     */
    public String[] sceneNames = new String[]{App.getInstance().getResources().getString(R.string.light_color_two), App.getInstance().getResources().getString(R.string.light_color_one),
            App.getInstance().getResources().getString(R.string.light_color_five), App.getInstance().getResources().getString(R.string.light_color_ten)};
    public String[] sceneIcons = new String[]{"light_2_on", "light_1_on", "light_5_on", "light_10_on"};
    public String[] sceneBrightness = new String[]{"50", "5", "100", "100"};//亮度
    public String[] sceneColorTemps = new String[]{"3000", "2000", "4000", "6500"};

    /**
     * Rows shown by sceneAdapter, filled in the same loop as sceneCacheJson, whose index the edit
     * and delete callbacks take as the adapter position.
     */
    public List<AddSceneInfo> sceneList = new ArrayList<>();
    /**
     * Set only when a loaded cookie has a Value object and stays null until then. While it is null
     * appendSceneCache adds nothing, and its size gives the actionId of a new scene.
     */
    public JSONArray lightCacheArray; //云端保存的缓存 的json字符串
    //场景缓存
    public ArrayList<JsonObject> sceneCacheJson = new ArrayList<>(); //保存在云端的json 重新转成json对象 然后 进行 编辑删除的操作

    /**
     * Cookie key of the scene list, one per device id.
     */
    public String lightGroupKey; //灯组设定

    public LightAdapter sceneAdapter;
    /**
     * Fade length in one-second ticks, read from the switch cookie's "time". Both fades divide
     * brightness by it, so it must not be zero.
     */
    public int fadeTime = 2; // 淡入淡出时间

    /**
     * Cookie key holding the brightness saved before a fade-off; it is read back to fade on again.
     */
    public String lightKey;


    public int rgbColor;
    public int colorTemp;
    /**
     * Hue, saturation and brightness are kept in device units: hslToRgb divides them by 360, 100
     * and 100.
     */
    public int hue;
    public int saturation;
    public int brightness;


    /**
     * Outputs of hslToRgb, each 0-255.
     */
    public int red, green, blue;


    //保存单个设备的开关 和 亮度

    public boolean switchOn = false; //开关
    /**
     * Cookie key of the fade settings, set in onResume. DeviceCookieConsumer compares its own key
     * with this one to tell which cookie arrived.
     */
    public String switchKey; //开关key


    @Override
    public int getLayoutId() {
        return R.layout.activity_light_color;
    }

    /**
     * Dark status-bar icons over the theme colour, with the content fitted below the status bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.theme);
        statusBarHelper.init();

    }

    /**
     * Takes the device from the "device_vo" extra; every later step reads device, so this has to
     * run first.
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        device = (DeviceEntity) bundle.get("device_vo");
        shared = device.getShareDevice();
    }

    /**
     * Derives the cookie keys and device ids, sets up the scene row, starts the scene and
     * online-status loads, hooks up the controls, sets the colour temperature range for two
     * products and registers the push callback. The loads answer later through callbacks; nothing
     * here waits for them.
     */
    @Override
    public void initTopBar() {
        super.initTopBar();
        lightGroupKey = "LightGroup_" + device.getDeviceId(); //群组设定
        lightKey = "Light_" + device.getDeviceId(); //单个设备保存亮度
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        // Both id holders carry just this device: deviceIdArray is for removing the push callback,
        // deviceIds is for the online query.
        deviceIdArray.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        deviceIds.clear();
        deviceIds.add(device.getDeviceId());

        // The adapter is built on sceneList itself, so loadSceneCache refills that same list.
        sceneAdapter = new LightAdapter(this, sceneList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(sceneAdapter);
        sceneAdapter.setListener(this);

        loadSceneCache(lightGroupKey);
        fetchOnlineStatus(deviceIds);

        setupListeners();

        // From API 26 SeekBar has setMin, so the bar spans kelvin directly (2702-6493 or
        // 1000-6493). Below that the bar keeps its 0-100 progress, and the drag listener and
        // setColorTemp convert. No other product gets a range here.
        if (productId.equals("0I0T7Q7C03")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTemp.setMax(6493);
                sbColorTemp.setMin(2702);
            }
        } else if (productId.equals("76W3TCCCPK")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTemp.setMax(6493);
                sbColorTemp.setMin(1000);
            }
        }
        // This product hides the colour temperature controls.
        if (productId.equals("NKKLNDVRXJ")) {
            llColorTemperature.setVisibility(View.GONE);
        }
        // Receives live device messages; it is added to IoTAuth at the end of this method and
        // removed in onDestroy.
        pushCallback = new ActivePushCallback() {

            @Override
            public void reconnected() {
            }

            @Override
            public void unknown(String data, String topic) {
            }

            @Override
            public void success(Payload payload) {
                // Handling goes through MainThreadExecutor and is skipped once the activity is
                // finishing, since it touches views.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        String value = payload.getData();
                        String payloadParams = payload.getPayload();
                        // Only messages whose payload carries "method":"report" and whose device
                        // id is this device's are applied; everything else on the push channel is
                        // ignored.
                        if (payloadParams.contains("\"method\":\"report\"")) {
                            if (payload.getDeviceId().equals(device.getDeviceId())) {
                                Log.e("HF_IOT", value + "=======IOT=======" + payloadParams + " ======" + payload.getJson());
                                // Only the params object is read, and each key in it is checked
                                // separately, so a report may carry any subset of the properties.
                                String data = com.alibaba.fastjson.JSONObject.parseObject(payloadParams).getJSONObject("params").toJSONString();
                                LogUtil2.log("value =======" + data);
                                try {
                                    JSONObject dataVal = new JSONObject(data);

                                    // Each key a report carries is applied (HUE comes with Saturation,
                                    // the fade-off's last report with brightness and power_switch).
                                    if (dataVal.has("brightness")) {
                                        // The cast needs an Integer from org.json. Any other type
                                        // throws, and the catch below skips the remaining keys of
                                        // that report.
                                        brightness = (int) dataVal.get("brightness");
                                        tvLuminance.setText("亮度 " + brightness + "%");
                                        sbLuminance.setProgress(brightness);
                                    }
                                    // 电源开关
                                    if (dataVal.has("power_switch")) {
                                        int powerSwitch = (int) dataVal.get("power_switch");
                                        LogUtil2.log("powerSwitch ===" + powerSwitch);
                                        // Values other than 0 and 1 leave the image and powerOn
                                        // unchanged.
                                        if (powerSwitch == 0) {
                                            ivColorLight.setImageResource(R.mipmap.light_2_off);
                                            powerOn = false;
                                        } else if (powerSwitch == 1) {
                                            ivColorLight.setImageResource(R.mipmap.light_2_on);
                                            powerOn = true;
                                        }
                                    }
                                    if (dataVal.has("HUE")) {
                                        hue = (int) dataVal.get("HUE");
                                    }
                                    if (dataVal.has("color_temp")) {
                                        int temp = (int) dataVal.get("color_temp");
                                        setColorTemp(String.valueOf(temp));
                                    }
                                    if (dataVal.has("Saturation")) {
                                        saturation = (int) dataVal.get("Saturation");
                                    }
                                    // Runs for every report and uses the stored values for keys
                                    // the report lacked, so the picker follows brightness changes
                                    // too. For example, HUE 0, Saturation 100 and brightness 50
                                    // give pure red, while brightness 100 gives white.
                                    hslToRgb(hue, saturation, brightness);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        };
        IoTAuth.INSTANCE.addActivePushCallback(pushCallback);

    }


    /**
     * Wires the brightness bar, the colour temperature bar and the colour picker. Commands go out
     * only when a drag ends or the picker reports a change from the user, not on every progress
     * step.
     */
    public final void setupListeners() {
        sbLuminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label follows; the command waits for
                // onStopTrackingTouch.
                if (fromUser) {
                    tvLuminance.setText("亮度 " + progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                // The same {"brightness":n} string is both sent and stored under lightKey, so a
                // later fade-on ramps to this level.
                jsonObject.put("brightness", progress);
                controlDevice(jsonObject.toJSONString());
                saveBrightness(jsonObject.toJSONString(), progress);
            }
        });

        // 色温
        sbColorTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public String data;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Below API 26 the 0-100 progress is scaled to kelvin here. Progress 50 on
                // 0I0T7Q7C03 gives ceil(50 × 37.91) + 2702 = 1896 + 2702 = 4598 K; on 76W3TCCCPK
                // it gives ceil(50 × 54.93) + 1000 = 2747 + 1000 = 3747 K. From API 26, and for
                // other products, the raw progress is sent.
                if (productId.equals("0I0T7Q7C03")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        int temp = Double.valueOf(Math.ceil(progress * (3791.0 / 100.0))).intValue() + 2702;
                        progress = temp;
                    }
                } else if (productId.equals("76W3TCCCPK")) {// 1000-6500k
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        int temp = Double.valueOf(Math.ceil(progress * (5493.0 / 100.0))).intValue() + 1000;
                        progress = temp;
                    }
                }
                data = String.format(commandTemplate, "color_temp", progress);
                LogUtil2.log("data == " + data);
                controlDevice(data);
            }
        });
        // Only changes flagged as coming from the user reach applyColor and become a command.
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                if (fromUser) {
                    applyColor(color);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Refreshes the device info and properties each time the screen comes back and reloads the
     * fade settings. switchKey is set before loadDeviceCookie because DeviceCookieConsumer
     * compares its key against it.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
        switchKey = "switch_" + device.getDeviceId();
        loadDeviceCookie(switchKey);
    }

    /**
     * Unhooks the push callback so reports stop reaching this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // deviceIdArray 要和注册的一样
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIdArray, pushCallback);
    }


    /**
     * 接口：获取设备在线状态
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIds) {
        // Queries the online state of the listed devices. A -1000 response with the message
        // "Token无效" shows a toast and calls reLogin; other failures are only logged or ignored.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    // 获取设备状态成功
                    DeviceOnlineResponse deviceOnlineResponse = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> list = deviceOnlineResponse.getDeviceStatuses();

                    // Only the first status is read; it belongs to this device, since deviceIds
                    // holds only its id.
                    onlineStatus = list.get(0).getOnline();
                    if (onlineStatus == 1) {
                        tvDeviceOffline.setVisibility(View.GONE);
                    } else if (onlineStatus == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        // 登陆过期
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(ColorLightActivity.this);

                        }
                    }
                }
            }
        });
    }

    /**
     * 接口：查询单个设备信息
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        // Reloads the device entity for the current family. The result replaces device, its alias
        // updates the title, and the share flag this screen opened with is set on it again when
        // shared is true.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData deviceInfo = response.parse(ResponseData.class);
                    // The data node is turned back into JSON text and parsed as DeviceEntity.
                    device = JSON.parseObject(deviceInfo.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    if (shared) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        // 登陆过期
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(ColorLightActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * 接口：获取设备状态
     */
    public final void fetchDeviceData() {
        // Loads the current properties, whose values arrive as strings, and applies power, hue,
        // saturation, brightness and colour temperature. Unlike the other requests here, a -1000
        // response with any other message is shown as a toast.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LogUtil2.log("getDeviceData ====" + JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceDataResponse deviceStatuses = response.parse(DeviceDataResponse.class);
                    if (deviceStatuses == null) {
                        return;
                    }
                    // Keys can come in any order, so the colour is recomputed once after the loop
                    // from whatever hue, saturation and brightness hold by then.
                    deviceDataList = deviceStatuses.parseList();
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        if (deviceDataList.get(i).getId().equals("power_switch")) {
                            // Values other than "0" and "1" leave power untouched.
                            if (deviceDataList.get(i).getValue().equals("0")) {
                                ivColorLight.setImageResource(R.mipmap.light_2_off);
                                powerOn = false;
                            } else if (deviceDataList.get(i).getValue().equals("1")) {
                                ivColorLight.setImageResource(R.mipmap.light_2_on);
                                powerOn = true;
                            }
                        }
                        if (deviceDataList.get(i).getId().equals("HUE")) {
                            hue = Integer.parseInt(deviceDataList.get(i).getValue());
                            LogUtil2.log("HUE === " + hue);
                        }
                        if (deviceDataList.get(i).getId().equals("Saturation")) {
                            saturation = Integer.parseInt(deviceDataList.get(i).getValue());
                            LogUtil2.log("Saturation === " + saturation);
                        }
                        if (deviceDataList.get(i).getId().equals("brightness")) {
                            brightness = Integer.parseInt(deviceDataList.get(i).getValue());
                            tvLuminance.setText("亮度 " + deviceDataList.get(i).getValue() + "%");
                            sbLuminance.setProgress(brightness);
                        }

                        if (deviceDataList.get(i).getId().equals("color_temp")) {
                            String data = deviceDataList.get(i).getValue();
                            setColorTemp(data);
                        }
                    }
                    hslToRgb(hue, saturation, brightness);

                } else {
                    if (response.getCode() == -1000) {
                        // 登陆过期
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(ColorLightActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    //保存默认的4个场景
    public final void saveDefaultScenes() {
        // Builds the four default scenes as a {"LightCache":[...]} cookie with actionId "1" to
        // "4", hue and saturation "0", and the default brightness and colour temperature. Every
        // value is a string, which is what loadSceneCache casts to. Saving with reload makes
        // loadSceneCache read the list back from the cookie.
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonLightCache = new JsonArray(); //json 数组
        for (int i = 0; i < 4; i++) {
            JsonObject jsonLight = new JsonObject(); //json对象
            jsonLight.addProperty("actionId", String.valueOf(i + 1));//i+1
            jsonLight.addProperty("actionIcon", sceneIcons[i]);
            jsonLight.addProperty("actionName", sceneNames[i]);
            jsonLight.addProperty("color_temp", sceneColorTemps[i]);
            jsonLight.addProperty("brightness", sceneBrightness[i]);
            jsonLight.addProperty("HUE", "0");
            jsonLight.addProperty("Saturation", "0");

            jsonLightCache.add(jsonLight);
        }
        jsonObject.add("LightCache", jsonLightCache);
        LogUtil2.log("默认的灯组 == " + jsonObject.toString());


        saveSceneCache(lightGroupKey, jsonObject.toString(), true);
    }

    //群组加灯组
    public final void appendSceneCache(JsonObject jsonObject) {
        // Nothing is appended until the scene cookie has loaded. A loaded empty list takes the new
        // scene alone.
        if (lightCacheArray != null) {
            // The whole list is written back each time, so the cookie holds every scene in display
            // order, the new one last.
            sceneCacheJson.add(jsonObject);
            //重新转成Json 保存至 设备缓存
            JsonArray jsonLightCache = new JsonArray(); //json 数组
            for (int i = 0; i < sceneCacheJson.size(); i++) {
                jsonLightCache.add(sceneCacheJson.get(i));
            }
            JsonObject groupJsonObject = new JsonObject();
            groupJsonObject.add("LightCache", jsonLightCache);
            LogUtil2.log("添加一个新的灯组 == " + jsonObject.toString());
            saveSceneCache(lightGroupKey, groupJsonObject.toString(), true);
        }
    }

    /**
     * Handles a user-cookie response for one of two kinds of key. For switchKey it reads whether
     * fading is on and how long it lasts. For any other key, which is lightKey from the power
     * button, it restores the saved brightness, sends the power toggle and starts a fade-on timer.
     */
    public static class DeviceCookieConsumer extends ResponseConsumer {

        public final ColorLightActivity activity;
        public final String key;
        public com.alibaba.fastjson.JSONObject dataVal;

        public DeviceCookieConsumer(ColorLightActivity activity, String key) {
            this.activity = activity;
            this.key = key;
        }

        @Override
        public void onFailed(int code, String message) {
            super.onFailed(code, message);
            ToastUtils.showShort(message);
        }

        /**
         * The response is re-serialised and parsed to reach its "dataVal" object. Without dataVal
         * nothing is applied, and on the lightKey path no power command is sent either.
         */
        @Override
        public void onSuccess(Object data) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data));
            if (jsonObject == null) {
                return;
            }
            dataVal = jsonObject.getJSONObject("dataVal");
            if (dataVal == null) {
                return;
            }
            LogUtil2.log("dataVal === " + dataVal.toJSONString());
            if (key.equals(activity.switchKey)) {
                // A missing or empty "switch" keeps switchOn as it is; any text other than "on"
                // turns fading off.
                String switchO = (String) dataVal.get("switch");
                if (switchO != null && !TextUtils.isEmpty(switchO)) {
                    activity.switchOn = switchO.equals("on");
                }
                // "time" may be stored as a number or a string, and either sets fadeTime; an empty
                // string keeps the current value.
                Object timeO = dataVal.get("time");
                if (timeO != null) {
                    if (timeO instanceof Integer) {
                        activity.fadeTime = (Integer) timeO;
                    } else if (timeO instanceof String) {
                        if (!TextUtils.isEmpty((String) timeO)) {
                            activity.fadeTime = Integer.parseInt((String) timeO); //防止java.lang.NumberFormatException:
                        }
                    }
                }
            } else {
                //保存的亮度
                Object brightnessO = dataVal.get("brightness");
                // The saved brightness, whether a number or a string, becomes the fade-on target.
                // If it is missing, the current brightness is used.
                if (brightnessO != null) {
                    if (brightnessO instanceof Integer) {
                        activity.brightness = (int) brightnessO;
                    } else if (brightnessO instanceof String) {
                        activity.brightness = Integer.parseInt((String) brightnessO);
                    }

                }
                //brightness设置完 执行开关操作
                String command = String.format(activity.commandTemplate, "power_switch", activity.powerOn ? 0 : 1);
                // The power command goes out before the ramp starts. On the button's path powerOn
                // was false when it was clicked, so this asks for power on.
                activity.controlDevice(command);
                LoadingDialogManager.getInstance().show(activity);
                final int[] startBrightness = {0};
                final int[] delayTime = {0};
                Timer fadeTimer = new Timer();
                // Uses integer division: brightness 75 with fadeTime 2 gives steps of 37. The task
                // starts after fadeTime milliseconds (schedule takes ms) and then ticks every
                // second, sending 37 and then 74. On the second tick it also sends the exact 75.
                int stepTime = activity.brightness / activity.fadeTime;
                fadeTimer.schedule(new CookieBrightnessTimerTask(this, startBrightness, stepTime, delayTime, activity.brightness, fadeTimer), activity.fadeTime, 1000);
            }
        }
    }

    /**
     * Fade-on task for DeviceCookieConsumer. tempBrightness and delayTime are one-element arrays,
     * so the level and the tick count survive from one tick to the next; brightnessO is the target
     * level as an Integer.
     */
    public static class CookieBrightnessTimerTask extends TimerTask {
        public final DeviceCookieConsumer consumer;
        public final int[] tempBrightness;
        public final int stepTime;
        public final int[] delayTime;
        public final Object brightnessO;
        public final Timer fadeTimer;

        public CookieBrightnessTimerTask(DeviceCookieConsumer consumer, int[] startBrightness, int stepTime, int[] delayTime, Object brightnessO, Timer fadeTimer) {
            this.consumer = consumer;
            this.tempBrightness = startBrightness;
            this.stepTime = stepTime;
            this.delayTime = delayTime;
            this.brightnessO = brightnessO;
            this.fadeTimer = fadeTimer;
        }

        /**
         * Each tick raises the level by stepTime from the last value sent, starting at zero.
         */
        @Override
        public void run() {
            int num = tempBrightness[0] + stepTime;
            LogUtil2.log("num === " + num);
            // Each tick sends its step on the timer thread, so ticks run one after another. The
            // shared one-element arrays carry the current level and the tick count between ticks.
            new BrightnessStepRunnable(this, num).run();
        }
    }

    /**
     * One fade-on step: it sends the level, stores it and counts the tick. On tick number fadeTime
     * it sends the exact target, closes the loading dialog and cancels the timer. For example,
     * target 80 with fadeTime 2 gives a step of 40, so the ticks send 40, then 80, and 80 once
     * more.
     */
    public static class BrightnessStepRunnable implements Runnable {
        public final CookieBrightnessTimerTask task;
        public final int num;

        public BrightnessStepRunnable(CookieBrightnessTimerTask task, int num) {
            this.task = task;
            this.num = num;
        }

        @Override
        public void run() {
            String data = String.format(task.consumer.activity.commandTemplate, "brightness", num);
            task.consumer.activity.controlDevice(data);
            task.tempBrightness[0] = num;
            task.delayTime[0] = task.delayTime[0] + 1;
            LogUtil2.log("number ==== " + task.delayTime[0]);
            // fadeTime is read from the activity on each tick, so the count is compared with its
            // current value.
            if (task.delayTime[0] == task.consumer.activity.fadeTime) {
                LogUtil2.log("实时亮度 ==" + task.brightnessO);
                String data2 = String.format(task.consumer.activity.commandTemplate, "brightness", ((Integer) task.brightnessO).intValue());
                //后台定时了 再 发一遍亮度
                task.consumer.activity.controlDevice(data2);
                LoadingDialogManager.getInstance().dismiss();
                task.fadeTimer.cancel();
            }
        }
    }


    /**
     * 接口：控制设备
     */
    public final void controlDevice(String command) {
        // Sends a JSON property command for this product and device name. The outcome shows only
        // as a toast and no local field is changed here; powerOn and the levels are updated from
        // reports and fetchDeviceData.
        LogUtil2.log("下发的控制指令 controlDevice===" + command);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    if (response.getCode() == -1000) {
                        // 登陆过期
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(ColorLightActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }


    /**
     * 加载场景缓存
     */
    public final void loadSceneCache(String cookieKey) {
        // Reads the scene-list cookie and rebuilds sceneList and sceneCacheJson from its
        // Value.LightCache array. Every field is read as a string, and HUE, Saturation and
        // actionId are parsed as integers; an entry that fails is skipped after printing its stack
        // trace. With no Value object it shows the four defaults and saves them, and that save
        // reloads through this method. A failed request leaves the lists as they were.
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(cookieKey, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                if (response.isSuccess()) {
                    // Both lists are cleared first, so each successful load replaces the scenes
                    // instead of adding to them.
                    sceneList.clear();
                    sceneCacheJson.clear();
                    String data = response.getData().toString();
                    LogUtil2.log("data === " + data);
                    if (!TextUtils.isEmpty(data)) {
                        com.alibaba.fastjson.JSONObject datajson = com.alibaba.fastjson.JSONObject.parseObject(data);
                        com.alibaba.fastjson.JSONObject object = datajson.getJSONObject("Value");
                        if (object != null) { //display
                            LogUtil2.log("显示缓存情景");
                            lightCacheArray = object.getJSONArray("LightCache");
                            if (lightCacheArray != null) {
                                for (int i = 0; i < lightCacheArray.size(); i++) {
                                    LogUtil2.log("lightCache ==== " + lightCacheArray.get(i).toString());
                                    try {
                                        org.json.JSONObject cache = new org.json.JSONObject(lightCacheArray.get(i).toString());
                                        JsonObject jsonObject = new JsonObject();
                                        AddSceneInfo addSceneInfo = new AddSceneInfo();
                                        String actionName = (String) cache.get("actionName");

                                        if (cache.has("color_temp")) {
                                            String temp = (String) cache.get("color_temp");
                                            jsonObject.addProperty("color_temp", temp);
                                            addSceneInfo.setColorTemp(temp);
                                        }
                                        if (cache.has("brightness")) {
                                            String temp = (String) cache.get("brightness");
                                            jsonObject.addProperty("brightness", temp);
                                            addSceneInfo.setBrightness(temp);
                                        }
                                        String actionId = (String) cache.get("actionId");
                                        if (cache.has("HUE")) {
                                            String HUE = (String) cache.get("HUE");
                                            jsonObject.addProperty("HUE", HUE);
                                            addSceneInfo.setSelectColor(Integer.parseInt(HUE));
                                        }
                                        if (cache.has("Saturation")) {
                                            String saturation = (String) cache.get("Saturation");
                                            jsonObject.addProperty("Saturation", saturation);
                                            addSceneInfo.setSaturation(Integer.parseInt(saturation));
                                        }
                                        String sceneIcon = (String) cache.get("actionIcon");
                                        jsonObject.addProperty("actionId", actionId);
                                        jsonObject.addProperty("actionIcon", sceneIcon);
                                        jsonObject.addProperty("actionName", actionName);
                                        //保存json对象
                                        sceneCacheJson.add(jsonObject);
                                        // The stored actionId, which counts from 1, becomes the
                                        // picture position.
                                        addSceneInfo.setSelectPicPosition(Integer.parseInt(actionId));

                                        addSceneInfo.setTxtSceneName(actionName);

                                        addSceneInfo.setDefaultPicName(sceneIcon);

                                        sceneList.add(addSceneInfo);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                sceneAdapter.setNewData(sceneList);
                            }
                        } else {
                            LogUtil2.log("没有缓存，显示默认的四个情景");
                            // The length of delayOptions, four, sets how many default scenes are
                            // shown. These rows stay until the reload triggered by
                            // saveDefaultScenes replaces them with the saved list.
                            for (int i = 0; i < delayOptions.length; i++) {
                                AddSceneInfo sceneInfo = new AddSceneInfo();
                                sceneInfo.setTxtSceneName(sceneNames[i]);

                                sceneInfo.setBrightness(sceneBrightness[i]);
                                sceneInfo.setColorTemp(sceneColorTemps[i]);
                                sceneInfo.setSelectPicPosition(i);

                                sceneInfo.setSelectColor(0);
                                sceneInfo.setDefaultPicName(sceneIcons[i]);
                                sceneInfo.setSaturation(0);
                                sceneList.add(sceneInfo);
                            }
                            //保存默认的灯组
                            saveDefaultScenes(); //操作群组
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches a user cookie through the app API on the schedulers from RxSchedulers;
     * DeviceCookieConsumer decides from the key what to do with it.
     */
    @SuppressLint("CheckResult")
    public void loadDeviceCookie(String key) {
        App.getApi().getUserCookie(key)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DeviceCookieConsumer(this, key));
    }

    /**
     * Turns the picked colour into hue and saturation through rgbToHsl and sends only those two,
     * so brightness stays as the device has it. Pure blue (0,0,255), for example, sends HUE 240
     * and Saturation 100.
     */
    public final void applyColor(int color) {
        colorPicker.setInitialColor(color);
        int Red = Color.red(color);
        int Green = Color.green(color);
        int Blue = Color.blue(color);
        rgbToHsl(Red, Green, Blue);
        com.alibaba.fastjson.JSONObject colorJson = new com.alibaba.fastjson.JSONObject();
        colorJson.put("HUE", hue);
        colorJson.put("Saturation", saturation);
        controlDevice(colorJson.toString());
    }

    /**
     * Stores a cookie value through IoTAuth. With reloadCache set, the scene row is reloaded from
     * the server so it shows what was saved. Failures are silent.
     */
    public void saveSceneCache(String cookieKey, String cookieVal, boolean reloadCache) {
        IoTAuth.INSTANCE.getUserImpl().setUserCookie(cookieKey, cookieVal, new MyCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull BaseResponse response, int reqCode) {
                LogUtil2.log("缓存保存成功 == ");
                if (reloadCache) {
                    loadSceneCache(cookieKey);
                }
            }
        });
    }


    /**
     * Standard HSL-to-RGB conversion with hue in degrees and saturation and lightness in percent,
     * using brightness as the lightness. It writes red, green, blue and rgbColor and moves the
     * picker. For hue 120, saturation 100 and lightness 50: temp1 = 1 and temp2 = 0, and green's
     * hue of 1/3 falls in the half band, so the result is (0,255,0).
     */
    public void hslToRgb(int hue, int saturation, int lightness) {

        double h = (float) hue / (float) 360;
        double s = (float) saturation / (float) 100;
        double l = (float) lightness / (float) 100;
        double temp1 = 0D;

        //饱和度为0
        if (s == 0) {
            // Zero saturation gives a grey; lightness 50, for example, gives 127 on every channel.
            int value = (int) (l * 255.0F);
            red = value;
            green = value;
            blue = value;
        } else {
            // temp1 is the upper channel value and temp2 the lower one. Both reach 1 when
            // lightness is 100, so full brightness shows white whatever the hue.
            if (l < 0.5) {
                temp1 = l * (1.0 + s);
            } else if (l >= 0.5) {
                temp1 = l + s - l * s;
            }
            double temp2 = 2 * l - temp1;
            // Each channel's hue is offset by a third of the circle (red +1/3, blue -1/3) and
            // wrapped back into 0-1.
            double temp3 = h + (double) 1 / (double) 3;
            if (temp3 < 0) {
                temp3 += 1;
            } else if (temp3 > 1) {
                temp3 -= 1;
            }
            double temp4 = h;
            if (temp4 < 0) {
                temp4 += 1;
            } else if (temp4 > 1) {
                temp4 -= 1;
            }
            double temp5 = h - (double) 1 / (double) 3;
            if (temp5 < 0) {
                temp5 += 1;
            } else if (temp5 > 1) {
                temp5 -= 1;
            }

            // The int cast truncates, so a channel value of 0.999 gives 254, not 255.
            red = (int) (255.0 * hueToRgbChannel(temp2, temp1, temp3));
            green = (int) (255.0 * hueToRgbChannel(temp2, temp1, temp4));
            blue = (int) (255.0 * hueToRgbChannel(temp2, temp1, temp5));
        }

        rgbColor = Color.rgb(red, green, blue);
        colorPicker.setInitialColor(rgbColor);
    }

    /**
     * Moves the colour temperature bar to a kelvin value, the reverse of the drag listener's
     * scaling below API 26. For 4000 K on 0I0T7Q7C03 the bar goes to ceil(1298 / 37.91) = 35,
     * which sent back becomes 4029 K, so a round trip can shift the value. For other products only
     * colorTemp is set, and an empty string changes nothing.
     */
    public final void setColorTemp(String data) {
        if (!TextUtils.isEmpty(data)) {
            colorTemp = Integer.parseInt(data);
            if (productId.equals("0I0T7Q7C03")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int progress = Double.valueOf(Math.ceil((colorTemp - 2702) / (3791.0 / 100.0))).intValue();
                    sbColorTemp.setProgress(progress);
                } else {
                    sbColorTemp.setProgress(colorTemp);
                }
            } else if (productId.equals("76W3TCCCPK")) {// 1000-6500k
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int progress = Double.valueOf(Math.ceil((colorTemp - 1000) / (5493.0 / 100.0))).intValue();
                    sbColorTemp.setProgress(progress);
                } else {
                    sbColorTemp.setProgress(colorTemp);
                }
            }
        }
    }


    /**
     * Standard RGB-to-HSL conversion on 0-255 inputs; it keeps hue in degrees and saturation in
     * percent, both truncated. For (255,0,128) red is the maximum, h = (0 - 0.502) × 60 = -30.1,
     * so hue becomes 329, and saturation is 1/1 = 100. Greys have delta 0 and give NaN, which the
     * int casts turn into 0.
     */
    public void rgbToHsl(int r, int g, int b) {
        double rValue = r / 255.0;                    //RGB 取值 0 ÷ 255
        double gValue = g / 255.0;
        double bValue = b / 255.0;

        double max = Math.max(rValue, Math.max(gValue, bValue));
        double min = Math.min(rValue, Math.min(gValue, bValue));
        double sum = max + min;
        double delta = max - min;

        double lightness = sum / 2.0;
        double sat = lightness <= 0.5 ? delta / sum : lightness > 0.5 ? delta / (2.0 - max - min) : 0.0;

        double h;
        if (max == rValue) {
            h = (gValue - bValue) * 60.0 / delta;
        } else if (max == gValue) {
            h = (bValue - rValue) * 60.0 / delta + 120.0;
        } else if (max == bValue) {
            h = (rValue - gValue) * 60.0 / delta + 240.0;
        } else {
            h = 0.0;
        }

        hue = (int) (h < 0.0 ? h + 360.0 : h);
        saturation = (int) (sat * 100.0);
        // The lightness of the picked colour is not kept: brightness stays the device's, so the
        // power fades keep using it.
    }

    /**
     * Stores cookieVal under lightKey through the app API and, once it is stored, sets the
     * brightness field to the given level. The power-off path saves before fading, so lightKey
     * keeps the level from before the fade.
     */
    @SuppressLint("CheckResult")
    public void saveBrightness(String cookieVal, int brightness) {
        LogUtil2.log(" setUserCookie == " + cookieVal);
        App.getApi().setUserCookie(lightKey, cookieVal)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ColorLightActivity.this.brightness = brightness;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Maps one channel's hue (0-1) to a value between v1, the low value, and v2, the high one: it
     * rises over the first sixth, stays at v2 up to one half, falls until two thirds and is v1
     * after that.
     */
    public Double hueToRgbChannel(double v1, double v2, double vH) {
        if (vH * 6 < 1) {
            return (v1 + (v2 - v1) * 6 * vH);
        }
        if (vH * 2 < 1) {
            return (v2);
        }
        if (vH * 3 < 2) {
            return (v1 + (v2 - v1) * ((double) 2 / (double) 3 - vH) * 6);
        }
        return v1;
    }


    @OnClick({R.id.iv_add, R.id.iv_power, R.id.iv_edit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Opens the edit dialog for a new scene: position -1 marks it as new, and saving
                // it appends it to the list.
                showSceneEditDialog(-1, "", 0, "0", "0", 2,
                        "light_3_on", true);
                break;
            case R.id.iv_power:
            case R.id.iv_color_light:
                // With fading off, the power simply toggles. With fading on, turning off saves the
                // brightness and fades down, and turning on loads that saved brightness so
                // DeviceCookieConsumer can send power on and fade up.
                if (!switchOn) { //直接开关
                    String powerData = String.format(commandTemplate, "power_switch", powerOn ? 0 : 1);
                    controlDevice(powerData);
                } else {
                    final int[] delayTime = {0};
                    if (powerOn) { //保存亮度 PUT 带时间的关灯
                        Timer timer = new Timer();
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        jsonObject.put("brightness", brightness);
                        saveBrightness(jsonObject.toJSONString(), brightness);

                        final int[] startBrightness = {brightness};
                        // Same timing as the fade-on: the first tick comes after fadeTime
                        // milliseconds, then one per second, fadeTime ticks in all.
                        int stepTime = startBrightness[0] / fadeTime;
                        LoadingDialogManager.getInstance().show(this);
                        TimerTask readTimerTask = new PowerOffFadeTask(this, startBrightness, stepTime, delayTime, timer);
                        timer.schedule(readTimerTask, fadeTime, 1000);
                    } else {
                        loadDeviceCookie(lightKey);
                    }
                }
                break;
            case R.id.iv_edit:
            case R.id.iv_device_more:
                // Request code 1 links to onActivityResult, which closes this screen when the
                // detail screen returns RESULT_OK.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
            case R.id.iv_device_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Fade-off counterpart of CookieBrightnessTimerTask: each one-second tick lowers the level by
     * stepTime from the starting brightness.
     */
    public static class PowerOffFadeTask extends TimerTask {
        public final ColorLightActivity activity;
        public final int[] startBrightness;
        public final int stepTime;
        public final int[] delayTime;
        public final Timer fadeTimer;

        public PowerOffFadeTask(ColorLightActivity activity, int[] startBrightness, int stepTime, int[] delayTime, Timer fadeTimer) {
            this.activity = activity;
            this.startBrightness = startBrightness;
            this.stepTime = stepTime;
            this.delayTime = delayTime;
            this.fadeTimer = fadeTimer;
        }

        @Override
        public void run() {
            int num = startBrightness[0] - stepTime;
            LogUtil2.log("num === " + num);
            new PowerOffStepRunnable(this, num).run();
        }
    }

    /**
     * Sends one lower level per tick and, on tick number fadeTime, a combined
     * {"brightness":0,"power_switch":0}. Brightness 60 with fadeTime 3 gives a step of 20, so the
     * ticks send 40, 20 and 0 and then the off command. Brightness 50 gives a step of 16, so the
     * ticks reach 2 before the off command.
     */
    public static class PowerOffStepRunnable implements Runnable {
        public final PowerOffFadeTask task;
        public final int num;

        public PowerOffStepRunnable(PowerOffFadeTask task, int num) {
            this.task = task;
            this.num = num;
        }

        @Override
        public void run() {
            String data = String.format(task.activity.commandTemplate, "brightness", num);
            task.activity.controlDevice(data);
            task.startBrightness[0] = num;  //渐变亮度
            task.delayTime[0] = task.delayTime[0] + 1;
            LogUtil2.log("number ==== " + task.delayTime[0]);
            if (task.delayTime[0] == task.activity.fadeTime) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("brightness", 0);
                jsonObject.put("power_switch", 0);
                task.activity.controlDevice(jsonObject.toJSONString());
                LoadingDialogManager.getInstance().dismiss();
                task.fadeTimer.cancel();
            }
        }
    }

    /**
     * Opens SceneEditDialog for one scene. Saving builds a scene JSON with string values: a new
     * scene gets actionId lightCacheArray.size() + 1 and goes through appendSceneCache, while an
     * edit gets position + 1 and replaces the entry at position. Each change writes the whole
     * LightCache list under lightGroupKey and reloads it.
     */
    public final void showSceneEditDialog(int position, String sceneName, int saturation, String brightness, String colorTemp, int hue, String sceneIcon, boolean newScene) {
        new SceneEditDialog(this, position, productId, sceneName, hue, saturation, brightness, colorTemp, sceneIcon, new SceneEditDialog.SceneEditCallback() {

            @Override
            public void onSceneSaved(String sceneName, int index, String brightness, String colorTemp, int hue, int saturation, String selectIcon) {
                Map<String, String> params = new LinkedHashMap<>();
                JsonObject jsonObject = new JsonObject();
                //actionId
                // position 为 -1 时为新建
                if (position != -1) {
                    jsonObject.addProperty("actionId", String.valueOf(position + 1));
                } else {
                    jsonObject.addProperty("actionId", String.valueOf(lightCacheArray.size() + 1));
                }

                jsonObject.addProperty("actionIcon", selectIcon);
                jsonObject.addProperty("actionName", sceneName);

                jsonObject.addProperty("color_temp", colorTemp);
                jsonObject.addProperty("brightness", brightness);
                jsonObject.addProperty("HUE", String.valueOf(hue));
                jsonObject.addProperty("Saturation", String.valueOf(saturation));

                LogUtil2.log("mapToString  == " + jsonObject.toString());
                if (newScene) {
                    LogUtil2.log("新添加情景 json == " + jsonObject.toString());
                    appendSceneCache(jsonObject);
                } else {
                    // With no scenes loaded, an edit is not saved.
                    if (sceneCacheJson.size() > 0) {
                        for (int i = 0; i < sceneCacheJson.size(); i++) {
                            // The entry is replaced only when position is inside the list; an
                            // out-of-range position saves the list unchanged.
                            if (position == i) {
                                sceneCacheJson.set(position, jsonObject); //替换灯组的json对象
                            }
                        }
                        //重新转成Json 保存至 设备缓存
                        JsonArray jsonLightCache = new JsonArray(); //json 数组
                        for (int i = 0; i < sceneCacheJson.size(); i++) {
                            jsonLightCache.add(sceneCacheJson.get(i));
                        }
                        JsonObject stringJsonObject = new JsonObject();
                        stringJsonObject.add("LightCache", jsonLightCache);
                        LogUtil2.log("编辑情景 json == " + jsonObject.toString());
                        saveSceneCache(lightGroupKey, stringJsonObject.toString(), true);
                    }
                }

            }

            @Override
            public void onSceneDeleted(int sceneId) {
                LogUtil2.log("deleteScene == " + sceneId);

                if (sceneCacheJson.size() > 0) {
                    // sceneId is an int, so this removes by index. The remaining scenes keep their
                    // stored actionId values.
                    sceneCacheJson.remove(sceneId);
                    //重新转成Json 保存至 设备缓存
                    JsonArray jsonLightCache = new JsonArray(); //json 数组
                    for (int i = 0; i < sceneCacheJson.size(); i++) {
                        jsonLightCache.add(sceneCacheJson.get(i));
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.add("LightCache", jsonLightCache);
                    LogUtil2.log("删除情景 json == " + jsonObject.toString());
                    saveSceneCache(lightGroupKey, jsonObject.toString(), true);
                }
            }
        }).show();
    }


    /**
     * A long press edits the pressed scene. The dialog takes saturation before brightness, so the
     * arguments are reordered here.
     */
    @Override
    public void onItemLongClick(int position, String name, String brightness, String colortmp, int hue, int Saturation, String sceneIcon, String de) {
        showSceneEditDialog(position, name, Saturation, brightness, colortmp, hue, sceneIcon, false);
    }


    /**
     * Applies a scene in one command carrying brightness, color_temp, HUE and Saturation as
     * numbers. The two string values must be integers, or parseInt throws before anything is sent.
     */
    @Override
    public void onItemClick(String brightness2, String colortmp1, int HUE, int Saturation) {
        int brightness3 = Integer.parseInt(brightness2);
        int colortmp3 = Integer.parseInt(colortmp1);

        JsonObject mapData3 = new JsonObject();
        mapData3.addProperty("brightness", brightness3);
        mapData3.addProperty("color_temp", colortmp3);
        mapData3.addProperty("HUE", HUE);
        mapData3.addProperty("Saturation", Saturation);

        String data = mapData3.toString();
        LogUtil2.log("灯组下发的指令 == " + data);
        controlDevice(data);
    }
}
