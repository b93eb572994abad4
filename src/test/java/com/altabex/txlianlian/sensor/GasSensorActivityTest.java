/*
 * Binds a simulated gas sensor, opens its screen from Home's device card, then raises the alarm on
 * the device and acknowledges it from the screen.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.GasSensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gas leak sensor shows its alarm; "I know" acknowledges it on the device. */
@RunWith(RobolectricTestRunner.class)
public class GasSensorActivityTest {

    @Test
    public void alarmShowsAndAcknowledgingClearsItOnTheDevice() {
        // A null data override keeps the product's default data points.
        SimDevice sensor = SensorCard.bind("PL4552TFIJ", null);
        GasSensorActivity screen = SensorCard.open(GasSensorActivity.class);
        // gas_leakage goes from "1" (alarm) back to "0" once the acknowledge button is tapped.
        SensorCard.alarmAndAcknowledge(screen, sensor, "gas_leakage", "1", "0",
                R.id.tv_alarm_message, R.id.tv_know, "触发报警", "报警取消");
    }
}
