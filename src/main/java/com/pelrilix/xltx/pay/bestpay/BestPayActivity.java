package com.pelrilix.xltx.pay.bestpay;

import com.pelrilix.xltx.customui.webview.NativeWebViewActivity;

/**
 * 翼支付：在网页中打开下单返回的支付地址(参数EXTRA_PAY)
 */
public class BestPayActivity extends NativeWebViewActivity {

    @Override
    protected void loadPage() {
        setPageTitle("翼支付");
        mWebView.loadUrl(getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_PAY"));
    }
}
