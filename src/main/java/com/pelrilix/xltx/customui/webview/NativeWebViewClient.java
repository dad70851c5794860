/*
 * Turns network image loading back on for the WebView each time a page finishes loading.
 */
package com.pelrilix.xltx.customui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后放开图片加载(调用者先用 setBlockNetworkImage(true) 阻塞了图片).
 */
public class NativeWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
	}
}
