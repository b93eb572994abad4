/*
 * Sets the two states of one device for a scene and returns them as SceneAutoTask results.
 * readArguments takes either a device entity with a task key (device-detail creation) or an
 * existing task with a product id. initData shows the name and calls updateLabels, which picks the
 * row labels by product id and decides whether the rows open an on/off/none dialog or start
 * TempureAndHumityActivity. Dialog choices are kept in openState and closeState. Save builds the
 * task(s) and finishes with RESULT_OK or 2235, depending on isCreateCon. A result with data from
 * the started screen is passed straight back as this screen's result.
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
import com.altabex.txlianlian.dialog.EditSwitchDialog;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;

public class ContacSwitchSelectActivity extends BaseActivity {

    @BindView(R.id.imBack_finish)
    public ImageView imBackFinish;
    @BindView(R.id.tv_open)
    public TextView tvOpen;
    @BindView(R.id.tv_close)
    public TextView tvClose;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_switch_content_open)
    public TextView tvSwitchContentOpen;
    @BindView(R.id.ll_open)
    public LinearLayout llOpen;
    @BindView(R.id.tv_switch_content_close)
    public TextView tvSwitchContentClose;
    @BindView(R.id.ll_close)
    public LinearLayout llClose;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    public EditSwitchDialog switchDialog;
    /**
     * When true the device comes from the extras and buildSceneTask makes a new task. When false
     * the task from the extras is returned as received.
     */
    public boolean isDeviceDetailCreate = false;

    /**
     * Selects the result shape: a list of tasks under result code 2235 when true, or the single
     * task with RESULT_OK when false.
     */
    public boolean isCreateCon = false;
    /**
     * Filled only by buildSceneTask when both isDeviceDetailCreate and isCreateCon are true.
     */
    public ArrayList<SceneAutoTask> tasks = new ArrayList<>();
    public DeviceEntity deviceEntity;
    public String taskKey;
    /**
     * Set only by updateLabels for the contact-sensor product. When true the rows open the switch
     * dialog instead of starting TempureAndHumityActivity.
     */
    public boolean showSwitches = false;
    /**
     * Holds "1" for on, "0" for off and "2" for none, as the dialog sets them. The default "0"
     * matches the off label that updateLabels shows at first.
     */
    public String openState = "0";
    public String closeState = "0";

    public String productId;

    public SceneAutoTask sceneTask;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isDeviceDetailCreate = arguments.getBoolean("is_device_detail_scene_create");
        boolean type = arguments.getBoolean("scene_type");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
        // Outside device-detail mode the task and product id both come from the extras. In that
        // mode the product id is taken from the device, and the task key arrives separately.
        if (!isDeviceDetailCreate) {
            if (!isCreateCon) {
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
                productId = arguments.getString("scene_task_item_device_type");
            } else {
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
                productId = arguments.getString("scene_task_item_device_type");
            }
        } else {
            // The device extra has to be present in this mode, because its product id is read
            // right away.
            deviceEntity = (DeviceEntity) arguments.getSerializable("device_detail_scene_create");
            productId = deviceEntity.getProductId();
            taskKey = arguments.getString("scene_task_key");
        }
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.statusBarDarkFont(true);
        helper.fitsSystemWindows(true);
        helper.statusBarColor(R.color.colorMain);
        helper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_select;
    }

    public final void initData() {
        // Shows the device's or the task's alias as the title, then lets the product id decide the
        // labels and the row behavior.
        if (isDeviceDetailCreate) {
            tvContent.setText(deviceEntity.getAliasName());
            updateLabels(deviceEntity.getProductId());
        } else {
            tvContent.setText(sceneTask.getAliasName());
            updateLabels(productId);
        }
    }

    /**
     * Any return that carries data, whatever its request or result code, becomes this screen's
     * result, with the code chosen by isCreateCon, and the screen closes. A return without data
     * leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (!isCreateCon)
                setResult(RESULT_OK, data);
            else
                setResult(2235, data);
            finish();
        }
    }

    @OnClick({R.id.imBack_finish, R.id.tv_cancel, R.id.tv_save, R.id.ll_open, R.id.ll_close})
    public void onClick(View view) {
        // These extras are built on every click but used only when a row starts
        // TempureAndHumityActivity. They mark the next screen as creating a condition and pass the
        // device along.
        Bundle bundle = new Bundle();
        bundle.putBoolean("scene_type", true);
        bundle.putBoolean("scene_is_create", true);
        bundle.putBoolean("scene_is_create_con", true);
        bundle.putBoolean("is_device_detail_scene_create", isDeviceDetailCreate);
        bundle.putSerializable("device_detail_scene_create", deviceEntity);
        switch (view.getId()) {
            case R.id.imBack_finish:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Save is refused only when both states are "2". For example, open "1" with close
                // "2" passes, and only the open task is kept.
                if (openState.equals("2") && closeState.equals("2")) {
                    ToastUtils.showShort(getString(R.string.switch_none));
                    return;
                }
                // buildSceneTask rewrites sceneTask only in device-detail mode. Otherwise the task
                // from the extras goes back unchanged.
                buildSceneTask();
                Intent intent = new Intent();
                if (!isCreateCon) {
                    intent.putExtra("scene_task_item", sceneTask);
                    setResult(RESULT_OK, intent);
                } else {
                    // The list uses the same extra key as the single task, so the caller tells
                    // them apart by the result code.
                    intent.putExtra("scene_task_item", tasks);
                    setResult(2235, intent);
                }
                finish();
                break;
            case R.id.ll_open:
                if (showSwitches) {
                    // A new dialog is made on each tap. Its callback reads switchDialog to dismiss
                    // it, so the field is assigned before show is called.
                    switchDialog = new EditSwitchDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_sw_ON:
                                    openState = "1";
                                    tvSwitchContentOpen.setText(R.string.on);
                                    break;
                                case R.id.tv_sw_OFF:
                                    openState = "0";
                                    tvSwitchContentOpen.setText(R.string.off);
                                    break;
                                case R.id.tv_sw_NONE:
                                    openState = "2";
                                    tvSwitchContentOpen.setText(R.string.none);
                                    break;
                            }
                            switchDialog.dismiss();
                        }
                    }, true);
                    switchDialog.tvSwON.setText(getString(R.string.on));
                    switchDialog.tvSwOFF.setText(getString(R.string.off));
                    switchDialog.tvSwNone.setText(getString(R.string.none));
                    switchDialog.show();
                } else {
                    // The flag is true for the open row and false for the close row. Both use
                    // request code 2226, and the result comes back through onActivityResult.
                    bundle.putBoolean("scene_task_tempure", true);
                    ActivityNavigator.startActivityForResult(ContacSwitchSelectActivity.this, TempureAndHumityActivity.class, bundle, 2226);
                }
                break;
            case R.id.ll_close:
                if (showSwitches) {
                    switchDialog = new EditSwitchDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_sw_ON:
                                    closeState = "1";
                                    tvSwitchContentClose.setText(R.string.on);
                                    break;
                                case R.id.tv_sw_OFF:
                                    closeState = "0";
                                    tvSwitchContentClose.setText(R.string.off);
                                    break;
                                case R.id.tv_sw_NONE:
                                    closeState = "2";
                                    tvSwitchContentClose.setText(R.string.none);
                                    break;
                            }
                            switchDialog.dismiss();
                        }
                    }, true);
                    switchDialog.tvSwON.setText(getString(R.string.on));
                    switchDialog.tvSwOFF.setText(getString(R.string.off));
                    switchDialog.tvSwNone.setText(getString(R.string.none));
                    switchDialog.show();
                } else {
                    bundle.putBoolean("scene_task_tempure", false);
                    ActivityNavigator.startActivityForResult(ContacSwitchSelectActivity.this, TempureAndHumityActivity.class, bundle, 2226);
                }
                break;
        }
    }

    /**
     * Any other product id keeps the layout's labels and leaves showSwitches false, so both rows
     * lead to TempureAndHumityActivity. The bottom bar is made visible only for the contact
     * product.
     */
    public final void updateLabels(String productType) {
        // Temperature and humidity sensor: low and high temperature thresholds
        if (TextUtils.equals(productType, "GBBH88OPJ2")) {
            tvOpen.setText(getString(R.string.low_temp));
            tvClose.setText(getString(R.string.high_temp));
        } else if (TextUtils.equals(productType, "U016FRH922")) {
            // Contact sensor: both states are chosen through the switch dialog
            showSwitches = true;
            rlBottom.setVisibility(View.VISIBLE);
            tvOpen.setText(getString(R.string.opened));
            tvSwitchContentOpen.setText(getString(R.string.off));
            tvClose.setText(getString(R.string.closed));
            tvSwitchContentClose.setText(getString(R.string.off));
        }
    }

    /**
     * Example with isCreateCon true, openState "0" and closeState "2": tasks holds one task, with
     * key taskKey and task "0", and the tamper task is left out. With isCreateCon false a single
     * task with item display type 4 carries only openState.
     */
    public final void buildSceneTask() {
        if (isDeviceDetailCreate) {
            sceneTask = new SceneAutoTask();
            sceneTask.setAliasName(deviceEntity.getAliasName());
            sceneTask.setIconUrl(deviceEntity.getIconUrl());
            sceneTask.setDeviceName(deviceEntity.getDeviceName());
            sceneTask.setProductId(deviceEntity.getProductId());
            sceneTask.setActionType(0);
            sceneTask.setTaskKey(taskKey);
            sceneTask.setTask(openState);
            if (isCreateCon) {
                sceneTask.setItemDisType(2);
                // A fresh list on each save keeps tasks from earlier saves from being carried
                // over.
                tasks = new ArrayList<>();
                if (!openState.equals("2")) {
                    tasks.add(sceneTask);
                }

                // The second task copies the same device fields but uses the task key "tamper" and
                // closeState.
                SceneAutoTask sceneTaskO = new SceneAutoTask();
                sceneTaskO.setAliasName(deviceEntity.getAliasName());
                sceneTaskO.setIconUrl(deviceEntity.getIconUrl());
                sceneTaskO.setDeviceName(deviceEntity.getDeviceName());
                sceneTaskO.setProductId(deviceEntity.getProductId());
                sceneTaskO.setActionType(0);
                sceneTaskO.setTaskKey("tamper");
                sceneTaskO.setTask(closeState);
                sceneTaskO.setItemDisType(2);
                if (!closeState.equals("2")) {
                    tasks.add(sceneTaskO);
                }
            } else {
                sceneTask.setItemDisType(4);
            }
        }
    }
}
