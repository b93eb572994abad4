// Stand-in for the IoT Explorer link SDK's ShareImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Device sharing: an offer becomes a notice message with a share token that bindShareDevice redeems.
 */
public class ShareImpl {

    /**
     * Sharing is served by the in-process IoTCloud through Request.send, not by the IoT Explorer
     * cloud over the network as in the SDK, so offers and share tokens exist only inside that
     * in-process cloud.
     */
    public void shareDeviceList(int offset, MyCallback callback) {
        Request.send(RequestCode.share_device_list, callback, u -> IoTCloud.shareDeviceList(u, offset));
    }

    public void shareUserList(String productId, String deviceName, int offset, MyCallback callback) {
        Request.send(RequestCode.share_user_list, callback, u -> IoTCloud.shareUserList(u, productId, deviceName, offset));
    }

    public void sendShareDevice(String productId, String deviceName, String userId, MyCallback callback) {
        Request.send(RequestCode.send_share_device, callback, u -> IoTCloud.sendShareDevice(u, productId, deviceName, userId));
    }

    public void bindShareDevice(String productId, String deviceName, String shareToken, MyCallback callback) {
        Request.send(RequestCode.bind_share_device, callback, u -> IoTCloud.bindShareDevice(u, productId, deviceName, shareToken));
    }

    public void deleteShareUser(String productId, String deviceName, String userId, MyCallback callback) {
        Request.send(RequestCode.delete_share_user, callback, u -> IoTCloud.deleteShareUser(u, productId, deviceName, userId));
    }

    public void deleteShareDevice(String productId, String deviceName, MyCallback callback) {
        Request.send(RequestCode.delete_share_device, callback, u -> IoTCloud.deleteShareDevice(u, productId, deviceName));
    }
}
