/*
 * Shows the discovery page from the app's assets in a BridgeWebView and maps named JavaScript
 * calls to Java handlers. The handlers open book details, reading thoughts, the badge ranking, a
 * badge's book list, another user's page or the article screen, or post a BottomMessage to show or
 * hide a bottom element. The fragment is registered with the default EventBus from onCreate to
 * onDestroy and reloads the page whenever an AvatarReloadBean is posted. onKeyDown walks back
 * through the page history when Back is pressed.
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
import com.jalnebex.ddlr.activity.BadgeRankingListActivity;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.activity.GoodArticleActivity;
import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.message.AvatarReloadBean;
import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.message.BottomMessage;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FindFragment extends BaseFragment{

    /**
     * Replaced each time onCreateView runs; the EventBus reload handler, onKeyDown and reload all
     * act on whichever web view was set last.
     */
    private BridgeWebView webView;

    private void initWebView() {
        // Text is drawn at 95 percent of its normal size, and DOM storage is turned on so that
        // page scripts can use Web Storage.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/find.html");
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the page with a fixed string, whatever data the page sent.
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }

        });
        // Calls the page's JavaScript handler functionInJs with nihao and ignores the reply.
        webView.callHandler("functionInJs", "nihao", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }

        });

        webView.registerHandler("showBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The only difference from hideBottom is this flag; receivers of BottomMessage
                // decide what true means on screen.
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
        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                // The data must be a plain integer string such as "42"; anything else makes
                // Integer.parseInt throw NumberFormatException.
                intent.putExtra("bookId",Integer.parseInt(data));
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToReadThought", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the same BookDetailActivity as jumpToBookDetail and parses the id the same
                // way; the only difference is the extra fromFindPage with value 6.
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("bookId",Integer.parseInt(data));
                intent.putExtra("fromFindPage",6);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeRankingList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is not read here; every call opens the same ranking screen.
                Intent intent = new Intent(getContext(), BadgeRankingListActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data is parsed as JSON into a BadgeWebBean, and only its badge id is passed
                // on, under the key badgeId.
                BadgeWebBean bean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(getContext(), BadgeBookListActivity.class);
                intent.putExtra("badgeId",bean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), OtherPersonActivity.class);
                // The data goes through unparsed as the String extra studentId, unlike bookId,
                // which is converted to an int.
                intent.putExtra("studentId",data);
                startActivity(intent);
            }
        });
        webView.registerHandler("jumpToGoodArticle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the page's data and opens the article screen.
                Intent intent = new Intent(getContext(), GoodArticleActivity.class);
                startActivity(intent);
            }
        });
        // Sends a plain message to the page's default handler without waiting for a reply.
        webView.send("hello");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so this spans onCreate to onDestroy rather than
        // the view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        webView =  view.findViewById(R.id.webView);

        initWebView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This does not override anything, so the host must forward key presses to it. It returns true
     * only when Back was used up by going back in the page history; otherwise it returns false and
     * the host handles the key.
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
        // Reloads the current page in the same web view, so the registered handlers stay in place.
        webView.reload();
    }
    /**
     * Runs on the main thread, as WebView calls require. The bean's fields are never read: any
     * posted AvatarReloadBean simply reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(AvatarReloadBean bean) {
        reload();
    }
}
