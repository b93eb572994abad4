// Stand-in for the IoT Explorer link SDK's MessageCallback (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.socket.callback;

/**
 * Optional answer of registerActivePush (the app passes null).
 */
public interface MessageCallback {

    void success(String response);

    void fail(String msg);
}
