/*
 * Matches a set-top box's remote for a scene by sending test keys through the simulated hub, then
 * stores the confirmed remote in the local DAO. Both tests reach the match screen through
 * InfraredBrandForSceneActivityTest, picking a brand with the net-TV-box flag set to 1 or 0.
 * stored reads every row back, so the tests can check what was written. The first test confirms
 * and follows into the scene key editor. The second never confirms, so nothing may be stored.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxG6MartchForSceneActivity;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxSceneEditActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matching the box's remote by test keys sent through the hub; the confirmed one is stored in the local DB. */
@RunWith(RobolectricTestRunner.class)
public class TvBoxG6MartchForSceneActivityTest {

    /**
     * Loads every row of the DAO table, so a count of exactly one means only the confirmed remote
     * was written.
     */
    static List<InfraredDeviceDetail> stored() {
        return App.getDaoSession().getInfraredDeviceDetailDao().loadAll();
    }

    @Test
    public void testKeysGoThroughTheHubAndTheConfirmedRemoteIsStoredForTheSceneEditor() {
        SimDevice hub = IrHub.bind();
        TvBoxG6MartchForSceneActivity match = InfraredBrandForSceneActivityTest.pick(InfraredBrandForSceneActivityTest.brandScreen(1), "天猫");
        // The button label "确认（1/1）" shows that one candidate remote is offered.
        World.await(() -> "确认（1/1）".equals(match.tvBottomEnsure.getText().toString()));
        assertTrue(Screen.texts(match).contains("有电源键的网络盒子遥控器"));

        IrHub.tap(match, R.id.rl_switch_page1_button);
        IrHub.tap(match, R.id.rl_voice_add_button);
        IrHub.tap(match, R.id.rl_back_button);
        World.await(() -> hub.infraredSent().size() == 3);
        // 天猫 maps to remote 1042. The three codes must arrive in tap order.
        assertEquals(Arrays.asList(IrLibrary.code("1042", "power"), IrLibrary.code("1042", "vol+"), IrLibrary.code("1042", "back")),
                hub.infraredSent());
        // a box with a power key offers no ok test key
        IrHub.tap(match, R.id.rl_ok_button);
        // After the idle the count is still three.
        Screen.idle(300);
        assertEquals(3, hub.infraredSent().size());

        IrHub.tap(match, R.id.tv_bottom_ensure);
        // Storing happens asynchronously after confirm, so the test waits for the row.
        World.await(() -> stored().size() == 1);
        InfraredDeviceDetail detail = stored().get(0);
        // The row's id is the bare rid "1042", without the "uuid-" prefix that
        // InfraredControlActivityTest.store adds. The row also holds IrHub.HUB as device id,
        // "hub1" as sn and the brand name 天猫 as alias.
        assertEquals(Arrays.asList("1042", IrHub.HUB, "hub1", "天猫", IrLibrary.remote("1042").getRcCommand()),
                Arrays.asList(detail.getId(), detail.getDeviceId(), detail.getSn(), detail.getDeviceAliseName(), detail.getRcCommand()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvBoxSceneEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the same bare rid as its uuid extra.
        assertEquals("1042", next.getStringExtra("uuid_device_con"));
    }

    @Test
    public void aBoxWithoutPowerKeyTestsChannelAndOkAndAKeyTheRemoteLacksSendsNothing() {
        SimDevice hub = IrHub.bind();
        // With the flag at 0, the picked brand 小米 maps to remote 1041.
        TvBoxG6MartchForSceneActivity match = InfraredBrandForSceneActivityTest.pick(InfraredBrandForSceneActivityTest.brandScreen(0), "小米");
        World.await(() -> "确认（1/1）".equals(match.tvBottomEnsure.getText().toString()));
        IrHub.tap(match, R.id.rl_ok_button);
        World.await(() -> hub.infraredSent().size() == 1);
        assertEquals(IrLibrary.code("1041", "ok"), hub.infraredSent().get(0));
        // the Xiaomi box remote has no ch+ code
        IrHub.tap(match, R.id.rl_channel_add_button);
        // The tip_command toast is the signal that the missing code was reported.
        World.await(() -> match.getString(R.string.tip_command).equals(Screen.toast()));
        // Power sends nothing on this box. Nothing is stored either, because confirm was never
        // tapped.
        IrHub.tap(match, R.id.rl_switch_page1_button);
        Screen.idle(300);
        assertEquals(1, hub.infraredSent().size());
        assertEquals(0, stored().size());
    }
}
