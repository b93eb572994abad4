package com.altabex.txlianlian.scene;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.ContactSwitchActivity;
import com.altabex.txlianlian.activity.scene.ManualSmartActivity;
import com.altabex.txlianlian.activity.scene.SelectSceneDeviceActivity;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Job H98: a new manual scene, from Smart's "+" through the action pickers to the saved scene. */
@RunWith(RobolectricTestRunner.class)
public class ManualSmartActivityTest {

    static JSONArray scenes() throws Exception {
        return IoTCloud.queryManualTask(IoTCloud.user(Smart.userId), Smart.familyId, 0).getJSONArray("SceneList");
    }

    /** Smart › "+" › manual scene. */
    static ManualSmartActivity create() {
        SmartFragment smart = Smart.open(1);
        Smart.click(smart.ivAdd);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_manual_smart));
        return Smart.next(ManualSmartActivity.class);
    }

    /** The scene screen's "add action" row (or icon) › the given row of the action sheet. */
    static void addAction(ManualSmartActivity scene, int choice) {
        RecyclerView rows = scene.rvActionList;
        if (scene.ivAddAction.getVisibility() == android.view.View.VISIBLE) {
            Smart.click(scene.ivAddAction);
        } else {
            Smart.click(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_add));
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        Smart.click(sheet.findViewById(choice));
    }

    @Test
    public void aNewSceneWithADeviceActionIsSaved() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Evening");

        addAction(scene, R.id.tv_device_control);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        World.await(() -> devices.device_list.getChildCount() == 1);
        Smart.click(devices.device_list.getChildAt(0));
        ContactSwitchActivity state = Smart.next(ContactSwitchActivity.class);
        System.out.println("DBG " + state.switchDetails.size() + " " + state.deviceDetailSceneCreate + " " + state.getIntent().getExtras() + " " + Screen.texts(state));
        Smart.click(state.rySceneEditSw.getChildAt(0));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(state.findViewById(R.id.tv_save));
        Smart.result(state, devices);
        Smart.result(devices, scene);
        World.await(() -> scene.rvActionList.getChildCount() == 1);

        Smart.click(scene.tvCompleteCreate);
        World.await(() -> scene.isFinishing());
        JSONArray list = scenes();
        assertEquals(1, list.size());
        JSONObject saved = list.getJSONObject(0);
        assertEquals("Evening", saved.getString("SceneName"));
        JSONObject action = saved.getJSONArray("Actions").getJSONObject(0);
        assertEquals(0, action.getIntValue("ActionType"));
        assertEquals("plug1", action.getString("DeviceName"));
        assertEquals(1, JSONObject.parseObject(action.getString("Data")).getIntValue("power_switch"));
    }
}
