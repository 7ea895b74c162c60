/*
 * Shows a bundled result page and sends it the "result" string from the launching intent over the
 * bridge. All setup lives in initWebView, run from onStart: configure, load, call the page's
 * "result" handler, then register native handlers. Those handlers cover back, answer help, book
 * detail, badge book list and opening MainActivity. Because the intent extra is read on every
 * onStart, the page receives the same result again after each restart. Back navigation uses web
 * history before leaving.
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

public class RecognizeWordResultActivity extends BaseActivity {
    /**
     * Set in onCreate and used by initWebView and onKeyDown.
     */
    private BridgeWebView webView;


    /**
     * Executes on each onStart, reloading the page and resending the result whenever the screen is
     * shown again.
     */
    private void initWebView(){
        // Text is scaled to 95 percent.
        webView.getSettings().setTextZoom(95);
        // Enables localStorage and sessionStorage for the page.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/zc_test/cy_result.html");
        // If the intent has no "result" extra this is null, and null is what gets sent.
        String result = getIntent().getStringExtra("result");
        // Pushes the result string to the page's "result" handler; the empty callback discards any
        // reply.
        webView.callHandler("result", result, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
        webView.registerHandler("back", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Uses web history when present; on the first page the activity is closed.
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
                // data is parsed as QuestionBean JSON; the popup is shown at the bottom of the
                // window before it receives the bean.
                QuestionBean bean = new Gson().fromJson(data,QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(RecognizeWordResultActivity.this);
                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                popup.setQuestionBean(bean);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RecognizeWordResultActivity.this,BookDetailActivity.class);
                // Requires a decimal integer string: "20" gives bookId 20, and non-numeric data
                // throws NumberFormatException.
                intent.putExtra("bookId",Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Extracts the badge id from the BadgeWebBean JSON and passes it on as "badgeId".
                BadgeWebBean bean = new Gson().fromJson(data,BadgeWebBean.class);
                Intent intent = new Intent(RecognizeWordResultActivity.this,BadgeBookListActivity.class);
                intent.putExtra("badgeId",bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Starts MainActivity with no flags and without finish, so this screen remains on
                // the back stack.
                Intent intent = new Intent(RecognizeWordResultActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        setTitle(getString(R.string.recognize_word));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when the web view can go back; otherwise the superclass
        // decides.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK&& webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already assigned webView by the time onStart calls this.
        initWebView();
    }
}
