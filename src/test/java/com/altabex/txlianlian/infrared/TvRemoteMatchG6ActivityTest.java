/*
 * Tests the TV remote match screen and holds two helpers that the other match tests reuse.
 * matchScreen walks from the hub card to the match screen for an appliance type and a brand, and
 * page reads the bottom button's text. One test sends keys from two candidate remotes, confirms
 * the second, and follows it to the cloud, the stored remotes, the history and the control screen.
 * The other two check that a key outside the screen's mode sends nothing and that next does
 * nothing for a brand without remotes.
 */
package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.altabex.txlianlian.activity.device.infrared.TvRemoteMatchG6Activity;
import com.altabex.txlianlian.activity.device.infrared.VirtualBrandListActivity;
import com.altabex.txlianlian.bean.SortModel;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.RestStore;

import static org.junit.Assert.assertEquals;

/** Matching a TV remote; a test key the screen's mode doesn't offer. */
@RunWith(RobolectricTestRunner.class)
public class TvRemoteMatchG6ActivityTest {

    /** Hub card → add → the appliance type → the brand; returns the match screen. */
    static Activity matchScreen(int type, String brand) {
        InfraredVirtualDeviceListActivity hub = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        // The hub list must show its single row before that row is tapped; tapping earlier would
        // find no child.
        World.await(() -> hub.recycle.getChildCount() == 1);
        IrHub.tap(hub.recycle.getChildAt(0).findViewById(R.id.item_rl));
        Activity select = IrHub.start();
        IrHub.tap(select, type);
        VirtualBrandListActivity brands = (VirtualBrandListActivity) IrHub.start();
        // The brand list is searched only once an adapter is set and holds at least one row.
        World.await(() -> brands.sortList.getAdapter() != null && brands.sortList.getAdapter().getCount() > 0);
        ListView list = brands.sortList;
        // Every row whose name equals the brand is clicked, so two equal names would both be
        // clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (brand.equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        return IrHub.start();
    }

    static String page(Activity screen) {
        // The tests search this text for page numbers.
        return ((TextView) screen.findViewById(R.id.tv_bottom_ensure)).getText().toString();
    }

    @Test
    public void testKeysGoThroughTheHubAndTheChosenRemoteIsBoundAndUploaded() {
        SimDevice hub = IrHub.bind();
        TvRemoteMatchG6Activity match = (TvRemoteMatchG6Activity) matchScreen(R.id.item_tv, "海信");
        // Both "1" and "2" must show before keys are tapped, since the codes below come from
        // remote 2011 and then 2012.
        World.await(() -> page(match).contains("1") && page(match).contains("2"));
        IrHub.tap(match, R.id.power);
        IrHub.tap(match, R.id.vol_add);
        World.await(() -> hub.infraredSent().size() == 2);
        IrHub.tap(match, R.id.tv_bottom_next);
        IrHub.tap(match, R.id.back);
        World.await(() -> hub.infraredSent().size() == 3);
        // Power and vol+ are sent with 2011, and back is sent with 2012 after next.
        assertEquals(Arrays.asList(IrLibrary.code("2011", "power"), IrLibrary.code("2011", "vol+"), IrLibrary.code("2012", "back")),
                hub.infraredSent());

        IrHub.tap(match, R.id.tv_bottom_ensure);
        // The bound id ends in 2012, the page being shown, not the first remote.
        World.await(() -> IoTCloud.deviceIds(IrHub.familyId).contains("7CML6BILQC/9QVMHIYKH0_hub1_2012"));
        World.await(match::isFinishing);
        assertEquals(1, RestStore.INSTANCE.remotes(IrHub.HUB).size());
        // Exactly one remote is stored for the hub, with the library's rcCommand for 2012.
        assertEquals(IrLibrary.remote("2012").getRcCommand(), RestStore.INSTANCE.remotes(IrHub.HUB).get(0).rcCommand);
        World.await(() -> RestStore.INSTANCE.history().stream().anyMatch(r -> "2012".equals(r.rid)));
        TvBoxActivity control = (TvBoxActivity) IrHub.start();
        assertEquals("2012", control.rid);
        // the matched remote's keys work at once
        int sent = hub.infraredSent().size();
        IrHub.tap(control, R.id.rl_voice_add_button);
        World.await(() -> hub.infraredSent().size() == sent + 1);
        // The control screen sends vol+ with the bound remote's code, read at index sent so that
        // earlier match sends are skipped.
        assertEquals(IrLibrary.code("2012", "vol+"), hub.infraredSent().get(sent));
    }

    @Test
    public void aKeyOutsideTheScreensModeSendsNothing() {
        SimDevice hub = IrHub.bind();
        Activity match = matchScreen(R.id.item_tv, "海信");
        World.await(() -> page(match).contains("2"));
        IrHub.tap(match, R.id.ok);
        // The ok key is outside this mode: it toasts that the infrared code is empty and the hub
        // records no send.
        World.await(() -> match.getString(R.string.infrared_code_is_null).equals(Screen.toast()));
        assertEquals(0, hub.infraredSent().size());
    }

    @Test
    public void aBrandWithoutRemotesHasNoNextPage() {
        IrHub.bind();
        Activity match = matchScreen(R.id.item_tv, "创维");
        // The text is taken after a fixed idle, so that the comparison after next is made against
        // the settled text.
        Screen.idle(600);
        String shown = page(match);
        IrHub.tap(match, R.id.tv_bottom_next);
        // Unchanged text means next moved to no other page.
        assertEquals(shown, page(match));
    }
}
