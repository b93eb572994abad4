/*
 * Lets the user pick an hour, a minute and repeat days for a timed scene condition and returns it
 * to the caller. readArguments decides between creating and editing, and initTopBar sets up two
 * cyclic wheels before refreshView loads either defaults or the edited task's values. The repeat
 * row opens RepeatUserDefinedActivity with request 2234, and its reply updates repeatDays.
 * buildTask copies the wheels and repeatDays into the task when save is pressed.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.TimeEffectEntity;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.view.WheelView;
import com.altabex.txlianlian.widget.wheel.NumericWheelAdapter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 创建定时
 */

public class TimerSettingsActivity extends BaseActivity {
    /**
     * True builds a new task into tasks and returns the list with code 2235; false updates task in
     * place and returns it with code 2224.
     */
    public boolean isCreate = false;
    public boolean isCreateCon = false;
    public SceneAutoTask task;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.wv_hour)
    public WheelView wvHour;
    @BindView(R.id.wv_minute)
    public WheelView wvMinute;
    @BindView(R.id.rl_time)
    public RelativeLayout rlTime;
    @BindView(R.id.tv_repeat_time_content)
    public TextView tvRepeatTimeContent;
    @BindView(R.id.rl_repeat_time)
    public RelativeLayout rlRepeatTime;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    public NumericWheelAdapter hourAdapter;
    public NumericWheelAdapter minuteAdapter;
    public ArrayList<SceneAutoTask> tasks = new ArrayList<>();

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isCreate = arguments.getBoolean("scene_is_create");
        boolean isForIf = arguments.getBoolean("scene_type");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
        // In edit mode the task comes from "scene_task_item" whatever isCreateCon holds; in create
        // mode task stays null until buildTask.
        if(!isCreate){
            if(!isCreateCon) {
                task = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            } else {
                task = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timer_settings;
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
        //标题返回按钮监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // timeEffect must exist before onActivityResult writes the repeat days into it.
        timeEffect = new TimeEffectEntity();
        // Both ranges start at 0, so a wheel index equals the hour or minute; refreshView relies
        // on this when it passes stored values straight to setCurrentItem.
        hourAdapter = new NumericWheelAdapter(0, 23);
        minuteAdapter = new NumericWheelAdapter(0, 59);
        // Cyclic wheels wrap, so scrolling past 23 returns to 0.
        wvHour.setCyclic(true);
        wvMinute.setCyclic(true);
        wvHour.setDividerColor(Color.TRANSPARENT);
        wvMinute.setDividerColor(Color.TRANSPARENT);
        wvHour.setAdapter(hourAdapter);
        wvMinute.setAdapter(minuteAdapter);
        // initData runs after the adapters are attached because refreshView selects wheel items.
        initData();
    }

    public final void initData() {
        refreshView();
    }

    @OnClick({R.id.toolbar, R.id.tv_repeat_time_content,
            R.id.rl_repeat_time, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_repeat_time_content:
            case R.id.rl_repeat_time:
                // Both branches pass the current repeatDays; only the flag differs.
                if(isCreate) {
                    bundle.putBoolean("scene_is_create", true);
                    bundle.putSerializable("extra_scene_operation", repeatDays);
                } else {
                    bundle.putBoolean("scene_is_create", false);
                    bundle.putSerializable("extra_scene_operation", repeatDays);
                }
                // Request code 2234 is matched in onActivityResult.
                ActivityNavigator.startActivityForResult(this, RepeatUserDefinedActivity.class, bundle, 2234);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                buildTask();
                Intent intent = new Intent();
                // Create mode returns the list with 2235 and edit mode the single task with 2224,
                // both under "scene_task_item".
                if(isCreate){
                    intent.putExtra("scene_task_item",tasks);
                    setResult(2235,intent);
                }
                else{
                    intent.putExtra("scene_task_item",task);
                    setResult(2224,intent);
                }
                TimerSettingsActivity.this.finish();
                break;
            // Toolbar clicks are routed here too and land in this case, doing nothing.
            default:
                break;
        }
    }

    public final void buildTask() {
        if(!isCreate) {
            // The value under the wheel's current index is read back from the adapter; with a
            // range starting at 0, index 8 yields 8.
            task.setHour((int)hourAdapter.getItem(wvHour.getCurrentItem()));
            task.setMin((int)minuteAdapter.getItem(wvMinute.getCurrentItem()));
            task.setItemDisType(2);
            // repeatDays was set by refreshView or by the repeat screen's reply.
            task.setConWorkDays(repeatDays);
            task.setConType(1);
        } else {
            task = new SceneAutoTask();
            task.setItemDisType(2);
            task.setActionType(1);
            task.setConType(1);
            task.setAliasName(getString(R.string.scene_timing_task));
            task.setConWorkDays(repeatDays);
            task.setHour((int)hourAdapter.getItem(wvHour.getCurrentItem()));
            task.setMin((int)minuteAdapter.getItem(wvMinute.getCurrentItem()));
            // The new task is appended to tasks, which is otherwise empty, so the list holds one
            // item on save.
            tasks.add(task);
        }
    }

    public final void refreshView() {
        if (isCreate) {
            wvHour.setCurrentItem(0);
            wvMinute.setCurrentItem(0);
            // Create mode starts at 00:00 with the default string "1111111" and shows its
            // formatted text.
            repeatDays = "1111111";
            tvRepeatTimeContent.setText(TimeFormatUtils.formatRepeatDays(this, repeatDays));
        } else {
            int hour = task.getHour();
            int min = task.getMin();
            // The stored hour and minute serve as indices, which works because each adapter's
            // range begins at 0.
            wvHour.setCurrentItem(hour);
            wvMinute.setCurrentItem(min);
            repeatDays = task.getConWorkDays();
            tvRepeatTimeContent.setText(TimeFormatUtils.formatRepeatDays(this, repeatDays));
        }
    }

    /**
     * Display text from the repeat screen, used only for showing.
     */
    public String weekText;
    public TimeEffectEntity timeEffect;
    public String repeatDays; //重复场景

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with no Intent changes nothing.
        if (data == null) return;
        //重复设置
        if (requestCode == 2234) {
            // The result code is not checked: any reply to 2234 that carries data replaces the
            // days, and the week text is shown as given.
            timeEffect.setDays(data.getStringExtra("extra_scene_repetition"));
            weekText = data.getStringExtra("extra_scene_week");
            repeatDays = data.getStringExtra("extra_scene_repetition");
            tvRepeatTimeContent.setText(weekText);
        }
    }
}
