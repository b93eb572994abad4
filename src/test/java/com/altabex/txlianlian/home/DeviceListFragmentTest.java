/*
 * Robolectric tests drive the Home tab's device grid through HomePath. Each test signs a user in
 * against the simulated cloud, binds simulated devices under aliases, and launches MainActivity
 * through the launcher. It then acts on cards it finds by the names they show. Results are checked
 * in two places: on the cloud side, in the property values IoTCloud holds for a device, and on the
 * app side, in the views, the adapter's detail dialog or the per-family cookie the fragment
 * writes. Waits use World.await or Screen.idle because replies and pushes arrive asynchronously.
 */
package com.altabex.txlianlian.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.adapter.DeviceGridAdapter;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.fragment.DeviceListFragment;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device cards of a room tab, their order; an offline device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    /**
     * Runs even after a failed assertion, so the main screen launched in one test is destroyed
     * before the next test resets the world and signs in again.
     */
    @After
    public void tearDown() {
        HomePath.close();
    }

    /**
     * Reads power_switch as the simulated cloud stores it, so assertions check what reached the
     * device rather than what the card draws; every caller passes a device of the one product id
     * used here.
     */
    private static int power(String deviceName) {
        return IoTCloud.deviceData("KFXYS0H9PD", deviceName).getJSONObject("power_switch").getIntValue("Value");
    }

    @Test
    public void thePowerIconOnACardSwitchesTheDeviceOnAndOff() {
        HomePath.signIn();
        // An empty room id binds the device to the family with no room, so its card shows in tab 0
        // and in no room tab.
        HomePath.device(HomePath.familyId, "", "KFXYS0H9PD", "sw1", "走廊开关");
        MainActivity main = HomePath.launch();
        RecyclerView all = HomePath.tab(main, 0).rvDeviceList;

        HomePath.click(HomePath.card(all, "走廊开关").findViewById(R.id.iv_switch));
        // The device starts off, so the first tap must deliver 1 to the cloud before the wait
        // ends.
        World.await(() -> power("sw1") == 1);
        // the device's report comes back through the push and the next tap turns it off again
        World.await(() -> "1".equals(value(HomePath.tab(main, 0).deviceList.get(0), "power_switch")));
        HomePath.click(HomePath.card(all, "走廊开关").findViewById(R.id.iv_switch));
        // The second tap on the same icon must send 0, which depends on the card having taken in
        // the reported state awaited just above; a stale card would send 1 again and this wait
        // would time out.
        World.await(() -> power("sw1") == 0);
    }

    @Test
    public void anOfflineDeviceIsDimmedAndItsPowerIconSendsNothing() {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "KFXYS0H9PD", "sw1", "车库开关");
        // The device is powered off before launch, so the grid's first load already sees it
        // offline.
        DeviceSimulator.powerOff("KFXYS0H9PD", "sw1");
        MainActivity main = HomePath.launch();
        View card = HomePath.card(HomePath.tab(main, 0).rvDeviceList, "车库开关");

        // Offline cards draw their name at alpha 0.4; the 0.001 tolerance covers float rounding.
        assertEquals(0.4f, card.findViewById(R.id.tv_device_name).getAlpha(), 0.001f);
        HomePath.click(card.findViewById(R.id.iv_switch));
        // Nothing should change, so there is no event to await; a fixed 500 ms idle gives any
        // command time to arrive before power is checked to be still 0.
        Screen.idle(500);
        assertEquals(0, power("sw1"));
    }

    @Test
    public void theDropDownSwitchesOneGangAndLeadsToTheSwitchScreen() {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "KFXYS0H9PD", "sw1", "三联开关");
        MainActivity main = HomePath.launch();
        View card = HomePath.card(HomePath.tab(main, 0).rvDeviceList, "三联开关");

        // The down arrow opens the adapter's detail dialog, which lists one row per gang of the
        // device.
        HomePath.click(card.findViewById(R.id.iv_device_down));
        DeviceGridAdapter adapter = HomePath.tab(main, 0).deviceAdapter;
        assertTrue(adapter.detailDialog.isShowing());
        RecyclerView gangs = adapter.detailDialog.findViewById(R.id.rv_device_detail);
        // The rows are filled asynchronously; this product is expected to give four, switch_1 to
        // switch_4, and before any tap they show 关.
        World.await(() -> gangs.getChildCount() == 4);
        assertTrue(Screen.texts(main).containsAll(Arrays.asList("三联开关", "switch_1", "switch_4", "关")));

        // Row 1 is the second gang, so the tap must set switch_2 to 1 and leave switch_1 at 0.
        HomePath.click(gangs.getChildAt(1).findViewById(R.id.iv_device_detail_status));
        World.await(() -> IoTCloud.deviceData("KFXYS0H9PD", "sw1").getJSONObject("switch_2").getIntValue("Value") == 1);
        assertEquals(0, IoTCloud.deviceData("KFXYS0H9PD", "sw1").getJSONObject("switch_1").getIntValue("Value"));
        // the dialog reloads on the device's report
        World.await(() -> gangs.getChildCount() == 4 && Screen.texts(main).contains("开"));

        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen is checked exactly once.
        HomePath.click(adapter.detailDialog.findViewById(R.id.tv_more_operation));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SwitchActivity.class.getName(), next.getComponent().getClassName());
        // The device travels as a serializable DeviceEntity under device_vo; its device name shows
        // which device the switch screen opens.
        assertEquals("sw1", ((DeviceEntity) next.getSerializableExtra("device_vo")).getDeviceName());
    }

    @Test
    public void aDraggedOrderIsKeptInTheUserCookieAndPullToRefreshShowsNewDevices() {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "KFXYS0H9PD", "sw1", "甲");
        HomePath.device(HomePath.familyId, "", "SUI5KTKQTD", "so1", "乙");
        MainActivity main = HomePath.launch();
        DeviceListFragment all = HomePath.tab(main, 0);
        // Waiting for the second card makes sure both cards are laid out before names() reads the
        // grid's children.
        HomePath.card(all.rvDeviceList, "乙");
        // With no saved order the cards show as bound: 甲, then 乙.
        assertEquals(Arrays.asList("甲", "乙"), HomePath.names(all.rvDeviceList));

        // drag the first card onto the second, as the item-touch helper reports it, and drop it
        RecyclerView.ViewHolder first = all.rvDeviceList.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = all.rvDeviceList.findViewHolderForAdapterPosition(1);
        // onMove swaps positions 0 and 1 as a drag would, and clearView is the drop, after which
        // the new order is expected to be saved.
        all.itemTouchCallback.onMove(all.rvDeviceList, first, second);
        all.itemTouchCallback.clearView(all.rvDeviceList, first);
        // The order is kept in the user's cookies under dev_ plus the family id, as JSON with
        // device names in order: so1 (乙) before sw1 (甲).
        World.await(() -> String.valueOf(HomePath.user.cookies.get("dev_" + HomePath.familyId)).contains("[\"so1\",\"sw1\"]"));

        // a device bound elsewhere shows after a pull, and the saved order stays in front
        HomePath.device(HomePath.familyId, "", "GV8V62GRZC", "ps1", "丙");
        // autoRefresh starts the reload without a pull gesture.
        all.refreshLayout.autoRefresh();
        // 丙 is missing from the saved list, so it follows the saved devices: 乙, 甲, then 丙.
        World.await(() -> HomePath.names(all.rvDeviceList).equals(Arrays.asList("乙", "甲", "丙")));

        // the next start shows the saved order
        HomePath.close();
        // The relaunched screen must rebuild the order from what was saved, not from the first
        // screen's views.
        MainActivity again = HomePath.launch();
        RecyclerView grid = HomePath.tab(again, 0).rvDeviceList;
        HomePath.card(grid, "丙");
        assertEquals(Arrays.asList("乙", "甲", "丙"), HomePath.names(grid));
    }

    @Test
    public void ordersDraggedInAllAndInARoomTabBothSurviveARestart() {
        HomePath.signIn();
        // The room makes tab 1 a room tab holding 甲 and 乙, while 丙, bound with no room, shows only
        // under All.
        String room = IoTCloud.createRoom(HomePath.familyId, "客厅");
        HomePath.device(HomePath.familyId, room, "KFXYS0H9PD", "sw1", "甲");
        HomePath.device(HomePath.familyId, room, "SUI5KTKQTD", "so1", "乙");
        HomePath.device(HomePath.familyId, "", "GV8V62GRZC", "ps1", "丙");
        MainActivity main = HomePath.launch();
        // In All, 丙 is the last of three cards, so awaiting it means the list is complete before
        // the drag.
        dragFirstOntoSecond(HomePath.tab(main, 0), "丙");
        dragFirstOntoSecond(HomePath.tab(main, 1), "乙");
        // The cookie holds one JSON object per family keyed by tab, the room id for a room tab and
        // 全部 for All, so both drags must be stored side by side without one replacing the other.
        World.await(() -> String.valueOf(HomePath.user.cookies.get("dev_" + HomePath.familyId))
                .contains("\"" + room + "\":[\"so1\",\"sw1\"]"));
        // In All, the drag moved so1 to the front and left ps1 last.
        assertTrue(HomePath.user.cookies.get("dev_" + HomePath.familyId).contains("\"全部\":[\"so1\",\"sw1\",\"ps1\"]"));

        HomePath.close();
        MainActivity again = HomePath.launch();
        HomePath.card(HomePath.tab(again, 0).rvDeviceList, "丙");
        HomePath.card(HomePath.tab(again, 1).rvDeviceList, "甲");
        assertEquals(Arrays.asList("乙", "甲", "丙"), HomePath.names(HomePath.tab(again, 0).rvDeviceList));
        assertEquals(Arrays.asList("乙", "甲"), HomePath.names(HomePath.tab(again, 1).rvDeviceList));
    }

    /**
     * lastName is the card expected last; waiting for it ensures positions 0 and 1 have view
     * holders, since findViewHolderForAdapterPosition gives null for positions not laid out. The
     * 500 ms idle lets the save finish before another drag.
     */
    private static void dragFirstOntoSecond(DeviceListFragment tab, String lastName) {
        HomePath.card(tab.rvDeviceList, lastName);
        RecyclerView.ViewHolder first = tab.rvDeviceList.findViewHolderForAdapterPosition(0);
        tab.itemTouchCallback.onMove(tab.rvDeviceList, first, tab.rvDeviceList.findViewHolderForAdapterPosition(1));
        tab.itemTouchCallback.clearView(tab.rvDeviceList, first);
        Screen.idle(500);
    }

    /**
     * Linear search over the device's data points by id; it returns null when the id is absent,
     * which keeps the caller's await waiting.
     */
    private static String value(DeviceEntity device, String id) {
        for (int i = 0; i < device.getDeviceDataList().size(); i++) {
            if (device.getDeviceDataList().get(i).getId().equals(id)) {
                return device.getDeviceDataList().get(i).getValue();
            }
        }
        return null;
    }
}
