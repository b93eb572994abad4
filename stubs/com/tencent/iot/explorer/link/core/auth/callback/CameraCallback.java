// Stand-in for the IoT Explorer link SDK's CameraCallback (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.callback;

import com.tencent.iot.explorer.link.core.retrofit.Callback;

/**
 * Raw-text answer of the cloud API 3.0 calls (bindDevice, bindDeviceInFamily):
 * {"Response":{"Data":{...},"RequestId":"..."}} or {"Response":{"Error":{"Code":"...","Message":"..."},"RequestId":"..."}}.
 */
public interface CameraCallback extends Callback {
}
