/*
 * Checks that a device shared by another user can be accepted from its notice, using the simulated
 * cloud and device. Setup signs in the test user, creates the sharing user, powers on and binds a
 * simulated switch to that user's first family, and sends the share to the signed-in user. Each
 * test then reaches the share screen through the notice tab of the messages screen and clicks
 * accept.
 */
package com.altabex.txlianlian.message;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.altabex.txlianlian.activity.message.ShareDeviceActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A device another user shares with me is accepted from its notice. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceActivityTest {
    /**
     * The other user, who owns the bound device and sends the share.
     */
    private IoTCloud.UserRec owner;

    @Before
    public void setUp() throws Exception {
        MessagePath.signIn();
        owner = MessagePath.other("13900000003", "赵六");
        DeviceSimulator.powerOn("KFXYS0H9PD", "sw1");
        // Binds into the owner's first family, so the owner needs at least one family or get(0)
        // throws.
        IoTCloud.bindDevice(owner.userId, IoTCloud.familiesOf(owner.userId).get(0).familyId, "", "KFXYS0H9PD", "sw1");
        IoTCloud.sendShareDevice(owner, "KFXYS0H9PD", "sw1", MessagePath.me.userId);
    }

    /** Messages › notice tab › the share notice. */
    private ShareDeviceActivity openShare() {
        MyMessageActivity screen = MessagePath.messages();
        RecyclerView notices = MessagePath.tab(screen, 2, R.id.rv_notice_message);
        // Exactly one notice, the share from setup, must be listed before row 0 is tapped.
        World.await(() -> MessagePath.titles(notices).size() == 1);
        MessagePath.tapRow(notices, 0, R.id.tv_msg);
        return MessagePath.open(ShareDeviceActivity.class);
    }

    @Test
    public void acceptingTheShareAddsTheDeviceToMyShares() {
        ShareDeviceActivity share = openShare();
        // The assertion message is every text on the screen, so a failure shows what was there
        // instead.
        assertTrue(Screen.texts(share).toString(), Screen.texts(share).contains("赵六分享了设备“智能开关”给你"));

        share.findViewById(R.id.tv_accept).performClick();
        Screen.awaitToast("添加设备成功");
        assertTrue(share.isFinishing());
        assertTrue(IoTCloud.shareDeviceList(MessagePath.me, 0).getJSONArray("ShareDevices").size() == 1);
    }

    @Test
    public void aShareAlreadyAcceptedCannotBeAcceptedAgain() {
        ShareDeviceActivity share = openShare();
        share.findViewById(R.id.tv_accept).performClick();
        Screen.awaitToast("添加设备成功");

        // The same notice is opened a second time; the cloud already holds the accepted share, so
        // this accept is refused and the screen stays open.
        ShareDeviceActivity again = openShare();
        again.findViewById(R.id.tv_accept).performClick();
        Screen.awaitToast("设备分享已过期");
        assertFalse(again.isFinishing());
    }
}
