/*
 * Lazily builds one shared OkHttpClient with 30-second connect, write and read timeouts and full
 * request and response logging through HttpLogger. Later calls return the same client and ignore
 * their Context.
 */
package com.jalnebex.ddlr.http;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OKhttp单例
 *
 */
public class OkHttp3Utils {

    private static File cacheDirectory;
    private static Cache cache;
    private static OkHttpClient mOkHttpClient;

    public static OkHttpClient getOkHttpClient(Context mContext) {
        if (cacheDirectory == null) {
            cacheDirectory = new File(mContext.getCacheDir().getAbsolutePath(), "MyCache");
            // 10240 * 1024 = 10,485,760 bytes, a 10 MiB limit for the MyCache folder under the app
            // cache directory.
            cache = new Cache(cacheDirectory, 10240 * 1024);
        }
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            // BODY level logs headers and full bodies. Added as a network interceptor, it sees
            // each request as it is sent on the wire.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(httpLoggingInterceptor)
                       .connectTimeout(30, TimeUnit.SECONDS)
                       .writeTimeout(30, TimeUnit.SECONDS)
                       .readTimeout(30, TimeUnit.SECONDS)
                       .build();
        }
        return mOkHttpClient;
    }
}
