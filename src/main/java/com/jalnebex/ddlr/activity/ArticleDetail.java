/*
 * Shows an article in a BridgeWebView loaded from a bundled HTML page and turns page requests into
 * native navigation. onCreate sets the layout, finds webView and then calls initWebView.
 * initWebView registers three handlers for the page ("back", jump to another person, jump to the
 * badge list) and sends the articleId from the starting Intent to the page's "articleDetail"
 * handler. Both the hardware back key and the page's "back" request go back in web history first,
 * and leave the screen only when there is no history.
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

public class ArticleDetail extends BaseActivity {

  private BridgeWebView webView;

  private void initWebView() {
    // Renders page text at 95 percent of the normal size.
    webView.getSettings().setTextZoom(95);
    webView.getSettings().setDomStorageEnabled(true);//开启本地存储
    webView.loadUrl("file:///android_asset/html/articleDetail/articleDetail.html");

    webView.registerHandler("back", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Same rule as onKeyDown: step back inside the page's history while possible, otherwise
        // close the activity.
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
      }
    });
    /**
     * 跳转他人页
     */
    webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Intent intent = new Intent(ArticleDetail.this, OtherPersonActivity.class);
        // The raw bridge string is passed on unchanged as the studentId extra.
        intent.putExtra("studentId", data);
        startActivity(intent);
      }
    });
    /**
     * 跳转到勋章列表页
     */
    webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Here the bridge string is parsed as JSON into a BadgeWebBean, and only its badgeId is
        // forwarded.
        BadgeWebBean webBean = new Gson().fromJson(data, BadgeWebBean.class);
        Intent intent = new Intent(ArticleDetail.this, BadgeBookListActivity.class);
        intent.putExtra("badgeId", webBean.getBadgeId());
        startActivity(intent);
      }
    });
    String articleId = getIntent().getStringExtra("articleId");
    // Sends the article id to the page; the page's reply is ignored because the callback is empty.
    webView.callHandler("articleDetail", articleId, new CallBackFunction() {
      @Override
      public void onCallBack(String data) {

      }
    });

  }
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_home);
    webView = findViewById(R.id.webView);
    initWebView();
    setTitle(getString(R.string.article_detail));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the back key only while web history exists; otherwise the default handling applies.
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
