// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which is not served; written from the app's callers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that carries named calls both ways between the app and its page.
 * <p>
 * Page to app: the page side (assets/html/js/bridge.js, {@code WebViewJavascriptBridge.callHandler})
 * calls {@link JsInterface#callHandler(String, String, String)} on the object added under
 * {@link #JS_OBJECT}; the handler registered under that name runs on the main thread, and its
 * CallBackFunction answers the page's responseCallback.
 * <p>
 * App to page: {@link #callHandler} and {@link #send} run
 * {@code WebViewJavascriptBridge._handleMessageFromNative({...})} in the page with evaluateJavascript;
 * the page's reply comes back through {@link JsInterface#response(String, String)} to the
 * CallBackFunction. Until the loaded page has finished loading, these scripts are queued and then
 * run together as one script.
 * <p>
 * In a Robolectric test: {@code ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface(
 * BridgeWebView.JS_OBJECT)).callHandler("jumpToBookDetail", "42", null)} calls a handler as a page
 * would; {@code shadowOf(webView).getWebViewClient().onPageFinished(webView, url)} ends the page
 * load, and {@code shadowOf(webView).getLastEvaluatedJavascript()} then holds what was sent.
 */
public class BridgeWebView extends WebView {

    /** The name under which the page finds the native side (window.AndroidBridge). */
    public static final String JS_OBJECT = "AndroidBridge";

    private static final String TAG = "BridgeWebView";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> queue = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageLoaded;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_OBJECT);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                flush();
            }
        });
    }

    /**
     * Lets the page call {@code handler} by name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler registered under {@code handlerName} with {@code data}; the page's
     * reply reaches {@code callBack}.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = null;
        if (callBack != null) {
            callbackId = "java_cb_" + (++uniqueId);
            callbacks.put(callbackId, callBack);
        }
        dispatch("{\"handlerName\":" + quote(handlerName) + ",\"data\":" + quote(data)
                + ",\"callbackId\":" + quote(callbackId) + "}");
    }

    /**
     * Hands {@code data} to the page's default handler (WebViewJavascriptBridge.init).
     */
    public void send(String data) {
        dispatch("{\"data\":" + quote(data) + "}");
    }

    @Override
    public void loadUrl(String url) {
        // A new page must not receive messages before it has loaded.
        pageLoaded = false;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        pageLoaded = false;
        super.reload();
    }

    private void dispatch(String message) {
        String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                + message + ");";
        if (pageLoaded) {
            evaluateJavascript(script, null);
        } else {
            queue.add(script);
        }
    }

    private void flush() {
        if (queue.isEmpty()) {
            return;
        }
        StringBuilder script = new StringBuilder();
        for (String s : queue) {
            script.append(s).append('\n');
        }
        queue.clear();
        evaluateJavascript(script.toString(), null);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** A JavaScript string literal (JSON string) for {@code s}, or null. */
    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    /**
     * The object the page calls (window.AndroidBridge). Its methods may be called on any thread;
     * the work runs on the main thread.
     */
    public class JsInterface {

        /**
         * Runs the handler registered under {@code handlerName} with {@code data}. When
         * {@code callbackId} is not null, the handler's reply goes back to the page's callback of
         * that id.
         */
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        Log.w(TAG, "no handler registered for " + handlerName);
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String responseData) {
                            if (callbackId == null) {
                                return;
                            }
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    dispatch("{\"responseId\":" + quote(callbackId) + ",\"responseData\":"
                                            + quote(responseData) + "}");
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * The page's reply to {@link BridgeWebView#callHandler}: passes {@code data} to the
         * CallBackFunction of {@code callbackId}.
         */
        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
