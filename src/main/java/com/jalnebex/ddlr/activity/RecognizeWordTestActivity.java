/*
 * Runs a bundled test page whose title comes from the recognize_word string, and bridges its calls
 * to native screens. Setup is done once in onCreate rather than in onStart, so the loaded page
 * survives other activities being shown on top. Named handlers cover back, answer help, book and
 * badge navigation, an exit confirmation dialog, and passing the result to
 * RecognizeWordResultActivity. The result is the page's raw string, carried in the "result" extra
 * that the result screen reads and sends back to its own page.
 */
package com.jalnebex.ddlr.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class RecognizeWordTestActivity extends BaseActivity {
    /**
     * Assigned in onCreate right before initWebView, which needs it.
     */
    private BridgeWebView webView;


    /**
     * Order: settings, page load, then handler registration under the names the page calls.
     */
    private void initWebView(){
        // Text renders at 95 percent of the default size.
        webView.getSettings().setTextZoom(95);
        // DOM storage lets the test page's scripts keep their state in storage.
        webView.getSettings().setDomStorageEnabled(true);
        // This runs once, from onCreate, so coming back here, for example from the result screen,
        // finds the test where it was left.
        webView.loadUrl("file:///android_asset/html/zc_test/cy_test.html");
        webView.registerHandler("back", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Moves back one web page if possible; with no history the activity is finished.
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
                // data must be QuestionBean JSON; the popup is placed at the bottom of the window,
                // then given the bean.
                QuestionBean bean = new Gson().fromJson(data,QuestionBean.class);
                AnswerQuestionHelpPopup popup = new AnswerQuestionHelpPopup(RecognizeWordTestActivity.this);
                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                popup.setQuestionBean(bean);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RecognizeWordTestActivity.this,BookDetailActivity.class);
                // data must be a decimal integer, so "9" opens bookId 9, while non-numeric input
                // makes parseInt throw NumberFormatException.
                intent.putExtra("bookId",Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Parses BadgeWebBean JSON and forwards only its badge id as "badgeId".
                BadgeWebBean bean = new Gson().fromJson(data,BadgeWebBean.class);
                Intent intent = new Intent(RecognizeWordTestActivity.this,BadgeBookListActivity.class);
                intent.putExtra("badgeId",bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("showDialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Shown when the page calls "showDialog", whose data is ignored. The message is
                // the exit_word_test string resource.
                new AlertDialog.Builder(RecognizeWordTestActivity.this).setMessage(getString(R.string.exit_word_test))
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel just dismisses the dialog, and the test continues.
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirm finishes the activity and drops the test page with it.
                                // Neither button calls the page's callBackFunction.
                                finish();
                            }
                        })
                        .create()
                        .show();
            }
        });
        webView.registerHandler("jumpToWordResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RecognizeWordTestActivity.this,RecognizeWordResultActivity.class);
                // Passes the page's data through unparsed under "result" for
                // RecognizeWordResultActivity. This activity stays open beneath it.
                intent.putExtra("result",data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = findViewById(R.id.webView);
        // Has to follow findViewById above, because initWebView uses webView immediately.
        initWebView();
        setTitle(getString(R.string.recognize_word));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the web view has history to go back to; otherwise the key goes to
        // the superclass.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK&& webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
