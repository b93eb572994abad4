/*
 * Moves the device between rooms through the room list opened from the settings. The test checks
 * the room ID in the simulated cloud, the result handed back to the settings screen, and that
 * screen's room label. The second test adds a room from the list. Because these activities are
 * driven by hand, onResume is called directly on the list so it reloads as it would when returned
 * to.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DeviceRoomSettingActivity;
import com.altabex.txlianlian.activity.family.AddRoomActivity;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moving a device to another room, and adding a room on the way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceRoomSettingActivityTest {

    /**
     * Reads the device's room ID from the simulated cloud as the owner sees it; a TCLinkException
     * becomes null, so an await comparing against it just keeps waiting.
     */
    private static String roomOf(String deviceName) {
        try {
            return IoTCloud.getDeviceInfo(IoTCloud.user(Home.ownerId), Home.familyId, "KFXYS0H9PD", deviceName).getJSONObject("Data").getString("RoomId");
        } catch (TCLinkException e) {
            return null;
        }
    }

    /**
     * Finds the row whose name label equals name and returns its clickable setting view. It
     * returns null until the list has laid that row out, which the awaits treat as not yet ready.
     */
    private static View row(Activity rooms, String name) {
        RecyclerView list = rooms.findViewById(R.id.rv_room_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_room_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i).findViewById(R.id.rl_room_setting);
            }
        }
        return null;
    }

    @Test
    public void movesTheDeviceToAnotherRoom() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        // createRoom returns the new room's ID, which is kept so it can be compared with the
        // cloud's RoomId after the move.
        String bedroom = IoTCloud.createRoom(Home.familyId, "卧室");
        IoTCloud.createRoom(Home.familyId, "客厅");
        Activity detail = Home.openDetail("智能开关");
        Activity rooms = Home.click(detail, R.id.rl_room);
        assertTrue(rooms instanceof DeviceRoomSettingActivity);
        World.await(() -> row(rooms, "卧室") != null);

        row(rooms, "卧室").performClick();
        Home.tap(rooms, R.id.tv_save);

        World.await(() -> bedroom.equals(roomOf("sw1")));
        World.await(rooms::isFinishing);
        // The list finished with RESULT_OK, but nothing delivers that result to detail on its own.
        // receiveResult hands it over, matched by the list's intent, and then the room label is
        // read.
        assertEquals(Activity.RESULT_OK, shadowOf(rooms).getResultCode());
        shadowOf(detail).receiveResult(rooms.getIntent(), Activity.RESULT_OK, null);
        assertEquals("卧室", ((TextView) detail.findViewById(R.id.tv_room)).getText().toString());
    }

    @Test
    public void theOwnerAddsARoomFromTheRoomList() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity rooms = Home.click(Home.openDetail("智能开关"), R.id.rl_room);
        // The owner sees the add-room entry on the room list.
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.ll_add_share).getVisibility());

        Activity add = Home.click(rooms, R.id.ll_add_share);
        assertTrue(add instanceof AddRoomActivity);
        ((EditText) add.findViewById(R.id.et_room_name)).setText("书房");
        Home.tap(add, R.id.tv_save);
        World.await(add::isFinishing);

        ((DeviceRoomSettingActivity) rooms).onResume(); // back on the room list
        World.await(() -> row(rooms, "书房") != null);
        Screen.idle(200);
    }
}
