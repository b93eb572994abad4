/*
 * Robolectric tests that drive the older add-device screen against a simulated cloud and simulated
 * devices. setUp resets the simulated world, signs in a fixed phone number and grants permissions
 * before any screen starts. open() walks from the launcher to Home, so the family is loaded, and
 * then builds the add screen from a plain intent. One test follows the manual tab's categories to
 * the pairing screen. The other feeds a gateway's QR code through the scan library's capture
 * screen and waits for the cloud and Home to show both bound devices.
 */
package com.altabex.txlianlian.adddevice;

import android.Manifest;
import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceActivity;
import com.altabex.txlianlian.activity.device.DeployDeviceActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.king.zxing.CaptureActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older add-device screen (nothing routes to it), started directly: manual tab and QR binding. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000006");
        // Camera and storage permissions are granted before any screen is built, because the scan
        // test goes on to the library's capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The Home screen built by open(), kept so the QR test can read its device list after binding.
     * It stays null until open() runs.
     */
    private MainActivity home;

    /** Launcher → Home (the current family is known), then the older screen started directly. */
    private AddDeviceActivity open() {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        // The splash screen may start Home later than setup returns, so the test waits until an
        // intent is queued rather than idling for a fixed time.
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Screen.idle(2000);
        // The queue of started intents is emptied so that later reads of it see only what the add
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)).setup().get();
        Screen.idle(1000);
        return add;
    }

    @Test
    public void theManualTabListsTheProductsAndOpensTheirPairing() {
        // The gateway is bound before the screen opens, so the pairing screen has a family gateway
        // to list, which the last assertion checks.
        AddDeviceListActivityTest.boundGateway();
        AddDeviceActivity add = open();
        assertTrue(Screen.texts(add).containsAll(Arrays.asList("手动添加", "附近设备", "网络设备", "安防传感", "智能网关")));
        click(add, "安防传感");
        click(add, "门磁传感器");
        DeployDeviceActivity deploy = next(DeployDeviceActivity.class);
        assertTrue(Screen.texts(deploy).contains("智能网关"));
    }

    @Test
    public void scanningAGatewaysCodeBindsItAndItsSubDevices() throws Exception {
        SimDevice gateway = DeviceSimulator.powerOn("66NJB3J6DH", "gw7");
        // The sub-device is powered on under the gateway's product and name, and the test expects
        // binding the gateway by its code to bring the door sensor into the family as well.
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door7", "66NJB3J6DH", "gw7");
        AddDeviceActivity add = open();
        // The scan icon opens an option dialog after the idle, and its 扫码 row starts the capture
        // screen for a result.
        add.findViewById(R.id.iv_scan).performClick();
        Screen.idle(500);
        click(add, "扫码");
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());

        // the library's scan screen, its camera showing the gateway's code
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        ScanCodeActivityTest.showCode(scan.getCameraScan(), gateway.qrCode());
        // Activities built separately by Robolectric are not linked, so the capture screen's
        // result code and intent are handed back to the add screen by hand.
        shadowOf(add).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        String family = AddDeviceListActivityTest.familyId();
        // The test waits for the sub-device and then checks the gateway without waiting, so the
        // gateway must already be bound by the time its sub-device is.
        World.await(() -> IoTCloud.deviceIds(family).contains("U016FRH922/door7"));
        assertTrue(IoTCloud.deviceIds(family).contains("66NJB3J6DH/gw7"));
        // Home, kept by open(), must refresh on its own to list both the gateway and the door
        // sensor.
        World.await(() -> Screen.texts(home).containsAll(Arrays.asList("智能网关", "门磁传感器")));
    }
}
