/*
 * An OkHttp interceptor that adds common headers to every outgoing request: the client type, the
 * current time, appID, a language code and, if one is stored, the access token. It then forces
 * JSON Content-Type and Accept headers before passing the request on.
 */
package com.altabex.txlianlian.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    public static final String HEADER_ACCESS_TOKEN = "access_token";
    /**
     * Static, so every instance uses the appID of the most recently constructed interceptor.
     */
    public static String appID;

    public HttpHeaderInterceptor(String appID) {
        HttpHeaderInterceptor.appID = appID;
    }

    private Request addHeaders(Request request) {
        Map<String, String> map = new HashMap<>();
        String lang = getLanguage();
        map.put("from", "android");
        map.put("time", System.currentTimeMillis() + "");
        map.put("appId", appID);
        map.put("language", lang);
        // 添加请求token
        String access_token = SPUtils.getInstance().getString(HEADER_ACCESS_TOKEN);
        if (!TextUtils.isEmpty(access_token))
            map.put(HEADER_ACCESS_TOKEN, access_token);
        Headers headers = Headers.of(map);
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any header of the same name, so these values override those the caller
        // set.
        for (String name : headers.names()) requestBuilder.header(name, headers.get(name));
        return requestBuilder.build();
    }

    private String getLanguage() {//获取 语言类型

        // 100 marks no stored choice. Any English locale, with or without a region, gets 0 and
        // the "en" header.
        int language = SPUtils.getInstance().getInt("language", 100);
        if (language == 100) {
            if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) language = 0;
            else language = 1;
        }
        String lang;
        // Any value other than 0, stored or derived, yields "zh". Example: a stored 100 with a
        // French default locale becomes 1, and 1 gives "zh".
        switch (language) {
            case 0:
                lang = "en";
                break;
            default:
                lang = "zh";
                break;
        }
        return lang;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = addHeaders(chain.request());
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept", "application/json");
        request = requestBuilder.build();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Wraps every exception from the chain, unchecked ones included, in IOException, the
            // only checked type intercept declares.
            throw new IOException(e);
        }
        return response;
    }
}
