// Stand-in for the IoT Explorer link SDK's MessageImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Message box (category 1 device, 2 family, 3 notice) and push settings.
 */
public class MessageImpl {

    /** Messages of a category, newest first; msgId/timestamp: the last message of the previous page ("", 0 for the first). */
    public void messageList(int category, String msgId, Long timestamp, int limit, MyCallback callback) {
        long before = timestamp == null ? 0 : timestamp;
        Request.send(RequestCode.message_list, callback, u -> IoTCloud.messageList(u, category, msgId, before, limit));
    }

    public void deleteMessage(String msgId, MyCallback callback) {
        Request.send(RequestCode.delete_message, callback, u -> IoTCloud.deleteMessage(u, msgId));
    }

    public void getUserSetting(MyCallback callback) {
        Request.send(RequestCode.get_user_setting, callback, IoTCloud::getUserSetting);
    }

    public void updateUserSetting(int enableWechatPush, int enableDeviceMessagePush, int enableFamilyMessagePush,
                                  int enableNotifyMessagePush, MyCallback callback) {
        Request.send(RequestCode.update_user_setting, callback, u -> IoTCloud.updateUserSetting(u, enableWechatPush,
                enableDeviceMessagePush, enableFamilyMessagePush, enableNotifyMessagePush));
    }
}
