/*
 * Opens the siren screen through Home and taps its alarm switch twice. The first tap must flip the
 * button text and set alarm_enabled 2, with twinkle and alarm_state at 1. The second must restore
 * the text and set all three to 0.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SoundAndLightAlarmActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The siren's switch arms it (twinkle, alarm on, enabled 2) and disarms it (all 0). */
@RunWith(RobolectricTestRunner.class)
public class SoundAndLightAlarmActivityTest {

    @Test
    public void switchArmsAndDisarmsTheSiren() {
        SimDevice siren = SensorCard.bind("TOTPRYLX98", null);
        SoundAndLightAlarmActivity screen = SensorCard.open(SoundAndLightAlarmActivity.class);
        assertEquals("打开警报", screen.tvAlarmSwitch.getText().toString());

        SensorCard.tap(screen.tvAlarmSwitch);
        World.await(() -> "关闭警报".equals(screen.tvAlarmSwitch.getText().toString()));
        // Only alarm_enabled is awaited; twinkle and alarm_state are then asserted directly, so
        // all three are expected to reach the device together.
        World.await(() -> "2".equals(siren.get("alarm_enabled")));
        assertEquals("1", siren.get("twinkle"));
        assertEquals("1", siren.get("alarm_state"));

        SensorCard.tap(screen.tvAlarmSwitch);
        World.await(() -> "打开警报".equals(screen.tvAlarmSwitch.getText().toString()));
        World.await(() -> "0".equals(siren.get("alarm_enabled")));
        assertEquals("0", siren.get("twinkle"));
        assertEquals("0", siren.get("alarm_state"));
    }
}
