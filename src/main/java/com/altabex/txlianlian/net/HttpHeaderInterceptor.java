package com.altabex.txlianlian.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import k.a0;
import k.s_2;
import k.t;
import k.y;

public class HttpHeaderInterceptor implements t {

    public static final String HEADER_ACCESS_TOKEN = "access_token";
    /**
     * Static, so every instance sends the appID of the most recently constructed interceptor.
     */
    public static String appID;

    public HttpHeaderInterceptor(String appID) {
        HttpHeaderInterceptor.appID = appID;
    }

    private y addHeaders(y request) {
        Map<String, String> map = new HashMap<>();
        String lang = getLanguage();
        map.put("from", "android");
        map.put("time", System.currentTimeMillis() + "");
        map.put("appId", appID);
        map.put("language", lang);
        // 添加请求token
        String access_token = SPUtils.getInstance().getString(HEADER_ACCESS_TOKEN);
        // The token header is sent only when a non-empty token is stored.
        if (!TextUtils.isEmpty(access_token))
            map.put(HEADER_ACCESS_TOKEN, access_token);
        s_2 headers = s_2.e(map);
        y.a requestBuilder = request.h();
        requestBuilder.e(headers);
        return requestBuilder.b();
    }

    private String getLanguage() {//获取 语言类型

        // 100 marks no stored choice. Locale.ENGLISH equals only a bare "en" locale, so a device
        // set to en_US gets 1 and the "zh" header.
        int language = SPUtils.getInstance().getInt("language", 100);
        if (language == 100) {
            if (Locale.getDefault().equals(Locale.ENGLISH)) language = 0;
            else language = 1;
        }
        String lang;
        // Every value except 0 maps to "zh".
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
    public a0 intercept(t.a chain) throws IOException {
        y request = addHeaders(chain.request());
        y.a requestBuilder = request.h();
        requestBuilder.d("Content-Type", "application/json");
        requestBuilder.d("Accept", "application/json");
        request = requestBuilder.b();
        a0 response;
        try {
            response = chain.c(request);
        } catch (Exception e) {
            // intercept may only throw IOException, so any other exception is wrapped in one.
            throw new IOException(e);
        }
        return response;
    }
}
