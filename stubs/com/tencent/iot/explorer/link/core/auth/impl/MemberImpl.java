// Stand-in for the IoT Explorer link SDK's MemberImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Membership calls: invitations (a family message with a share token), joining, leaving, removing, deleting a family.
 */
public class MemberImpl {

    public void sendFamilyInvite(String familyId, String userId, MyCallback callback) {
        Request.send(RequestCode.send_family_invite, callback, u -> IoTCloud.sendFamilyInvite(u, familyId, userId));
    }

    public void joinFamily(String shareToken, MyCallback callback) {
        Request.send(RequestCode.join_family, callback, u -> IoTCloud.joinFamily(u, shareToken));
    }

    public void exitFamily(String familyId, MyCallback callback) {
        Request.send(RequestCode.exit_family, callback, u -> IoTCloud.exitFamily(u, familyId));
    }

    public void deleteFamilyMember(String familyId, String memberId, MyCallback callback) {
        Request.send(RequestCode.delete_family_member, callback, u -> IoTCloud.deleteFamilyMember(u, familyId, memberId));
    }

    public void deleteFamily(String familyId, String familyName, MyCallback callback) {
        Request.send(RequestCode.delete_family, callback, u -> IoTCloud.deleteFamily(u, familyId, familyName));
    }
}
