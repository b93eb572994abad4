/*
 * Builds or edits one threshold condition on an air-box reading: an operator (greater, equal or
 * less) plus a value set on a seek bar. A bundle flag selects the mode. In create mode a
 * DeviceEntity and a displayed attribute name come in; in edit mode a SceneAutoTask comes in and
 * its task key is turned into a display name. initTopBar calls initData to set the seek-bar range
 * for the attribute and, when editing, preload the value and operator. bindListeners then keeps op
 * and value in step with the controls. Next builds the task and returns it as a single task or as
 * a one-element list, depending on the condition flag.
 */
package com.altabex.txlianlian.activity.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.tencent.iot.explorer.link.core.auth.entity.OpValue;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class AirBoxSceneActivity extends BaseActivity {
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rg_scene_type)
    public RadioGroup rgSceneType;
    @BindView(R.id.rb_left)
    public RadioButton rbLeft;
    @BindView(R.id.rb_middle)
    public RadioButton rbMiddle;
    @BindView(R.id.rb_right)
    public RadioButton rbRight;
    @BindView(R.id.sb_luminance)
    public SeekBar sbLuminance;
    @BindView(R.id.tv_pro_right)
    public TextView tvProRight;
    @BindView(R.id.tv_pro_left)
    public TextView tvProLeft;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.title_next)
    public TextView titleNext;

    public DeviceEntity device;

    /**
     * Starts as "eq" and changes only when editing loads a stored operator or the user picks a
     * radio button.
     */
    public String op = "eq";

    /**
     * 属性显示名称
     */
    public String attributeName;

    /**
     * The value that will be stored in the task. For temperature it is the seek-bar progress minus
     * 100, for every other attribute the progress itself; it stays 0 until something sets it.
     */
    public int value;

    public boolean isDeviceDetailSceneCreate = false;
    public SceneAutoTask task;//定时任务编辑，单个对象
    public boolean isCreateCon = false;//标记是否属于条件编辑或创建
    /**
     * In create mode buildTask replaces this with a fresh list; in edit mode the edited task is
     * appended to this initially empty list.
     */
    public ArrayList<SceneAutoTask> tasks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_air_box_scene;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // In edit mode this value is overwritten below by the display name derived from the task's
        // key.
        attributeName = arguments.getString("ATTRIBUTE_NAME");

        isDeviceDetailSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
        // The same "scene_task_item" key carries a SceneAutoTask when editing and a DeviceEntity
        // when creating from device details. The cast must match the flag, or readArguments
        // throws.
        if (!isDeviceDetailSceneCreate) {
            //条件编辑
            task = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            attributeName = getDisplayName(task.getTaskKey());
        } else {
            //设备详情界面创建定时
            device = (DeviceEntity) arguments.getSerializable("scene_task_item");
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
    public void initTopBar() {
        super.initTopBar();
        titleName.setText(attributeName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initData();
        bindListeners();
    }

    @SuppressLint("SetTextI18n")
    public final void initData() {
        // The range is chosen by comparing the display name with string resources. A name matching
        // none of them keeps the SeekBar's default maximum of 100 and the right-hand label from
        // the layout.
        if (attributeName.equals(getString(R.string.formaldehyde))) {
            sbLuminance.setMax(100);
            tvProRight.setText("100");
        } else if (attributeName.equals(getString(R.string.PM25))) {
            sbLuminance.setMax(1000);
            tvProRight.setText("1000");
        } else if (attributeName.equals(getString(R.string.humidity))) {
            sbLuminance.setMax(100);
            tvProRight.setText("100");
        } else if (attributeName.equals(getString(R.string.temperature))) {
            // Temperature uses progress 0..200 to stand for -100..100. The create-mode
            // setProgress(100) runs while the maximum is still the default 100, so it is not
            // clamped, and it places the thumb at 0 degrees.
            tvProRight.setText("100");
            tvProLeft.setText("-100");
            if (isDeviceDetailSceneCreate) {
                sbLuminance.setProgress(100);
            }
            sbLuminance.setMax(200);
        } else if (attributeName.equals(getString(R.string.voc))) {
            sbLuminance.setMax(100);
            tvProRight.setText("100");
        } else if (attributeName.equals(getString(R.string.illuminance))) {
            sbLuminance.setMax(100000);
            tvProRight.setText("100000");
        } else if (attributeName.equals(getString(R.string.CO2))) {
            sbLuminance.setMax(10000);
            tvProRight.setText("10000");
        }

        //条件编辑
        if (!isDeviceDetailSceneCreate) {
            // Runs before bindListeners attaches the seek-bar listener, so setProgress here does
            // not update value or tvNumber; both are set by hand. The stored task text must be an
            // integer string, or Integer.parseInt throws.
            String value = task.getTask();
            if (task.getTaskKey().equals("temperature")) {
                this.value = Integer.parseInt(value);
                tvNumber.setText(String.valueOf(this.value));
                // Reverses the temperature offset: a stored "-20" becomes progress 80, and a
                // stored "35" becomes progress 135.
                sbLuminance.setProgress(this.value + 100);
            } else {
                this.value = Integer.parseInt(value);
                tvNumber.setText(value);
                sbLuminance.setProgress(Integer.parseInt(value));
            }
            // Stored operators "gt", "eq" and "lt" map to OpValue constants and highlight button
            // 1, 2 or 3. Any other string leaves op at its default and no button highlighted.
            String operation = task.getOp();
            if (operation.equals("gt")) {
                op = OpValue.OP_GR;
                updateTypeButtons(1);
            } else if (operation.equals("eq")) {
                op = OpValue.OP_EQ;
                updateTypeButtons(2);
            } else if (operation.equals("lt")) {
                op = OpValue.OP_LT;
                updateTypeButtons(3);
            }
        }
    }


    /**
     * The reverse of toTaskKey: it turns a stored task key into the localized display name. Keys
     * it does not know are returned unchanged.
     */
    public final String getDisplayName(String taskKey) {
        String attributeName = taskKey;
        if (taskKey.equals("CH2O")) {
            attributeName = getString(R.string.formaldehyde);
        } else if (taskKey.equals("PM2_5")) {
            attributeName = getString(R.string.PM25);
        } else if (taskKey.equals("humidity")) {
            attributeName = getString(R.string.humidity);
        } else if (taskKey.equals("temperature")) {
            attributeName = getString(R.string.temperature);
        } else if (taskKey.equals("VOC")) {
            attributeName = getString(R.string.voc);
        } else if (taskKey.equals("Lux")) {
            attributeName = getString(R.string.illuminance);
        } else if (taskKey.equals("CO2")) {
            attributeName = getString(R.string.CO2);
        }
        return attributeName;
    }

    /**
     * Create mode builds a new task from the device's alias, icon, name and product id, sets
     * action type 0 and display type 2, and wraps it in a new single-element list. Edit mode
     * updates value and operator on the existing task in place and appends that task to tasks.
     */
    public final void buildTask(){
        if (isDeviceDetailSceneCreate) {
            task = new SceneAutoTask();
            task.setAliasName(device.getAliasName());
            task.setIconUrl(device.getIconUrl());
            task.setDeviceName(device.getDeviceName());
            task.setProductId(device.getProductId());
            task.setActionType(0);
            task.setOp(op);
            task.setTask(String.valueOf(value));
            // Must run after the device fields are copied, because toTaskKey also changes the
            // attributeName field.
            String attributeKey = toTaskKey();
            task.setTaskKey(attributeKey);
            task.setItemDisType(2);
            tasks = new ArrayList<>();
            tasks.add(task);
        } else {
            task.setTask(String.valueOf(value));
            task.setOp(op);
            tasks.add(task);
        }
    }

    /**
     * Index 1, 2 or 3 highlights the left, middle or right button and resets the other two; any
     * other index resets all three.
     */
    public final void updateTypeButtons(int i) {
        rbLeft.setBackgroundResource(i == 1 ? R.drawable.bg_air_op_checked : R.drawable.bg_air_op_normal);
        rbMiddle.setBackgroundResource(i == 2 ? R.drawable.bg_air_op_checked : R.drawable.bg_air_op_normal);
        rbRight.setBackgroundResource(i == 3 ? R.drawable.bg_air_op_checked : R.drawable.bg_air_op_normal);
    }

    public final void bindListeners() {
        // Left means greater-than, middle means equal and right means less-than. The same indices
        // are used when edit mode preloads the operator.
        rgSceneType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_left) {
                    op = OpValue.OP_GR;
                    updateTypeButtons(1);
                } else if (checkedId == R.id.rb_middle) {
                    op = OpValue.OP_EQ;
                    updateTypeButtons(2);
                } else if (checkedId == R.id.rb_right) {
                    op = OpValue.OP_LT;
                    updateTypeButtons(3);
                }
            }
        });
        sbLuminance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the temperature offset, so progress 130 shows and stores 30 while other
                // attributes use progress as is. The check compares against the display name, so
                // it depends on attributeName not yet having been replaced by toTaskKey.
                if (attributeName.equals(getString(R.string.temperature))) {
                    tvNumber.setText("" + (progress - 100));
                    value = progress - 100;
                } else {
                    tvNumber.setText("" + progress);
                    value = progress;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A normal scene edit gets the single task back with RESULT_OK. A condition create or edit
        // gets the list back with result code 2235, which AirBoxListActivity passes on as
        // RESULT_OK.
        titleNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildTask();
                Intent intent = new Intent();
                if (!isCreateCon) {
                    intent.putExtra("scene_task_item", task);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra("scene_task_item", tasks);
                    setResult(2235, intent);
                }
                finish();
            }
        });
    }

    /**
     * Maps the displayed name to the device's task key and writes the key back into the
     * attributeName field as well as returning it. After this call the field no longer matches the
     * display-name strings. Names it does not know come back unchanged.
     */
    public final String toTaskKey() {
        if (attributeName.equals(getString(R.string.formaldehyde))) {
            attributeName = "CH2O";
        } else if (attributeName.equals(getString(R.string.PM25))) {
            attributeName = "PM2_5";
        } else if (attributeName.equals(getString(R.string.humidity))) {
            attributeName = "humidity";
        } else if (attributeName.equals(getString(R.string.temperature))) {
            attributeName = "temperature";
        } else if (attributeName.equals(getString(R.string.voc))) {
            attributeName = "VOC";
        } else if (attributeName.equals(getString(R.string.illuminance))) {
            attributeName = "Lux";
        } else if (attributeName.equals(getString(R.string.CO2))) {
            attributeName = "CO2";
        }
        return attributeName;
    }

}
