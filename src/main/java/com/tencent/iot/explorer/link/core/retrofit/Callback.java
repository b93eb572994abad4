/*
 * A result callback that receives the raw response text with the id of the request that produced
 * it.
 */
package com.tencent.iot.explorer.link.core.retrofit;

/**
 * 返回值处理接口
 */
public interface Callback {

    void success(String response, int requestId);

    void fail(String response, int requestId);

}
