// Stand-in for the IoT Explorer link SDK's ConnectionCallback (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.socket.callback;

/**
 * State of the push channel: onOpen when it opens, connected once it is usable, disconnected when it closes.
 */
public interface ConnectionCallback {

    void connected();

    void disconnected();

    void onOpen();
}
