/*
 * Shows one message in a bridged web view. It loads the detail page, registers a back handler that
 * closes with RESULT_OK, and passes the id received from MessageActivity to the page's
 * messageDetail handler. Closing with RESULT_OK, through either the page's back call or the Back
 * key, makes MessageActivity refresh its list.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MessageDetailActivity extends BaseActivity {
    private BridgeWebView webView;
    private String messageId;


    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/mine/info_detail.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The id arrives as a string extra under messageId; if the extra is absent, getStringExtra
        // returns null and the page receives null.
        messageId = getIntent().getStringExtra("messageId");
          webView.callHandler("messageDetail", messageId, new CallBackFunction() {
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
        initWebView();
        setTitle(getString(R.string.message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        // Every key is reported as unhandled by returning false, and the parent onKeyDown is never
        // called.
        return false;
    }
}
