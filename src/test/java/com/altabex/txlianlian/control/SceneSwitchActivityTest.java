/*
 * Checks that the scene switch screen shows the device's name. It also checks that the offline
 * marker follows whether the simulated device is powered.
 */
package com.altabex.txlianlian.control;

import android.view.View;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SceneSwitchActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scene switch shows its name and whether it is online. */
@RunWith(RobolectricTestRunner.class)
public class SceneSwitchActivityTest {

    @Test
    public void showsNameAndOnlineState() {
        // A freshly bound device is powered on, so the offline marker stays hidden.
        DeviceCard.bind("7R8TSYEFM4", "sc1", null);
        SceneSwitchActivity screen = DeviceCard.open(SceneSwitchActivity.class);
        World.await(() -> "情景开关".equals(screen.tvDeviceName.getText().toString()));
        World.await(() -> screen.tvDeviceOffline.getVisibility() != View.VISIBLE);
    }

    @Test
    public void anOfflineSceneSwitchSaysSo() {
        // Powered off before the screen opens, so the offline state is there on first load.
        DeviceCard.bind("7R8TSYEFM4", "sc1", null).powerOff();
        SceneSwitchActivity screen = DeviceCard.open(SceneSwitchActivity.class);
        World.await(() -> screen.tvDeviceOffline.getVisibility() == View.VISIBLE);
    }
}
