/*
 * Hosts a bundled HTML home page in a BridgeWebView and turns the JavaScript bridge calls the page
 * makes into native navigation. onCreateView inflates the layout and calls initWebView, which
 * loads the asset page and registers one handler per bridge name. Most handlers start an activity,
 * some passing the bridge data as an extra, and a few post EventBus messages instead. The scan
 * path runs through the camera permission check, onRequestPermissionsResult and onActivityResult,
 * and ends in ScanResultActivity. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, so an AvatarReloadBean posted in between reloads the page.
 */
package com.jalnebex.ddlr.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalnebex.ddlr.activity.ArticleDetail;
import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.BadgeListActivity;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.activity.BookStoreActivity;
import com.jalnebex.ddlr.activity.ClassDynamicsActivity;
import com.jalnebex.ddlr.activity.MyAchievementActivity;
import com.jalnebex.ddlr.activity.MyBadgeActivity;
import com.jalnebex.ddlr.activity.MyClassActivity;
import com.jalnebex.ddlr.activity.MyMileStoneActivity;
import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.activity.RecognizeCharacterBeginActivity;
import com.jalnebex.ddlr.activity.RecognizeWordBeginActivity;
import com.jalnebex.ddlr.activity.RecommondBookActivity;
import com.jalnebex.ddlr.activity.ScanActivity;
import com.jalnebex.ddlr.activity.ScanResultActivity;
import com.jalnebex.ddlr.message.AvatarReloadBean;
import com.jalnebex.ddlr.message.BadgeWebBean;
import com.jalnebex.ddlr.message.BottomMessage;
import com.jalnebex.ddlr.message.EBJumpBean;
import com.jalnebex.ddlr.phone.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; onKeyDown and reload dereference it, so both assume the view has
     * already been created.
     */
    private BridgeWebView webView;

    /**
     * Holds the bridge callback from the most recent scan call; each new scan call overwrites it.
     */
    private CallBackFunction scanBackFunction;

    /**
     * Request code for ScanActivity; onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    public static final int JUMP_TO_SCAN_ACTIVITY = 1001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        webView = (BridgeWebView) view.findViewById(R.id.webView);
        initWebView();
        return view;
    }


    private void initWebView() {
        // Text zoom is a percentage, so 95 renders page text slightly smaller than the default of
        // 100.
        webView.getSettings().setTextZoom(95);
        // DOM storage is enabled so the page's scripts can use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/index.html");
        // Each handler is looked up by the name the page passes to the bridge; none of the
        // handlers here invokes its callback, so the page gets no reply from them.
        webView.registerHandler("showBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                BottomMessage bottomMessage = new BottomMessage();
                bottomMessage.setShow(true);
                // The show flag is the only field set; the effect depends on whichever EventBus
                // subscriber handles BottomMessage.
                EventBus.getDefault().post(bottomMessage);
            }
        });
        webView.registerHandler("jumpToBookStore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), BookStoreActivity.class));
            }
        });

        webView.registerHandler("hideBottom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                BottomMessage bottomMessage = new BottomMessage();
                bottomMessage.setShow(false);
                EventBus.getDefault().post(bottomMessage);
            }
        });

        webView.registerHandler("scan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Without camera permission only the request is made, and ScanActivity is started
                // later from onRequestPermissionsResult under request code 1; with permission the
                // scanner starts at once.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else{
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    startActivityForResult(intent, JUMP_TO_SCAN_ACTIVITY);
                }
                // Stored in both branches, after the permission request or after the activity
                // start.
                scanBackFunction = callBackFunction;
            }
        });

        webView.registerHandler("jumpToBadgeListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), BadgeListActivity.class));
            }
        });

        webView.registerHandler("jumpToMyAchievement", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), MyAchievementActivity.class));
            }
        });

        webView.registerHandler("jumpToMileStoneActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), MyMileStoneActivity.class));
            }
        });

        webView.registerHandler("jumpToBadgeBookListActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // data is parsed as JSON into BadgeWebBean, and only its badge id is forwarded as
                // the badgeId extra.
                BadgeWebBean badgeWebBean = new Gson().fromJson(data, BadgeWebBean.class);
                Intent intent = new Intent(getContext(), BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeWebBean.getBadgeId());
                startActivity(intent);

            }
        });

        webView.registerHandler("jumpToMyBadgeActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), MyBadgeActivity.class));
            }
        });

        webView.registerHandler("jumpToMyFragment", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                EBJumpBean eBJumpBean = new EBJumpBean();
                // Carries id 3 and the message "my" to whatever EventBus subscriber handles
                // EBJumpBean; this fragment does not subscribe to it.
                eBJumpBean.setCurrentId(3);
                eBJumpBean.setJumpMsg("my");
                EventBus.getDefault().post(eBJumpBean);
            }
        });

        webView.registerHandler("jumpToBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                // bookId is sent as an int, so data must be a decimal integer string; for example
                // "42" gives 42, while a non-numeric value throws NumberFormatException inside the
                // handler.
                intent.putExtra("bookId", Integer.parseInt(data));
                startActivity(intent);
            }
        });

        webView.registerHandler("jumpToOtherPersonPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(getContext(), OtherPersonActivity.class);
                // Unlike bookId, the studentId, tagId and articleId extras are passed on as the
                // raw bridge string without parsing.
                intent.putExtra("studentId", data);
                startActivity(intent);
            }
        });

        webView.registerHandler("jumpToMyClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), MyClassActivity.class));
            }
        });

        webView.registerHandler("jumpToRecommendGoodBook", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(getContext(), RecommondBookActivity.class);
                intent.putExtra("tagId", data);
                startActivity(intent);
            }
        });

        webView.registerHandler("jumpToClassDynamics", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(getContext(), ClassDynamicsActivity.class);
                // Uses the same tagId extra key as the recommend-book handler, taken straight from
                // data.
                intent.putExtra("tagId", data);
                startActivity(intent);
            }
        });

        webView.registerHandler("jumpToCharacterExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), RecognizeCharacterBeginActivity.class));
            }
        });

        webView.registerHandler("jumpToWordExam", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                startActivity(new Intent(getContext(), RecognizeWordBeginActivity.class));
            }
        });

        webView.registerHandler("jumpToArticleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent(getContext(), ArticleDetail.class);
                intent.putExtra("articleId", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed: a cancelled scan or a result for another request code is
        // ignored. The scanned text is read from the "scan" extra and passed on under the key
        // "result".
        if (requestCode == JUMP_TO_SCAN_ACTIVITY && resultCode == Activity.RESULT_OK){
            String msg = data.getStringExtra("scan");
            Intent intent = new Intent(getContext(), ScanResultActivity.class);
            intent.putExtra("result", msg);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one the scan handler uses when it asks for the camera.
        if (requestCode == 1){
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivityForResult(intent, JUMP_TO_SCAN_ACTIVITY);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.please_open_camera_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; registration must come before any
        // AvatarReloadBean is posted for reload to run.
        EventBus.getDefault().register(this);
    }

    /**
     * Not a Fragment callback, so it acts only when something calls it with a key event. For Back
     * it steps the WebView history back and returns true, for example from a page opened out of
     * index.html back to index.html; at the first page, or for any other key, it returns false and
     * leaves the event to the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()){
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed fragment and
        // go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where WebView calls must be made; the
     * event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(AvatarReloadBean reloadBean){
        reload();
    }

    @Override
    public void reload() {
        super.reload();
        // Reloads whatever page is current, which after in-page navigation may no longer be
        // index.html.
        webView.reload();
    }
}
