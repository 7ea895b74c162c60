/*
 * Hosts a page from the app's assets in a BridgeWebView and lets that page open native screens
 * through named JavaScript bridge handlers. onCreateView inflates the layout, then initWebView
 * configures the view, loads the page and registers the handlers. The showBottom and hideBottom
 * handlers post a BottomMessage on the default EventBus, while the fragment itself listens for
 * AvatarReloadBean between onCreate and onDestroy. Both that event and a RESULT_OK return from the
 * message screen lead to reload, which reloads the page.
 */
package com.jalnebex.ddlr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.MessageActivity;
import com.jalnebex.ddlr.activity.MyAchievementActivity;
import com.jalnebex.ddlr.activity.MyCenterActivity;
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

public class MyFragment extends BaseFragment {
    private BridgeWebView webView;
    /**
     * Request code for the message screen; onActivityResult reloads only when the returning
     * request code matches it.
     */
    private int JUMP_MESSAGE = 1005;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        webView = view.findViewById(R.id.webView);
        initWebView();
        return view;
    }
    private void initWebView(){


        // Text is scaled to 95% of normal, and DOM storage is switched on so the page can use
        // localStorage and sessionStorage.
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/mine.html");
        // Each registerHandler name is what the page calls from JavaScript; none of these handlers
        // invokes the callback function, so the page gets no reply.
        webView.registerHandler("jumpToMyCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), MyCenterActivity.class);
                startActivity(intent);

            }
        });
        webView.callHandler("functionInJs", "nihao", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }

        });

        webView.registerHandler("jumpToMyAchievement", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), MyAchievementActivity.class);
                startActivity(intent);
            }
        });

        webView.registerHandler("showBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BottomMessage bottomMessage = new BottomMessage();
                bottomMessage.setShow(true);
                EventBus.getDefault().post(bottomMessage);

            }
        });

        webView.registerHandler("hideBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BottomMessage bottomMessage = new BottomMessage();
                bottomMessage.setShow(false);
                EventBus.getDefault().post(bottomMessage);
            }
        });

        webView.registerHandler("jumpToMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                // Started for result so that leaving the message screen with RESULT_OK reaches
                // onActivityResult and reloads the page.
                startActivityForResult(intent, JUMP_MESSAGE);
            }
        });

        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                // The page passes a JSON string; its badgeId is forwarded as the "badgeId" extra
                // of the badge book list screen.
                BadgeWebBean badgeWebBean = gson.fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(getContext(), BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeWebBean.getBadgeId());
                startActivity(intent);
            }
        });
        webView.send("hello");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == JUMP_MESSAGE && resultCode  == Activity.RESULT_OK){
            reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the span in which the
        // AvatarReloadBean subscriber can be called; without unregistering, the default bus would
        // keep a reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reload() {
        super.reload();
        // Reloads whatever page the WebView currently shows, after the base class work in
        // super.reload.
        webView.reload();
    }

    /**
     * Delivered on the main thread because it ends in webView.reload, and WebView methods must run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(AvatarReloadBean message) {
        reload();
    }

    /**
     * Returns true only after stepping the page back one entry in its history; any other key, or
     * back with no history, returns false and leaves the event to the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          // 是否触发按键为back键
          if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
              webView.goBack();
              // 表示按返回键 时的操作
              return true;
          }
          return false;
      }


}
