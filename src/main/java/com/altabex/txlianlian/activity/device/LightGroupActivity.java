/*
 * Shows and controls a group of lights. The group id and name come from the launch arguments, and
 * a query of the group's devices decides which controls appear. Every user action becomes a small
 * JSON command string sent through sendControlData to the group control call. Scene presets live
 * in a per-device user cookie under a "LightCache" array: loadSceneCache fills two index-aligned
 * lists from it, and every add, edit or delete rewrites the whole array through saveSceneCache,
 * whose success reloads it. The color wheel and the hue and saturation fields are linked by the
 * HSL and RGB helpers at the end.
 */
package com.altabex.txlianlian.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.GroupDeviceListResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.dialog.SceneEditDialog;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.defaults.colorpicker.ColorObserver;

import top.defaults.colorpicker.ColorPickerView;
import com.altabex.txlianlian.util.EventMessage;

/**
 * 灯组设备
 */
public class LightGroupActivity extends BaseActivity implements LightAdapter.SceneActionListener {

    @BindView(R.id.ivTips)
    public ImageView ivTips;
    @BindView(R.id.ivDeviceBack)
    public ImageView ivDeviceBack;
    @BindView(R.id.tvDeviceName)
    public TextView tvDeviceName;
    @BindView(R.id.ivDeviceMore)
    public ImageView ivDeviceMore;
    @BindView(R.id.ivLight)
    public ImageView ivLight;

    @BindView(R.id.tvDeviceOffline)
    public TextView tvDeviceOffline;
    @BindView(R.id.rlGroup)
    public RelativeLayout rlGroup;
    @BindView(R.id.tvLuminance)
    public TextView tvLuminance;
    @BindView(R.id.ivOpen)
    public ImageView ivOpen;
    @BindView(R.id.sbLuminance)
    public SeekBar sbLuminance;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.llColorTemperature)
    public LinearLayout llColorTemperature;
    @BindView(R.id.sbColorTemp)
    public SeekBar sbColorTemp;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.llNoDevice)
    public LinearLayout llNoDevice;
    @BindView(R.id.tvAddGroupDevice)
    public TextView tvAddGroupDevice;
    @BindView(R.id.colorPicker)
    public ColorPickerView colorPicker;

    /**
     * Set in initTopBar from the current family and passed with groupId to every device query and
     * control call.
     */
    public String familyId;
    /**
     * Packed by setColorFromHsl from the red, green and blue fields and given to the wheel as its
     * initial color.
     */
    public int currentColor;
    /**
     * productId stays null until the first successful device query, which takes it from the first
     * device in the group. commandTemplate formats one integer property, so ("brightness", 60)
     * gives {"brightness":60}.
     */
    public String productId, commandTemplate = "{\"%s\":%d}";
    /**
     * Filled from the hue and saturation fields right after a wheel pick; a pure red pick gives
     * {"HUE":0,"Saturation":100}.
     */
    public String hueSaturationTemplate = "{\"HUE\":%d,\"Saturation\":%d}";
    /**
     * Scene rows shown by the adapter, kept in the same order as sceneJsonList, so an adapter
     * position also indexes the JSON entry to edit or delete.
     */
    public List<AddSceneInfo> mLists = new ArrayList<>();
    public LightAdapter adapter;
    public DeviceEntity deviceEntity;
    /**
     * The three channel fields are written only by setColorFromHsl.
     */
    public int red; //红色
    public int green; //绿色
    public int blue; //蓝色
    /**
     * Written only by setHslFromRgb (hue 0 to 359, saturation 0 to 100) and read by
     * applyPickedColor right after that call.
     */
    public int hue; //色相
    public int saturation; //饱和度
    /**
     * The default arrays are read by the same index and must keep the same length and order; entry
     * 0 pairs brightness "50", color temperature "3000" and icon "light_2_on". This array only
     * supplies the loop count in loadSceneCache.
     */
    public int[] defaultSceneIds = {2, 1, 5, 10};
    /**
     * Resolved from the application resources when the activity object is constructed.
     */
    public String[] defaultSceneNames = {App.getInstance().getResources().getString(R.string.more), App.getInstance().getResources().getString(R.string.night),
            App.getInstance().getResources().getString(R.string.read), App.getInstance().getResources().getString(R.string.movies)};
    public String[] defaultSceneIcons = {"light_2_on", "light_1_on", "light_5_on", "light_10_on"};
    public String[] defaultBrightness = {"50", "5", "100", "100"};
    public String[] defaultColorTemps = {"3000", "2000", "4000", "6500"};
    /**
     * cookieKey is built in onResume from the device id; without a device entity it stays null and
     * loadSceneCache is not called.
     */
    public String groupId, groupName, cookieKey;
    /**
     * The LightCache array from the last cookie read; its size numbers a newly added scene.
     */
    public JSONArray sceneCache;
    /**
     * JSON form of each scene row, written back as the LightCache array after any change.
     */
    public ArrayList<JsonObject> sceneJsonList = new ArrayList<>();

    /**
     * 组的长按操作dialog
     *
     * @param position
     * @param name
     * @param brightness
     * @param colorTemp
     * @param saturation
     * @param HUE
     * @param icon
     * @param Saturation
     */
    @Override
    public void onItemLongClick(final int position, String name, String brightness, String colorTemp, int saturation, int HUE, String icon, String Saturation) {
        // Opens the edit dialog for the pressed row with isAddNewValue false, so saving replaces
        // the entry at that position.
        showSceneDialog(position, name, HUE, brightness, colorTemp, saturation, icon, false);
    }

    @Override
    public void onItemClick(String brightness, String colorTemp, int HUE, int saturation) {
        // Both strings must be decimal integers, otherwise NumberFormatException is thrown before
        // anything is sent. One command carries all four values: a row holding brightness "5" and
        // color temperature "2000" with hue and saturation 0 sends
        // {"brightness":5,"color_temp":2000,"HUE":0,"Saturation":0}.
        int brightnessValue = Integer.parseInt(brightness);
        int colorTempValue = Integer.parseInt(colorTemp);
        JsonObject mlast1 = new JsonObject();
        mlast1.addProperty("brightness", brightnessValue);
        mlast1.addProperty("color_temp", colorTempValue);
        mlast1.addProperty("HUE", HUE);
        mlast1.addProperty("Saturation", saturation);
        String data1 = mlast1.toString();
        LogUtil2.log("灯组下发的指令 == " + data1);
        sendControlData(data1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_light_group;
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Changes the opacity of the whole activity window; showTipsPopup dims it to 0.9 and
        // restores 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The explicit group id and name are defaults that a passed device entity can override
        // below.
        groupId = (String) arguments.get("groupId");
        groupName = (String) arguments.get("groupName");
        deviceEntity = (DeviceEntity) arguments.get("device_vo");
        if (deviceEntity != null) {
            if (!TextUtils.isEmpty(deviceEntity.getDeviceId())) {
                // A device id like "x/123" gives groupId "123"; an id without exactly one slash
                // keeps the group id from the arguments.
                String[] split1 = deviceEntity.getDeviceId().split("/");
                if (split1.length == 2) {
                    groupId = split1[1];
                }

                // The alias is only considered when the device id is non-empty.
                if (!TextUtils.isEmpty(deviceEntity.getAliasName())) {
                    groupName = deviceEntity.getAliasName();
                }
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons on a white bar, with content kept clear of the bar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        String lightKey = "Light_" + (deviceEntity != null ? deviceEntity.getDeviceId() : null);
        // Every later device query and control call uses this family id.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        tvDeviceName.setText(groupName);
        // The adapter shares mLists; loadSceneCache refills that list and passes it back through
        // setNewData.
        adapter = new LightAdapter(this, mLists);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager2);
        recycleView.setAdapter(adapter);
        adapter.setListener(this);
        // Zero saturation makes all three channels lightness times 255, so the wheel starts at
        // black (0, 0, 0).
        setColorFromHsl(0, 0, 0);
        bindListeners();
    }

    /**
     * 为控件绑定监听
     */
    public final void bindListeners() {
        /**
         * 亮度调节
         */
        sbLuminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the label; progress set from code leaves the text as it
                // was.
                if (fromUser) {
                    tvLuminance.setText("亮度 " + progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            /**
             * 拖动结束下发指令
             * @param seekBar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One command per drag, sent on release rather than for each step; releasing at 60
                // sends {"brightness":60}.
                String data = String.format(commandTemplate, "brightness", seekBar.getProgress());
                sendControlData(data);
            }
        });

        sbColorTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public String data;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // From Android 8.0 (API 26) the bar already has a per-product minimum and maximum
                // from queryGroupDevices, so progress is sent as is. Below that setMin is
                // unavailable and progress is rescaled here: with a 0 to 100 bar, 100 becomes 2702
                // + ceil(3791) = 6493, the same top as on newer versions, and 50 becomes 2702 +
                // ceil(1895.5) = 4598.
                int progress = seekBar.getProgress();
                // Requires productId to be set by a successful queryGroupDevices before the first
                // release.
                if (productId.equals("0I0T7Q7C03")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Double ceil = Math.ceil(progress * 37.91);
                        progress = 2702 + ceil.intValue();
                    }
                } else if (productId.equals("76W3TCCCPK")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // With a 0 to 100 bar, 100 becomes 1000 + 5493 = 6493, matching the
                        // newer-version maximum.
                        Double ceil = Math.ceil(progress * 54.93);
                        progress = 1000 + ceil.intValue();
                    }
                } else if (productId.equals("D5T8H45N9J") || isSpecialProductId(productId)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // With a 0 to 100 bar, 100 becomes 1000 + 8000 = 9000, matching the
                        // newer-version maximum.
                        Double ceil = Math.ceil(progress * 80);
                        progress = 1000 + ceil.intValue();
                    }
                } else if (productId.equals("GU884PAR3M")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // With a 0 to 100 bar, 100 becomes 2200 + 4300 = 6500, matching the
                        // newer-version maximum.
                        Double ceil = Math.ceil(progress * 43);
                        progress = 2200 + ceil.intValue();
                    }
                } else if (productId.equals("8ZAMWDP5WQ")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // With a 0 to 100 bar, 100 becomes 1000 + 5756 = 6756, matching the
                        // newer-version maximum.
                        Double ceil = Math.ceil(progress * 57.56);
                        progress = 1000 + ceil.intValue();
                    }
                }
                // Products not matched above send raw progress on every Android version.
                data = String.format(commandTemplate, "color_temp", progress);
                LogUtil2.log("data == " + data);
                sendControlData(data);
            }
        });

        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean fromHex) {
                //fromUser为true时，表示用户点击了当前色盘中的某个颜色，此时更新灯珠的颜色
                LogUtil2.log("   setColor(color) ==" + color);
                // Color changes not flagged as from the user send no command.
                if (fromUser) {
                    applyPickedColor(color);
                }
            }
        });
    }


    /**
     * True for six fixed product ids, which share the color temperature range and rescaling used
     * for D5T8H45N9J; productId must not be null.
     */
    public final boolean isSpecialProductId(String productId) {
        boolean isProductId = false;
        if (productId.equals("6VBZ2PYY07")
                || productId.equals("NQ0CKWJZTZ")
                || productId.equals("ZIP4G9IKYY")
                || productId.equals("KZTU1B2N2Y")
                || productId.equals("YY79GPGH6Y")
                || productId.equals("DVDE9VUWJY")) {
            isProductId = true;
        }
        return isProductId;
    }

    /**
     * 加载设备的控制信息，并且展示在界面中
     */
    public final void queryGroupDevices() {
        // Both callbacks dismiss the dialog first, so it closes even when the activity is
        // finishing.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().getGroupDeviceList(groupId,
                familyId, new MyCallback() {
                    @Override
                    public void fail(final String msg, final int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                        // Skips all view updates once the activity is finishing.
                        if (isFinishing()) return;
                        if (response.isSuccess()) {
                            GroupDeviceListResponse groupDeviceListBean = response.parse(GroupDeviceListResponse.class);
                            if (null != groupDeviceListBean) {
                                final ArrayList<GroupDeviceEntity> deviceList = groupDeviceListBean.getDeviceList();
                                if (deviceList.size() > 0) {
                                    rlGroup.setVisibility(View.VISIBLE);
                                    llNoDevice.setVisibility(View.GONE);
                                    // Only the first device's product id is used, so the group is
                                    // handled as a single product.
                                    productId = deviceList.get(0).getProductId();
                                    // These three products show the color wheel; the rest show the
                                    // static light image.
                                    if (productId.equals("76W3TCCCPK") || productId.equals("0I0T7Q7C03") || productId.equals("NKKLNDVRXJ")) {
                                        colorPicker.setVisibility(View.VISIBLE);
                                        ivLight.setVisibility(View.GONE);
                                    } else {
                                        colorPicker.setVisibility(View.GONE);
                                        ivLight.setVisibility(View.VISIBLE);
                                    }
                                    LogUtil2.log("当前灯组设备的 productId = " + productId);
                                    // The color temperature row is only ever hidden here and never
                                    // shown again.
                                    if (productId.equals("NKKLNDVRXJ")) {
                                        llColorTemperature.setVisibility(View.GONE);
                                    }
                                    if (productId.equals("0I0T7Q7C03")) {
                                        // setMin exists only from API 26, so ranges are set only
                                        // there; each maximum equals the top value the release
                                        // listener computes on older versions.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            sbColorTemp.setMax(6493);
                                            sbColorTemp.setMin(2702);
                                        }
                                    } else if (productId.equals("76W3TCCCPK")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            sbColorTemp.setMax(6493);
                                            sbColorTemp.setMin(1000);
                                        }
                                    } else if (productId.equals("D5T8H45N9J")
                                            || isSpecialProductId(productId)
                                    ) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            sbColorTemp.setMax(9000);
                                            sbColorTemp.setMin(1000);
                                        }
                                    } else if (productId.equals("GU884PAR3M")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            sbColorTemp.setMax(6500);
                                            sbColorTemp.setMin(2200);
                                        }
                                    } else if (productId.equals("8ZAMWDP5WQ")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            sbColorTemp.setMax(6756);
                                            sbColorTemp.setMin(1000);
                                        }
                                    }
                                } else {
                                    // An empty device list swaps the group controls for the
                                    // no-device layout with its add button.
                                    rlGroup.setVisibility(View.GONE);
                                    llNoDevice.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Only code -1000 gives feedback: the token message triggers a
                            // re-login, any other message is shown. Other failure codes pass
                            // silently.
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(LightGroupActivity.this);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载情景缓存
     */
    public final void loadSceneCache() {
        LogUtil2.log("key === " + cookieKey);
        // Failures are ignored and the scene list keeps its current content.
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(cookieKey, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (response.isSuccess()) {
                    // The data is parsed as a JSON object whose "Value" object holds the
                    // "LightCache" array.
                    String data = response.getData().toString();
                    LogUtil2.log("data === " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONObject valueObject = jsonObject.getJSONObject("Value");
                        if (valueObject != null) {
                            LogUtil2.log("显示缓存情景");
                            // Both lists are cleared together and refilled in the same order, so
                            // positions stay aligned.
                            mLists.clear();
                            sceneJsonList.clear();
                            sceneCache = valueObject.getJSONArray("LightCache");
                            if (sceneCache != null) {
                                for (int i = 0; i < sceneCache.size(); i++) {
                                    LogUtil2.log("lightCache ==== " + sceneCache.get(i).toString());
                                    // Each entry is parsed on its own, and every value is read as
                                    // a String. A numeric value throws ClassCastException; a
                                    // non-numeric HUE, Saturation or actionId throws
                                    // NumberFormatException. The adds come last, so a failing
                                    // entry is dropped from both lists and alignment holds.
                                    try {
                                        JsonObject resultMap = new JsonObject();
                                        AddSceneInfo sceneInfo1 = new AddSceneInfo();
                                        org.json.JSONObject mlastJson = new org.json.JSONObject(sceneCache.get(i).toString());
                                        if (mlastJson.has("actionName")) {
                                            String actionName = (String) mlastJson.get("actionName");
                                            resultMap.addProperty("actionName", actionName);
                                            sceneInfo1.setTxtSceneName(actionName);
                                        }
                                        if (mlastJson.has("color_temp")) {
                                            String colorTemp = (String) mlastJson.get("color_temp");
                                            resultMap.addProperty("color_temp", colorTemp);
                                            sceneInfo1.setColorTemp(colorTemp);
                                        }
                                        if (mlastJson.has("brightness")) {
                                            String brightness = (String) mlastJson.get("brightness");
                                            resultMap.addProperty("brightness", brightness);
                                            sceneInfo1.setBrightness(brightness);
                                        }
                                        if (mlastJson.has("HUE")) {
                                            String HUE = (String) mlastJson.get("HUE");
                                            resultMap.addProperty("HUE", HUE);
                                            sceneInfo1.setSelectColor(Integer.parseInt(HUE));
                                        }
                                        if (mlastJson.has("Saturation")) {
                                            String Saturation = (String) mlastJson.get("Saturation");
                                            resultMap.addProperty("Saturation", Saturation);
                                            sceneInfo1.setSaturation(Integer.parseInt(Saturation));
                                        }
                                        if (mlastJson.has("actionIcon")) {
                                            String actionIcon = (String) mlastJson.get("actionIcon");
                                            resultMap.addProperty("actionIcon", actionIcon);
                                            sceneInfo1.setDefaultPicName(actionIcon);
                                        }
                                        if (mlastJson.has("actionId")) {
                                            String actionId = (String) mlastJson.get("actionId");
                                            resultMap.addProperty("actionId", actionId);
                                            // An actionId of "3" becomes select-pic position 3.
                                            sceneInfo1.setSelectPicPosition(Integer.parseInt(actionId));
                                        }
                                        sceneJsonList.add(resultMap);
                                        mLists.add(sceneInfo1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The adapter is refreshed only when the array exists; a Value
                                // without LightCache leaves both lists empty.
                                adapter.setNewData(mLists);
                            }
                        } else {
                            // With no Value object, four default rows are built and the defaults
                            // are saved; the save's success reloads the cache, which clears and
                            // refills mLists.
                            LogUtil2.log("没有缓存，显示默认的四个情景");
                            for (int i = 0; i < defaultSceneIds.length; i++) {
                                AddSceneInfo sceneInfo = new AddSceneInfo();
                                sceneInfo.setTxtSceneName(defaultSceneNames[i]);
                                sceneInfo.setBrightness(defaultBrightness[i]);
                                sceneInfo.setColorTemp(defaultColorTemps[i]);
                                // Here the position is the index 0 to 3, while buildDefaultScenes
                                // stores actionId 1 to 4, which becomes the position after the
                                // reload.
                                sceneInfo.setSelectPicPosition(i);
                                sceneInfo.setSelectColor(0);
                                sceneInfo.setDefaultPicName(defaultSceneIcons[i]);
                                sceneInfo.setSaturation(0);
                                mLists.add(sceneInfo);
                            }
                            buildDefaultScenes();
                        }
                    }
                }
            }
        });
    }

    /**
     * 创建默认的四个场景
     */
    public final void buildDefaultScenes() {
        // Builds {"LightCache":[...]} with four entries, for example
        // {"actionId":"1","actionIcon":"light_2_on","color_temp":"3000","brightness":"50","HUE":"0","Saturation":"0"}.
        // All values are strings because loadSceneCache casts each one to String.
        JsonObject resultMapList = new JsonObject();
        JsonArray LampsCacheList = new JsonArray();
        // The fixed count of 4 matches the length of the default arrays.
        for (int i = 0; i < 4; i++) {
            JsonObject resultMap = new JsonObject();
            resultMap.addProperty("actionId", String.valueOf(i + 1));
            resultMap.addProperty("actionIcon", defaultSceneIcons[i]);
            resultMap.addProperty("actionName", defaultSceneNames[i]);
            resultMap.addProperty("color_temp", defaultColorTemps[i]);
            resultMap.addProperty("brightness", defaultBrightness[i]);
            resultMap.addProperty("HUE", "0");
            resultMap.addProperty("Saturation", "0");
            LampsCacheList.add(resultMap);
        }
        resultMapList.add("LightCache", LampsCacheList);
        LogUtil2.log("默认的灯组 == " + resultMapList.toString());
        saveSceneCache(resultMapList.toString());
    }

    /**
     * 添加一个新的灯组
     */
    public final void appendScene(JsonObject mlast) {
        // Appends only when the list already has entries; on an empty list nothing is added or
        // saved.
        if (sceneJsonList.size() > 0) {
            sceneJsonList.add(mlast);
            // The whole array is rebuilt, and the stored cookie is replaced with it.
            JsonArray LampsCacheList = new JsonArray();
            for (int i = 0; i < sceneJsonList.size(); i++) {
                LampsCacheList.add(sceneJsonList.get(i));
            }
            JsonObject resultMapList = new JsonObject();
            resultMapList.add("LightCache", LampsCacheList);
            LogUtil2.log("添加一个新的灯组 == " + mlast.toString());
            saveSceneCache(resultMapList.toString());
        }
    }

    /**
     * 色盘拾取色块，设置成对应的颜色，当用户改变色盘颜色使用
     *
     * @param color
     */
    public final void applyPickedColor(int color) {
        // Alpha is discarded and lightness is not sent; a pure blue pick sends
        // {"HUE":240,"Saturation":100}.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        setHslFromRgb(red, green, blue);
        String data = String.format(hueSaturationTemplate, hue, saturation);
        sendControlData(data);
    }

    /**
     * 缓存新加的情景到服务器，然后再从服务器拉取最新的缓存数据然后再显示到界面中
     *
     * @param resultList
     */
    public void saveSceneCache(final String resultList) {
        // Replaces the whole value stored under cookieKey; failures are ignored, so the screen
        // keeps the old list.
        IoTAuth.INSTANCE.getUserImpl().setUserCookie(cookieKey, resultList, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                LogUtil2.log("缓存保存成功 == ");
                // Each save is followed by a reload, so the list shows what the server now holds.
                loadSceneCache();
            }
        });
    }

    /**
     * 显示情景模式编辑框
     *
     * @param id         情景id
     * @param editName   情景名称
     * @param spSaturation
     * @param brightness 情景亮度
     * @param colorTemp  色温
     * @param selectPic  选择的icon
     */
    public final void showSceneDialog(final int id, String editName, int hue, String brightness, String colorTemp, int spSaturation, final String selectPic, final boolean isAddNewValue) {
        // The dialog gets the current productId and the row values; its callback decides between
        // append, replace and remove.
        SceneEditDialog dialog = new SceneEditDialog(this, id, productId, editName, spSaturation, hue, brightness, colorTemp, selectPic, new SceneEditDialog.SceneEditCallback() {
            @Override
            public void onSceneSaved(String sceneName, int hue, String brightness, String colorTemp, int saturation, int spSaturation, String sceneIcon) {
                JsonObject mlast1 = new JsonObject();
                // An edit keeps actionId as position plus one; a new scene uses the cached array
                // size plus one, so three cached scenes give "4".
                if (id != -1) {
                    mlast1.addProperty("actionId", String.valueOf(id + 1));
                } else {
                    mlast1.addProperty("actionId", String.valueOf((sceneCache != null ? sceneCache.size() : 0) + 1));
                }
                // Values are stored as strings to match the String casts in loadSceneCache.
                mlast1.addProperty("actionIcon", sceneIcon);
                mlast1.addProperty("actionName", sceneName);
                mlast1.addProperty("color_temp", colorTemp);
                mlast1.addProperty("brightness", brightness);
                mlast1.addProperty("HUE", String.valueOf(saturation));
                mlast1.addProperty("Saturation", String.valueOf(spSaturation));
                LogUtil2.log("mapToString  == " + mlast1.toString());
                // New scenes go through appendScene, which only adds to a non-empty list.
                if (isAddNewValue) {
                    LogUtil2.log("新添加情景 json == " + mlast1.toString());
                    appendScene(mlast1);
                } else {
                    if (sceneJsonList.size() > 0) {
                        // The entry is replaced only when id is a valid index; otherwise the list
                        // is unchanged but still saved.
                        for (int i = 0; i < sceneJsonList.size(); i++) {
                            if (id == i) {
                                sceneJsonList.set(id, mlast1);
                            }
                        }
                        // An edit rewrites the full array, not just the changed entry.
                        JsonArray LampsCacheList = new JsonArray();
                        for (int j = 0; j < sceneJsonList.size(); j++) {
                            LampsCacheList.add(sceneJsonList.get(j));
                        }
                        JsonObject resultMapList = new JsonObject();
                        resultMapList.add("LightCache", LampsCacheList);
                        LogUtil2.log("编辑情景 json == " + mlast1.toString());
                        saveSceneCache(resultMapList.toString());
                    }
                }
            }

            @Override
            public void onSceneDeleted(int id) {
                LogUtil2.log("deleteScene == " + id);
                // Removes by adapter position; later entries shift down and their stored actionId
                // values are not renumbered.
                if (sceneJsonList.size() > 0) {
                    sceneJsonList.remove(id);
                    JsonArray LampsCacheList = new JsonArray();
                    for (int j = 0; j < sceneJsonList.size(); j++) {
                        LampsCacheList.add(sceneJsonList.get(j));
                    }
                    JsonObject resultMapList = new JsonObject();
                    resultMapList.add("LightCache", LampsCacheList);
                    LogUtil2.log("删除情景 json == " + resultMapList.toString());
                    saveSceneCache(resultMapList.toString());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.finish();
            return;
        }
    }

    public final void showTipsPopup() {

        // Inflated without a parent, so the popup size comes from WRAP_CONTENT below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_popup_check_device_online, null);

        PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background is set together with outside-touchable so that touches outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        setWindowAlpha(0.9f); //设置屏幕透明度
        popup.setOutsideTouchable(true);
        // Anchored directly below the tips icon with no offset.
        popup.showAsDropDown(ivTips, 0, 0);
        // Every dismissal restores full window opacity undone from the 0.9 dim above.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f); //恢复屏幕透明度
            }
        });
    }

    @OnClick({R.id.ivOpen, R.id.ivClose, R.id.tvAddGroupDevice,
            R.id.ivDeviceBack, R.id.ivTips, R.id.ivDeviceMore, R.id.ivAddCustomScene})
    public void onClick(View v) {
        // Each case pairs two ids; the OnClick annotation decides which views reach this method.
        switch (v.getId()) {
            case R.id.ivOpen:
            case R.id.iv_open:
                // Sends {"power_switch":1}; the close case sends 0.
                String data = String.format(commandTemplate, "power_switch", 1);
                sendControlData(data);
                break;
            case R.id.ivClose:
            case R.id.iv_close:
                String data1 = String.format(commandTemplate, "power_switch", 0);
                sendControlData(data1);
                break;
            case R.id.tvAddGroupDevice:
            case R.id.tv_add_group_device:
                // Opens AddLampsActivity in edit mode for this group; coming back triggers
                // onResume, which reloads the device list.
                Intent intent = new Intent();
                intent.putExtra("GROUP_ID", groupId);
                intent.putExtra("GROUP_NAME", groupName);
                intent.putExtra("IS_EDIT", true);
                intent.setClass(this, AddLampsActivity.class);
                startActivity(intent);
                break;
            case R.id.ivTips:
            case R.id.iv_tip_close:
                showTipsPopup();
                break;
            case R.id.ivDeviceBack:
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.ivDeviceMore:
            case R.id.iv_device_more:
                // 设备详情页入参
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("groupName", groupName);
                bundle.putSerializable("device_vo", deviceEntity);
                ActivityNavigator.startActivity((Activity) mContext, GroupDeviceActivity.class, bundle);
                break;
            case R.id.ivAddCustomScene:
            case R.id.ll_more:
                // 添加自定义场景
                showSceneDialog(-1, "", 0, "0", "0", 2, "light_3_on", true);
                break;
            default:
                break;
        }
    }

    /**
     * 控制设备
     */
    public final void sendControlData(String data) {
        // The command is addressed by groupId and familyId; success only reports that it was sent,
        // not the device state.
        LogUtil2.log("control Data === " + data);
        IoTAuth.INSTANCE.getDeviceImpl().controlGroupDeviceData(groupId,
                familyId, data, new MyCallback() {
                    @Override
                    public void fail(final String msg, final int reqCode) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // Non-success responses are handled as in queryGroupDevices: only code
                        // -1000 gives feedback.
                        if (isFinishing()) return;
                        LogUtil2.log("controlGroupDeviceData === " + JSON.toJSONString(response));
                        if (response.isSuccess()) {
                            ToastUtils.showShort("指令已发出，请等待设备响应");
                        } else {
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(LightGroupActivity.this);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so onMessageEvent can
        // fire for the activity's whole lifetime.
        EventHelper.register(this);
        super.onCreate(savedInstanceState);
        // Fields marked BindView stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msgEvent) {
        // Event code 10116 carries the new group name as a String; the title, groupName and the
        // entity alias are updated together, and deviceEntity must not be null.
        if (msgEvent.getCode() == 10116) {
            String data = (String) msgEvent.getData();
            if (!TextUtils.isEmpty(data)) {
                tvDeviceName.setText(data);
                groupName = data;
                deviceEntity.setAliasName(groupName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the add or details screens refreshes devices and
        // scenes.
        queryGroupDevices();
        if (deviceEntity != null) {
            // One cache key per device; without a device entity no scenes load and the More button
            // is hidden.
            cookieKey = "LightGroup_" + deviceEntity.getDeviceId();
            loadSceneCache();
        } else {
            ivDeviceMore.setVisibility(View.GONE);
        }
    }

    /**
     * 由 HSL 值计算颜色，并设置为色盘的初始颜色
     *
     * @param hsl1 色相 (0-360)
     * @param hsl2 饱和度 (0-100)
     * @param hsl3 亮度 (0-100)
     */
    public void setColorFromHsl(int hsl1, int hsl2, int hsl3) {
        // Converts hue 0 to 360 and saturation and lightness 0 to 100 into fractions from 0 to 1.
        double h = hsl1 / 360.0f;
        double s = hsl2 / 100.0f;
        double l = hsl3 / 100.0f;
        if (s == 0) {
            // Zero saturation gives gray, each channel being l times 255 truncated; (0, 0, 0)
            // gives black.
            red = green = blue = (int) (l * 255.0f);
        } else {
            double q;
            if (l < 0.5) {
                q = l * (1 + s);
            } else if (l >= 0.5) {
                q = l + s - l * s;
            } else {
                q = 0;
            }

            // p is the lowest channel value and q the highest. t shifts the hue a third forward
            // for red, keeps it for green and a third back for blue, then wraps each into 0 to 1.
            double p = 2 * l - q;
            double[] t = new double[]{h + (1.0 / 3.0), h, h - (1.0 / 3.0)};
            for (int i = 0; i < t.length; i++) {
                if (t[i] < 0) t[i] += 1;
                if (t[i] > 1) t[i] -= 1;
            }
            // Trace for (0, 100, 50): h = 0, s = 1, l = 0.5 give q = 1, p = 0 and t = {1/3, 0,
            // 2/3}; red gets q = 255, green gets p = 0, blue gets p = 0, so pure red.
            red = (int) (255.0f * hueToRgbChannel(p, q, t[0]));
            green = (int) (255.0f * hueToRgbChannel(p, q, t[1]));
            blue = (int) (255.0f * hueToRgbChannel(p, q, t[2]));
        }
        currentColor = Color.rgb(red, green, blue);
        colorPicker.setInitialColor(currentColor);
    }

    /**
     * Only the hue and saturation fields are written; lightness is computed but not stored. Pure
     * red (255, 0, 0) gives l = 0.5, saturation 100 and hue 0.
     */
    public void setHslFromRgb(int red, int green, int blue) {
        double r = red / 255.0;
        double g = green / 255.0;
        double b = blue / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        final double lValue = (max + min) / 2;
        double sValue = 0.0;
        double hue = 0.0;
        // For gray input, where max equals min, the divisions give NaN, and the int casts turn it
        // into hue 0 and saturation 0.
        if (lValue <= 0.5) {
            sValue = (max - min) / (max + min);
        } else if (lValue > 0.5) {
            sValue = (max - min) / (2 - max - min);
        }
        // The hue sector follows the largest channel; red is tested first, so ties go to red, then
        // green.
        if (max == r) {
            hue = (60.0 * (g - b)) / (max - min);
        } else if (max == g) {
            hue = 120.0 + ((60.0 * (b - r)) / (max - min));
        } else if (max == b) {
            hue = 240.0 + ((60.0 * (r - g)) / (max - min));
        }
        // Red above blue above green gives a negative hue, which wraps: (255, 0, 128) gives about
        // -30.1, then 329.9.
        if (hue < 0.0) {
            hue = hue + 360.0;
        }
        // Truncated, not rounded, so 329.9 is stored as 329.
        this.hue = (int) hue;
        saturation = (int) (sValue * 100);
    }

    /**
     * v1 is p, v2 is q and vH a hue in 0 to 1. The result rises from p to q below 1/6, stays q up
     * to 1/2, falls back to p by 2/3, and is p after that. With p = 0 and q = 1, vH = 1/12 gives
     * 0.5.
     */
    public Double hueToRgbChannel(double v1, double v2, double vH) {
        double rValue = v1;
        if ((6 * vH) < 1) {
            rValue = (v1 + (v2 - v1) * 6 * vH);
        } else if ((2 * vH) < 1) {
            rValue = v2;
        } else if ((3f * vH) < 2) {
            rValue = (v1 + (v2 - v1) * ((2.0 / 3.0) - vH) * 6);
        }
        return rValue;
    }
}
