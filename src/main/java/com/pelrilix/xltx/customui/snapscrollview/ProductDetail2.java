/*
 * Adapts a product-detail page to SnapPageLayout's page interface. It reports the page at its top
 * while the NativeWebView under R.id.webview has not scrolled down, and never at its bottom.
 */
package com.pelrilix.xltx.customui.snapscrollview;

import android.content.Context;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.webview.NativeWebView;

/**
 * 这个类 实现了 McoySnapPage接口.根据详情 WebView 的滚动位置判断是否处于顶部.
 * 
 */
public class ProductDetail2 implements SnapPageLayout.McoySnapPage {
	private View rootView = null;
	private int count = 0;
	private Context context;

	public ProductDetail2(Context context, View rootView) {
		this.context = context;

		this.rootView = rootView;
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * Any failure, such as a missing view or one of another type, counts as being at the top.
	 */
	public boolean isAtTop() {
		try {
			NativeWebView itemWebView = (NativeWebView) rootView.findViewById(R.id.webview);// 详情
			int scroolY = itemWebView.getScrollY();
			if (scroolY > 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
		}
		return true;
	};

	public boolean isAtBottom() {
		return false;
	};

}
