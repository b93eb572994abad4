package com.altabex.txlianlian.control;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.ColorLightActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The colour light: power, brightness, hue and saturation from the colour picker, presets. */
@RunWith(RobolectricTestRunner.class)
public class ColorLightActivityTest {

    @Test
    public void powerBrightnessAndColourFromThePicker() {
        SimDevice sim = DeviceCard.bind("NKKLNDVRXJ", "rgb1", null);
        ColorLightActivity screen = DeviceCard.open(ColorLightActivity.class);
        // the built-in presets are kept in the IoT user cookie
        World.await(() -> screen.sceneAdapter.getData().size() == 4);
        assertEquals(4, CWLightActivityTest.iotCookie("LightGroup_NKKLNDVRXJ/rgb1").getJSONArray("LightCache").size());

        screen.ivColorLight.performClick();
        World.await(() -> "1".equals(sim.get("power_switch")) && screen.powerOn);

        CWLightActivityTest.drag(screen.sbLuminance, 30);
        World.await(() -> "30".equals(sim.get("brightness")));

        // a touch at the right edge of the wheel picks pure red: hue 0, full saturation
        float x = screen.colorPicker.getWidth() - 1, y = screen.colorPicker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.colorPicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        World.await(() -> sim.get("Saturation") != null && Integer.parseInt(sim.get("Saturation")) > 90);
        assertEquals("0", sim.get("HUE"));

        sim.report("{\"HUE\":120,\"Saturation\":50}");
        World.await(() -> screen.hue == 120 && screen.saturation == 50);
    }
}
