/*
 * Base class shared by the app's activities. Each instance registers itself with ActivityManager
 * on create and removes itself on destroy, and showToast reuses one Toast per activity. While the
 * activity is in the foreground, a receiver watches connectivity changes; when it finds no
 * connection, it opens NoNetWorkActivity for a result and passes along the stored title. RESULT_OK
 * triggers reload, which subclasses can override. Any other result sets isBackFromNoNetwork, which
 * stops the screen from reopening until a connected state is seen again.
 */
package com.jalnebex.ddlr.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalnebex.ddlr.App;
import com.jalnebex.ddlr.DataManager;
import com.jalnebex.ddlr.utils.ActivityManager;

public class BaseActivity extends AppCompatActivity {

    private Toast toast;

    private DataManager dataManager;
    private ConnectStausReceiver receiver;
    private IntentFilter filter;
    /**
     * Request code that marks results coming back from the no-network screen.
     */
    private int request_code = 1001;
    /**
     * True after the no-network screen returns without RESULT_OK; a later broadcast showing a
     * connection resets it.
     */
    private boolean isBackFromNoNetwork = false;
    private String title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity();
    }

    private void addActivity() {
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 设置根布局是否适配系统窗口
     */
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content frame is the layout passed to setContentView; it is null
        // before a layout is set, and the method then does nothing.
        View rootView = contentView.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= 14) {
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    public DataManager getDataManager() {
        return ((App) getApplication()).dataManager;
    }

    public void showToast(int resId) {
        String str = getResources().getString(resId);
        showToast(str);
    }

    public void showToast(String str) {
        // Reusing a single Toast replaces its text, so rapid calls update one message instead of
        // queueing several.
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    class ConnectStausReceiver extends BroadcastReceiver {

        /**
         * These states persist between broadcasts; mobileState only changes when mobile network
         * info is available, so an earlier value can carry over.
         */
        private State wifiState;
        private State mobileState;

        @Override
        public void onReceive(Context context, Intent intent) {
            //获得ConnectivityManager对象
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取WIFI连接的信息
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiState = wifiNetworkInfo.getState();
            //获取GPRS连接的信息
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                mobileState = networkInfo.getState();
            }
            // With no mobile state known, the decision rests on WiFi alone.
            if (mobileState == null) {
                //如果WIFI开启，移动数据关闭
                if (wifiState != null && State.CONNECTED == wifiState) {
                    isBackFromNoNetwork = false;

                } else if (wifiState != null && State.CONNECTED != wifiState && !isBackFromNoNetwork) {
                    Intent noNetWorkIntent = new Intent(BaseActivity.this, NoNetWorkActivity.class);
                    noNetWorkIntent.putExtra("title",title);
                    startActivityForResult(noNetWorkIntent, request_code);
                }
            } else {
                // Exactly one connected network counts as online and clears the flag. When neither
                // is connected, the screen opens unless the flag is set. When both are connected,
                // neither branch runs.
                if ((wifiState != null && mobileState != null
                        && State.CONNECTED != wifiState && State.CONNECTED == mobileState)
                        || (wifiState != null && mobileState != null
                        && State.CONNECTED == wifiState && State.CONNECTED != mobileState)) {
                    isBackFromNoNetwork = false;

                } else if (wifiState != null && mobileState != null
                        && State.CONNECTED != wifiState && State.CONNECTED != mobileState && !isBackFromNoNetwork) {
                    Intent noNetWorkIntent = new Intent(BaseActivity.this, NoNetWorkActivity.class);
                    noNetWorkIntent.putExtra("title",title);
                    startActivityForResult(noNetWorkIntent, request_code);
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume, so broadcasts arrive only while the
        // activity is in the foreground.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter and receiver are built on the first resume and reused afterward.
        if (receiver == null) {
            filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiver = new ConnectStausReceiver();
        }
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are left to subclasses.
        if (requestCode == request_code) {
            if (resultCode == RESULT_OK) {
                reload();
            } else {
                isBackFromNoNetwork = true;
            }
        }
    }

    /**
     * Empty here; subclasses override it to fetch their data again after the connection returns.
     */
    public void reload() {

    }

    /**
     * Only stores the text shown on the no-network screen. Because it takes a String, it is chosen
     * over Activity.setTitle(CharSequence) for String arguments, so the window title is not
     * changed.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
