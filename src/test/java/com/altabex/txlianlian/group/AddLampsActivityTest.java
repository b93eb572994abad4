/*
 * Tests the lamp picker of an existing group. Each test builds a one-member group in the cloud
 * with GroupPath.group. openPicker then goes from Home through the group's card and add-device
 * button to the picker, waiting until rows appear. The first test filters by the bedroom through
 * the room popup and adds that room's lamp. It then returns to all rooms, removes the hall lamp
 * and waits each time for the cloud member list. Finally it taps complete. The second test checks
 * that a lamp of another product is refused with a prompt, left unchecked and kept out of the
 * group.
 */
package com.altabex.txlianlian.group;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddLampsActivity;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.altabex.txlianlian.home.HomePath;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group's lamps, added and removed room by room from the group screen. */
@RunWith(RobolectricTestRunner.class)
public class AddLampsActivityTest {

    @Before
    public void signIn() {
        HomePath.signIn();
    }

    @After
    public void close() {
        HomePath.close();
    }

    @Test
    public void addsALampOfARoomAndRemovesAnother() throws Exception {
        // createRoom returns the room id, so the bed lamp lands in the bedroom while the hall
        // lamp, with an empty room, does not.
        String bedroom = IoTCloud.createRoom(HomePath.familyId, "卧室");
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "hall", "走廊灯");
        HomePath.device(HomePath.familyId, bedroom, "GU884PAR3M", "bed", "床头灯");
        // The member is given as product/device, which GroupPath.group splits to add it.
        String groupId = GroupPath.group("全屋灯", "GU884PAR3M/hall");

        AddLampsActivity picker = openPicker("全屋灯");
        // The existing member shows checked; the other lamp does not.
        assertTrue(GroupPath.checked(picker.rvList, "走廊灯"));
        assertFalse(GroupPath.checked(picker.rvList, "床头灯"));

        // the room filter lists the bedroom's lamp only
        HomePath.click(picker.tvAllRoom);
        // Tapping tvAllRoom opens the room popup, which is read back as the latest popup window.
        PopupWindow rooms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView roomList = rooms.getContentView().findViewById(R.id.rv_rooms);
        // The room row is found by its name text, then its rl_item view is clicked.
        GroupPath.row(roomList, R.id.tv_room_name, "卧室").findViewById(R.id.rl_item).performClick();
        World.await(() -> GroupPath.lamps(picker.rvList).equals(Collections.singletonList("床头灯")));
        assertEquals("卧室", picker.tvAllRoom.getText().toString());
        GroupPath.toggle(picker.rvList, "床头灯");
        // The existing member stays first and the new one is appended.
        World.await(() -> GroupPath.members(groupId).equals(Arrays.asList("GU884PAR3M/hall", "GU884PAR3M/bed")));

        // back to every room: both are in the group now; unchecking one takes it out
        HomePath.click(picker.tvAllRoom);
        // The all-rooms entry is its own view in the popup, not a row of the room list.
        View all = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_all_room);
        HomePath.click(all);
        // Waiting for both conditions ensures the list reloaded with both lamps and the bed lamp's
        // checkbox reflects its new membership.
        World.await(() -> GroupPath.lamps(picker.rvList).size() == 2 && GroupPath.checked(picker.rvList, "床头灯"));
        GroupPath.toggle(picker.rvList, "走廊灯");
        World.await(() -> GroupPath.members(groupId).equals(Collections.singletonList("GU884PAR3M/bed")));
        assertEquals("灯组设备移除成功", Screen.toast());
        assertFalse(GroupPath.checked(picker.rvList, "走廊灯"));

        HomePath.click(picker.findViewById(R.id.tv_complete));
        // Complete closes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void lampsOfTwoProductsDoNotShareAGroup() throws Exception {
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "hall", "走廊灯");
        HomePath.device(HomePath.familyId, "", "NKKLNDVRXJ", "strip", "彩光灯带");
        // The group starts with a GU884PAR3M lamp, so a lamp of another product does not match it.
        String groupId = GroupPath.group("全屋灯", "GU884PAR3M/hall");

        AddLampsActivity picker = openPicker("全屋灯");
        GroupPath.toggle(picker.rvList, "彩光灯带");
        // The refusal toast arrives after the cloud call, so it is awaited.
        World.await(() -> "设备群组内，只能添加同一PID设备".equals(Screen.toast()));
        assertFalse(GroupPath.checked(picker.rvList, "彩光灯带"));
        assertEquals(Collections.singletonList("GU884PAR3M/hall"), GroupPath.members(groupId));
    }

    /** Home › the group's card › add device. */
    private static AddLampsActivity openPicker(String group) {
        LightGroupActivity screen = GroupPath.openGroup(group);
        HomePath.click(screen.tvAddGroupDevice);
        AddLampsActivity picker = GroupPath.next(AddLampsActivity.class);
        // Rows load asynchronously; waiting here lets the callers' row lookups find them.
        World.await(() -> picker.rvList.getChildCount() > 0);
        return picker;
    }
}
