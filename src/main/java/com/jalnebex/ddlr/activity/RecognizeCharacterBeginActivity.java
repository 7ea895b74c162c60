/*
 * Hosts a bundled HTML start page in a BridgeWebView and turns the page's bridge calls into native
 * actions. onCreate only inflates the layout, finds the web view and sets the title from the
 * recognize_character string. initWebView, run from onStart, configures the view, loads the page
 * and registers handlers that the page calls by name. Those handlers go back in web history or
 * close the screen, show the answer-help popup, open book or badge screens, or move on to
 * RecognizeCharacterTestActivity. The back key and the "back" handler share one rule: use web
 * history first, then leave the activity.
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

public class RecognizeCharacterBeginActivity extends BaseActivity {
    /**
     * Set in onCreate and used by every later step, so initWebView must not run before onCreate
     * has assigned it.
     */
    private BridgeWebView webView;


    /**
     * Runs on every onStart, so each return to this screen reloads the start page and registers
     * the handlers again under the same names.
     */
    private void initWebView(){
        // Renders page text at 95 percent of the default size.
        webView.getSettings().setTextZoom(95);
        // Turns on DOM storage (localStorage and sessionStorage) for the page's scripts.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/zc_test/zc_begin.html");
        webView.registerHandler("back", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Pops one page of web history if there is any; only on the first page does this
                // close the activity.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
        webView.registerHandler("jumpToAnswerQuestion", new BridgeHandler() {
            /**
             * 解题帮助
             */
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // data must be JSON that matches QuestionBean. The popup is shown at the bottom of
                // the window before the bean is handed to it.
                QuestionBean bean = new Gson().fromJson(data,QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(RecognizeCharacterBeginActivity.this);
                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                popup.setQuestionBean(bean);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RecognizeCharacterBeginActivity.this,BookDetailActivity.class);
                // data must be a plain decimal integer string: "42" gives bookId 42, while "abc"
                // or "" makes parseInt throw NumberFormatException.
                intent.putExtra("bookId",Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // data is parsed as JSON into BadgeWebBean, and only its badge id is forwarded,
                // under the extra key "badgeId".
                BadgeWebBean bean = new Gson().fromJson(data,BadgeWebBean.class);
                Intent intent = new Intent(RecognizeCharacterBeginActivity.this,BadgeBookListActivity.class);
                intent.putExtra("badgeId",bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToCharacterTest", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RecognizeCharacterBeginActivity.this,RecognizeCharacterTestActivity.class);
                startActivity(intent);
                // Finishing after starting the test takes this start screen off the back stack, so
                // leaving the test does not come back here.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        setTitle(getString(R.string.recognize_character));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, by returning true, only while the web view has history; otherwise it
        // falls through to the superclass's handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart always follows onCreate, so webView is already assigned when initWebView runs
        // here.
        initWebView();
    }
}
