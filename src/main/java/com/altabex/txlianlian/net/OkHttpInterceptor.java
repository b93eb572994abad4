package com.altabex.txlianlian.net;

/**
 * The interceptor RetrofitManager puts on its OkHttpClient: the same header work (appId, from,
 * time, language, access token, JSON content type) HttpHeaderInterceptor does.
 */
public class OkHttpInterceptor extends HttpHeaderInterceptor {

    public OkHttpInterceptor(String appId) {
        super(appId);
    }
}
