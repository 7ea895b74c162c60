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
		super(context);
	}

	public MyBridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only this constructor sets text zoom to 95 percent and enables DOM storage; the other
		// two keep the defaults.
		getSettings().setTextZoom(95);
		getSettings().setDomStorageEnabled(true);
	}
}
