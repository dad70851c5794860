/*
 * Generic web page screen: loadPage sets the page title from the "title" extra and loads the URL
 * in the "linkUrl" extra.
 */
package com.pelrilix.xltx.activity.home;

import com.pelrilix.xltx.customui.webview.NativeWebViewActivity;

/**
 * 关于我们、常见问题、消息详情、免费游等网页，参数"title"和"linkUrl"
 */
public class WinWorldMeWebViewActivity extends NativeWebViewActivity {

    @Override
    protected void loadPage() {
        setPageTitle(getIntent().getStringExtra("title"));
        mWebView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }
}
