// Stand-in for the IoT Explorer link SDK's ActivePushCallback (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.socket.callback;

import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;

/**
 * Receives every device push of the session. success: a property report; unknown: any other
 * push (raw message text, its action); reconnected: the push channel came back.
 */
public interface ActivePushCallback {

    void reconnected();

    void success(Payload payload);

    void unknown(String json, String errorMessage);
}
