/*
 * Drives the Wi-Fi socket's add flow under Robolectric as far as its BLE search step, then checks
 * what that step lists and how going back restores the earlier steps. bleStep resets the simulated
 * world and Bluetooth client, signs in and puts the phone on a Wi-Fi network. It then powers on
 * two simulated BLE devices with different services and walks the catalogue, the guide and the
 * router-password screen. products finds the product list inside the catalogue window. Both tests
 * start from the activity bleStep returns and read its top fragment.
 */
package com.altabex.txlianlian.adddevice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.device.WifiSocketActivity;
import com.altabex.txlianlian.camera.CameraPath;
import com.altabex.txlianlian.adapter.BindProductAdapter;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.fragment.FindBleDeviceFragment;
import com.altabex.txlianlian.fragment.SetWifiFragment;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.SimulatedBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A Wi-Fi socket's BLE step lists the device that advertises the provisioning service ffff. */
@RunWith(RobolectricTestRunner.class)
public class WifiSocketActivityTest {

    /**
     * Depth-first search from view for the first shown RecyclerView whose adapter is a
     * BindProductAdapter; children are visited in index order, and null comes back when the tree
     * holds no such list. The ViewGroup check in the loop condition ends the loop at once for leaf
     * views.
     */
    private static RecyclerView products(View view) {
        if (view.isShown() && view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BindProductAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = products(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The catalogue › a Wi-Fi socket › Next › the router's password › Next: the BLE step. */
    private static WifiSocketActivity bleStep() {
        // Both resets run before any device is created, so simulated devices and state from an
        // earlier test are not seen by this scan.
        World.reset();
        BluetoothClient.reset();
        World.signIn("13800000047");
        CameraPath.wifi("HomeNet");
        // Only this device advertises the ffff service; the second device advertises another
        // service and is the one the BLE step must leave out.
        new SimulatedBleDevice("AA:BB:CC:00:00:47", "Socket-47")
                .addService(UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")).powerOn();
        new SimulatedBleDevice("AA:BB:CC:00:00:48", "Band-48")
                .addService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")).powerOn();

        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue();
        click(list, "电工照明");
        RecyclerView products = products(list.getWindow().getDecorView());
        List<BindProductEntity> shown = ((BindProductAdapter) products.getAdapter()).getData();
        // Linear search for the product id in the adapter's data; if the id is absent, get throws
        // IndexOutOfBoundsException once at reaches the list size.
        int at = 0;
        while (!"S7RVLM91AO".equals(shown.get(at).getProductId())) {
            at++;
        }
        // findViewHolderForAdapterPosition only returns a holder for a laid-out row, so the list
        // scrolls to the row and idles before the click.
        products.scrollToPosition(at);
        Screen.idle(300);
        products.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ll_bind_product).performClick();
        WifiSocketActivity socket = AddDeviceListActivityTest.next(WifiSocketActivity.class);
        socket.findViewById(R.id.ctv_confirm).performClick();
        Screen.idle(300);
        socket.findViewById(R.id.tv_next).performClick();
        Screen.idle(500);
        SetWifiFragment setWifi = (SetWifiFragment) socket.getTopFragment();
        // The password goes straight into the fragment's field, and its Next opens the BLE step.
        setWifi.etWifiPwd.setText("router-pass");
        setWifi.tvNext.performClick();
        Screen.idle(500);
        return socket;
    }

    @Test
    public void theBleStepListsADeviceWaitingForProvisioning() {
        WifiSocketActivity socket = bleStep();
        FindBleDeviceFragment find = (FindBleDeviceFragment) socket.getTopFragment();

        Screen.idle(6000);
        assertEquals(View.VISIBLE, find.deviceList.getVisibility());
        // Two devices are powered on but only one is counted, so the list keeps just the device
        // with the provisioning service.
        assertEquals(1, find.deviceInfoList.size());
        World.await(() -> Screen.texts(socket).contains("Socket-47"));
    }

    @Test
    public void backFromEachStepClearsTheHeaderThatItsNextStyled() {
        WifiSocketActivity socket = bleStep();
        // The first back leaves the BLE step for the Wi-Fi password step, whose title must be back
        // in grey #626262; the second back goes one step further, and the step-two label must be
        // grey as well.
        socket.onBackPressed();
        Screen.idle(500);
        assertTrue(socket.getTopFragment() instanceof SetWifiFragment);
        assertEquals(Color.parseColor("#626262"), ((TextView) socket.findViewById(R.id.tv_fragment_title)).getCurrentTextColor());
        socket.onBackPressed();
        Screen.idle(500);
        assertEquals(Color.parseColor("#626262"), ((TextView) socket.findViewById(R.id.text_step2)).getCurrentTextColor());
    }
}
