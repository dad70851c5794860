/*
 * Wraps one root view as a McoySnapPage for SnapPageLayout, reporting top and bottom from
 * canScrollVertically(-1) and canScrollVertically(1) on that view.
 */
package com.pelrilix.xltx.customui.snapscrollview;

import android.content.Context;
import android.view.View;

/**
 * 这个类 实现了 McoySnapPage接口.商品详情第一页(图片和基本信息),根据页面根布局的滚动位置判断是否处于顶部或底部.
 * 根布局不能滚动时同时视为在顶部和底部.
 */
public class ProductDetail1 implements SnapPageLayout.McoySnapPage {
	private View rootView = null;
	private Context context;

	public ProductDetail1(Context context, View rootView) {
		this.context = context;

		this.rootView = rootView;
	}

	public View getRootView() {
		return rootView;
	}

	public boolean isAtTop() {
		return !rootView.canScrollVertically(-1);
	}

	public boolean isAtBottom() {
		return !rootView.canScrollVertically(1);
	}

}
