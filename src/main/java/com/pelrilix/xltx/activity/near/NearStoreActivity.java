/*
 * Shows a web page of nearby shops in an embedded web view and lets that page call back into the
 * app. initView first configures the view: its own clients, a thin progress bar, cache and storage
 * paths, zoom, JavaScript and a script interface. It then loads a home URL after UrlUtils
 * validates it. The stored home URL is shared state that isHomeHost reads, so the login script
 * built in notice is injected only while the current page is on the home host. One script method
 * opens the shop home screen with an id from the page, and onDestroy destroys the web view.
 */
package com.pelrilix.xltx.activity.near;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.ShopHomeActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.webview.NativeWebChromeClient;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.UrlUtils;

/**
 * 附近店家
 *
 */

public class NearStoreActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; initView and the script callbacks use it afterwards.
     */
    @Bind(R.id.nwv_web)
    NativeWebView webView;//详情
    private NativeWebViewClient mWebViewClient;
    private NativeWebChromeClient mWebChromeClient;
    /**
     * Stays null when resolvValidUrl rejects the address, in which case nothing is loaded and
     * isHomeHost always returns false.
     */
    private String mHomeUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_store);
        // Must run after setContentView, because the lookup of nwv_web searches the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initWebView();
        mHomeUrl = UrlUtils.resolvValidUrl("http://wap.shop.example/pages/1/shoplistapp.html");
        if (mHomeUrl != null) {
            webView.loadUrl(mHomeUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // Returning false lets this web view load every clicked link itself instead of passing it
        // to another app.
        mWebViewClient = new NativeWebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };

        webView.setWebViewClient(mWebViewClient);
        // Page titles are ignored because onReceivedTitle is empty.
        mWebChromeClient = new NativeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        };
        // A full-width bar five dp high, converted to pixels, is added inside the web view, and
        // the same instance is handed to both the view and the chrome client.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(5));
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setLayoutParams(params);
        webView.addView(bar);
        webView.setProgressBar(bar);
        mWebChromeClient.setProgressBar(bar);

        webView.setWebChromeClient(mWebChromeClient);
        // The listener is empty, so links that start a download do nothing here.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
            }
        });

        WebSettings webSetting = webView.getSettings();
        webSetting.setBlockNetworkImage(true);// 首先阻塞图片加载
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The app cache size is unbounded, and the cache, database and geolocation files all go to
        // private app directories created by getDir with mode 0.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setDefaultTextEncodingName("UTF-8");
        // Page scripts can call the @JavascriptInterface methods below once JavaScript is enabled
        // further down; all of these settings are in place before initView loads the first page.
        webView.addJavascriptInterface(new CommonScriptInterface(),"jipinhui");
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // createInstance has to come first, since CookieSyncManager.getInstance throws if no
        // instance was created.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Its methods are called by page scripts on the web view's bridge thread, not the UI thread.
     */
    class CommonScriptInterface {

        @JavascriptInterface
        public void productList(int moduleId) {


        }

        @JavascriptInterface
        public void nearshopindex(int productId) {
            // The page's id is passed to ShopHomeActivity as an int extra.
            startActivity(new Intent(NearStoreActivity.this, ShopHomeActivity.class)
                    .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", productId));
        }


        // 1 商家   其他 顾客
        @JavascriptInterface
        public void notice(int type) {
            // Type 1 builds a shop login call with the shop id twice, so an id of 42 gives
            // appShopLogin(42,42). Any other type first checks login and stops if it fails,
            // otherwise it passes the user's token as a quoted script string.
            String url="";
            if(type==1)
                url = "javascript:appShopLogin(" + CommonUtils.getShopId() + "," + CommonUtils.getShopId() + ")";
            else {
                if (!CommonUtils.isLogin(true, NearStoreActivity.this))
                    return;
                else
                    url = "javascript:appCustLogin(\"" + CommonUtils.getWinUserData().token + "\")";
            }
            final String data = url;

            // Web view calls must run on the UI thread, and this method is entered from the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The script is injected only if the view still exists and the page now shown
                    // shares the home URL's host, so other sites never receive the ids or token.
                    if (webView != null && isHomeHost(webView.getUrl())) {
                        webView.loadUrl(data);
                    }
                }
            });
        }
    }

    /**
     * Returns false if either URL is null or the home URL has no host. Otherwise it compares the
     * hosts while ignoring letter case, so two hosts that differ only in case count as equal.
     */
    private boolean isHomeHost(String url) {
        if (url == null || mHomeUrl == null) {
            return false;
        }
        String homeHost = Uri.parse(mHomeUrl).getHost();
        return homeHost != null && homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity finishes destroying.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
