/*
 * Opens the device information screen from the settings and waits for the firmware version to
 * load. It then checks that the product ID and the device name are shown and that no new-version
 * badge appears. A long press on the PID row must copy a four-line summary to the system clipboard
 * and confirm it with a toast.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device's information (family, name, SN, PID, firmware), copied by a long press. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceInfoActivityTest {

    @Test
    public void showsAndCopiesTheDeviceInformation() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity info = Home.click(Home.openDetail("智能开关"), R.id.rl_device_info);
        // The firmware version arrives after the screen opens, so the other fields are checked
        // only once it is present.
        World.await(() -> Screen.texts(info).contains("1.0.0"));
        assertTrue(Screen.texts(info).contains("KFXYS0H9PD"));
        assertTrue(Screen.texts(info).contains("sw1"));
        assertEquals(View.GONE, info.findViewById(R.id.device_info_new_version).getVisibility());

        info.findViewById(R.id.device_info_rv_pid).performLongClick();

        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The lines are joined with \n in this order: family, device name, SN (the device name
        // sw1) and PID (the product ID).
        assertEquals("家庭: 我的家\n设备名称: 智能开关\nSN: sw1\nPID: KFXYS0H9PD",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制设备信息成功", Screen.toast());
    }
}
