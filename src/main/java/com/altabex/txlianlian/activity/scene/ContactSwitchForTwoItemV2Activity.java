/*
 * Lets the user pick on, off or, for some products, stop as the value of a device task in a scene,
 * then returns the edited task to the caller. readArguments chooses between two modes: editing a
 * SceneAutoTask passed in, or building a new one from a DeviceEntity when the screen is opened
 * from a device detail page. initTopBar then calls initData, which sets the per-product label,
 * switchType and any fixed value, and shows the current choice. The choice is held in taskValue:
 * the dialog opened from onClick rewrites it, and saveTask copies it into the task before onClick
 * puts the task, or a one-element list, into the result intent.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.dialog.EditAlarmDialog;

import com.altabex.txlianlian.util.StatusBarHelper;

import java.util.ArrayList;

public class ContactSwitchForTwoItemV2Activity extends BaseActivity {


    @BindView(R.id.tv_switch)
    public TextView tvSwitch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.ll_text)
    public RelativeLayout llText;

    /**
     * Set only in device-detail mode; supplies the alias, icon, device name and product id for the
     * new task.
     */
    public DeviceEntity deviceEntity;
    /**
     * Product id that selects the label, the value encoding and which action map saveTask writes.
     */
    public String deviceType;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_switch_content)
    public TextView tvSwitchContent;
    /**
     * In edit mode this comes from the arguments and is updated in place; in device-detail mode
     * saveTask replaces it with a new task.
     */
    public SceneAutoTask sceneTask;
    /**
     * Rebuilt on every click in onClick, so it always reflects the current value of
     * hasThirdOption.
     */
    public EditAlarmDialog switchDialog;

    /**
     * 是否是场景下，设备详情点进来的 添加任务
     */
    public boolean isDeviceDetailCreate = false;

    /**
     * 打开类型，false 关闭用的是0；开启用的是1
     * 否则，开启用的是0； 关闭用的是1
     */
    public boolean switchType;
    /**
     * Holds "0", "1" or "2" as a string. saveTask stores it as the task value and, for some
     * products, parses it with Integer.valueOf, so it must stay a decimal integer string.
     */
    public String taskValue;
    /**
     * Read from the arguments in device-detail mode; saveTask uses it as the map key for the
     * integer switch action.
     */
    public String taskKey;

    /**
     * When true, the result is a list holding one task with result code 2235, instead of a single
     * task with RESULT_OK.
     */
    public boolean isConditionCreate = false;
    public ArrayList<SceneAutoTask> sceneTaskList = new ArrayList<>();

    /**
     * Set to true by updateSwitchLabel for XQUEPU4GH6 and FI8IJ12S0O; it enables the stop option
     * and the value "2".
     */
    public boolean hasThirdOption = false;
    /**
     * Set by updateSwitchLabel for products with a fixed value; it blocks the dialog and shows a
     * toast instead.
     */
    public boolean isSwitchLocked = false;

    public ContactSwitchForTwoItemV2Activity() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_switch_for_two_item_v2;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Missing keys read as false or null; the device-detail flag decides which of the
        // remaining keys are read.
        isDeviceDetailCreate = bundle.getBoolean("is_device_detail_scene_create");
        bundle.getBoolean("scene_type");
        isConditionCreate = bundle.getBoolean("scene_is_create_con");
        if (!isDeviceDetailCreate) {
            sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            deviceType = bundle.getString("scene_task_item_device_type");
            ArrayList<?> sceneSwitchStatus = (ArrayList<?>) bundle.getSerializable("scene_switch_staus");
        } else {
            // In this mode deviceEntity must be present, because its product id is read on the
            // next line.
            deviceEntity = (DeviceEntity) bundle.getSerializable("device_detail_scene_create");
            deviceType = deviceEntity.getProductId();
            taskKey = bundle.getString("scene_task_key");
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        initData();
    }

    /**
     * The order of steps matters. taskValue is set before updateSwitchLabel because that method
     * overwrites it for locked products: for example, PL4552TFIJ forces "1" although device-detail
     * mode starts at "0". In edit mode updateSwitchContent runs last and replaces any text
     * updateSwitchLabel put into tvSwitchContent, using the stored task.
     */
    public final void initData() {
        if (isDeviceDetailCreate) {
            taskValue = "0";
            updateSwitchLabel(deviceEntity.getProductId());
            tvContent.setText(deviceEntity.getAliasName());
        } else {
            tvContent.setText(sceneTask.getAliasName());
            taskValue = sceneTask.getTask();
            updateSwitchLabel(deviceType);
            updateSwitchContent(deviceType, sceneTask);

        }
    }

    @OnClick({R.id.tv_switch_content, R.id.tv_switch, R.id.tv_cancel, R.id.tv_save, R.id.im_back_finish, R.id.ll_bottom, R.id.rl_bottom, R.id.ll_text})
    public void onClick(View view) {
        // Maps the chosen option to taskValue through switchType. When switchType is true
        // (TWD7BFA7UH, XQUEPU4GH6, FI8IJ12S0O), off stores "1" and on stores "0". Otherwise off
        // stores "0" and on stores "1".
        View.OnClickListener positiveClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // option views of the dialog
                switch (v.getId()) {
                    case R.id.tv_sw_OFF:
                        taskValue = switchType ? "1" : "0";
                        tvSwitchContent.setText(R.string.close_action);
                        break;
                    case R.id.tv_sw_ON:
                        taskValue = switchType ? "0" : "1";
                        tvSwitchContent.setText(R.string.open_action);
                        break;
                    // Without hasThirdOption, this option leaves taskValue and the text as they
                    // were; the dialog is still dismissed.
                    case R.id.tv_sw_NONE:
                        if (hasThirdOption) {
                            taskValue = "2";
                            tvSwitchContent.setText(R.string.switch_stop);
                        }
                        break;
                }
                switchDialog.dismiss();
            }
        };
        // The third argument is the stop label only for three-option products; for all others it
        // is null.
        switchDialog = new EditAlarmDialog(this, positiveClick, hasThirdOption ? getString(R.string.switch_stop) : null);
        // tv_switch, ll_bottom and rl_bottom have no case here, so a click on one of them only
        // builds the dialog.
        switch (view.getId()) {
            case R.id.im_back_finish:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.ll_text:
            case R.id.tv_switch_content:
                if (!isSwitchLocked) {
                    switchDialog.show();
                } else {
                    ToastUtils.showShort(R.string.device_fixed_value_tips);
                }
                break;
            case R.id.tv_save:
                // saveTask must run first: in device-detail mode it creates sceneTask, and in
                // condition mode it builds sceneTaskList, and both go into the intent.
                saveTask();
                Intent intent = new Intent();
                if (!isConditionCreate) {
                    intent.putExtra("scene_task_item", sceneTask);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra("scene_task_item", sceneTaskList);
                    // The caller tells a condition result apart by this code 2235 rather than
                    // RESULT_OK.
                    setResult(2235, intent);
                }
                finish();
                break;
        }
    }


    /**
     * Which stored value shows the open_action text depends on the product. It is "0" for the three
     * switchType products and "1" in the default branch. For TOTPRYLX98 the "twinkle" entry of the
     * string action map decides instead of the task value. The two three-option products show
     * switch_stop for "2".
     */
    public final void updateSwitchContent(String productId, SceneAutoTask task) {
        // Each branch reads the stored task rather than taskValue, so the text reflects what was
        // saved. For example, XQUEPU4GH6 with task "2" shows switch_stop, while task "5" falls
        // through to close_action.
        if (TextUtils.equals(productId, "TWD7BFA7UH")) {
            tvSwitchContent.setText(TextUtils.equals(task.getTask(), "0") ? mContext.getString(R.string.open_action) : mContext.getString(R.string.close_action));
        } else if (TextUtils.equals(productId, "XQUEPU4GH6") || TextUtils.equals(productId, "FI8IJ12S0O")) {
            tvSwitchContent.setText(TextUtils.equals(task.getTask(), "0")
                    ? mContext.getString(R.string.open_action)
                    : TextUtils.equals(task.getTask(), "2")
                    ? mContext.getString(R.string.switch_stop) : mContext.getString(R.string.close_action));
        } else if (TextUtils.equals(productId, "TOTPRYLX98")) {
            tvSwitchContent.setText(TextUtils.equals(task.getActionTaskForString().get("twinkle"), "1") ? mContext.getString(R.string.open_action) : mContext.getString(R.string.close_action));
        } else {
            tvSwitchContent.setText(TextUtils.equals(task.getTask(), "1") ? mContext.getString(R.string.open_action) : mContext.getString(R.string.close_action));
        }
    }

    /**
     * switchType sets the value encoding the dialog uses. It is recomputed on each call from the
     * same three product ids.
     */
    public final void updateSwitchLabel(String productId) {
        if (TextUtils.equals(productId, "TWD7BFA7UH") || TextUtils.equals(productId, "XQUEPU4GH6") || TextUtils.equals(productId, "FI8IJ12S0O")) {
            switchType = true;
        } else {
            switchType = false;
        }
        // label per product; some products also get a fixed value
        switch (productId) {
            case "SUI5KTKQTD":
            case "GV8V62GRZC":
                tvSwitch.setText(R.string.switch_status);
                break;
            case "BG3XV8K6VD":
                tvSwitch.setText(R.string.motion_detect);
                tvSwitchContent.setText(R.string.close_action);
                break;
            case "XF51TB1GEE":
                tvSwitch.setText(R.string.device_state);
                break;
            case "M3XPKHX0QB":
            case "QTAIKJTRQF":
            case "TOTPRYLX98":
            case "Q109GBC6NE":
                tvSwitch.setText(R.string.alarm_status);
                break;
            case "PL4552TFIJ":
            case "MX614IV9CN":
            case "QA2YK67ZTS":
                tvSwitch.setText(R.string.alarm_status);
                isSwitchLocked = true;
                // Locked products overwrite taskValue, so saving stores the fixed value whatever
                // the task held before.
                taskValue = "1";
                tvSwitchContent.setText(R.string.open_action);
                break;
            case "TWD7BFA7UH":
                tvSwitch.setText(R.string.alarm_status);
                isSwitchLocked = true;
                // TWD7BFA7UH uses the inverted encoding, so its fixed value "0" still shows as
                // open_action.
                taskValue = "0";
                tvSwitchContent.setText(R.string.open_action);
                break;
            case "XQUEPU4GH6":
            case "FI8IJ12S0O":
                tvSwitch.setText(R.string.curtain_run_mode);
                // This is the only place hasThirdOption becomes true, and nothing resets it, so it
                // stays true for this activity instance.
                hasThirdOption = true;
                tvSwitchContent.setText(R.string.open_action);
                break;
            case "U016FRH922":
                // This case reads sceneTask, so it relies on edit mode, where the task came from
                // the arguments.
                tvSwitch.setText(TextUtils.equals(sceneTask.getTaskKey(), "tamper") ? R.string.door_contact_tamper : R.string.device_state);
                break;
        }

    }

    /**
     * In device-detail mode this builds a new task with action type 0 from deviceEntity, taskKey
     * and taskValue. In edit mode it changes only the value fields of the existing task. In both
     * modes the value is also copied into a product-specific map: the "twinkle" string entry for
     * TOTPRYLX98, or an integer entry for the switch and curtain products.
     */
    public final void saveTask() {

        if (isDeviceDetailCreate) {
            sceneTask = new SceneAutoTask();
            sceneTask.setAliasName(deviceEntity.getAliasName());
            sceneTask.setIconUrl(deviceEntity.getIconUrl());
            sceneTask.setDeviceName(deviceEntity.getDeviceName());
            sceneTask.setProductId(deviceEntity.getProductId());
            sceneTask.setActionType(0);
            sceneTask.setTaskKey(taskKey);
            sceneTask.setTask(taskValue);
            if (TextUtils.equals(sceneTask.getProductId(), "TOTPRYLX98")) {
                sceneTask.getActionTaskForString().put("twinkle", taskValue);
            } else if (TextUtils.equals(sceneTask.getProductId(), "GV8V62GRZC")
                    || TextUtils.equals(sceneTask.getProductId(), "SUI5KTKQTD")
                    || TextUtils.equals(sceneTask.getProductId(), "FI8IJ12S0O")
                    || TextUtils.equals(sceneTask.getProductId(), "XQUEPU4GH6")) {
                // Device-detail mode keys the integer entry by taskKey, while edit mode uses the
                // fixed keys power_switch and mode. Integer.valueOf("2") gives 2; a non-numeric
                // value would throw NumberFormatException.
                sceneTask.getActionTaskSwitchForIntValue().put(taskKey, Integer.valueOf(taskValue));
            }
            if (isConditionCreate) {
                // Display type is 2 for condition creation and 4 otherwise; edit mode keeps
                // whatever display type the task already had.
                sceneTask.setItemDisType(2);
                // A fresh list is made on every save, so the result never holds more than one
                // task.
                sceneTaskList = new ArrayList<>();
                sceneTaskList.add(sceneTask);
            } else {
                sceneTask.setItemDisType(4);
            }
        } else {
            sceneTask.setTask(taskValue);
            if (TextUtils.equals(sceneTask.getProductId(), "TOTPRYLX98")) {
                sceneTask.getActionTaskForString().put("twinkle", taskValue);
            } else if (TextUtils.equals(sceneTask.getProductId(), "GV8V62GRZC")
                    || TextUtils.equals(sceneTask.getProductId(), "SUI5KTKQTD")) {
                sceneTask.getActionTaskSwitchForIntValue().put("power_switch", Integer.valueOf(taskValue));
            } else if (TextUtils.equals(sceneTask.getProductId(), "XQUEPU4GH6")
                    || TextUtils.equals(sceneTask.getProductId(), "FI8IJ12S0O")) {
                sceneTask.getActionTaskSwitchForIntValue().put("mode", Integer.valueOf(taskValue));
            }
            if (isConditionCreate) {
                sceneTaskList = new ArrayList<>();
                sceneTaskList.add(sceneTask);
            }
        }

    }
}
