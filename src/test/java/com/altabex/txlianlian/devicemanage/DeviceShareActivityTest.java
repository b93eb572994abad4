/*
 * Covers device sharing from the settings screen. The owner sends a share to a phone number, a
 * second account accepts it through the simulated cloud, and the owner later removes that user.
 * shareCount reads the number of shares straight from the simulated cloud, while the screens are
 * checked through their empty-state view and their list rows. A family member who is not the owner
 * is refused with a toast, and no screen starts.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceShareActivity;
import com.altabex.txlianlian.activity.device.DeviceShareActivity;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.alibaba.fastjson.JSONObject;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner shares a device with another user and manages who has it; members may not share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceShareActivityTest {

    /**
     * Returns how many users the device is shared with, as the owner sees it. Unlike the lookups
     * in the other tests, a cloud error here fails the test at once instead of becoming a value.
     */
    private static int shareCount() {
        try {
            return IoTCloud.shareUserList(IoTCloud.user(Home.ownerId), "KFXYS0H9PD", "sw1", 0).getIntValue("Total");
        } catch (com.tencent.iot.explorer.link.core.link.exception.TCLinkException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theOwnerSharesTheDeviceAndTheOtherUserSeesItInTheirSharedTab() throws Exception {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        // The recipient's account is created first, so the phone number typed below belongs to an
        // existing user.
        Accounts.INSTANCE.create(null, "13900000002", World.PASSWORD, "小王");
        Activity share = Home.click(Home.openDetail("智能开关"), R.id.rl_device_share);
        assertTrue(share instanceof DeviceShareActivity);
        // The empty-state view shows while the device is not yet shared with anyone.
        World.await(() -> share.findViewById(R.id.ll_deviceNoShare).getVisibility() == View.VISIBLE);

        Activity add = Home.click(share, R.id.ll_addShare);
        assertTrue(add instanceof AddDeviceShareActivity);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000002");
        Home.tap(add, R.id.tv_send);
        // A successful send posts a toast and then closes the add screen.
        Screen.awaitToast("分享成功");
        World.await(add::isFinishing);

        // the other user accepts the share from their message (the message box's job) and finds the device
        String other = Home.signInAgain("13900000002");
        // Signing in as the recipient switches the app session. The invitation is the newest
        // message in their simulated inbox, and its ShareToken binds the device.
        JSONObject msg = IoTCloud.user(other).messages.get(IoTCloud.user(other).messages.size() - 1);
        IoTCloud.bindShareDevice(IoTCloud.user(other), "KFXYS0H9PD", "sw1", msg.getJSONObject("Attachments").getString("ShareToken"));
        Activity device = Home.openCard("智能开关");
        assertTrue(Screen.texts(device).contains("智能开关"));
        // After the recipient accepts, the owner's share list holds exactly one user.
        assertEquals(1, shareCount());
    }

    @Test
    public void theOwnerRemovesAUserTheDeviceIsSharedWith() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        String other = Home.other("13900000002");
        // The share is made directly in the cloud. Signing the owner in again then puts the app
        // back in the owner's session, which Home.other had switched to the second user.
        IoTCloud.shareDevice("KFXYS0H9PD", "sw1", other);
        Home.signInAgain("13800000001");
        Activity share = Home.click(Home.openDetail("智能开关"), R.id.rl_device_share);
        RecyclerView users = share.findViewById(R.id.rv_share_user);
        World.await(() -> users.getChildCount() == 1);
        // The single row is labelled with the recipient's phone number after a user prefix.
        assertTrue(Screen.texts(share).contains("user13900000002"));

        users.getChildAt(0).findViewById(R.id.iv_delete_shared_user).performClick();
        // Tapping delete opens a ConfirmDialog; the removal goes through only after its yes button
        // is pressed.
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_yes).performClick();

        World.await(() -> shareCount() == 0);
        // Once the cloud's count reaches zero, the screen falls back to its empty-state view.
        World.await(() -> share.findViewById(R.id.ll_deviceNoShare).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFamilyMemberMayNotShare() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        // The member joins the owner's family and becomes the app's session, so the share tap is
        // made as a non-owner.
        Home.member("13800000002");
        Activity detail = Home.openDetail("智能开关");

        Home.tap(detail, R.id.rl_device_share);
        Screen.awaitToast("用户无分享权限");
        assertTrue(Home.nothingStarted());
    }
}
