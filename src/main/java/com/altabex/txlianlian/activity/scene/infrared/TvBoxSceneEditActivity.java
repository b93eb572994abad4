/*
 * Lets the user pick one key of a TV-box infrared remote as the action of a scene task, then hands
 * that task back to the calling screen. readArguments decides between editing a passed-in task and
 * building a new one from a device entity. initTopBar then runs initData, which reads the remote's
 * key-code JSON from the local greenDAO table; if there is no row, it fetches the JSON off the
 * main thread through the IR controller and stores it. Each key tap looks up that key's "src" code
 * and keeps it with a display name; save wraps both into a command on the task, sets the result
 * and finishes.
 */
package com.altabex.txlianlian.activity.scene.infrared;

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
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DaoSession;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.altabex.txlianlian.bean.InfraredDeviceDetailDao;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.jdsh.sdk.ir.model.RemoteControl;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 自动执行操作-设备选择 -- 设备详情选择
 */
public class TvBoxSceneEditActivity extends BaseActivity {

    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    //保存
    @BindView(R.id.tv_save_scene)
    public TextView tvSaveScene;
    //滑动列表
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    //红外数据库
    public InfraredDeviceDetailDao detailDao;

    /**
     * Session taken from App in initData; detailDao is derived from it.
     */
    public DaoSession daoSession;

    /**
     * Only read in initTopBar to choose the header text; nothing shown changes it, so the header
     * uses click_edit_again.
     */
    public int pageIndex = 1;
    /**
     * Device id that ties everything together: the primary-key filter for the infrared detail row,
     * the remote id given to getRemoteControl, the task key and the "RID" of the saved command.
     */
    public String deviceUuid;

    /**
     * True when a brand-new task is built from deviceEntity instead of editing sceneTask. It also
     * picks whose device name is used for the IR controller and for the stored sn.
     */
    public boolean isDeviceDetailSceneCreate = false;
    /**
     * Selects the result shape: false returns a single task with RESULT_OK, true returns a
     * one-element list with result code 2235.
     */
    public boolean isSceneCreateCon = false;

    /**
     * Replaced by a fresh list on every save in the batch case, so it never holds more than the
     * task just built.
     */
    public ArrayList<SceneAutoTask> sceneTaskList = new ArrayList<>();

    /**
     * In edit mode this arrives via "scene_task_item" and is modified in place; in create mode it
     * is replaced in sendInfraredCommand.
     */
    public SceneAutoTask sceneTask;
    @BindView(R.id.rl_tv_page1)
    public RelativeLayout rlTvPage1;
    @BindView(R.id.rl_tv_page2)
    public RelativeLayout rlTvPage2;
    @BindView(R.id.rl_tv_page3)
    public RelativeLayout rlTvPage3;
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
    @BindView(R.id.rl_previous_button)
    public RelativeLayout rlPreviousButton;
    @BindView(R.id.rl_next_button)
    public RelativeLayout rlNextButton;
    @BindView(R.id.rl_volume_reduce_button)
    public RelativeLayout rlVoiceReduceButton;
    @BindView(R.id.rl_volume_off_button)
    public RelativeLayout rlVoiceOffButton;
    @BindView(R.id.rl_volume_add_button)
    public RelativeLayout rlVoiceAddButton;
    @BindView(R.id.rl_channel_reduce_button)
    public RelativeLayout rlChannelReduceButton;
    @BindView(R.id.rl_channel_add_button)
    public RelativeLayout rlChannelAddButton;
    @BindView(R.id.rl_home_page_button)
    public RelativeLayout rlHomePage1Button;
    @BindView(R.id.rl_point_top_button)
    public RelativeLayout rlPointTopButton;
    @BindView(R.id.rl_point_left_button)
    public RelativeLayout rlPointLeftButton;
    @BindView(R.id.rl_ok_button)
    public TextView rlOkButton;
    @BindView(R.id.rl_point_right_button)
    public RelativeLayout rlPointRightButton;
    @BindView(R.id.rl_back_button)
    public RelativeLayout rlBackButton;
    @BindView(R.id.rl_more_menu_button)
    public RelativeLayout rlMorePage1Button;
    @BindView(R.id.rl_point_bottom_button)
    public RelativeLayout rlPointBottomButton;
    @BindView(R.id.rl_menu_button)
    public RelativeLayout rlMenuPage1Button;
    @BindView(R.id.rl_play_button)
    public RelativeLayout rlPlayButton;
    @BindView(R.id.rl_pause_button)
    public RelativeLayout rlPauseButton;
    @BindView(R.id.rl_rewind_button)
    public RelativeLayout rlRewindButton;
    @BindView(R.id.rl_fast_forward_button)
    public RelativeLayout rlFastForwardButton;
    @BindView(R.id.rl_stop_button)
    public RelativeLayout rlStopButton;
    @BindView(R.id.rl_video_cassette_button)
    public RelativeLayout rlVideoCassetteButton;
    @BindView(R.id.rl_switch_page_button)
    public RelativeLayout rlSwitchPage1Button;
    @BindView(R.id.rl_123_button)
    public RelativeLayout rl123Page1Button;
    @BindView(R.id.rl_home_page_button_2)
    public RelativeLayout rlHomePage2Button;
    @BindView(R.id.rl_more_menu_button_2)
    public RelativeLayout rlMorePage2Button;
    @BindView(R.id.rl_switch_page_button_2)
    public RelativeLayout rlSwitchPage2Button;
    @BindView(R.id.rl_menu_button_2)
    public RelativeLayout rlMenuPage2Button;
    @BindView(R.id.rl_hide_page_button_2)
    public RelativeLayout rlHidePage2Button;
    @BindView(R.id.rl_123_button_3)
    public RelativeLayout rl123Page3Button;
    @BindView(R.id.rl_hide_page_button_3)
    public RelativeLayout rlHidePage3Button;
    @BindView(R.id.rl_1_button_3)
    public RelativeLayout page1Rl1;
    @BindView(R.id.rl_2_button_3)
    public RelativeLayout page1Rl2;
    @BindView(R.id.rl_3_button_3)
    public RelativeLayout page1Rl3;
    @BindView(R.id.rl_4_button_3)
    public RelativeLayout page2Rl1;
    @BindView(R.id.rl_5_button_3)
    public RelativeLayout page2Rl2;
    @BindView(R.id.rl_6_button_3)
    public RelativeLayout page2Rl3;
    @BindView(R.id.rl_7_button_3)
    public RelativeLayout page3Rl1;
    @BindView(R.id.rl_8_button_3)
    public RelativeLayout page3Rl2;
    @BindView(R.id.rl_9_button_3)
    public RelativeLayout page3Rl3;
    @BindView(R.id.rl_0_button_2)
    public RelativeLayout page3Rl4;
    @BindView(R.id.rl_pause_button_3)
    public RelativeLayout page2Rl4;

    /**
     * Code and label of the last supported key tapped. setKeyCommand only writes them together, so
     * either both are null or keyCommand is a non-empty code.
     */
    public String keyCommand;
    public String keyName;
    /**
     * Parsed form of rcCommand, created on the first successful lookup in getCommandSrc and reused
     * afterwards.
     */
    public JsonObject rcCommandJson;
    public DeviceEntity deviceEntity;
    /**
     * Local row for deviceUuid, or a blank placeholder when the table has none.
     */
    public InfraredDeviceDetail infraredDetail;
    /**
     * Raw JSON of the remote's keys, an object whose members are key names such as "vol+" or
     * "power", each an object with a "src" code.
     */
    public String rcCommand;
    public String remoteCommand;
    public RemoteControl remoteControl = null;

    @Override
    public int getLayoutId() {
        return R.layout.infrared_tv_edit_scene;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
        deviceUuid = bundle.getString("uuid_device_con");
        bundle.getBoolean("scene_is_edit");
        deviceEntity = (DeviceEntity) bundle.getSerializable("device_vo");
        isDeviceDetailSceneCreate = bundle.getBoolean("is_device_detail_scene_create");
        bundle.getBoolean("scene_type");
        isSceneCreateCon = bundle.getBoolean("scene_is_create_con");

        if (!isDeviceDetailSceneCreate) {
            sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");

            ArrayList sceneSwitchStatus = (ArrayList) bundle.getSerializable("scene_switch_staus");
        } else {
            // In create mode the entity under "device_detail_scene_create" overrides the one read
            // from "device_vo" above.
            deviceEntity = (DeviceEntity) bundle.getSerializable("device_detail_scene_create");
        }
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // initData is started here; it relies on deviceUuid having been read in readArguments.
        tvContent.setText(pageIndex == 1 ? R.string.click_edit_again : R.string.click_edit_again_tip);
        initData();
    }

    /**
     * Resolves the key-code JSON for deviceUuid, preferring the cached table row over a remote
     * fetch.
     */
    public final void initData() {
        App.getInstance();
        daoSession = App.getDaoSession();
        detailDao = daoSession.getInfraredDeviceDetailDao();
        if (infraredDetail == null) {
            infraredDetail = new InfraredDeviceDetail();
        }

        QueryBuilder<InfraredDeviceDetail> queryBuilder = detailDao.queryBuilder();
        queryBuilder.where(InfraredDeviceDetailDao.Properties.Id.eq(deviceUuid));
        List<InfraredDeviceDetail> infraredDetailList = queryBuilder.list();
        if (!CollectionUtils.isEmpty(infraredDetailList)) {
            // Ids are filtered by equality, so the first row is the device's row.
            infraredDetail = infraredDetailList.get(0);
        } else {
            // The fetch is asynchronous. Here infraredDetail is still the blank placeholder, so
            // the line below takes rcCommand from it, and the fetched JSON replaces rcCommand only
            // when onNext runs.
            loadRemoteCommand();
        }

        rcCommand = infraredDetail.getRcCommand();
    }

    @OnClick({R.id.im_back_finish, R.id.rl_volume_add_button, R.id.rl_channel_add_button, R.id.rl_channel_reduce_button
            , R.id.rl_volume_reduce_button, R.id.rl_power_button, R.id.rl_power_button_3, R.id.rl_volume_off_button
            , R.id.rl_home_page_button, R.id.rl_home_page_button_2, R.id.rl_point_top_button, R.id.rl_point_left_button, R.id.rl_ok_button
            , R.id.rl_point_right_button, R.id.rl_back_button, R.id.rl_point_bottom_button, R.id.rl_menu_button, R.id.rl_menu_button_2
            , R.id.rl_next_button, R.id.rl_previous_button, R.id.rl_play_button, R.id.rl_pause_button, R.id.rl_rewind_button
            , R.id.rl_fast_forward_button, R.id.rl_stop_button, R.id.rl_video_cassette_button, R.id.rl_0_button, R.id.rl_1_button, R.id.rl_2_button, R.id.rl_3_button, R.id.rl_4_button
            , R.id.rl_5_button, R.id.rl_6_button, R.id.rl_7_button, R.id.rl_8_button, R.id.rl_9_button, R.id.tv_save_scene})
    public void onClick(View view) {
        // Ignores taps that ClickUtils counts as too quick after the previous one, so one press is
        // not handled twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Keys that have a JSON name pass their looked-up code; keys passing null are always
        // rejected by setKeyCommand with a "not supported" toast, and the earlier selection is
        // kept. Example: with rcCommand {"vol+":{"src":"X"}}, volume-up stores "X" and "音量+",
        // while channel-up only shows the toast.
        switch (view.getId()) {
            case R.id.im_back_finish:
                onBackPressed();
                break;
            case R.id.rl_volume_add_button:
                setKeyCommand(getCommandSrc("vol+"), "音量+");
                break;
            case R.id.rl_channel_add_button:
                setKeyCommand(null, "频道+");
                break;
            case R.id.rl_channel_reduce_button:
                setKeyCommand(null, "频道-");
                break;
            case R.id.rl_volume_reduce_button:
                setKeyCommand(getCommandSrc("vol-"), "音量-");
                break;

            // Both power buttons send the same "power" code but store different labels as the task
            // name.
            case R.id.rl_power_button:
                setKeyCommand(getCommandSrc("power"), getString(R.string.open_close_switch));
                break;
            case R.id.rl_power_button_3:
                setKeyCommand(getCommandSrc("power"), "电源");
                break;
            case R.id.rl_volume_off_button:
                setKeyCommand(getCommandSrc("mute"), "静音");
                break;

            // Home buttons on the first and second pages share one code and label.
            case R.id.rl_home_page_button:
            case R.id.rl_home_page_button_2:
                setKeyCommand(getCommandSrc("boot"), "主页");
                break;
            case R.id.rl_point_top_button:
                setKeyCommand(getCommandSrc("up"), "上");
                break;
            case R.id.rl_point_left_button:
                setKeyCommand(getCommandSrc("left"), "左");
                break;
            case R.id.rl_ok_button:
                setKeyCommand(getCommandSrc("ok"), "Ok");
                break;
            case R.id.rl_point_right_button:
                setKeyCommand(getCommandSrc("right"), "右");
                break;
            case R.id.rl_back_button:
                setKeyCommand(getCommandSrc("back"), "返回");
                break;

            case R.id.rl_point_bottom_button:
                setKeyCommand(getCommandSrc("down"), "下");
                break;
            case R.id.rl_menu_button:
            case R.id.rl_menu_button_2:
                setKeyCommand(getCommandSrc("menu"), "菜单");
                break;
            case R.id.rl_next_button:
                setKeyCommand(null, "频道+");
                break;
            case R.id.rl_previous_button:
                setKeyCommand(null, "频道-");
                break;

            case R.id.rl_play_button:
                setKeyCommand(null, "播放");
                break;
            case R.id.rl_pause_button:
                setKeyCommand(null, "暂停");
                break;
            case R.id.rl_rewind_button:
                setKeyCommand(null, "快退");
                break;
            case R.id.rl_fast_forward_button:
                setKeyCommand(null, "快进");
                break;
            case R.id.rl_stop_button:
                setKeyCommand(null, "暂停");
                break;
            case R.id.rl_video_cassette_button:
                setKeyCommand(null, "录像");
                break;

            case R.id.rl_0_button:
                setKeyCommand(null, "0");
                break;
            case R.id.rl_1_button:
                setKeyCommand(null, "1");
                break;
            case R.id.rl_2_button:
                setKeyCommand(null, "2");
                break;
            case R.id.rl_3_button:
                setKeyCommand(null, "3");
                break;
            case R.id.rl_4_button:
                setKeyCommand(null, "4");
                break;
            case R.id.rl_5_button:
                setKeyCommand(null, "5");
                break;
            case R.id.rl_6_button:
                setKeyCommand(null, "6");
                break;
            case R.id.rl_7_button:
                setKeyCommand(null, "7");
                break;
            case R.id.rl_8_button:
                setKeyCommand(null, "8");
                break;
            case R.id.rl_9_button:
                setKeyCommand(null, "9");
                break;

            // Saves whatever selection the key taps left behind; nothing is sent by the key taps
            // themselves.
            case R.id.tv_save_scene:
                sendInfraredCommand(keyCommand, keyName);
                break;
        }
    }

    /**
     * Returns null for an empty key, for a key absent from the JSON, or while rcCommand is still
     * empty. In that last case nothing is cached, so a later call parses the JSON once
     * loadRemoteCommand has filled rcCommand. A member that is not an object, or one without
     * "src", makes the call fail with an exception.
     */
    public final String getCommandSrc(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (rcCommandJson == null) {
            if (TextUtils.isEmpty(rcCommand)) {
                return null;
            }
            JsonParser parser = new JsonParser();
            rcCommandJson = parser.parse(rcCommand).getAsJsonObject();
        }

        if (!rcCommandJson.has(key)) {
            return null;
        }
        return rcCommandJson.get(key).getAsJsonObject().get("src").getAsString();
    }

    /**
     * Builds the command {"RID":uuid, "Type":10, "name":keyName,
     * "infrared_box_send":{"infraredCodes":[{"id":"1","content":keyCommand}], "action":"S"}}. It
     * stores its JSON text under "Data" on the task, then returns the task to the caller.
     */
    public final void sendInfraredCommand(String keyCommand, String keyName) {
        // Rejects only when both are empty, which through setKeyCommand means no supported key was
        // tapped yet.
        if (TextUtils.isEmpty(keyCommand) && TextUtils.isEmpty(keyName)) {
            ToastUtils.showShort(getString(R.string.please_choose_once_key_end));
            return;
        }
        LinkedHashMap<String, String> mCommand = new LinkedHashMap<>();
        JSONObject commandAll = new JSONObject();
        JSONObject command = new JSONObject();
        JSONObject infraredId = new JSONObject();

        JSONArray infraredIds = new JSONArray();
        commandAll.put("RID", deviceUuid);
        commandAll.put("Type", 10);
        commandAll.put("name", keyName);
        infraredId.put("id", "1");
        infraredId.put("content", keyCommand);
        infraredIds.add(infraredId);
        command.put("infraredCodes", infraredIds);
        command.put("action", "S");
        commandAll.put("infrared_box_send", command);

        // Edit mode requires the sceneTask passed in the arguments; only the task name, key and
        // action data are overwritten.
        if (!isDeviceDetailSceneCreate) {
            sceneTask.setTask(keyName);
            sceneTask.setTaskKey(deviceUuid);
            mCommand.put("Data", JSON.toJSONString(commandAll));
            sceneTask.setActionTaskForString(mCommand);
        } else {
            // Create mode copies the display fields from deviceEntity, so deviceEntity must be
            // present in the arguments.
            sceneTask = new SceneAutoTask();
            sceneTask.setAliasName(deviceEntity.getAliasName());
            sceneTask.setIconUrl(deviceEntity.getIconUrl());
            sceneTask.setDeviceName(deviceEntity.getDeviceName());
            sceneTask.setProductId(deviceEntity.getProductId());
            sceneTask.setActionType(0);
            sceneTask.setTaskKey(deviceUuid);

            sceneTask.setTask(keyName);
            mCommand.put("Data", JSON.toJSONString(commandAll));
            sceneTask.setActionTaskForString(mCommand);

            // Display type 2 goes with the list result and 4 with the single-task result.
            if (isSceneCreateCon) {
                sceneTask.setItemDisType(2);
                sceneTaskList = new ArrayList<>();
                sceneTaskList.add(sceneTask);
            } else {
                sceneTask.setItemDisType(4);
            }
        }

        final Intent intent = new Intent();
        // The caller tells the two result kinds apart by result code: RESULT_OK carries one task,
        // 2235 carries a list under the same extra key.
        if (!isSceneCreateCon) {
            intent.putExtra("scene_task_item", sceneTask);
            setResult(Activity.RESULT_OK, intent);
        } else {
            intent.putExtra("scene_task_item", sceneTaskList);
            setResult(2235, intent);
        }
        finish();
    }

    /**
     * Stores the key code and label as a pair only when the code is non-empty; otherwise it shows
     * a toast and leaves the previous pair untouched.
     */
    public final void setKeyCommand(String key, String keyname) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort(getString(R.string.curr_key_not_support));
            return;
        }

        keyCommand = key;
        keyName = keyname;
    }

    /**
     * Shows the loading dialog and fetches the remote's key JSON through the IR controller on the
     * io scheduler. The result is handled on the main thread, where it is stored locally and put
     * into rcCommand.
     */
    public final void loadRemoteCommand() {
        LoadingDialogManager.getInstance().show(TvBoxSceneEditActivity.this);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Uses the entity's device name in create mode and the task's device name in edit
                // mode, so the matching object from readArguments must be non-null. An exception
                // thrown here reaches onError.
                remoteControl = App.getIrController(isDeviceDetailSceneCreate ? deviceEntity.getDeviceName() : sceneTask.getDeviceName()).getRemoteControl(deviceUuid, 1);
                remoteCommand = remoteControl.getRcCommand();
                emitter.onNext(remoteCommand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil2.log(logTag, "onSubscribe");
                    }

                    @Override
                    public void onNext(String result) {
                        LoadingDialogManager.getInstance().dismiss();
                        // The dialog is dismissed first, so it does not stay up if the screen is
                        // closing. The result is then dropped without being saved.
                        if (isFinishing()) {
                            return;
                        }
                        // Saving before assigning rcCommand keeps the table and the field in step;
                        // saveInfraredDetail also assigns rc itself.
                        saveInfraredDetail(result);
                        rcCommand = result;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil2.log(logTag, "onError=" + e.getMessage());
                        LoadingDialogManager.getInstance().dismiss();
                        // On failure rcCommand keeps the placeholder's value, so later key lookups
                        // use that.
                        ToastUtils.showShort(getString(R.string.control_v4_error_title));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil2.log(logTag, "onComplete()");
                    }
                });
    }

    /**
     * Looks the row for deviceUuid up again, rather than trusting infraredDetail, before deciding
     * between insert and update.
     */
    public final void saveInfraredDetail(String rc) {
        App.getInstance();
        detailDao = App.getDaoSession().getInfraredDeviceDetailDao();
        QueryBuilder<InfraredDeviceDetail> queryBuilder = detailDao.queryBuilder();
        queryBuilder.where(InfraredDeviceDetailDao.Properties.Id.eq(deviceUuid));
        List<InfraredDeviceDetail> infraredDetailList = queryBuilder.list();

        if (CollectionUtils.isEmpty(infraredDetailList)) {
            // A new row records the device id, type tag "10", the device name as sn, a fixed alias
            // and the fetched JSON, so the next initData finds it and skips the fetch.
            InfraredDeviceDetail infraredDetail = new InfraredDeviceDetail();
            infraredDetail.setId(deviceUuid);
            infraredDetail.setDeviceTid("10");
            infraredDetail.setSn(isDeviceDetailSceneCreate ? deviceEntity.getDeviceName() : sceneTask.getDeviceName());
            infraredDetail.setDeviceAliseName("小米");
            infraredDetail.setRcCommand(rc);
            detailDao.insert(infraredDetail);
        } else {
            InfraredDeviceDetail infraredDetail = infraredDetailList.get(0);
            detailDao.update(infraredDetail);
        }
        // rc lands in the field whichever branch ran, so key lookups can use it at once.
        rcCommand = rc;
    }
}
