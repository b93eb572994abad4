/*
 * Exercises the TV and set-top-box control screen reached in two ways: through a row on the hub's
 * card, and from the remote's own card on Home. fromHub opens the hub card and builds the screen
 * for one row. Key presses are checked by the codes the simulated hub records, in order, and that
 * record runs on across both screens within a test. The second test drives the settings dialog's
 * study and delete buttons.
 */
package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.app.Dialog;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DeviceInfoActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An IR TV or set-top box, from the hub's list and from its own card; the settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class TvBoxActivityTest {

    /** The hub's card → the remote's row; returns its control screen. */
    private static TvBoxActivity fromHub(int row) {
        // Three rows means the two kept remotes plus the add tile. Row 0 and row 1 follow the keep
        // order in the test that calls this.
        InfraredVirtualDeviceListActivity list = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        World.await(() -> list.recycle.getChildCount() == 3);
        IrHub.tap(list.recycle.getChildAt(row).findViewById(R.id.item_rl));
        return (TvBoxActivity) IrHub.start();
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void keysOfATvAndABoxGoThroughTheHub() {
        SimDevice hub = IrHub.bind();
        InfraredVirtualDeviceListActivityTest.keep("2011", "海信电视A", "2");
        InfraredVirtualDeviceListActivityTest.keep("1011", "华为机顶盒", "1");
        TvBoxActivity tv = fromHub(0);
        assertTrue(Screen.texts(tv).contains("海信电视A"));
        // on a phone the power key, far down the column of keys, scrolls onto the screen
        assertTrue(IrHub.onScreen(tv.findViewById(R.id.rl_switch_page1_button)));
        // Four taps must produce four codes in tap order: power, vol+, 5 and ok of remote 2011.
        IrHub.tap(tv, R.id.rl_switch_page1_button);
        IrHub.tap(tv, R.id.rl_voice_add_button);
        IrHub.tap(tv, R.id.rl_5_button);
        IrHub.tap(tv, R.id.rl_ok_button);
        World.await(() -> hub.infraredSent().size() == 4);
        assertEquals(Arrays.asList(IrLibrary.code("2011", "power"), IrLibrary.code("2011", "vol+"),
                IrLibrary.code("2011", "5"), IrLibrary.code("2011", "ok")), hub.infraredSent());
        // The hub's record is not cleared, so the box's first code below lands at index 4 and the
        // total reaches 5.
        tv.finish();

        // Row 1 is the box remote 1011, kept second.
        TvBoxActivity box = fromHub(1);
        IrHub.tap(box, R.id.rl_point_top_button);
        World.await(() -> hub.infraredSent().size() == 5);
        assertEquals(IrLibrary.code("1011", "up"), hub.infraredSent().get(4));
        // a key without a name sends nothing
        IrHub.tap(box, R.id.rl_play_button);
        // After an idle the home_key_not_found toast shows, and the count stays at 5.
        Screen.idle(300);
        assertEquals(box.getString(R.string.home_key_not_found), Screen.toast());
        assertEquals(5, hub.infraredSent().size());
    }

    @Test
    public void theSettingsDialogShowsTheInfoAndDeletesTheRemote() throws Exception {
        IrHub.bind();
        InfraredVirtualDeviceListActivityTest.keep("2011", "海信电视A", "2");
        // A cloud device named after the hub's product, the hub's name and the rid is created and
        // bound in the family. Home then shows the remote's own card, "电视遥控".
        IoTCloud.createDevice(IoTCloud.user(IrHub.userId), "7CML6BILQC", "9QVMHIYKH0_hub1_2011");
        IoTCloud.bindDeviceInFamily(IoTCloud.user(IrHub.userId), IrHub.userId, IrHub.familyId, "7CML6BILQC", "9QVMHIYKH0_hub1_2011");
        TvBoxActivity tv = (TvBoxActivity) IrHub.openCard("电视遥控");
        // The screen loads the remote's rc command asynchronously; the dialog is opened only after
        // it is set.
        World.await(() -> tv.rcDeviceCon != null);

        IrHub.tap(tv, R.id.tvOpenSetting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's study button starts DeviceInfoActivity.
        IrHub.tap(dialog.findViewById(R.id.btn_study));
        assertEquals(DeviceInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The dialog is opened again for the second button.
        IrHub.tap(tv, R.id.tvOpenSetting);
        IrHub.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        // Deleting closes the screen, removes the kept remote and removes the remote's cloud
        // device, which leaves only the hub in the family.
        World.await(tv::isFinishing);
        assertTrue(RestStore.INSTANCE.remotes(IrHub.HUB).isEmpty());
        assertEquals(Arrays.asList("9QVMHIYKH0/hub1"), IoTCloud.deviceIds(IrHub.familyId));
    }
}
