/*
 * Opens the gateway's screen through Home while it has no sub-devices, expecting the empty-list
 * text. It then powers on two simulated sub-devices under the gateway and builds the screen again
 * from the same intent. The new screen must list both names, drop the empty text and bind both
 * sub-devices into the family chosen by SensorCard.bind.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.GatewayActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;

/** The gateway's screen lists its sub-devices, and binds to the family those that joined it unbound. */
@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {

    @Test
    public void listsAndBindsItsSubDevices() {
        SensorCard.bind("66NJB3J6DH", null);
        GatewayActivity screen = SensorCard.open(GatewayActivity.class);
        World.await(() -> Screen.texts(screen).contains("暂无数据"));

        DeviceSimulator.powerOnSubDevice("U016FRH922", "door_1", "66NJB3J6DH", "dev_66NJB3J6DH");
        DeviceSimulator.powerOnSubDevice("QTAIKJTRQF", "leak_1", "66NJB3J6DH", "dev_66NJB3J6DH");
        // A second activity built from the first one's intent loads the list again, now with the
        // sub-devices present.
        GatewayActivity again = Robolectric.buildActivity(GatewayActivity.class, screen.getIntent()).setup().get();
        World.await(() -> Screen.texts(again).contains("door_1") && Screen.texts(again).contains("leak_1"));
        assertFalse(Screen.texts(again).contains("暂无数据"));
        // Cloud device ids take the form product/device name, as in U016FRH922/door_1.
        World.await(() -> IoTCloud.deviceIds(SensorCard.familyId).containsAll(
                Arrays.asList("U016FRH922/door_1", "QTAIKJTRQF/leak_1")));
    }
}
