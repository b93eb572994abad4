/*
 * Tests the room management screen under Robolectric, with every test signing in through
 * FamilyPath first and creating rooms in the simulated IoTCloud. The screen is opened from
 * FamilyPath by family index, and its shown room names are read back through roomNames. One test
 * puts the list in sort mode, moves a row through the screen's drag callback and ends sort mode.
 * It then checks the room ids saved in the user's cookie and the order shown after going back. The
 * other test compares the add-room and no-permission rows of the user's own family with those of a
 * joined family.
 */
package com.altabex.txlianlian.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.RoomManagementActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Family settings › room management lists the rooms; a dragged order is kept in the user cookie. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class RoomManagementActivityTest {

    @Before
    public void setUp() {
        FamilyPath.signIn();
    }

    /**
     * Keeps only the texts that match one of the five known room names, in on-screen order, so
     * titles and buttons are dropped; a name shown twice is kept twice.
     */
    static List<String> roomNames(RoomManagementActivity screen) {
        List<String> names = new ArrayList<>();
        for (String text : Screen.texts(screen)) {
            if (List.of("客厅", "卧室", "厨房", "书房", "主卧").contains(text)) {
                names.add(text);
            }
        }
        return names;
    }

    @Test
    public void aDraggedOrderIsKept() {
        String livingRoom = IoTCloud.createRoom(FamilyPath.familyId, "客厅");
        String bedroom = IoTCloud.createRoom(FamilyPath.familyId, "卧室");
        String kitchen = IoTCloud.createRoom(FamilyPath.familyId, "厨房");
        // Before any sort, rows follow creation order; index 0 is the signed-in user's family.
        RoomManagementActivity rooms = FamilyPath.rooms(0);
        assertEquals(List.of("客厅", "卧室", "厨房"), roomNames(rooms));

        // The first tap on title_sort enters sort mode and relabels it; the second tap below ends
        // sort mode and saves the order.
        FamilyPath.click(rooms.title_sort);
        assertEquals("完成", rooms.title_sort.getText().toString());
        // the user drags the first room below the second
        RecyclerView list = rooms.rvRoom;
        // Calling onMove directly skips touch handling: moving position 0 onto 1 turns the
        // creation order of living room, bedroom, kitchen into bedroom, living room, kitchen.
        rooms.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        FamilyPath.click(rooms.title_sort);
        // The cookie for key "room_" plus family id is JSON whose array holds room ids, not names.
        assertEquals(List.of(bedroom, livingRoom, kitchen),
                JSON.parseObject(FamilyPath.me.cookies.get("room_" + FamilyPath.familyId)).getJSONArray("房间"));

        // Going back should make the screen show the saved order again.
        FamilyPath.back(rooms);
        assertEquals(List.of("卧室", "客厅", "厨房"), roomNames(rooms));
    }

    @Test
    public void onlyTheOwnerAddsRooms() {
        RoomManagementActivity own = FamilyPath.rooms(0);
        assertEquals(View.VISIBLE, own.llAddRoom.getVisibility());
        assertEquals(View.GONE, own.llWithoutRight.getVisibility());

        FamilyPath.signIn();
        // The joined family sits at index 1 and belongs to another user, so it should show no
        // add-room row.
        FamilyPath.joined(FamilyPath.other("13900000002", "wang@example.com", "老王"), "老王家");
        RoomManagementActivity theirs = FamilyPath.rooms(1);
        assertEquals(View.GONE, theirs.llAddRoom.getVisibility());
        assertEquals(View.VISIBLE, theirs.llWithoutRight.getVisibility());
    }
}
