/*
 * Starts the CW light group screen with SensorCard.direct rather than through Home. It then checks
 * that the light icon writes power_switch 1 to the simulated light and that releasing the
 * luminance bar at 40 writes brightness 40.
 */
package com.altabex.txlianlian.sensor;

import android.widget.SeekBar;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CWLightGroupActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The CW light variant switches the light and sets its brightness (nothing routes to it). */
@RunWith(RobolectricTestRunner.class)
public class CWLightGroupActivityTest {

    @Test
    public void switchesOnAndDims() {
        SimDevice light = SensorCard.bind("GU884PAR3M", null);
        CWLightGroupActivity screen = SensorCard.direct(CWLightGroupActivity.class, light);

        SensorCard.tap(screen.findViewById(R.id.iv_cw_light));
        World.await(() -> "1".equals(light.get("power_switch")));

        SeekBar luminance = screen.findViewById(R.id.sb_luminance);
        luminance.setProgress(40);
        // setProgress acts out no touch, so onStopTrackingTouch is called by hand to stand for the
        // finger lifting, the moment at which this screen is expected to send brightness.
        shadowOf(luminance).getOnSeekBarChangeListener().onStopTrackingTouch(luminance);
        World.await(() -> "40".equals(light.get("brightness")));
    }
}
