/*
 * Binds a simulated CO sensor and opens its screen through Home, then lets
 * SensorCard.alarmAndAcknowledge raise CO_state to 1, expect the acknowledge button, tap it and
 * wait for the device to read 0 again.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.COSensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CO sensor shows its alarm; "I know" acknowledges it on the device. */
@RunWith(RobolectricTestRunner.class)
public class COSensorActivityTest {

    @Test
    public void alarmShowsAndAcknowledgingClearsItOnTheDevice() {
        SimDevice sensor = SensorCard.bind("MX614IV9CN", null);
        COSensorActivity screen = SensorCard.open(COSensorActivity.class);
        SensorCard.alarmAndAcknowledge(screen, sensor, "CO_state", "1", "0",
                R.id.tv_alarm_message, R.id.tv_know, "触发报警", "报警取消");
    }
}
