/*
 * Walks the automation editor the way a user would, against simulated devices and the simulated
 * cloud. Each test signs in, binds devices, opens the editor from the Smart screen's "+" or from
 * an existing automation's row, and fills in conditions and actions through the pickers and their
 * sheets. It then saves, reads the stored automation back from the cloud, and has one device
 * report a value to see the action land on another. Pickers are handed back with Smart.result
 * innermost first, each to the screen that opened it. Rows of the editor list are found by item
 * type rather than fixed position, because adding conditions and actions shifts them.
 */
package com.altabex.txlianlian.scene;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.AirBoxListActivity;
import com.altabex.txlianlian.activity.scene.AirBoxSceneActivity;
import com.altabex.txlianlian.activity.scene.AutomaticSmartActivity;
import com.altabex.txlianlian.activity.scene.ChooseManualSmartActivity;
import com.altabex.txlianlian.activity.scene.ChooseSingleManualSmartActivity;
import com.altabex.txlianlian.activity.scene.ContacSwitchSelectActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchActivity;
import com.altabex.txlianlian.activity.scene.ContactSwitchForTwoItemV2Activity;
import com.altabex.txlianlian.activity.scene.RepeatUserDefinedActivity;
import com.altabex.txlianlian.activity.scene.SceneEffectiveTimeActivity;
import com.altabex.txlianlian.activity.scene.SelectSceneDeviceActivity;
import com.altabex.txlianlian.activity.scene.TempureAndHumityActivity;
import com.altabex.txlianlian.activity.scene.TimerSettingsActivity;
import com.altabex.txlianlian.activity.scene.addLightSceneActivity;
import com.altabex.txlianlian.dialog.CustomizeTimeDialog;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.altabex.txlianlian.view.ItemView;
import com.altabex.txlianlian.view.WheelView;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A new automation, from Smart's "+" through the condition and action pickers to the saved automation. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticSmartActivityTest {

    /**
     * All automations of the signed-in user's family. Each test saves only one, so callers read
     * index 0.
     */
    static JSONArray automations() throws Exception {
        return IoTCloud.queryAutomicTask(IoTCloud.user(Smart.userId), Smart.familyId).getJSONArray("List");
    }

    /**
     * The stored automation's "Data" object, which holds its name, status, match type, conditions,
     * actions and effective period.
     */
    static JSONObject detail(String automationId) throws Exception {
        return IoTCloud.getAutomicTaskDetail(IoTCloud.user(Smart.userId), automationId).getJSONObject("Data");
    }

    /** Smart › "+" › automation. */
    static AutomaticSmartActivity create() {
        // Tab 0 of the Smart screen. Its "+" opens a dialog, and the latest dialog's automatic row
        // starts the editor.
        SmartFragment smart = Smart.open(0);
        Smart.click(smart.ivAdd);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_automatic_smart));
        return Smart.next(AutomaticSmartActivity.class);
    }

    /** The view with this id in the first row of the given type, scrolled into sight. */
    static View row(AutomaticSmartActivity auto, int type, int id) {
        // Linear scan of the adapter's items by type. If no item has the type, get throws once i
        // passes the end.
        int i = 0;
        while (auto.itemList.get(i).getItemType() != type) {
            i++;
        }
        RecyclerView rows = auto.rvActionList;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled and given time to lay out first.
        rows.scrollToPosition(i);
        Screen.idle(100);
        return rows.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** "Add condition" (the placeholder row, or the header's icon) › the given row of the condition sheet. */
    static void addCondition(AutomaticSmartActivity auto, int choice) {
        // On a new automation position 1 is the type 5 placeholder, so the first call taps
        // skipCon. Once a condition exists, position 1 is something else and the type 1 header's
        // clearButton is used instead.
        Smart.click(auto.itemList.get(1).getItemType() == 5 ? row(auto, 5, R.id.skipCon) : row(auto, 1, R.id.clearButton));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    /** "Add action" (the placeholder row, or the header's icon) › the given row of the action sheet. */
    static void addAction(AutomaticSmartActivity auto, int choice) {
        // Same choice for actions, looking at the last row: the type 6 placeholder while there is
        // no action, otherwise the addButton of the type 3 header.
        Smart.click(auto.itemList.get(auto.itemList.size() - 1).getItemType() == 6 ? row(auto, 6, R.id.skipAction) : row(auto, 3, R.id.addButton));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    /** Add action › device › the plug › switched on. */
    static void plugOn(AutomaticSmartActivity auto) {
        addAction(auto, R.id.tv_device_control);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        World.await(() -> devices.device_list.getChildCount() > 0);
        // Taps the last cell, so every caller binds the plug after every other device.
        Smart.click(devices.device_list.getChildAt(devices.device_list.getChildCount() - 1));
        ContactSwitchActivity state = Smart.next(ContactSwitchActivity.class);
        // First row of the switch list; its sheet's ON entry sets power on before saving.
        Smart.click(state.rySceneEditSw.getChildAt(0));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(state.findViewById(R.id.tv_save));
        // Innermost first: the state screen returns to the device picker, which then returns to
        // the editor.
        Smart.result(state, devices);
        Smart.result(devices, auto);
    }

    /** Add condition › device › the door sensor › "opened" on, "closed" none. */
    static void doorOpens(AutomaticSmartActivity auto) {
        addCondition(auto, R.id.tv_device_change);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        World.await(() -> devices.device_list.getChildCount() > 0);
        // Taps the first cell, so every caller binds the door sensor before other devices.
        Smart.click(devices.device_list.getChildAt(0));
        ContacSwitchSelectActivity contact = Smart.next(ContacSwitchSelectActivity.class);
        // "Opened" gets ON and "closed" NONE, so only opening becomes a condition. The saved Value
        // "1" in the first test comes from this.
        Smart.click(contact.llOpen);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(contact.llClose);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_NONE));
        Smart.click(contact.tvSave);
        Smart.result(contact, devices);
        Smart.result(devices, auto);
    }

    /** Add condition › device: the picker, once it lists the given number of devices. */
    static SelectSceneDeviceActivity conditionDevices(AutomaticSmartActivity auto, int count) {
        addCondition(auto, R.id.tv_device_change);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        // Waits for the exact count, so that device() scans a list that is fully filled.
        World.await(() -> devices.device_list.getChildCount() == count);
        return devices;
    }

    /** The picker's cell of the named device. */
    static View device(SelectSceneDeviceActivity devices, String name) {
        int i = 0;
        // Matches by name in the picker's device list and returns the child at the same index.
        // This relies on the children being laid out in list order. An absent name runs past the
        // end and throws.
        while (!devices.devices.get(i).getDeviceName().equals(name)) {
            i++;
        }
        return devices.device_list.getChildAt(i);
    }

    /** The saved automation's first condition's Property. */
    static JSONObject savedProperty() throws Exception {
        // First automation, then its first condition's Property. Tests that use it save exactly
        // one automation with one condition first.
        return detail(automations().getJSONObject(0).getString("AutomationId")).getJSONArray("Conditions").getJSONObject(0).getJSONObject("Property");
    }

    /** Turns a wheel to the item and lets go of it, as a finger would. */
    static void turn(WheelView wheel, int item) {
        // The item is set first, then a down and an up at the same point with no move between, as
        // a release on that item.
        wheel.setCurrentItem(item);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The row at the position of a chooser's list, scrolled into sight once the list shows it. */
    static View pick(RecyclerView list, int position) {
        // The holder is null until the scrolled position is laid out, so the wait must come before
        // reading it.
        list.scrollToPosition(position);
        World.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void save(AutomaticSmartActivity auto) {
        // The create footer shows on a new automation and the edit footer on an existing one, so
        // one helper saves both.
        Smart.click(auto.rlBottomCreate.getVisibility() == View.VISIBLE ? auto.tvCompleteCreate : auto.tvCompleteEdit);
        // The editor finishes once saving completes, so the cloud is read only after this wait.
        World.await(() -> auto.isFinishing());
    }

    @Test
    public void aNewAutomationRunsItsActionWhenItsConditionHolds() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Door light");
        doorOpens(auto);
        plugOn(auto);
        // Rows are conditions plus actions plus two: 1 + 1 + 2 = 4. The edit test below expects 2
        // + 1 + 2 = 5.
        assertEquals(4, auto.sceneAdapter.getItemCount());

        Smart.click(auto.tvCompleteCreate);
        World.await(() -> auto.isFinishing());
        JSONObject saved = detail(automations().getJSONObject(0).getString("AutomationId"));
        assertEquals("Door light", saved.getString("Name"));
        assertEquals(1, saved.getIntValue("Status"));
        JSONObject condition = saved.getJSONArray("Conditions").getJSONObject(0).getJSONObject("Property");
        assertEquals("contact_state", condition.getString("PropertyId"));
        // Value "1" is the ON chosen for "opened" in doorOpens.
        assertEquals("1", condition.getString("Value"));

        door.report("contact_state", 1);
        // Device properties are read back as strings, so the plug being on is compared as "1".
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** Editing, and the match-type rule: with "all" one of two conditions is not enough, with "any" it is. */
    @Test
    public void anAutomationSwitchedToMatchAnyFiresOnOneOfItsConditions() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        Smart.bind("BG3XV8K6VD", "pir1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        JSONArray conditions = new JSONArray();
        conditions.add(Smart.propertyCondition("U016FRH922", "door1", "contact_state", "eq", 1));
        conditions.add(Smart.propertyCondition("BG3XV8K6VD", "pir1", "motionAlarm_state", "eq", 1));
        JSONArray actions = new JSONArray();
        actions.add(Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        // Stored straight into the cloud, bypassing the editor. The report below shows one of its
        // two conditions alone does not switch the plug yet.
        String id = Smart.automation("Intruder", 1, 0, conditions, actions);
        door.report("contact_state", 1);
        // A check that nothing happened cannot wait for a change, so it gives a fixed half second
        // instead.
        Screen.idle(500);
        assertEquals("0", plug.get("power_switch"));
        // The door goes back to closed, so the later report of 1 is a fresh opening after the
        // edit.
        door.report("contact_state", 0);

        SmartFragment smart = Smart.open(0);
        // The first row of the automation list opens the editor on the stored automation.
        Smart.click(Smart.rows(smart, 0, 1).getChildAt(0).findViewById(R.id.llClickAutoScene));
        AutomaticSmartActivity auto = Smart.next(AutomaticSmartActivity.class);
        // The editor loads the automation before showing it: two conditions and one action give 2
        // + 1 + 2 = 5 rows.
        World.await(() -> auto.sceneAdapter.getItemCount() == 5);
        assertEquals("Intruder", auto.etSmartName.getText().toString());
        // The condition header's title opens the match-type sheet, where tv_part is the "any"
        // choice.
        Smart.click(row(auto, 1, R.id.tv_auto_add_con_header));
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_part));
        save(auto);
        assertEquals(1, detail(id).getIntValue("MatchType"));
        // Changing the match type keeps both conditions.
        assertEquals(2, detail(id).getJSONArray("Conditions").size());

        door.report("contact_state", 1);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** An automation needs a name, a condition and an action before it is sent. */
    @Test
    public void anAutomationWithoutANameOrAConditionIsNotSaved() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        plugOn(auto);
        Smart.click(auto.tvCompleteCreate);
        Screen.idle(300);
        assertEquals(auto.getString(R.string.scene_name_empty), Screen.toast());

        auto.etSmartName.setText("Nothing");
        Smart.click(auto.tvCompleteCreate);
        Screen.idle(300);
        assertEquals(auto.getString(R.string.no_condition_tips), Screen.toast());
        assertEquals(0, automations().size());
        assertFalse(auto.isFinishing());
    }

    /** A period that does not include the present moment keeps the automation from firing. */
    @Test
    public void aConditionOutsideTheEffectivePeriodDoesNotFire() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Night light");
        doorOpens(auto);
        plugOn(auto);

        Smart.click(auto.tvBottomRepeatTimeContent);
        SceneEffectiveTimeActivity period = Smart.next(SceneEffectiveTimeActivity.class);
        Smart.click(period.rlCustomize);
        CustomizeTimeDialog times = period.customizeTimeDialog;
        // Two hours ahead, wrapping past midnight: at 23:10 this gives 1. The window hour:00 to
        // hour:59 then never contains the present moment.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        turn(times.startWvHour, hour);
        turn(times.startWvMinute, 0);
        turn(times.endWvHour, hour);
        turn(times.endWvMinute, 59);
        Smart.click(times.btnConfirm);
        Smart.click(period.tvCompleteEdit);
        Smart.result(period, auto);
        // For hour 1 this is "01:00-01:59". It must match both the label and the stored begin and
        // end times.
        String window = String.format("%02d:00-%02d:59", hour, hour);
        assertEquals(window, auto.tvBottomRepeatTimeContent.getText().toString());
        save(auto);

        JSONObject saved = detail(automations().getJSONObject(0).getString("AutomationId"));
        assertEquals(window, saved.getString("EffectiveBeginTime") + "-" + saved.getString("EffectiveEndTime"));
        door.report("contact_state", 1);
        // Another fixed wait, because the expected outcome is that the plug stays off.
        Screen.idle(1000);
        assertEquals("0", plug.get("power_switch"));
    }

    /** A timer condition on chosen days; it fires when its minute comes on one of them. */
    @Test
    public void aTimerConditionFiresAtItsTimeOnItsDays() throws Exception {
        Smart.signIn();
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Wake up");
        // Near the end of a minute, the test sleeps into the next one. For example, 12:04:55
        // becomes 12:05:06, so the minute set below still lies ahead when the automation is saved.
        if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(11000);
        }
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so today is 0 to 6 with Sunday at 0, the order of the
        // days array.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;

        addCondition(auto, R.id.tv_delay_set);
        TimerSettingsActivity timer = Smart.next(TimerSettingsActivity.class);
        timer.wvHour.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        timer.wvMinute.setCurrentItem(now.get(Calendar.MINUTE));
        Smart.click(timer.rlRepeatTime);
        RepeatUserDefinedActivity repeat = Smart.next(RepeatUserDefinedActivity.class);
        ItemView[] days = {repeat.repetitiveSunday, repeat.repetitiveMonday, repeat.repetitiveTuesday, repeat.repetitiveWednesday,
                repeat.repetitiveThursday, repeat.repetitiveFriday, repeat.repetitiveSaturday};
        // Clicking tomorrow switches that day off and leaves today on. On a Tuesday, index 3 is
        // cleared, giving "1110111".
        Smart.click(days[(today + 1) % 7]);
        Smart.click(repeat.tvSave);
        Smart.result(repeat, timer);
        Smart.click(timer.tvSave);
        Smart.result(timer, auto);
        plugOn(auto);
        save(auto);

        JSONObject condition = detail(automations().getJSONObject(0).getString("AutomationId")).getJSONArray("Conditions").getJSONObject(0);
        assertEquals(1, condition.getIntValue("CondType"));
        StringBuilder expected = new StringBuilder("1111111");
        expected.setCharAt((today + 1) % 7, '0');
        assertEquals(expected.toString(), condition.getJSONObject("Timer").getString("Days"));
        // Hour and minute are joined unpadded, so 9:05 is expected as "9:5".
        assertEquals(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE), condition.getJSONObject("Timer").getString("TimePoint"));
        // The timer fires within the current minute because today stays selected.
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** An automation whose action runs a manual scene; when it fires, the scene's device action shows on the device. */
    @Test
    public void anAutomationRunsTheManualSceneChosenAsItsAction() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        // manualScene returns the scene's id, which the saved action must carry as its Data.
        String scene = Smart.manualScene("Lights on", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Welcome");
        doorOpens(auto);
        addAction(auto, R.id.tv_choose_manual_smart);
        ChooseManualSmartActivity choose = Smart.next(ChooseManualSmartActivity.class);
        // Both the chooser's list and its adapter must hold the one scene before row 0 is picked.
        World.await(() -> choose.automations.size() == 1 && choose.adapter.getItemCount() == 1);
        Smart.click(pick(choose.rlAutoSceneList, 0));
        Smart.click(choose.tvSave);
        Smart.result(choose, auto);
        save(auto);

        JSONObject action = detail(automations().getJSONObject(0).getString("AutomationId")).getJSONArray("Actions").getJSONObject(0);
        // Type 2 is what the editor saves for a "run scene" action. The next test builds the same
        // shape by hand.
        assertEquals(2, action.getIntValue("ActionType"));
        assertEquals(scene, action.getString("Data"));
        door.report("contact_state", 1);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** Editing: the automation's "run scene" action is pointed at another manual scene, which then runs instead. */
    @Test
    public void anAutomationsRunSceneActionCanBePointedAtAnotherScene() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        String off = Smart.manualScene("Lights off", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":0}"));
        String on = Smart.manualScene("Lights on", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        JSONArray conditions = new JSONArray();
        conditions.add(Smart.propertyCondition("U016FRH922", "door1", "contact_state", "eq", 1));
        JSONArray actions = new JSONArray();
        // A run-scene action pointing at the "off" scene, in the form the editor saves.
        actions.add(JSONObject.parseObject("{\"ActionType\":2,\"Data\":\"" + off + "\"}"));
        String id = Smart.automation("Welcome", 1, 0, conditions, actions);

        SmartFragment smart = Smart.open(0);
        Smart.click(Smart.rows(smart, 0, 1).getChildAt(0).findViewById(R.id.llClickAutoScene));
        AutomaticSmartActivity auto = Smart.next(AutomaticSmartActivity.class);
        // One condition and one action: 1 + 1 + 2 = 4 rows once the automation is loaded.
        World.await(() -> auto.sceneAdapter.getItemCount() == 4);
        // The type 4 row holds the run-scene action; its showTimeListButton opens the single-scene
        // chooser.
        Smart.click(row(auto, 4, R.id.showTimeListButton));
        ChooseSingleManualSmartActivity choose = Smart.next(ChooseSingleManualSmartActivity.class);
        World.await(() -> choose.automations.size() == 2 && choose.adapter.getItemCount() == 2);
        // The chooser's order of the two scenes is not fixed, so the position is chosen by name.
        Smart.click(pick(choose.rlAutoSceneList, choose.automations.get(0).getName().equals("Lights on") ? 0 : 1));
        Smart.click(choose.tvSave);
        Smart.result(choose, auto);
        save(auto);

        assertEquals(on, detail(id).getJSONArray("Actions").getJSONObject(0).getString("Data"));
        door.report("contact_state", 1);
        // The plug turning on shows the "on" scene ran rather than the old "off" one.
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** A light: its action screen sets power and brightness, and the light shows both when the automation fires. */
    @Test
    public void aLightActionSetsTheLightsBrightness() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice lamp = Smart.bind("GU884PAR3M", "lamp1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Reading");
        doorOpens(auto);
        addAction(auto, R.id.tv_device_control);
        SelectSceneDeviceActivity devices = Smart.next(SelectSceneDeviceActivity.class);
        World.await(() -> devices.device_list.getChildCount() == 1);
        Smart.click(devices.device_list.getChildAt(0));
        addLightSceneActivity light = Smart.next(addLightSceneActivity.class);
        // Row 1 of the light's list opens the level dialog.
        Smart.click(pick(light.rySceneEditSw, 1));
        android.app.Dialog levels = ShadowDialog.getLatestDialog();
        // The dialog's seek bar has no id used here, so it is found by type in the dialog's view
        // tree.
        android.widget.SeekBar bar = find(levels.getWindow().getDecorView(), android.widget.SeekBar.class);
        bar.setProgress(40);
        // android.R.id.button1 is the dialog's positive button.
        Smart.click(levels.findViewById(android.R.id.button1));
        Smart.click(light.findViewById(R.id.tv_save));
        Smart.result(light, devices);
        Smart.result(devices, auto);
        save(auto);

        door.report("contact_state", 1);
        World.await(() -> "1".equals(lamp.get("power_switch")) && "40".equals(lamp.get("brightness")));
    }

    /** A motion sensor: its two-state screen's sheet picks "detected"; the condition is saved and fires. */
    @Test
    public void aMotionSensorConditionIsPickedFromItsStateSheet() throws Exception {
        Smart.signIn();
        SimDevice pir = Smart.bind("BG3XV8K6VD", "pir1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Someone there");
        // Two cells: the motion sensor and the plug.
        SelectSceneDeviceActivity devices = conditionDevices(auto, 2);
        Smart.click(device(devices, "pir1"));
        ContactSwitchForTwoItemV2Activity state = Smart.next(ContactSwitchForTwoItemV2Activity.class);
        Smart.click(state.llText);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(state.tvSave);
        Smart.result(state, devices);
        Smart.result(devices, auto);
        plugOn(auto);
        save(auto);

        JSONObject p = savedProperty();
        assertEquals("BG3XV8K6VD/pir1", p.getString("ProductId") + "/" + p.getString("DeviceName"));
        assertEquals("motionAlarm_state eq 1", p.getString("PropertyId") + " " + p.getString("Op") + " " + p.getString("Value"));
        pir.report("motionAlarm_state", 1);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** A temperature and humidity sensor: the threshold screen saves "temperature below 10", which fires at 5. */
    @Test
    public void aTemperatureThresholdConditionFiresBelowItsValue() throws Exception {
        Smart.signIn();
        SimDevice sensor = Smart.bind("GBBH88OPJ2", "th1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Too cold");
        SelectSceneDeviceActivity devices = conditionDevices(auto, 2);
        Smart.click(device(devices, "th1"));
        ContacSwitchSelectActivity kinds = Smart.next(ContacSwitchSelectActivity.class);
        Smart.click(kinds.llOpen);
        TempureAndHumityActivity threshold = Smart.next(TempureAndHumityActivity.class);
        // Progress 110 is stored as value 10, as the check below shows.
        threshold.seekBar.setProgress(110);
        // rbRight gives the "lt" operator, while rbLeft on the air box screen gives "gt".
        Smart.click(threshold.rbRight);
        Smart.click(threshold.title_next);
        Smart.result(threshold, kinds);
        Smart.result(kinds, devices);
        Smart.result(devices, auto);
        plugOn(auto);
        save(auto);

        JSONObject p = savedProperty();
        assertEquals("GBBH88OPJ2/th1", p.getString("ProductId") + "/" + p.getString("DeviceName"));
        assertEquals("temperature lt 10", p.getString("PropertyId") + " " + p.getString("Op") + " " + p.getString("Value"));
        // 5 is below the threshold of 10, so the condition holds.
        sensor.report("temperature", 5);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    /** An air box: its readings list › PM2.5 › "above 75"; the condition is saved and fires at 80. */
    @Test
    public void anAirBoxThresholdConditionFiresAboveItsValue() throws Exception {
        Smart.signIn();
        SimDevice air = Smart.bind("ACXNPFCOQS", "air1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        AutomaticSmartActivity auto = create();
        auto.etSmartName.setText("Fresh air");
        SelectSceneDeviceActivity devices = conditionDevices(auto, 2);
        Smart.click(device(devices, "air1"));
        AirBoxListActivity readings = Smart.next(AirBoxListActivity.class);
        // Position 2 of the readings list is PM2.5, as the title check confirms.
        Smart.click(pick(readings.rvList, 2));
        AirBoxSceneActivity threshold = Smart.next(AirBoxSceneActivity.class);
        assertEquals("PM2.5", threshold.titleName.getText().toString());
        threshold.sbLuminance.setProgress(75);
        Smart.click(threshold.rbLeft);
        Smart.click(threshold.titleNext);
        Smart.result(threshold, readings);
        Smart.result(readings, devices);
        Smart.result(devices, auto);
        plugOn(auto);
        save(auto);

        JSONObject p = savedProperty();
        assertEquals("ACXNPFCOQS/air1", p.getString("ProductId") + "/" + p.getString("DeviceName"));
        assertEquals("PM2_5 gt 75", p.getString("PropertyId") + " " + p.getString("Op") + " " + p.getString("Value"));
        // 80 is above the threshold of 75.
        air.report("PM2_5", 80);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
