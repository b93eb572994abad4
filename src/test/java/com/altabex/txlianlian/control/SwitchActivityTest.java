/*
 * Drives the gang-switch screen against a simulated device bound through DeviceCard. Taps on the
 * screen must change the simulator's properties, and reports from the simulator must change the
 * status texts of the rows. Each test first waits for four rows in rvSwitch, because the row
 * helpers read child views by position and fail before the list is laid out. A rename is checked
 * again on a second, fresh screen instance, and an offline simulator checks that a tap is refused
 * with a toast and leaves the property unchanged.
 */
package com.altabex.txlianlian.control;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The multi-gang wall switch, all on/off, each gang, renaming a gang. */
@RunWith(RobolectricTestRunner.class)
public class SwitchActivityTest {

    /**
     * Reads the name label of the row at position row. getChildAt counts only laid-out children,
     * so this works only while every row is on screen.
     */
    private static TextView gangName(SwitchActivity screen, int row) {
        RecyclerView list = screen.rvSwitch;
        return list.getChildAt(row).findViewById(R.id.tvSwitchName);
    }

    /**
     * Returns the status text of the row at position row, read the same way as gangName.
     */
    private static String gangStatus(SwitchActivity screen, int row) {
        return ((TextView) screen.rvSwitch.getChildAt(row).findViewById(R.id.tvSwitchStatus)).getText().toString();
    }

    @Test
    public void allOnEachGangAndReportedStateShow() {
        SimDevice sim = DeviceCard.bind("KFXYS0H9PD", "sw1", null);
        SwitchActivity screen = DeviceCard.open(SwitchActivity.class);
        World.await(() -> screen.rvSwitch.getChildCount() == 4);

        // The all-on tap is checked three ways: through one gang (switch_3), through the
        // device-wide power_switch, and through the status text of row 2.
        screen.tvOn.performClick();
        World.await(() -> "1".equals(sim.get("switch_3")));
        assertEquals("1", sim.get("power_switch"));
        World.await(() -> "开".equals(gangStatus(screen, 2)));

        // Rows count from 0 and properties from switch_1, so row 1 is switch_2. After all-on it
        // was 1, so a tap must turn it to 0.
        screen.rvSwitch.getChildAt(1).findViewById(R.id.rlSwitch).performClick();
        World.await(() -> "0".equals(sim.get("switch_2")));
        World.await(() -> "关".equals(gangStatus(screen, 1)));

        // A report from the device side, with no tap, must reach row 3 (switch_4). Row 0 keeps the
        // status that all-on set.
        sim.report("switch_4", 0);
        World.await(() -> "关".equals(gangStatus(screen, 3)));
        assertEquals("开", gangStatus(screen, 0));
    }

    @Test
    public void renamingAGangKeepsTheNameInTheDeviceCache() {
        DeviceCard.bind("KFXYS0H9PD", "sw1", null);
        SwitchActivity screen = DeviceCard.open(SwitchActivity.class);
        World.await(() -> screen.rvSwitch.getChildCount() == 4);

        // A long press opens the rename dialog. ShadowDialog.getLatestDialog returns the dialog
        // shown most recently.
        screen.rvSwitch.getChildAt(0).findViewById(R.id.rlSwitch).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DeviceCard.find(dialog.getWindow().getDecorView(), EditText.class).setText("Hall");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        World.await(() -> "Hall".equals(gangName(screen, 0).getText().toString()));

        // a new visit loads the name from the REST device cache
        SwitchActivity again = DeviceCard.open(SwitchActivity.class);
        // The row count and the name are awaited together, because the new screen may lay out its
        // rows before the cached name arrives.
        World.await(() -> again.rvSwitch.getChildCount() == 4 && "Hall".equals(gangName(again, 0).getText().toString()));
        assertTrue(Screen.texts(again).contains("Hall"));
    }

    @Test
    public void anOfflineSwitchIsShownOfflineAndNotControlled() {
        SimDevice sim = DeviceCard.bind("KFXYS0H9PD", "sw1", null);
        // The simulator goes offline before the screen opens, so the screen loads it as offline
        // from the start.
        sim.powerOff();
        SwitchActivity screen = DeviceCard.open(SwitchActivity.class);
        World.await(() -> screen.tvDeviceOffline.getVisibility() == android.view.View.VISIBLE && screen.rvSwitch.getChildCount() > 0);

        screen.rvSwitch.getChildAt(0).findViewById(R.id.rlSwitch).performClick();
        // The idle gives the refused tap time to post its toast. switch_1 still reading 0 shows
        // that no command reached the device.
        Screen.idle(500);
        assertEquals(screen.getString(R.string.offline_cannot_control), Screen.toast());
        assertEquals("0", sim.get("switch_1"));
    }
}
