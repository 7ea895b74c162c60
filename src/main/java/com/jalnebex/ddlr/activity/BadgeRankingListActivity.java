/*
 * Hosts the badge ranking page, loaded from a bundled HTML asset, in a bridge WebView and answers
 * three named calls from the page's script. The page can open the badge book list for a badge, go
 * back through its history or close the screen, and open another student's page. The hardware back
 * key also steps through WebView history before leaving the activity.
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

/**
 * 勋章排行榜
 */
public class BadgeRankingListActivity extends BaseActivity {
    private BridgeWebView webView;
    private String studentId;

    private void initWebView() {
        // Renders the page text at 95 percent of its normal size.
        webView.getSettings().setTextZoom(95);
        // Turns on DOM storage so the page's local and session storage work.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/medal/find_medal.html");
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends JSON, which Gson maps onto BadgeWebBean; only its badge id is
                // forwarded.
                BadgeWebBean bean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(BadgeRankingListActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Pages opened inside the WebView are left one at a time before the activity
                // itself is finished.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Intent intent = new Intent(BadgeRankingListActivity.this, OtherPersonActivity.class);
                // The raw string from the page is forwarded unparsed as the student id extra.
                intent.putExtra("studentId", data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.badge_ranking_list));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has history to go back to; otherwise the
        // default handling runs and the activity can close.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
