/*
 * Loads update_pass2.html into a BridgeWebView whose one native handler, "back", closes the
 * screen. onCreate finds the web view before initWebView uses it.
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
 * New-password screen of the forgotten-password flow, hosted in update_pass2.html.
 */
public class UpdatePassswordActivity extends BaseActivity {
    private BridgeWebView webView;


    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/update_pass2.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes directly, so any page the HTML moved on to closes with the screen.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // Must run before initWebView, which dereferences webView.
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.modify_password));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing over the base class; the back key is not routed to web history.
        return super.onKeyDown(keyCode, event);
    }
}
