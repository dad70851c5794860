/*
 * Shows a web page in a NativeWebView with JavaScript turned on, reading its URL from the fragment
 * arguments under the key that getUrlKey returns. Subclasses change only that key.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;

/**
 * 旅游详情-行程详情：显示参数"descriptionUrl"的网页；费用须知、游客点评两页只换参数名
 */
public class WinWorldTourismTextAndPictureFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_win_world_tourism_web, container, false);
        NativeWebView webView = (NativeWebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NativeWebViewClient());
        // Arguments must be set before the view is created and must hold a URL under this key; the
        // base class uses "descriptionUrl".
        webView.loadUrl(getArguments().getString(getUrlKey()));
        return view;
    }

    /**
     * 网页地址在参数中的键
     */
    protected String getUrlKey() {
        return "descriptionUrl";
    }
}
