/*
 * Loads scanResult.html into a BridgeWebView and links it to native screens: going back, opening
 * book details and showing an answering help popup. onCreate reads the "result" extra before
 * initWebView, because the "scanResult" call sends that field to the page. The page's "back"
 * handler and the hardware back key both step through web history before leaving.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;

import com.jalnebex.ddlr.activity.popup.AnswerQuestionHelpPopup;
import com.jalnebex.ddlr.message.QuestionBean;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

/**
 * Shows what a scan found. The scanned "result" extra is sent to the page through the
 * "scanResult" handler. AnswerQuestionHelpPopup finishes this screen when answering starts.
 */
public class ScanResultActivity extends BaseActivity {
    private BridgeWebView webView;
    private String result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        // getStringExtra returns null when the extra is absent.
        result = getIntent().getStringExtra("result");
        initWebView();
        setTitle(getString(R.string.scan_result));
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/scanResult.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Sent right after loadUrl and before the remaining handlers are registered; the reply is
        // ignored.
        webView.callHandler("scanResult", result, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(ScanResultActivity.this, BookDetailActivity.class);
                // parseInt needs a decimal string: "7" opens book 7, while null or other text
                // throws NumberFormatException.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToAnswerQuestion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson fills QuestionBean from the page's JSON by field name; malformed JSON
                // throws JsonSyntaxException.
                QuestionBean bean = new Gson().fromJson(data, QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(ScanResultActivity.this);
                // The popup is anchored to the bottom of the decor view with zero offsets, and the
                // question is handed to it only after it is shown.
                popup.showAtLocation(ScanResultActivity.this.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                popup.setQuestionBean(bean);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while there is web history to go back to; otherwise the base class
        // handles it.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
