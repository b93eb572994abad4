/*
 * Tests adding a room to the signed-in user's first family, which setUp seeds with one room, 客厅,
 * before walking to AddRoomActivity from room management. The seeded room gives the duplicate-name
 * case something to collide with and makes a successful add end at two rooms.
 */
package com.altabex.txlianlian.family;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.AddRoomActivity;
import com.altabex.txlianlian.activity.family.RoomManagementActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Room management › add room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class AddRoomActivityTest {
    private RoomManagementActivity rooms;
    private AddRoomActivity add;

    @Before
    public void setUp() {
        FamilyPath.signIn();
        // Created before the screens are built so that room management lists it when it loads.
        IoTCloud.createRoom(FamilyPath.familyId, "客厅");
        rooms = FamilyPath.rooms(0);
        FamilyPath.click(rooms.llAddRoom);
        add = FamilyPath.next(AddRoomActivity.class);
    }

    @Test
    public void addsARoom() {
        assertEquals("添加房间", add.tvRoomName.getText().toString());
        add.etRoomName.setText("书房");
        FamilyPath.click(add.tvSave);
        assertEquals("创建房间成功", Screen.toast());
        assertTrue(add.isFinishing());
        assertEquals(2, IoTCloud.familiesOf(FamilyPath.me.userId).get(0).rooms.size());
        // The seeded room comes first and the new one is appended after it.
        assertEquals(List.of("客厅", "书房"), RoomManagementActivityTest.roomNames(rooms));
    }

    @Test
    public void anEmptyOrTakenNameAddsNothing() {
        // Whitespace only is rejected as an empty name.
        add.etRoomName.setText("   ");
        FamilyPath.click(add.tvSave);
        assertEquals("房间名称不能为空", Screen.toast());
        // Same name as the seeded room.
        add.etRoomName.setText("客厅");
        FamilyPath.click(add.tvSave);
        assertEquals("房间名称重复", Screen.toast());
        assertFalse(add.isFinishing());
        assertEquals(1, IoTCloud.familiesOf(FamilyPath.me.userId).get(0).rooms.size());
    }
}
