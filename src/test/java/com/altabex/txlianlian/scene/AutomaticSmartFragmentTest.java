/*
 * Tests the automation rows on the Smart screen's first tab against the simulated cloud. Each test
 * signs in, binds the door and plug products, and stores one automation that turns the plug on
 * when the door opens. It then acts on that automation's row. Switching is checked both by reading
 * Status back from the cloud and by whether a door report still reaches the plug. Deletion is
 * checked by the cloud's Total reaching zero and the name leaving the screen.
 */
package com.altabex.txlianlian.scene;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The automations of the family, switching one off and on, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticSmartFragmentTest {

    /**
     * Status from the stored automation. The tests expect 0 after switching off and 1 after
     * switching back on.
     */
    static int status(String automationId) throws Exception {
        return IoTCloud.getAutomicTaskDetail(IoTCloud.user(Smart.userId), automationId).getJSONObject("Data").getIntValue("Status");
    }

    /** "When the door opens switch the plug on": the plug follows the contact sensor only while the automation is enabled. */
    static String doorTurnsOnPlug() throws Exception {
        JSONArray conditions = new JSONArray();
        conditions.add(Smart.propertyCondition("U016FRH922", "door1", "contact_state", "eq", 1));
        JSONArray actions = new JSONArray();
        actions.add(Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        // The first test expects the automation to start enabled, with its row switch checked.
        return Smart.automation("Door light", 1, 0, conditions, actions);
    }

    @Test
    public void aDisabledAutomationDoesNotFireUntilEnabledAgain() throws Exception {
        Smart.signIn();
        SimDevice door = Smart.bind("U016FRH922", "door1");
        SimDevice plug = Smart.bind("SUI5KTKQTD", "plug1");
        String id = doorTurnsOnPlug();
        SmartFragment smart = Smart.open(0);
        RecyclerView rows = Smart.rows(smart, 0, 1);
        assertTrue(Screen.texts(Smart.main).contains("Door light"));
        Switch enabled = rows.getChildAt(0).findViewById(R.id.sbSwitchShow);
        assertTrue(enabled.isChecked());

        Smart.click(enabled);
        // The wait is on the cloud rather than the switch, so the report below is only sent once
        // the change is stored. status throws a checked exception, which the lambda cannot throw,
        // so it is rethrown unchecked.
        World.await(() -> {
            try {
                return status(id) == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        door.report("contact_state", 1);
        // A check that the plug stays off cannot wait for a change, so it waits a fixed half
        // second.
        Screen.idle(500);
        assertEquals("0", plug.get("power_switch"));

        // The door goes back to closed, so the next report of 1 is a fresh opening once the
        // automation is enabled again.
        door.report("contact_state", 0);
        Smart.click(Smart.rows(smart, 0, 1).getChildAt(0).findViewById(R.id.sbSwitchShow));
        World.await(() -> {
            try {
                return status(id) == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        door.report("contact_state", 1);
        World.await(() -> "1".equals(plug.get("power_switch")));
    }

    @Test
    public void deletingAnAutomationRemovesItsRow() throws Exception {
        Smart.signIn();
        Smart.bind("U016FRH922", "door1");
        Smart.bind("SUI5KTKQTD", "plug1");
        doorTurnsOnPlug();
        SmartFragment smart = Smart.open(0);
        RecyclerView rows = Smart.rows(smart, 0, 1);

        Smart.click(rows.getChildAt(0).findViewById(R.id.tv_scene_delete));
        World.await(() -> {
            try {
                return IoTCloud.queryAutomicTask(IoTCloud.user(Smart.userId), Smart.familyId).getIntValue("Total") == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The cloud is already empty by now; the pause gives the list time to drop the row before
        // the screen texts are checked.
        Screen.idle(500);
        assertFalse(Screen.texts(Smart.main).contains("Door light"));
    }
}
