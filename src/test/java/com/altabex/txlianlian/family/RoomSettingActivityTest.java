/*
 * Tests the settings screen of a single room. Before each test, setup signs in and creates two
 * rooms, then taps the second room's row on room management and builds the screen that tap
 * started. The fields keep both screens, so each test can check the room screen and the management
 * list underneath. Renaming goes through the add-room screen in edit mode. Its result is passed
 * back before the new name is checked on the screen, in the cloud and in the list. Deleting checks
 * the toast, the screen closing and the room leaving the cloud and the list.
 */
package com.altabex.txlianlian.family;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.AddRoomActivity;
import com.altabex.txlianlian.activity.family.RoomManagementActivity;
import com.altabex.txlianlian.activity.family.RoomSettingActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Room management › a room: rename it (the add-room screen in edit mode) or delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class RoomSettingActivityTest {
    private String kitchen;
    private RoomManagementActivity rooms;
    private RoomSettingActivity room;

    @Before
    public void setUp() {
        FamilyPath.signIn();
        IoTCloud.createRoom(FamilyPath.familyId, "客厅");
        // Holds the id of the second room, the one setup opens; tests look it up in the cloud by
        // this id.
        kitchen = IoTCloud.createRoom(FamilyPath.familyId, "卧室");
        rooms = FamilyPath.rooms(0);
        // Rows follow creation order, so row 1 is the second room created above.
        FamilyPath.clickRow(rooms.rvRoom, 1, R.id.rl_room_management);
        room = FamilyPath.next(RoomSettingActivity.class);
    }

    /**
     * Reads the user's first family from the cloud on each call, so it reflects changes made by
     * the screens.
     */
    private static IoTCloud.FamilyRec family() {
        return IoTCloud.familiesOf(FamilyPath.me.userId).get(0);
    }

    @Test
    public void renamesTheRoom() {
        assertEquals("卧室", room.tvRoomName.getText().toString());
        FamilyPath.click(room.rlRoomSetting);
        AddRoomActivity edit = FamilyPath.next(AddRoomActivity.class);
        assertEquals("卧室", edit.etRoomName.getText().toString());
        assertEquals("房间管理", edit.tvRoomName.getText().toString());
        edit.etRoomName.setText("主卧");
        FamilyPath.click(edit.tvSave);
        assertEquals("保存成功", Screen.toast());
        // The room screen shows the new name only once the edit screen's result has been handed
        // back to it.
        FamilyPath.answer(room, edit);
        assertEquals("主卧", room.tvRoomName.getText().toString());
        assertEquals("主卧", family().rooms.get(kitchen).name);
        // The management screen, still open beneath, is expected to show the new name as well.
        assertEquals(List.of("客厅", "主卧"), RoomManagementActivityTest.roomNames(rooms));
    }

    @Test
    public void deletesTheRoom() {
        FamilyPath.click(room.tvDeleteFamily);
        assertEquals("删除房间成功", Screen.toast());
        assertTrue(room.isFinishing());
        // Two rooms were created in setup, so one remains after the delete.
        assertEquals(1, family().rooms.size());
        assertEquals(List.of("客厅"), RoomManagementActivityTest.roomNames(rooms));
    }
}
