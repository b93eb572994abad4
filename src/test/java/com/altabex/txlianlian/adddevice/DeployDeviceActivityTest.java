/*
 * Robolectric tests for pairing a door sensor through a family gateway. pairDoorSensor walks from
 * the catalogue to the deploy screen, moves past the gateway list, ticks the guide's confirm box
 * and sends the join request. The tests then check the gateway's permit_join property, the sensor
 * appearing, binding on 完成, and a countdown that ends between 61 and 121 simulated seconds. That
 * countdown then offers a resend.
 */
package com.altabex.txlianlian.adddevice;

import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.device.DeployDeviceActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.fragment.DistributeNetworkFragment;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A Zigbee sub-device joins through a gateway of the family and is bound to it. */
@RunWith(RobolectricTestRunner.class)
public class DeployDeviceActivityTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000002");
    }

    /** Catalogue › sensor › door sensor › the family's gateway › guide confirmed › permit_join sent. */
    private static DeployDeviceActivity pairDoorSensor(MainActivity[] home) {
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue(home);
        click(list, "安防传感");
        click(list, "门磁传感器");
        DeployDeviceActivity deploy = next(DeployDeviceActivity.class);
        // The first 下一步 moves past the gateway list. The confirm box is ticked before the second
        // 下一步 sends the request.
        assertTrue(Screen.texts(deploy).contains("智能网关"));
        click(deploy, "下一步");
        deploy.findViewById(R.id.ctv_confirm).performClick();
        click(deploy, "下一步");
        return deploy;
    }

    @Test
    public void aSubDeviceJoinsThroughTheGatewayAndShowsOnHome() {
        SimDevice gateway = AddDeviceListActivityTest.boundGateway();
        // The sensor is powered on with no gateway named, and the test expects it on the deploy
        // screen only after the gateway's permit_join is set.
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door1");
        MainActivity[] home = new MainActivity[1];
        DeployDeviceActivity deploy = pairDoorSensor(home);
        // permit_join is read right after pairDoorSensor returns with no wait, so the request has
        // reached the gateway within the helper's idles.
        assertEquals("1", gateway.get("permit_join"));
        World.await(() -> Screen.texts(deploy).contains("门磁传感器"));
        click(deploy, "完成");
        // The cloud binding is awaited only after 完成 is clicked, and the deploy screen is expected
        // to finish afterwards.
        World.await(() -> IoTCloud.deviceIds(AddDeviceListActivityTest.familyId()).contains("U016FRH922/door1"));
        assertTrue(deploy.isFinishing());
        World.await(() -> Screen.texts(home[0]).contains("门磁传感器"));
    }

    @Test
    public void whenNothingJoinsBeforeTheCountdownEndsTheRequestCanBeSentAgain() {
        AddDeviceListActivityTest.boundGateway();
        DeployDeviceActivity deploy = pairDoorSensor(null);
        // 121 s of simulated time runs the countdown out while no sensor is powered on.
        Screen.idle(121_000);
        assertFalse(Screen.texts(deploy).contains("门磁传感器"));
        assertEquals(View.VISIBLE, deploy.findViewById(R.id.tv_again).getVisibility());
        assertEquals(View.GONE, deploy.findViewById(R.id.tv_time).getVisibility());

        // The sensor is powered on only after the timeout, so only the resent request can find it.
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door2");
        deploy.findViewById(R.id.tv_again).performClick();
        World.await(() -> Screen.texts(deploy).contains("门磁传感器"));
        assertEquals(View.VISIBLE, deploy.findViewById(R.id.tv_time).getVisibility());
        // 完成 is not clicked here, so nothing ending in door2 may be bound.
        assertTrue(IoTCloud.deviceIds(AddDeviceListActivityTest.familyId()).stream().noneMatch(id -> id.endsWith("door2")));
    }

    @Test
    public void comingBackToTheScreenKeepsTheCountdownAtOneTickASecond() {
        AddDeviceListActivityTest.boundGateway();
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door4");
        DeployDeviceActivity deploy = pairDoorSensor(null);
        World.await(() -> Screen.texts(deploy).contains("门磁传感器"));
        DistributeNetworkFragment join = (DistributeNetworkFragment) deploy.getTopFragment();
        // onResume is called again by hand, as when the user returns to the screen. If a second
        // timer also ticked, a countdown of N seconds, where 61 < N ≤ 121, would end by N/2 ≤ 60.5
        // s, so a tv_time still showing at 61 s rules that out.
        join.onResume();
        Screen.idle(61_000);
        assertEquals(View.VISIBLE, deploy.findViewById(R.id.tv_time).getVisibility());
        Screen.idle(60_000);
        assertEquals(View.VISIBLE, deploy.findViewById(R.id.tv_again).getVisibility());
        // Resuming after the countdown has ended must not restart it, so tv_again is still showing
        // 300 ms later.
        join.onResume();
        Screen.idle(300);
        assertEquals(View.VISIBLE, deploy.findViewById(R.id.tv_again).getVisibility());
    }
}
