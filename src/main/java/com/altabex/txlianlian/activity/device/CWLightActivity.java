/*
 * Screen for one light with brightness and color temperature, controlled over the IoT SDK. It
 * shows power, brightness and color temperature from the device's latest data and from live report
 * pushes. It sends JSON control commands from the power icon, two seek bars and a horizontal row
 * of scene presets. Three per-device user cookies hold state: the scene list (groupCookieKey), the
 * last saved brightness (deviceCookieKey) and the fade setting (switchCookieKey). With the fade
 * setting on, a tap on the icon runs a Timer-driven fade-out through FadeOutTask, or reads the
 * saved brightness and ramps up through SwitchStateConsumer and BrightnessRampTask. Each scene
 * change rewrites the whole scene cookie and then reloads it, so both scene lists are rebuilt from
 * the stored copy.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.dialog.SceneEditDialog;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

/*
* 灯
*
*
* */
public class CWLightActivity extends BaseActivity implements LightAdapter.SceneActionListener {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.iv_cw_light)
    public ImageView ivCwLight;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_luminance)
    public TextView tvLuminance;
    @BindView(R.id.sb_luminance)
    public SeekBar sbLuminance;
    @BindView(R.id.sb_color_temp)
    public SeekBar sbColorTemp;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;


    /**
     * Given this activity as its SceneActionListener, so scene taps and long taps arrive in
     * onItemClick and onItemLongClick.
     */
    public LightAdapter adapter;
    /**
     * Latest data points from fetchDeviceData, replaced on each successful call.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();

    /**
     * Holds only this device's id; onDestroy passes it when removing the push callback.
     */
    public ArrayString deviceIds = new ArrayString();

    /**
     * Live report handler created in initTopBar and registered with IoTAuth; onDestroy removes it.
     */
    public ActivePushCallback activePushCallback;


    /**
     * Set from the arguments, then replaced by the server copy in fetchDeviceInfo.
     */
    public DeviceEntity device;
    /**
     * Share flag from the arguments; fetchDeviceInfo puts it back on the replaced device when it
     * is true.
     */
    public Boolean sharedFlag;
    /**
     * Template for one-key commands: key power_switch with 1 gives {"power_switch":1}.
     */
    public String commandFormat = "{\"%s\":%d}";
    /**
     * Single-id list sent to fetchOnlineStatus, which reads only the first status back.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    public String familyId;
    public String productId;
    public String deviceName;

    /**
     * Whether the light is on, taken from device data and reports; it decides whether a tap fades
     * out or ramps up, and which power_switch value is sent.
     */
    public Boolean powerOn = false;
    /**
     * Level a fade-out starts from. fetchDeviceData, a successful saveBrightness and
     * SwitchStateConsumer set it; report pushes only move the slider and label.
     */
    public int brightness;
    /**
     * Last color temperature parsed by setColorTempProgress.
     */
    public int colorTemp;
    /**
     * Scenes shown by the adapter, kept index for index with lightCacheList.
     */
    public List<AddSceneInfo> sceneList = new ArrayList<>();

    /**
     * Cookie for the scene list, set in initTopBar as LightGroup_ plus the device id.
     */
    public String groupCookieKey;
    /**
     * Cookie for the last saved brightness, stored as {"brightness":N}; SwitchStateConsumer reads
     * it back before a ramp-up.
     */
    public String deviceCookieKey;

    /**
     * Scratch values while loadSceneCache parses entries; one keeps the previous entry's value
     * when an entry holds neither an Integer nor a String for that key.
     */
    public String brightnessValue;
    public String colorTempValue;

    /**
     * Scene array from the last load; its size gives the actionId of a newly added scene.
     */
    public JSONArray lightCache ;
    /**
     * Gson copy of each loaded scene; edits, adds and deletes write the whole list back into the
     * scene cookie.
     */
    public ArrayList<JsonObject> lightCacheList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cw_light;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler, so the views are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The caller must pass a DeviceEntity under device_vo; later steps read the ids and names
        // from it.
        device = (DeviceEntity) arguments.get("device_vo");
        sharedFlag = device.getShareDevice();
    }

    /**
     * Cookie for the fade setting (its switch and time keys), set in onResume as switch_ plus the
     * device id.
     */
    public String switchCookieKey;

    @Override
    public void initTopBar() {
        super.initTopBar();

        // For device id abc the keys are LightGroup_abc, Light_abc and, from onResume, switch_abc.
        groupCookieKey  = "LightGroup_" + device.getDeviceId();

        deviceCookieKey = "Light_" + device.getDeviceId();

        // Family id used by fetchDeviceInfo.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIds.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        LogUtil2.log("productId :"+productId);
        deviceName = device.getDeviceName();

        // Cleared first so each call queries exactly one id.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        fetchOnlineStatus(deviceIdList);

        // On API 26 and later the bar's range is set to the product's color_temp range, so
        // progress is the value itself. Below API 26 setMin is unavailable, so the bar keeps its
        // layout range and the value is mapped in the color-temp listener and in
        // setColorTempProgress. Other product ids keep the layout range and use raw progress.
        if(productId.equals("D5T8H45N9J") || isSpecialProduct()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTemp.setMax(9000);
                sbColorTemp.setMin(1000);
            }
        } else if(productId.equals("GU884PAR3M")) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTemp.setMax(6500);
                sbColorTemp.setMin(2200);
            }

        } else if(productId.equals("8ZAMWDP5WQ")) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTemp.setMax(6756);
                sbColorTemp.setMin(1000);
            }

        }


        adapter = new LightAdapter(this,sceneList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        adapter.setListener(this);

        // Fills sceneList from the scene cookie, or writes the four defaults when none are stored.
        loadSceneCache();

        initSeekBarListeners();
        // Applies live reports from this device: brightness, color_temp and power_switch, each one
        // a report carries (the fade-out's last report carries brightness and power_switch).
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {
                MainThreadExecutor.execute(new MainThreadTask() {

                    @Override
                    public void call() {
                        // Drops reports that arrive once the screen is finishing, since they would
                        // touch its views.
                        if (isFinishing())
                            return;
                        // Only report messages for this device pass; the method is matched as a
                        // substring of the raw payload.
                        if(payload.getPayload().contains("\"method\":\"report\"") && payload.getDeviceId().equals(device.getDeviceId())) {
                            JSONObject json = JSON.parseObject(payload.getPayload());
                            JSONObject paramsJson = json.getJSONObject("params");
                            String jsonStr = paramsJson.toJSONString();
                            LogUtil2.log("=======IOT=======" + payload.getPayload());
                            try {
                                // The params are parsed again with org.json so has and get can
                                // test and read each key; only JSONException is caught here.
                                org.json.JSONObject object = new org.json.JSONObject(jsonStr);
                                if(object.has("brightness")) {
                                    int bValue = (int)object.get("brightness");
                                    if(!TextUtils.isEmpty(String.valueOf(bValue))) {
                                        tvLuminance.setText("亮度 " + bValue + "%");
                                        sbLuminance.setProgress(bValue);
                                    }
                                }
                                if(object.has("color_temp")) {
                                    int cValue = (int)object.get("color_temp");
                                    setColorTempProgress(String.valueOf(cValue));
                                }
                                // Values other than 0 and 1 leave the icon, text and powerOn
                                // unchanged.
                                if(object.has("power_switch")) {
                                    int bValue = (int)object.get("power_switch");
                                    if(bValue == 0) {
                                        ivCwLight.setImageResource(R.drawable.icon_cw_light_off);
                                        tvStatus.setText("关");
                                        powerOn = false;
                                    } else if(bValue == 1) {
                                        ivCwLight.setImageResource(R.drawable.icon_cw_light_on);
                                        tvStatus.setText("开");
                                        powerOn = true;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String topic, String message) {

            }
        };

        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);

    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_cw_light, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                // Request code 1; onActivityResult closes this screen when the detail screen
                // returns RESULT_OK.
                Intent deviceDetail = new Intent(this, DeviceDetailActivity.class);
                deviceDetail.putExtra("device_vo", device);
                startActivityForResult(deviceDetail, 1);
                break;
            case R.id.iv_cw_light:
                // Without the fade setting, or with a zero fade time, tapping just toggles the
                // power. For example, powerOn true sends {"power_switch":0}.
                if(!switchOn || fadeSeconds <= 0) {
                    String powerCommand = String.format(commandFormat, "power_switch", powerOn  ? 0 : 1);
                    sendControlCommand(powerCommand);
                } else {
                    // A new Timer for each tap; its thread runs the fade ticks, and the last tick
                    // cancels it.
                    Timer timer = new Timer();

                    // Tick counter shared with the task through a one-element array, so the step
                    // runnable can update it.
                    int[] number = {0};
                    if(powerOn) {
                        // Saves the current level to the brightness cookie before fading, so a
                        // later ramp-up can return to it.
                        JSONObject json = new JSONObject();
                        json.put("brightness", brightness);
                        saveBrightness(json.toJSONString(), brightness);

                        // Integer division: brightness 75 with fadeSeconds 2 gives step 37, so the
                        // ticks send 38 and 1, and the last tick then sends brightness 0 with
                        // power_switch 0. When fadeSeconds exceeds brightness the step is 0, so
                        // the level holds until that final command.
                        int step = brightness/fadeSeconds;
                        LoadingDialogManager.getInstance().show(this);
                        // The delay argument is in milliseconds, so the first tick runs
                        // fadeSeconds ms after scheduling, then one tick each 1000 ms.
                        timer.schedule(
                                new FadeOutTask(this,
                                        new int[]{brightness},
                                        step,number,timer),
                                fadeSeconds, 1000
                        );
                    } else {
                        // No timer is needed on this path. When the brightness cookie holds a
                        // dataVal object, SwitchStateConsumer takes its non-switch branch, which
                        // turns the light on and ramps to the saved level.
                        timer.cancel();
                        loadSwitchState(deviceCookieKey);
                    }

                }
                break;
            case R.id.iv_add:
            case R.id.group_control:
                // Position -1 marks a new scene; the other arguments seed the dialog with an empty
                // name, zero values and picture 2.
                showSceneEditDialog(-1,"",0,"0","0",2,"light_3_on",true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the four default scenes from the parallel arrays below with actionId 1 to 4 and saves
     * them; the save's callback reloads the list.
     */
    public final void saveDefaultScenes() {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject object = new JsonObject();
            object.addProperty("actionId",String.valueOf(i + 1));
            object.addProperty("actionIcon", sceneIcons[i]);
            object.addProperty("actionName", sceneNames[i]);
            object.addProperty("color_temp", sceneColorTemps[i]);
            object.addProperty("brightness", sceneBrightness[i]);
            array.add(object);
        }
        json.add("LightCache",array);
        LogUtil2.log("默认的灯组 == " + json.toString());
        saveSceneCache(json.toString());
    }

    /**
     * Parallel arrays: index i of each describes one default scene. In the code here, only the
     * length of fadeTimes is used, as the loop bound for the defaults.
     */
    public int[] fadeTimes = new int[] {2,1,5,10};
    public String[] sceneNames = new String[] { App.getInstance().getResources().getString(R.string.double_second) ,
            App.getInstance().getResources().getString(R.string.single_second),
            App.getInstance().getResources().getString(R.string.five_second),
                App.getInstance().getResources().getString(R.string.ten_second)};
    public String[] sceneIcons = new String[] {"light_2_on" ,"light_1_on","light_5_on","light_10_on"};
    public String [] sceneBrightness = new String[] { "50","5","100","100"};
    public String [] sceneColorTemps = new String[] { "3000","2000","4000","6500"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; request 1 is the detail screen started from the more icon.
        if(resultCode == -1 && requestCode == 1) {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each return to the screen, using the productId and deviceName set in
        // initTopBar.
        fetchDeviceInfo(productId,deviceName);
        fetchDeviceData();

        switchCookieKey  = "switch_" + device.getDeviceId();

        // Reads switch and time into switchOn and fadeSeconds; until the answer arrives, the
        // defaults false and 2 apply.
        loadSwitchState(switchCookieKey);

    }

    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                if (isFinishing())
                    return;
                LogUtil2.log("getDeviceData success ==" + JSON.toJSONString(response));
                if(response.isSuccess()) {
                    DeviceDataResponse res = response.parse(DeviceDataResponse.class);
                    deviceDataList = res.parseList();
                    for (int i = 0; i < deviceDataList.size(); i++) {
                        // Values arrive as strings: power_switch is compared with "0" and "1", and
                        // brightness goes through Integer.parseInt, which throws on a non-numeric
                        // value.
                        if(deviceDataList.get(i).getId().equals("power_switch")){
                            if(deviceDataList.get(i).getValue().equals("0")) {
                                ivCwLight.setImageResource(R.drawable.icon_cw_light_off);
                                tvStatus.setText("关");
                                powerOn = false;
                            } else if(deviceDataList.get(i).getValue().equals("1")) {
                                ivCwLight.setImageResource(R.drawable.icon_cw_light_on);
                                tvStatus.setText("开");
                                powerOn = true;
                            }
                        }
                        if(deviceDataList.get(i).getId().equals("brightness")) {
                            brightness = Integer.parseInt(deviceDataList.get(i).getValue());
                            tvLuminance.setText("亮度 "+deviceDataList.get(i).getValue() +"%");
                            sbLuminance.setProgress(brightness);
                        }
                        if(deviceDataList.get(i).getId().equals("color_temp")) {
                            String value = deviceDataList.get(i).getValue();
                            setColorTempProgress(value);
                        }
                    }
                    //处理设备最新数据，更新到页面展示
                } else if(response.getCode() == -1000) {
                    // For code -1000 the invalid-token message sends the user to log in again; any
                    // other message is only shown.
                    if(response.getMsg().equals("Token无效")){
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightActivity.this);
                    }else{
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Replaces device with the server's copy and shows its alias, using familyId from initTopBar.
     */
    public final void fetchDeviceInfo(String productId,String deviceName) {

        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId,productId, deviceName, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                if (isFinishing())
                    return;
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if(response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    if(sharedFlag)
                        device.setShareDevice(true);
                }else if(response.getCode() == -1000){
                    if(response.getMsg().equals("Token无效")){
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightActivity.this);
                    }
                }
            }
        });
    }

    public final void fetchOnlineStatus(ArrayList<String> deviceIdList) {

        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                if (isFinishing())
                    return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));

                if(response.isSuccess()) {
                    DeviceOnlineResponse res = response.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> deviceStatuses = res.getDeviceStatuses();
                    // Only the first status is read, matching the one id sent: 1 hides the offline
                    // label, 0 shows it, other values leave it.
                    if(deviceStatuses.get(0).getOnline()==1){
                        tvDeviceOffline.setVisibility(View.GONE);
                    }else if(deviceStatuses.get(0).getOnline()==0){
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }

                } else if(response.getCode() == -1000){
                    if(response.getMsg().equals("Token无效")){
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CWLightActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Reads the scene cookie and rebuilds sceneList and lightCacheList. With no Value object it
     * shows the four defaults and saves them, and that save's callback runs this method again.
     */
    public final void loadSceneCache(){

        IoTAuth.INSTANCE.getUserImpl().getUserCookie(groupCookieKey, new MyCallback() {
            @Override
            public void fail(@androidx.annotation.Nullable String msg, int reqCode) {

            }

            @Override
            public void success(@androidx.annotation.Nullable BaseResponse response, int reqCode) {
                if(response.isSuccess()) {
                    // Both lists are cleared only on a successful read; a failed read keeps the
                    // current scenes.
                    sceneList.clear();
                    lightCacheList.clear();
                    String data = response.getData().toString();
                    LogUtil2.log("data === "+data);
                    // Empty data leaves both lists empty.
                    if(!TextUtils.isEmpty(data)){
                        JSONObject json = JSON.parseObject(data);
                        JSONObject value = json.getJSONObject("Value");
                        if(value != null) {
                            LogUtil2.log("显示缓存情景");
                             lightCache = value.getJSONArray("LightCache");
                            // Without a LightCache array the lists stay empty and the adapter is
                            // not refreshed.
                            if(lightCache != null) {
                                for (int i = 0; i < lightCache.size(); i++) {
                                    LogUtil2.log("lightCache ==== " + lightCache.get(i).toString());
                                    AddSceneInfo info = new AddSceneInfo();
                                    try {
                                        JsonObject object = new JsonObject();
                                        org.json.JSONObject json0 = new org.json.JSONObject(lightCache.get(i).toString());
                                        if(json0.has("actionName")) {
                                            String txtSceneName = (String) json0.get("actionName");
                                            object.addProperty("actionName",txtSceneName);
                                            info.setTxtSceneName(txtSceneName);
                                        }
                                        if(json0.has("color_temp")) {
                                            Object obj = json0.get("color_temp");
                                            LogUtil2.log("color_temp ===" + obj);
                                            // color_temp may be stored as a number or a string;
                                            // both become a string.
                                            if(obj instanceof Integer) {
                                                colorTempValue = String.valueOf((int)json0.get("color_temp"));
                                                object.addProperty("color_temp",String.valueOf((int)json0.get("color_temp")));
                                            }
                                            else if(obj instanceof String) {
                                                colorTempValue = (String) json0.get("color_temp");
                                                object.addProperty("color_temp",colorTempValue);
                                            }

                                            info.setColorTemp(colorTempValue);
                                        }
                                        if(json0.has("actionId")){
                                            // actionId must be a string. Any other type throws
                                            // inside the try, and because both adds come last,
                                            // that entry is left out of both lists and their
                                            // indices stay aligned.
                                            String actionId = (String)json0.get("actionId");
                                            object.addProperty("actionId",actionId);
                                            // Saved actionIds start at 1, while the defaults below
                                            // use positions from 0.
                                            info.setSelectPicPosition(Integer.parseInt(actionId));
                                        }
                                        if(json0.has("actionIcon")){
                                            String actionIcon = (String)json0.get("actionIcon");
                                            object.addProperty("actionIcon",actionIcon);
                                            info.setDefaultPicName(actionIcon);
                                        }
                                        if(json0.has("brightness")) {
                                            Object obj = json0.get("brightness");
                                            if(obj instanceof Integer) {
                                                brightnessValue = String.valueOf((int)json0.get("brightness"));
                                                object.addProperty("brightness",brightnessValue);
                                            }
                                            else if(obj instanceof String) {
                                                brightnessValue = (String) json0.get("brightness");
                                                object.addProperty("brightness",brightnessValue );
                                            }
                                            info.setBrightness(brightnessValue);
                                        }
                                        lightCacheList.add(object);
                                        sceneList.add(info);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                adapter.setNewData(sceneList);

                            }

                        } else {
                            LogUtil2.log("没有缓存，显示默认的四个情景");
                            // fadeTimes.length, 4, bounds the loop; each default takes index i
                            // from the parallel arrays.
                            for (int i = 0; i < fadeTimes.length; i++) {
                                AddSceneInfo info = new AddSceneInfo();
                                info.setTxtSceneName(sceneNames[i]);
                                info.setBrightness(sceneBrightness[i]);
                                info.setColorTemp(sceneColorTemps[i]);
                                info.setSelectPicPosition(i);
                                info.setDefaultPicName(sceneIcons[i]);
                                sceneList.add(info);

                            }
                            // Writing the defaults triggers a reload, which then finds the Value
                            // object.
                            saveDefaultScenes();
                        }

                    }
                }
            }
        });

    }
    /**
     * Fade setting from the switch cookie: a tap fades only when switchOn is true and fadeSeconds
     * is above 0.
     */
    public boolean switchOn = false;
    public int fadeSeconds = 2;

    @SuppressLint("CheckResult")
    public void loadSwitchState(String switchCookieKey) {
        App.getApi().getUserCookie(switchCookieKey).compose(RxSchedulers.applySchedulers())
                .subscribe(new SwitchStateConsumer(this,switchCookieKey));
    }

    public final void initSeekBarListeners() {

        sbLuminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags update the label while moving; the command is sent once, on
                // release.
                if (fromUser) {
                    tvLuminance.setText("亮度"+" "+progress+"%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release the value is sent and saved to the brightness cookie, which becomes
                // the level a later ramp-up returns to.
                int value = seekBar.getProgress();
                JSONObject json = new JSONObject();
                json.put("brightness",value);
                sendControlCommand(json.toJSONString());
                saveBrightness(json.toJSONString(),value);
            }
        });

        sbColorTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int value = seekBar.getProgress();

                // Below API 26 the bar progress is mapped into the product's range; on API 26 and
                // later progress is already the value.
                if(productId.equals("D5T8H45N9J") || isSpecialProduct()) {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // For example, progress 10 gives 10*80+1000 = 1800.
                        value =(int)Math.ceil(value*80)+1000;
                    }

                } else if(productId.equals("GU884PAR3M")) {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // For example, progress 50 gives 50*43+2200 = 4350.
                        value =(int)Math.ceil(value*43)+2200;
                    }

                } else if(productId.equals("8ZAMWDP5WQ")) {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // For example, progress 10 gives ceil(575.6)+1000 = 1576.
                        value =(int)Math.ceil(value*57.56)+1000;
                    }

                }

                // Other product ids send the raw progress.
                String command = String.format(commandFormat, "color_temp", value);
                sendControlCommand(command);
            }
        });
    }

    /**
     * These product ids share the 1000 to 9000 range and the mapping of the first id in the range
     * checks.
     */
    public final boolean isSpecialProduct() {
        return productId.equals("6VBZ2PYY07") || productId.equals("NQ0CKWJZTZ")||productId.equals("ZIP4G9IKYY") ||
                productId.equals("KZTU1B2N2Y") || productId.equals("YY79GPGH6Y")  || productId.equals("DVDE9VUWJY");
    }

    // 发送控制指令
    public final void sendControlCommand(final String command) {
        // Each command is a JSON string sent through IoTAuth. The callbacks only show toasts and
        // handle an expired token, so a failed command is not retried. Fade ticks call this from
        // the Timer thread.
        LogUtil2.log("下发的控制指令 controlDevice==="+command);


        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(@androidx.annotation.Nullable String msg, int reqCode) {
                ToastUtils.showShort("发送指令失败");
            }

            @Override
            public void success(@androidx.annotation.Nullable BaseResponse response, int reqCode) {
                if (isFinishing())
                    return;
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(CWLightActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        }) ;



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the push callback with the id list it belongs to.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds,activePushCallback);
    }

    @Override
    public void onItemLongClick(int position,String txtSceneName,String brightnessV,String colorTempValue,int selectPicPosition,int brightnessProgress,String defaultPicName,String validityPeriod) {

        // A long tap opens the editor for that scene; position indexes both sceneList and
        // lightCacheList.
        showSceneEditDialog(position,txtSceneName,brightnessProgress,brightnessV,colorTempValue,selectPicPosition,defaultPicName,false);

    }

    @Override
    public void onItemClick(String brightnessV,String colorTempValue,int brightnessProgress,int selectPicPosition) {
        // Both strings must be integers, or parseInt throws. Brightness "50" and color temp "3000"
        // send {"brightness":50,"color_temp":3000} in one command, and nothing is saved to the
        // brightness cookie.
        int brightness = Integer.parseInt(brightnessV);
        int colorTemp =  Integer.parseInt(colorTempValue);
        JsonObject json = new JsonObject();
        json.addProperty("brightness",brightness);
        json.addProperty("color_temp",colorTemp);
        String toJSONString = json.toString();
        LogUtil2.log("灯组下发的指令 == " + toJSONString);
        sendControlCommand(toJSONString);
    }

    /**
     * Parameters come in a different order from SceneEditDialog's constructor, which takes
     * productId after position and the picture index before the slider value.
     */
    public final void showSceneEditDialog(final int position, String txtSceneName, int selectedValue, String brightnessV, String colorTempValue, int selectPicPosition, String defaultPicName,final boolean isAdd) {
        new SceneEditDialog(this,position, productId, txtSceneName, selectPicPosition, selectedValue, brightnessV, colorTempValue, defaultPicName, new SceneEditDialog.SceneEditCallback() {
            @Override
            public void onSceneSaved(String txtSceneName, int selectPicPosition, String brightness, String colorTemp, int selectedValue, int position0, String defaultPicName) {
                Map<String,String> params = new LinkedHashMap<>();
                JsonObject json = new JsonObject();
                // An edit uses actionId position+1. A new scene gets the cached count plus one, so
                // 4 cached scenes give "5", and 1 when nothing is cached.
                if(position != -1){
                    json.addProperty("actionId",String.valueOf(position + 1));
                }else{
                    json.addProperty("actionId",String.valueOf((lightCache == null ? 0 : lightCache.size()) + 1));
                }
                json.addProperty("actionIcon",defaultPicName);
                json.addProperty("actionName",txtSceneName);
                json.addProperty("color_temp",colorTemp);
                json.addProperty("brightness",brightness);
                LogUtil2.log("mapToString  == " + json.toString());
                if(isAdd) {
                    LogUtil2.log("新添加情景 json == " + json.toString());
                    appendSceneToCache(json);
                }
                else {
                    // An edit replaces the entry at position when it lies within the list, then
                    // writes the whole list back; the save's callback reloads it.
                    if(lightCacheList.size() > 0) {
                        for (int i = 0; i < lightCacheList.size(); i++) {
                            if(position == i) {
                                lightCacheList.set(position,json);
                            }
                        }
                        JsonArray arrayGroup = new JsonArray();
                        for (int i = 0; i < lightCacheList.size(); i++) {
                            arrayGroup.add(lightCacheList.get(i));
                        }
                        JsonObject result = new JsonObject();
                        result.add("LightCache",arrayGroup);

                        LogUtil2.log("编辑情景 json == " + json.toString());

                        saveSceneCache(result.toString());
                    }
                }
            }

            @Override
            public void onSceneDeleted(int position) {
                LogUtil2.log("deleteScene == " + position);
                // position must be a valid index of lightCacheList; the remaining list is written
                // back and reloaded.
                if(lightCacheList.size() > 0) {
                    lightCacheList.remove(position);
                    JsonArray arrayGroup = new JsonArray();
                    for (int i = 0; i < lightCacheList.size(); i++) {
                        arrayGroup.add(lightCacheList.get(i));
                    }
                    JsonObject result = new JsonObject();
                    result.add("LightCache",arrayGroup);

                    LogUtil2.log("删除情景 json == " + result.toString());

                    saveSceneCache(result.toString());
                }
            }
        }).show();
    }

    /**
     * Appends and saves only when scenes are already loaded; with an empty lightCacheList the new
     * scene is not stored.
     */
    public final void appendSceneToCache(JsonObject json) {
        if(lightCacheList.size() > 0) {
            lightCacheList.add(json);
            JsonArray arrayGroup = new JsonArray();
            for (int i = 0; i < lightCacheList.size(); i++) {
                arrayGroup.add(lightCacheList.get(i));
            }

            JsonObject result = new JsonObject();
            result.add("LightCache",arrayGroup);
            LogUtil2.log("添加一个新的灯组 == " + json.toString());

            saveSceneCache(result.toString());
        }
    }

    /**
     * Overwrites the scene cookie with the given JSON; success reloads the list, and a failure
     * changes nothing.
     */
    public void saveSceneCache(String json) {

        IoTAuth.INSTANCE.getUserImpl().setUserCookie(groupCookieKey, json, new MyCallback() {
            @Override
            public void fail(@androidx.annotation.Nullable String msg, int reqCode) {

            }

            @Override
            public void success(@androidx.annotation.Nullable BaseResponse response, int reqCode) {
                LogUtil2.log("缓存保存成功 == ");
                loadSceneCache();
            }
        });

    }


    /**
     * Inverse of the color-temp listener's mapping. Below API 26, 1850 gives (1850-1000)/80 = 10,
     * and 4350 gives (4350-2200)/43 = 50; on API 26 and later the value is the progress itself.
     * Null or empty input is ignored, and other product ids only store colorTemp.
     */
    public final void setColorTempProgress(String value) {

        if (value != null && !TextUtils.isEmpty(value)) {
            colorTemp = Integer.parseInt(value);
            if(productId.equals("D5T8H45N9J") || isSpecialProduct()) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int value1 = (colorTemp-1000)/80;
                    sbColorTemp.setProgress(value1);
                } else {
                    sbColorTemp.setProgress(colorTemp);
                }
            }else if(productId.equals("GU884PAR3M")) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int value1 = (colorTemp-2200)/43;
                    sbColorTemp.setProgress(value1);
                } else {
                    sbColorTemp.setProgress(colorTemp);
                }
            } else if(productId.equals("8ZAMWDP5WQ")) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Rounds up here, while the other two ranges truncate.
                    int value1 = (int)Math.ceil((colorTemp-1000)/57.56);
                    sbColorTemp.setProgress(value1);
                } else {
                    sbColorTemp.setProgress(colorTemp);
                }

            }

        }
    }

    @SuppressLint("CheckResult")
    public void saveBrightness(String temp, int value) {
        LogUtil2.log(" setUserCookie == "+temp );
        App.getApi().setUserCookie(deviceCookieKey,temp).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(@Nullable String entity) {
                        brightness = value;
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        super.onFailed(code, err);
                        ToastUtils.showShort(err);
                    }
                });
    }

}
