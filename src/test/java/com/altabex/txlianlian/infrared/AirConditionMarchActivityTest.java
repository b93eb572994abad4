/*
 * Drives the air-conditioner remote match screen along the real navigation path, then checks what
 * the simulated hub receives and what ends up stored for it. matchScreen goes from the hub's card
 * through the add row, the air-conditioner tile and the brand list, and builds the screen that the
 * brand click starts. Every test calls IrHub.bind first, because that resets the world and signs
 * the user in before matchScreen opens Home. The tv_count label, read through count, shows which
 * of the brand's remotes is being tried.
 */
package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.AirConditionControlActivity;
import com.altabex.txlianlian.activity.device.infrared.AirConditionMarchActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.VirtualBrandListActivity;
import com.altabex.txlianlian.bean.SortModel;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Matching an air-conditioner remote; the rules of a key the remote lacks and a brand without remotes. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionMarchActivityTest {

    /** Hub card → add → air conditioner → the brand; returns the match screen. */
    static Activity matchScreen(String brand) {
        InfraredVirtualDeviceListActivity hub = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        // One row means the hub has no remotes kept, so child 0 is the add tile that leads to the
        // kind picker.
        World.await(() -> hub.recycle.getChildCount() == 1);
        IrHub.tap(hub.recycle.getChildAt(0).findViewById(R.id.item_rl));
        Activity select = IrHub.start();
        IrHub.tap(select, R.id.item_air_condition);
        VirtualBrandListActivity brands = (VirtualBrandListActivity) IrHub.start();
        // The adapter is filled asynchronously, so a null or empty adapter must be waited out
        // before items are read.
        World.await(() -> brands.sortList.getAdapter() != null && brands.sortList.getAdapter().getCount() > 0);
        ListView list = brands.sortList;
        // Each entry whose SortModel name equals the brand is clicked, with a null view and i as
        // both position and id. If none matches, nothing is started and IrHub.start fails its
        // assertNotNull.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (brand.equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        return IrHub.start();
    }

    /**
     * Reads the progress label, for example "1/2" while the first of a brand's two remotes is
     * shown.
     */
    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void testKeysGoThroughTheHubAndTheChosenRemoteIsBoundAndUploaded() {
        SimDevice hub = IrHub.bind();
        Activity match = matchScreen("格力");
        // For 格力 the label starts at "1/2", so the brand offers two remotes and remote 7011 is
        // tried first.
        World.await(() -> "1/2".equals(count(match)));

        IrHub.tap(match, R.id.rl_switch);
        World.await(() -> hub.infraredSent().contains(IrLibrary.code("7011", "on")));
        // The next button moves to the second remote, and the label becomes "2/2" at once, without
        // waiting.
        IrHub.tap(match, R.id.tv_bottom_next);
        assertEquals("2/2", count(match));

        IrHub.tap(match, R.id.btn_match_all_rc);
        // The new cloud device id ends in 7012, the remote on screen when matching was confirmed,
        // not 7011.
        World.await(() -> IoTCloud.deviceIds(IrHub.familyId).contains("IJASOO5DYR/9QVMHIYKH0_hub1_7012"));
        World.await(match::isFinishing);
        // Exactly one remote is kept for the hub after confirming.
        assertEquals(1, RestStore.INSTANCE.remotes(IrHub.HUB).size());
        AirConditionControlActivity control = (AirConditionControlActivity) IrHub.start();
        // The control screen receives rid 7012, so it controls the remote that was just matched.
        assertEquals("7012", control.rid);
        assertTrue(Screen.texts(control).contains("格力"));
    }

    @Test
    public void aKeyTheRemoteLacksSendsNothing() {
        SimDevice hub = IrHub.bind();
        Activity match = matchScreen("格力");
        World.await(() -> "1/2".equals(count(match)));
        IrHub.tap(match, R.id.tv_bottom_next);
        IrHub.tap(match, R.id.rl_switch);
        // On the second remote the first switch tap sends one code.
        World.await(() -> hub.infraredSent().size() == 1);

        // the second remote of the brand has no "off" key
        IrHub.tap(match, R.id.rl_switch);
        // After a short idle the no_code toast shows, and the hub's record still holds only the
        // first code.
        Screen.idle(300);
        assertEquals(match.getString(R.string.no_code), Screen.toast());
        assertEquals(1, hub.infraredSent().size());
    }

    @Test
    public void aBrandWithoutRemotesMatchesNothing() {
        IrHub.bind();
        // 奥克斯 has no remotes, so the screen reports error_control as a toast and nothing is kept
        // for the hub.
        Activity match = matchScreen("奥克斯");
        World.await(() -> match.getString(R.string.error_control).equals(Screen.toast()));
        assertTrue(RestStore.INSTANCE.remotes(IrHub.HUB).isEmpty());
    }
}
