/*
 * Exercises the device settings screen reached through Home.openDetail, checking each action both
 * on screen and in the simulated cloud or the REST store. Every test starts with Home.owner, which
 * resets the world and binds one device to the owner's first family. The sharing tests then sign
 * in a second user, so the app acts as that user. Confirmations go through confirmAlert, and
 * asynchronous results are awaited with World.await before any plain assertion. The light test
 * reopens both the settings screen and the light's own screen to show that the fade setting is
 * read back from storage.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CWLightActivity;
import com.altabex.txlianlian.activity.device.DeviceDetailActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.dialog.EditDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device's "more" screen (rename, delete/unbind, a light's fade, a curtain's direction). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceDetailActivityTest {

    /**
     * Reads the device's alias straight from the simulated cloud, as userId sees it in Home's
     * family. A TCLinkException becomes null, so a polling condition built on it simply reads as
     * false.
     */
    private static String alias(String userId, String productId, String deviceName) {
        try {
            return IoTCloud.getDeviceInfo(IoTCloud.user(userId), Home.familyId, productId, deviceName).getJSONObject("Data").getString("AliasName");
        } catch (TCLinkException e) {
            return null;
        }
    }

    /**
     * Presses OK on the newest showing alert; Home.alert skips a loading dialog drawn over it. The
     * 300 ms idle then lets the confirmed request start.
     */
    private static void confirmAlert() {
        Home.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle(300);
    }

    @Test
    public void renamesTheDevice() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity detail = Home.openDetail("智能开关");
        assertTrue(Screen.texts(detail).contains("智能开关"));

        // Tapping the name row must open an EditDialog. Its input and confirm views are reached by
        // id below.
        Home.tap(detail, R.id.rl_device_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_set)).setText("客厅开关");
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The cloud alias is awaited first. Only then, after a short idle for the UI refresh, is
        // the on-screen label checked and the dialog confirmed closed.
        World.await(() -> "客厅开关".equals(alias(Home.ownerId, "KFXYS0H9PD", "sw1")));
        Screen.idle(300);
        assertEquals("客厅开关", ((TextView) detail.findViewById(R.id.tv_device_name)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDeviceSharedWithMeCannotBeRenamedMovedSharedOrReportedOn() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        String me = Home.other("13800000002");
        // The device is shared with the second user, who signed in last, so the app now acts as
        // someone who does not own the device.
        IoTCloud.shareDevice("KFXYS0H9PD", "sw1", me);
        Activity detail = Home.openDetail("智能开关");

        // Each of the four rows is tried in turn. Resetting ShadowDialog first lets assertNull
        // detect only a dialog this tap opened, and nothingStarted pops any started screen, so the
        // next round starts clean.
        for (int row : new int[]{R.id.rl_device_name, R.id.rl_room, R.id.rl_device_share, R.id.rl_device_feedback}) {
            ShadowDialog.reset();
            Home.tap(detail, row);
            assertEquals("用户对该设备无权限", Screen.toast());
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(Home.nothingStarted());
        }
        // The owner's alias is unchanged, so the refused rename never reached the cloud.
        assertEquals("智能开关", alias(Home.ownerId, "KFXYS0H9PD", "sw1"));
    }

    @Test
    public void deletesAnOwnedDeviceAndGoesBackHome() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity detail = Home.openDetail("智能开关");

        Home.tap(detail, R.id.tv_delete_device);
        confirmAlert();

        // The owner's delete removes the only device from the family; the toast and the finishing
        // screen follow.
        World.await(() -> IoTCloud.deviceIds(Home.familyId).isEmpty());
        Screen.awaitToast("删除设备成功");
        World.await(detail::isFinishing);
    }

    @Test
    public void unbindsADeviceSharedWithMeAndKeepsItForTheOwner() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        String me = Home.other("13800000002");
        IoTCloud.shareDevice("KFXYS0H9PD", "sw1", me);
        Activity detail = Home.openDetail("智能开关");

        Home.tap(detail, R.id.tv_delete_device);
        // The sharee confirms a delete here, so it acts as an unbind rather than a deletion.
        confirmAlert();

        World.await(detail::isFinishing);
        // The sharee's share list drops to 0, while the owner's family still holds its one device.
        assertEquals(0, IoTCloud.shareDeviceList(IoTCloud.user(me), 0).getIntValue("Total"));
        assertEquals(1, IoTCloud.deviceIds(Home.familyId).size());
    }

    @Test
    public void deletingAnIrHubDeletesItsRemotesToo() {
        Home.owner("13800000001", "9QVMHIYKH0", "hub1");
        // A remote is stored under the hub's key (product/name), and a matching sub-device is
        // bound whose name joins the hub's product, the hub's name and the remote index 3 with
        // underscores.
        RestStore.INSTANCE.saveRemote(Home.ownerId, "9QVMHIYKH0/hub1", "3", "空调", "code", "7", "1");
        DeviceSimulator.powerOn("IJASOO5DYR", "9QVMHIYKH0_hub1_3");
        IoTCloud.bindDevice(Home.ownerId, Home.familyId, "", "IJASOO5DYR", "9QVMHIYKH0_hub1_3");
        Activity detail = Home.openDetail("红外遥控器");

        Home.tap(detail, R.id.tv_delete_device);
        confirmAlert();

        World.await(() -> IoTCloud.deviceIds(Home.familyId).isEmpty());
        // Deleting the hub must also clear the remotes stored under its key, not only unbind the
        // sub-device.
        assertTrue(RestStore.INSTANCE.remotes("9QVMHIYKH0/hub1").isEmpty());
    }

    @Test
    public void aLightsFadeIsKeptAndReadBackByTheLightScreen() {
        Home.owner("13800000001", "GU884PAR3M", "cw1");
        Activity detail = Home.openDetail("色温灯");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_slow).getVisibility());

        // Turning the fade switch on reveals the transition-time row, which is then tapped to open
        // an input alert.
        Home.tap(detail, R.id.sb_switch);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_transition_time).getVisibility());
        Home.tap(detail, R.id.rl_transition_time);
        AlertDialog input = Home.alert();
        findEdit(input.getWindow().getDecorView()).setText("5");
        confirmAlert();
        // The null check guards the [0] index until the first save arrives. The entry is compared
        // as parsed JSON, so key order and spacing in the stored string do not matter.
        World.await(() -> RestStore.INSTANCE.data("switch_GU884PAR3M/cw1") != null
                && JSON.parseObject(RestStore.INSTANCE.data("switch_GU884PAR3M/cw1")[0]).equals(JSON.parseObject("{\"switch\":\"on\",\"time\":5}")));
        // The saved 5 is shown as the number of seconds with a unit suffix.
        assertEquals("5秒", ((TextView) detail.findViewById(R.id.tv_transition_time)).getText().toString());

        // read back: the settings screen and the light's own screen
        DeviceDetailActivity again = (DeviceDetailActivity) Home.openDetail("色温灯");
        // The switch state loads asynchronously on the fresh screen, so it is awaited before the
        // time label is read.
        World.await(() -> ((SwitchButton) again.findViewById(R.id.sb_switch)).isChecked());
        assertEquals("5秒", ((TextView) again.findViewById(R.id.tv_transition_time)).getText().toString());
        // The light screen must read the same stored entry: the switch on and a 5-second fade.
        CWLightActivity light = (CWLightActivity) Home.openCard("色温灯");
        World.await(() -> light.switchOn && light.fadeSeconds == 5);
    }

    @Test
    public void reversesACurtainsDirection() {
        Home.owner("13800000001", "XQUEPU4GH6", "cu1");
        Activity detail = Home.openDetail("窗帘电机");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_reverse).getVisibility());
        SwitchButton reverse = detail.findViewById(R.id.sb_reverse);
        assertFalse(reverse.isChecked());

        // One tap must flip the switch and write RunMode 1 to the simulator that Home.owner
        // powered on.
        Home.tap(detail, R.id.sb_reverse);

        World.await(() -> "1".equals(Home.device.get("RunMode")));
        Screen.awaitToast("设置成功");
        assertTrue(reverse.isChecked());
    }

    /**
     * Searches the view tree depth-first and returns the first EditText found, or null when there
     * is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
