// 页面一侧的桥（App 里的 BridgeWebView 是另一侧；两者一起替代拿不到的 JsBridge 库）。
// 页面用 <script src="js/bridge.js"></script>（按页面所在目录写相对路径）引入，然后用：
//   WebViewJavascriptBridge.callHandler(name, data, function (reply) {})  调用 App 注册的处理函数
//   WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {})  供 App 的 callHandler 调用
//   WebViewJavascriptBridge.init(function (message, responseCallback) {})  接收 App 的 send(data)
// 不在 App 里（普通浏览器，没有 window.AndroidBridge）时，callHandler 只在控制台打印。
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var responseCallbacks = {};
    var waiting = {};          // 处理函数还没注册时先到的消息，按名字存着
    var waitingDefault = [];   // init 之前先到的 send 消息
    var defaultHandler = null;
    var uniqueId = 1;

    function nativeBridge() {
        return window.AndroidBridge;
    }

    // App 一侧收的是字符串：对象转成 JSON，undefined 当作 null
    function toText(data) {
        if (data === undefined || data === null) {
            return null;
        }
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    function callHandler(handlerName, data, responseCallback) {
        var bridge = nativeBridge();
        if (!bridge) {
            console.log('WebViewJavascriptBridge.callHandler', handlerName, data);
            return;
        }
        var callbackId = null;
        if (typeof responseCallback === 'function') {
            callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
        }
        bridge.callHandler(handlerName, toText(data), callbackId);
    }

    function replyTo(callbackId) {
        return function (responseData) {
            var bridge = nativeBridge();
            if (callbackId && bridge) {
                bridge.response(callbackId, toText(responseData));
            }
        };
    }

    function deliver(message) {
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (!handler) {
            if (message.handlerName) {
                (waiting[message.handlerName] = waiting[message.handlerName] || []).push(message);
            } else {
                waitingDefault.push(message);
            }
            return;
        }
        handler(message.data, replyTo(message.callbackId));
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
        var queued = waiting[handlerName] || [];
        delete waiting[handlerName];
        for (var i = 0; i < queued.length; i++) {
            deliver(queued[i]);
        }
    }

    function init(handler) {
        defaultHandler = handler;
        var queued = waitingDefault;
        waitingDefault = [];
        for (var i = 0; i < queued.length; i++) {
            deliver(queued[i]);
        }
    }

    // BridgeWebView 调用：{handlerName, data, callbackId} 是 App 的 callHandler，{data} 是 send，
    // {responseId, responseData} 是 App 对页面 callHandler 的回复
    function _handleMessageFromNative(message) {
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            delete responseCallbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        deliver(message);
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: registerHandler,
        init: init,
        _handleMessageFromNative: _handleMessageFromNative
    };
})();
