/*
 * Drives the add-group flow from Home against the simulated cloud. openAddGroup launches Home,
 * taps add and picks the popup's second item. name then taps the light-group card and confirms the
 * name dialog. The main test checks the cloud group, its alias device under product 576EMELSLD,
 * and the group's card on Home. It also checks that only lamps are offered and that toggling one
 * makes it the only member. Finally, the group screen's switch should turn that lamp on. The other
 * test checks that an empty name creates no group and starts no screen. HomePath is closed after
 * every test.
 */
package com.altabex.txlianlian.group;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceGroupActivity;
import com.altabex.txlianlian.activity.device.AddLampsActivity;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.altabex.txlianlian.home.HomePath;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home › "+" › add group: name the group, pick its lamps, and control them as one. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceGroupActivityTest {

    @Before
    public void signIn() {
        HomePath.signIn();
    }

    @After
    public void close() {
        HomePath.close();
    }

    @Test
    public void createsAGroupPicksItsLampsAndControlsThem() throws Exception {
        // Two devices share product GU884PAR3M and the plug has another; only those two lamps are
        // expected in the picker. The desk device is kept so its power_switch can be read at the
        // end.
        SimDevice desk = HomePath.device(HomePath.familyId, "", "GU884PAR3M", "desk", "书桌灯");
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "sofa", "沙发灯");
        HomePath.device(HomePath.familyId, "", "SUI5KTKQTD", "plug", "插座");

        AddDeviceGroupActivity add = openAddGroup();
        name(add, "客厅灯组");
        AddLampsActivity picker = GroupPath.next(AddLampsActivity.class);
        // The picker receives the new group's id in its GROUP_ID extra; later cloud lookups use
        // it.
        String groupId = picker.getIntent().getStringExtra("GROUP_ID");
        // the group exists with its own device under the group product, named as the user typed
        assertEquals(Collections.singletonList("客厅灯组"), GroupPath.groupNames());
        assertEquals("客厅灯组", IoTCloud.getDeviceInfo(HomePath.user, HomePath.familyId, "576EMELSLD", groupId)
                .getJSONObject("Data").getString("AliasName"));
        // Home shows the group's card
        HomePath.card(HomePath.tab(GroupPath.main, 0).rvDeviceList, "客厅灯组");

        // only lamps are offered
        World.await(() -> GroupPath.lamps(picker.rvList).size() == 2);
        assertTrue(GroupPath.lamps(picker.rvList).containsAll(Arrays.asList("书桌灯", "沙发灯")));
        GroupPath.toggle(picker.rvList, "书桌灯");
        // Members are product/device ids; toggling the desk lamp should leave it as the only
        // member.
        World.await(() -> GroupPath.members(groupId).equals(Collections.singletonList("GU884PAR3M/desk")));
        assertEquals("灯组设备添加成功", Screen.toast());

        HomePath.click(picker.findViewById(R.id.tv_complete));
        LightGroupActivity group = GroupPath.next(LightGroupActivity.class);
        assertTrue(Screen.texts(group).contains("客厅灯组"));
        // The group screen's switch should reach the member lamp, whose power_switch becomes "1".
        group.findViewById(R.id.iv_open).performClick();
        World.await(() -> "1".equals(desk.get("power_switch")));
    }

    @Test
    public void anEmptyNameMakesNoGroup() throws Exception {
        AddDeviceGroupActivity add = openAddGroup();
        name(add, "");
        // The empty-name toast may appear after the dialog closes, so it is awaited rather than
        // read at once.
        World.await(() -> "群组名称不能为空".equals(Screen.toast()));
        assertTrue(GroupPath.groupNames().isEmpty());
        // No screen started means the flow stopped at the name dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Launcher → Home → "+" → the popup's second item. */
    private static AddDeviceGroupActivity openAddGroup() {
        GroupPath.main = HomePath.launch();
        HomePath.click(GroupPath.main.findViewById(R.id.iv_add));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.list_popwindow);
        // Position 1 is the second popup item, the one that opens add-group.
        items.performItemClick(items.getChildAt(1), 1, 1);
        return GroupPath.next(AddDeviceGroupActivity.class);
    }

    /** Taps the light-group card and confirms the name dialog with this name. */
    private static void name(AddDeviceGroupActivity add, String name) {
        HomePath.click(add.cvLightGroup);
        GroupPath.confirm(name);
    }
}
