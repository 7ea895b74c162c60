/*
 * Shows the student's class page from a local HTML asset in a bridged WebView and turns the page's
 * bridge calls into navigation. The page can go back, open another student's page with the id it
 * sends, or open a badge's book list from a JSON payload; the hardware back key also walks page
 * history before leaving.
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

public class MyClassActivity extends BaseActivity {

    private BridgeWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.my_class));
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/myClass.html");
        // Goes back in page history when possible, otherwise closes this screen.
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
        webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MyClassActivity.this, OtherPersonActivity.class);
                // The page's data string is passed on unchanged as the studentId extra, which
                // OtherPersonActivity reads as a String.
                intent.putExtra("studentId", data);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data is parsed as JSON into BadgeWebBean, and only its badge id is passed to
                // the book list.
                BadgeWebBean badgeWebBean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(MyClassActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeWebBean.getBadgeId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key pages back in the WebView first; only with no history left does the default
        // handling run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
