/*
 * Builds Retrofit service proxies that all share one lazily created OkHttpClient, with an RxJava2
 * call adapter and a Gson converter. Call init before the first create, because the client
 * captures cache and appId when it is first built. Later init calls have no effect on an existing
 * client. create needs setBaseUrl first, while createNoBase takes its URL per call.
 */
package com.altabex.txlianlian.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Desc : Retrofit管理类
 */
public class RetrofitManager {

    private static String mBaseUrl;
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_CONNECT = 30;
    private static final int TIMEOUT_WRITE = 30;
    /**
     * Volatile so that the double-checked locking in getOkHttpClient publishes a fully built
     * client to other threads.
     */
    private static volatile OkHttpClient mOkHttpClient;
    private static Cache cache;
    private static String appId;

    /**
     * Builds a new Retrofit on each call. A null mBaseUrl makes baseUrl throw, and Retrofit also
     * rejects a base URL whose path does not end in a slash.
     */
    public static <T> T create(Class<T> clz) {
        return new Retrofit.Builder().client(getOkHttpClient())
                .baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clz);
    }

    public static <T> T createNoBase(Class<T> clz, String baseUrl) {
        return new Retrofit.Builder().client(getOkHttpClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clz);
    }

    /**
     * The outer null check avoids locking once the client exists. The inner check stops two
     * threads that both passed the outer check from each building a client.
     */
    private static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (mOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(new OkHttpInterceptor(appId));
                    builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS);
                    builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
                    builder.writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);
                    // cache is null if init was never called, in which case OkHttp simply does no
                    // response caching.
                    builder.cache(cache);
                    mOkHttpClient = builder.build();
                }
            }
        }
        return mOkHttpClient;
    }


    public static void init(Context context, String appid) {
        // The cache limit is 10 × 1024 × 1024 = 10,485,760 bytes, stored in the application cache
        // directory.
        cache = new Cache(context.getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
        appId = appid;
    }

    public static void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }
}
