/*
 * Opens the motion sensor through Home and checks that its message line follows motionAlarm_state
 * reports, with 1 showing the alarm and 0 cancelling it. It also checks that a battery report of
 * 10 appears as a percentage.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.MotionSensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The motion sensor shows movement and its end, and its battery as the bands read it. */
@RunWith(RobolectricTestRunner.class)
public class MotionSensorActivityTest {

    @Test
    public void showsMovementAndALowBattery() {
        SimDevice sensor = SensorCard.bind("BG3XV8K6VD", null);
        MotionSensorActivity screen = SensorCard.open(MotionSensorActivity.class);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("取消警报"));

        sensor.report("motionAlarm_state", 1);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("触发警报"));
        sensor.report("motionAlarm_state", 0);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("取消警报"));

        // Even at a low level of 10 the text keeps the plain 电量: N% form, as the door sensor shows
        // 20%.
        sensor.report("BatPercentage", 10);
        World.await(() -> "电量: 10%".equals(SensorCard.text(screen, R.id.tv_battery)));
    }
}
