package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.LightActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The single light switches on once its state is known (nothing routes to it). */
@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {

    @Test
    public void switchesTheLightOn() {
        SimDevice light = SensorCard.bind("GU884PAR3M", null);
        LightActivity screen = SensorCard.direct(LightActivity.class, light);
        World.await(() -> Boolean.FALSE.equals(screen.powerOn));

        SensorCard.tap(screen.findViewById(R.id.iv_light));
        World.await(() -> "1".equals(light.get("power_switch")));
        // the next tap switches it off again
        SensorCard.tap(screen.findViewById(R.id.iv_light));
        World.await(() -> "0".equals(light.get("power_switch")));
    }
}
