/*
 * Shows the user's message list as a local HTML page in a bridged web view and turns the page's
 * bridge calls into native screens. onCreate finds the view and then runs initWebView, which loads
 * the page and registers six named handlers. One handler closes the screen; the others open a help
 * popup, a book detail, a badge's book list, the main screen or a message detail. A message detail
 * is opened with request code 100, and when it returns RESULT_OK, onActivityResult asks the page
 * to refresh through its refreshMsg handler. Leaving through the page's back call or the Back key
 * sets RESULT_OK for the caller.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;

import com.jalnebex.ddlr.activity.popup.AnswerQuestionHelpPopup;
import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.message.QuestionBean;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class MessageActivity extends BaseActivity {
    /**
     * Assigned in onCreate before initWebView runs; every handler and onActivityResult depend on
     * it being non-null.
     */
    private BridgeWebView webView;


    private void initWebView() {
        // Text is drawn at 95 percent of normal size, and DOM storage is switched on so the page
        // can keep data in local storage.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/mine/mine_information.html");
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                setResult(RESULT_OK);
                finish();
            }
        });
        webView.registerHandler("jumpToAnswerQuestion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends the question as JSON, which is parsed into a QuestionBean and
                // handed to the popup once the popup is showing at the bottom of the window.
                QuestionBean questionBean = new Gson().fromJson(data, QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(MessageActivity.this);
                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popup.setQuestionBean(questionBean);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MessageActivity.this, BookDetailActivity.class);
                // The page sends the book id as plain digits, so "42" becomes the int 42;
                // non-numeric text makes parseInt throw NumberFormatException.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BadgeWebBean badgeWebBean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(MessageActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeWebBean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBookStore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MessageActivity.this, MainActivity.class);
                intent.putExtra("currentPage", 2);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToMsgDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // The id stays a string; MessageDetailActivity reads it back with getStringExtra
                // and forwards it to its own page.
                intent.putExtra("messageId", data);
                // Request code 100 must match the check in onActivityResult, or the list will not
                // refresh after a detail screen closes.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Only a detail screen that finished with RESULT_OK triggers the refresh; a detail
            // closed any other way leaves the list as it was. The empty callback means any reply
            // from the page is ignored.
            webView.callHandler("refreshMsg", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment_home layout, which must hold a BridgeWebView with id webView for the
        // cast below to succeed.
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        initWebView();
        setTitle(getString(R.string.message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with RESULT_OK; other keys are left to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
