// Stand-in for the IoT Explorer link SDK's RecommendImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * Recommended products of a category (null or "": all).
 */
public class RecommendImpl {

    public void getRecommList(String categoryId, MyCallback callback) {
        Request.send(RequestCode.recommend_list, callback, u -> IoTCloud.recommendList(categoryId));
    }
}
