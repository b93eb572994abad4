/*
 * Checks the curtain motor screens against simulated motors. On the channel properties, 0 means
 * open, 1 close and 2 stop, and the status text is built from the channel name plus the action.
 * The two-channel test renames channel two and opens the screen again, so the name must survive a
 * fresh screen. The V2 test drives the position property by button and by slider. It also checks
 * that a position the device reports moves the opening percentage label.
 */
package com.altabex.txlianlian.control;

import android.app.AlertDialog;
import android.widget.EditText;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CurtainMotorActivity;
import com.altabex.txlianlian.activity.device.CurtainMotorV2Activity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The curtain motor with one or two channels, and the V2 motor with its position slider. */
@RunWith(RobolectricTestRunner.class)
public class CurtainMotorActivityTest {

    /**
     * Each button must send its own value on channel 1, and a device report of 1 must switch the
     * status to closed.
     */
    @Test
    public void oneChannelOpensClosesAndStops() {
        SimDevice sim = DeviceCard.bind("HZRS49IGKF", "c1", null);
        CurtainMotorActivity screen = DeviceCard.open(CurtainMotorActivity.class);

        screen.ivCurtainOpen.performClick();
        World.await(() -> "0".equals(sim.get("SWC_1")));
        World.await(() -> "窗帘 打开".equals(screen.statusText.getText().toString()));
        screen.ivCurtainClose.performClick();
        World.await(() -> "1".equals(sim.get("SWC_1")));
        screen.ivCurtainStop.performClick();
        World.await(() -> "2".equals(sim.get("SWC_1")));

        sim.report("SWC_1", 1);
        World.await(() -> "窗帘 关闭".equals(screen.statusText.getText().toString()));
    }

    /**
     * The rename goes through the dialog's positive button, and the status text then uses the new
     * name.
     */
    @Test
    public void twoChannelsAreDrivenApartAndRenamed() {
        SimDevice sim = DeviceCard.bind("RLTRA0SSHB", "c2", null);
        CurtainMotorActivity screen = DeviceCard.open(CurtainMotorActivity.class);

        screen.ivEditTwo.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DeviceCard.find(dialog.getWindow().getDecorView(), EditText.class).setText("Balcony");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        World.await(() -> "Balcony".equals(screen.tvDeviceNameTwo.getText().toString()));

        screen.ivCurtainCloseTwo.performClick();
        World.await(() -> "1".equals(sim.get("SWC_2")));
        World.await(() -> "Balcony 关闭".equals(screen.statusText.getText().toString()));
        // Channel one is driven separately, so the first channel's property changes on its own.
        screen.ivCurtainOpenOne.performClick();
        World.await(() -> "0".equals(sim.get("SWC_1")));

        // the name is kept in the REST device cache
        CurtainMotorActivity again = DeviceCard.open(CurtainMotorActivity.class);
        World.await(() -> "Balcony".equals(again.tvDeviceNameTwo.getText().toString()));
    }

    /**
     * Opening sets position 100 and RunMode 1 together, and stop sets RunMode 0 without resetting
     * the position.
     */
    @Test
    public void v2MotorOpensAndFollowsTheSlider() {
        SimDevice sim = DeviceCard.bind("XQUEPU4GH6", "v2", null);
        CurtainMotorV2Activity screen = DeviceCard.open(CurtainMotorV2Activity.class);
        World.await(() -> "开合度： 0%".equals(screen.tvCurtainStatus.getText().toString()));

        screen.ivCurtainOpen.performClick();
        World.await(() -> "100".equals(sim.get("position")) && "1".equals(sim.get("RunMode")));
        World.await(() -> "开合度： 100%".equals(screen.tvCurtainStatus.getText().toString()));
        screen.ivCurtainStop.performClick();
        World.await(() -> "0".equals(sim.get("RunMode")));

        // Reuses the light test's drag, so the slider's stop callback sends the position.
        CWLightActivityTest.drag(screen.sbCurtainRight, 40);
        World.await(() -> "40".equals(sim.get("position")));
        World.await(() -> "开合度： 40%".equals(screen.tvCurtainStatus.getText().toString()));

        sim.report("position", 65);
        World.await(() -> "开合度： 65%".equals(screen.tvCurtainStatus.getText().toString()));
    }
}
