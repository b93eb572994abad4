/*
 * Robolectric tests of the last Home tab, which lists devices that other users have shared with
 * the signed-in user. The first test creates a second user who owns, binds, names and shares a
 * socket. It then toggles the socket from its card and opens its control screen. The second test
 * starts a device data query and destroys the main screen before the reply is handled.
 */
package com.altabex.txlianlian.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.fragment.SharedDeviceFragment;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared-devices tab, its quick toggle and its cards. */
@RunWith(RobolectricTestRunner.class)
public class SharedDeviceFragmentTest {

    @After
    public void tearDown() {
        HomePath.close();
    }

    @Test
    public void aDeviceSharedWithMeShowsInTheLastTabAndTogglesFromItsCard() throws Exception {
        HomePath.signIn();
        // a neighbour owns the socket and shares it
        String neighbour = IoTCloud.addUser("neighbour-token", "邻居", "13900000009", "");
        DeviceSimulator.powerOn("SUI5KTKQTD", "so9");
        // The new user's first family receives the socket, with no room.
        IoTCloud.bindDevice(neighbour, IoTCloud.familiesOf(neighbour).get(0).familyId, "", "SUI5KTKQTD", "so9");
        IoTCloud.modifyDeviceAlias(IoTCloud.user(neighbour), "SUI5KTKQTD", "so9", "邻居插座");
        // The share is what places the socket in the shared tab of the signed-in user rather than
        // in tab 0.
        IoTCloud.shareDevice("SUI5KTKQTD", "so9", HomePath.user.userId);
        MainActivity main = HomePath.launch();

        // The shared tab is taken as the last fragment, after All and any room tabs.
        int last = main.homeFragment.tabFragments.size() - 1;
        assertEquals("共享", HomePath.tabTitles(main).get(last));
        SharedDeviceFragment shared = (SharedDeviceFragment) main.homeFragment.tabFragments.get(last);
        // The pager is moved to the last page before its grid is searched for the card.
        main.homeFragment.vpHome.setCurrentItem(last);
        RecyclerView grid = shared.rvDeviceList;
        View card = HomePath.card(grid, "邻居插座");
        // With a device present, the empty-state view stays hidden.
        assertEquals(View.GONE, shared.llNoSharedDevice.getVisibility());

        HomePath.click(card.findViewById(R.id.iv_switch));
        // The tap is checked on the cloud side: so9's power_switch becomes 1.
        World.await(() -> IoTCloud.deviceData("SUI5KTKQTD", "so9").getJSONObject("power_switch").getIntValue("Value") == 1);

        // The card is looked up again because the toggle may have rebound the grid's views.
        HomePath.click(HomePath.card(grid, "邻居插座"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileMeteringSocketActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((DeviceEntity) next.getSerializableExtra("device_vo")).getShareDevice());
    }

    /** The device data answer comes after the user has left Home: it touches no view. */
    @Test
    public void aDeviceDataReplyAfterHomeClosesIsIgnored() {
        HomePath.signIn();
        MainActivity main = HomePath.launch();
        SharedDeviceFragment shared = (SharedDeviceFragment) main.homeFragment.tabFragments.get(main.homeFragment.tabFragments.size() - 1);
        // The query is started directly and the screen is destroyed before the main looper runs,
        // so the reply reaches a fragment whose activity is gone.
        shared.queryDeviceDataList();
        HomePath.close();
        // The test has no assertion; it fails only if running the queued main-looper work throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
