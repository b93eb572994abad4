/*
 * Checks that tapping the single switch toggles switch_1, and that a state reported by the device
 * updates the label.
 */
package com.altabex.txlianlian.control;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SingleSwitchActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The single switch. */
@RunWith(RobolectricTestRunner.class)
public class SingleSwitchActivityTest {

    @Test
    public void tapSwitchesAndTheReportedStateShows() {
        SimDevice sim = DeviceCard.bind("L1XNRPGUJL", "s1", null);
        SingleSwitchActivity screen = DeviceCard.open(SingleSwitchActivity.class);
        World.await(() -> "关".equals(screen.tvStatus.getText().toString()));

        screen.ivSwitch.performClick();
        World.await(() -> "1".equals(sim.get("switch_1")));
        World.await(() -> "开".equals(screen.tvStatus.getText().toString()));

        // A report from the device alone must flip the label back to off.
        sim.report("switch_1", 0);
        World.await(() -> "关".equals(screen.tvStatus.getText().toString()));
    }
}
