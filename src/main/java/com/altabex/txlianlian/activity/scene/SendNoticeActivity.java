/*
 * Edits the message-center notification step of a scene task with a single switch and hands the
 * task back. readArguments chooses between creating a task and editing the one passed in,
 * initTopBar copies an edited task's state onto the switch, and saveAndReturn writes the switch
 * into the task and finishes with it as the result. Cancel finishes without calling setResult.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.kyleduo.switchbutton.SwitchButton;

import com.gyf.immersionbar.ImmersionBar;

public class SendNoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.sb_messageCenter_in_main)
    public SwitchButton sbMessageCenter;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    public boolean isCreate = false;
    public boolean isCreateCon = false;
    /**
     * Null while creating until saveAndReturn builds it; when editing, taken from the
     * scene_task_item extra.
     */
    public SceneAutoTask sceneTask;


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_notice;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        // Missing keys read as false, so an absent scene_is_create means edit mode, which then
        // needs a scene_task_item extra.
        isCreate = bundle.getBoolean("scene_is_create");
        bundle.getBoolean("scene_type");
        isCreateCon = bundle.getBoolean("scene_is_create_con");
        if (!isCreate) {
            if (!isCreateCon)
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            else
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.colorBackground);
        bar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // In edit mode sceneTask must be non-null here. Only "1" checks the switch; a task of "0",
        // or a null task string, leaves it off, since TextUtils.equals treats null as unequal to
        // "1".
        if (!isCreate){
            if (TextUtils.equals(sceneTask.getTask(), "1"))
                sbMessageCenter.setChecked(true);
            else
                sbMessageCenter.setChecked(false);
        }
    }

    public final void saveAndReturn() {
        Intent intent = new Intent();

        // A new task gets fixed action and display types; an edited task keeps the ones it arrived
        // with, and only its alias and notification flags are overwritten.
        if (isCreate) {
            sceneTask = new SceneAutoTask();
            sceneTask.setActionType(3);
            sceneTask.setItemDisType(4);
            sceneTask.setAliasName(getString(R.string.message_menu));

            // The string task and the numeric notification type are kept in step: "1" with 1 when
            // on, "0" with 0 when off.
            if (sbMessageCenter.isChecked()) {
                sceneTask.setTask("1");
                sceneTask.setNotificationType(1);
            } else {
                sceneTask.setNotificationType(0);
                sceneTask.setTask("0");
            }
        } else {
            sceneTask.setAliasName(getString(R.string.message_menu));

            if (sbMessageCenter.isChecked()) {
                sceneTask.setTask("1");
                sceneTask.setNotificationType(1);
            } else {
                sceneTask.setNotificationType(0);
                sceneTask.setTask("0");
            }
        }

        intent.putExtra("scene_task_item", sceneTask);
        // The caller matches result code 2230 and reads the task back from scene_task_item.
        setResult(2230, intent);
        finish();
    }

    @OnClick({R.id.sb_messageCenter_in_main, R.id.tv_cancel, R.id.tv_complete})
    public void onClick(View v) {
        // A tap on the switch also reaches here but matches no case, so the switch state is read
        // only on completion.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_complete:
                saveAndReturn();
                break;
        }
    }
}
