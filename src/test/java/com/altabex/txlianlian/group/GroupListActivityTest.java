/*
 * Tests the group list screen, built directly with Robolectric because no screen leads to it. The
 * first test signs in and creates two groups, one with a lamp and one empty. It launches Home and
 * builds the list, waiting for two rows. It then taps a row and checks the started settings screen
 * gets that group's id and shows its name and lamp. The second test clears the current family,
 * builds the list and idles. After that, no dialog should remain showing.
 */
package com.altabex.txlianlian.group;

import android.app.Dialog;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.GroupDeviceActivity;
import com.altabex.txlianlian.activity.device.GroupListActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.home.HomePath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The family's groups (nothing routes to this screen: it is started directly, after Home chose the family). */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @After
    public void close() {
        HomePath.close();
    }

    @Test
    public void listsTheFamilysGroupsAndOpensOne() throws Exception {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "hall", "走廊灯");
        String groupId = GroupPath.group("全屋灯", "GU884PAR3M/hall");
        GroupPath.group("阳台灯");
        // Home is launched before the list is built, so a current family is chosen when the list
        // loads.
        HomePath.launch();

        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // Rows load asynchronously, so wait for both groups.
        World.await(() -> list.rvRoom.getChildCount() == 2);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("全屋灯", "阳台灯")));

        HomePath.click(GroupPath.row(list.rvRoom, R.id.tv_room_name, "全屋灯").findViewById(R.id.rl_room_management));
        GroupDeviceActivity settings = GroupPath.next(GroupDeviceActivity.class);
        // The settings screen holds the tapped group's id.
        assertEquals(groupId, settings.groupId);
        World.await(() -> Screen.texts(settings).containsAll(Arrays.asList("全屋灯", "走廊灯")));
    }

    @Test
    public void withNoFamilyChosenNoSpinnerIsLeftOpen() {
        HomePath.signIn();
        // With no family chosen, the list has no family to load groups for.
        App.getInstance().setCurrentFamily(null);
        Robolectric.buildActivity(GroupListActivity.class).setup();
        Screen.idle(300);
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever shown or the latest one was dismissed.
        assertTrue(spinner == null || !spinner.isShowing());
    }
}
