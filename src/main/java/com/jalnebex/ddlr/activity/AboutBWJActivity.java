/*
 * Shows a bundled HTML page in a BridgeWebView and lets that page close the screen by calling a
 * bridge handler named back.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class AboutBWJActivity extends BaseActivity {

    private BridgeWebView webView;
    private String        studentId;

    /**
     * Settings are applied before loadUrl so the page loads with them. The back handler ignores
     * its data and never calls the callback function.
     */
    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/aboutOur.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookup must follow setContentView, and initWebView must follow the lookup, or
        // webView is null.
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.about_dd_love));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
