/*
 * Checks that a light group screen fans every command out to each member lamp. The setup builds
 * two lamps of one product and a group device aliased "Living". Both lamps are added to the group,
 * and the screen is opened by tapping the card with that name. Each step waits until both
 * simulated lamps hold the new value.
 */
package com.altabex.txlianlian.control;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A light group's control reaches every lamp of the group. */
@RunWith(RobolectricTestRunner.class)
public class LightGroupActivityTest {

    @Test
    public void onOffAndBrightnessReachEveryLamp() throws Exception {
        // bind resets the world and signs in. The second lamp then joins the same user and family.
        SimDevice one = DeviceCard.bind("GU884PAR3M", "lamp1", null);
        SimDevice two = DeviceSimulator.powerOn("GU884PAR3M", "lamp2");
        IoTCloud.bindDevice(DeviceCard.userId, DeviceCard.familyId, "", "GU884PAR3M", "lamp2");
        IoTCloud.UserRec user = IoTCloud.user(DeviceCard.userId);
        // The group id from the cloud's reply ties the group device and its members together.
        String groupId = IoTCloud.createGroup(user, "Living", DeviceCard.familyId).getJSONObject("Data").getString("GroupId");
        IoTCloud.createDevice(user, "576EMELSLD", groupId);
        IoTCloud.bindDeviceInFamily(user, DeviceCard.userId, DeviceCard.familyId, "576EMELSLD", groupId);
        IoTCloud.modifyDeviceAlias(user, "576EMELSLD", groupId, "Living");
        IoTCloud.addGroupDevice(user, groupId, DeviceCard.familyId, "GU884PAR3M", "lamp1");
        IoTCloud.addGroupDevice(user, groupId, DeviceCard.familyId, "GU884PAR3M", "lamp2");

        // The card is picked by name, because the home list also shows the two lamps.
        LightGroupActivity screen = DeviceCard.open(LightGroupActivity.class, "Living");
        screen.findViewById(R.id.iv_open).performClick();
        World.await(() -> "1".equals(one.get("power_switch")) && "1".equals(two.get("power_switch")));

        // One drag on the group slider must set both lamps to 25.
        CWLightActivityTest.drag(screen.findViewById(R.id.sb_luminance), 25);
        World.await(() -> "25".equals(one.get("brightness")) && "25".equals(two.get("brightness")));

        screen.findViewById(R.id.iv_close).performClick();
        World.await(() -> "0".equals(one.get("power_switch")) && "0".equals(two.get("power_switch")));
    }
}
