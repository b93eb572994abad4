/*
 * Builds the screen for creating or editing a manual scene: a name, an icon and an ordered list of
 * actions such as delays, notifications, automation toggles and device commands. readArguments
 * picks the mode and parses any existing scene, and initTopBar then sets up the list and calls
 * initData, which turns each stored action JSON into a SceneAutoTask row. Editor screens are
 * opened for result after selectedPosition is recorded, and onActivityResult writes their tasks
 * back into the shared items list that backs the adapter. submitScene keeps only task rows,
 * validates them, serializes them with buildActionsJson and sends them through the IoT SDK scene
 * API. The outcome arrives in success or fail, which close the loading dialog and may finish the
 * screen.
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
import com.altabex.txlianlian.adapter.EditManualScene2Adapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AddEmptyForAutoDevice;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.AutomationListItem;
import com.altabex.txlianlian.bean.DataTemplate;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceNameBean;
import com.altabex.txlianlian.bean.ProductsEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SwitchSceneDetail;
import com.altabex.txlianlian.bean.Testament;
import com.altabex.txlianlian.dialog.AddActionDialog;
import com.altabex.txlianlian.dialog.EditSwitchDialog;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.SceneEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.SceneConstants;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.InputValidator;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Receives the outcome of the SDK scene calls through MyCallback: success gets the response plus a
 * method code, and fail gets a request id plus a method code.
 */
public class ManualSmartActivity extends BaseActivity implements MyCallback {

    @BindView(R.id.tv_cancel_create)
    public TextView tvCancelCreate;
    @BindView(R.id.tv_complete_create)
    public TextView tvCompleteCreate;
    @BindView(R.id.tv_cancel_edit)
    public TextView tvCancelEdit;
    @BindView(R.id.tv_complete_edit)
    public TextView tvCompleteEdit;
    @BindView(R.id.rl_smart_picture)
    public RelativeLayout rlSmartPicture;
    @BindView(R.id.iv_smart_picture)
    public ImageView ivSmartPicture;
    @BindView(R.id.iv_forward_smart_picture)
    public ImageView ivForwardSmartPicture;
    @BindView(R.id.rl_smart_name)
    public RelativeLayout rlSmartName;
    @BindView(R.id.et_smart_name)
    public EditText etSmartName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.ll_action)
    public LinearLayout llAction;
    @BindView(R.id.rv_action_list)
    public RecyclerView rvActionList;
    @BindView(R.id.iv_add_action)
    public ImageView ivAddAction;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tv_save_scene)
    public TextView tvSaveScene;
    @BindView(R.id.rl_bottom_create)
    public RelativeLayout rlBottomCreate;
    @BindView(R.id.rl_bottom_edit)
    public RelativeLayout rlBottomEdit;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;

    /**
     * Rows are bound from items; it must exist before initData or setupAddActionDialog runs,
     * because both use it.
     */
    public EditManualScene2Adapter adapter;
    /**
     * Single source of rows for the adapter, in display order. It mixes SceneAutoTask entries
     * (type 4 in submitScene) with placeholder entries such as AddEmptyForAutoDevice. Drag
     * reordering, removal and editor results all change this list directly.
     */
    public ArrayList<MultiItemEntity> items;
    /**
     * Scratch list that submitScene rebuilds from the type 4 rows just before buildActionsJson
     * reads it, so buildActionsJson depends on submitScene having filled it first.
     */
    public ArrayList<SceneAutoTask> tasks;

    //true 为创建场景，false 为编辑场景
    public boolean isCreate;
    /**
     * Replaced on every onClick and first created in setupAddActionDialog; whichever instance was
     * built last is the one that iv_add_action and the row add buttons show.
     */
    public AddActionDialog addActionDialog;
    /**
     * Icon URL of the scene. It comes from the stored scene, the first preset in create mode, or
     * the picture picker result; submitScene refuses to save while it is empty.
     */
    public String sceneIcon;
    /**
     * Parsed stored scene in edit mode. It stays null in create mode, and initData and
     * loadDeviceNodeNames read it only on the edit path.
     */
    public Automation automation;
    /**
     * Taken from the scene list item in initData and used only by deleteScene.
     */
    public String sceneId;
    /**
     * Holds the app-wide device list in edit mode, where it supplies the alias and icon of each
     * device action whose device name matches.
     */
    public ArrayList<DeviceEntity> devices;
    /**
     * Row index set by onItemChildClick before any editor opens; onActivityResult for 2222, 2224
     * and 2230 replaces or removes the row at this index.
     */
    public int selectedPosition;
    public EditSwitchDialog editSwitchDialog;
    /**
     * Holds "productId/deviceName" entries for multi-switch actions; it is cleared and refilled on
     * each loadDeviceNodeNames call.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    public ManualSmartActivity() {
        new DataTemplate();
        new ProductsEntity();
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // In edit mode the scene arrives as JSON under scene_manual_detail_list and its icon seeds
        // sceneIcon; create mode starts with the first of SceneConstants.SCENE_PIC_URLS.
        isCreate = bundle.getBoolean("scene_is_create");
        if (!isCreate){
            if (!TextUtils.isEmpty(bundle.getString("scene_manual_detail_list"))){
                automation = JSON.parseObject(bundle.getString("scene_manual_detail_list"), Automation.class);
                sceneIcon = automation.getIcon();
            }
        }else {
            sceneIcon = SceneConstants.SCENE_PIC_URLS[0];
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_status_bar_white);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_smart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the focused scene name field stays visible
        // above the keyboard without the layout reflowing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//布局上移
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        ImageLoader.load(mContext, ivSmartPicture, sceneIcon);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvActionList.setLayoutManager(manager);
        adapter = new EditManualScene2Adapter(this);
        rvActionList.setAdapter(adapter);
        // With no item animator, notifyItemChanged and notifyItemRemoved update rows without the
        // default change and move animations.
        rvActionList.setItemAnimator(null);
        // Enables long-press drag reordering through itemTouchCallback; the resulting order of
        // items is the order in which submitScene saves the actions.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(rvActionList);

        initData();
        setupAddActionDialog();
    }

    /**
     * Rebuilds the rows from scratch, since items is cleared on each call. In edit mode it
     * converts every stored action into a SceneAutoTask according to its ActionType, while create
     * mode shows a single placeholder row with the floating add button hidden. The name field is
     * filled only when the stored name is non-empty.
     */
    public final void initData() {
        if (automation!=null && !TextUtils.isEmpty(automation.getName())) {
            etSmartName.setText(automation.getName());
        }
        if (items==null){
            items = new ArrayList<>();
        }
        if (tasks == null){
            tasks = new ArrayList<>();
        }
        items.clear();

        if (!isCreate) {
            rlBottomCreate.setVisibility(View.GONE);

            rlBottomEdit.setVisibility(View.VISIBLE);
            if (devices==null){
                devices = new ArrayList<>();
            }
            // The empty list created just above is replaced by the app-wide device list, which is
            // then used only for alias and icon lookup.
            devices = App.getInstance().getDeviceList();
            sceneId = automation.getSceneListItem().getSceneId();
            JSONArray actions = automation.getSceneListItem().getActions();
            // A scene without an actions array returns here, leaving items empty and the adapter
            // untouched.
            if (actions == null){
                return;
            }
            for (int i = 0; i < actions.size(); i++) {
                SceneAutoTask sceneAutoTask = new SceneAutoTask();
                // Every row built from a stored action is marked with scene type 1 and, in each
                // branch, item display type 4, which is the type submitScene collects.
                sceneAutoTask.setSceneType(1);
                LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<>();
                LinkedHashMap<String, String> linkedHashMapString = new LinkedHashMap<>();
                JSONObject jsonObject = actions.getJSONObject(i);
                if (jsonObject != null) {
                    // Delay action: Data holds seconds, split into whole hours and minutes with
                    // any leftover seconds dropped. Example: 5430 gives hour 5430/3600 = 1 and min
                    // (5430 % 3600)/60 = 1830/60 = 30; buildActionsJson later writes 1*3600 +
                    // 30*60 = 5400.
                    if (jsonObject.getIntValue("ActionType") == 1) {
                        sceneAutoTask.setActionType(1);
                        Long value = jsonObject.getLongValue("Data");
                        sceneAutoTask.setHour(value.intValue() / 3600);
                        sceneAutoTask.setMin((value.intValue() % 3600) / 60);
                        sceneAutoTask.setAliasName(getString(R.string.delay_task));
                        sceneAutoTask.setItemDisType(4);
                    }else if (jsonObject.getIntValue("ActionType") == 4) {
                        sceneAutoTask.setActionType(4);
                        String[] result = getAutomationNameAndIcon(jsonObject.getString("AutomationId"));

                        sceneAutoTask.setItemDisType(4);
                        sceneAutoTask.setTask(result[0]);
                        sceneAutoTask.setIconUrl(result[1]);
                        sceneAutoTask.setTargetStatus(jsonObject.getInteger("TargetStatus"));
                        sceneAutoTask.setTaskKey(jsonObject.getString("AutomationId"));
                        sceneAutoTask.setAliasName(getString(R.string.run_automation));
                    }else if (jsonObject.getIntValue("ActionType") == 3) {
                        sceneAutoTask.setActionType(3);
                        sceneAutoTask.setAliasName(getString(R.string.select_scene));
                        sceneAutoTask.setTask(jsonObject.getString("Data"));
                        sceneAutoTask.setItemDisType(4);
                    }else if (jsonObject.getIntValue("ActionType") == 0) {
                        if (jsonObject.containsKey("ActionType")){
                            sceneAutoTask.setActionType(jsonObject.getIntValue("ActionType"));
                        }
                        if (jsonObject.containsKey("DeviceName")){
                            sceneAutoTask.setDeviceName(jsonObject.getString("DeviceName"));
                        }
                        if (jsonObject.containsKey("AliasName")){
                            sceneAutoTask.setAliasName(jsonObject.getString("AliasName"));
                        }
                        if (jsonObject.containsKey("ProductId")){
                            sceneAutoTask.setProductId(jsonObject.getString("ProductId"));
                        }
                        String value = jsonObject.getString("Data");
                        LogUtil2.log("value ===="+value);
                        // For this one product id, Data is read as a JSON object whose name and
                        // RID become the task text and key, and the raw string is stored whole.
                        // Every other product has Data parsed as an ordered map;
                        // Feature.OrderedField keeps the stored key order for the per-key loop
                        // below.
                        if (!TextUtils.equals(jsonObject.getString("ProductId"), "9QVMHIYKH0")){
                            LinkedHashMap<String,Object> map = JSON.parseObject(value,LinkedHashMap.class, Feature.OrderedField);
                            JSONObject data = new JSONObject();
                            for (String key : map.keySet()) {
                                //得到每个key多对用value的值
                                Object tmp = map.get(key);
                                // For this set of product ids only Integer values are used.
                                // power_switch keeps its raw value, while brightness, color_temp
                                // and the HUE/Saturation pair are stored in the int map under
                                // marker values 3, 4 and 5 (-1 is kept as-is), with the real
                                // numbers moved onto the task. Example:
                                // {"power_switch":1,"brightness":80} gives int map
                                // {power_switch:1, brightness:3} and luminance "80".
                                if (TextUtils.equals(jsonObject.getString("ProductId"), "0I0T7Q7C03")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "NKKLNDVRXJ")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "YY79GPGH6Y")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "76W3TCCCPK")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "D5T8H45N9J")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "6VBZ2PYY07")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "8ZAMWDP5WQ")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "NQ0CKWJZTZ")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "ZIP4G9IKYY")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "DVDE9VUWJY")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "KZTU1B2N2Y")||
                                        TextUtils.equals(jsonObject.getString("ProductId"), "GU884PAR3M")){
                                    if (tmp instanceof Integer){
                                        String tem = String.valueOf(map.get(key));
                                        switch (key){
                                            case "power_switch":
                                                linkedHashMap.put(key,(Integer) map.get(key));
                                                break;
                                            case "brightness":
                                                if (tem.equals("-1")){
                                                    linkedHashMap.put(key,-1);
                                                    break;
                                                }
                                                linkedHashMap.put(key,3);
                                                sceneAutoTask.setLuminance(tem);
                                                break;
                                            case "color_temp":
                                                if (tem.equals("-1")){
                                                    linkedHashMap.put(key,-1);
                                                    break;
                                                }
                                                linkedHashMap.put(key,4);
                                                sceneAutoTask.setColorTemp(tem);
                                                break;
                                            // HUE and Saturation both collapse into the single
                                            // "color" key and share the data object, so once both
                                            // are read, color holds text such as
                                            // {"HUE":"120","Saturation":"50"}. buildActionsJson
                                            // splits it again.
                                            case "HUE":
                                            case "Saturation":
                                                if (tem.equals("-1")){
                                                    linkedHashMap.put("color",-1);
                                                    break;
                                                }
                                                linkedHashMap.put("color",5);
                                                if (key.equals("HUE")){
                                                    data.put("HUE",tem);
                                                }else if (key.equals("Saturation")){
                                                    data.put("Saturation",tem);
                                                }
                                                sceneAutoTask.setColor(data.toJSONString());
                                                break;
                                        }
                                        // Task key and text are overwritten for each key, so after
                                        // the loop they reflect the last Integer key in stored
                                        // order.
                                        sceneAutoTask.setTaskKey(key);
                                        sceneAutoTask.setTask(tem);
                                    }
                                }else {
                                    LogUtil2.log("tmp =="+tmp);
                                    // Generic products: Integer values go into the int map and
                                    // String values into the string map, and both also overwrite
                                    // the task key and text, so the last key wins. Values of other
                                    // types are skipped.
                                    if (tmp instanceof  Integer){
                                        sceneAutoTask.setTaskKey(key);
                                        sceneAutoTask.setTask(String.valueOf(map.get(key)));
                                        linkedHashMap.put(key,(Integer)map.get(key));
                                    }else if (tmp instanceof  String) {
                                        sceneAutoTask.setTaskKey(key);
                                        sceneAutoTask.setTask((String)map.get(key));
                                        linkedHashMapString.put(key,(String) map.get(key));
                                    }

                                }
                            }
                            sceneAutoTask.setActionTaskSwitchForIntValue(linkedHashMap);
                        }else {
                            // The untouched Data string is saved under "Data" in the string map,
                            // and buildActionsJson sends exactly that string back for this
                            // product.
                            JSONObject jsonObject1 = JSON.parseObject(value);
                            sceneAutoTask.setTask(jsonObject1.getString("name"));
                            sceneAutoTask.setTaskKey(jsonObject1.getString("RID"));
                            linkedHashMapString.put("Data",value);
                        }
                        sceneAutoTask.setActionTaskForString(linkedHashMapString);
                        // A Testament marks a device action whose device is no longer valid. Its
                        // alias is replaced by the invalid-device label and its icon comes from
                        // the Testament. openTaskEditor refuses to edit such a row, and
                        // submitScene refuses to save while one exists.
                        if (jsonObject.containsKey("Testament")) {
                            Testament testament = JSON.parseObject(jsonObject.getJSONObject("Testament").toJSONString(), Testament.class);
                            sceneAutoTask.setTestament(testament);
                            sceneAutoTask.setAliasName(getString(R.string.invalid_device));
                            sceneAutoTask.setIconUrl(testament.getIconUrl());
                        } else {
                            // Alias and icon come from the device list entry with the same device
                            // name; if several match the last one wins, and with no match the
                            // AliasName read from the JSON stays.
                            if (!CollectionUtils.isEmpty(devices)) {
                                for (final DeviceEntity device : devices) {
                                    if (TextUtils.equals(device.getDeviceName(), jsonObject.getString("DeviceName"))) {
                                        sceneAutoTask.setAliasName(device.getAliasName());
                                        sceneAutoTask.setIconUrl(device.getIconUrl());
                                    }
                                }
                            }
                        }
                        sceneAutoTask.setItemDisType(4);
                    }
                    // Runs once per non-null action, so each action adds its row, starts another
                    // loadDeviceNodeNames request and rebinds the whole list. Null entries are
                    // skipped entirely.
                    items.add(sceneAutoTask);
                    loadDeviceNodeNames();
                    adapter.setNewData(items);
                    ivAddAction.setVisibility(View.VISIBLE);
                }
            }


        }else {
            // Create mode starts with only the placeholder row; the floating add button stays
            // hidden until a real action replaces the placeholder.
            rlBottomCreate.setVisibility(View.VISIBLE);
            rlBottomEdit.setVisibility(View.GONE);
            ivAddAction.setVisibility(View.INVISIBLE);
            AddEmptyForAutoDevice addEmptyForAutoDevice = new AddEmptyForAutoDevice();
            items.add(addEmptyForAutoDevice);
            adapter.setNewData(items);
        }
    }


    /**
     * Routes editor results by request code: 2220 picture, 2222 device editor, 2224 delay editor,
     * 2227 one new action, 2230 notification editor, 2235 a list of chosen actions. The edit codes
     * act on selectedPosition, while the add codes append at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent, such as a back press in most editors, leave the scene
        // unchanged.
        if (data == null)
            return;
        if (requestCode == 2220){
            sceneIcon = data.getStringExtra("scene_edit_pic_url");
            ImageLoader.load(mContext, ivSmartPicture, sceneIcon);
        }else if (requestCode == 2222){
            SceneAutoTask sceneAutoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            if (TextUtils.equals(sceneAutoTask.getProductId(), "TWD7BFA7UH")
                    && TextUtils.equals(sceneAutoTask.getTask(),"1")){
                removeTask(sceneAutoTask, selectedPosition);
            }else if ((TextUtils.equals(sceneAutoTask.getProductId(), "MX614IV9CN")
                    ||TextUtils.equals(sceneAutoTask.getProductId(), "PL4552TFIJ"))
                    && TextUtils.equals(sceneAutoTask.getTask(),"0")){
                removeTask(sceneAutoTask, selectedPosition);
            } else {
                items.set(selectedPosition, sceneAutoTask);
                adapter.notifyItemChanged(selectedPosition);
            }
        }else if (requestCode == 2224){
            SceneAutoTask sceneAutoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            items.set(selectedPosition, sceneAutoTask);
            adapter.notifyItemChanged(selectedPosition);

        }else if (requestCode == 2227){
            // Drops a trailing item of type 6 before appending, so the new action takes its place;
            // when that item was the only row, the list ends up holding just the new task.
            int lastPosition = items.size() - 1;
            if (items.get(lastPosition).getItemType() == 6){
                items.remove(lastPosition);
                adapter.notifyItemRemoved(lastPosition);
                ivAddAction.setVisibility(View.VISIBLE);
            }
            SceneAutoTask sceneAutoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");

            items.add(sceneAutoTask);
            adapter.notifyItemInserted(items.size() - 1);
        }else if (requestCode == 2230){
            SceneAutoTask sceneAutoTask = (SceneAutoTask) data.getSerializableExtra("scene_task_item");
            // A returned notification type of 0 removes the row; any other type replaces it.
            if (sceneAutoTask.getNotificationType()==0){
                removeTask(sceneAutoTask, selectedPosition);
            }else {
                items.set(selectedPosition, sceneAutoTask);
                adapter.notifyItemChanged(selectedPosition);
            }
        }else if (requestCode == 2235){
            // Same placeholder handling as 2227, but a whole list of tasks is appended, so the
            // entire list is refreshed instead of a single insert.
            int lastPosition = items.size() - 1;
            if (items.get(lastPosition).getItemType() == 6){
                items.remove(lastPosition);
                adapter.notifyItemRemoved(lastPosition);
                ivAddAction.setVisibility(View.VISIBLE);
            }
            ArrayList<SceneAutoTask> list = (ArrayList<SceneAutoTask>) data.getSerializableExtra("scene_task_item");
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.im_back_finish, R.id.iv_add_action, R.id.iv_clear, R.id.rl_smart_picture, R.id.tv_back, R.id.tv_cancel_edit, R.id.tv_complete_create, R.id.tv_complete_edit})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        final Bundle bundle = new Bundle();
        // Rebuilds the add-action dialog on each click, with the same four routes as
        // setupAddActionDialog: device control, delay and notice report back through 2227, while
        // choosing automations reports through 2235. The bundle is shared by every route.
        addActionDialog = new AddActionDialog(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_device_control:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, SelectSceneDeviceActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_delay:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, DelayTimeSettingActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_send_notice:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, SendNoticeActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_choose_manual_smart:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, ChooseAutoSmartActivity.class, bundle, 2235);
                        break;
                    default:
                        break;
                }
                addActionDialog.dismiss();
            }
        });
        switch (v.getId()) {
            case R.id.rl_smart_picture:
                // The current icon URL is passed to the picker, whose choice returns under the
                // same key through request 2220.
                bundle.putSerializable("scene_edit_pic_url", sceneIcon);
                ActivityNavigator.startActivityForResult(this, SelectSmartPictureActivity.class, bundle, 2220);
                break;
            case R.id.iv_clear:
                etSmartName.setText("");
                break;
            case R.id.im_back_finish:
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_add_action:
                addActionDialog.show();
                break;
            case R.id.tv_complete_create:
            case R.id.tv_complete_edit:
                // Create and edit confirm share submitScene, which chooses create or update from
                // isCreate.
                submitScene();
                break;
            case R.id.tv_cancel_edit:
                // In edit mode tv_cancel_edit deletes the stored scene, not just the edits.
                deleteScene();
                break;
            default:
                break;
        }
    }

    public final void deleteScene() {
        // Requires sceneId from initData's edit path; the result comes back through success or
        // fail.
        IoTAuth.INSTANCE.getSceneImpl().delManualTask(sceneId,this);
    }

    public final void submitScene() {
        // Validates in this order: name not empty after trimming, no illegal characters, icon
        // present, at least one task row, and no task with a Testament. The first check that fails
        // shows its toast and stops.
        String sceneName = etSmartName.getText().toString().trim();
        if (TextUtils.isEmpty(sceneName)) {
            ToastUtils.showShort(R.string.scene_name_empty);
            return;
        }
        if (InputValidator.hasIllegalChars(sceneName)) {
            ToastUtils.showShort(getString(R.string.scene_name_illegal));
            return;
        }
        if (TextUtils.isEmpty(sceneIcon)){
            ToastUtils.showShort(R.string.scene_icon_empty);
            return;
        }
        // Only type 4 rows become tasks, in display order, so any placeholder is excluded and the
        // drag order decides the saved action order.
        tasks.clear();
        for (final MultiItemEntity item : items) {
            if (item.getItemType() == 4) {
                tasks.add((SceneAutoTask) item);
            }
        }
        if (CollectionUtils.isEmpty(tasks)){
            ToastUtils.showShort(R.string.no_action_tips);
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTestament() != null){
                ToastUtils.showShort(R.string.scene_invalid_task_tips);
                return;
            }
        }

        SceneEntity sceneEntity = new SceneEntity();
        if (isCreate) {
            // Create sends the current family, name, icon and actions with no scene id; update
            // also sends automation.getId() as the scene id.
            sceneEntity.setFamilyId(App.getInstance().getCurrentFamily().getFamilyId());
            sceneEntity.setSceneName(etSmartName.getText().toString().trim());
            sceneEntity.setSceneIcon(sceneIcon);
            sceneEntity.setActions(buildActionsJson());
            IoTAuth.INSTANCE.getSceneImpl().createManualTask(sceneEntity, this);
        } else {
            sceneEntity.setSceneId(automation.getId());
            sceneEntity.setFamilyId(App.getInstance().getCurrentFamily().getFamilyId());
            sceneEntity.setSceneName(etSmartName.getText().toString().trim());
            sceneEntity.setSceneIcon(sceneIcon);
            sceneEntity.setActions(buildActionsJson());
            IoTAuth.INSTANCE.getSceneImpl().updateManualTask(sceneEntity, this);
        }
        // The loading dialog opens after the request is issued; success for the create and save
        // responses, or fail, closes it.
        LoadingDialogManager.getInstance().show(this);
    }

    /**
     * Creates the first add-action dialog and hooks row child clicks on the adapter, so it must
     * run after the adapter exists, as initTopBar ensures.
     */
    public final void setupAddActionDialog() {
        final Bundle bundle = new Bundle();
        addActionDialog = new AddActionDialog(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_device_control:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, SelectSceneDeviceActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_delay:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, DelayTimeSettingActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_send_notice:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, SendNoticeActivity.class, bundle, 2227);
                        break;
                    case R.id.tv_choose_manual_smart:
                        bundle.putBoolean("scene_type",false);
                        bundle.putBoolean("scene_is_create",true);
                        bundle.putBoolean("scene_is_create_con",false);
                        ActivityNavigator.startActivityForResult(ManualSmartActivity.this, ChooseAutoSmartActivity.class, bundle, 2235);
                        break;
                    default:
                        break;
                }
                addActionDialog.dismiss();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * Records the tapped row in selectedPosition before branching, because removeTask and the
     * editor results in onActivityResult both act on that index. The row body opens its editor,
     * the swipe delete button closes the swipe menu and then removes the row, and the add buttons
     * open the add-action dialog.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick())
            return;
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.ll_click:
            case R.id.ll_click_action:
                openTaskEditor((SceneAutoTask) adapter.getItem(position), position);
                break;
            case R.id.tv_delete_swipe:
                ((SwipeMenuLayout) view.getParent()).quickClose();
                removeTask((SceneAutoTask) adapter.getItem(position), position);
                break;
            case R.id.tv_add:
            case R.id.tv_add_action:
                addActionDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the row at the given index. Removing index 0 when it is the last remaining row (size
     * minus 1 equals 0) inserts a fresh placeholder and hides the floating add button; any other
     * removal leaves the button visible. Example: three rows with index 0 removed leaves two rows
     * and keeps the button shown.
     */
    public final void removeTask(SceneAutoTask sceneAutoTask, int selectedPosition) {
        if (selectedPosition == 0){
            int itemCount = items.size()-1;
            if (itemCount>0){
                ivAddAction.setVisibility(View.VISIBLE);
                items.remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
            }else {
                items.remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
                ivAddAction.setVisibility(View.INVISIBLE);
                AddEmptyForAutoDevice addEmptyForAutoDevice = new AddEmptyForAutoDevice();
                items.add(0, addEmptyForAutoDevice);
                adapter.notifyDataSetChanged();
            }
        }else {
            ivAddAction.setVisibility(View.VISIBLE);
            items.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        }
    }

    /**
     * Serializes tasks into the action array the scene API expects, one object per task in list
     * order. Each object is backed by a LinkedHashMap, so keys appear in insertion order. Data is
     * a number for delays, plain text for notifications and stringified JSON for device commands.
     */
    public final JSONArray buildActionsJson() {
        JSONArray actionsArray = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject json = new JSONObject(new LinkedHashMap<>());
            JSONObject testament = new JSONObject(new LinkedHashMap<>());
            JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
            // Writing ActionType first fixes it as the first key; the later puts in each branch
            // replace the value but keep its position. Action types not handled below produce an
            // object holding only ActionType.
            json.put("ActionType",tasks.get(i).getActionType());
            if (tasks.get(i).getActionType() == 1) {
                //延时
                json.put("ActionType",1);
                // Reverses initData's split: hours times 3600 plus minutes times 60. Example: hour
                // 1, min 30 gives 5400 seconds.
                json.put("Data",tasks.get(i).getHour()*60*60+tasks.get(i).min*60);

            } else if(tasks.get(i).getActionType() == 0){
                //设备执行
                json.put("ActionType",0);
                json.put("ProductId",tasks.get(i).getProductId());
                json.put("DeviceName",tasks.get(i).getDeviceName());
                // When a Testament is present, alias and icon are nested inside a Testament
                // object; otherwise they sit at the top level. submitScene returns before reaching
                // this method whenever any task carries a Testament.
                if (tasks.get(i).getTestament()!=null){
                    testament.put("AliasName",tasks.get(i).getTestament().getAliasName());
                    testament.put("IconUrl",tasks.get(i).getTestament().getIconUrl());
                    json.put("Testament",testament);
                }else {
                    json.put("AliasName",tasks.get(i).getAliasName());
                    json.put("IconUrl",tasks.get(i).getIconUrl());
                }
                if (TextUtils.equals(tasks.get(i).getProductId(), "9QVMHIYKH0")){
                    // Sends back the raw Data string that initData stored for this product.
                    json.put("Data",tasks.get(i).getActionTaskForString().get("Data"));
                }else {
                    // For these product ids every int-map entry is copied as-is into Data.
                    if (TextUtils.equals(tasks.get(i).getProductId(), "BEW8WWB196")||
                            TextUtils.equals(tasks.get(i).getProductId(),"WFTNYALZU9")||
                            TextUtils.equals(tasks.get(i).getProductId(),"RG0N3US5E8")||
                            TextUtils.equals(tasks.get(i).getProductId(),"NICAX6OI8W")||
                            TextUtils.equals(tasks.get(i).getProductId(),"SUI5KTKQTD")||
                            TextUtils.equals(tasks.get(i).getProductId(),"GV8V62GRZC")||
                            TextUtils.equals(tasks.get(i).getProductId(),"XQUEPU4GH6")||
                            TextUtils.equals(tasks.get(i).getProductId(),"FI8IJ12S0O")||
                            TextUtils.equals(tasks.get(i).getProductId(),"HZRS49IGKF")||
                            TextUtils.equals(tasks.get(i).getProductId(),"RLTRA0SSHB")||
                            TextUtils.equals(tasks.get(i).getProductId(),"L1XNRPGUJL")||
                            TextUtils.equals(tasks.get(i).getProductId(),"07GMSTGCUC")||
                            TextUtils.equals(tasks.get(i).getProductId(),"G79RHMP0UD")||
                            TextUtils.equals(tasks.get(i).getProductId(),"KFXYS0H9PD")||
                            TextUtils.equals(tasks.get(i).getProductId(),"GV8V62GRZC")||
                            TextUtils.equals(tasks.get(i).getProductId(),"SUI5KTKQTD")||
                            TextUtils.equals(tasks.get(i).getProductId(),"S7RVLM91AO")){
                        if (tasks.get(i).getActionTaskSwitchForIntValue()!=null){
                            for (String key : tasks.get(i).getActionTaskSwitchForIntValue().keySet()) {
                                jsonObject.put(key,tasks.get(i).getActionTaskSwitchForIntValue().get(key));
                            }
                        }
                    }else if (TextUtils.equals(tasks.get(i).getProductId(), "0I0T7Q7C03")||
                            TextUtils.equals(tasks.get(i).getProductId(), "NKKLNDVRXJ")||
                            TextUtils.equals(tasks.get(i).getProductId(), "YY79GPGH6Y")||
                            TextUtils.equals(tasks.get(i).getProductId(), "76W3TCCCPK")||
                            TextUtils.equals(tasks.get(i).getProductId(), "D5T8H45N9J")||
                            TextUtils.equals(tasks.get(i).getProductId(), "6VBZ2PYY07")||
                            TextUtils.equals(tasks.get(i).getProductId(), "8ZAMWDP5WQ")||
                            TextUtils.equals(tasks.get(i).getProductId(), "NQ0CKWJZTZ")||
                            TextUtils.equals(tasks.get(i).getProductId(), "ZIP4G9IKYY")||
                            TextUtils.equals(tasks.get(i).getProductId(), "DVDE9VUWJY")||
                            TextUtils.equals(tasks.get(i).getProductId(), "KZTU1B2N2Y")||
                            TextUtils.equals(tasks.get(i).getProductId(), "GU884PAR3M")){
                        if (tasks.get(i).getActionTaskSwitchForIntValue()!=null){
                            for (String key : tasks.get(i).getActionTaskSwitchForIntValue().keySet()) {
                                if (key.equals("power_switch")) {
                                    jsonObject.put(key, tasks.get(i).getActionTaskSwitchForIntValue().get(key));
                                } else if (key.equals("brightness")) {
                                    if (TextUtils.isEmpty(tasks.get(i).getLuminance())){
                                        jsonObject.put(key,-1);
                                        continue;
                                    }
                                    // Luminance and colorTemp must hold decimal integer text here,
                                    // because Integer.parseInt throws on anything else.
                                    jsonObject.put(key, Integer.parseInt(tasks.get(i).getLuminance()));
                                } else if (key.equals("color_temp")) {
                                    if (TextUtils.isEmpty(tasks.get(i).getColorTemp())){
                                        jsonObject.put(key,-1);
                                        continue;
                                    }
                                    jsonObject.put(key, Integer.parseInt(tasks.get(i).getColorTemp()));
                                } else if (key.equals("color")) {
                                    if (TextUtils.isEmpty(tasks.get(i).getColor())){
                                        jsonObject.put("HUE",-1);
                                        jsonObject.put("Saturation",-1);
                                        continue;
                                    }
                                    // The stored color text holds HUE and Saturation as strings;
                                    // getInteger converts them, and a missing key becomes -1.
                                    JSONObject jsonObject1 = JSON.parseObject(tasks.get(i).getColor());
                                    Integer hue = jsonObject1.getInteger("HUE");
                                    Integer sat = jsonObject1.getInteger("Saturation");
                                    jsonObject.put("HUE",hue == null ? -1 : hue);
                                    jsonObject.put("Saturation",sat == null ? -1 : sat);
                                }

                            }
                        }
                    }else {
                        // Any other product sends the single taskKey-to-task pair.
                        jsonObject.put(tasks.get(i).getTaskKey(), tasks.get(i).getTask());
                    }
                    // String-map entries are merged in afterwards for every product except the
                    // raw-Data one, so a string value replaces an earlier value with the same key.
                    if (tasks.get(i).getActionTaskForString() != null) {
                        for (String s : tasks.get(i).getActionTaskForString().keySet()) {
                            jsonObject.put(s, tasks.get(i).getActionTaskForString().get(s));
                        }
                    }
                    // Adds alarm_enabled for this product: a task of "0" gives "0", and any other
                    // task gives "2".
                    if (TextUtils.equals(tasks.get(i).getProductId(), "TOTPRYLX98")){
                        if(TextUtils.equals(tasks.get(i).getTask(),"0")){
                            jsonObject.put("alarm_enabled","0");
                        }else {
                            jsonObject.put("alarm_enabled","2");
                        }
                    }
                    // Data is the device command serialized to a JSON string, not a nested object.
                    json.put("Data", jsonObject.toJSONString());
                }
            }else if(tasks.get(i).getActionType() == 2){
                json.put("ActionType",2);
                // Action type 2 takes its Data from the task key.
                json.put("Data",tasks.get(i).getTaskKey());
            }else if (tasks.get(i).getActionType() == 4){
                //智能
                json.put("ActionType",4);
                json.put("TargetStatus",tasks.get(i).getTargetStatus());
                json.put("AutomationId",tasks.get(i).getTaskKey());
            }else if (tasks.get(i).getActionType() == 3){
                //发送通知
                json.put("ActionType",3);
                json.put("Data",tasks.get(i).getTask());
            }
            actionsArray.add(json);
        }
        return actionsArray;
    }

    /**
     * Returns the name at index 0 and the icon at index 1 from the first automation whose id
     * matches; when nothing matches, both entries are null.
     */
    public final String[] getAutomationNameAndIcon(String automationId) {
        String[] result = new String[2];
        for (final AutomationListItem item : App.getInstance().getAutomationList()) {
            if (TextUtils.equals(item.getAutomationId(), automationId)) {
                result[0] = item.getName();
                result[1] = item.getIcon();
                break;
            }
        }
        return result;
    }

    @Override
    public void success(BaseResponse response, int method) {
        // A response that arrives after the screen has started finishing is ignored, so no toast
        // or second finish happens.
        if (isFinishing()) {
            return;
        }
        switch (method) {
            // The create and save cases close the loading dialog and finish on success. On failure
            // they close it and show the server message, so the user can fix the input and retry.
            case 8008:
                if (response.isSuccess()) {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.scene_create_success));
                    finish();
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            case 8001:
                if (response.isSuccess()) {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(getString(R.string.scene_save_success));
                    finish();
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            case 8006:
                // The delete case finishes with a success toast, or shows the server message on
                // failure.
                if (response.isSuccess()) {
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

    @Override
    public void fail(String reqId, int method) {
        // Any failed request only closes the loading dialog; no message is shown.
        LoadingDialogManager.getInstance().dismiss();
    }



    /**
     * Sets the task's TargetStatus to 0 for OFF and 1 for ON, and leaves it unchanged for any
     * other view. The passed task is changed in place, and its row is redrawn at the given index;
     * buildActionsJson later writes this status.
     */
    public final void showSwitchDialog(SceneAutoTask sceneAutoTask, int selectedPosition) {
        editSwitchDialog = new EditSwitchDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sw_OFF:
                        sceneAutoTask.setTargetStatus(0);
                        break;
                    case R.id.tv_sw_ON:
                        sceneAutoTask.setTargetStatus(1);
                        break;
                    default:
                        break;
                }
                editSwitchDialog.dismiss();
                adapter.notifyItemChanged(selectedPosition);
            }
        });
        editSwitchDialog.show();
    }

    public final void openTaskEditor(SceneAutoTask sceneAutoTask, int selectedPosition) {
        // Rows whose device is invalid cannot be edited. Other rows dispatch by action type: delay
        // and notification open their editors, automation opens the on/off dialog, and device
        // actions pick an editor from the product id.
        if (sceneAutoTask.getTestament() != null) {
            ToastUtils.showShort(R.string.scene_invalid_device_tips);
            return;
        }
        if (sceneAutoTask.getActionType() == 1) {
            //点击的是延时
            openDelayEditor(sceneAutoTask);
        } else if(sceneAutoTask.getActionType() == 3){
            //点击发送通知
            openSendNoticeEditor(sceneAutoTask);
        } else if(sceneAutoTask.getActionType() == 4){
            //点击的是智能联动
            showSwitchDialog(sceneAutoTask, selectedPosition);
        } else if(sceneAutoTask.getActionType() == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scene_task_item", sceneAutoTask);
            bundle.putString("scene_task_item_device_type", sceneAutoTask.getProductId());
            bundle.putBoolean("scene_is_create", false);
            bundle.putBoolean("is_edit", true);
            Class<?> itemClass = null;
            // Each multi-channel product gets a prepared list of channel details under
            // scene_switch_staus, built by the switch, light or curtain builder. Products in the
            // fixed-value group only show a toast, and ids not listed open nothing, because
            // itemClass stays null.
            switch (sceneAutoTask.getProductId()) {
                case "BEW8WWB196":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "BEW8WWB196"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "G79RHMP0UD":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "G79RHMP0UD"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "KFXYS0H9PD":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "KFXYS0H9PD"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "07GMSTGCUC":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "07GMSTGCUC"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "WFTNYALZU9":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "WFTNYALZU9"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "RG0N3US5E8":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "RG0N3US5E8"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "NICAX6OI8W":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "NICAX6OI8W"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "GV8V62GRZC":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "GV8V62GRZC"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "SUI5KTKQTD":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "SUI5KTKQTD"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "S7RVLM91AO":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "S7RVLM91AO"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "XQUEPU4GH6":
                case "FI8IJ12S0O":
                case "U016FRH922":
                case "BG3XV8K6VD":
                case "XF51TB1GEE":
                case "M3XPKHX0QB":
                case "Q109GBC6NE":
                case "QTAIKJTRQF":
                case "TOTPRYLX98":
                    itemClass = ContactSwitchForTwoItemV2Activity.class;
                    break;
                // Tells the editor whether this task is the temperature reading by comparing its
                // key with the temperature_key string resource.
                case "GBBH88OPJ2":
                    bundle.putBoolean("scene_task_tempure",
                            TextUtils.equals(sceneAutoTask.getTaskKey(), getString(R.string.temperature_key)));
                    itemClass = TempureAndHumityActivity.class;
                    break;
                case "MX614IV9CN":
                case "TWD7BFA7UH":
                case "PL4552TFIJ":
                case "QA2YK67ZTS":
                    ToastUtils.showShort(R.string.device_fixed_value_tips);
                    break;
                case "0I0T7Q7C03":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "0I0T7Q7C03"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "NKKLNDVRXJ":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "NKKLNDVRXJ"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "GU884PAR3M":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "GU884PAR3M"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "YY79GPGH6Y":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "YY79GPGH6Y"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "76W3TCCCPK":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "76W3TCCCPK"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "D5T8H45N9J":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "D5T8H45N9J"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "6VBZ2PYY07":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "6VBZ2PYY07"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "8ZAMWDP5WQ":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "8ZAMWDP5WQ"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "NQ0CKWJZTZ":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "NQ0CKWJZTZ"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "ZIP4G9IKYY":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "ZIP4G9IKYY"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "DVDE9VUWJY":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "DVDE9VUWJY"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "KZTU1B2N2Y":
                    bundle.putSerializable("scene_switch_staus", buildLightSwitchDetails(sceneAutoTask, "KZTU1B2N2Y"));
                    itemClass = addLightSceneActivity.class;
                    break;
                case "HZRS49IGKF":
                    bundle.putSerializable("scene_switch_staus", buildCurtainSwitchDetails(sceneAutoTask, "HZRS49IGKF"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "RLTRA0SSHB":
                    bundle.putSerializable("scene_switch_staus", buildCurtainSwitchDetails(sceneAutoTask, "RLTRA0SSHB"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                case "L1XNRPGUJL":
                    bundle.putSerializable("scene_switch_staus", buildSwitchDetails(sceneAutoTask, "L1XNRPGUJL"));
                    itemClass = ContactSwitchActivity.class;
                    break;
                default:
                    break;
            }
            if (itemClass != null) {
                // Every device editor reports back under 2222, so onActivityResult can replace or
                // remove the row at selectedPosition.
                ActivityNavigator.startActivityForResult(this, itemClass, bundle, 2222);
            }
        }
    }

    /**
     * Opens the notification editor for an existing task with scene_type false; its result returns
     * through 2230.
     */
    public final void openSendNoticeEditor(SceneAutoTask sceneAutoTask) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", sceneAutoTask);
        bundle.putBoolean("scene_type",false);
        bundle.putBoolean("scene_is_create",false);
        ActivityNavigator.startActivityForResult(this,SendNoticeActivity.class,bundle,2230);
    }

    /**
     * Opens the delay editor with scene_type true for an existing task; its result returns through
     * 2224.
     */
    public final void openDelayEditor(SceneAutoTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", task);
        bundle.putBoolean("scene_type",true);
        bundle.putBoolean("scene_is_create",false);
        ActivityNavigator.startActivityForResult(this, DelayTimeSettingActivity.class, bundle, 2224);
    }

    /**
     * Builds one detail per int-map channel and then one per string-map channel. switch_1 to
     * switch_4 take positions 0 to 3 and the node name from loadDeviceNodeNames, or the fallback
     * label 开关N when it is empty. A key outside these four keeps the label set by the previous
     * key, which is empty for the first.
     */
    public final ArrayList<SwitchSceneDetail> buildSwitchDetails(SceneAutoTask task, String productId) {
        StringBuilder title = new StringBuilder();
        String channelPrefix = "";
        ArrayList<SwitchSceneDetail> switchSceneDetails = new ArrayList<>();
        task.getNodeNameList();
        LinkedHashMap<String, String> nodeNameMap = task.getNodeNameMap();
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            switch (key) {
                case "switch_1":
                    channelPrefix = nodeNameMap.get("switch_1");
                    if (TextUtils.isEmpty(channelPrefix)){
                        channelPrefix = "开关1";
                    }
                    switchSceneDetail.setPosition(0);
                    break;
                case "switch_2":
                    channelPrefix = nodeNameMap.get("switch_2");
                    if (TextUtils.isEmpty(channelPrefix)){
                        channelPrefix = "开关2";
                    }
                    switchSceneDetail.setPosition(1);
                    break;
                case "switch_3":
                    channelPrefix = nodeNameMap.get("switch_3");
                    if (TextUtils.isEmpty(channelPrefix)){
                        channelPrefix = "开关3";
                    }
                    switchSceneDetail.setPosition(2);
                    break;
                case "switch_4":
                    channelPrefix = nodeNameMap.get("switch_4");
                    if (TextUtils.isEmpty(channelPrefix)){
                        channelPrefix = "开关4";
                    }
                    switchSceneDetail.setPosition(3);
                    break;
                default:
                    break;
            }
            title.append(channelPrefix);
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            switchSceneDetail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            switchSceneDetail.setProductId(productId);
            switchSceneDetails.add(switchSceneDetail);
        }
        // String-map channels are titled with the switch_number format using the text after the
        // first underscore (switch_2 gives "2"), so keys must contain an underscore. The status is
        // parsed as an int when present.
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            title.append(String.format(getString(R.string.switch_number), key.split("_")[1]));
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            String value = task.getActionTaskForString().get(key);
            if (value!=null){
                int status = Integer.parseInt(task.getActionTaskForString().get(key));
                switchSceneDetail.setStatus(status);
            }
            switchSceneDetail.setProductId(productId);
            switchSceneDetails.add(switchSceneDetail);
        }
        return switchSceneDetails;
    }

    /**
     * Every detail gets the same switch_status title and the channel's status. Keys "3", "4" and
     * "5" also carry the task's luminance, colorTemp, or color and selected color, respectively.
     */
    public final ArrayList<SwitchSceneDetail> buildLightSwitchDetails(SceneAutoTask task, String productId) {
        StringBuilder title = new StringBuilder();
        ArrayList<SwitchSceneDetail> switchSceneDetails = new ArrayList<>();
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            title.append(String.format(getString(R.string.switch_status)));
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            switchSceneDetail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            switchSceneDetail.setProductId(productId);
            switch (key) {
                case "3":
                    switchSceneDetail.setLuminance(task.getLuminance());
                    break;
                case "4":
                    switchSceneDetail.setColorTemp(task.getColorTemp());
                    break;
                case "5":
                    switchSceneDetail.setColor(task.getColor());
                    switchSceneDetail.setSelectColor(task.getSelectColor());
                    break;
                default:
                    break;
            }
            switchSceneDetails.add(switchSceneDetail);
        }
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            title.append(String.format(getString(R.string.switch_status)));
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            String value = task.getActionTaskForString().get(key);
            if (value!=null){
                int status = Integer.parseInt(task.getActionTaskForString().get(key));
                switchSceneDetail.setStatus(status);
            }
            switchSceneDetail.setProductId(productId);
            switch (key) {
                case "3":
                    switchSceneDetail.setLuminance(task.getLuminance());
                    break;
                case "4":
                    switchSceneDetail.setColorTemp(task.getColorTemp());
                    break;
                case "5":
                    switchSceneDetail.setColor(task.getColor());
                    switchSceneDetail.setSelectColor(task.getSelectColor());
                    break;
                default:
                    break;
            }
            switchSceneDetails.add(switchSceneDetail);
        }
        return switchSceneDetails;
    }

    /**
     * Each channel is labelled by default with the channel_number format and the text after the
     * first underscore. When node names exist, SWC_1 and SWC_2 take their node name, or the
     * fallback 窗帘开关N, and positions 0 and 1. Example: key SWC_2 with no node name gives 窗帘开关2 at
     * position 1.
     */
    public final ArrayList<SwitchSceneDetail> buildCurtainSwitchDetails(SceneAutoTask task, String productId) {
        StringBuilder title = new StringBuilder();
        String channelPrefix = "";
        ArrayList<SwitchSceneDetail> switchSceneDetails = new ArrayList<>();
        task.getNodeNameList();
        LinkedHashMap<String, String> nodeNameMap = task.getNodeNameMap();
        for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            channelPrefix = String.format(mContext.getString(R.string.channel_number), key.split("_")[1]);
            if (nodeNameMap==null){
                channelPrefix = String.format(mContext.getString(R.string.channel_number), key.split("_")[1]);
            }else {
                switch (key) {
                    case "SWC_1":
                        channelPrefix = nodeNameMap.get("SWC_1");
                        if (TextUtils.isEmpty(channelPrefix)){
                            channelPrefix = "窗帘开关1";
                        }
                        switchSceneDetail.setPosition(0);
                        break;
                    case "SWC_2":
                        channelPrefix = nodeNameMap.get("SWC_2");
                        if (TextUtils.isEmpty(channelPrefix)){
                            channelPrefix = "窗帘开关2";
                        }
                        switchSceneDetail.setPosition(1);
                        break;
                    default:
                        break;
                }
            }
            title.append(channelPrefix);
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            switchSceneDetail.setStatus(task.getActionTaskSwitchForIntValue().get(key));
            switchSceneDetail.setProductId(productId);
            switchSceneDetails.add(switchSceneDetail);
        }
        for (String key : task.getActionTaskForString().keySet()) {
            SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
            title.setLength(0);
            // String-map keys are always labelled by suffix, without node names; a key without an
            // underscore makes the split index throw.
            title.append(String.format(mContext.getString(R.string.channel_number), key.split("_")[1]));
            switchSceneDetail.setSwitchTrueName(key);
            switchSceneDetail.setSwitchName(title.toString());
            String value = task.getActionTaskForString().get(key);
            if (value!=null){
                int status = Integer.parseInt(task.getActionTaskForString().get(key));
                switchSceneDetail.setStatus(status);
            }
            switchSceneDetail.setProductId(productId);
            switchSceneDetails.add(switchSceneDetail);
        }
        return switchSceneDetails;
    }

    /**
     * Allows vertical drag only, with no swipe, started by long press; every row, the placeholder
     * included, can be dragged or dropped over.
     */
    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //允许上下的拖动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Swapping the two entries keeps items in the same order as the display, which is the
            // order submitScene later saves.
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            Collections.swap(items, source.getAdapterPosition(), target.getAdapterPosition());//交换数据
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates for 70 ms whenever a drag starts; the idle state after a drop does not
            // vibrate.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return true;
        }


        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };

    /**
     * Exact match against eight product ids that carry named switch or curtain channels; productId
     * must be non-null, which loadDeviceNodeNames checks before calling.
     */
    public boolean isMultiSwitchProduct(String productPrefix) {
        return productPrefix.equals("BEW8WWB196")
                ||productPrefix.equals("WFTNYALZU9")
                ||productPrefix.equals("RG0N3US5E8")
                ||productPrefix.equals("NICAX6OI8W")
                ||productPrefix.equals("07GMSTGCUC")
                ||productPrefix.equals("G79RHMP0UD")
                ||productPrefix.equals("KFXYS0H9PD")
                ||productPrefix.equals("RLTRA0SSHB");
    }

    @SuppressLint("CheckResult")
    public final void loadDeviceNodeNames() {
        deviceIds.clear();
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        if (automation.getSceneListItem()==null){
            return;
        }
        JSONArray actions = automation.getSceneListItem().getActions();
        if (actions == null){
            return;
        }
        LogUtil2.log("actions == "+actions.toJSONString());
        for (int i = 0; i < actions.size(); i++) {
            JSONObject jsonObject = actions.getJSONObject(i);
            String productId = jsonObject.getString("ProductId");
            String deviceName = jsonObject.getString("DeviceName");
            // The key is built before the null check, and an action with a null ProductId is
            // skipped, not queried.
            String deviceNameStr = productId+"/"+deviceName;
            if (productId==null){
                continue;
            }
            if (isMultiSwitchProduct(productId)){
                deviceIds.add(deviceNameStr);
            }
        }
        // Joins the ids with commas and trims the trailing one. Example: ["A/d1","B/d2"] becomes
        // "A/d1,B/d2"; no ids means no request.
        StringBuilder stringBuilder = new StringBuilder();
        for (String deviceId : deviceIds) {
            if (deviceId==null){
                continue;
            }
            stringBuilder.append(deviceId);
            stringBuilder.append(",");
        }
        if (stringBuilder.length()>0){
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())){
            LogUtil2.log("deviceId == "+stringBuilder.toString());
            App.getApi().queryDeviceDetails(stringBuilder.toString(),sessionKey).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseConsumer<List<DeviceNameBean>>() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(List<DeviceNameBean> deviceNameBeans) {
                            if (deviceNameBeans.size()>0) {
                                for (int j = 0; j < deviceNameBeans.size(); j++) {
                                    DeviceNameBean bean = deviceNameBeans.get(j);
                                    String nodeName = bean.getDevicealiasnames();

                                    String deviceId = bean.getDeviceid();
                                    String deviceName = bean.getDevicename();
                                    // Devices whose alias-name JSON is empty leave their tasks'
                                    // node names unchanged.
                                    if (TextUtils.isEmpty(nodeName)) {
                                        continue;
                                    }
                                    JSONObject jsonObject = JSON.parseObject(nodeName);
                                    LogUtil2.log("queryDeviceDetails == " + jsonObject);
                                    LogUtil2.log("deviceName == " + deviceName);
                                    if (jsonObject != null) {
                                        String switch1,switch2,switch3,switch4,scw1,scw2;
                                        switch1 = "";
                                        switch2 = "";
                                        switch3 = "";
                                        switch4 = "";
                                        scw1 = "";
                                        scw2 = "";
                                        // The product id is the part of deviceid before "/". For
                                        // RLTRA0SSHB the curtain keys SWC_1 and SWC_2 are read,
                                        // while every other product reads switch_1 to switch_4.
                                        if ("RLTRA0SSHB".equals(deviceId.split("/")[0])){
                                             scw1 = (String) jsonObject.get("SWC_1");
                                             scw2 = (String) jsonObject.get("SWC_2");
                                        }else {
                                             switch1 = (String) jsonObject.get("switch_1");
                                             switch2 = (String) jsonObject.get("switch_2");
                                             switch3 = (String) jsonObject.get("switch_3");
                                             switch4 = (String) jsonObject.get("switch_4");
                                        }
                                        // Every row of items is cast to SceneAutoTask and matched
                                        // on device name. Only non-empty names are recorded, so
                                        // the map holds just the named channels, in channel order.
                                        for (int i = 0; i < items.size(); i++) {
                                            SceneAutoTask task = (SceneAutoTask) items.get(i);
                                            String taskDeviceName = task.getDeviceName();
                                            if (deviceName.equals(taskDeviceName) ) {
                                                LogUtil2.log("taskDeviceName 2222== " + taskDeviceName);
                                                ArrayList<String> switchNames = new ArrayList<>();
                                                LinkedHashMap<String, String> switchNamesMap = new LinkedHashMap<>();
                                                if (!TextUtils.isEmpty(switch1)) {
                                                    switchNames.add(switch1);
                                                    switchNamesMap.put("switch_1", switch1);
                                                }
                                                if (!TextUtils.isEmpty(switch2)) {
                                                    switchNames.add(switch2);
                                                    switchNamesMap.put("switch_2", switch2);
                                                }
                                                if (!TextUtils.isEmpty(switch3)) {
                                                    switchNames.add(switch3);
                                                    switchNamesMap.put("switch_3", switch3);
                                                }
                                                if (!TextUtils.isEmpty(switch4)) {
                                                    switchNames.add(switch4);
                                                    switchNamesMap.put("switch_4", switch4);
                                                }
                                                if (!TextUtils.isEmpty(scw1)) {
                                                    switchNames.add(scw1);
                                                    switchNamesMap.put("SWC_1", scw1);
                                                }
                                                if (!TextUtils.isEmpty(scw2)) {
                                                    switchNames.add(scw2);
                                                    switchNamesMap.put("SWC_2", scw2);
                                                }
                                                task.setNodeNameList(switchNames);
                                                task.setNodeNameMap(switchNamesMap);
                                            }
                                        }
                                    }
                                }
                            }
                            // Rebinds the list so the rows show the new node names.
                            adapter.setNewData(items);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            super.onFailed(code, msg);
                            // A failed query shows its message and leaves the node names
                            // unchanged.
                            ToastUtils.showShort(msg);
                        }
                    });

        }


    }
}
