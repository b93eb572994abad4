/*
 * Starts the sensitivity screen directly for a bound radar and waits for the custom value 5 taken
 * from the simulated radar. It then picks the high preset, completes, and expects Sensitivity 2 on
 * the device once the screen finishes.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SensitivitySettingActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Shows the radar's custom sensitivity and sets a preset one (nothing routes to it). */
@RunWith(RobolectricTestRunner.class)
public class SensitivitySettingActivityTest {

    @Test
    public void setsAPresetSensitivity() {
        SimDevice radar = SensorCard.bind("M3XPKHX0QB", null);
        SensitivitySettingActivity screen = SensorCard.direct(SensitivitySettingActivity.class, radar);
        World.await(() -> "5".equals(SensorCard.text(screen, R.id.tv_sensitivity_value)));

        // The high preset writes Sensitivity 2, the same value DetectionSettingActivity writes for
        // 高灵敏度; the radar is read only after the screen finishes.
        SensorCard.tap(screen.findViewById(R.id.rl_high_sensitivity));
        SensorCard.tap(screen.findViewById(R.id.tv_toolbar_complete));
        World.await(screen::isFinishing);
        assertEquals("2", radar.get("Sensitivity"));
    }
}
