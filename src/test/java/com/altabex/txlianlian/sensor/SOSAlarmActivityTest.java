/*
 * Binds a simulated SOS button and opens its screen through Home, then lets
 * SensorCard.alarmAndAcknowledge raise the alarm, tap the acknowledge button and wait for the
 * device to return to normal.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.SOSAlarmActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SOS button shows its alarm; "I know" acknowledges it on the device. */
@RunWith(RobolectricTestRunner.class)
public class SOSAlarmActivityTest {

    @Test
    public void alarmShowsAndAcknowledgingClearsItOnTheDevice() {
        SimDevice sensor = SensorCard.bind("TWD7BFA7UH", null);
        SOSAlarmActivity screen = SensorCard.open(SOSAlarmActivity.class);
        // Here sos_state uses 0 for the alarm and 1 for normal, the reverse of the other alarm
        // sensors, and the state text sits in tv_sos_state.
        SensorCard.alarmAndAcknowledge(screen, sensor, "sos_state", "0", "1",
                R.id.tv_sos_state, R.id.tv_know, "触发报警", "取消报警");
    }
}
