/*
 * Hosts the bookshop page from the app's assets in a BridgeWebView and lets its JavaScript call
 * named Java handlers. Those handlers open a badge's book list, a book's details or the
 * achievement screen, or post a BottomMessage on the default EventBus to show or hide a bottom
 * element. onCreateView finds the web view and configures it before returning the view. onKeyDown
 * steps back through the page history on Back, and reload reloads the page.
 */
package com.jalnebex.ddlr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.activity.MyAchievementActivity;
import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.message.BottomMessage;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class BookStoreFragment extends BaseFragment{
    /**
     * Set in onCreateView; onKeyDown and reload both use it, so they expect the view to have been
     * created first.
     */
    private BridgeWebView webView;
    private void initWebView() {
        // Text is drawn at 95 percent of its normal size, and DOM storage is turned on so that
        // page scripts can use Web Storage.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/bookShop.html");
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page through the callback with a fixed string, whatever data the
                // page sent.
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }

        });
        // Calls the page's JavaScript handler functionInJs with the string nihao; the reply is
        // ignored.
        webView.callHandler("functionInJs", "nihao", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }

        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is parsed as JSON into a BadgeWebBean, and its badge id is
                // passed to the new activity under the extra key badgeId.
                BadgeWebBean bean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(getContext(), BadgeBookListActivity.class);
                intent.putExtra("badgeId",bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                // The data must be a plain integer string such as "42", which becomes the int
                // extra bookId; anything else makes Integer.parseInt throw NumberFormatException.
                intent.putExtra("bookId",Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("showBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // showBottom and hideBottom differ only in this flag, true here and false in
                // hideBottom; whichever subscriber receives BottomMessage decides what to show.
                BottomMessage message = new BottomMessage();
                message.setShow(true);
                EventBus.getDefault().post(message);
            }

        });
        webView.registerHandler("hideBottom", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                BottomMessage message = new BottomMessage();
                message.setShow(false);
                EventBus.getDefault().post(message);
            }

        });
        webView.registerHandler("jumpToMyAchievement", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the data sent by the page.
                startActivity(new Intent(getContext(), MyAchievementActivity.class));
            }

        });
        // Sends a plain message to the page's default handler without waiting for a reply.
        webView.send("hello");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        webView =  view.findViewById(R.id.webView);

        initWebView();
        return view;
    }


    /**
     * This does not override anything, so the host must forward key presses to it. It returns true
     * only when Back was used up by going back in the page history, and false otherwise so the
     * host handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        return false;
    }

    @Override
    public void reload() {
        super.reload();
        // Reloads the current page in the same web view, so the handlers registered in initWebView
        // stay in place.
        webView.reload();
    }
}
