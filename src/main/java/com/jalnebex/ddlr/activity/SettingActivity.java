/*
 * Loads setting.html into a BridgeWebView and maps four bridge handlers to native actions: closing
 * this screen, or starting the about, feedback or password screen on top of it. onCreate must find
 * the web view before initWebView registers the handlers.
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

/**
 * Settings screen hosted in setting.html. It opens the about, feedback and password screens.
 */
public class SettingActivity extends BaseActivity {
    private BridgeWebView webView;

    private void initWebView() {
        // Uses the same 95 percent text zoom and DOM storage as the other web screens.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/setting.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes at once, without stepping back through any web history.
                finish();
            }
        });
        webView.registerHandler("jumpToAboutOur", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each jump handler ignores the data it is sent and keeps this screen underneath
                // the new one.
                startActivity(new Intent(SettingActivity.this, AboutBWJActivity.class));
            }
        });
        webView.registerHandler("jumpToFeedBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
            }
        });
        webView.registerHandler("jumpToModifyPassword", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(SettingActivity.this, ModifyPasswordActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment_home layout, which holds the BridgeWebView with id webView.
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.setting));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override adds nothing; back-key handling is left to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
