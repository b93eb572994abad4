/*
 * Infrared remote-control screen for a set-top box or similar device: each keypad button looks up
 * a stored infrared code by key name and either sends it to the device or returns it as a scene
 * action. readArguments fills rid, tid, device and, when not launched from main, the command JSON
 * string; when launched from main, rid is taken from the device name and initTopBar fetches the
 * commands with queryRemoteCommands. getCodeSrc lazily parses that string into rcCommands, and
 * sendKeyCode wraps the code in a JSON template and calls IoTAuth controlDevice, or hands off to
 * saveSceneTaskResult in scene-create mode. The settings dialog leads to device info or to
 * deleteRemoteControl, which on server success chains into deleteDevice.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.DeviceInfoActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.RidListBean;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.dialog.InfraredExclusiveDialog;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.LinkedHashMap;

/**
 * 机顶盒的界面
 */
public class TvBoxActivity extends BaseActivity {

    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvSaveScene)
    public TextView tvSaveScene;

    @BindView(R.id.rl_0_button)
    public RelativeLayout rl0Button;
    @BindView(R.id.rl_1_button)
    public RelativeLayout rl1Button;
    @BindView(R.id.rl_2_button)
    public RelativeLayout rl2Button;
    @BindView(R.id.rl_3_button)
    public RelativeLayout rl3Button;
    @BindView(R.id.rl_4_button)
    public RelativeLayout rl4Button;
    @BindView(R.id.rl_5_button)
    public RelativeLayout rl5Button;
    @BindView(R.id.rl_6_button)
    public RelativeLayout rl6Button;
    @BindView(R.id.rl_7_button)
    public RelativeLayout rl7Button;
    @BindView(R.id.rl_8_button)
    public RelativeLayout rl8Button;
    @BindView(R.id.rl_9_button)
    public RelativeLayout rl9Button;

    @BindView(R.id.rl_ok_button)
    public TextView  rlOkButton;
    @BindView(R.id.rl_back_button)
    public RelativeLayout rlBackButton;
    @BindView(R.id.rl_point_top_button)
    public RelativeLayout rlPointTopButton;
    @BindView(R.id.rl_point_right_button)
    public RelativeLayout rlPointRightButton;
    @BindView(R.id.rl_point_bottom_button)
    public RelativeLayout rlPointBottomButton;
    @BindView(R.id.rl_point_left_button)
    public RelativeLayout rlPointLeftButton;

    @BindView(R.id.rl_voice_off_button)
    public RelativeLayout rlVoiceOffButton;
    @BindView(R.id.rl_voice_add_button)
    public RelativeLayout rlVoiceAddButton;
    @BindView(R.id.rl_voice_reduce_button)
    public RelativeLayout rlVoiceReduceButton;

    @BindView(R.id.rl_channel_add_button)
    public RelativeLayout rlChannelAddButton;
    @BindView(R.id.rl_channel_reduce_button)
    public RelativeLayout rlChannelReduceButton;

    @BindView(R.id.rl_123_page1_button)
    public RelativeLayout rl123Page1Button;
    @BindView(R.id.rl_123_page3_button)
    public RelativeLayout rl123Page3Button;

    @BindView(R.id.rl_menu_page1_button)
    public RelativeLayout rlMenuPage1Button;
    @BindView(R.id.rl_more_page1_button)
    public RelativeLayout rlMorePage1Button;
    @BindView(R.id.rl_hide_page2_button)
    public RelativeLayout rlHidePage2Button;

    @BindView(R.id.rl_menu_page2_button)
    public RelativeLayout rlMenuPage2Button;
    @BindView(R.id.rl_more_page2_button)
    public RelativeLayout rlMorePage2Button;

    @BindView(R.id.rl_tv_page1)
    public RelativeLayout rlTvPage1;

    @BindView(R.id.rl_tv_page2)
    public RelativeLayout rlTvPage2;
    @BindView(R.id.rl_switch_page1_button)
    public RelativeLayout rlSwitchPage1Button;
    @BindView(R.id.rl_switch_page2_button)
    public RelativeLayout rlSwitchPage2Button;

    @BindView(R.id.rl_tv_page3)
    public RelativeLayout rlTvPage3;
    @BindView(R.id.rl_home_page1_button)
    public RelativeLayout rlHomePage1Button;
    @BindView(R.id.rl_home_page2_button)
    public RelativeLayout rlHomePage2Button;
    @BindView(R.id.rl_hide_page3_button)
    public RelativeLayout rlHidePage3Button;

    @BindView(R.id.rl_page_1_rl1)
    public RelativeLayout page1Rl1;
    @BindView(R.id.rl_page_1_rl2)
    public RelativeLayout page1Rl2;
    @BindView(R.id.rl_page_1_rl3)
    public RelativeLayout page1Rl3;

    @BindView(R.id.rl_page_2_rl1)
    public RelativeLayout page2Rl1;
    @BindView(R.id.rl_page_2_rl2)
    public RelativeLayout page2Rl2;
    @BindView(R.id.rl_page_2_rl3)
    public RelativeLayout page2Rl3;
    @BindView(R.id.rl_page_2_rl4)
    public RelativeLayout page2Rl4;

    @BindView(R.id.rl_page_3_rl1)
    public RelativeLayout page3Rl1;
    @BindView(R.id.rl_page_3_rl2)
    public RelativeLayout page3Rl2;
    @BindView(R.id.rl_page_3_rl3)
    public RelativeLayout page3Rl3;
    @BindView(R.id.rl_page_3_rl4)
    public RelativeLayout page3Rl4;


    @BindView(R.id.recycle)
    public RecyclerView recycle;

    @BindView(R.id.rl_play_button)
    public RelativeLayout rlPlayButton;
    @BindView(R.id.rl_rewind_button)
    public RelativeLayout rlRewindButton;
    @BindView(R.id.rl_fast_forward_button)
    public RelativeLayout rlFastForwardButton;

    @BindView(R.id.rl_previous_button)
    public RelativeLayout rlPreviousButton;
    @BindView(R.id.rl_next_button)
    public RelativeLayout rlNextButton;
    @BindView(R.id.rl_pause_button)
    public RelativeLayout rlPauseButton;
    @BindView(R.id.rl_stop_button)
    public RelativeLayout rlStopButton;

    @BindView(R.id.rl_video_cassette_button)
    public RelativeLayout rlVideoCassetteButton;



    /**
     * Chooses where the device data comes from: true means rid is parsed from the device name and
     * commands are fetched over the network; false means everything arrives in the launch
     * arguments.
     */
    public boolean isFromMain;
    /**
     * Remote id used to query commands and to rebuild the device name on delete; it may be
     * overwritten by deleteRemoteControl.
     */
    public String rid;
    public String nickName;


    /**
     * Created on the first settings click and reused afterwards, so its listener is built only
     * once.
     */
    public InfraredExclusiveDialog exclusiveDialog;
    /**
     * Parsed form of rcDeviceCon, mapping each key name to an object whose "src" field holds the
     * code; stays null until getCodeSrc parses a non-empty rcDeviceCon.
     */
    public JsonObject rcCommands;
    /**
     * Raw command JSON, either from the launch arguments or filled asynchronously by
     * queryRemoteCommands.
     */
    public String rcDeviceCon;

    /**
     * Payload wrapped under infrared_box_send, used when isTvBox is true; %s receives the key's
     * code.
     */
    public String tvBoxSendTemplate = "{\"infrared_box_send\":{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}}";
    /**
     * Flat payload used when isTvBox is false, with the same action and single code entry.
     */
    public String sendTemplate = "{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}";
    /**
     * Last formatted payload; kept even in scene-create mode, where it is built and logged but not
     * sent.
     */
    public String sendPayload;
    public DeviceEntity device;
    /**
     * Scene task edited or created by saveSceneTaskResult; when isSceneCreate is false it is
     * expected to exist already, since only its setters are called.
     */
    public SceneAutoTask sceneTask;

    /**
     * When true, key presses build a scene action and close the screen instead of controlling the
     * device, and the save-scene label is hidden.
     */
    public boolean isSceneCreate = false;
    /**
     * Written into scene actions both as the "RID" value and as the task key.
     */
    public String uuid;
    /**
     * Selects the product id in deleteDevice; only "1", "2" and "7" have their own ids, anything
     * else falls to the default.
     */
    public String tid;
    /**
     * Picks the payload layout both for live sends and for saved scene actions.
     */
    public boolean isTvBox;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Missing booleans in the bundle read as false, so a bare launch means live control, not
        // from main, and the flat payload.
        isSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        isFromMain = arguments.getBoolean("is_from_main");
        isTvBox = arguments.getBoolean("IS_TV_BOX");
        if (isFromMain) {
            device = (DeviceEntity) arguments.getSerializable("device_vo");
            // Device names here are underscore-separated; for example "P1_dev_42" splits into
            // three parts and rid becomes "42", while any other part count leaves rid unset.
            String deviceId = device.getDeviceName();
            String[] params = deviceId.split("_");
            if (params.length == 3) {
                rid = params[2];
            }
            tid = arguments.getString("Tid");
        } else {
            // In this branch rcDeviceCon is supplied up front, so keys work at once without a
            // network query.
            rcDeviceCon = arguments.getString("rc_device_con");
            rid = arguments.getString("rid");
            tid = arguments.getString("Tid");
            nickName = arguments.getString("device_nick_name");
            device = (DeviceEntity) arguments.getSerializable("device_vo");
            uuid = arguments.getString("uuid_device_con");
        }
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.statusBarDarkFont(true);
        helper.fitsSystemWindows(true);
        helper.statusBarColor(R.color.white);
        helper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        if (isSceneCreate) {
            tvSaveScene.setVisibility(View.GONE);
        }
        // nickName is read only in the non-main branch of readArguments, so from main it stays at
        // its initial null.
        tvContent.setText(nickName);
        // Commands are fetched only when launched from main with a parsed rid; until the reply
        // arrives rcDeviceCon is empty and every key reports not found.
        if (isFromMain && !TextUtils.isEmpty(rid)) {
            queryRemoteCommands(rid);
        }
    }

    @OnClick({R.id.im_back_finish, R.id.tvOpenSetting,
            R.id.rl_0_button, R.id.rl_1_button, R.id.rl_2_button, R.id.rl_3_button, R.id.rl_4_button,
            R.id.rl_5_button, R.id.rl_6_button, R.id.rl_7_button, R.id.rl_8_button, R.id.rl_9_button,
            R.id.rl_ok_button, R.id.rl_back_button, R.id.rl_point_top_button, R.id.rl_point_right_button, R.id.rl_point_bottom_button, R.id.rl_point_left_button,
            R.id.rl_voice_off_button, R.id.rl_voice_add_button, R.id.rl_voice_reduce_button,
            R.id.rl_123_page1_button, R.id.rl_123_page3_button,
            R.id.rl_menu_page1_button, R.id.rl_more_page1_button,
            R.id.rl_menu_page2_button, R.id.rl_more_page2_button,
            R.id.rl_switch_page1_button, R.id.rl_switch_page2_button,
            R.id.rl_home_page1_button, R.id.rl_home_page2_button,
            R.id.rl_hide_page2_button, R.id.rl_hide_page3_button,
            R.id.rl_channel_add_button, R.id.rl_channel_reduce_button, R.id.rl_fast_forward_button, R.id.rl_next_button,
            R.id.rl_pause_button, R.id.rl_play_button, R.id.rl_previous_button, R.id.rl_rewind_button,
            R.id.rl_stop_button, R.id.rl_video_cassette_button
    })
    public void onClick(View v) {
        // Drops the click whenever ClickUtils.isFastClick() returns true, so rapid taps do not
        // send repeated codes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_0_button:
                // First argument is the code looked up by its key name in rcCommands, second is
                // the label saved as the scene task name.
                sendKeyCode(getCodeSrc("0"), "0");
                break;
            case R.id.rl_1_button:
                sendKeyCode(getCodeSrc("1"), "1");
                break;
            case R.id.rl_2_button:
                sendKeyCode(getCodeSrc("2"), "2");
                break;
            case R.id.rl_3_button:
                sendKeyCode(getCodeSrc("3"), "3");
                break;
            case R.id.rl_4_button:
                sendKeyCode(getCodeSrc("4"), "4");
                break;
            case R.id.rl_5_button:
                sendKeyCode(getCodeSrc("5"), "5");
                break;
            case R.id.rl_6_button:
                sendKeyCode(getCodeSrc("6"), "6");
                break;
            case R.id.rl_7_button:
                sendKeyCode(getCodeSrc("7"), "7");
                break;
            case R.id.rl_8_button:
                sendKeyCode(getCodeSrc("8"), "8");
                break;
            case R.id.rl_9_button:
                sendKeyCode(getCodeSrc("9"), "9");
                break;

            case R.id.rl_ok_button:
                sendKeyCode(getCodeSrc("ok"), "OK");
                break;
            case R.id.rl_back_button:
                sendKeyCode(getCodeSrc("back"), "返回");
                break;
            case R.id.rl_point_top_button:
                sendKeyCode(getCodeSrc("up"), "上");
                break;

            case R.id.rl_point_right_button:
                sendKeyCode(getCodeSrc("right"), "右");
                break;
            case R.id.rl_point_bottom_button:
                sendKeyCode(getCodeSrc("down"), "下");
                break;
            case R.id.rl_point_left_button:
                sendKeyCode(getCodeSrc("left"), "左");
                break;

            case R.id.rl_voice_off_button:
                sendKeyCode(getCodeSrc("mute"), "静音");
                break;
            case R.id.rl_voice_add_button:
                sendKeyCode(getCodeSrc("vol+"), "音量+");
                break;
            case R.id.rl_voice_reduce_button:
                sendKeyCode(getCodeSrc("vol-"), "音量-");
                break;

            // The three keypad panels are shown one at a time; this pair switches to the second
            // panel, the "more" pair to the third and the "hide" pair back to the first.
            case R.id.rl_123_page1_button:
            case R.id.rl_123_page3_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.VISIBLE);
                rlTvPage3.setVisibility(View.GONE);
                break;

            case R.id.rl_menu_page1_button:
            case R.id.rl_menu_page2_button:
                sendKeyCode(getCodeSrc("menu"), "菜单");
                break;
            case R.id.rl_switch_page1_button:
            case R.id.rl_switch_page2_button:
                sendKeyCode(getCodeSrc("power"), "电源");
                break;
            case R.id.rl_more_page1_button:
            case R.id.rl_more_page2_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_home_page1_button:
            case R.id.rl_home_page2_button:
                sendKeyCode(getCodeSrc("boot"), "主页");
                break;

            case R.id.rl_hide_page2_button:
            case R.id.rl_hide_page3_button:
                rlTvPage1.setVisibility(View.VISIBLE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.GONE);
                break;

            case R.id.rl_channel_add_button:
            case R.id.rl_channel_reduce_button:
            case R.id.rl_fast_forward_button:
            case R.id.rl_next_button:
            case R.id.rl_pause_button:
            case R.id.rl_play_button:
            case R.id.rl_previous_button:
            case R.id.rl_rewind_button:
            case R.id.rl_stop_button:
            case R.id.rl_video_cassette_button:
                // These keys pass an empty code, so sendKeyCode shows the key-not-found toast and
                // neither sends nor saves anything.
                sendKeyCode("", "");
                break;
            case R.id.im_back_finish:
                onBackPressed();
                break;
            case R.id.tvOpenSetting: {
                if (exclusiveDialog == null) {
                    // The listener handles the study and delete buttons and then dismisses the
                    // dialog on any click, whichever button it came from.
                    exclusiveDialog = new InfraredExclusiveDialog(mContext,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.btn_study:
                                            openDeviceInfo();
                                            break;
                                        case R.id.btn_delete:
                                            deleteRemoteControl();
                                            break;
                                    }
                                    exclusiveDialog.dismiss();
                                }
                            }, true);
                }
                exclusiveDialog.show();
            }
            break;

        }
    }

    /**
     * 删除设备
     */
    public final void deleteDevice() {
        // The loading dialog shown here is dismissed in the fail callback, in success when the
        // activity is still running, and earlier in deleteRemoteControl's onFailed.
        LoadingDialogManager.getInstance().show(this);
        String familyID = App.getInstance().getCurrentFamily().getFamilyId();
        String deviceName;
        if (isFromMain) {
            deviceName = device.getDeviceName();
        } else {
            // Rebuilds the underscore name from a slash id and rid; for example device id "P1/dev"
            // with rid "42" gives "P1_dev_42", needing at least two slash-separated parts.
            String[] split = device.getDeviceId().split("/");
            deviceName = split[0] + "_" + split[1] + "_" + rid;
        }
        String product_id;
        switch (tid) {
            case "1":
                product_id = "PL5MOO88CM";
                break;
            case "2":
                product_id = "7CML6BILQC";
                break;
            case "7":
                product_id = "IJASOO5DYR";
                break;
            default:
                product_id = "J24L6UBV4K";
                break;
        }
        // Removes the device from the current family through IoTAuth using the product id picked
        // from tid above.
        IoTAuth.INSTANCE.getDeviceImpl().deleteDevice(familyID, product_id, deviceName,
                new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        LogUtil2.log("deleteDevice", msg);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("删除设备失败");
                    }

                    @Override
                    public void success(BaseResponse baseResponse, int reqCode) {
                        // Skips everything when the activity is already closing, so no toast or
                        // finish runs on a dying screen.
                        if (isFinishing())
                            return;
                        LoadingDialogManager.getInstance().dismiss();
                        if (baseResponse.isSuccess()) {
                            // 删除成功
                            ToastUtils.showShort("删除设备成功");
                            // Posts event code 10102 before finishing, on the success path only.
                            EventHelper.post(10102);
                            finish();
                        } else {
                            // Only code -1000 gets feedback: the exact message "Token无效" forces a
                            // re-login, any other message is shown; other failure codes close the
                            // loading dialog silently.
                            if (baseResponse.getCode() == -1000) { // 账号失效
                                if (baseResponse.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(TvBoxActivity.this);
                                } else {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 删除控制器和遥控器
     */
    @SuppressLint("CheckResult")
    public final void deleteRemoteControl() {
        LoadingDialogManager.getInstance().show(this);
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        String deviceId;
        if (isFromMain) {
            // Converts "P1_dev_42" to device id "P1/dev" and refreshes rid to "42"; a name with
            // only two parts keeps the previous rid.
            String[] split = device.getDeviceName().split("_");
            deviceId = split[0] + "/" + split[1];
            if (split.length == 3) {
                rid = split[2];
            }
        } else {
            deviceId = device.getDeviceId();
        }
        // Removes the remote on the app server first; only on success does deleteDevice run, and
        // it keeps the same loading dialog open until it finishes.
        App.getApi().deleteRemoteControl(deviceId, rid, sessionKey)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object response) {
                deleteDevice();
            }
        });
    }

    /**
     * 跳转设备详情页面
     */
    public final void openDeviceInfo() {
        Bundle bundle = new Bundle();
        // Passes only the device object to the device info screen; this screen stays open
        // underneath.
        bundle.putSerializable("device_vo", device);
        ActivityNavigator.startActivity(this, DeviceInfoActivity.class, bundle);
    }

    public final String getCodeSrc(String s) {
        // An empty key name short-circuits to "", which sendKeyCode then reports as not found.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Parses once and caches; while rcDeviceCon is still empty rcCommands stays null, so a
        // later call can parse commands that arrived since.
        if (rcCommands == null && !TextUtils.isEmpty(rcDeviceCon)) {
            JsonParser jsonParser = new JsonParser();
            rcCommands = jsonParser.parse(rcDeviceCon).getAsJsonObject();
        }
        // A key missing from the command map gets its own toast here and returns "", so
        // sendKeyCode shows the not-found toast a second time.
        if (rcCommands != null && rcCommands.get(s) == null) {
            ToastUtils.showShort(getString(R.string.home_key_not_found));
            return "";
        }
        // Given {"ok":{"src":"ABC"}} the key "ok" returns "ABC"; with no commands loaded the
        // result is "".
        return rcCommands != null ? rcCommands.get(s).getAsJsonObject().get("src").getAsString() : "";
    }

    /**
     * 保存自动化场景的参数
     */
    public final void saveSceneTaskResult(String actionCommand, String btName) {
        // LinkedHashMap keeps insertion order, though only the single "Data" entry is stored.
        LinkedHashMap<String, String> actionTask = new LinkedHashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Common fields of every saved action: the uuid as RID, Type 10 and the button label as
        // name.
        jsonObject.put("RID", uuid);
        jsonObject.put("Type", 10);
        jsonObject.put("name", btName);
        // Set-top box layout nests an array of one code entry under infrared_box_send, matching
        // tvBoxSendTemplate.
        if (isTvBox) {
            // 机顶盒的指令放在 infrared_box_send 中
            json2.put("id", "1");
            json2.put("content", actionCommand);
            jsonArray.add(json2);
            json.put("infraredCodes", jsonArray);
            json.put("action", "S");
            jsonObject.put("infrared_box_send", json);
        } else {
            // Here infraredCodes holds a single object rather than the one-element array used by
            // sendTemplate.
            jsonObject.put("action", "S");
            json.put("id", "1");
            json.put("content", actionCommand);
            jsonObject.put("infraredCodes", json);
        }
        // Editing an existing task only replaces its name, key and action data; creating a new
        // task also copies the device's alias, icon, name and product id.
        if (!isSceneCreate) {
            sceneTask.setTask(btName);
            sceneTask.setTaskKey(uuid);
            actionTask.put("Data", JSON.toJSONString(jsonObject));
            sceneTask.setActionTaskForString(actionTask);
        } else {
            sceneTask = new SceneAutoTask();
            sceneTask.setAliasName(device.getAliasName());
            sceneTask.setIconUrl(device.getIconUrl());
            sceneTask.setDeviceName(device.getDeviceName());
            sceneTask.setProductId(device.getProductId());
            sceneTask.setActionType(0);
            sceneTask.setTaskKey(uuid);
            sceneTask.setTask(btName);
            actionTask.put("Data", JSON.toJSONString(jsonObject));
            LogUtil2.log("======" + JSON.toJSONString(jsonObject));
            sceneTask.setActionTaskForString(actionTask);
            // Display type 4 and action type 0 are set only on newly created tasks.
            sceneTask.setItemDisType(4);
        }
        // The task goes back to the caller as the result under "scene_task_item", and the screen
        // closes right away.
        Intent data = new Intent();
        data.putExtra("scene_task_item", sceneTask);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 查询遥控器的控制指令
     */
    @SuppressLint("CheckResult")
    public final void queryRemoteCommands(String rid) {
        LoadingDialogManager.getInstance().show(this);
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        // Runs through RxSchedulers.applySchedulers before subscribing; the reply's command string
        // becomes rcDeviceCon, which getCodeSrc parses on the next key press.
        App.getApi().queryDeviceSrcCode(rid, sessionKey)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<RidListBean>() {
            @Override
            public void onSuccess(RidListBean response) {
                LoadingDialogManager.getInstance().dismiss();
                // Stores only the raw string; rcCommands stays null until the next getCodeSrc call
                // parses it.
                rcDeviceCon = response.getRccommand();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 发送红外代码
     */
    public final void sendKeyCode(String actionCommand, String btName) {
        // Every key with no resolved code stops here, before any payload is built.
        if (TextUtils.isEmpty(actionCommand)) {
            ToastUtils.showShort(getString(R.string.home_key_not_found));
            return;
        }
        // For example, code "ABC" with isTvBox false yields
        // {"action":"S","infraredCodes":[{"id":"1","content":"ABC"}]}.
        sendPayload = String.format(isTvBox ? tvBoxSendTemplate : sendTemplate, actionCommand);
        LogUtil2.log("temp == " + sendPayload);
        // Scene-create mode saves the raw code, not the formatted payload, and closes the screen
        // without contacting the device.
        if (isSceneCreate) {
            saveSceneTaskResult(actionCommand, btName);
            return;
        }
        String productId = device.getProductId();
        String deviceName = device.getDeviceName();
        // Sends the formatted payload to the device identified by its product id and device name
        // through IoTAuth.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, sendPayload,
                new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        ToastUtils.showShort(getString(R.string.send_failed));
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // Results arriving after the activity starts finishing are ignored; a
                        // non-success response shows nothing, while fail shows the send-failed
                        // toast.
                        if (isFinishing())
                            return;
                        if (response.isSuccess()) {
                            ToastUtils.showShort(getString(R.string.send_success));
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above and listed in onClick, including
        // tvOpenSetting.
        return R.layout.activity_tv_box;
    }
}
