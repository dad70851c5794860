/*
 * Shows the page whose URL the fragment arguments hold under "costUrl".
 */
package com.pelrilix.xltx.activity.home;

/**
 * 旅游详情-费用须知：显示参数"costUrl"的网页
 */
public class WinWorldTourismCostFragment extends WinWorldTourismTextAndPictureFragment {

    @Override
    protected String getUrlKey() {
        return "costUrl";
    }
}
