/*
 * Lazily creates one NetWork that builds the BwjApi request facade from the first Context given.
 * Because bwjApi is static, any later constructor call replaces the API for every caller of
 * getBwjApi.
 */
package com.jalnebex.ddlr.http;

import android.content.Context;

import com.jalnebex.ddlr.http.api.BwjApi;

/**
 * 对外提供Api
 *
 */

public class NetWork {
    private static NetWork instance;
    private static BwjApi bwjApi;

    public NetWork(Context context) {
        this.bwjApi = new BwjApi(context);
    }

    public static NetWork getInstance(Context context) {
        if (instance == null) {
            instance = new NetWork(context);
        }
        return instance;
    }

    public BwjApi getBwjApi() {
        return bwjApi;
    }
}
