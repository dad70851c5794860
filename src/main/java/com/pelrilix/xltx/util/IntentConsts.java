/*
 * Holds the string keys for Intent extras passed between screens: a title, web view flags and URL,
 * three post data slots, and pay result fields. Each value carries a common package-style prefix
 * so it stays distinct from other extra keys. Sender and receiver must use the same constant.
 */
package com.pelrilix.xltx.util;

public class IntentConsts {
    public static final String EXTRA_TITLE = "com.example.taojinzi_seller.EXTRA_TITLE";
    public static final String EXTRA_WEBVIEW_FLAG_HTML = "com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_HTML";
    public static final String EXTRA_WEBVIEW_FLAG_POST = "com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_POST";
    public static final String EXTRA_WEBVIEW_FLAG_CLOSE = "com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_CLOSE";
    public static final String EXTRA_WEBVIEW_URL = "com.example.taojinzi_seller.EXTRA_WEBVIEW_URL";
    public static final String EXTRA_POST_DATA1 = "com.example.taojinzi_seller.EXTRA_POST_DATA1";
    public static final String EXTRA_POST_DATA2 = "com.example.taojinzi_seller.EXTRA_POST_DATA2";
    public static final String EXTRA_POST_DATA3 = "com.example.taojinzi_seller.EXTRA_POST_DATA3";
    public static final String EXTRA_PAY = "com.example.taojinzi_seller.EXTRA_PAY";
    public static final String EXTRA_PAY_ISSUCCESS = "com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS";
}
