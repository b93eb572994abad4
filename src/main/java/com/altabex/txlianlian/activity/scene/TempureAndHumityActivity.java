/*
 * Lets the user set a temperature or humidity threshold and a comparison (greater, equal or less)
 * for a scene condition, then returns it to the caller. readArguments picks the mode and the
 * source object from the Bundle. initTopBar then runs initData, which fills the views before
 * bindListeners attaches the slider and radio listeners, so initData writes the initial text, op
 * and backgrounds itself rather than through those listeners. The slider position, the progress
 * field and the op field hold the working state, and buildTask copies them into a SceneAutoTask
 * when the next button is pressed.
 */
package com.altabex.txlianlian.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.tencent.iot.explorer.link.core.auth.entity.OpValue;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 湿度和温度设置传感器设备条件
 */
public class TempureAndHumityActivity extends BaseActivity {
    @BindView(R.id.rb_left)
    public RadioButton rbLeft;
    @BindView(R.id.rb_middle)
    public RadioButton rbMiddle;
    @BindView(R.id.rb_right)
    public RadioButton rbRight;
    @BindView(R.id.rg_scene_type)
    public RadioGroup rgSceneType;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.tv_pro_right)
    public TextView tvProRight;
    @BindView(R.id.title_next)
    public TextView title_next;
    @BindView(R.id.tv_pro_left)
    public TextView tvProLeft;
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * True selects temperature, whose slider spans 0..200 and stands for -100..100 with an offset
     * of 100; false selects humidity, where the slider position equals the value from 0 to 100.
     */
    public boolean temperatureMode = false;

    public boolean deviceDetailSceneCreate = false; //创建设备详情场景
    /**
     * Picks the result shape: when true the caller gets a list with result code 2235, when false a
     * single task with RESULT_OK.
     */
    public boolean createCon = false;
    /**
     * Single task returned when createCon is false; in device-detail mode buildTask creates it
     * afresh.
     */
    public SceneAutoTask task;
    /**
     * Filled only outside device-detail mode when createCon is true, and it alone drives
     * prefilling the views in initData.
     */
    public SceneAutoTask editTask;
    public DeviceEntity device;
    public ArrayList<SceneAutoTask> tasks = new ArrayList<>();

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Device-detail mode reads a DeviceEntity instead of a task, and that entity must be
        // present because its product id is read right away; without it the call below throws a
        // NullPointerException.
        deviceDetailSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        boolean isForIf = arguments.getBoolean("scene_type");
        createCon = arguments.getBoolean("scene_is_create_con");
        temperatureMode = arguments.getBoolean("scene_task_tempure");
        if(!deviceDetailSceneCreate){
            // The same key fills either task or editTask depending on createCon, so at most one of
            // them is non-null afterwards.
            if(!createCon) {
                task = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            } else {
                editTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            }
            String devType = arguments.getString("scene_task_item_device_type");
            ArrayList<SceneAutoTask> tasks = (ArrayList<SceneAutoTask>) arguments.getSerializable("scene_switch_staus");
        } else {
            device = (DeviceEntity) arguments.getSerializable("device_detail_scene_create");
            String type = device.getProductId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tempure_humity;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // initData must run before bindListeners, so the setProgress and check calls in initData
        // fire no listener yet; initData therefore sets tvNumber, op and the backgrounds directly.
        initData();
        bindListeners();
    }

    public final void initData() {
        titleName.setText(temperatureMode ? getString(R.string.scene_temperature) : getString(R.string.device_temprature_humity));
        // unit is assigned here before any number text is built; the slider listener reads it
        // later too.
        unit = temperatureMode ? "℃" : "%";

        //标题返回按钮监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //显示已有的设备条件
        if(editTask != null) {
            String task = editTask.getTask();
            String op = editTask.getOp();
            if(temperatureMode) {
                //温度
                tvNumber.setText(task + unit);
                tvProLeft.setText("-100");
                tvProRight.setText("100");
                seekBar.setMax(200);
                // Converts a stored value to a slider position: a temperature of "25" gives 25 +
                // 100 = 125 out of 200, and "-40" gives 60. A task string that is not a whole
                // number makes parseInt throw NumberFormatException.
                progress = Integer.parseInt(task) + 100;
                seekBar.setProgress(progress);
            } else {
                //湿度
                tvNumber.setText(task + unit);
                tvProLeft.setText("0");
                tvProRight.setText("100");
                seekBar.setMax(100);
                progress =  Integer.parseInt(task);
                seekBar.setProgress(progress);
            }
            // An op matching none of the three constants leaves the op field at "gt" and the
            // button backgrounds untouched.
            if(op.equals(OpValue.OP_GR)) {
                rgSceneType.check(R.id.rb_left);
                this.op = OpValue.OP_GR;
                setOpBackgrounds(1);
            } else if(op.equals(OpValue.OP_EQ)) {
                rgSceneType.check(R.id.rb_middle);
                this.op = OpValue.OP_EQ;
                setOpBackgrounds(2);
            } else if(op.equals(OpValue.OP_LT)) {
                rgSceneType.check(R.id.rb_right);
                this.op = OpValue.OP_LT;
                setOpBackgrounds(3);
            }
        } else {
            //新建设备条件
            if(temperatureMode) {
                //温度
                tvNumber.setText("0" + unit);
                tvProLeft.setText("-100");
                tvProRight.setText("100");
                seekBar.setMax(200);
                // The midpoint keeps progress in step with the thumb, so the first arrow tap steps
                // from 0 degrees; humidity keeps progress at its default of 0.
                progress = 100;
            } else {
                //湿度
                tvNumber.setText("0" + unit);
                tvProLeft.setText("0");
                tvProRight.setText("100");
                seekBar.setMax(100);
            }
            // Places the thumb at value 0 in both modes: position 100 for temperature, 0 for
            // humidity.
            seekBar.setProgress(temperatureMode ? 100 : 0);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Arrow taps move one step at a time and stay within 0..max; updateSeekBarProgress
                // then fires onProgressChanged, which refreshes the label and writes progress
                // back.
                if(progress > 0) {
                    progress--;
                    updateSeekBarProgress();
                }
                break;
            case R.id.iv_right:
                if(progress < seekBar.getMax()) {
                    progress++;
                    updateSeekBarProgress();
                }
                break;
        }
    }

    /**
     * 比较符的按钮样式
     * @param pos 1:rb_left 2:rb_middle 3:rb_right
     */
    public final void setOpBackgrounds(int pos) {
        // The checked drawable goes to exactly one button for pos 1, 2 or 3; any other pos shows
        // all three unchecked.
        rbLeft.setBackgroundResource(pos == 1?R.drawable.bg_scene_yukuai_left_checked:R.drawable.bg_scene_yukuai_left);
        rbMiddle.setBackgroundResource(pos == 2?R.drawable.bg_scene_yukuai_middle_checked:R.drawable.bg_scene_yukuai);
        rbRight.setBackgroundResource(pos == 3?R.drawable.bg_scene_yukuai_right_checked:R.drawable.bg_scene_youlan_right);
    }

    /**
     * Mirrors the slider position, not the shown value; for temperature the value is progress -
     * 100.
     */
    public int progress = 0;
    /**
     * Comparison written into the task; it stays "gt" unless the radio group or an existing task
     * changes it.
     */
    public String op = "gt";
    public String unit;
    public final void buildTask() {
        // Three cases: device-detail mode builds a new task from the device; otherwise createCon
        // false updates task, and createCon true updates editTask and wraps it in a fresh
        // one-element list.
        if(deviceDetailSceneCreate) {
            //创建设备详情场景
            task = new SceneAutoTask();
            task.setAliasName(device.getAliasName());
            task.setIconUrl(device.getIconUrl());
            task.setDeviceName(device.getDeviceName());
            task.setProductId(device.getProductId());

            task.setActionType(0);

            task.setOp(op);
            task.setTaskKey(getString(temperatureMode ? R.string.air_sensor_temperature_task : R.string.scene_tap_yushidu));

            if(temperatureMode) {
                // Converts the slider position back to a value: position 125 gives the string
                // "25", and position 0 gives "-100".
                task.setTask(String.valueOf(seekBar.getProgress() - 100));
            } else {
                task.setTask(String.valueOf(seekBar.getProgress()));
            }
            if(createCon) {
                // itemDisType 2 goes with the list result and 4 with the single-task result.
                task.setItemDisType(2);
                tasks = new ArrayList<>();
                tasks.add(task);
            } else {
                task.setItemDisType(4);
            }
        } else if(!createCon) {
            // Updates the passed-in task in place; it is returned as the single result.
            if(temperatureMode) {
                task.setTask(String.valueOf(seekBar.getProgress() - 100));
            } else {
                task.setTask(String.valueOf(seekBar.getProgress()));
            }
            task.setOp(op);
        } else {
            // tasks is replaced rather than appended to, so the result holds only editTask.
            tasks = new ArrayList<>();
            if(temperatureMode) {
                editTask.setTask(String.valueOf(seekBar.getProgress() - 100));
            } else {
                editTask.setTask(String.valueOf(seekBar.getProgress()));
            }
            editTask.setOp(op);
            tasks.add(editTask);
        }
    }

    public final void bindListeners() {
        rgSceneType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Keeps op and the highlighted background in step with the user's choice.
                if (checkedId == R.id.rb_left) { //大于
                    op = OpValue.OP_GR;
                    setOpBackgrounds(1);
                } else if (checkedId == R.id.rb_middle) { //等于
                    op = OpValue.OP_EQ;
                    setOpBackgrounds(2);
                } else if (checkedId == R.id.rb_right) { //小于
                    op = OpValue.OP_LT;
                    setOpBackgrounds(3);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(temperatureMode) {
                    // i is the slider position; for temperature the text subtracts the offset, so
                    // position 70 shows -30℃.
                    tvNumber.setText(i - 100 + unit);
                } else {
                    tvNumber.setText(i + unit);
                }
                // Keeps progress in step with drags, so the arrow buttons continue from the
                // dragged position.
                progress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //下一步
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildTask must run first because it creates or updates the object placed in the
                // result.
                buildTask();
                Intent intent = new Intent();
                // Only createCon decides what the caller receives under "scene_task_item": a
                // single SceneAutoTask with RESULT_OK, or the ArrayList with result code 2235.
                if(!createCon){
                    intent.putExtra("scene_task_item",task);
                    setResult(Activity.RESULT_OK,intent);
                }
                else {
                    intent.putExtra("scene_task_item",tasks);
                    setResult(2235,intent);
                }
                TempureAndHumityActivity.this.finish();
            }
        });
    }

    public final void updateSeekBarProgress() {
        // Fires onProgressChanged when the position actually changes, which updates the label and
        // progress.
        seekBar.setProgress(progress);
    }
}
