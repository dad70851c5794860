/*
 * Base for the app's fragments: it gives them the same empty-data and network-error panel as the
 * activities and drops their pending HTTP requests. The panel is one reused view added to
 * mInflateView. Once onActivityCreated has run, mInflateView is the fragment's own root view; if a
 * panel is shown before then, it is the activity's decor view. On destroy, requests tagged with
 * this fragment in the shared OkHttpUtils client are cancelled.
 */
package com.pelrilix.xltx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.util.CommonConstant;

/**
 * 说明：全部Fragment的基类
 **/

public class BaseFragment extends Fragment {
    private CustomSpecialBackgroud specialBackgroud;
    private View mInflateView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root is cast to ViewGroup when the panel is added, so fragments using these helpers
        // need a ViewGroup root. It is null if the fragment created no view.
        mInflateView = getView();
    }

    /**
     * 显示 无数据背景
     *
     * @param resId        图像的资源id
     * @param str          没数据的描述
     * @param buttonStr    按钮显示文字
     * @param showButton   是否显示按钮
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void showEmptyData(int resId, String str, String buttonStr, boolean showButton,
                              int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        if (mInflateView == null) {
            // With no view and no attached activity there is nowhere to draw, so the call is
            // silently ignored.
            if (getActivity() == null) {
                return;
            }
            mInflateView = getActivity().getWindow().getDecorView();
        }
        if (specialBackgroud == null) {
            specialBackgroud = new CustomSpecialBackgroud(getActivity());
        }
        ((ViewGroup) mInflateView).removeView(specialBackgroud);
        ((ViewGroup) mInflateView).addView(specialBackgroud);
        specialBackgroud.setSpecialClickListener(clickListener);
        specialBackgroud.show(resId, str, buttonStr, showButton, topHeight);
    }

    /**
     * 网络错误显示
     *
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void netError(int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        if (mInflateView == null) {
            if (getActivity() == null) {
                return;
            }
            mInflateView = getActivity().getWindow().getDecorView();
        }
        if (specialBackgroud == null) {
            specialBackgroud = new CustomSpecialBackgroud(getActivity());
        }
        ((ViewGroup) mInflateView).removeView(specialBackgroud);
        ((ViewGroup) mInflateView).addView(specialBackgroud);
        specialBackgroud.setSpecialClickListener(clickListener);
        // Unlike the activity version, the image here is R.mipmap.no_data; the button is always
        // shown with the reload text.
        specialBackgroud.show(R.mipmap.no_data, CommonConstant.get_data_fail, CommonConstant.reload_data, true, topHeight);
    }

    /**
     * 取消界面背景
     */
    public void cancelSpecialBackground() {
        // Only detaches the panel; it is kept for reuse by the next show.
        if (mInflateView != null && specialBackgroud != null) {
            ((ViewGroup) mInflateView).removeView(specialBackgroud);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests made with this fragment as their tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
