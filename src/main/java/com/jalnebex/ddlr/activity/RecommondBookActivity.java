/*
 * Loads a bundled HTML page into a BridgeWebView and wires named bridge handlers to native
 * navigation. onCreate finds the web view before initWebView, which loads the page, registers the
 * "back" and "jumpToBookDetail" handlers and then sends the tagId extra to the page. The page's
 * "back" handler and the hardware back key both step back through web history first.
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
 * Shows the recommended books for the "tagId" extra and opens book details when the page asks
 * for them.
 */
public class RecommondBookActivity extends BaseActivity {
    private BridgeWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment_home layout, which must contain a BridgeWebView with id webView.
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.recommend_book));
    }

    private void initWebView() {
        // Text is drawn at 95 percent zoom, and DOM storage lets the page use localStorage.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/recommendBook.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // At the first page there is no web history left, so the screen closes.
                    finish();
                }
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(RecommondBookActivity.this, BookDetailActivity.class);
                // The page must send a decimal id: "42" becomes bookId 42, while null or
                // non-numeric text makes parseInt throw.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });
        String tagId = getIntent().getStringExtra("tagId");
        // The page's reply is ignored.
        webView.callHandler("tagId", tagId, new CallBackFunction() {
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
        }
        return super.onKeyDown(keyCode, event);
    }
}
