/*
 * Shows the page whose URL the fragment arguments hold under "noticeUrl"; only the key differs
 * from the base fragment.
 */
package com.pelrilix.xltx.activity.home;

/**
 * 旅游详情-游客点评：显示参数"noticeUrl"的网页
 */
public class WinWorldTourismInstructionsFragment extends WinWorldTourismTextAndPictureFragment {

    @Override
    protected String getUrlKey() {
        return "noticeUrl";
    }
}
