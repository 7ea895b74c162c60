/*
 * Shows the feedback page, loaded from a bundled HTML asset, in a bridge WebView. The page's back
 * call closes the activity directly.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    private BridgeWebView webView;
    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/feedBack.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes at once without checking WebView history, unlike the other pages' back
                // handlers.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.modify_password));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only defers to the default handling, so the back key leaves the screen even when the
        // WebView has history.
        return super.onKeyDown(keyCode, event);

    }
}
