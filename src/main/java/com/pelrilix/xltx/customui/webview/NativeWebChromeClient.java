/*
 * Mirrors WebView load progress onto an optional ProgressBar: each update sets the value, hides
 * the bar at 100 or more and shows it below that. With no bar set, updates only reach the base
 * class.
 */
package com.pelrilix.xltx.customui.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 用进度条显示网页加载进度, 加载完成后隐藏进度条.
 */
public class NativeWebChromeClient extends WebChromeClient {

	private Context mContext;
	private ProgressBar mProgressBar;

	public NativeWebChromeClient(Context context) {
		mContext = context;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(newProgress);
			mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.mProgressBar = progressBar;
	}
}
