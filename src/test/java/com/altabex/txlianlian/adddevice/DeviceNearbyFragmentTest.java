/*
 * Robolectric tests of the catalogue's nearby tab against a simulated Bluetooth library. With
 * Bluetooth on, a powered-on simulated BLE device shows up in the manager's scan results. With no
 * device, or with Bluetooth off, the results stay empty, and tapping 打开蓝牙 only shows a toast.
 * setUp resets the Bluetooth client as well as the world, so devices and adapter state from an
 * earlier test do not carry over.
 */
package com.altabex.txlianlian.adddevice;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.util.BleManager;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.SimulatedBleDevice;
import com.inuker.bluetooth.library.search.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The catalogue's "nearby" tab searches for BLE devices while Bluetooth is on (it lists none). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNearbyFragmentTest {

    @Before
    public void setUp() {
        World.reset();
        BluetoothClient.reset();
        World.signIn("13800000005");
    }

    /**
     * Lists the MAC address of each scan result, in the order the manager returns them.
     */
    private static List<String> found() {
        List<String> macs = new ArrayList<>();
        for (SearchResult r : BleManager.getInstance().getScanResults()) {
            macs.add(r.getAddress());
        }
        return macs;
    }

    @Test
    public void theNearbyTabSearchesForBleDevices() {
        new SimulatedBleDevice("AA:BB:CC:00:00:01", "BLE-1").powerOn();
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue();
        click(list, "附近设备");
        // The 打开蓝牙 text is shown even while Bluetooth is on.
        assertTrue(Screen.texts(list).contains("打开蓝牙"));
        assertEquals(Collections.singletonList("AA:BB:CC:00:00:01"), found());
    }

    @Test
    public void nothingNearbyOrBluetoothOffFindsNothing() {
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue();
        click(list, "附近设备");
        // The first check has Bluetooth on and no device powered on.
        assertTrue(found().isEmpty());

        // Bluetooth is switched off before the second device powers on and before a second
        // catalogue opens, so that catalogue's search starts with the adapter off.
        BluetoothClient.setBluetoothOpened(false);
        new SimulatedBleDevice("AA:BB:CC:00:00:02", "BLE-2").powerOn();
        AddDeviceListActivity again = AddDeviceListActivityTest.openCatalogue();
        click(again, "附近设备");
        assertTrue(found().isEmpty());
        click(again, "打开蓝牙");
        assertEquals("暂未开通", Screen.toast());
        // Tapping 打开蓝牙 leaves the adapter off.
        assertTrue(!BleManager.getInstance().isEnabled());
    }
}
