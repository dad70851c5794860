/*
 * Hosts a WebView under a title bar. onCreate wires the title bar buttons, enables JavaScript, and
 * installs the page client plus a chrome client that feeds the progress bar and, when no title was
 * passed in, shows the page's own title. It then calls loadPage, which reads the intent extras and
 * loads the content as inline HTML, as a POST, or as a plain GET. Back steps through web history
 * before the screen closes.
 */
package com.pelrilix.xltx.customui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 通用网页窗口，由CommonUtils.gotoWebViewActivity打开；子类只改loadPage读取的参数
 */
public class NativeWebViewActivity extends BaseActivity {

    protected CommonTitleBar mTitleBar;
    /**
     * Protected so that subclasses overriding loadPage can load their own content.
     */
    protected NativeWebView mWebView;
    /**
     * 传入的标题，为空时用网页自己的标题
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_web_view);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        mTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        mWebView = (NativeWebView) findViewById(R.id.webview);
        // The left button acts as back, trying web history first; the right button closes at once.
        mTitleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftText) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView rightText) {
                finish();
            }

            @Override
            public void centerViewClick(TextView centerText) {
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new NativeWebViewClient());
        // The page title only fills the bar when mTitle is empty; it arrives after loadPage has
        // already set mTitle.
        NativeWebChromeClient chromeClient = new NativeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    mTitleBar.setCenterText(title);
                }
            }
        };
        chromeClient.setProgressBar((ProgressBar) findViewById(R.id.progress_bar));
        mWebView.setWebChromeClient(chromeClient);
        // Called last, after the clients are set, so progress and title callbacks from the first
        // load are caught.
        loadPage();
    }

    /**
     * 按gotoWebViewActivity放入的参数加载：网址(或html内容)、标题、是否html、是否带关闭、POST数据
     */
    protected void loadPage() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_URL");
        String post = intent.getStringExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_POST");
        setPageTitle(intent.getStringExtra("com.example.taojinzi_seller.EXTRA_TITLE"));
        // The close flag only sets the right button's text; its click handler already calls
        // finish.
        if (intent.getBooleanExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_CLOSE", false)) {
            mTitleBar.setRightText("关闭");
        }
        // The HTML flag wins, and the url extra then holds markup loaded with a null base URL; a
        // POST comes next, otherwise a GET.
        if (intent.getBooleanExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_HTML", false)) {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (post != null) {
            // getBytes uses the platform default charset.
            mWebView.postUrl(url, post.getBytes());
        } else {
            mWebView.loadUrl(url);
        }
    }

    protected void setPageTitle(String title) {
        mTitle = title;
        // A null or empty title lets the page's own title fill the bar later.
        mTitleBar.setCenterText(title);
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
