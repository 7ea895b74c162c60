/*
 * Hosts a password-recovery web page from the app's assets in a BridgeWebView and lets that page
 * drive navigation through two JsBridge handlers. The page can ask to step back, which walks its
 * web history before closing the screen. It can also ask to move on to UpdatePassswordActivity,
 * which replaces this screen. The hardware back key follows the same history-first rule.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class ForgetPassswordActivity extends BaseActivity {
    private BridgeWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.forget_password));
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/forget_pass.html");
        // Called by the page; data and function are ignored, so nothing is sent back to
        // JavaScript.
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView.registerHandler("jumpToUpdatePassword", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(ForgetPassswordActivity.this, UpdatePassswordActivity.class));
                // Finishing removes this screen from the back stack, so back from the update
                // screen skips recovery.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is web history; otherwise super handles the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();          //返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
