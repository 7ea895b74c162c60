/*
 * Shows a book's detail page, loaded from a bundled HTML asset, in a bridge WebView. onCreate
 * reads the book id and the fromFindPage flag from the intent. The first onStart loads the page,
 * registers the handlers and sends both values as JSON to the page's bookDetail handler. Later
 * onStart calls resend the same JSON without reloading the page, so it can refresh after the user
 * returns from another screen. The page can go back, show the answer-question popup, open a
 * badge's book list or open another student's page.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;

import com.jalnebex.ddlr.activity.popup.AnswerQuestionHelpPopup;
import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.message.BookDetailWebBean;
import com.jalnebex.ddlr.message.QuestionBean;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class BookDetailActivity extends BaseActivity {
    private BridgeWebView webView;
    private int bookId;
    /**
     * Defaults to 0 when the intent has no fromFindPage extra; it is sent to the page as text.
     */
    private int fromFindPage = 0;

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/bookDetail.html");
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

        BookDetailWebBean bean = new BookDetailWebBean();
        // Both values go out as strings, for example book id 12 becomes "12".
        bean.setBookId(bookId + "");
        bean.setFromFindPage(fromFindPage + "");

        Gson gson = new Gson();
        Log.d("gson", gson.toJson(bean));
        // The page's reply is ignored; the call only pushes the book data.
        webView.callHandler("bookDetail", gson.toJson(bean), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });

        webView.registerHandler("jumpToAnswerQuestion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The JSON from the page is mapped to a QuestionBean. The popup is shown at the
                // bottom of the window first and receives the bean afterward.
                QuestionBean bean = new Gson().fromJson(data, QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(BookDetailActivity.this);
                popup.showAtLocation(BookDetailActivity.this.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                popup.setQuestionBean(bean);
            }
        });

        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BadgeWebBean bean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(BookDetailActivity.this, BadgeBookListActivity.class);
                intent.putExtra("badgeId", bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(BookDetailActivity.this, OtherPersonActivity.class);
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
        setTitle(getString(R.string.book_detail));
        bookId = getIntent().getIntExtra("bookId", 1);//默认跳转到第一本书详情页
        /**
         * 标志从哪个页面跳过来的
         */
        fromFindPage = getIntent().getIntExtra("fromFindPage", 0);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stays true until the first onStart finishes the full setup; after that, onStart only resends
     * the book data.
     */
    boolean isFirst = true;

    /**
     * Running setup in onStart instead of onCreate keeps a single path: full initialization the
     * first time, then a data refresh on each later return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isFirst) {
            BookDetailWebBean bean = new BookDetailWebBean();
            bean.setBookId(bookId + "");
            bean.setFromFindPage(fromFindPage + "");

            Gson gson = new Gson();
            webView.callHandler("bookDetail", gson.toJson(bean), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        } else {
            initWebView();
            isFirst = false;
        }
    }
}
