/*
 * Drives the temperature controller screen against a simulated device and checks that each tap on
 * its icon flips the device's power_switch property, first on and then off.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.TemperatureControllerActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The temperature controller switches its device on (nothing routes to it). */
@RunWith(RobolectricTestRunner.class)
public class TemperatureControllerActivityTest {

    @Test
    public void switchesTheDeviceOn() {
        SimDevice ac = SensorCard.bind("IJASOO5DYR", null);
        TemperatureControllerActivity screen = SensorCard.direct(TemperatureControllerActivity.class, ac);

        SensorCard.tap(screen.findViewById(R.id.iv_temperature_controller));
        // Waits for the simulated device to report power_switch as "1". Putting the literal first
        // means a null value, before any change arrives, just reads as false.
        World.await(() -> "1".equals(ac.get("power_switch")));
        // the next tap switches it off again
        SensorCard.tap(screen.findViewById(R.id.iv_temperature_controller));
        // Checking for "0", not merely for anything other than "1", shows that the tap wrote the
        // off value.
        World.await(() -> "0".equals(ac.get("power_switch")));
    }
}
