/*
 * On each connectivity broadcast, reads the Wi-Fi and mobile states from ConnectivityManager, maps
 * the pair to a string resource and shows it with ToastUtil. The states live in fields, so a type
 * whose NetworkInfo comes back null keeps the value seen on an earlier broadcast to the same
 * receiver object.
 */
package com.jalnebex.ddlr.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnebex.ddlr.phone.R;

/**
 * 监听wifi,telephone连接广播
 *
 */

public class ConnectStausReceiver extends BroadcastReceiver{
    /**
     * Null until a NetworkInfo of that type has been returned at least once.
     */
    private NetworkInfo.State wifiState;
    private NetworkInfo.State mobileState;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String message = null;
        Resources resources;
        //获取wifi连接状态
        NetworkInfo wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            wifiState = wifiInfo.getState();
        }
        //获取移动数据连接状态
        NetworkInfo mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null) {
            mobileState = mobileInfo.getState();
        }

        // No mobile state has been seen, so only Wi-Fi decides: connected gives wifi_network and
        // any other state gives no_network. A null Wi-Fi state gives no message.
        if (mobileState == null) {
            //手机无网络，wifi有网络
            if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
                resources = context.getResources();
                message = resources.getString(R.string.wifi_network);
            //手机无网络，wifi无网络
            } else if (wifiState != null && NetworkInfo.State.CONNECTED != wifiState) {
                resources = context.getResources();
                message = resources.getString(R.string.no_network);
            }
        } else {
            // Both states are known. Wi-Fi down with mobile up gives phone_network, the reverse
            // gives wifi_network, and both down gives no_network. Both connected matches no
            // branch.
            if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED == mobileState) {
                //手机有网络，wifi无网络
                resources = context.getResources();
                message = resources.getString(R.string.phone_network);
            } else if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                //手机无网络，wifi有网络
                resources = context.getResources();
                message = resources.getString(R.string.wifi_network);
            } else if (wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                //wifi无网络，手机无网络
                resources = context.getResources();
                message = resources.getString(R.string.no_network);
            }
        }

        // No toast is shown when no case matched, for example when both networks are connected.
        if (null != message) {
            ToastUtil.showToast(context, message);
        }
    }
}
