/*
 * Builds the screen that creates or edits an automation: a list of trigger conditions and actions,
 * plus a name, icon, match type and effective time window. In edit mode the detail is fetched
 * through IoTAuth, its Conditions and Actions JSON arrays become SceneAutoTask items in itemList,
 * and switch-like devices get channel names from a second query. In create mode a skeleton of
 * headers and empty placeholders is shown instead. Dialogs and row clicks open picker and editor
 * screens by request code, and onActivityResult inserts, replaces or removes rows. Saving splits
 * itemList back into conditions and actions, rebuilds both arrays and sends a create or update
 * request, whose reply arrives in success or fail.
 */
package com.altabex.txlianlian.activity.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.EditAutoMutliSceneAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AddEmptyForAutoCon;
import com.altabex.txlianlian.bean.AddEmptyForAutoDevice;
import com.altabex.txlianlian.bean.AddHeaderForAutoCon;
import com.altabex.txlianlian.bean.AddHeaderForAutoDevice;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.AutomationListItem;
import com.altabex.txlianlian.bean.AutomicCondition;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceNameBean;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SwitchSceneDetail;
import com.altabex.txlianlian.bean.Testament;
import com.altabex.txlianlian.bean.TimeEffectEntity;
import com.altabex.txlianlian.dialog.AddActionDialog;
import com.altabex.txlianlian.dialog.AddConDialog;
import com.altabex.txlianlian.dialog.EditMatchTypeDialog;
import com.altabex.txlianlian.dialog.EditSwitchDialog;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.AutomicTaskEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.customview.dialog.WorkTimeMode;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.SceneConstants;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.InputValidator;
import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity is its own MyCallback for create, update and delete requests, so success and fail
 * at the end receive those replies keyed by request code.
 */
public class AutomaticSmartActivity extends BaseActivity implements MyCallback {

    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.toolbar_automatic)
    public Toolbar toolbar;
    @BindView(R.id.rv_action_list)
    public RecyclerView rvActionList;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.frame_layout_select)
    public RelativeLayout frameLayoutSelect;
    @BindView(R.id.et_smart_name)
    public EditText etSmartName;
    @BindView(R.id.iv_smart_picture)
    public ImageView ivSmartPicture;
    @BindView(R.id.rl_smart_picture)
    public RelativeLayout rlSmartPicture;
    @BindView(R.id.rl_smart_name)
    public RelativeLayout rlSmartName;
    @BindView(R.id.rl_bottom_repeat_time)
    public RelativeLayout rlBottomRepeatTime;
    @BindView(R.id.tv_bottom_repeat_time_content)
    public TextView tvBottomRepeatTimeContent;
    @BindView(R.id.tv_bottom_title)
    public RelativeLayout rlBottomCreate;
    @BindView(R.id.tv_cancel_create)
    public TextView tvCancelCreate;
    @BindView(R.id.tv_complete_create)
    public TextView tvCompleteCreate;
    @BindView(R.id.tv_cancel_edit)
    public TextView tvCancelEdit;
    @BindView(R.id.rl_bottom_edit)
    public RelativeLayout rlBottomEdit;
    @BindView(R.id.tv_complete_edit)
    public TextView tvCompleteEdit;
    @BindView(R.id.iv_forward_smart_picture)
    public ImageView ivForwardSmartPicture;

    /**
     * Flat adapter data. Index 0 holds the condition header, followed by condition items or one
     * empty placeholder. Then come the action header and the action items, or one empty
     * placeholder at the end. onActivityResult and removeTask index into this layout by fixed
     * positions.
     */
    public List<MultiItemEntity> itemList;
    /**
     * Scratch list refilled by saveAutomation from itemList and then read by buildActions; its
     * content is meaningful only during one save.
     */
    public ArrayList<SceneAutoTask> actionTasks;
    /**
     * Scratch list refilled by saveAutomation with the condition rows and read by buildConditions.
     */
    public ArrayList<SceneAutoTask> conditionTasks;

    /**
     * Known devices used to look up alias names and icons by device name while parsing. It is only
     * filled in edit mode, so in create mode the lookups in the parse methods find nothing.
     */
    public ArrayList<DeviceEntity> deviceList;
    public EditAutoMutliSceneAdapter sceneAdapter;
    /**
     * Icon URL shown in ivSmartPicture and sent on save. It comes from the arguments, from the
     * loaded detail, or from the picture picker result under request 2220.
     */
    public String pictureUrl;
    /**
     * True in create mode. It picks the bottom bar, the skeleton list and the create or update
     * request in saveAutomation.
     */
    public boolean isCreate;

    public AddConDialog addConDialog;
    public AddActionDialog addActionDialog;
    public EditMatchTypeDialog editMatchTypeDialog;
    public EditSwitchDialog editSwitchDialog;
    /**
     * Automation id from the arguments, used both to load the detail and as AutomationId when
     * updating.
     */
    public String detailId;

    /**
     * 0 means all conditions must match and 1 means any condition, as set by the match-type
     * dialog. It is sent as MatchType on save.
     */
    public int matchType;
    /**
     * Adapter position of the last row child click. Results for requests 2222, 2224 and 2230
     * replace or remove the row at this position, so the list must not shift between the click and
     * the result.
     */
    public int clickPosition;
    /**
     * Effective window with "HH:mm" start and end times and a days string. saveAutomation splits
     * both times on ':', so they must stay in that form.
     */
    public TimeEffectEntity timeEffectEntity;
    /**
     * Detail loaded from the server. The update path of saveAutomation modifies and resends this
     * same object, so updating depends on a successful load.
     */
    public AutomicTaskEntity automicTaskEntity;
    /**
     * Id read from the loaded detail and used by deleteAutomation.
     */
    public String automationId;

    /**
     * Bundle.getBoolean returns false for a missing key, so a bundle without the flag opens edit
     * mode. Edit mode also reads the id and current icon, while create mode starts with the first
     * preset icon.
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        isCreate = bundle.getBoolean("scene_is_create");
        if (!isCreate) {
            detailId = bundle.getString("scene_auto_detail_id");
            pictureUrl = bundle.getString("scene_edit_pic_url");
        } else {
            pictureUrl = SceneConstants.SCENE_PIC_URLS[0];
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_automatic_smart;
    }

    /**
     * Dark status bar text on a white status bar, with the content fitted below it.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    /**
     * initData must run before initDialogs, because initDialogs registers the row click listener
     * on the sceneAdapter that initData creates.
     */
    @Override
    public void initView() {
        super.initView();
        initData();
        initDialogs();
    }

    /**
     * Creates any missing collections and defaults, sets up the RecyclerView with its drag helper,
     * and then fills the list. Edit mode fills it by loading the detail; create mode fills it with
     * a fixed four-row skeleton.
     */
    public final void initData() {
        if (workTimeMode == null) {
            workTimeMode = new WorkTimeMode();
        }

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        if (conditionTasks == null) {
            conditionTasks = new ArrayList<>();
        }

        if (actionTasks == null) {
            actionTasks = new ArrayList<>();
        }

        // Default window of a full day on every day, written as a seven-character days string.
        if (timeEffectEntity == null) {
            timeEffectEntity = new TimeEffectEntity("00:00", "23:59", "1111111");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvActionList.setLayoutManager(manager);
        sceneAdapter = new EditAutoMutliSceneAdapter(AutomaticSmartActivity.this);
        rvActionList.setAdapter(sceneAdapter);
        // 禁用默认动画
        rvActionList.setItemAnimator(null);
        // Long-press dragging of rows depends on the callback defined at the end of the class.
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchCallback);
        helper.attachToRecyclerView(rvActionList);

        if (!isCreate) {
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            }
            // The cleared list is replaced on the next line by App's device list, so deviceList
            // ends up referring to App's list itself.
            deviceList.clear();
            deviceList = App.getInstance().getDeviceList();

            rlBottomCreate.setVisibility(View.GONE);
            rlBottomEdit.setVisibility(View.VISIBLE);

            // The list stays empty until the detail request answers.
            loadAutomationDetail(detailId);
        } else {
            // Create mode shows the create bar and builds the skeleton: condition header, empty
            // condition placeholder, action header, empty action placeholder.
            rlBottomCreate.setVisibility(View.VISIBLE);
            rlBottomEdit.setVisibility(View.GONE);

            ImageLoader.load(mContext, ivSmartPicture, pictureUrl);
            // The create header uses the match_all_conditions and match_any_condition strings. The
            // edit path and the match-type dialog use condition_all and condition_any instead.
            String type = getString((matchType == 0) ? R.string.match_all_conditions : R.string.match_any_condition);
            AddHeaderForAutoCon addHeaderForAutoCon = new AddHeaderForAutoCon(type);
            // Both skeleton headers start with empty flag 0. onActivityResult sets the flag to 1
            // when it removes the matching placeholder.
            addHeaderForAutoCon.setShowEmptyHeader(0);
            itemList.add(addHeaderForAutoCon);
            timeEffectEntity = new TimeEffectEntity("00:00", "23:59", "1111111");

            AddEmptyForAutoCon addEmptyForAutoCon = new AddEmptyForAutoCon();
            itemList.add(addEmptyForAutoCon);

            AddHeaderForAutoDevice addHeaderForAutoDevice = new AddHeaderForAutoDevice();
            addHeaderForAutoDevice.setShowEmptyHeader(0);
            itemList.add(addHeaderForAutoDevice);

            AddEmptyForAutoDevice addEmptyForAutoDevice = new AddEmptyForAutoDevice();
            itemList.add(addEmptyForAutoDevice);

            sceneAdapter.setNewData(itemList);
        }
    }

    /**
     * A single Bundle is captured by both dialog listeners and reused for every launch. A key put
     * by one choice, such as is_condition, therefore stays in it for later launches from either
     * dialog.
     */
    public final void initDialogs() {
        Bundle bundle = new Bundle();

        // Header used only by the match-type dialog to replace row 0. Choosing a match type swaps
        // in this instance, with empty flag 1, in place of the header built earlier.
        AddHeaderForAutoCon addHeaderForAutoCon = new AddHeaderForAutoCon();
        addHeaderForAutoCon.setShowEmptyHeader(1);

        addConDialog = new AddConDialog(AutomaticSmartActivity.this, view -> onConditionDialogClick(bundle, view));

        // The auto and manual smart choices return under request 2235 and append a list of tasks.
        // Delay, device control and notice return under 2227 and append a single task.
        addActionDialog = new AddActionDialog(AutomaticSmartActivity.this, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_choose_auto_smart:
                        bundle.putBoolean("scene_type", true);
                        bundle.putBoolean("scene_is_create", true);
                        bundle.putBoolean("scene_is_create_con", false);
                        ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, ChooseAutoSmartActivity.class, bundle, 2235);
                        break;
                    case R.id.tv_choose_manual_smart:
                        bundle.putBoolean("scene_type", true);
                        bundle.putBoolean("scene_is_create", true);
                        bundle.putBoolean("scene_is_create_con", false);
                        ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, ChooseManualSmartActivity.class, bundle, 2235);
                        break;
                    case R.id.tv_delay:
                        bundle.putBoolean("scene_type", true);
                        bundle.putBoolean("scene_is_create", true);
                        bundle.putBoolean("scene_is_create_con", false);
                        ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, DelayTimeSettingActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_device_control:
                        bundle.putBoolean("scene_type", true);
                        bundle.putBoolean("scene_is_create", true);
                        bundle.putBoolean("scene_is_create_con", false);
                        bundle.putBoolean("is_condition", false);
                        ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, SelectSceneDeviceActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_send_notice:
                        bundle.putBoolean("scene_type", true);
                        bundle.putBoolean("scene_is_create", true);
                        bundle.putBoolean("scene_is_create_con", false);
                        ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, SendNoticeActivity.class, bundle, 2227);
                        break;
                    default:
                        break;
                }
                // The dialog closes after any click, including ids that start nothing.
                addActionDialog.dismiss();
            }
        });

        // Sets matchType and rewrites the header at index 0. notifyItemChanged(0) depends on the
        // header still being the first row.
        editMatchTypeDialog = new EditMatchTypeDialog(AutomaticSmartActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_all:
                        matchType = 0;
                        addHeaderForAutoCon.setTitle(getString(R.string.condition_all));
                        itemList.set(0, addHeaderForAutoCon);
                        sceneAdapter.notifyItemChanged(0);
                        break;
                    case R.id.tv_part:
                        matchType = 1;
                        addHeaderForAutoCon.setTitle(getString(R.string.condition_any));
                        itemList.set(0, addHeaderForAutoCon);
                        sceneAdapter.notifyItemChanged(0);
                        break;
                    default:
                        break;
                }
                editMatchTypeDialog.dismiss();
            }
        });

        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeat taps are dropped before clickPosition changes, so an earlier pending
                // edit keeps its position.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Stored before dispatch so that the result of the editor opened below can find
                // the row it came from.
                clickPosition = position;

                switch (view.getId()) {
                    case R.id.clearButton:
                    case R.id.skipCon:
                        addConDialog.show();
                        break;
                    case R.id.addButton:
                    case R.id.skipAction:
                        addActionDialog.show();
                        break;
                    case R.id.showTimeListButton:
                        // Opens the editor for the tapped task; editTask picks the editor from the
                        // task's types and product id.
                        editTask((SceneAutoTask) adapter.getItem(position), position);
                        break;
                    case R.id.tv_auto_add_con_header:
                        editMatchTypeDialog.show();
                        break;
                    case R.id.closeDeviceButton:
                        ((SwipeMenuLayout) (view.getParent())).quickClose();
                        removeTask((SceneAutoTask) adapter.getItem(position), position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Product ids whose devices have per-channel names to fetch. parseConditions and parseActions
     * add "productId/deviceName" to productDeviceIds only for these ids. A null productId throws
     * here, because equals is called on it.
     */
    public boolean hasSwitchNodeName(String productId) {
        return productId.equals("BEW8WWB196") || productId.equals("WFTNYALZU9") || productId.equals("RG0N3US5E8")
                || productId.equals("NICAX6OI8W") || productId.equals("07GMSTGCUC") || productId.equals("G79RHMP0UD")
                || productId.equals("KFXYS0H9PD") || productId.equals("RLTRA0SSHB");
    }

    // 点击条件dialog的监听事件。
    private void onConditionDialogClick(Bundle bundle, View view) {
        // Both choices return under request 2226, which inserts the new conditions after the
        // condition header. Only the device choice sets is_condition and scene_is_create_con.
        switch (view.getId()) {
            /** 设备**/
            case R.id.tv_device_change:
                bundle.putBoolean("scene_type", true);
                bundle.putBoolean("scene_is_create", true);
                bundle.putBoolean("scene_is_create_con", true);
                bundle.putBoolean("is_condition", true);
                ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, SelectSceneDeviceActivity.class, bundle, 2226);
                break;
            /** 定时**/
            case R.id.tv_delay_set:
                bundle.putBoolean("scene_type", true);
                bundle.putBoolean("scene_is_create", true);
                ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, TimerSettingsActivity.class, bundle, 2226);
                break;
            default:
                break;
        }

        // The dialog closes after any click, including ids that start nothing.
        addConDialog.dismiss();
    }

    /**
     * Wraps the callback-based detail request in an Observable. A good reply emits the parsed
     * entity and completes, and a failed request becomes onError, shown as a retry toast. An
     * expired token triggers re-login and completes without emitting. itemList is cleared first,
     * so the rows come only from the server data.
     */
    @SuppressLint("CheckResult")
    public final void loadAutomationDetail(String detailId) {
        itemList.clear();
        Observable.create((ObservableOnSubscribe<AutomicTaskEntity>) emitter -> {
            IoTAuth.INSTANCE.getSceneImpl().getAutomicTaskDetail(detailId, new MyCallback() {

                @Override
                public void fail(String msg, int code) {
                    emitter.onError(new Throwable(msg));
                }

                @Override
                public void success(BaseResponse response, int reqCode) {
                    // A reply that arrives while the screen is finishing is dropped, and the
                    // Observable gets no event.
                    if (AutomaticSmartActivity.this.isFinishing()) {
                        return;
                    }
                    if (response.isSuccess()) {
                        // The entity sits in a Data object nested inside the response data. A
                        // missing Data returns without emitting.
                        JSON response_data = (JSONObject) ((JSONObject) response.getData()).get("Data");
                        if (response_data == null) return;
                        // Kept in the field because saveAutomation's update path resends this
                        // object, and the subscriber below reads its name.
                        automicTaskEntity = JSON.parseObject(response_data.toJSONString(), AutomicTaskEntity.class);
                        emitter.onNext(automicTaskEntity);
                        emitter.onComplete();
                    } else {
                        // Only this exact code and message pair counts as token expiry. Any other
                        // unsuccessful reply emits nothing.
                        if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AutomaticSmartActivity.this);
                            emitter.onComplete();
                        }
                    }
                }
            });
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AutomicTaskEntity>() {
                    @Override
                    public void accept(AutomicTaskEntity taskEntity) throws Exception {
                        // Cleared here so the parse calls below collect ids for this load only.
                        productDeviceIds.clear();
                        etSmartName.setText(automicTaskEntity.getName());
                        pictureUrl = taskEntity.getIcon();
                        ImageLoader.load(mContext, ivSmartPicture, pictureUrl);
                        matchType = taskEntity.getMatchType();
                        String type = getString(matchType == 0 ? R.string.condition_all : R.string.condition_any);
                        automationId = taskEntity.getAutomationId();
                        AddHeaderForAutoCon addHeaderForAutoCon = new AddHeaderForAutoCon(type);
                        // Edit mode adds no placeholders, so both headers are built with empty
                        // flag 1.
                        addHeaderForAutoCon.setShowEmptyHeader(1);
                        itemList.add(addHeaderForAutoCon);
                        // Condition rows go right after the header and before the action header,
                        // which keeps the layout the rest of the class indexes into.
                        parseConditions(taskEntity.getConditions());
                        AddHeaderForAutoDevice addHeaderForAutoDevice = new AddHeaderForAutoDevice();
                        addHeaderForAutoDevice.setShowEmptyHeader(1);
                        itemList.add(addHeaderForAutoDevice);

                        // When Actions is null the subscriber returns here. The effective time,
                        // the node-name query and the adapter refresh inside parseActions are then
                        // all skipped.
                        JSONArray temp = taskEntity.getActions();
                        if (temp == null) return;
                        parseActions(temp);
                        showEffectiveTime(taskEntity);
                        // Joins the collected ids with commas and trims the final comma. For
                        // example ["BEW8WWB196/d1", "WFTNYALZU9/d2"] becomes
                        // "BEW8WWB196/d1,WFTNYALZU9/d2". Null entries are skipped.
                        StringBuilder productIds = new StringBuilder();
                        for (String code : productDeviceIds) {
                            if (code != null) {
                                productIds.append(code).append(",");
                            }
                        }

                        if (productIds.length() > 0) {
                            productIds = new StringBuilder(productIds.substring(0, productIds.length() - 1));
                        }
                        LogUtil2.log("product === " + productIds);
                        // No device of a listed product was found, so no name query is sent.
                        if (TextUtils.isEmpty(productIds.toString())) return;
                        queryDeviceNodeNames(productIds.toString(), itemList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(getString(R.string.request_failed_try_again));
                    }
                });
    }

    /**
     * Comma-joined by loadAutomationDetail for queryDeviceNodeNames. Entries are added in parse
     * order and may repeat when a device appears in several tasks.
     */
    public ArrayList<String> productDeviceIds = new ArrayList<>();

    /**
     * 编辑
     **/
    public final void parseConditions(JSONArray jsonArray) {
        // Appends one SceneAutoTask per server condition to itemList, in server order; a null
        // array adds nothing. Both conType and actionType take the CondType: 0 for a device
        // property and 1 for a timer. Other CondTypes still add a bare task.
        if (jsonArray == null) return;
        LogUtil2.log("JSONArray ==" + jsonArray.toJSONString());
        for (int i = 0; i <= jsonArray.size() - 1; i++) {
            SceneAutoTask autoTask = new SceneAutoTask();
            LinkedHashMap<String, Integer> tempSwitchList = new LinkedHashMap<>();
            LinkedHashMap<String, String> tempSwitchForString = new LinkedHashMap<>();
            JSONObject msgBean = (JSONObject) jsonArray.get(i);
            // The server CondId is kept on the task, but buildConditions sends a new one on save.
            AutomicCondition automicCondition = JSON.parseObject(msgBean.toJSONString(), AutomicCondition.class);
            autoTask.setCondId(automicCondition.getCondId());

            if (automicCondition.getCondType() == 0) {
                autoTask.setConType(0);
                autoTask.setActionType(0);
                // A device condition without a Property is still appended, with no device fields
                // set.
                if (automicCondition.getProperty() != null) {
                    // When the condition carries a Testament, the task keeps it and starts with
                    // the invalid_device label. A device in deviceList with the same name
                    // overrides the label and icon. saveAutomation refuses to save while any task
                    // holds a Testament.
                    if (msgBean.containsKey("Testament")) {
                        autoTask.setAliasName(getString(R.string.invalid_device));
                        Testament testament = JSON.parseObject(msgBean.getJSONObject("Testament").toJSONString(), Testament.class);
                        autoTask.setTestament(testament);

                        if (deviceList != null && deviceList.size() > 0) {
                            // Matching uses the device name only. When several devices share that
                            // name, the last match wins.
                            for (DeviceEntity deviceEntity : deviceList) {
                                if (TextUtils.equals(deviceEntity.getDeviceName(), automicCondition.getProperty().getDeviceName())) {
                                    autoTask.setAliasName(deviceEntity.getAliasName());
                                    autoTask.setIconUrl(deviceEntity.getIconUrl());
                                }
                            }
                        }

                    } else {
                        if (deviceList != null && deviceList.size() > 0) {
                            for (DeviceEntity deviceEntity : deviceList) {
                                if (TextUtils.equals(deviceEntity.getDeviceName(), automicCondition.getProperty().getDeviceName())) {
                                    autoTask.setAliasName(deviceEntity.getAliasName());
                                    LogUtil2.log("deviceEntity.getAliasName() =" + deviceEntity.getAliasName());
                                    autoTask.setIconUrl(deviceEntity.getIconUrl());
                                }
                            }
                        }
                    }

                    // Builds the "productId/deviceName" key that queryDeviceNodeNames expects.
                    String productIdStr = automicCondition.getProperty().getProductId();
                    String deviceId = productIdStr + "/" + automicCondition.getProperty().getDeviceName();
                    if (hasSwitchNodeName(productIdStr)) {
                        productDeviceIds.add(deviceId);
                    }

                    autoTask.setProductId(automicCondition.getProperty().getProductId());
                    autoTask.setDeviceName(automicCondition.getProperty().getDeviceName());
                    autoTask.setActionId(automicCondition.getProperty().getProductId());
                    autoTask.setTaskKey(automicCondition.getProperty().getPropertyId());
                    autoTask.setTask(automicCondition.getProperty().getValue());
                    autoTask.setOp(automicCondition.getProperty().getOp());
                    // Display type 2 is the value saveAutomation, removeTask and the name query
                    // test on getItemType for condition rows.
                    autoTask.setItemDisType(2);
                    // For every product except 9QVMHIYKH0 the value is stored as an int under the
                    // property id: PropertyId "switch_1" with Value "1" gives {switch_1=1}. A
                    // non-integer Value makes Integer.parseInt throw. 9QVMHIYKH0 keeps the raw
                    // string instead.
                    if (!TextUtils.equals(automicCondition.getProperty().getProductId(), "9QVMHIYKH0")) {
                        tempSwitchList.put(automicCondition.getProperty().getPropertyId(), Integer.parseInt(automicCondition.getProperty().getValue()));
                        autoTask.setActionTaskSwitchForIntValue(tempSwitchList);
                    } else {
                        tempSwitchForString.put(automicCondition.getProperty().getPropertyId(), automicCondition.getProperty().getValue());
                        autoTask.setActionTaskForString(tempSwitchForString);
                    }
                }

            } else if (automicCondition.getCondType() == 1) {
                autoTask.setAliasName(getString(R.string.timing_condition));
                autoTask.setConType(1);
                autoTask.setActionType(1);
                autoTask.setConWorkDays(automicCondition.getTimer().getDays());
                String setTime = automicCondition.getTimer().getTimePoint();
                // TimePoint is split on ':', so "07:30" gives hour 7 and min 30. Zero or negative
                // parts become 0, and the int cast drops any fraction.
                String[] timeArr = setTime.split(":");
                float hour = Float.parseFloat(timeArr[0]);
                float min = Float.parseFloat(timeArr[1]);
                if (hour > 0) {
                    autoTask.hour = (int) hour;
                } else {
                    autoTask.hour = 0;
                }

                if (min > 0) {
                    autoTask.min = (int) min;
                } else {
                    autoTask.min = 0;
                }
                autoTask.setItemDisType(2);
            }

            itemList.add(autoTask);
        }
    }

    /**
     * Created in initData if absent. saveAutomation builds its own local WorkTimeMode, so this
     * field is not what gets sent.
     */
    public WorkTimeMode workTimeMode;

    /**
     * Appends one SceneAutoTask per server action to itemList after the action header, then hands
     * the whole list to the adapter. ActionType selects the decoding: 1 is a delay, 3 an enable or
     * disable text, 2 a manual scene id, 4 an automation with a target status, and 0 a device
     * command. Null entries are skipped, and other types add a bare task.
     */
    public final void parseActions(JSONArray mjsonArray) {
        LogUtil2.log("temp ==" + mjsonArray.toJSONString());
        for (int i = 0; i < mjsonArray.size(); i++) {
            SceneAutoTask autoTask = new SceneAutoTask();
            LinkedHashMap<String, Integer> tempSwitchList = new LinkedHashMap<>();
            LinkedHashMap<String, String> tempSwitchForString = new LinkedHashMap<>();
            JSONObject msgBean = mjsonArray.getJSONObject(i);
            if (msgBean == null) continue;
            if (msgBean.getIntValue("ActionType") == 1) {
                // Data is a delay in seconds. 3725 gives hour 1 (3725 / 3600) and min 2 (125 /
                // 60); the leftover 5 seconds are dropped.
                Long minT = msgBean.getLongValue("Data");
                autoTask.setActionType(1);
                autoTask.setHour(minT.intValue() / 3600);
                autoTask.setMin((minT.intValue() % 3600) / 60);

                autoTask.setAliasName(getString(R.string.delay_task));
                autoTask.setItemDisType(4);

            } else if (msgBean.getIntValue("ActionType") == 3) {
                autoTask.setActionType(3);
                // Data "1" shows the auto_enabled text and anything else shows notice_disable.
                // buildActions later sends this displayed text back as Data.
                String activate = msgBean.getString("Data");
                autoTask.setAliasName(getString(R.string.select_scene));
                autoTask.setTask(TextUtils.equals(activate, "1") ? getString(R.string.auto_enabled) : getString(R.string.notice_disable));
                autoTask.setItemDisType(4);
            } else if (msgBean.getIntValue("ActionType") == 2) {
                autoTask.setItemDisType(4);
                // Data is looked up in App's manual scene list for name and icon, and the id is
                // kept in taskKey so buildActions can resend it. An unknown id leaves name and
                // icon null.
                String[] result = findSceneInfo(msgBean.getString("Data"));
                autoTask.setActionType(2);
                autoTask.setTask(result[0]);
                autoTask.setIconUrl(result[1]);
                autoTask.setTaskKey(msgBean.getString("Data"));
                autoTask.setAliasName(getString(R.string.send_notice));
            } else if (msgBean.getIntValue("ActionType") == 4) {
                autoTask.setActionType(4);
                // The automation id is looked up in App's automation list for name and icon.
                // TargetStatus is stored as is, and showEditSwitchDialog changes it later.
                String[] result = findAutomationInfo(msgBean.getString("AutomationId"));
                autoTask.setItemDisType(4);
                autoTask.setTask(result[0]);
                autoTask.setIconUrl(result[1]);
                autoTask.setTargetStatus(msgBean.getInteger("TargetStatus"));
                autoTask.setTaskKey(msgBean.getString("AutomationId"));
                autoTask.setAliasName(getString(R.string.run_automation));
            } else if (msgBean.getIntValue("ActionType") == 0) {
                if (msgBean.containsKey("ActionType")) {
                    autoTask.setActionType(msgBean.getIntValue("ActionType"));
                }

                if (msgBean.containsKey("DeviceName")) {
                    autoTask.setDeviceName(msgBean.getString("DeviceName"));
                }

                if (msgBean.containsKey("ProductId")) {
                    String productIdStr = msgBean.getString("ProductId");
                    // Builds the key for the node-name query, as parseConditions does.
                    String deviceId = productIdStr + "/" + msgBean.getString("DeviceName");

                    if (hasSwitchNodeName(productIdStr)) {
                        productDeviceIds.add(deviceId);
                    }
                    autoTask.setProductId(msgBean.getString("ProductId"));
                }

                if (msgBean.containsKey("aliasName")) {
                    autoTask.setAliasName(msgBean.getString("aliasName"));
                }

                String datas = msgBean.getString("Data");

                if (!TextUtils.equals(msgBean.getString("ProductId"), "9QVMHIYKH0")) {
                    // Data is itself a JSON object string. Feature.OrderedField keeps its key
                    // order, so the maps and the final taskKey follow the server order.
                    LinkedHashMap<String, Object> datasList = JSON.parseObject(datas, LinkedHashMap.class, Feature.OrderedField);
                    JSONObject colorJsonObject = new JSONObject();
                    for (String key : datasList.keySet()) {
                        Object data = datasList.get(key);
                        // For these products only Integer values are read, and the int map holds
                        // markers instead of levels. brightness becomes 3 and color_temp 4, with
                        // the real values kept in luminance and colorTemp; -1 stays -1. Example:
                        // {"power_switch":1,"brightness":80,"color_temp":-1} gives
                        // {power_switch=1, brightness=3, color_temp=-1} and luminance "80".
                        if (TextUtils.equals(msgBean.getString("ProductId"), "0I0T7Q7C03") ||
                                TextUtils.equals(msgBean.getString("ProductId"), "NKKLNDVRXJ") ||
                                TextUtils.equals(msgBean.getString("ProductId"), "YY79GPGH6Y") ||
                                TextUtils.equals(msgBean.getString("ProductId"), "76W3TCCCPK") ||
                                TextUtils.equals(msgBean.getString("ProductId"), "D5T8H45N9J") ||
                                TextUtils.equals(msgBean.getString("ProductId"), "6VBZ2PYY07")||
                                TextUtils.equals(msgBean.getString("ProductId"), "8ZAMWDP5WQ")||
                                TextUtils.equals(msgBean.getString("ProductId"), "NQ0CKWJZTZ")||
                                TextUtils.equals(msgBean.getString("ProductId"), "ZIP4G9IKYY")||
                                TextUtils.equals(msgBean.getString("ProductId"), "DVDE9VUWJY")||
                                TextUtils.equals(msgBean.getString("ProductId"), "KZTU1B2N2Y")||
                                TextUtils.equals(msgBean.getString("ProductId"), "GU884PAR3M")) {
                            if (data instanceof Integer) {
                                String value = String.valueOf(datasList.get(key));
                                switch (key) {
                                    case "power_switch":
                                        tempSwitchList.put(key, (Integer) datasList.get(key));
                                        break;
                                    case "color_temp":
                                        if (value.equals("-1")) {
                                            tempSwitchList.put(key, -1);
                                        } else {
                                            tempSwitchList.put(key, 4);
                                            autoTask.setColorTemp(value);
                                        }
                                        break;
                                    case "HUE":
                                    case "Saturation":
                                        if (value.equals("-1")) {
                                            // HUE and Saturation share the single "color" entry.
                                            // colorJsonObject gathers both keys across iterations,
                                            // so HUE 120 and Saturation 50 leave color as
                                            // {"HUE":"120","Saturation":"50"}.
                                            tempSwitchList.put("color", -1);
                                        } else {
                                            tempSwitchList.put("color", 5);
                                            if (key.equals("HUE")) {
                                                colorJsonObject.put("HUE", value);
                                            } else if (key.equals("Saturation")) {
                                                colorJsonObject.put("Saturation", value);
                                            }
                                            autoTask.setColor(colorJsonObject.toJSONString());
                                        }
                                        break;
                                    case "brightness":
                                        if (value.equals("-1")) {
                                            tempSwitchList.put(key, -1);
                                        } else {
                                            tempSwitchList.put(key, 3);
                                            autoTask.setLuminance(value);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // taskKey and task are overwritten on every Integer key, so they
                                // end up with the last one.
                                autoTask.setTaskKey(key);
                                autoTask.setTask(String.valueOf(datasList.get(key)));
                            }
                        } else {
                            // Integer and String values go to separate maps, and values of any
                            // other type are ignored. taskKey and task end with the last such key:
                            // {"switch_1":1,"switch_2":0} gives {switch_1=1, switch_2=0}, taskKey
                            // switch_2 and task "0".
                            if (data instanceof Integer) {
                                autoTask.setTaskKey(key);
                                autoTask.setTask(String.valueOf(datasList.get(key)));
                                tempSwitchList.put(key, (Integer) datasList.get(key));
                            }

                            if (data instanceof String) {
                                autoTask.setTaskKey(key);
                                autoTask.setTask(String.valueOf(datasList.get(key)));
                                tempSwitchForString.put(key, String.valueOf(datasList.get(key)));
                            }
                        }
                    }

                    // Both maps are set even when empty. buildActions falls back to the string map
                    // only when the int map is null.
                    autoTask.setActionTaskSwitchForIntValue(tempSwitchList);
                    autoTask.setActionTaskForString(tempSwitchForString);
                } else {
                    // Data is stored whole under the key "Data" so buildActions can resend it
                    // unchanged. The name and RID only fill the display text and taskKey.
                    JSONObject jsonObject = JSON.parseObject(datas);
                    autoTask.setTask(jsonObject.getString("name"));
                    autoTask.setTaskKey(jsonObject.getString("RID"));
                    tempSwitchForString.put("Data", datas);
                    autoTask.setActionTaskForString(tempSwitchForString);
                }

                // A Testament wins over any device lookup: the task takes the invalid_device label
                // and the Testament's icon.
                if (msgBean.containsKey("Testament")) {
                    Testament testament = JSON.parseObject(msgBean.getJSONObject("Testament").toJSONString(), Testament.class);
                    autoTask.setTestament(testament);
                    autoTask.setAliasName(getString(R.string.invalid_device));
                    autoTask.setIconUrl(testament.getIconUrl());
                } else {
                    // Otherwise the alias and icon come from deviceList by device name, with the
                    // last match winning.
                    if (!CollectionUtils.isEmpty(deviceList)) {
                        for (DeviceEntity deviceEntity : deviceList) {
                            if (TextUtils.equals(deviceEntity.getDeviceName(), msgBean.getString("DeviceName"))) {
                                autoTask.setAliasName(deviceEntity.getAliasName());
                                autoTask.setIconUrl(deviceEntity.getIconUrl());
                            }
                        }
                    }
                }
                autoTask.setItemDisType(4);
            }

            itemList.add(autoTask);
        }

        // Redraws with the full list built by loadAutomationDetail.
        sceneAdapter.setNewData(itemList);
    }

    // 窗帘开关各路的名称和状态
    public final ArrayList<SwitchSceneDetail> getCurtainSwitchDetails(SceneAutoTask task, String productId) {
        // Builds one SwitchSceneDetail per int-map entry, then one per string-map entry, for the
        // curtain products routed here by editTask. With neither a node name nor a name map, the
        // label is channel_number with the key's suffix, so SWC_2 gives 2. Action rows (type 4)
        // use nodeNameMap with a fixed fallback label; condition rows (type 2) use nodeName.
        StringBuilder builder = new StringBuilder();
        ArrayList<SwitchSceneDetail> list = new ArrayList<>();
        String nodeName = task.getNodeName();
        task.getNodeNameList();
        LinkedHashMap<String, String> nodeNameMap = task.getNodeNameMap();
        // Declared outside the loop, so a key that matches no branch reuses the previous key's
        // label, or null for the first key.
        String switchName = null;
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            if (nodeName == null && nodeNameMap == null) {
                switchName = String.format(mContext.getString(R.string.channel_number), key.split("_")[1]);
            } else if (task.getItemType() == 4) {
                if (key.equals("SWC_1")) {
                    switchName = nodeNameMap.get("SWC_1");
                    if (TextUtils.isEmpty(switchName)) {
                        switchName = "窗帘开关1";
                    }
                    // Position 0 for SWC_1 and 1 for SWC_2.
                    detail.setPosition(0);
                } else if (key.equals("SWC_2")) {
                    switchName = nodeNameMap.get("SWC_2");
                    if (TextUtils.isEmpty(switchName)) {
                        switchName = "窗帘开关2";
                    }
                    detail.setPosition(1);
                }
            } else if (task.getItemType() == 2) {
                switchName = nodeName;
            }
            builder.append(switchName);
            detail.setSwitchTrueName(key);
            detail.setSwitchName(builder.toString());
            detail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            detail.setProductId(productId);
            list.add(detail);
        }
        // String-map entries are labelled from nodeName, or from channel_number with the key's
        // suffix when there is none. A non-null status must parse as an integer.
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            builder.append(nodeName == null ? String.format(mContext.getString(R.string.channel_number), key.split("_")[1]) : nodeName);
            detail.setSwitchTrueName(key);
            detail.setSwitchName(builder.toString());
            String status = task.getActionTaskForString().get(key);
            if (status != null) {
                detail.setStatus(Integer.parseInt(status));
            }
            detail.setProductId(productId);
            list.add(detail);
        }
        return list;
    }

    // 灯类设备的名称和状态
    public final ArrayList<SwitchSceneDetail> getLightSwitchDetails(SceneAutoTask task, String productId) {
        // Builds details for light action rows. Each entry carries the switch_status label and its
        // status. Keys "3", "4" and "5" also copy luminance, color temperature, or color with the
        // selected color from the task. Int entries come first, then string entries, whose
        // non-null values must parse as integers.
        StringBuilder builder = new StringBuilder();
        ArrayList<SwitchSceneDetail> list = new ArrayList<>();
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            builder.append(getString(R.string.switch_status));
            detail.setSwitchTrueName(key);
            detail.setSwitchName(builder.toString());
            detail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            detail.setProductId(productId);
            if (key.equals("3")) {
                detail.setLuminance(task.getLuminance());
            } else if (key.equals("4")) {
                detail.setColorTemp(task.getColorTemp());
            } else if (key.equals("5")) {
                detail.setColor(task.getColor());
                detail.setSelectColor(task.getSelectColor());
            }
            list.add(detail);
        }
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            builder.append(getString(R.string.switch_status));
            detail.setSwitchTrueName(key);
            detail.setSwitchName(builder.toString());
            String status = task.getActionTaskForString().get(key);
            if (status != null) {
                detail.setStatus(Integer.parseInt(status));
            }
            detail.setProductId(productId);
            if (key.equals("3")) {
                detail.setLuminance(task.getLuminance());
            } else if (key.equals("4")) {
                detail.setColorTemp(task.getColorTemp());
            } else if (key.equals("5")) {
                detail.setColor(task.getColor());
                detail.setSelectColor(task.getSelectColor());
            }
            list.add(detail);
        }
        return list;
    }

    @OnClick({R.id.im_back_finish, R.id.tv_back, R.id.iv_clear, R.id.ll_bottom, R.id.tv_bottom_repeat_time_content, R.id.rl_smart_picture, R.id.tv_cancel_edit, R.id.tv_complete_create, R.id.tv_complete_edit})
    public void onClick(View view) {
        // Fast repeat taps are ignored. A new Bundle is made per click, so keys never carry over
        // between these launches.
        if (ClickUtils.isFastClick()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.im_back_finish:
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_clear:
                etSmartName.setText("");
                break;
            case R.id.ll_bottom:
            case R.id.tv_bottom_repeat_time_content:
                if (isCreate) {
                    bundle.putBoolean("scene_is_create", true);
                }
                // Passes the current window so the editor starts from it; the chosen window
                // returns under request 2229.
                bundle.putSerializable("scene_effect_time_detail", timeEffectEntity);
                ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, SceneEffectiveTimeActivity.class, bundle, 2229);
                break;
            case R.id.rl_smart_picture:
                bundle.putSerializable("scene_edit_pic_url", pictureUrl);
                ActivityNavigator.startActivityForResult(AutomaticSmartActivity.this, SelectSmartPictureActivity.class, bundle, 2220);
                break;
            case R.id.tv_cancel_edit:
                // In edit mode the cancel button deletes the automation on the server.
                deleteAutomation();
                break;
            case R.id.tv_complete_create:
            case R.id.tv_complete_edit:
                /** 先校验图标和名称不能为空，且保证列表中至少含有一个条件和结果。 **/
                saveAutomation();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, each failure showing a toast and returning before any request. The
     * trimmed name must be non-empty and pass InputValidator, and an icon must be set. No task may
     * hold a Testament, and at least one condition and one action must exist. Both create and
     * update attach the effective window and rebuilt arrays, then show a loading dialog that
     * success or fail closes.
     */
    public final void saveAutomation() {
        String name = etSmartName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.scene_name_empty);
            return;
        }

        if (InputValidator.hasIllegalChars(name)) {
            ToastUtils.showShort(getString(R.string.scene_name_illegal));
            return;
        }

        if (TextUtils.isEmpty(pictureUrl)) {
            ToastUtils.showShort(R.string.scene_icon_empty);
            return;
        }

        /** 先把所有的条件整合到可操作的条件集合中，再取出其中的任务。 **/
        conditionTasks.clear();
        actionTasks.clear();

        // Rows of type 2 are conditions and type 4 are actions. Headers and placeholders are
        // skipped, and row order is kept, so drag order decides the order sent.
        for (MultiItemEntity multiItemEntity : itemList) {
            if (multiItemEntity.getItemType() == 2) {
                conditionTasks.add((SceneAutoTask) multiItemEntity);
            } else if (multiItemEntity.getItemType() == 4) {
                actionTasks.add((SceneAutoTask) multiItemEntity);
            }
        }

        for (int i = 0; i < conditionTasks.size(); i++) {
            if (conditionTasks.get(i).getTestament() != null) {
                ToastUtils.showShort(R.string.scene_invalid_task_tips);
                return;
            }
        }

        for (int i = 0; i < actionTasks.size(); i++) {
            if (actionTasks.get(i).getTestament() != null) {
                ToastUtils.showShort(R.string.scene_invalid_task_tips);
                return;
            }
        }

        if (CollectionUtils.isEmpty(conditionTasks)) {
            ToastUtils.showShort(R.string.no_condition_tips);
            return;
        }

        if (CollectionUtils.isEmpty(actionTasks)) {
            ToastUtils.showShort(R.string.no_action_tips);
            return;
        }

        if (isCreate) {
            /** create **/
            AutomicTaskEntity host_device = new AutomicTaskEntity();
            // New automations take the family id of App's current family and status 1.
            host_device.setFamilyId(App.getInstance().getCurrentFamily().getFamilyId());
            host_device.setName(etSmartName.getText().toString().trim());
            host_device.setIcon(pictureUrl);
            host_device.setStatus(1);
            host_device.setMatchType(matchType);

            // Times are split on ':', so start "07:30" gives hour 7 and minute 30. Work-day type
            // is fixed at 3 and the days string is passed unchanged.
            WorkTimeMode workTimeMode = new WorkTimeMode();
            workTimeMode.setWorkDayType(3);
            workTimeMode.setWorkDays(timeEffectEntity.getDays());
            workTimeMode.setStartTimeHour(Integer.parseInt(timeEffectEntity.getStartTime().split(":")[0]));
            workTimeMode.setStartTimerMin(Integer.parseInt(timeEffectEntity.getStartTime().split(":")[1]));
            workTimeMode.setEndTimeHour(Integer.parseInt(timeEffectEntity.getEndTime().split(":")[0]));
            workTimeMode.setEndTimeMin(Integer.parseInt(timeEffectEntity.getEndTime().split(":")[1]));
            host_device.setWorkTimeMode(workTimeMode);
            host_device.setConditions(buildConditions());
            host_device.setActions(buildActions());
            // The reply is delivered to this activity's success or fail.
            IoTAuth.INSTANCE.getSceneImpl().createAutomicTask(host_device, this);
        } else {
            /**update**/
            automicTaskEntity.setAutomationId(detailId);
            automicTaskEntity.setFamilyId(App.getInstance().getCurrentFamily().getFamilyId());
            automicTaskEntity.setIcon(pictureUrl);
            automicTaskEntity.setName(etSmartName.getText().toString().trim());
            automicTaskEntity.setMatchType(matchType);

            WorkTimeMode workTimeMode = new WorkTimeMode();
            workTimeMode.setWorkDayType(3);
            workTimeMode.setWorkDays(timeEffectEntity.getDays());
            workTimeMode.setStartTimeHour(Integer.valueOf(timeEffectEntity.getStartTime().split(":")[0]));
            workTimeMode.setStartTimerMin(Integer.valueOf(timeEffectEntity.getStartTime().split(":")[1]));
            workTimeMode.setEndTimeHour(Integer.valueOf(timeEffectEntity.getEndTime().split(":")[0]));
            workTimeMode.setEndTimeMin(Integer.valueOf(timeEffectEntity.getEndTime().split(":")[1]));
            automicTaskEntity.setWorkTimeMode(workTimeMode);
            automicTaskEntity.setConditions(buildConditions());
            automicTaskEntity.setActions(buildActions());
            IoTAuth.INSTANCE.getSceneImpl().updateAutomicTask(automicTaskEntity, this);
        }

        // Shown after the request is started; closed by fail, or by the 8011 and 8003 branches of
        // success.
        LoadingDialogManager.getInstance().show(AutomaticSmartActivity.this);

    }


    /**
     * Turns conditionTasks into the Conditions array. Each entry gets a fresh five-character
     * CondId from ClickUtils.randomString. Device tasks (actionType 0) send a Property with Op,
     * ProductId, DeviceName, the task as Value and taskKey as PropertyId. Timer tasks (actionType
     * 1) send TimePoint and Days. A task of any other type adds an empty object.
     */
    public final JSONArray buildConditions() {
        JSONArray jsonArray = new JSONArray();
        for (SceneAutoTask autoTask : conditionTasks) {
            JSONObject host = new JSONObject();
            JSONObject device = new JSONObject();
            JSONObject testament = new JSONObject();
            StringBuilder str = new StringBuilder();

            if (autoTask.getActionType() == 0) {
                device.put("CondId", ClickUtils.randomString(5));
                device.put("CondType", 0);
                testament.put("Op", autoTask.getOp());
                testament.put("ProductId", autoTask.getProductId());
                testament.put("DeviceName", autoTask.getDeviceName());
                testament.put("Value", autoTask.getTask());
                testament.put("PropertyId", autoTask.getTaskKey());
                device.put("Property", testament);

                if (autoTask.getTestament() != null) {
                    host.put("AliasName", autoTask.getTestament().getAliasName());
                    host.put("IconUrl", autoTask.getTestament().getIconUrl());
                    device.put("Testament", host);
                }
            } else if (autoTask.getActionType() == 1) {
                JSONObject time = new JSONObject();
                device.put("CondId", ClickUtils.randomString(5));
                device.put("CondType", 1);

                // Hour and minute are appended without padding, so hour 7 and min 5 give "7:5".
                str.append(autoTask.getHour()).append(":").append(autoTask.getMin());
                time.put("TimePoint", str.toString());
                time.put("Days", autoTask.getConWorkDays());
                device.put("Timer", time);
            }

            jsonArray.add(device);
        }

        return jsonArray;
    }

    /**
     * Turns actionTasks into the Actions array in list order. Each JSONObject is backed by a
     * LinkedHashMap, so keys in the Data text keep their insertion order.
     */
    public final JSONArray buildActions() {
        JSONArray jsonArray = new JSONArray();

        for (SceneAutoTask bean : actionTasks) {
            JSONObject host = new JSONObject(new LinkedHashMap<>());
            JSONObject device = new JSONObject(new LinkedHashMap<>());
            JSONObject testame = new JSONObject(new LinkedHashMap<>());

            if (bean.getActionType() == 0) {
                device.put("ActionType", 0);
                device.put("ProductId", bean.getProductId());
                device.put("DeviceName", bean.getDeviceName());

                if (bean.getTestament() != null) {
                    host.put("AliasName", bean.getTestament().getAliasName());
                    host.put("IconUrl", bean.getTestament().getIconUrl());
                    device.put("Testament", host);
                }

                if (!TextUtils.equals(bean.getProductId(), "9QVMHIYKH0")) {
                    // For these products every int-map entry is copied unchanged: {switch_1=1,
                    // switch_2=0} gives {"switch_1":1,"switch_2":0}. The string map is used only
                    // when the int map is null, not when it is empty.
                    if (TextUtils.equals(bean.getProductId(), "BEW8WWB196") ||
                            TextUtils.equals(bean.getProductId(), "WFTNYALZU9") ||
                            TextUtils.equals(bean.getProductId(), "RG0N3US5E8") ||
                            TextUtils.equals(bean.getProductId(), "NICAX6OI8W") ||
                            TextUtils.equals(bean.getProductId(), "SUI5KTKQTD") ||
                            TextUtils.equals(bean.getProductId(), "GV8V62GRZC") ||
                            TextUtils.equals(bean.getProductId(), "XQUEPU4GH6") ||
                            TextUtils.equals(bean.getProductId(), "FI8IJ12S0O")||
                            TextUtils.equals(bean.getProductId(), "HZRS49IGKF")||
                            TextUtils.equals(bean.getProductId(), "RLTRA0SSHB")||
                            TextUtils.equals(bean.getProductId(), "L1XNRPGUJL")||
                            TextUtils.equals(bean.getProductId(), "07GMSTGCUC")||
                            TextUtils.equals(bean.getProductId(), "G79RHMP0UD")||
                            TextUtils.equals(bean.getProductId(), "KFXYS0H9PD")||
                            TextUtils.equals(bean.getProductId(), "GV8V62GRZC")||
                            TextUtils.equals(bean.getProductId(), "SUI5KTKQTD")||
                            TextUtils.equals(bean.getProductId(), "S7RVLM91AO")){
                        if (bean.getActionTaskSwitchForIntValue() != null) {
                            for (String key : bean.getActionTaskSwitchForIntValue().keySet()) {
                                testame.put(key, bean.getActionTaskSwitchForIntValue().get(key));
                            }
                        } else if (bean.getActionTaskForString() != null) {
                            for (String key : bean.getActionTaskForString().keySet()) {
                                testame.put(key, bean.getActionTaskForString().get(key));
                            }
                        }
                    } else if(TextUtils.equals(bean.getProductId(),"6VBZ2PYY07")
                            ||TextUtils.equals(bean.getProductId(),"8ZAMWDP5WQ")
                            ||TextUtils.equals(bean.getProductId(),"NQ0CKWJZTZ")
                            ||TextUtils.equals(bean.getProductId(),"ZIP4G9IKYY")
                            ||TextUtils.equals(bean.getProductId(),"DVDE9VUWJY")
                            ||TextUtils.equals(bean.getProductId(),"KZTU1B2N2Y")
                            ||TextUtils.equals(bean.getProductId(),"D5T8H45N9J")
                            ||TextUtils.equals(bean.getProductId(),"0I0T7Q7C03")
                            ||TextUtils.equals(bean.getProductId(),"NKKLNDVRXJ")
                            ||TextUtils.equals(bean.getProductId(),"GU884PAR3M")
                            ||TextUtils.equals(bean.getProductId(),"YY79GPGH6Y")
                            ||TextUtils.equals(bean.getProductId(),"76W3TCCCPK")) {

                        if (bean.getActionTaskSwitchForIntValue()!=null){
                            for (String key:bean.getActionTaskSwitchForIntValue().keySet()){
                                if (key.equals("power_switch")){
                                    testame.put(key,bean.getActionTaskSwitchForIntValue().get(key));
                                }else if (key.equals("brightness")){
                                    if (TextUtils.isEmpty(bean.getLuminance())){
                                        testame.put(key,-1);
                                    }else {
                                        testame.put(key,Integer.parseInt(bean.getLuminance()));
                                    }
                                }else if (key.equals("color_temp")){
                                    if(TextUtils.isEmpty(bean.getColorTemp())){
                                        testame.put(key,-1);
                                    }else {
                                        testame.put(key,Integer.parseInt(bean.getColorTemp()));
                                    }
                                }else if (key.equals("color")){
                                    if (TextUtils.isEmpty(bean.getColor())){
                                        testame.put("HUE",-1);
                                        testame.put("Saturation",-1);
                                    }else {
                                        JSONObject jsonObject = JSON.parseObject(bean.getColor());
                                        Integer hue = jsonObject.getInteger("HUE");
                                        Integer saturation =jsonObject.getInteger("Saturation");
                                        testame.put("HUE",hue == null ? -1 : hue);
                                        testame.put("Saturation",saturation == null ? -1 : saturation);
                                    }
                                }
                            }
                        }else if (bean.getActionTaskForString()!=null){
                            for (String key:bean.getActionTaskForString().keySet()){
                                if (key.equals("power_switch")){
                                    testame.put(key,bean.getActionTaskForString().get(key));
                                }else if (key.equals("brightness")){
                                    if (TextUtils.isEmpty(bean.getLuminance())){
                                        testame.put(key,-1);
                                    }else {
                                        testame.put(key,Integer.parseInt(bean.getLuminance()));
                                    }
                                }else if (key.equals("color_temp")){
                                    if(TextUtils.isEmpty(bean.getColorTemp())){
                                        testame.put(key,-1);
                                    }else {
                                        testame.put(key,Integer.parseInt(bean.getColorTemp()));
                                    }
                                }else if (key.equals("color")){
                                    if (TextUtils.isEmpty(bean.getColor())){
                                        testame.put("HUE",-1);
                                        testame.put("Saturation",-1);
                                    }else {
                                        JSONObject jsonObject = JSON.parseObject(bean.getColor());
                                        Integer hue = jsonObject.getInteger("HUE");
                                        Integer saturation =jsonObject.getInteger("Saturation");
                                        testame.put("HUE",hue == null ? -1 : hue);
                                        testame.put("Saturation",saturation == null ? -1 : saturation);
                                    }
                                }
                            }
                        }

                    } else {
                        // Only one property is sent, taskKey with the task string: taskKey
                        // "switch_2" and task "0" give {"switch_2":"0"}.
                        String dataStr = bean.getTaskKey();
                        testame.put(dataStr, bean.getTask());
                    }

                    // This product also gets alarm_enabled, "0" when the task is "0" and "2"
                    // otherwise.
                    if (TextUtils.equals(bean.getProductId(), "TOTPRYLX98")) {
                        if (TextUtils.equals(bean.getTask(), "0")) {
                            testame.put("alarm_enabled", "0");
                        } else {
                            testame.put("alarm_enabled", "2");
                        }
                    }

                    // Data is sent as the JSON text of the object, not as a nested object.
                    device.put("Data", testame.toJSONString());
                } else {
                    // This product resends the raw Data string that parseActions kept under
                    // "Data".
                    device.put("Data", bean.getActionTaskForString().get("Data"));
                }

            } else if (bean.getActionType() == 1) {
                device.put("ActionType", 1);
                // Delay is sent in seconds: hour 1 and min 2 give 3600 + 120 = 3720.
                device.put("Data", 60 * 60 * bean.getHour() + 60 * bean.getMin());
            } else if (bean.getActionType() == 2) {
                device.put("ActionType", 2);
                // taskKey holds the manual scene id read in parseActions.
                device.put("Data", bean.getTaskKey());
            } else if (bean.getActionType() == 4) {
                device.put("ActionType", 4);
                // taskKey holds the automation id, and TargetStatus is what showEditSwitchDialog
                // last set.
                device.put("AutomationId", bean.getTaskKey());
                device.put("TargetStatus", bean.getTargetStatus());
            } else if (bean.getActionType() == 3) {
                device.put("ActionType", 3);
                // Sends the displayed task text that parseActions or the notice editor stored.
                device.put("Data", bean.getTask());
            }

            jsonArray.add(device);
        }

        return jsonArray;
    }


    /**
     * Returns [name, icon] of the first automation in App's list with this id. Both entries stay
     * null when none matches.
     */
    public final String[] findAutomationInfo(String automationId) {
        String deviceName[] = new String[2];
        ArrayList<AutomationListItem> tempList = App.getInstance().getAutomationList();
        for (AutomationListItem tempBean : tempList) {
            if (TextUtils.equals(tempBean.getAutomationId(), automationId)) {
                deviceName[0] = tempBean.getName();
                deviceName[1] = tempBean.getIcon();
                break;
            }
        }

        return deviceName;
    }

    /**
     * Returns [name, icon] of the first manual scene in App's list with this id. Both entries stay
     * null when none matches.
     */
    public final String[] findSceneInfo(String id) {
        String deviceName[] = new String[2];
        ArrayList<Automation> tempList = App.getInstance().getManualSceneList();
        for (Automation tempBean : tempList) {
            if (TextUtils.equals(tempBean.getId(), id)) {
                deviceName[0] = tempBean.getName();
                deviceName[1] = tempBean.getIcon();
                break;
            }
        }

        return deviceName;
    }

    /**
     * Sends the comma-separated "productId/deviceName" list with the user's session key, then
     * writes channel names into matching tasks of the given list and hands it to the adapter.
     * Condition rows get one nodeName for their own property key. Action rows get the list and
     * key-to-name map of every non-empty channel name.
     */
    @SuppressLint("CheckResult")
    public void queryDeviceNodeNames(String products, List<MultiItemEntity> mutliItemList) {
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = products;
        LogUtil2.log("deviceId == " + deviceId + " | sessionKey =" + sessionKey);
        App.getApi().queryDeviceDetails(deviceId, sessionKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<List<DeviceNameBean>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(List<DeviceNameBean> data) {
                        // An empty reply still reaches setNewData below.
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++ ){
                                DeviceNameBean dataList = data.get(i);
                                String deviceAliasName =dataList.getDevicealiasnames();
                                String deviceId =dataList.getDeviceid();
                                String deviceName =dataList.getDevicename();
                                // Devices without alias JSON are skipped and keep the names set by
                                // the parse methods.
                                if (TextUtils.isEmpty(deviceAliasName)){ continue;}
                                JSONObject jsonObject = JSON.parseObject(deviceAliasName);
                                LogUtil2.log("queryDeviceDetails == " + jsonObject);
                                LogUtil2.log("deviceId == " + deviceId);
                                LogUtil2.log("deviceName == " + deviceName);
                                if (jsonObject != null) {
                                    //开关通道名称
                                    String switch_1Name = "",switch_2Name = "",switch_3Name= "", switch_4Name= "",swc_1Name = "",swc_2Name = "";
                                    // For product RLTRA0SSHB the alias JSON is read under SWC_1
                                    // and SWC_2; for every other product it is read under switch_1
                                    // to switch_4. Names that are not read stay as empty strings.
                                    boolean isMomentary = deviceId.split("/")[0].equals("RLTRA0SSHB");
                                    if (isMomentary){
                                        swc_1Name = (String) jsonObject.get("SWC_1");
                                        swc_2Name =(String) jsonObject.get("SWC_2");
                                    }else {
                                        switch_1Name = (String) jsonObject.get("switch_1");
                                        switch_2Name = (String) jsonObject.get("switch_2");
                                        switch_3Name = (String) jsonObject.get("switch_3");
                                        switch_4Name = (String) jsonObject.get("switch_4");
                                    }


                                    for (int j = 0; j < mutliItemList.size(); j++) {
                                        MultiItemEntity multiItemEntity = mutliItemList.get(j);
                                        int itemType = multiItemEntity.getItemType();
                                        if (itemType == 2) {
                                            SceneAutoTask autoTask = (SceneAutoTask) mutliItemList.get(j);
                                            String taskKey = autoTask.getTaskKey();
                                            // Rows are matched by device name alone, and the
                                            // condition's taskKey picks the name. Without an alias
                                            // the numbered switch_number or channel_number text is
                                            // used, so switch_2 gives switch_number formatted with
                                            // "2". Other keys leave nodeName untouched.
                                            if (deviceName.equals(autoTask.getDeviceName())) {
                                                switch (taskKey) {
                                                    case "switch_1":
                                                        if (TextUtils.isEmpty(switch_1Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.switch_number), "1"));
                                                        } else {
                                                            autoTask.setNodeName(switch_1Name);
                                                        }
                                                        break;

                                                    case "switch_2":
                                                        if (TextUtils.isEmpty(switch_2Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.switch_number), "2"));
                                                        } else {
                                                            autoTask.setNodeName(switch_2Name);
                                                        }
                                                        break;

                                                    case "switch_3":
                                                        if (TextUtils.isEmpty(switch_3Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.switch_number), "3"));
                                                        } else {
                                                            autoTask.setNodeName(switch_3Name);
                                                        }
                                                        break;
                                                    case "switch_4":
                                                        if (TextUtils.isEmpty(switch_4Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.switch_number), "4"));
                                                        } else {
                                                            autoTask.setNodeName(switch_4Name);
                                                        }
                                                        break;
                                                    case "SWC_1":
                                                        if (TextUtils.isEmpty(swc_1Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.channel_number), "1"));
                                                        } else {
                                                            autoTask.setNodeName(swc_1Name);
                                                        }
                                                        break;
                                                    case "SWC_2":
                                                        if (TextUtils.isEmpty(swc_2Name)) {
                                                            autoTask.setNodeName(String.format(getString(R.string.channel_number), "2"));
                                                        } else {
                                                            autoTask.setNodeName(swc_2Name);
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        } else if (itemType == 4) {
                                            SceneAutoTask autoTask = (SceneAutoTask) mutliItemList.get(j);
                                            String taskDevice = autoTask.getDeviceName();
                                            LogUtil2.log("taskDeviceName 2222== " + taskDevice);
                                            // Alias JSON {"switch_1":"Hall","switch_2":""} gives
                                            // nameList [Hall] and nameMap {switch_1=Hall}.
                                            // getSwitchDetails and getCurtainSwitchDetails read
                                            // this map later.
                                            if (deviceName.equals(taskDevice)) {
                                                ArrayList<String> nameList = new ArrayList<>();
                                                LinkedHashMap<String ,String> nameMap = new LinkedHashMap<>();
                                                if (!TextUtils.isEmpty(switch_1Name)){
                                                    nameList.add(switch_1Name);
                                                    nameMap.put("switch_1",switch_1Name);
                                                }

                                                if (!TextUtils.isEmpty(switch_2Name)){
                                                    nameList.add(switch_2Name);
                                                    nameMap.put("switch_2",switch_2Name);
                                                }

                                                if (!TextUtils.isEmpty(switch_3Name)){
                                                    nameList.add(switch_3Name);
                                                    nameMap.put("switch_3",switch_3Name);
                                                }

                                                if (!TextUtils.isEmpty(switch_4Name)){
                                                    nameList.add(switch_4Name);
                                                    nameMap.put("switch_4",switch_4Name);
                                                }

                                                if (!TextUtils.isEmpty(swc_1Name)){
                                                    nameList.add(swc_1Name);
                                                    nameMap.put("SWC_1",swc_1Name);
                                                }

                                                if (!TextUtils.isEmpty(swc_2Name)){
                                                    nameList.add(swc_2Name);
                                                    nameMap.put("SWC_2",swc_2Name);
                                                }

                                                autoTask.setNodeNameList(nameList);
                                                autoTask.setNodeNameMap(nameMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Refreshes the adapter even when nothing matched, so the rows built by
                        // the parse methods appear either way.
                        sceneAdapter.setNewData(mutliItemList);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        ToastUtils.showShort(message);
                        // Besides the toast, only this code and message pair triggers re-login.
                        if (code == 1 && message.equals("用户授权失败")) {
                            App.getInstance().reLogin(AutomaticSmartActivity.this);
                        }
                    }
                });
    }

    /**
     * Used for run-automation actions (actionType 4). Each call builds a new dialog that sets
     * TargetStatus 0 or 1 on the task in place and redraws the row. buildActions later sends that
     * value.
     */
    public final void showEditSwitchDialog(SceneAutoTask task, int position) {
        editSwitchDialog = new EditSwitchDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sw_OFF:
                        task.setTargetStatus(0);
                        break;
                    case R.id.tv_sw_ON:
                        task.setTargetStatus(1);
                        break;
                    default:
                        break;
                }
                editSwitchDialog.dismiss();
                sceneAdapter.notifyItemChanged(position);
            }
        });
        editSwitchDialog.show();
    }

    /**
     * Action rows (type 4) are named from the node-name map and condition rows (type 2) from the
     * single node name. Any other row type returns an empty list.
     */
    public final ArrayList<SwitchSceneDetail> getSwitchDetails(SceneAutoTask task, String productId) {
        StringBuilder builder = new StringBuilder();
        ArrayList<SwitchSceneDetail> list = new ArrayList<>();
        if (task.getItemType() == 4) {
            fillSwitchDetails(task, builder, list, productId, 0);
        } else if (task.getItemType() == 2) {
            fillSwitchDetails(task, builder, list, productId, 1);
        }
        return list;
    }

    /**
     * The result comes back under request 2224 and replaces the row at clickPosition.
     */
    public final void editDelayTask(SceneAutoTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", task);
        bundle.putBoolean("scene_type", true);
        bundle.putBoolean("scene_is_create", false);
        ActivityNavigator.startActivityForResult(this, DelayTimeSettingActivity.class, bundle, 2224);
    }

    // 点击列表项后进入对应的编辑页面
    public final void editTask(SceneAutoTask task, int position) {
        // Tasks with a Testament cannot be edited. Otherwise the action type picks the editor: 1
        // opens the timer editor when conType is 1 and the delay editor otherwise, 2 the manual
        // scene chooser, 4 the on/off dialog, 3 the notice editor, and 0 a device editor chosen by
        // product id.
        if (task.getTestament() != null) {
            ToastUtils.showShort(R.string.scene_invalid_device_tips);
            return;
        }
        if (task.getActionType() == 1) {
            if (task.getConType() == 1) {
                editTimerCondition(task);
            } else {
                editDelayTask(task);
            }
        } else if (task.getActionType() == 2) {
            editManualScene(task);
        } else if (task.getActionType() == 4) {
            showEditSwitchDialog(task, position);
        } else if (task.getActionType() == 3) {
            editNotice(task);
        } else if (task.getActionType() == 0) {
            Bundle bundle = new Bundle();
            Class<?> targetClass = null;
            bundle.putSerializable("scene_task_item", task);
            bundle.putString("scene_task_item_device_type", task.getProductId());
            bundle.putBoolean("scene_is_create", false);
            bundle.putBoolean("is_edit", true);
            String productId = task.getProductId();
            // A switch on a null String throws NullPointerException, so device tasks must carry a
            // product id.
            switch (productId) {
                case "SUI5KTKQTD":
                case "S7RVLM91AO":
                case "KFXYS0H9PD":
                case "NICAX6OI8W":
                case "07GMSTGCUC":
                case "G79RHMP0UD":
                case "L1XNRPGUJL":
                case "RG0N3US5E8":
                case "WFTNYALZU9":
                case "BEW8WWB196":
                case "GV8V62GRZC":
                    bundle.putSerializable("scene_switch_staus", getSwitchDetails(task, productId));
                    targetClass = ContactSwitchActivity.class;
                    break;
                case "NKKLNDVRXJ":
                case "GU884PAR3M":
                case "KZTU1B2N2Y":
                case "D5T8H45N9J":
                case "ZIP4G9IKYY":
                case "DVDE9VUWJY":
                case "YY79GPGH6Y":
                case "6VBZ2PYY07":
                case "76W3TCCCPK":
                case "NQ0CKWJZTZ":
                case "0I0T7Q7C03":
                case "8ZAMWDP5WQ":
                    // Condition rows of these products use the switch editor, and action rows use
                    // the light editor. The break inside the if skips the light branch.
                    if (task.getItemType() == 2) {
                        bundle.putSerializable("scene_switch_staus", getSwitchDetails(task, productId));
                        targetClass = ContactSwitchActivity.class;
                        break;
                    }
                    bundle.putSerializable("scene_switch_staus", getLightSwitchDetails(task, productId));
                    targetClass = addLightSceneActivity.class;
                    break;
                case "BG3XV8K6VD":
                case "XF51TB1GEE":
                case "M3XPKHX0QB":
                case "QTAIKJTRQF":
                case "TOTPRYLX98":
                case "XQUEPU4GH6":
                case "FI8IJ12S0O":
                case "Q109GBC6NE":
                case "U016FRH922":
                    targetClass = ContactSwitchForTwoItemV2Activity.class;
                    break;
                case "HZRS49IGKF":
                case "RLTRA0SSHB":
                    bundle.putSerializable("scene_switch_staus", getCurtainSwitchDetails(task, productId));
                    targetClass = ContactSwitchActivity.class;
                    break;
                case "7R8TSYEFM4":
                case "PL4552TFIJ":
                case "PDCFCNRX97":
                case "MX614IV9CN":
                case "ZZLKZ7SKD3":
                case "TWD7BFA7UH":
                case "ZQO8Z4FXNR":
                case "QA2YK67ZTS":
                case "SLA748JTIK":
                case "Y3CXU33AXF":
                    // These products only show a toast. targetClass stays null, so nothing opens.
                    ToastUtils.showShort(R.string.device_fixed_value_tips);
                    break;
                case "GBBH88OPJ2":
                    // True when the task's property key equals the temperature_key string
                    // resource.
                    bundle.putBoolean("scene_task_tempure",
                            TextUtils.equals(task.getTaskKey(), getString(R.string.temperature_key)));
                    targetClass = TempureAndHumityActivity.class;
                    break;
                case "LU7UI6MFXP":
                case "FR4XTD6WWI":
                case "ACXNPFCOQS":
                    targetClass = AirBoxSceneActivity.class;
                    break;
                default:
                    break;
            }
            if (targetClass != null) {
                // Condition rows launch with scene_is_create_con true and action rows with false,
                // both under request 2222. Rows of other types open nothing.
                if (task.getItemType() == 2) {
                    bundle.putBoolean("scene_is_create_con", true);
                    ActivityNavigator.startActivityForResult(this, targetClass, bundle, 2222);
                } else if (task.getItemType() == 4) {
                    bundle.putBoolean("scene_is_create_con", false);
                    ActivityNavigator.startActivityForResult(this, targetClass, bundle, 2222);
                }
            }
        }
    }

    /**
     * The chosen scene returns under request 2222 and replaces the row at clickPosition.
     */
    public final void editManualScene(SceneAutoTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", task);
        bundle.putBoolean("scene_type", true);
        bundle.putBoolean("scene_is_create", false);
        bundle.putBoolean("scene_is_create_con", false);
        ActivityNavigator.startActivityForResult(this, ChooseSingleManualSmartActivity.class, bundle, 2222);
    }

    /**
     * The result returns under request 2230. A notification type of 0 removes the row.
     */
    public final void editNotice(SceneAutoTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", task);
        bundle.putBoolean("scene_type", true);
        bundle.putBoolean("scene_is_create", false);
        ActivityNavigator.startActivityForResult(this, SendNoticeActivity.class, bundle, 2230);
    }

    // nameMode 为 0 时按通道名称取名，否则使用节点名称
    public final void fillSwitchDetails(SceneAutoTask task, StringBuilder builder, ArrayList<SwitchSceneDetail> list, String productId, int nameMode) {
        // For the seven product ids tested here every row takes the switch_status label. For other
        // products, nameMode 0 reads names from the task's node-name map, with a fixed fallback
        // and positions 0 to 3 for switch_1 to switch_4, and nameMode 1 uses the single node name.
        int isLight;
        if (!productId.equals("S7RVLM91AO") && !productId.equals("SUI5KTKQTD") && !productId.equals("GV8V62GRZC")
                && !productId.equals("0I0T7Q7C03") && !productId.equals("GU884PAR3M") && !productId.equals("76W3TCCCPK")
                && !productId.equals("D5T8H45N9J")) {
            isLight = 0;
        } else {
            isLight = 1;
        }
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            String switchName;
            if (isLight != 0) {
                switchName = getString(R.string.switch_status);
            } else if (nameMode == 0) {
                task.getNodeNameList();
                LinkedHashMap<String, String> nodeNameMap = task.getNodeNameMap();
                switch (key) {
                    case "switch_1":
                        switchName = nodeNameMap.get("switch_1");
                        if (TextUtils.isEmpty(switchName)) {
                            switchName = "开关1";
                        }
                        detail.setPosition(0);
                        break;
                    case "switch_2":
                        switchName = nodeNameMap.get("switch_2");
                        if (TextUtils.isEmpty(switchName)) {
                            switchName = "开关2";
                        }
                        detail.setPosition(1);
                        break;
                    case "switch_3":
                        switchName = nodeNameMap.get("switch_3");
                        if (TextUtils.isEmpty(switchName)) {
                            switchName = "开关3";
                        }
                        detail.setPosition(2);
                        break;
                    case "switch_4":
                        switchName = nodeNameMap.get("switch_4");
                        if (TextUtils.isEmpty(switchName)) {
                            switchName = "开关4";
                        }
                        detail.setPosition(3);
                        break;
                    default:
                        // Keys other than switch_1 to switch_4 get an empty label and no position.
                        switchName = "";
                        break;
                }
            } else {
                switchName = task.getNodeName();
            }
            builder.append(switchName);
            detail.setSwitchName(builder.toString());
            detail.setSwitchTrueName(key);
            detail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            detail.setProductId(productId);
            list.add(detail);
        }
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail detail = new SwitchSceneDetail();
            builder.setLength(0);
            // String-map rows take switch_status, or switch_number with the key's suffix, so
            // switch_3 gives "3". A non-null status must parse as an integer.
            builder.append(isLight != 0 ? getString(R.string.switch_status) : String.format(getString(R.string.switch_number), key.split("_")[1]));
            detail.setSwitchTrueName(key);
            detail.setSwitchName(builder.toString());
            String status = task.getActionTaskForString().get(key);
            if (status != null) {
                detail.setStatus(Integer.parseInt(status));
            }
            detail.setProductId(productId);
            list.add(detail);
        }
    }

    /**
     * The result returns under request 2224 and replaces the row at clickPosition.
     */
    public final void editTimerCondition(SceneAutoTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", task);
        bundle.putBoolean("scene_type", true);
        bundle.putBoolean("scene_is_create", false);
        bundle.putBoolean("scene_is_create_con", true);
        ActivityNavigator.startActivityForResult(this, TimerSettingsActivity.class, bundle, 2224);
    }

    /**
     * Copies the loaded window into timeEffectEntity. 00:00 to 23:59 shows the all_day text; any
     * other window shows as "08:00-18:00".
     */
    public final void showEffectiveTime(AutomicTaskEntity entity) {
        timeEffectEntity.setStartTime(entity.getEffectiveBeginTime());
        timeEffectEntity.setEndTime(entity.getEffectiveEndTime());
        timeEffectEntity.setDays(entity.getEffectiveDays());
        if (TextUtils.equals(timeEffectEntity.getStartTime(), "00:00") && TextUtils.equals(timeEffectEntity.getEndTime(), "23:59")) {
            tvBottomRepeatTimeContent.setText(R.string.all_day);
        } else {
            tvBottomRepeatTimeContent.setText(timeEffectEntity.getStartTime() + "-" + timeEffectEntity.getEndTime());
        }
    }

    /**
     * A result without an Intent is ignored, so a cancelled screen changes nothing. Every other
     * request code maps to one change of itemList at clickPosition or at the layout's fixed
     * positions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 2220) {
            /** 编辑图标 **/
            pictureUrl = data.getStringExtra("scene_edit_pic_url");
            ImageLoader.load(mContext, ivSmartPicture, pictureUrl);
        } else if (requestCode == 2222) {
            // Result code 2235 carries a list of tasks, and only its first entry is used. Other
            // result codes carry a single task.
            if (resultCode == 2235) {
                ArrayList<SceneAutoTask> autoTasks = (ArrayList<SceneAutoTask>) data.getSerializableExtra("scene_task_item");
                // TWD7BFA7UH with task "1" removes the edited row instead of replacing it.
                // MX614IV9CN, PL4552TFIJ or QA2YK67ZTS with task "0" do the same.
                if (TextUtils.equals(autoTasks.get(0).getProductId(), "TWD7BFA7UH") && TextUtils.equals(autoTasks.get(0).getTask(), "1")) {
                    removeTask(autoTasks.get(0), clickPosition);
                } else {
                    if (TextUtils.equals(autoTasks.get(0).getProductId(), "MX614IV9CN") ||
                            TextUtils.equals(autoTasks.get(0).getProductId(), "PL4552TFIJ")||
                            TextUtils.equals(autoTasks.get(0).getProductId(), "QA2YK67ZTS")) {
                        if (TextUtils.equals(autoTasks.get(0).getTask(),"0")){
                        removeTask(autoTasks.get(0), clickPosition);
                        }else {
                            itemList.set(clickPosition,autoTasks.get(0));
                            sceneAdapter.notifyItemChanged(clickPosition);
                        }

                    } else {
                        itemList.set(clickPosition, autoTasks.get(0));
                        sceneAdapter.notifyItemChanged(clickPosition);
                    }
                }
            } else {
                SceneAutoTask autoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
                if (TextUtils.equals(autoTask.getProductId(), "TWD7BFA7UH") && TextUtils.equals(autoTask.getTask(), "1")) {
                    removeTask(autoTask, clickPosition);
                } else {
                    if (TextUtils.equals(autoTask.getProductId(), "MX614IV9CN")||
                            TextUtils.equals(autoTask.getProductId(), "PL4552TFIJ")||
                            TextUtils.equals(autoTask.getProductId(), "QA2YK67ZTS")) {
                        if (TextUtils.equals(autoTask.getTask(),"0")){
                            removeTask(autoTask, clickPosition);
                        }else {
                            itemList.set(clickPosition,autoTask);
                            sceneAdapter.notifyDataSetChanged();
                        }
                    } else {
                        itemList.set(clickPosition, autoTask);
                        sceneAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 2226) {
            // New conditions go in at index 1, right after the header, so the newest come first.
            // When index 1 holds the empty condition placeholder (type 5), it is removed first and
            // the header's empty flag set to 1.
            if (resultCode == 2235) {
                if (itemList.get(1).getItemType() == 5) {
                    AddHeaderForAutoCon header = (AddHeaderForAutoCon) itemList.get(0);
                    header.setShowEmptyHeader(1);
                    itemList.remove(1);
                    sceneAdapter.notifyItemRemoved(1);
                }

                ArrayList<SceneAutoTask> autoTask = (ArrayList<SceneAutoTask>) data.getSerializableExtra("scene_task_item");
                itemList.addAll(1, autoTask);
                sceneAdapter.notifyDataSetChanged();
            } else {
                if (itemList.get(1).getItemType() == 5) {
                    AddHeaderForAutoCon header = (AddHeaderForAutoCon) itemList.get(0);
                    header.setShowEmptyHeader(1);
                    itemList.remove(1);
                    sceneAdapter.notifyItemRemoved(1);
                }

                SceneAutoTask autoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
                itemList.add(1, autoTask);
                sceneAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2224) {
            // Edited timer or delay task from request 2224 replaces the row in place.
            SceneAutoTask autoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            itemList.set(clickPosition, autoTask);
            sceneAdapter.notifyItemChanged(clickPosition);
        } else if (requestCode == 2229) {
            // The chosen window becomes the one saved, and the bottom text follows the same
            // all-day rule as showEffectiveTime.
            timeEffectEntity = (TimeEffectEntity) data.getSerializableExtra("extra_scene_repetition");
            if (TextUtils.equals(timeEffectEntity.getStartTime(), "00:00") && TextUtils.equals(timeEffectEntity.getEndTime(), "23:59")) {
                tvBottomRepeatTimeContent.setText(R.string.all_day);
            } else {
                tvBottomRepeatTimeContent.setText(timeEffectEntity.getStartTime() + "-" + timeEffectEntity.getEndTime());
            }

        } else if (requestCode == 2227) {
            // A new action is appended at the end. If the last row is the empty action placeholder
            // (type 6), it is removed and the action header just before it gets empty flag 1.
            int i = 0;
            i = itemList.size() - 1;
            if (itemList.get(i).getItemType() == 6) {
                AddHeaderForAutoDevice header = (AddHeaderForAutoDevice) itemList.get(i - 1);
                header.setShowEmptyHeader(1);
                itemList.remove(i);
                sceneAdapter.notifyItemRemoved(i);
            }

            SceneAutoTask autoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            itemList.add(autoTask);
            sceneAdapter.notifyDataSetChanged();
        } else if (requestCode == 2230) {
            SceneAutoTask autoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            // A notification type of 0 removes the row; any other type replaces it.
            if (autoTask.getNotificationType() == 0) {
                removeTask(autoTask, clickPosition);
            } else {
                itemList.set(clickPosition, autoTask);
                sceneAdapter.notifyItemChanged(clickPosition);
            }
        } else if (requestCode == 2235) {
            // Same placeholder handling as request 2227, but a whole list of chosen automations or
            // scenes is appended.
            int i = 0;
            i = itemList.size() - 1;
            if (itemList.get(i).getItemType() == 6) {
                AddHeaderForAutoDevice header = (AddHeaderForAutoDevice) itemList.get(i - 1);
                header.setShowEmptyHeader(1);
                itemList.remove(i);
                sceneAdapter.notifyItemRemoved(i);
            }

            ArrayList<SceneAutoTask> autoTask = (ArrayList<SceneAutoTask>) data.getSerializableExtra("scene_task_item");
            itemList.addAll(autoTask);
            sceneAdapter.notifyDataSetChanged();
        }
    }


    // 删除该自动智能
    public final void deleteAutomation() {
        // Uses automationId from the loaded detail and posts event 10131 at once, before the reply
        // arrives in success.
        IoTAuth.INSTANCE.getSceneImpl().delAutomicTask(automationId, this);
        EventHelper.post(10131);
    }


    // 删除列表中的条件或动作，删空时显示空占位
    public final void removeTask(SceneAutoTask manualTask, int position) {
        // A condition (type 2) between the condition header (type 1) and the action header (type
        // 3) is the only one. After it is removed, the empty placeholder returns at index 1 and
        // the header flag becomes 0. An action is the last one left when the row before the final
        // row is the action header; the placeholder is then added at the final index. Otherwise
        // the row is simply removed.
        if (manualTask.getItemType() == 2) {
            // 当删除的条件和下一个的title为同一类型的数据，而它又为list中最后一个，将同一类型，但现在连条件都不存在的数据列表，将其显示为无条件。
            if (itemList.get(position - 1).getItemType() == 1) {
                if (itemList.get(position + 1) != null) {
                    if (itemList.get(position + 1).getItemType() == 3) {
                        itemList.remove(position);
                        sceneAdapter.notifyItemRemoved(position);
                        AddEmptyForAutoCon condition = new AddEmptyForAutoCon();
                        AddHeaderForAutoCon addHeaderForAutoCon = (AddHeaderForAutoCon) itemList.get(0);
                        addHeaderForAutoCon.setShowEmptyHeader(0);
                        itemList.add(1, condition);
                        sceneAdapter.notifyDataSetChanged();
                    } else {
                        itemList.remove(position);
                        sceneAdapter.notifyItemRemoved(position);
                    }
                }

            } else {
                itemList.remove(position);
                sceneAdapter.notifyItemRemoved(position);
            }
        } else if (manualTask.getItemType() == 4) {
            int len = itemList.size() - 1;
            // 当删除的action和上一个的title为同一类型的数据，而它又为list中最后一个，将同一类型，但现在连action都不存在的数据列表，将其显示为无action。
            if (itemList.get(len - 1).getItemType() == 3) {
                AddHeaderForAutoDevice addHeaderForAutoDevice = (AddHeaderForAutoDevice) itemList.get(len - 1);
                addHeaderForAutoDevice.setShowEmptyHeader(0);
                itemList.remove(position);
                sceneAdapter.notifyItemRemoved(position);
                AddEmptyForAutoDevice device = new AddEmptyForAutoDevice();
                itemList.add(len, device);
                sceneAdapter.notifyDataSetChanged();
            } else {
                itemList.remove(position);
                sceneAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Recomputed on every getMovementFlags call; swipe flags stay 0, so swiping is off.
     */
    private int dragFlags, swipeFlags;
    /**
     * Set when a drag reaches a header row. While true, onMove stops swapping, so rows cannot
     * cross between the condition and action sections. getMovementFlags clears it for movable
     * rows.
     */
    public boolean isDragBlocked;
    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // 当长按item开启拖动
            return true;
        }

        // Headers (1, 3) and placeholders (5, 6) cannot be dragged. Task rows move up and down
        // only.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 如果是以下类型 ，不允许拖动
            if (viewHolder.getItemViewType() == 1 || viewHolder.getItemViewType() == 3 || viewHolder.getItemViewType() == 5 || viewHolder.getItemViewType()==6) {
                dragFlags = 0;
                swipeFlags = 0;
            } else {
                isDragBlocked=false;
                // 以下列表类型支持拖动
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        /**
         * 移动
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Returning true for a fixed source moves nothing.
            if (source.getItemViewType() == 1 || source.getItemViewType() == 3 || source.getItemViewType() == 5||source.getItemViewType()==6) {
                return true;
            }

            // Only header targets block the drag; placeholder rows (5, 6) are not checked here and
            // can be swapped with.
            if (target.getItemViewType() == 1 || target.getItemViewType() == 3) {
                // 禁止拖动标题。
                isDragBlocked=true;
            } else {
                if (!isDragBlocked){
                    // The adapter is told about the move before itemList is swapped.
                    // Collections.swap is symmetric, so the argument order does not change the
                    // result.
                    sceneAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    Collections.swap(itemList, source.getAdapterPosition(), target.getAdapterPosition());
                }
            }

            return true;
        }

        // Empty because the swipe flags are 0, so no swipe can start.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // Vibrates briefly whenever a row is picked up. The return to the idle state on drop does
        // not vibrate.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 不在闲置状态
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // 获得振动器服务
                Vibrator vibrator = (Vibrator) AutomaticSmartActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                // 振动70毫秒
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With adjust-pan the window shifts up when the keyboard opens for the name field instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Shared by the create, update and delete requests. It closes the loading dialog and shows the
     * message.
     */
    @Override
    public void fail(String msg, int reqCode) {
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showShort(msg);
    }

    /**
     * Branches on the request code the scene API passes back. On success, 8011 and 8003 close the
     * loading dialog, post event 10120 and finish. 8007 posts 10120 and finishes without touching
     * the loading dialog, which only saveAutomation shows. An unsuccessful reply shows its message
     * and keeps the screen open.
     */
    @Override
    public void success(BaseResponse response, int reqCode) {
        switch (reqCode) {
            case 8011:
                if (response.isSuccess()) {
                    EventHelper.post(10120);
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.scene_create_success));
                    finish();
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            case 8003:
                if (response.isSuccess()) {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.scene_save_success));
                    EventHelper.post(10120);
                    finish();
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            case 8007:
                if (response.isSuccess()) {
                    EventHelper.post(10120);
                    ToastUtils.showShort(getString(R.string.delete_success));
                    finish();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            default:
                break;
        }
    }
}
