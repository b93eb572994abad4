/*
 * Drives the TV-box remote match screen from the hub card in two tests, one for a set-top box and
 * one for an IPTV box. Each test binds the hub, reaches the match screen through matchScreen from
 * the TV remote test, taps test keys and checks the exact infrared codes the hub device recorded,
 * in send order. The set-top-box test then confirms the chosen remote and follows it into the
 * cloud's device list, the stored remotes, the history and the control screen that opens next. In
 * both tests a key the box kind does not offer must raise the not-supported toast and send
 * nothing.
 */
package com.altabex.txlianlian.infrared;

import android.app.Activity;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxMartchG6Activity;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.RestStore;

import static org.junit.Assert.assertEquals;

/** Matching a set-top-box or IPTV-box remote; each kind tests its own keys. */
@RunWith(RobolectricTestRunner.class)
public class TvBoxMartchG6ActivityTest {

    @Test
    public void setTopBoxTestKeysGoThroughTheHubAndTheChosenRemoteIsBoundAndUploaded() {
        SimDevice hub = IrHub.bind();
        TvBoxMartchG6Activity match = (TvBoxMartchG6Activity) TvRemoteMatchG6ActivityTest.matchScreen(R.id.item_tv_box_for_tv, "中兴");
        // Keys are tapped only after the bottom text shows "2"; the codes asserted below come from
        // two remotes, one per page.
        World.await(() -> TvRemoteMatchG6ActivityTest.page(match).contains("2"));
        IrHub.tap(match, R.id.rl_channel_add_button);
        IrHub.tap(match, R.id.rl_ok_button);
        // Sends are checked by count through World.await, not right after the taps.
        World.await(() -> hub.infraredSent().size() == 2);
        IrHub.tap(match, R.id.tv_bottom_next);
        IrHub.tap(match, R.id.rl_voice_add_button);
        World.await(() -> hub.infraredSent().size() == 3);
        // The first two codes use remote 1021. The third was sent after tv_bottom_next and uses
        // 1022, so the next button changes which remote the test keys use.
        assertEquals(Arrays.asList(IrLibrary.code("1021", "ch+"), IrLibrary.code("1021", "ok"), IrLibrary.code("1022", "vol+")),
                hub.infraredSent());
        // a set-top box offers no power test key
        IrHub.tap(match, R.id.rl_switch_page1_button);
        World.await(() -> match.getString(R.string.not_support_tips).equals(Screen.toast()));
        // Still three, so the refused power key added no send.
        assertEquals(3, hub.infraredSent().size());

        IrHub.tap(match, R.id.tv_bottom_ensure);
        // Confirming binds the remote on the page being shown, 1022, and the family's device ids
        // gain one ending in the hub name and that id.
        World.await(() -> IoTCloud.deviceIds(IrHub.familyId).contains("PL5MOO88CM/9QVMHIYKH0_hub1_1022"));
        World.await(match::isFinishing);
        assertEquals(1, RestStore.INSTANCE.remotes(IrHub.HUB).size());
        // Exactly one remote is stored for the hub, with the same rcCommand the library gives for
        // 1022.
        assertEquals(IrLibrary.remote("1022").getRcCommand(), RestStore.INSTANCE.remotes(IrHub.HUB).get(0).rcCommand);
        World.await(() -> RestStore.INSTANCE.history().stream().anyMatch(r -> "1022".equals(r.rid)));
        TvBoxActivity control = (TvBoxActivity) IrHub.start();
        assertEquals("1022", control.rid);
        // the matched remote's keys work at once
        int sent = hub.infraredSent().size();
        IrHub.tap(control, R.id.rl_voice_add_button);
        World.await(() -> hub.infraredSent().size() == sent + 1);
        // The code at index sent is the control screen's own send, not one left from the match
        // screen.
        assertEquals(IrLibrary.code("1022", "vol+"), hub.infraredSent().get(sent));
    }

    @Test
    public void anIptvBoxTestsPowerAndBack() {
        SimDevice hub = IrHub.bind();
        Activity match = TvRemoteMatchG6ActivityTest.matchScreen(R.id.item_tv_box_for_internet, "天猫");
        World.await(() -> TvRemoteMatchG6ActivityTest.page(match).contains("1"));
        IrHub.tap(match, R.id.rl_switch_page1_button);
        IrHub.tap(match, R.id.rl_back_button);
        World.await(() -> hub.infraredSent().size() == 2);
        // An IPTV box offers power and back, both sent with remote 1042, whereas the set-top box
        // refused power.
        assertEquals(Arrays.asList(IrLibrary.code("1042", "power"), IrLibrary.code("1042", "back")), hub.infraredSent());
        IrHub.tap(match, R.id.rl_ok_button);
        World.await(() -> match.getString(R.string.not_support_tips).equals(Screen.toast()));
        // The ok key is not offered for this kind, so the count stays at two.
        assertEquals(2, hub.infraredSent().size());
    }
}
