// 各页面共用的几个小函数（页面与 App 之间的桥在 bridge.js 里）。

// 取输入框里的文字
function val(id) {
    return document.getElementById(id).value;
}

// 取输入框里的整数；没填数字时停下，不把坏数据交给 App
function num(id) {
    var n = parseInt(val(id), 10);
    if (isNaN(n)) {
        document.getElementById(id).focus();
        throw new Error('请填写数字');
    }
    return n;
}

// 把 App 交来的数据照原样显示成文字
function show(id, data) {
    document.getElementById(id).textContent = (data === undefined || data === null || data === '') ? '（空）' : String(data);
}

// 调用 App 注册的处理函数；不带数据的处理函数传空串
function call(name, data, onReply) {
    WebViewJavascriptBridge.callHandler(name, data === undefined ? '' : data, onReply);
}

// jumpToBookDetail、jumpToReadThought 要的十进制书籍编号
function bookIdText(id) {
    return String(num(id));
}

// jumpToBadgeBookListActivity 要的 {"badgeId":n}
function badgeJson(id) {
    return JSON.stringify({badgeId: num(id)});
}

// jumpToAnswerQuestion 要的 {"bookid":n,"badgename":"…"}
function questionJson(bookInput, nameInput) {
    return JSON.stringify({bookid: num(bookInput), badgename: val(nameInput)});
}
