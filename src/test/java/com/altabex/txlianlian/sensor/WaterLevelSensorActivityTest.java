/*
 * One check of the water leak sensor screen, run through a shared alarm-and-acknowledge helper.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.WaterLevelSensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The water leak sensor shows its alarm; "mute" acknowledges it on the device. */
@RunWith(RobolectricTestRunner.class)
public class WaterLevelSensorActivityTest {

    @Test
    public void alarmShowsAndAcknowledgingClearsItOnTheDevice() {
        SimDevice sensor = SensorCard.bind("QTAIKJTRQF", null);
        WaterLevelSensorActivity screen = SensorCard.open(WaterLevelSensorActivity.class);
        // Hands the helper the water_state values for alarm and clear ("1", "0"), the alarm-state
        // and mute views, and the texts 触发报警 (alarm triggered) and 报警取消 (alarm cancelled) that go
        // with them.
        SensorCard.alarmAndAcknowledge(screen, sensor, "water_state", "1", "0",
                R.id.tv_alarm_state, R.id.tv_mute_alarm, "触发报警", "报警取消");
    }
}
