/*
 * A WebView that swallows rapid repeat touch-downs and keeps an optional ProgressBar at its
 * visible top-left corner while the content scrolls. setProgressBar only stores the bar. Its
 * layout params must be AbsoluteLayout.LayoutParams, because onScrollChanged casts them to that
 * type on every scroll.
 */
package com.pelrilix.xltx.customui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class NativeWebView extends WebView {

	private Context mContext;
	private ProgressBar mProgressBar;

	public NativeWebView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public NativeWebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		init();
	}

	private void init() {
	}

	/**
	 * Time of the last touch-down in milliseconds. Starting at 0 lets the first tap always pass
	 * through.
	 */
	long last_time = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rs;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			long current_time = System.currentTimeMillis();
			// a second touch-down within 300 ms is consumed without passing it to the WebView
			if (current_time - last_time < 300) {
				// A consumed tap still resets the timer, so with taps at 0, 200 and 400 ms only
				// the first reaches the WebView.
				last_time = current_time;
				rs = true;
			} else {
				last_time = current_time;
				rs = super.onTouchEvent(event);
			}
			break;
		default:
			rs = super.onTouchEvent(event);
			break;
		}

		return rs;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		// 随webview一起移动
		if (mProgressBar != null) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar
					.getLayoutParams();
			// Moving the bar to the scroll offsets cancels the scroll, because children are drawn
			// with the scrolled content.
			lp.x = left;
			lp.y = top;
			mProgressBar.setLayoutParams(lp);
		}
		super.onScrollChanged(left, top, oldLeft, oldTop);
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.mProgressBar = progressBar;
	}
}
