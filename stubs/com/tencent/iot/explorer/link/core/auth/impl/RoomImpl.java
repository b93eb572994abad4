// Stand-in for the IoT Explorer link SDK's RoomImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Rooms of a family.
 */
public class RoomImpl {

    public void create(String familyId, String roomName, MyCallback callback) {
        Request.send(RequestCode.create_room, callback, u -> IoTCloud.createRoom(u, familyId, roomName));
    }

    public void modify(String familyId, String roomId, String roomName, MyCallback callback) {
        Request.send(RequestCode.modify_room, callback, u -> IoTCloud.modifyRoom(u, familyId, roomId, roomName));
    }

    public void delete(String familyId, String roomId, MyCallback callback) {
        Request.send(RequestCode.delete_room, callback, u -> IoTCloud.deleteRoom(u, familyId, roomId));
    }
}
