/*
 * Drives the air box screen end to end. SensorCard binds a simulated device to a freshly signed-in
 * user and opens its screen through the Home card. The test then reads the first values, pushes a
 * new report from the simulated device and waits for the screen to follow, and finally taps the
 * more button to see which screen starts. Each reading is awaited with World.await because reports
 * reach the screen asynchronously.
 */
package com.altabex.txlianlian.sensor;

import android.view.View;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AirBoxActivity;
import com.altabex.txlianlian.activity.device.DeviceDetailActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The air box shows its readings and rates PM2.5; "more" opens its settings. */
@RunWith(RobolectricTestRunner.class)
public class AirBoxActivityTest {

    @Test
    public void showsTheReadingsAndRatesPm25() {
        SimDevice box = SensorCard.bind("LU7UI6MFXP", null);
        AirBoxActivity screen = SensorCard.open(AirBoxActivity.class);
        // The PM2.5 text is awaited first; once it reads 12, the status and CO2 lines, set from
        // the same data, are asserted directly.
        World.await(() -> "12".equals(screen.tvPm25.getText().toString()));
        assertEquals("优", screen.tvStatus.getText().toString());
        assertEquals("450", screen.tvCo2.getText().toString());
        World.await(() -> screen.tvDeviceOffline.getVisibility() == View.GONE);

        // 80 takes PM2.5 out of the band that showed 优 for 12, so the status text must change to
        // 轻度污染 together with the number.
        box.report("{\"PM2_5\":80,\"CO2\":900,\"CH2O\":0.05,\"VOC\":0.3,\"Lux\":120,\"temperature\":27.5,\"humidity\":55}");
        World.await(() -> "80".equals(screen.tvPm25.getText().toString()));
        assertEquals("轻度污染", screen.tvStatus.getText().toString());
        assertEquals("900", screen.tvCo2.getText().toString());
        assertEquals("27.5", screen.tvTemperature.getText().toString());

        // The started intent is only read from the application's queue, never launched, so
        // checking its class name is enough here.
        SensorCard.tap(screen.ivDeviceMore);
        assertEquals(DeviceDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
