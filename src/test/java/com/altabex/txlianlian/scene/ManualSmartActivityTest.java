/*
 * Drives a manual scene through the real screens under Robolectric, from the Smart tab's "+" into
 * ManualSmartActivity. Each action is added through the action sheet and its picker screens. Each
 * picker's result is handed back by hand with Smart.result, innermost screen first (state screen,
 * then device picker, then scene). The scene is then saved with the complete button and read back
 * from the cloud's manual-scene list through scenes(). Several tests also run the saved scene from
 * its Smart-tab row and wait for the bound device to report the change. Every test starts with
 * Smart.signIn, which resets the world, so no test sees another's scenes.
 */
package com.altabex.txlianlian.scene;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.ChooseAutoSmartActivity;
import com.altabex.txlianlian.activity.device.infrared.AirConditionControlActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchForTwoItemV2Activity;
import com.altabex.txlianlian.activity.scene.DelayTimeSettingActivity;
import com.altabex.txlianlian.activity.scene.SelectSmartPictureActivity;
import com.altabex.txlianlian.activity.scene.SendNoticeActivity;
import com.altabex.txlianlian.util.SceneConstants;
import com.altabex.txlianlian.activity.scene.ManualSmartActivity;
import com.altabex.txlianlian.activity.scene.SelectSceneDeviceActivity;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.RestStore;

import static org.junit.Assert.assertEquals;

/** A new manual scene, from Smart's "+" through the action pickers to the saved scene. */
@RunWith(RobolectricTestRunner.class)
public class ManualSmartActivityTest {

    /**
     * Returns the SceneList array for the current user's family, fetched anew on each call so
     * assertions see what the save reached rather than the screen's list; with one saved scene,
     * index 0 is that scene.
     */
    static JSONArray scenes() throws Exception {
        return IoTCloud.queryManualTask(IoTCloud.user(Smart.userId), Smart.familyId, 0).getJSONArray("SceneList");
    }

    /** Smart › "+" › manual scene. */
    static ManualSmartActivity create() {
        SmartFragment smart = Smart.open(1);
        Smart.click(smart.ivAdd);
        // The "+" opens a chooser dialog, and the latest dialog is that chooser; its manual-scene
        // row starts ManualSmartActivity, which next() then builds from the started intent.
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_manual_smart));
        return Smart.next(ManualSmartActivity.class);
    }

    /** The scene screen's "add action" row (or icon) › the given row of the action sheet. */
    static void addAction(ManualSmartActivity scene, int choice) {
        RecyclerView rows = scene.rvActionList;
        // Either entry point is used, depending on which the screen shows; the fallback takes the
        // list's last child as the add row and taps its tv_add.
        if (scene.ivAddAction.getVisibility() == android.view.View.VISIBLE) {
            Smart.click(scene.ivAddAction);
        } else {
            Smart.click(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_add));
        }
        // The sheet is found as the most recent dialog, so no other dialog may open between the
        // click and this lookup; choice is a view id inside it, such as R.id.tv_delay.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Smart.click(sheet.findViewById(choice));
    }

    /** Add action › device: the picker's only device, tapped once it shows. */
    static SelectSceneDeviceActivity tapOnlyDevice(ManualSmartActivity scene) {
        addAction(scene, R.id.tv_device_control);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        // The device list fills asynchronously; waiting for exactly one child lets it load and
        // checks that only the one bound device is offered, so child 0 is that device.
        World.await(() -> devices.device_list.getChildCount() == 1);
        Smart.click(devices.device_list.getChildAt(0));
        return devices;
    }

    /** Saves the new scene, then runs it from its row on the Smart tab; returns its one action. */
    static JSONObject saveAndRun(ManualSmartActivity scene) throws Exception {
        // Waits for exactly one action row, so a scene saved here carries the single action the
        // caller added.
        World.await(() -> scene.rvActionList.getChildCount() == 1);
        Smart.click(scene.tvCompleteCreate);
        World.await(() -> scene.isFinishing());
        // Reopening the Smart tab goes through the launcher and MainActivity again, so the scene
        // list is fetched anew and must show exactly one row before it is tapped.
        SmartFragment smart = Smart.open(1);
        Smart.click(Smart.rows(smart, 1, 1).getChildAt(0).findViewById(R.id.ll_click_manual_scene));
        // Returns the first action of the first saved scene, read from the cloud after the run
        // click; callers then wait on the device for the run's effect.
        return scenes().getJSONObject(0).getJSONArray("Actions").getJSONObject(0);
    }

    /** A curtain: its state screen's sheet picks "open"; the scene keeps {"mode":0} and, run, opens the curtain. */
    @Test
    public void aCurtainActionOpensTheCurtainWhenTheSceneRuns() throws Exception {
        Smart.signIn();
        // The returned device handle is what the last line polls for the curtain's position.
        SimDevice curtain = Smart.bind("XQUEPU4GH6", "curtain1");
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Morning");
        SelectSceneDeviceActivity devices = tapOnlyDevice(scene);
        ContactSwitchForTwoItemV2Activity state = Smart.next(ContactSwitchForTwoItemV2Activity.class);
        // On this state screen the choice comes from a sheet opened by llText; tv_sw_ON is the
        // "open" row named in the test's comment.
        Smart.click(state.llText);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(state.tvSave);
        // Results go back innermost first: the state screen's result reaches the device picker,
        // whose own result then reaches the scene.
        Smart.result(state, devices);
        Smart.result(devices, scene);

        JSONObject action = saveAndRun(scene);
        // ProductId and DeviceName are joined so that one assertion checks both.
        assertEquals("XQUEPU4GH6/curtain1", action.getString("ProductId") + "/" + action.getString("DeviceName"));
        assertEquals("{\"mode\":0}", action.getString("Data"));
        // The device changes only once the run reaches it, so its reported position is polled
        // rather than read once.
        World.await(() -> "100".equals(curtain.get("position")));
    }

    /** A one-track curtain: its channel row's sheet (open, close, unchanged) picks "close"; run, the curtain closes. */
    @Test
    public void aChannelCurtainActionClosesTheCurtainWhenTheSceneRuns() throws Exception {
        Smart.signIn();
        SimDevice curtain = Smart.bind("HZRS49IGKF", "curtain1");
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Night");
        SelectSceneDeviceActivity devices = tapOnlyDevice(scene);
        ContactSwitchActivity state = Smart.next(ContactSwitchActivity.class);
        // Child 0 of rySceneEditSw is the curtain's single channel row, and clicking it opens the
        // open/close/unchanged sheet.
        Smart.click(state.rySceneEditSw.getChildAt(0));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_OFF));
        Smart.click(state.findViewById(R.id.tv_save));
        Smart.result(state, devices);
        Smart.result(devices, scene);

        JSONObject action = saveAndRun(scene);
        // Choosing close is stored as SWC_1 set to 1, and the device then reports the same value
        // as the string "1".
        assertEquals("{\"SWC_1\":1}", action.getString("Data"));
        World.await(() -> "1".equals(curtain.get("SWC_1")));
    }

    /** An IR key: the hub's remotes in scene mode › a set-top box › OK; the scene keeps the code and, run, the hub sends it. */
    @Test
    public void anIrKeyActionIsSentByTheHubWhenTheSceneRuns() throws Exception {
        Smart.signIn();
        SimDevice hub = Smart.bind("9QVMHIYKH0", "hub1");
        // Registers a remote for hub1 using the IR library's command set for the same remote id,
        // so the remotes list shows exactly one entry.
        RestStore.INSTANCE.saveRemote(Smart.userId, "9QVMHIYKH0/hub1", "1011", "Box", IrLibrary.remote("1011").getRcCommand(), "1", "1");
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Box on");
        SelectSceneDeviceActivity devices = tapOnlyDevice(scene);
        InfraredVirtualDeviceListActivity remotes = Smart.next(InfraredVirtualDeviceListActivity.class);
        World.await(() -> remotes.recycle.getChildCount() == 1);
        // The click goes to item_rl inside the row, not to the row view itself.
        Smart.click(remotes.recycle.getChildAt(0).findViewById(R.id.item_rl));
        TvBoxActivity box = Smart.next(TvBoxActivity.class);
        Smart.click(box.findViewById(R.id.rl_ok_button));
        // Three screens were opened below the scene, so their results are returned three times,
        // from the box back to the scene.
        Smart.result(box, remotes);
        Smart.result(remotes, devices);
        Smart.result(devices, scene);

        JSONObject action = saveAndRun(scene);
        // The expected code comes from the same IrLibrary the remote was built from, so the test
        // compares against it rather than a literal.
        String code = IrLibrary.code("1011", "ok");
        // Data is stored as a JSON string; it is parsed to reach infrared_box_send, whose first
        // infraredCodes entry holds the code.
        JSONObject send = JSONObject.parseObject(action.getString("Data")).getJSONObject("infrared_box_send");
        assertEquals(code, send.getJSONArray("infraredCodes").getJSONObject(0).getString("content"));
        // infraredSent() holds what the hub transmitted; the wait ends once the expected code is
        // among them.
        World.await(() -> hub.infraredSent().contains(code));
    }

    /** An IR air conditioner in scene mode: "power on", then "done"; the scene keeps the hub's {"infrared_box_send":…} command. */
    @Test
    public void anIrAirConditionerActionKeepsTheChosenCommand() throws Exception {
        Smart.signIn();
        Smart.bind("9QVMHIYKH0", "hub1");
        RestStore.INSTANCE.saveRemote(Smart.userId, "9QVMHIYKH0/hub1", "7011", "AC", IrLibrary.remote("7011").getRcCommand(), "7", "1");
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Cool down");
        SelectSceneDeviceActivity devices = tapOnlyDevice(scene);
        InfraredVirtualDeviceListActivity remotes = Smart.next(InfraredVirtualDeviceListActivity.class);
        World.await(() -> remotes.recycle.getChildCount() == 1);
        Smart.click(remotes.recycle.getChildAt(0).findViewById(R.id.item_rl));
        AirConditionControlActivity ac = Smart.next(AirConditionControlActivity.class);
        Smart.click(ac.findViewById(R.id.rl_switch));
        // tv_delete serves as the "done" step here, finishing the AC screen with its result.
        Smart.click(ac.findViewById(R.id.tv_delete));
        Smart.result(ac, remotes);
        Smart.result(remotes, devices);
        Smart.result(devices, scene);
        // This test only saves, so it repeats the first steps of saveAndRun without the run.
        World.await(() -> scene.rvActionList.getChildCount() == 1);
        Smart.click(scene.tvCompleteCreate);
        World.await(() -> scene.isFinishing());

        JSONObject action = scenes().getJSONObject(0).getJSONArray("Actions").getJSONObject(0);
        // The command is nested twice: Data parses to an object whose infraredCodes.content is
        // itself a JSON string holding infrared_box_send. In test 3, by contrast,
        // infrared_box_send sits directly in Data.
        JSONObject command = JSONObject.parseObject(JSONObject.parseObject(action.getString("Data")).getJSONObject("infraredCodes").getString("content"));
        assertEquals(IrLibrary.code("7011", "on"),
                command.getJSONObject("infrared_box_send").getJSONArray("infraredCodes").getJSONObject(0).getString("content"));
    }

    /**
     * Walks the device flow of tapOnlyDevice inline, then checks the stored fields: ActionType 0
     * for a device action, the device name, and power_switch 1 from choosing on.
     */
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
        // Data is kept as a JSON string, so it is parsed before power_switch is read.
        assertEquals(1, JSONObject.parseObject(action.getString("Data")).getIntValue("power_switch"));
    }

    /** A delay, a notification and a picture in a new scene. */
    @Test
    public void delayNotificationAndPictureAreSavedWithTheScene() throws Exception {
        Smart.signIn();
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Later");

        Smart.click(scene.rlSmartPicture);
        SelectSmartPictureActivity pictures = Smart.next(SelectSmartPictureActivity.class);
        // cvScene3 is the third card, which the assertion below expects as SCENE_PIC_URLS[2].
        Smart.click(pictures.cvScene3);
        Smart.result(pictures, scene);

        addAction(scene, R.id.tv_delay);
        DelayTimeSettingActivity delay = Smart.next(DelayTimeSettingActivity.class);
        // Taking each wheel index as its value, index 1 and index 30 give 1 h 30 min, stored as
        // 3600 + 1800 = 5400 seconds, as asserted below.
        delay.wvHour.setCurrentItem(1);
        delay.wvMinute.setCurrentItem(30);
        Smart.click(delay.tvSaveSceneCreateManual);
        Smart.result(delay, scene);

        addAction(scene, R.id.tv_send_notice);
        SendNoticeActivity notice = Smart.next(SendNoticeActivity.class);
        // Only the message-centre switch is turned on before completing.
        notice.sbMessageCenter.setChecked(true);
        Smart.click(notice.findViewById(R.id.tv_complete));
        Smart.result(notice, scene);
        // Two rows are expected, the delay and the notice; the picture is not an action.
        World.await(() -> scene.rvActionList.getChildCount() == 2);

        Smart.click(scene.tvCompleteCreate);
        World.await(() -> scene.isFinishing());
        JSONObject saved = scenes().getJSONObject(0);
        assertEquals(SceneConstants.SCENE_PIC_URLS[2], saved.getString("SceneIcon"));
        JSONArray actions = saved.getJSONArray("Actions");
        // Actions keep the order they were added in: the delay first, as ActionType 1 with its
        // seconds in Data, then the notification as ActionType 3.
        assertEquals(1, actions.getJSONObject(0).getIntValue("ActionType"));
        assertEquals(5400, actions.getJSONObject(0).getIntValue("Data"));
        assertEquals(3, actions.getJSONObject(1).getIntValue("ActionType"));
    }

    /** An action that switches an automation off. */
    @Test
    public void anActionCanDisableAnAutomation() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        // Builds an enabled automation (status 1, match all) with one property condition and one
        // device action, so the choose screen lists exactly one automation.
        JSONArray conditions = new JSONArray();
        conditions.add(Smart.propertyCondition("SUI5KTKQTD", "plug1", "power_switch", "eq", 1));
        JSONArray actions = new JSONArray();
        actions.add(Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":0}"));
        String auto = Smart.automation("Guard", 1, 0, conditions, actions);
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Pause guard");

        // The sheet's tv_choose_manual_smart row starts ChooseAutoSmartActivity, which next()
        // checks.
        addAction(scene, R.id.tv_choose_manual_smart);
        ChooseAutoSmartActivity choose = Smart.next(ChooseAutoSmartActivity.class);
        World.await(() -> choose.rlAutoSceneList.getChildCount() == 1);
        Smart.click(choose.rlAutoSceneList.getChildAt(0));
        // Tapping the automation opens a sheet; tv_sw_OFF sets the target to off, which is seen
        // below as TargetStatus 0.
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_OFF));
        Smart.click(choose.tvSave);
        Smart.result(choose, scene);
        World.await(() -> scene.rvActionList.getChildCount() == 1);
        Smart.click(scene.tvCompleteCreate);
        World.await(() -> scene.isFinishing());

        JSONObject action = scenes().getJSONObject(0).getJSONArray("Actions").getJSONObject(0);
        // An automation action is expected as ActionType 4, with the chosen automation's id and
        // its target status.
        assertEquals(4, action.getIntValue("ActionType"));
        assertEquals(auto, action.getString("AutomationId"));
        assertEquals(0, action.getIntValue("TargetStatus"));
    }

    /** Editing: a scene opened from its row is renamed; a scene without a name or an action is not saved. */
    @Test
    public void anOpenedSceneIsRenamedButNotSavedWithoutAName() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        Smart.manualScene("Home", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        SmartFragment smart = Smart.open(1);
        // item_button_con opens the scene for editing, whereas the other tests use
        // ll_click_manual_scene to run it.
        Smart.click(Smart.rows(smart, 1, 1).getChildAt(0).findViewById(R.id.item_button_con));
        ManualSmartActivity scene = Smart.next(ManualSmartActivity.class);
        World.await(() -> scene.rvActionList.getChildCount() == 1);
        assertEquals("Home", scene.etSmartName.getText().toString());

        // A name made only of spaces must count as no name, so after the edit tap the cloud still
        // holds "Home". A fixed idle is used because nothing changes that could be awaited.
        scene.etSmartName.setText("  ");
        Smart.click(scene.tvCompleteEdit);
        Screen.idle(500);
        assertEquals("Home", scenes().getJSONObject(0).getString("SceneName"));

        scene.etSmartName.setText("Back home");
        Smart.click(scene.tvCompleteEdit);
        // With a real name the screen finishes, and the rename replaces the scene rather than
        // adding one, hence the size of 1.
        World.await(() -> scene.isFinishing());
        assertEquals("Back home", scenes().getJSONObject(0).getString("SceneName"));
        assertEquals(1, scenes().size());
    }

    @Test
    public void aSceneWithoutActionsIsNotCreated() throws Exception {
        Smart.signIn();
        ManualSmartActivity scene = create();
        scene.etSmartName.setText("Nothing");
        // No action was added, so the create tap must leave the cloud empty and the screen open; a
        // fixed idle is used since no event marks the refusal.
        Smart.click(scene.tvCompleteCreate);
        Screen.idle(500);
        assertEquals(0, scenes().size());
        org.junit.Assert.assertFalse(scene.isFinishing());
    }
}
