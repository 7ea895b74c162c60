/*
 * Runs sign-in through a local web page in a BridgeWebView and turns its bridge calls into native
 * actions. On afterLogin, Gson parses the page's JSON and the student id and token are stored
 * through SharePreferenceHelper. MainActivity is then started with a login flag, and this screen
 * closes. The page can also open the password-recovery screen. Back first walks the page's
 * history; after that, a second press within three seconds closes every activity tracked by
 * ActivityManager.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.jalnebex.ddlr.message.LoginWebBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.ActivityManager;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity {
    private BridgeWebView webView;
    private long lastTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.login));
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/login.html");
        webView.registerHandler("afterLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The login data carries the token, so it is not written to the log.
                Log.d("from js", "afterLogin");
                // Expects a JSON object matching LoginWebBean; both stored values come from it and
                // are written under the keys studentId and token.
                LoginWebBean loginWebBean = new Gson().fromJson(data, LoginWebBean.class);
                SharePreferenceHelper.getInstance(getApplicationContext()).put("studentId", loginWebBean.getStudentid());
                SharePreferenceHelper.getInstance(getApplicationContext()).put("token", loginWebBean.getStutoken());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // If MainActivity receives this intent through onNewIntent, the login extra makes
                // it reload every tab and show the first page.
                intent.putExtra("login", 1);
                startActivity(intent);
                // Finishing keeps back from the main screen from returning to login.
                finish();
            }
        });
        webView.registerHandler("jumpToForgetPassword", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassswordActivity.class);
                intent.putExtra("login", 1);
                // Login is not finished, so it stays below the recovery screen.
                startActivity(intent);
            }
        });
        // Sends a fixed string to the page's functionInJs handler and ignores any reply.
        webView.callHandler("functionInJs", "nihao", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();          //返回上个页面
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A first press at 10000 ms stores lastTime and shows a toast. A press at 12500 ms
            // (2500 ms later) closes all activities. A press at 14000 ms (4000 ms later) instead
            // restarts the window with a new toast. lastTime starts at 0, so the very first press
            // never exits.
            long currentTime = System.currentTimeMillis();
            if (lastTime != 0 && currentTime - lastTime <= 3000) {
                ActivityManager.getInstance().finishAllActivity();
                // After every activity is finished, the default back handling runs too.
                return super.onKeyDown(keyCode, event);
            } else {
                lastTime = currentTime;
                showToast("再按一次退出");
            }
            return true;
        }
        // Other keys are left to the system.
        return super.onKeyDown(keyCode, event);
    }
}
