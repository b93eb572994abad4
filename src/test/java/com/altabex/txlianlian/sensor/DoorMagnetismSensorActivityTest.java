/*
 * Opens the door/window contact sensor through Home and checks its message line, acknowledge
 * button and alarm tone against reports from the simulated sensor. The first test walks a tamper
 * alarm: it shows and plays, and a contact change does not replace it while it is up. The
 * acknowledge button then clears it on the device, after which the contact state shows again. The
 * second test checks the battery text for a level and for an empty value.
 */
package com.altabex.txlianlian.sensor;

import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DoorMagnetismSensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The door/window contact sensor shows its state; a tamper alarm sounds until "I know" clears it on the device. */
@RunWith(RobolectricTestRunner.class)
public class DoorMagnetismSensorActivityTest {

    @Test
    public void tamperAlarmSoundsAndIKnowClearsItOnTheDevice() {
        SimDevice sensor = SensorCard.bind("U016FRH922", null);
        DoorMagnetismSensorActivity screen = SensorCard.open(DoorMagnetismSensorActivity.class);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("门窗关闭"));
        assertEquals(View.GONE, screen.tvKnow.getVisibility());

        sensor.report("tamper", 1);
        World.await(() -> screen.tvKnow.getVisibility() == View.VISIBLE);
        assertTrue(SensorCard.text(screen, R.id.tv_alarm_message).endsWith("请检查设备是否安装正确"));
        // bind() gives every media source an 800 ms clip, so the shadow player can prepare and
        // play the tone.
        assertTrue("the alarm tone plays", screen.alarmPlayer.isPlaying());

        // while the tamper alarm shows, opening the door does not replace it
        sensor.report("contact_state", 1);
        // Waiting on the cloud's stored contact_state rather than on the screen confirms the
        // report arrived; the idle that follows gives the screen time to react, so an unchanged
        // message shows the alarm holding.
        World.await(() -> "1".equals(com.tencent.iot.explorer.link.sim.IoTCloud.deviceData(sensor.getProductId(), sensor.getDeviceName())
                .getJSONObject("contact_state").getString("Value")));
        com.altabex.txlianlian.Screen.idle(300);
        assertTrue(SensorCard.text(screen, R.id.tv_alarm_message).endsWith("请检查设备是否安装正确"));

        SensorCard.tap(screen.tvKnow);
        World.await(() -> "0".equals(sensor.get("tamper")));
        assertEquals(View.GONE, screen.tvKnow.getVisibility());
        // Acknowledging releases the player, leaving the field null rather than holding a stopped
        // player.
        assertNull("the tone stops", screen.alarmPlayer);

        // with the alarm cleared, the contact state shows again
        sensor.report("contact_state", 0);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("门窗关闭"));
    }

    @Test
    public void batteryShowsItsLevelAndADashWhenUnknown() {
        SimDevice sensor = SensorCard.bind("U016FRH922", "{\"BatPercentage\":20}");
        DoorMagnetismSensorActivity screen = SensorCard.open(DoorMagnetismSensorActivity.class);
        World.await(() -> "电量: 20%".equals(SensorCard.text(screen, R.id.tv_battery)));

        // An empty BatPercentage is the unknown case and shows as a dash followed by a space.
        sensor.report("BatPercentage", "");
        World.await(() -> "电量: - ".equals(SensorCard.text(screen, R.id.tv_battery)));
    }
}
