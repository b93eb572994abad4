// Stand-in for the IoT Explorer link SDK's LoginExpiredListener (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.listener;

import com.tencent.iot.explorer.link.core.auth.entity.User;

/**
 * Told when the cloud refuses the user's token (unknown, revoked or past its expireAt).
 */
public interface LoginExpiredListener {

    void expired(User user);
}
