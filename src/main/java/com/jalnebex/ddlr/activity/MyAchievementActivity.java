/*
 * Shows a student's achievement report page in a bridged web view and passes the studentId intent
 * extra to the page's successReport handler right after loading it. onCreate must read studentId
 * before calling initWebView, because initWebView sends whatever the field holds at that moment.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MyAchievementActivity extends BaseActivity {
    private BridgeWebView webView;
    private String studentId;

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/successReport.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishing sets no result, so a caller waiting for one gets RESULT_CANCELED.
                finish();
            }
        });
        // The reply callback is empty, so nothing the page returns reaches the activity.
        webView.callHandler("successReport", studentId, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        studentId = getIntent().getStringExtra("studentId");
        initWebView();
        setTitle(getString(R.string.achievement_table));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
