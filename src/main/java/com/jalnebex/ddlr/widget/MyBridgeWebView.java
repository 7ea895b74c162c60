package com.jalnebex.ddlr.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 自定义BridgeWebView
 *
 */
public class MyBridgeWebView extends BridgeWebView {

	public MyBridgeWebView(Context context) {
		this(context, null);
	}

	public MyBridgeWebView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public MyBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The other two constructors end here, so a view made in code or inflated from a layout
		// gets text zoom at 95 percent and DOM storage.
		getSettings().setTextZoom(95);
		getSettings().setDomStorageEnabled(true);
	}
}
