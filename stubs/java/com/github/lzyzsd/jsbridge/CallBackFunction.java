// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which is not served; written from the app's callers.
package com.github.lzyzsd.jsbridge;

/**
 * One reply across the bridge: the page's answer to BridgeWebView.callHandler, or a native
 * handler's answer to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
