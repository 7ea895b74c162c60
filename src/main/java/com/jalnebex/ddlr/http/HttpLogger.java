/*
 * Sends each line that OkHttp's logging interceptor produces to the Android debug log under the
 * tag HttpLogInfo.
 */
package com.jalnebex.ddlr.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志输出
 *
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
