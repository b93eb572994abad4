/*
 * Binds a simulated smoke alarm and opens its screen through Home, then lets
 * SensorCard.alarmAndAcknowledge raise smoke_state to 1, tap the acknowledge button and wait for
 * the device to read 0 again.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.SmokeAlarmActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The smoke alarm shows its alarm; "I know" acknowledges it on the device. */
@RunWith(RobolectricTestRunner.class)
public class SmokeAlarmActivityTest {

    @Test
    public void alarmShowsAndAcknowledgingClearsItOnTheDevice() {
        SimDevice sensor = SensorCard.bind("QA2YK67ZTS", null);
        SmokeAlarmActivity screen = SensorCard.open(SmokeAlarmActivity.class);
        SensorCard.alarmAndAcknowledge(screen, sensor, "smoke_state", "1", "0",
                R.id.tv_alarm_message, R.id.tv_know, "触发报警", "报警取消");
    }
}
