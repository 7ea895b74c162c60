// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which is not served; written from the app's callers.
package com.github.lzyzsd.jsbridge;

/**
 * A native handler that a page calls by name through BridgeWebView.
 */
public interface BridgeHandler {

    /**
     * @param data     what the page sent (a string; objects arrive as JSON text), or null
     * @param function replies to the page's responseCallback; does nothing when the page gave none
     */
    void handler(String data, CallBackFunction function);
}
