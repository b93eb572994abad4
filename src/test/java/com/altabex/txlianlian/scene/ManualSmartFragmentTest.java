/*
 * Seeds two manual scenes directly in the cloud, then opens the Smart tab on its manual page and
 * acts on the listed rows. One test runs a row and waits for the plug to report the scene's
 * property; the other deletes a row and checks both the list and the cloud's total. The tests take
 * row 0 as Home and row 1 as Away, the order they were saved in.
 */
package com.altabex.txlianlian.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The manual scenes of the family, running one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ManualSmartFragmentTest {

    @Test
    public void runningAManualSceneSwitchesItsDevices() throws Exception {
        Smart.signIn();
        SimDevice socket = Smart.bind("SUI5KTKQTD", "plug1");
        Smart.manualScene("Home", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        Smart.manualScene("Away", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":0}"));
        SmartFragment smart = Smart.open(1);
        // rows() waits until both the adapter and the list hold two rows, so children 0 and 1
        // exist below.
        RecyclerView rows = Smart.rows(smart, 1, 2);
        assertTrue(Screen.texts(Smart.main).containsAll(java.util.Arrays.asList("Home", "Away")));

        Smart.click(rows.getChildAt(0).findViewById(R.id.ll_click_manual_scene));
        // Row 0 is Home, whose action sets power_switch to 1.
        World.await(() -> "1".equals(socket.get("power_switch")));
    }

    @Test
    public void deletingAManualSceneRemovesItsRow() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        Smart.manualScene("Home", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":1}"));
        String away = Smart.manualScene("Away", Smart.deviceAction("SUI5KTKQTD", "plug1", "{\"power_switch\":0}"));
        SmartFragment smart = Smart.open(1);
        RecyclerView rows = Smart.rows(smart, 1, 2);

        Smart.click(rows.getChildAt(1).findViewById(R.id.img_delete));
        // Called here to wait until the list drops to one row.
        Smart.rows(smart, 1, 1);
        // The cloud's Total confirms that the deletion reached the cloud and not just the screen.
        assertEquals(1, com.tencent.iot.explorer.link.sim.IoTCloud.queryManualTask(
                com.tencent.iot.explorer.link.sim.IoTCloud.user(Smart.userId), Smart.familyId, 0).getIntValue("Total"));
        assertTrue(!Screen.texts(Smart.main).contains("Away"));
    }
}
