/*
 * Lets the user pick a target state for each channel of a multi-channel switch device and hands
 * the choices back to the caller, either as one scene task or as a list of scene tasks. The
 * launching bundle carries one of two inputs. It is either a device, whose channel rows are
 * generated from its product id and renamed from server aliases on every resume, or an existing
 * task with its own prepared channel list. Each row is a SwitchSceneDetail in the shared
 * switchDetails list: the adapter displays it, the item-click dialog edits it in place, and
 * buildSceneTasks reads it when Save is pressed. Two flags read at start, deviceDetailSceneCreate
 * and isCreateCondition, choose the build branch, the save check and the result code.
 */
package com.altabex.txlianlian.activity.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.ContactSwitchAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceNameBean;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SwitchSceneDetail;
import com.altabex.txlianlian.dialog.EditSwitchDialog;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactSwitchActivity extends BaseActivity {


    /**
     * ButterKnife fills these view fields from the layout returned by getLayoutId, so they stay
     * null until binding has run.
     */
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.ry_scene_edit_sw)
    public RecyclerView rySceneEditSw;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * Wraps the same list object as switchDetails, so rows added or edited in that list appear
     * once the adapter is given the list again or notified.
     */
    public ContactSwitchAdapter switchAdapter;
    /**
     * Set only in the device-detail flow; several methods use a null check on it to tell the two
     * flows apart.
     */
    public DeviceEntity deviceEntity;
    /**
     * In the edit flow this comes from the bundle and buildSceneTasks updates it in place; in the
     * device-detail flow without a condition it is rebuilt on every save.
     */
    public SceneAutoTask sceneTask;
    /**
     * Status values follow the rule noted in onClick: 0 off, 1 on, -1 no state. In two-state mode
     * rows instead hold 1 for off, 0 for on and 2 for unchanged.
     */
    public ArrayList<SwitchSceneDetail> switchDetails = new ArrayList<>();
    public EditSwitchDialog editSwitchDialog;
    /**
     * True when launched from a device's detail page; the channel rows are then generated here
     * instead of being passed in.
     */
    public boolean deviceDetailSceneCreate = false;
    /**
     * True when the result is a list of condition tasks returned with result code 2235 instead of
     * a single task with RESULT_OK.
     */
    public boolean isCreateCondition = false;
    /**
     * Rebuilt from scratch by buildSceneTasks on each save in condition mode and left null
     * otherwise; the save check treats null as acceptable.
     */
    public ArrayList<SceneAutoTask> sceneTasks;
    /**
     * Holds the last option tapped in the dialog. In two-state mode it keeps 0 for Off and 1 for
     * On, while the row itself stores the opposite number.
     */
    public int switchStatus;
    /**
     * Scratch buffer for building channel names; it is reset before every name, so after
     * buildSwitchesForProduct it holds only the last name built.
     */
    public StringBuffer switchNameBuffer = new StringBuffer();
    /**
     * Set only for products HZRS49IGKF and RLTRA0SSHB; it chooses which dialog wiring and status
     * encoding setupItemClick uses.
     */
    public boolean twoStateMode = false;
    /**
     * Collects every status other than -1 at save time. When it is still empty for a single-task
     * result, saving is refused with a toast.
     */
    public ArrayList<Integer> selectedStatuses = new ArrayList<>();
    /**
     * Allows the "no state" choice in the dialog and, in condition mode, makes buildSceneTasks
     * drop rows whose status is -1.
     */
    public boolean supportsNoneState ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_switch;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // This flag decides which of the two argument sets is read below; the set that is not read
        // leaves its fields at their defaults.
        deviceDetailSceneCreate = bundle.getBoolean("is_device_detail_scene_create");
        bundle.getBoolean("scene_type");
        isCreateCondition = bundle.getBoolean("scene_is_create_con");
        if (!deviceDetailSceneCreate) {
            // Edit flow: the existing task and its channel list both come from the bundle, and the
            // bundle list replaces the empty list the field started with.
            sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            switchDetails = (ArrayList<SwitchSceneDetail>) bundle.getSerializable("scene_switch_staus");
        } else {
            // Device-detail flow: only the device is read, and switchDetails stays empty until
            // buildSwitchesForProduct fills it in initTopBar.
            deviceEntity = (DeviceEntity) bundle.getSerializable("device_detail_scene_create");
        }
    }

    /**
     * Configures the status bar with dark icons on a white background and fits content to system
     * windows; the settings apply only when init() is called last.
     */
    @Override
    public void initImmersionBar() {
        StatusBarHelper barHelper = StatusBarHelper.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.fitsSystemWindows(true);
        barHelper.statusBarColor(R.color.white);
        barHelper.init();
    }


    @Override
    public void initTopBar() {
        super.initTopBar();

        // Lays the channel rows out as a single vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rySceneEditSw.setLayoutManager(layoutManager);
        // The title and mode flags come from the device when one exists, otherwise from the passed
        // task; when neither exists the flags stay false.
        if (deviceEntity != null) {
            tv_content.setText(deviceEntity.getAliasName());
            // Only these two product ids switch the dialog to the two-state encoding (1 off, 0 on,
            // 2 unchanged).
            if (this.deviceEntity.getProductId().equals("HZRS49IGKF") || this.deviceEntity.getProductId().equals("RLTRA0SSHB")) {
                twoStateMode = true;
            }
            isTwoStateProduct(this.deviceEntity.getProductId());

            if (this.deviceEntity != null) {
                LogUtil2.log("deviceEntity 创建场景");
                 // The none-state flag is fixed here, once, for the whole session; every later
                 // dialog click and save reads this value.
                 supportsNoneState = isNoneStateProduct(this.deviceEntity.getProductId());
            }

        } else if (sceneTask != null) {
            tv_content.setText(sceneTask.getAliasName());
            if (this.sceneTask.getProductId().equals("HZRS49IGKF") || this.sceneTask.getProductId().equals("RLTRA0SSHB")) {
                twoStateMode = true;
            }

            // Same none-state lookup for the edit flow, keyed on the product id the task carries.
            supportsNoneState = isNoneStateProduct(this.sceneTask.getProductId());
        }

        // The adapter is created before any rows are generated, because buildSwitchesForProduct
        // calls setNewData on it.
        switchAdapter = new ContactSwitchAdapter(switchDetails);
        rySceneEditSw.setAdapter(switchAdapter);

        // Rows are generated only in the device-detail flow; in the edit flow the list from the
        // bundle is shown unchanged.
        if (deviceDetailSceneCreate) {
            buildSwitchesForProduct(deviceEntity.getProductId());
        }

        // Must run after the adapter exists, since setupItemClick registers its listener on
        // switchAdapter.
        setupItemClick();
    }

    @OnClick({R.id.im_back_finish, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_finish:
                // Back and Cancel both leave through onBackPressed without calling setResult here,
                // so the caller receives no task.
                onBackPressed();
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                // 保存时 判断开关的开还是关
                //状态值为0，1；【关/开】 取值为-1，表示无状态
                buildSceneTasks(switchDetails);
                if (isCreateCondition) {
                    // Example: a none-state product in condition mode with every row left at -1
                    // yields an empty sceneTasks list, so the toast shows and the screen stays
                    // open.
                    if (sceneTasks != null && sceneTasks.size() == 0) {
                        ToastUtils.showShort(getString(R.string.device_scene_please_select_apply_contact));
                        LogUtil2.log("---------");
                        return;
                    }
                } else {
                    // For a single-task result at least one row must hold a status other than -1;
                    // with rows at [-1, -1] selectedStatuses is empty and saving stops here.
                    if (sceneTask != null && selectedStatuses.size() == 0) {
                        ToastUtils.showShort(getString(R.string.device_scene_please_select_apply_contact));
                        LogUtil2.log("=========");
                        return;
                    }

                }
                LogUtil2.log("---------" + isCreateCondition);
                Intent intent = new Intent();
                // The single task and the condition list both go back under the same extra key;
                // the caller tells them apart by the result code.
                if (!isCreateCondition) {
                    intent.putExtra("scene_task_item", sceneTask);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra("scene_task_item", sceneTasks);
                    // A custom result code, distinct from RESULT_OK, marks the extra as a list of
                    // condition tasks.
                    setResult(2235, intent);
                }
                finish();

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Aliases are fetched again on every resume, so channel names renamed while this screen
        // was hidden show up when it returns.
        loadDeviceAliasNames();
    }

    /**
     * Appends one SwitchSceneDetail per channel of the given product to switchDetails and then
     * hands the list to the adapter. It appends rather than replaces, so calling it twice would
     * duplicate rows; initTopBar calls it once. Each row gets a device key in switchTrueName, a
     * display name, a starting status and, in most cases, a position index that
     * loadDeviceAliasNames later uses to match aliases. Example: "7R8TSYEFM4" yields three rows
     * keyed switch_1 to switch_3 at positions 0 to 2, each starting at -1 and named from the
     * channel string with "1", "2" and "3".
     */
    public final void buildSwitchesForProduct(String productId) {
        //设置开关名字
        switchNameBuffer.setLength(0);
        //设置开关
        switch (productId) {
            // Single power switch: one row keyed power_switch, starting at off (0), with no
            // position assigned.
            case "SUI5KTKQTD":
            case "S7RVLM91AO":
            case "GV8V62GRZC":
                SwitchSceneDetail sceneSwitch = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw = getString(R.string.secne_switch_sw);
                switchNameBuffer.append(sw);
                sceneSwitch.setSwitchTrueName("power_switch");
                sceneSwitch.setSwitchName(sw);
                sceneSwitch.setStatus(0);
                sceneSwitch.setProductId(productId);
                switchDetails.add(sceneSwitch);
                break;
            // Two-state product with a single row keyed SWC_1, starting at 0, which in two-state
            // mode stands for On.
            case "HZRS49IGKF":
                SwitchSceneDetail gangSwitch = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String gangName = getString(R.string.scene_switch_gang);
                switchNameBuffer.append(gangName);
                gangSwitch.setSwitchTrueName("SWC_1");
                gangSwitch.setSwitchName(switchNameBuffer.toString());
                gangSwitch.setStatus(0);
                gangSwitch.setProductId("HZRS49IGKF");
                switchDetails.add(gangSwitch);
                break;
            // Three channels starting at -1; these ids are none-state products, so leaving a
            // channel at -1 means it is not controlled.
            case "7R8TSYEFM4":
            case "RG0N3US5E8":
                SwitchSceneDetail sceneSwitch_1 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw__1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(sw__1);
                sceneSwitch_1.setSwitchTrueName("switch_1");
                sceneSwitch_1.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_1.setStatus(-1);
                sceneSwitch_1.setPosition(0);
                sceneSwitch_1.setProductId(productId);
                switchDetails.add(sceneSwitch_1);

                SwitchSceneDetail sceneSwitch_2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_2_ = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(sw_2_);
                sceneSwitch_2.setSwitchTrueName("switch_2");
                sceneSwitch_2.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_2.setStatus(-1);
                sceneSwitch_2.setPosition(1);
                sceneSwitch_2.setProductId(productId);
                switchDetails.add(sceneSwitch_2);

                SwitchSceneDetail sceneSwitch_3 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_3 = String.format(getString(R.string.device_switch_channel_), "3");
                switchNameBuffer.append(sw_3);
                sceneSwitch_3.setSwitchTrueName("switch_3");
                sceneSwitch_3.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_3.setStatus(-1);
                sceneSwitch_3.setPosition(2);
                sceneSwitch_3.setProductId(productId);
                switchDetails.add(sceneSwitch_3);
                break;
            // Single-channel devices keyed power_switch at position 0, starting at off, since
            // these ids do not allow the none state.
            case "GU884PAR3M":
            case "D5T8H45N9J":
            case "76W3TCCCPK":
            case "0I0T7Q7C03":
                //单路设备
                SwitchSceneDetail switchSceneDetail2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(sw1);
                switchSceneDetail2.setSwitchTrueName("power_switch");
                switchSceneDetail2.setSwitchName(switchNameBuffer.toString());
                switchSceneDetail2.setStatus(0);
                switchSceneDetail2.setPosition(0);
                switchSceneDetail2.setProductId(productId);
                switchDetails.add(switchSceneDetail2);
                break;
            // Two-state product with two rows keyed SWC_1 and SWC_2; their positions 0 and 1 match
            // the SWC alias keys in loadDeviceAliasNames.
            case "RLTRA0SSHB":
                SwitchSceneDetail switchSceneDetail = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw2 = String.format(getString(R.string.scene_switch_gang_channel), "1");
                switchNameBuffer.append(sw2);
                switchSceneDetail.setSwitchTrueName("SWC_1");
                switchSceneDetail.setSwitchName(switchNameBuffer.toString());
                switchSceneDetail.setStatus(-1);
                switchSceneDetail.setPosition(0);
                switchSceneDetail.setProductId("RLTRA0SSHB");
                switchDetails.add(switchSceneDetail);
                SwitchSceneDetail switchSceneDetail0 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw20 = String.format(getString(R.string.scene_switch_gang_channel), "2");
                switchNameBuffer.append(sw20);
                switchSceneDetail0.setSwitchTrueName("SWC_2");
                switchSceneDetail0.setSwitchName(switchNameBuffer.toString());
                switchSceneDetail0.setStatus(-1);
                switchSceneDetail0.setPosition(1);
                switchSceneDetail0.setProductId("RLTRA0SSHB");
                switchDetails.add(switchSceneDetail0);
                break;
            // Three channels keyed switch_1 to switch_3 at positions 0 to 2, all starting at -1.
            case "KFXYS0H9PD":
                SwitchSceneDetail tripleSwitch1 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String tripleName1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(tripleName1);
                tripleSwitch1.setSwitchTrueName("switch_1");
                tripleSwitch1.setSwitchName(switchNameBuffer.toString());
                tripleSwitch1.setStatus(-1);
                tripleSwitch1.setPosition(0);
                tripleSwitch1.setProductId("KFXYS0H9PD");
                switchDetails.add(tripleSwitch1);

                SwitchSceneDetail tripleSwitch2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String tripleName2 = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(tripleName2);
                tripleSwitch2.setSwitchTrueName("switch_2");
                tripleSwitch2.setSwitchName(switchNameBuffer.toString());
                tripleSwitch2.setStatus(-1);
                tripleSwitch2.setPosition(1);
                tripleSwitch2.setProductId("KFXYS0H9PD");
                switchDetails.add(tripleSwitch2);

                SwitchSceneDetail tripleSwitch3 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String tripleName3 = String.format(getString(R.string.device_switch_channel_), "3");
                switchNameBuffer.append(tripleName3);
                tripleSwitch3.setSwitchTrueName("switch_3");
                tripleSwitch3.setSwitchName(switchNameBuffer.toString());
                tripleSwitch3.setStatus(-1);
                tripleSwitch3.setPosition(2);
                tripleSwitch3.setProductId("KFXYS0H9PD");
                switchDetails.add(tripleSwitch3);
                break;
            // Four channels keyed switch_1 to switch_4 at positions 0 to 3, all starting at -1.
            case "PDCFCNRX97":
            case "NICAX6OI8W":
                SwitchSceneDetail sceneSwitch_4_1 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw___1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(sw___1);
                sceneSwitch_4_1.setSwitchTrueName("switch_1");
                sceneSwitch_4_1.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_4_1.setStatus(-1);
                sceneSwitch_4_1.setPosition(0);
                sceneSwitch_4_1.setProductId(productId);
                switchDetails.add(sceneSwitch_4_1);

                SwitchSceneDetail sceneSwitch_4_2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_4_2 = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(sw_4_2);
                sceneSwitch_4_2.setSwitchTrueName("switch_2");
                sceneSwitch_4_2.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_4_2.setStatus(-1);
                sceneSwitch_4_2.setPosition(1);
                sceneSwitch_4_2.setProductId(productId);
                switchDetails.add(sceneSwitch_4_2);

                SwitchSceneDetail sceneSwitch_4_3 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_4_3 = String.format(getString(R.string.device_switch_channel_), "3");
                switchNameBuffer.append(sw_4_3);
                sceneSwitch_4_3.setSwitchTrueName("switch_3");
                sceneSwitch_4_3.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_4_3.setStatus(-1);
                sceneSwitch_4_3.setPosition(2);
                sceneSwitch_4_3.setProductId(productId);
                switchDetails.add(sceneSwitch_4_3);

                SwitchSceneDetail sceneSwitch_4_4 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_4_4 = String.format(getString(R.string.device_switch_channel_), "4");
                switchNameBuffer.append(sw_4_4);
                sceneSwitch_4_4.setSwitchTrueName("switch_4");
                sceneSwitch_4_4.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_4_4.setStatus(-1);
                sceneSwitch_4_4.setPosition(3);
                sceneSwitch_4_4.setProductId(productId);
                switchDetails.add(sceneSwitch_4_4);
                break;
            // Single channel keyed switch_1 at position 0, starting at off, since these ids are
            // not in the none-state list.
            case "07GMSTGCUC":
            case "ZZLKZ7SKD3":
            case "L1XNRPGUJL":
            case "BEW8WWB196":
                SwitchSceneDetail singleSwitch = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String singleName = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(singleName);
                singleSwitch.setSwitchTrueName("switch_1");
                singleSwitch.setSwitchName(switchNameBuffer.toString());
                singleSwitch.setStatus(0);
                singleSwitch.setPosition(0);
                singleSwitch.setProductId(productId);
                switchDetails.add(singleSwitch);
                break;
            // Six channels keyed switch_1 to switch_6 starting at -1; unlike the other
            // multi-channel cases, no position is set on these rows.
            case "ZQO8Z4FXNR":
                SwitchSceneDetail sceneSwitch_6_1 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(sw_6_1);
                sceneSwitch_6_1.setSwitchTrueName("switch_1");
                sceneSwitch_6_1.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_1.setStatus(-1);
                sceneSwitch_6_1.setProductId(productId);
                switchDetails.add(sceneSwitch_6_1);

                SwitchSceneDetail sceneSwitch_6_2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_2 = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(sw_6_2);
                sceneSwitch_6_2.setSwitchTrueName("switch_2");
                sceneSwitch_6_2.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_2.setStatus(-1);
                sceneSwitch_6_2.setProductId(productId);
                switchDetails.add(sceneSwitch_6_2);

                SwitchSceneDetail sceneSwitch_6_3 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_3 = String.format(getString(R.string.device_switch_channel_), "3");
                switchNameBuffer.append(sw_6_3);
                sceneSwitch_6_3.setSwitchTrueName("switch_3");
                sceneSwitch_6_3.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_3.setStatus(-1);
                sceneSwitch_6_3.setProductId(productId);
                switchDetails.add(sceneSwitch_6_3);

                SwitchSceneDetail sceneSwitch_6_4 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_4 = String.format(getString(R.string.device_switch_channel_), "4");
                switchNameBuffer.append(sw_6_4);
                sceneSwitch_6_4.setSwitchTrueName("switch_4");
                sceneSwitch_6_4.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_4.setStatus(-1);
                sceneSwitch_6_4.setProductId(productId);
                switchDetails.add(sceneSwitch_6_4);

                SwitchSceneDetail sceneSwitch_6_5 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_5 = String.format(getString(R.string.device_switch_channel_), "5");
                switchNameBuffer.append(sw_6_5);
                sceneSwitch_6_5.setSwitchTrueName("switch_5");
                sceneSwitch_6_5.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_5.setStatus(-1);
                sceneSwitch_6_5.setProductId(productId);
                switchDetails.add(sceneSwitch_6_5);

                SwitchSceneDetail sceneSwitch_6_6 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_6_6 = String.format(getString(R.string.device_switch_channel_), "6");
                switchNameBuffer.append(sw_6_6);
                sceneSwitch_6_6.setSwitchTrueName("switch_6");
                sceneSwitch_6_6.setSwitchName(switchNameBuffer.toString());
                sceneSwitch_6_6.setStatus(-1);
                sceneSwitch_6_6.setProductId(productId);
                switchDetails.add(sceneSwitch_6_6);
                break;
            // Two channels keyed switch_1 and switch_2 at positions 0 and 1, starting at -1.
            case "G79RHMP0UD":
                SwitchSceneDetail sceneSwitch2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(sw_1);
                sceneSwitch2.setSwitchTrueName("switch_1");
                sceneSwitch2.setSwitchName(switchNameBuffer.toString());
                sceneSwitch2.setStatus(-1);
                sceneSwitch2.setPosition(0);
                sceneSwitch2.setProductId("G79RHMP0UD");
                switchDetails.add(sceneSwitch2);

                SwitchSceneDetail sceneSwitch3 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String sw_2 = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(sw_2);
                sceneSwitch3.setSwitchTrueName("switch_2");
                sceneSwitch3.setSwitchName(switchNameBuffer.toString());
                sceneSwitch3.setStatus(-1);
                sceneSwitch3.setPosition(1);
                sceneSwitch3.setProductId("G79RHMP0UD");
                switchDetails.add(sceneSwitch3);
                break;
            // Two channels keyed switch_1 and switch_2 at positions 0 and 1, starting at -1.
            case "SLA748JTIK":
            case "WFTNYALZU9":
            case "Y3CXU33AXF":
                SwitchSceneDetail dualSwitch1 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String dualName1 = String.format(getString(R.string.device_switch_channel_), "1");
                switchNameBuffer.append(dualName1);
                dualSwitch1.setSwitchTrueName("switch_1");
                dualSwitch1.setSwitchName(switchNameBuffer.toString());
                dualSwitch1.setStatus(-1);
                dualSwitch1.setPosition(0);
                dualSwitch1.setProductId(productId);
                switchDetails.add(dualSwitch1);

                SwitchSceneDetail dualSwitch2 = new SwitchSceneDetail();
                switchNameBuffer.setLength(0);
                String dualName2 = String.format(getString(R.string.device_switch_channel_), "2");
                switchNameBuffer.append(dualName2);
                dualSwitch2.setSwitchTrueName("switch_2");
                dualSwitch2.setSwitchName(switchNameBuffer.toString());
                dualSwitch2.setStatus(-1);
                dualSwitch2.setPosition(1);
                dualSwitch2.setProductId(productId);
                switchDetails.add(dualSwitch2);
                break;
            // An unknown product id adds no rows, so the list stays empty. Saving then produces a
            // task with empty maps, or an empty condition list.
            default:
                break;
        }

        // Passes the same list object back to the adapter so it redraws with the rows just
        // appended.
        switchAdapter.setNewData(switchDetails);

    }


    /**
     * Each row tap opens a fresh EditSwitchDialog. The chosen option is written into the tapped
     * row's status and its status TextView, and the dialog closes. The wiring depends on
     * twoStateMode: the normal branch stores 0, 1 or -1 as labelled, and the two-state branch
     * stores inverted numbers plus 2 for unchanged.
     */
    public final void setupItemClick() {
        switchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's status view is captured here and updated directly. The adapter
                // is not notified, so the row's text and the list's status value are kept in step
                // only by the handlers below.
                TextView textView = view.findViewById(R.id.tv_sw_status);
                // Normal encoding: Off stores 0, On stores 1 and None stores -1, matching the rule
                // noted in onClick.
                if (!twoStateMode) {
                    editSwitchDialog = new EditSwitchDialog(ContactSwitchActivity.this, view1 -> {
                        switch (view1.getId()) {
                            //无状态
                            case R.id.tv_sw_NONE:
                                //支持None的，才允许设置成None
                                if( supportsNoneState){
                                textView.setText(R.string.device_switch_none);
                                switchStatus = -1;
                                switchDetails.get(position).setStatus(-1);
                            }
                                break;
                            //关
                            case R.id.tv_sw_OFF:
                                textView.setText(R.string.device_open_);
                                switchStatus = 0;
                                switchDetails.get(position).setStatus(0);
                                break;
                            //开
                            case R.id.tv_sw_ON:
                                switchStatus = 1;
                                switchDetails.get(position).setStatus(1);
                                textView.setText(R.string.secne_switch_on);
                                break;
                        }
                        // The dialog closes after any option, including the None tap that was
                        // ignored.
                        editSwitchDialog.dismiss();
                    }, supportsNoneState);

                    // Option labels are replaced only when none is supported; otherwise the dialog
                    // keeps its own labels.
                    if (supportsNoneState){
                        editSwitchDialog.tvSwOFF.setText(getString(R.string.device_open_)); //关
                        editSwitchDialog.tvSwON.setText(getString(R.string.secne_switch_on)); //开
                        editSwitchDialog.tvSwNone.setText(getString(R.string.device_switch_none)); //无状态
                    }


                } else {
                    // 此模式下 关 存为1，开 存为0，不变 存为2
                    editSwitchDialog = new EditSwitchDialog(ContactSwitchActivity.this, view1 -> {
                        switch (view1.getId()) {
                            //无状态
                            case R.id.tv_sw_NONE:
                                switchStatus = 2;
                                switchDetails.get(position).setStatus(2);
                                textView.setText(R.string.device_switch_dont_change);
                                break;
                            //关
                            case R.id.tv_sw_OFF:
                                switchStatus = 0;
                                // Off is stored as 1 here, following the two-state rule in the
                                // comment above, while switchStatus records 0.
                                switchDetails.get(position).setStatus(1);
                                textView.setText(R.string.device_open_);
                                break;
                            //开
                            case R.id.tv_sw_ON:
                                switchStatus = 1;
                                // On is stored as 0, the reverse of the normal encoding.
                                switchDetails.get(position).setStatus(0);
                                textView.setText(R.string.secne_switch_on);
                                break;
                        }
                        editSwitchDialog.dismiss();
                    }, true);
                    // In two-state mode all three labels are always set, with the third option
                    // reading as "unchanged" instead of "none".
                    editSwitchDialog.tvSwON.setText(getString(R.string.secne_switch_on)); //开
                    editSwitchDialog.tvSwOFF.setText(getString(R.string.device_open_)); //关
                    editSwitchDialog.tvSwNone.setText(getString(R.string.device_switch_dont_change)); //不变
                }

                // Shown for both branches; the field keeps a reference so the click handler can
                // dismiss the dialog it belongs to.
                editSwitchDialog.show();
            }
        });
    }

    /**
     * 判断是否支持无状态的产品
     */
    public boolean isNoneStateProduct(String productId) {
        LogUtil2.log("productId == " + productId);
        // Exact, case-sensitive match against ten ids; calling this with a null productId would
        // throw a NullPointerException. Every product that buildSwitchesForProduct starts at -1 is
        // in this list except RLTRA0SSHB, which uses two-state mode instead.
        return productId.equals("Y3CXU33AXF") ||
                productId.equals("7R8TSYEFM4") ||
                productId.equals("PDCFCNRX97") ||
                productId.equals("WFTNYALZU9") ||
                productId.equals("RG0N3US5E8") ||
                productId.equals("NICAX6OI8W") ||
                productId.equals("G79RHMP0UD") ||
                productId.equals("KFXYS0H9PD") ||
                productId.equals("SLA748JTIK") ||
                productId.equals("ZQO8Z4FXNR") ;

    }

    /**
     * Exact match against six ids, which differ from the two ids that set twoStateMode in
     * initTopBar; the check only returns a boolean and changes no state.
     */
    public boolean isTwoStateProduct(String productId) {

       return   productId.equals("ZZLKZ7SKD3") ||
               productId.equals("Y3CXU33AXF") ||
               productId.equals("SLA748JTIK") ||
               productId.equals("7R8TSYEFM4") ||
               productId.equals("PDCFCNRX97") ||
               productId.equals("ZQO8Z4FXNR") ;

    }


    /**
     * 查询设备各路别名并更新开关名称
     */
    @SuppressLint("CheckResult")
    public void loadDeviceAliasNames() {
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        // Runs only in the device-detail flow, since the query needs the device id; in the edit
        // flow the passed names are kept.
        if (deviceEntity == null) return;
        String deviceId = deviceEntity.getDeviceId();

        LogUtil2.log("deviceId == " + deviceId);
        // The result arrives asynchronously. Any name set here replaces the generated channel
        // name, and an empty or missing alias keeps the old one.
        App.getApi().queryDeviceDetails(deviceId, sessionKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<List<DeviceNameBean>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(List<DeviceNameBean> data) {

                        // An empty response leaves every row name as it was.
                        if (data.size() <= 0) {
                            return;
                        }
                        // Only the first element's alias string is consulted; it is parsed as a
                        // JSON object mapping channel keys to alias names.
                        String devicealiasnames = data.get(0).getDevicealiasnames();
                        if (TextUtils.isEmpty(devicealiasnames)) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(devicealiasnames);
                        LogUtil2.log("queryDeviceDetails == " + jsonObject);

                        if (jsonObject != null) {

                            // RLTRA0SSHB uses SWC_1 and SWC_2 keys, which match rows at positions
                            // 0 and 1.
                            if (deviceEntity.getProductId().equals("RLTRA0SSHB")) {
                                String swc_1 = (String) jsonObject.get("SWC_1");
                                String swc_2 = (String) jsonObject.get("SWC_2");
                                for (int i = 0; i < switchDetails.size(); i++) {
                                    int position = switchDetails.get(i).getPosition();
                                    if (position == 0) {
                                        if (!TextUtils.isEmpty(swc_1)) {
                                            switchDetails.get(i).setSwitchName(swc_1);
                                        }
                                    }
                                    if (position == 1) {
                                        if (!TextUtils.isEmpty(swc_2)) {
                                            switchDetails.get(i).setSwitchName(swc_2);
                                        }
                                    }
                                }
                            } else if (deviceEntity.getProductId().equals("BEW8WWB196")
                                    || deviceEntity.getProductId().equals("WFTNYALZU9")
                                    || deviceEntity.getProductId().equals("RG0N3US5E8")
                                    || deviceEntity.getProductId().equals("NICAX6OI8W")
                                    || deviceEntity.getProductId().equals("07GMSTGCUC")
                                    || deviceEntity.getProductId().equals("G79RHMP0UD")
                                    || deviceEntity.getProductId().equals("KFXYS0H9PD")) {

                                // For these products the aliases are keyed switch_1 to switch_4
                                // and matched to rows by position 0 to 3. Example:
                                // {"switch_2":"Lamp"} renames only the row at position 1. Products
                                // outside both branches keep their generated names.
                                String switch_1 = (String) jsonObject.get("switch_1");
                                String switch_2 = (String) jsonObject.get("switch_2");
                                String switch_3 = (String) jsonObject.get("switch_3");
                                String switch_4 = (String) jsonObject.get("switch_4");

                                LogUtil2.log("switch_1 == " + switch_1);
                                for (int i = 0; i < switchDetails.size(); i++) {
                                    int position = switchDetails.get(i).getPosition();

                                    LogUtil2.log("position == " + position);

                                    if (position == 0) {
                                        if (!TextUtils.isEmpty(switch_1))
                                            switchDetails.get(i).setSwitchName(switch_1);
                                    }
                                    if (position == 1) {
                                        if (!TextUtils.isEmpty(switch_2))
                                            switchDetails.get(i).setSwitchName(switch_2);
                                    }
                                    if (position == 2) {
                                        if (!TextUtils.isEmpty(switch_3))
                                            switchDetails.get(i).setSwitchName(switch_3);
                                    }
                                    if (position == 3) {
                                        if (!TextUtils.isEmpty(switch_4))
                                            switchDetails.get(i).setSwitchName(switch_4);
                                    }
                                }
                            }
                            // Re-supplies the same list and refreshes every row so the renamed
                            // channels are redrawn.
                            switchAdapter.setNewData(switchDetails);
                            switchAdapter.notifyItemRangeChanged(0, switchDetails.size());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // On failure the server message is shown as a toast and the names stay as
                        // generated.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Turns the edited rows into the result objects read by onClick, using one of four branches
     * chosen by deviceDetailSceneCreate and isCreateCondition. Branches that produce a single task
     * also refill selectedStatuses; branches that produce a condition list rebuild sceneTasks.
     */
    public final void buildSceneTasks(ArrayList<SwitchSceneDetail> switchDetails) {
        if (deviceDetailSceneCreate) {
            if (!isCreateCondition) {
                // Device flow, single task: a new task is built from the device with action type 0
                // and display type 4, replacing any task built on an earlier save.
                sceneTask = new SceneAutoTask();
                sceneTask.setAliasName(deviceEntity.getAliasName());
                sceneTask.setIconUrl(deviceEntity.getIconUrl());
                sceneTask.setDeviceName(deviceEntity.getDeviceName());
                sceneTask.setProductId(deviceEntity.getProductId());
                sceneTask.setActionType(0);
                //设备详情
                sceneTask.setItemDisType(4);

                // Cleared first so a repeated save does not count statuses from a previous
                // attempt.
                selectedStatuses.clear();
                ArrayList<String> nodeNameList = new ArrayList<>();
                LinkedHashMap<String, String> nodeNameMap = new LinkedHashMap<>();

                for (SwitchSceneDetail switchSceneDetail : switchDetails) {
                    // Every row's status is recorded under its device key, including -1, but only
                    // non -1 values count toward selectedStatuses. Example: statuses [-1, 1, 0]
                    // put all three keys in the map and leave selectedStatuses as [1, 0].
                    sceneTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                    if (switchSceneDetail.getStatus() != -1) {
                        selectedStatuses.add(switchSceneDetail.getStatus());
                    }
                    nodeNameList.add(switchSceneDetail.getSwitchName());
                    // LinkedHashMap keeps the keys in row order, so the name list and the name map
                    // list the channels in the same order.
                    nodeNameMap.put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getSwitchName());
                }
                sceneTask.setNodeNameList(nodeNameList);
                sceneTask.setNodeNameMap(nodeNameMap);
            } else {
                // Device flow, condition list: one task per row, with display type 2, the row's
                // status as text in task and its device key in taskKey.
                sceneTasks = new ArrayList<>();
                for (SwitchSceneDetail switchSceneDetail : switchDetails) {
                    SceneAutoTask sceneAutoTask = new SceneAutoTask();
                    sceneAutoTask.setAliasName(deviceEntity.getAliasName());
                    sceneAutoTask.setDeviceName(deviceEntity.getDeviceName());
                    sceneAutoTask.setIconUrl(deviceEntity.getIconUrl());
                    sceneAutoTask.setProductId(deviceEntity.getProductId());
                    sceneAutoTask.setActionType(0);
                    sceneAutoTask.setNodeName(switchSceneDetail.getSwitchName());
                    sceneAutoTask.setItemDisType(2);
                    sceneAutoTask.setTask(String.valueOf(switchSceneDetail.getStatus()));
                    sceneAutoTask.setTaskKey(String.valueOf(switchSceneDetail.getSwitchTrueName()));
                    // For none-state products, rows left at -1 are dropped. Example: statuses [1,
                    // -1, -1] produce a list holding one task, for switch_1.
                    if(supportsNoneState){
                        if (switchSceneDetail.getStatus() != -1) {
                            sceneAutoTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                            sceneTasks.add(sceneAutoTask);
                        }
                    }else{
                        // Without none support every row becomes a task, whatever its status.
                        sceneAutoTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                        sceneTasks.add(sceneAutoTask);

                    }

                }
            }
        } else if (!isCreateCondition) {
            // Edit flow, single task: the passed task is updated in place rather than replaced.
            selectedStatuses.clear();

            for (SwitchSceneDetail switchSceneDetail : switchDetails) {

                LinkedHashMap<String, Integer> actionTaskSwitchForIntValue = sceneTask.getActionTaskSwitchForIntValue();

                // The status is written into whichever action map the task already uses, text
                // first. When both maps are empty, neither receives the status.
                if (sceneTask.getActionTaskForString().size() > 0) {
                    sceneTask.getActionTaskForString().put(switchSceneDetail.getSwitchTrueName(), "" + switchSceneDetail.getStatus());
                } else if (actionTaskSwitchForIntValue.size() > 0) {
                    sceneTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                }


                // task is overwritten on each pass, so after the loop it holds the last row's
                // status.
                sceneTask.setTask(String.valueOf(switchSceneDetail.getStatus()));
                if (switchSceneDetail.getStatus() != -1) {
                    selectedStatuses.add(switchSceneDetail.getStatus());
                }

            }
        } else {
            // Edit flow, condition list: the same passed task object is appended once for each
            // qualifying row, so every entry in the list refers to one object.
            sceneTasks = new ArrayList<>();
            for (SwitchSceneDetail switchSceneDetail : switchDetails) {
                if(supportsNoneState){
                    // For none-state products, rows at -1 are skipped, so a list with every row at
                    // -1 stays empty and onClick refuses the save.
                    if (switchSceneDetail.getStatus() != -1) {
                        LinkedHashMap<String, Integer> actionTaskSwitchForIntValue = sceneTask.getActionTaskSwitchForIntValue();

                        if (sceneTask.getActionTaskForString().size() > 0) {
                            sceneTask.getActionTaskForString().put(switchSceneDetail.getSwitchTrueName(), "" + switchSceneDetail.getStatus());
                        } else if (actionTaskSwitchForIntValue.size() > 0) {
                            sceneTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                        }

                        sceneTask.setTask(String.valueOf(switchSceneDetail.getStatus()));
                        // The task object already in the list is updated on later passes too, so
                        // every entry shows the last qualifying row's status in task.
                        sceneTasks.add(sceneTask);
                        LogUtil2.log("autoTasks***===" + sceneTasks.size());

                    }
                }else{
                    // Without none support each row is written to the task's existing action map
                    // and adds another reference to the task.
                    LinkedHashMap<String, Integer> actionTaskSwitchForIntValue = sceneTask.getActionTaskSwitchForIntValue();

                    if (sceneTask.getActionTaskForString().size() > 0) {
                        sceneTask.getActionTaskForString().put(switchSceneDetail.getSwitchTrueName(), "" + switchSceneDetail.getStatus());
                    } else if (actionTaskSwitchForIntValue.size() > 0) {
                        sceneTask.getActionTaskSwitchForIntValue().put(switchSceneDetail.getSwitchTrueName(), switchSceneDetail.getStatus());
                    }

                    sceneTask.setTask(String.valueOf(switchSceneDetail.getStatus()));
                    sceneTasks.add(sceneTask);
                    LogUtil2.log("autoTasks ,siz===" + sceneTasks.size());
                }

            }
        }


    }


}
