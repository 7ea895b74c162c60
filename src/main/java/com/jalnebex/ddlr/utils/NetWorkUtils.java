/*
 * Reads the active network from the system ConnectivityManager; with no active network the info is
 * null and the answer is false.
 */
package com.jalnebex.ddlr.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetOk(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
