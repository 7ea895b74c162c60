/*
 * Shows the bookcase page, loaded from a bundled HTML asset, in a bridge WebView. initWebView runs
 * on every onStart, so the page reloads and its handlers are registered again each time the
 * activity becomes visible. The page can start MainActivity either plainly or on page 2, show the
 * answer-question popup, open a book's detail by id, or open a badge's book list.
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

public class BookStoreActivity extends BaseActivity {
    private BridgeWebView webView;

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/bookCase.html");

        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Starts MainActivity without finishing this activity, so this screen stays below
                // it in the back stack.
                Intent intent = new Intent(BookStoreActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToAnswerQuestion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                QuestionBean bean = new Gson().fromJson(data, QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(BookStoreActivity.this);
                popup.showAtLocation(BookStoreActivity.this.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                popup.setQuestionBean(bean);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(BookStoreActivity.this, BookDetailActivity.class);
                // The page must send a decimal integer as text, for example "7" becomes 7; any
                // other text makes parseInt throw NumberFormatException.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });

        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BadgeWebBean bean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(BookStoreActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBookStore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(BookStoreActivity.this, MainActivity.class);
                // Asks MainActivity to open its page with index 2.
                intent.putExtra("currentPage", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        setTitle(getString(R.string.my_bookstore));


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press starts MainActivity and then still passes the key to the default
        // handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent(BookStoreActivity.this, MainActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the page on every start, including when the user returns from a screen opened
        // here.
        initWebView();
    }
}
