// Stand-in for the IoT Explorer link SDK's MyCallback (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.callback;

import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

/**
 * Answer of one cloud request. success carries every answer of the cloud (check isSuccess()),
 * fail only a request that never got an answer. reqCode is the request's RequestCode.
 */
public interface MyCallback {

    void fail(String msg, int reqCode);

    void success(BaseResponse response, int reqCode);
}
