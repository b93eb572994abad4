/*
 * Robolectric tests of an infrared air-conditioner remote that check the exact infrared codes the
 * simulated hub receives. addRemote sets up the state the match screen would leave: the remote is
 * kept for the hub and a virtual device is bound in the hub owner's family. One test reaches the
 * remote from the hub's list and checks a sequence of five codes. The other opens the remote from
 * its own card, finds the temperature locked in auto mode, and deletes the remote from both the
 * hub's store and the family.
 */
package com.altabex.txlianlian.infrared;

import android.app.AlertDialog;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.AirConditionControlActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An IR air conditioner, from the hub's list and from its own card; deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionControlActivityTest {

    private static String code(String key) {
        return IrLibrary.code("7011", key);
    }

    /** The remote as the match screen leaves it: kept for the hub and bound as a virtual device. */
    private static void addRemote() throws Exception {
        InfraredVirtualDeviceListActivityTest.keep("7011", "格力空调A", "7");
        // The virtual device name joins the hub's product id, hub name and remote id with
        // underscores.
        IoTCloud.createDevice(IoTCloud.user(IrHub.userId), "YOUR_PRODUCT_ID", "9QVMHIYKH0_hub1_7011");
        IoTCloud.bindDeviceInFamily(IoTCloud.user(IrHub.userId), IrHub.userId, IrHub.familyId, "YOUR_PRODUCT_ID", "9QVMHIYKH0_hub1_7011");
    }

    @Test
    public void powerModeTemperatureWindAndSwingGoThroughTheHub() throws Exception {
        SimDevice hub = IrHub.bind();
        addRemote();
        InfraredVirtualDeviceListActivity list = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        // Both rows must be laid out before the first row, this remote, is tapped.
        World.await(() -> list.recycle.getChildCount() == 2);
        IrHub.tap(list.recycle.getChildAt(0).findViewById(R.id.item_rl));
        AirConditionControlActivity ac = (AirConditionControlActivity) IrHub.start();

        IrHub.tap(ac, R.id.rl_switch);
        World.await(() -> ac.switchState == 1);
        IrHub.tap(ac, R.id.iv_model);
        IrHub.tap(ac, R.id.iv_temp_up);
        // Power, mode and temperature up each send one code, three in all.
        World.await(() -> hub.infraredSent().size() == 3);
        IrHub.tap(ac, R.id.ll_wind);
        World.await(() -> ac.windIndex == 1);
        IrHub.tap(ac, R.id.tv_up_swing);
        World.await(() -> hub.infraredSent().size() == 5);
        // The wind tap resends the same code as the temperature tap before it, and the swing tap
        // sends a different one: five codes in total.
        assertEquals(Arrays.asList(code("on"), code("r_s0_26_u0_l0_p0"), code("r_s0_27_u0_l0_p0"), code("r_s0_27_u0_l0_p0"),
                code("r_s1_27_u0_l0_p0")), hub.infraredSent());
        assertEquals("27", ((TextView) ac.findViewById(R.id.tv_air_number)).getText().toString());
    }

    @Test
    public void itsOwnCardControlsItAndDeletesItFromHubAndHome() throws Exception {
        SimDevice hub = IrHub.bind();
        addRemote();
        AirConditionControlActivity ac = (AirConditionControlActivity) IrHub.openCard("空调遥控");
        // remoteCode is filled asynchronously, so the wait keeps taps from running before the
        // remote is known.
        World.await(() -> ac.remoteCode != null);
        IrHub.tap(ac, R.id.rl_switch);
        World.await(() -> hub.infraredSent().contains(code("on")));
        // in auto mode the temperature stays
        IrHub.tap(ac, R.id.iv_temp_up);
        // In auto mode the temperature tap shows the mode_tip toast and sends nothing, so only the
        // power code has been recorded.
        assertEquals(ac.getString(R.string.mode_tip), Screen.toast());
        assertEquals(1, hub.infraredSent().size());

        IrHub.tap(ac, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        World.await(ac::isFinishing);
        // After deletion the hub keeps no remotes and the family lists only the hub itself.
        assertTrue(RestStore.INSTANCE.remotes(IrHub.HUB).isEmpty());
        assertEquals(Arrays.asList("9QVMHIYKH0/hub1"), IoTCloud.deviceIds(IrHub.familyId));
    }
}
