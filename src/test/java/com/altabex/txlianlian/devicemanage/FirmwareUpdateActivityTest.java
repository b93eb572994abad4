/*
 * Follows the firmware update path. A newer firmware is published in the simulated cloud, the info
 * screen flags it, the update screen's check finds it, and starting the update sets the device's
 * update property until the simulator reports the new version. info() opens the information
 * screen, and success() picks the showing completion dialog out of all the dialogs shown so far. A
 * family member is refused with a toast, and with the firmware left at its starting version the
 * check offers nothing.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.FirmwareUpdateActivity;
import com.altabex.txlianlian.dialog.UpdateSuccessDialog;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner updates a device's firmware; members may not, and a current firmware offers nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FirmwareUpdateActivityTest {

    /**
     * Opens the info screen through the settings of the card with the fixed alias used by every
     * test here.
     */
    private static Activity info() {
        Activity detail = Home.openDetail("智能开关");
        return Home.click(detail, R.id.rl_device_info);
    }

    /**
     * Scans every dialog shown so far and returns the first completion dialog still showing, or
     * null while the update is running.
     */
    private static Dialog success() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateSuccessDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theOwnerUpdatesTheFirmwareAndFollowsItToTheEnd() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        // The newer version is published before the info screen opens, so the check made on
        // opening can flag it.
        IoTCloud.setFirmware("KFXYS0H9PD", "1.1.0");
        Activity info = info();
        World.await(() -> info.findViewById(R.id.device_info_new_version).getVisibility() == View.VISIBLE);
        assertEquals("1.1.0", ((TextView) info.findViewById(R.id.device_info_firmware_version)).getText().toString());

        Activity update = Home.click(info, R.id.device_info_rv_firmware_version);
        assertTrue(update instanceof FirmwareUpdateActivity);
        Home.tap(update, R.id.tv_check_update);
        Screen.awaitToast("发现新版本");
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_firmware_update).getVisibility());

        Home.tap(update, R.id.tv_firmware_update);
        // The tap reaches the simulator as ota_update = 1. The screen then shows download complete
        // and the completion dialog, and by that point the simulator reports FWVersion 1.1.0.
        World.await(() -> "1".equals(Home.device.get("ota_update")));
        World.await(() -> update.findViewById(R.id.tv_download_complete).getVisibility() == View.VISIBLE);
        World.await(() -> success() != null);
        assertEquals("1.1.0", Home.device.get("FWVersion"));

        // Confirming the completion dialog must close the update screen as well.
        success().findViewById(R.id.tv_confirm).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void aFamilyMemberMayNotUpdate() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        IoTCloud.setFirmware("KFXYS0H9PD", "1.1.0");
        // The member's session is the one the info screen opens under, so the firmware row refuses
        // the tap.
        Home.member("13800000002");
        Activity info = info();

        Home.tap(info, R.id.device_info_rv_firmware_version);
        Screen.awaitToast("用户无权限");
        assertTrue(Home.nothingStarted());
    }

    @Test
    public void aCurrentFirmwareOffersNoUpdate() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity update = Home.click(info(), R.id.device_info_rv_firmware_version);
        // 1.0.0 is the version the simulator starts with, the same value DeviceInfoActivityTest
        // waits for.
        assertTrue(Screen.texts(update).contains("当前固件版本：1.0.0"));

        Home.tap(update, R.id.tv_check_update);
        Screen.awaitToast("当前已是最新版本");
        assertEquals(View.GONE, update.findViewById(R.id.tv_firmware_update).getVisibility());
    }
}
