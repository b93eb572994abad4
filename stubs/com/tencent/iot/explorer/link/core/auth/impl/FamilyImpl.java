// Stand-in for the IoT Explorer link SDK's FamilyImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Family calls: the user's families, details, members, rooms, ownership.
 */
public class FamilyImpl {

    /**
     * Each call is answered by the in-process IoTCloud through Request.send and delivered later on
     * the main looper, not by a network request to the IoT Explorer cloud as in the SDK.
     */
    public void familyList(int offset, int limit, MyCallback callback) {
        Request.send(RequestCode.family_list, callback, u -> IoTCloud.familyList(u, offset, limit));
    }

    public void createFamily(String familyName, String address, MyCallback callback) {
        Request.send(RequestCode.create_family, callback, u -> IoTCloud.createFamily(u, familyName, address));
    }

    public void familyInfo(String familyId, MyCallback callback) {
        Request.send(RequestCode.family_info, callback, u -> IoTCloud.familyInfo(u, familyId));
    }

    public void modifyFamily(String familyId, String familyName, String address, MyCallback callback) {
        Request.send(RequestCode.modify_family, callback, u -> IoTCloud.modifyFamily(u, familyId, familyName, address));
    }

    public void memberList(String familyId, int offset, int limit, MyCallback callback) {
        Request.send(RequestCode.member_list, callback, u -> IoTCloud.memberList(u, familyId, offset, limit));
    }

    public void roomList(String familyId, int offset, int limit, MyCallback callback) {
        Request.send(RequestCode.room_list, callback, u -> IoTCloud.roomList(u, familyId, offset, limit));
    }

    public void transferFamily(String familyId, String toUserId, MyCallback callback) {
        Request.send(RequestCode.transfer_family, callback, u -> IoTCloud.transferFamily(u, familyId, toUserId));
    }
}
