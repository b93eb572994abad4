/*
 * Lets the user pick a delay in hours and minutes on two wheels and returns it as a SceneAutoTask
 * with result code 2224. readArguments decides whether an existing task is edited or a new one is
 * created. initTopBar sets up the wheels with ranges 0 to 23 and 0 to 59, then positions them from
 * the task or at zero. When the complete or save button is pressed, saveTime writes the selected
 * values into the task, creating it first in create mode, and onClick returns it.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.view.WheelView;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.widget.wheel.NumericWheelAdapter;

import java.util.ArrayList;

public class DelayTimeSettingActivity extends BaseActivity {


    @BindView(R.id.tv_cancel_edit)
    public TextView tvCancelEdit;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.tv_complete_edit)
    public TextView tvCompleteEdit;
    @BindView(R.id.wv_hour)
    public WheelView wvHour;
    @BindView(R.id.wv_minute)
    public WheelView wvMinute;
    @BindView(R.id.toolbar_editTime)
    public Toolbar toolbarEditTime;
    @BindView(R.id.tv_save_scene_create_manual)
    public TextView tvSaveSceneCreateManual;
    public NumericWheelAdapter hourAdapter;
    public NumericWheelAdapter minuteAdapter;
    public SceneAutoTask sceneTask;
    /**
     * When true, no task is read from the arguments and saveTime builds a new one.
     */
    public boolean isCreate = false;
    public boolean isCreateCon = false;

    public DelayTimeSettingActivity() {
        new ArrayList<>();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_delay_time_setting;
    }

    @Override
    public boolean enableDefaultFeature() {
        return false;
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
        isCreate = bundle.getBoolean("scene_is_create");
        bundle.getBoolean("scene_type");
        isCreateCon = bundle.getBoolean("scene_is_create_con");
        // In edit mode the task must be in the arguments, because showCurrentTime and saveTime
        // both read it.
        if (!isCreate) {
            if (!isCreateCon) {
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            } else {
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            }
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbarEditTime.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both ranges start at 0, so a wheel index equals its value: index 7 on the hour wheel is
        // hour 7.
        hourAdapter = new NumericWheelAdapter(0, 23);
        minuteAdapter = new NumericWheelAdapter(0, 59);
        // Cyclic wheels wrap around, so scrolling past 23 returns to 0 and scrolling past 59
        // returns to 0.
        wvHour.setCyclic(true);
        wvMinute.setCyclic(true);
        wvHour.setDividerColor(Color.TRANSPARENT);
        wvMinute.setDividerColor(Color.TRANSPARENT);
        wvHour.setAdapter(hourAdapter);
        wvMinute.setAdapter(minuteAdapter);
        // Runs after setAdapter, so the wheels already hold their ranges when their positions are
        // set.
        initData();
    }

    public final void initData() {
        showCurrentTime();
    }

    public final void saveTime() {
        if (!isCreate) {
            // The item at the current index is cast to Integer; with ranges starting at 0, hour
            // index 5 stores 5.
            sceneTask.setHour((Integer) hourAdapter.getItem(wvHour.getCurrentItem()));
            sceneTask.setMin((Integer) minuteAdapter.getItem(wvMinute.getCurrentItem()));
            // Display type 4 is set in both modes; only a new task also gets action type 1 and the
            // delay_task name.
            sceneTask.setItemDisType(4);
        } else {
            sceneTask = new SceneAutoTask();
            sceneTask.setItemDisType(4);
            sceneTask.setActionType(1);
            sceneTask.setAliasName(getString(R.string.delay_task));
            sceneTask.setHour((Integer) hourAdapter.getItem(wvHour.getCurrentItem()));
            sceneTask.setMin((Integer) minuteAdapter.getItem(wvMinute.getCurrentItem()));
        }
    }

    public final void showCurrentTime() {
        if (!isCreate) {
            int hour = sceneTask.getHour();
            int min = sceneTask.getMin();
            // Hour and minute are used directly as indices, which relies on the ranges starting at
            // 0. For example, 1 hour 30 minutes selects index 1 and index 30.
            wvHour.setCurrentItem(hour);
            wvMinute.setCurrentItem(min);
        } else {
            wvHour.setCurrentItem(0);
            wvMinute.setCurrentItem(0);
        }
    }

    @OnClick({R.id.tv_cancel_edit, R.id.tv_complete_edit, R.id.tv_save_scene_create_manual})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_complete_edit:
            case R.id.tv_save_scene_create_manual:
                saveTime();
                intent.putExtra("scene_task_item", sceneTask);
                // Both confirm buttons return code 2224; cancel leaves through onBackPressed
                // without setting a result here.
                setResult(2224, intent);
                finish();
                break;
            case R.id.tv_cancel_edit:
                onBackPressed();
                break;
        }
    }

}
