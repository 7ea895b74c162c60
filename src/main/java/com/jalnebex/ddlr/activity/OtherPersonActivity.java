/*
 * Shows another student's page from a local HTML asset in a bridged WebView, using the student id
 * passed in the intent. The id is sent to the page through the bridge, and the page's calls open a
 * badge's book list, open a book's detail, or go back through page history before closing.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class OtherPersonActivity extends BaseActivity {

    private BridgeWebView webView;
    private String studentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        // The id arrives as a String, as MyClassActivity puts it.
        studentId = getIntent().getStringExtra("studentId");
        initWebView();
        setTitle(getString(R.string.other_person_detail));
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/other_blog.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (webView.canGoBack() == true) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Gives the page the student id to load; any reply is ignored.
        webView.callHandler("otherBlog", studentId, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data is parsed as JSON into BadgeWebBean, and only the badge id goes on.
                BadgeWebBean badgeWebBean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(OtherPersonActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeWebBean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(OtherPersonActivity.this, BookDetailActivity.class);
                // The page must send a plain integer; any other string makes parseInt throw
                // NumberFormatException.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key pages back in the WebView first, leaving the screen only with no history left.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
