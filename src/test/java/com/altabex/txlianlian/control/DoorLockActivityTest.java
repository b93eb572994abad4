/*
 * Tests the door lock screen against a simulated lock. The enter helper opens the password dialog,
 * types the password and confirms it. The correct password sets lock_state to 1, shows the success
 * view and closes the dialog. A wrong one records an error result on the device and changes
 * nothing.
 */
package com.altabex.txlianlian.control;

import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DoorLockActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The door lock's state and battery, opening it with a password. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockActivityTest {

    /**
     * The dialog exists only after the open-by-password view is clicked, so the click must come
     * first.
     */
    private static void enter(DoorLockActivity screen, String password) {
        screen.findViewById(R.id.tv_open_by_pwd).performClick();
        screen.passwordDialog.etPassword.setText(password);
        screen.passwordDialog.tvConfirm.performClick();
    }

    @Test
    public void opensWithThePasswordAndShowsTheBattery() {
        SimDevice sim = DeviceCard.bind("XF51TB1GEE", "l1", "{\"BatPercentage\":60}");
        DoorLockActivity screen = DeviceCard.open(DoorLockActivity.class);
        World.await(() -> "电量: 60%".equals(screen.tvBattery.getText().toString()));

        // The correct password must open the lock on the device.
        enter(screen, "123456");
        World.await(() -> "1".equals(sim.get("lock_state")));
        World.await(() -> screen.tvSuccess.getVisibility() == View.VISIBLE);
        assertEquals(false, screen.passwordDialog.isShowing());

        // One report carries both fields: lock closed, battery at 20.
        sim.report("{\"lock_state\":0,\"BatPercentage\":20}");
        World.await(() -> screen.tvSuccess.getVisibility() == View.GONE);
        assertEquals("电量: 20%", screen.tvBattery.getText().toString());
    }

    @Test
    public void aWrongPasswordLeavesTheLockClosed() {
        SimDevice sim = DeviceCard.bind("XF51TB1GEE", "l1", null);
        DoorLockActivity screen = DeviceCard.open(DoorLockActivity.class);

        enter(screen, "000000");
        World.await(() -> "password error".equals(sim.get("open_door_result")));
        // Waits half a second more so any late update would land before the screen is checked for
        // no change.
        com.altabex.txlianlian.Screen.idle(500);
        assertEquals("0", sim.get("lock_state"));
        assertEquals(View.GONE, screen.tvSuccess.getVisibility());
    }
}
