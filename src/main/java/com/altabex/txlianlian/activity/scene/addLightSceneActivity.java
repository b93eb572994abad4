/*
 * readArguments must run before initTopBar, because it sets sceneTask and productId and both are
 * read while the rows are built. initTopBar turns the task's int map into one SwitchSceneDetail
 * per property in switchDetails, and the list adapter draws straight from that list. editRow
 * changes those row objects in place and refreshes the list. saveTask then copies the rows back
 * into the same sceneTask, so the rows are the working copy and the task holds the result.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SwitchSceneDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Picks the action of a light in a scene: power, brightness, colour temperature and, for colour
 * lights, colour. It opens from SelectSceneDeviceActivity for a new action (the device in
 * "device_detail_scene_create") or from a scene to edit one ("scene_task_item"), and returns the
 * task as "scene_task_item" with RESULT_OK. As ManualSmartActivity and AutomaticSmartActivity read
 * it, the int map holds power_switch 0/1 and the markers brightness 3, color_temp 4 and color 5 (-1
 * leaves a property unset); the levels go to luminance, colorTemp and color ({"HUE","Saturation"}).
 */
public class addLightSceneActivity extends BaseActivity {

    public RecyclerView rySceneEditSw;
    public TextView tvContent;
    /**
     * Set only on the create path; it stays null while an existing task is edited.
     */
    public DeviceEntity deviceEntity;
    /**
     * Edited in place and handed back whole. Its int map is read once when the rows are built and
     * rebuilt from scratch on save.
     */
    public SceneAutoTask sceneTask;
    /**
     * Decides which rows exist and which Kelvin range the colour temperature bar uses.
     */
    public String productId;
    /**
     * Rows in display order. The adapter, the click handler's position and saveTask all index this
     * one list.
     */
    public ArrayList<SwitchSceneDetail> switchDetails = new ArrayList<>();
    public BaseQuickAdapter<SwitchSceneDetail, BaseViewHolder> switchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_switch;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Creating passes the device under both keys; editing passes the task.
        if (bundle.getBoolean("is_device_detail_scene_create")) {
            deviceEntity = (DeviceEntity) bundle.getSerializable("device_detail_scene_create");
            productId = deviceEntity.getProductId();
            // addRow reads getActionTaskSwitchForIntValue from this new task straight away, so the
            // map must not be null here.
            sceneTask = new SceneAutoTask();
            sceneTask.setAliasName(deviceEntity.getAliasName());
            sceneTask.setIconUrl(deviceEntity.getIconUrl());
            sceneTask.setDeviceName(deviceEntity.getDeviceName());
            sceneTask.setProductId(productId);
            sceneTask.setActionType(0);
            sceneTask.setItemDisType(4);
        } else {
            // An edited task carries its own productId; without this extra, the getProductId call
            // just below fails.
            sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            productId = sceneTask.getProductId();
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        rySceneEditSw = findViewById(R.id.ry_scene_edit_sw);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(sceneTask.getAliasName());
        // Back and cancel both leave through onBackPressed and never call setResult, so the caller
        // gets the platform default RESULT_CANCELED and the task stays as it was.
        findViewById(R.id.im_back_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTask();
            }
        });

        // The order here fixes the row order. For 0I0T7Q7C03 the rows are power, brightness,
        // colour temperature, colour. For NKKLNDVRXJ they are power, brightness, colour. Any other
        // id gets power, brightness, colour temperature.
        addRow("power_switch", getString(R.string.scene_switch_title), 1);
        addRow("brightness", getString(R.string.scene_brightness), 3);
        // NKKLNDVRXJ has no colour temperature; it and the other colour lights have HUE.
        if (!productId.equals("NKKLNDVRXJ")) {
            addRow("color_temp", getString(R.string.scene_colour_temperature), 4);
        }
        // Only these three ids get a colour row. 0I0T7Q7C03 and 76W3TCCCPK also passed the check
        // above, so they show both colour temperature and colour.
        if (productId.equals("NKKLNDVRXJ") || productId.equals("0I0T7Q7C03") || productId.equals("76W3TCCCPK")) {
            addRow("color", getString(R.string.scene_color), 5);
        }

        rySceneEditSw.setLayoutManager(new LinearLayoutManager(this));
        // Built over switchDetails itself, so a row changed by editRow shows its new text after
        // notifyDataSetChanged.
        switchAdapter = new BaseQuickAdapter<SwitchSceneDetail, BaseViewHolder>(R.layout.item_contact_switch_list, switchDetails) {
            @Override
            protected void convert(BaseViewHolder helper, SwitchSceneDetail item) {
                helper.setText(R.id.tv_switch_name, item.getSwitchName());
                helper.setText(R.id.tv_switch_content, valueText(item));
            }
        };
        rySceneEditSw.setAdapter(switchAdapter);
        switchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the same list, so a click position is also the index into
                // switchDetails.
                editRow(switchDetails.get(position));
            }
        });
    }

    /**
     * One row per property; an edited task keeps its stored code and levels, a new one starts
     * with the power on and everything else unset.
     */
    public final void addRow(String key, String name, int code) {
        SwitchSceneDetail detail = new SwitchSceneDetail();
        detail.setSwitchTrueName(key);
        detail.setSwitchName(name);
        detail.setProductId(productId);
        // Null when the task has no entry for this key, which happens on a new task or for a
        // property that was never saved.
        Integer stored = sceneTask.getActionTaskSwitchForIntValue().get(key);
        // Example: a new task with no stored keys gives power_switch status 1 and status -1 for
        // every level row.
        detail.setStatus(stored != null ? stored : (key.equals("power_switch") ? 1 : -1));
        // Levels are copied only when the stored status equals this row's marker. A brightness row
        // stored as 3 gets the luminance, and a brightness row stored as -1 keeps none. A power
        // row that is on (1) also matches its code 1; valueText ignores the copied levels there.
        if (detail.getStatus() == code) {
            detail.setLuminance(sceneTask.getLuminance());
            detail.setColorTemp(sceneTask.getColorTemp());
            detail.setColor(sceneTask.getColor());
        }
        detail.setPosition(switchDetails.size());
        switchDetails.add(detail);
    }

    public final String valueText(SwitchSceneDetail item) {
        // The default branch serves the colour row.
        switch (item.getSwitchTrueName()) {
            case "power_switch":
                // Any status other than 0, including -1, reads as on.
                return getString(item.getStatus() == 0 ? R.string.off : R.string.on);
            case "brightness":
                // The luminance is a string, so a stored "80" shows as "80%".
                return item.getStatus() == -1 ? getString(R.string.none) : item.getLuminance() + "%";
            case "color_temp":
                return item.getStatus() == -1 ? getString(R.string.none) : item.getColorTemp() + "K";
            default:
                // Colour shows as its raw JSON text.
                return item.getStatus() == -1 ? getString(R.string.none) : item.getColor();
        }
    }

    /**
     * Power toggles on and off; a level opens a dialog with one bar per value (two for colour),
     * where "none" leaves the property unset.
     */
    public final void editRow(final SwitchSceneDetail item) {
        final String key = item.getSwitchTrueName();
        if (key.equals("power_switch")) {
            // 0 becomes 1, and any other value, including -1, becomes 0.
            item.setStatus(item.getStatus() == 0 ? 1 : 0);
            switchAdapter.notifyDataSetChanged();
            return;
        }
        // The dialog's content is built fresh on each tap. The second bar is created every time
        // but added only for colour.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final SeekBar firstBar = new SeekBar(this);
        final SeekBar secondBar = new SeekBar(this);
        layout.addView(firstBar);
        // SeekBar.setMin needs API 26, so a colour temperature bar counts from its minimum.
        int min = 0;
        if (key.equals("brightness")) {
            firstBar.setMax(100);
            // An empty luminance opens the bar at full, 100.
            firstBar.setProgress(TextUtils.isEmpty(item.getLuminance()) ? 100 : Integer.parseInt(item.getLuminance()));
        } else if (key.equals("color_temp")) {
            // Kelvin ranges as the product's own light screen sets them.
            min = 1000;
            int max = 9000;
            if (productId.equals("GU884PAR3M")) {
                min = 2200;
                max = 6500;
            } else if (productId.equals("8ZAMWDP5WQ")) {
                max = 6756;
            } else if (productId.equals("0I0T7Q7C03")) {
                min = 2702;
                max = 6493;
            } else if (productId.equals("76W3TCCCPK")) {
                max = 6493;
            }
            // The bar runs from 0 to max - min, and min is added back on confirm. For GU884PAR3M
            // the bar max is 6500 - 2200 = 4300. A stored "3000" opens at progress 800, and an
            // empty value opens at 4300, which stands for 6500K.
            firstBar.setMax(max - min);
            // A stored value outside the range gives a progress outside 0..max, which SeekBar
            // clamps to the nearest end.
            firstBar.setProgress((TextUtils.isEmpty(item.getColorTemp()) ? max : Integer.parseInt(item.getColorTemp())) - min);
        } else {
            // Missing keys fall back to hue 0 and saturation 100. The saved values are strings,
            // and fastjson's getIntValue converts them to ints.
            JSONObject color = TextUtils.isEmpty(item.getColor()) ? new JSONObject() : JSON.parseObject(item.getColor());
            firstBar.setMax(359);
            firstBar.setProgress(color.containsKey("HUE") ? color.getIntValue("HUE") : 0);
            secondBar.setMax(100);
            secondBar.setProgress(color.containsKey("Saturation") ? color.getIntValue("Saturation") : 100);
            layout.addView(secondBar);
        }
        // The anonymous listener can only capture an effectively final local, and min is
        // reassigned above.
        final int offset = min;
        new AlertDialog.Builder(this)
                .setTitle(item.getSwitchName())
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The raw progress is the brightness percent for the brightness row and
                        // the hue for the colour row.
                        String value = String.valueOf(firstBar.getProgress());
                        if (key.equals("brightness")) {
                            // Confirming sets the row's marker (3, 4 or 5), so the level counts as
                            // set even if the bar was left untouched.
                            item.setStatus(3);
                            item.setLuminance(value);
                        } else if (key.equals("color_temp")) {
                            item.setStatus(4);
                            // Progress 800 on a GU884PAR3M bar is saved as "3000".
                            item.setColorTemp(String.valueOf(firstBar.getProgress() + offset));
                        } else {
                            JSONObject color = new JSONObject();
                            // Both parts are stored as strings, for example hue 120 and saturation
                            // 100.
                            color.put("HUE", value);
                            color.put("Saturation", String.valueOf(secondBar.getProgress()));
                            item.setStatus(5);
                            item.setColor(color.toJSONString());
                        }
                        switchAdapter.notifyDataSetChanged();
                    }
                })
                .setNeutralButton(R.string.none, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old level stays on the row, but with status -1 saveTask writes null
                        // for it.
                        item.setStatus(-1);
                        switchAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Writes the rows into the task in row order and returns it; an unset level is cleared so
     * the scene sends -1 for it.
     */
    public final void saveTask() {
        ArrayList<String> nodeNameList = new ArrayList<>();
        LinkedHashMap<String, String> nodeNameMap = new LinkedHashMap<>();
        // Cleared first, so the map holds exactly the current rows' keys after the loop.
        sceneTask.getActionTaskSwitchForIntValue().clear();
        for (SwitchSceneDetail item : switchDetails) {
            String key = item.getSwitchTrueName();
            // Every row's status is written, -1 included, which is how an unset property travels
            // back.
            sceneTask.getActionTaskSwitchForIntValue().put(key, item.getStatus());
            nodeNameList.add(item.getSwitchName());
            nodeNameMap.put(key, item.getSwitchName());
            boolean unset = item.getStatus() == -1;
            if (key.equals("brightness")) {
                sceneTask.setLuminance(unset ? null : item.getLuminance());
            } else if (key.equals("color_temp")) {
                sceneTask.setColorTemp(unset ? null : item.getColorTemp());
            } else if (key.equals("color")) {
                sceneTask.setColor(unset ? null : item.getColor());
            }
            // Each pass overwrites taskKey and task, so after the loop they hold the last row's
            // key and status, for example "color" on a colour light.
            sceneTask.setTaskKey(key);
            sceneTask.setTask(String.valueOf(item.getStatus()));
        }
        sceneTask.setNodeNameList(nodeNameList);
        sceneTask.setNodeNameMap(nodeNameMap);
        Intent intent = new Intent();
        // Returned under the same key the edit path reads, so the caller gets back the object it
        // passed in, now changed.
        intent.putExtra("scene_task_item", sceneTask);
        setResult(RESULT_OK, intent);
        finish();
    }
}
