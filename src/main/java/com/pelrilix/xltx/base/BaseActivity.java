/*
 * Base for the app's activities: it tracks each live activity and lays full-window overlays over
 * its content. Creation and destruction register and unregister the activity with ActivityUtil.
 * The loading indicator and the empty-data or network-error panel are each a single reused view.
 * On every show, that view is removed and re-added to the window's decor view, which also puts it
 * above everything else. The decor view is fetched lazily into mInflateView. Hiding the indicator
 * fades it out over 500 ms and detaches it only if no new show has interrupted the fade;
 * progressFade tracks the fade in progress.
 */
package com.pelrilix.xltx.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomProgressDialog;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DisplayUtil;

/**
 * 说明：全部activity基类
 **/
public class BaseActivity extends FragmentActivity {
    /**
     * 加载中dialog
     **/
    private CustomProgressDialog progressDialog;
    /**
     * Reused panel for the empty-data and network-error states, built on first show and kept for
     * the activity's lifetime.
     */
    private CustomSpecialBackgroud specialBackgroud;
    /**
     * Window decor view that hosts both overlays; fetched on first show and cast to ViewGroup to
     * add and remove them.
     */
    private View mInflateView;
    /**
     * Fade-out currently running, or null; the end callback compares against it to tell a finished
     * fade from one that was cancelled.
     */
    private ObjectAnimator progressFade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the registry holds only activities not yet
        // destroyed.
        ActivityUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        //隐藏软键盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            // Both checks are needed because there may be no focused view, or it may not yet be
            // attached to a window.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Calls finish directly instead of super.onBackPressed, so back always closes this
        // activity once the keyboard is hidden.
        finish();
    }


    /**
     * 显示等待框---透明背景
     */
    public void showProgressDialogTrans() {
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        // Stops any pending fade first, otherwise a fade still running would dim or detach the
        // dialog just shown. The dialog is then detached before being re-added, because addView
        // throws if the view already has a parent, and re-adding places it on top of the window's
        // children.
        stopProgressFade();
        ((ViewGroup) mInflateView).removeView(progressDialog);
        ((ViewGroup) mInflateView).addView(progressDialog);
        // The transparent variants pass 0 and the non-transparent ones pass -1; this argument is
        // the only difference between them.
        progressDialog.start(0);
    }

    /**
     * 显示等待框---透明背景
     */
    public void showProgressDialogTrans(int topMargin) {
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
            // The margin is applied only when the dialog is first created; once it exists, later
            // calls keep the margin it already has.
            progressDialog.setTopMargin(topMargin);
        }
        stopProgressFade();
        ((ViewGroup) mInflateView).removeView(progressDialog);
        ((ViewGroup) mInflateView).addView(progressDialog);
        progressDialog.start(0);
    }

    /**
     * 显示等待框---非透明背景
     */
    public void showProgressDialog() {
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        stopProgressFade();
        ((ViewGroup) mInflateView).removeView(progressDialog);
        ((ViewGroup) mInflateView).addView(progressDialog);
        // -1 selects the non-transparent background, as opposed to the 0 passed by the Trans
        // variants.
        progressDialog.start(-1);
    }

    /**
     * 显示等待框---非透明背景
     */
    public void showProgressDialog(int topMargin) {
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
            // As in the transparent variant, the margin takes effect only when the dialog is first
            // created.
            progressDialog.setTopMargin(topMargin);
        }
        stopProgressFade();
        ((ViewGroup) mInflateView).removeView(progressDialog);
        ((ViewGroup) mInflateView).addView(progressDialog);
        progressDialog.start(-1);
    }

    /**
     * 取消等待框
     */
    public void cancleProgressDialog() {
        // Does nothing if the dialog was never shown in this activity.
        if (mInflateView != null && progressDialog != null) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0);
            ObjectAnimator anim =
                    ObjectAnimator.ofPropertyValuesHolder(progressDialog, pvhX).setDuration(500);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the fade still recorded as current detaches the dialog; a fade
                    // interrupted by a new show no longer matches, so the re-shown dialog stays.
                    if (animation == progressFade) {
                        progressFade = null;
                        ((ViewGroup) mInflateView).removeView(progressDialog);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Recorded before start so the end callback can match it.
            progressFade = anim;
            anim.start();
        }
    }

    private void stopProgressFade() {
        if (progressFade != null) {
            ObjectAnimator fade = progressFade;
            // Cleared before cancel because cancelling an animator also fires onAnimationEnd,
            // which must not treat this fade as current.
            progressFade = null;
            fade.cancel();
        }
        // Restores full opacity in case a fade had partly run. The dialog is already created here,
        // because each show method creates it before calling this.
        progressDialog.setAlpha(1f);
    }


    /**
     * 显示 无数据背景(没有title和状态高度)
     *
     * @param resId        图像的资源id
     * @param str          没数据的描述
     * @param buttonStr    按钮显示文字
     * @param showButton   是否显示按钮
     * @param clickListener 按钮监听
     */
    public void showEmptyDataNoBars(int resId, String str, String buttonStr, boolean showButton,
                                    CustomSpecialBackgroud.SpecialClickListener clickListener) {
        // The panel is pushed down by the title bar plus status bar heights; for example, a 48 px
        // title and a 24 px status bar give topHeight 72.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        showEmptyData(resId, str, buttonStr, showButton, titleHeight + statusHeight,
                clickListener);
    }

    /**
     * 显示 无数据背景(没有title和状态高度)
     *
     * @param resId        图像的资源id
     * @param str          没数据的描述
     * @param buttonStr    按钮显示文字
     * @param showButton   是否显示按钮
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void showEmptyDataNoBars(int resId, String str, String buttonStr, boolean showButton,
                                    int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        // The extra offset adds on top: with the same 48 and 24 and topHeight 10, the panel gets
        // 82.
        showEmptyData(resId, str, buttonStr, showButton, titleHeight + statusHeight + topHeight,
                clickListener);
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
        // Creates the panel on first use and detaches it before re-adding, so repeated calls reuse
        // one view that ends up topmost. The new listener replaces the previous one.
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (specialBackgroud == null) {
            specialBackgroud = new CustomSpecialBackgroud(this);
        }
        ((ViewGroup) mInflateView).removeView(specialBackgroud);
        ((ViewGroup) mInflateView).addView(specialBackgroud);
        specialBackgroud.setSpecialClickListener(clickListener);
        specialBackgroud.show(resId, str, buttonStr, showButton, topHeight);
    }

    /**
     * 显示 无数据背景(没有title和状态高度)
     *
     * @param resId        图像的资源id
     * @param str          没数据的描述
     * @param buttonStr    按钮显示文字
     * @param showButton   是否显示按钮
     * @param clickListener 按钮监听
     */
    public void showEmptyDataNoBars(int resId, SpannableString str, String buttonStr, boolean showButton,
                                    CustomSpecialBackgroud.SpecialClickListener clickListener) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        // Same offset as the String overload; only the message type differs, and the call goes to
        // the SpannableString showEmptyData.
        showEmptyData(resId, str, buttonStr, showButton, titleHeight + statusHeight,
                clickListener);
    }

    /**
     * 显示 无数据背景(没有title和状态高度)
     *
     * @param resId        图像的资源id
     * @param str          没数据的描述
     * @param buttonStr    按钮显示文字
     * @param showButton   是否显示按钮
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void showEmptyDataNoBars(int resId, SpannableString str, String buttonStr, boolean showButton,
                                    int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        showEmptyData(resId, str, buttonStr, showButton, titleHeight + statusHeight + topHeight,
                clickListener);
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
    public void showEmptyData(int resId, SpannableString str, String buttonStr, boolean showButton,
                              int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        // Mirrors the String showEmptyData, passing the styled text through to the panel
        // unchanged.
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (specialBackgroud == null) {
            specialBackgroud = new CustomSpecialBackgroud(this);
        }
        ((ViewGroup) mInflateView).removeView(specialBackgroud);
        ((ViewGroup) mInflateView).addView(specialBackgroud);
        specialBackgroud.setSpecialClickListener(clickListener);
        specialBackgroud.show(resId, str, buttonStr, showButton, topHeight);
    }

    /**
     * 网络错误(没有title和状态高度)
     *
     * @param clickListener 按钮监听
     */
    public void netErrorNoBars(CustomSpecialBackgroud.SpecialClickListener clickListener) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        // Offset is the title bar plus status bar height, as in showEmptyDataNoBars.
        netError(titleHeight + statusHeight, clickListener);
    }

    /**
     * 网络错误(没有title和状态高度)
     *
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void netErrorNoBars(int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int statusHeight = DisplayUtil.getStatusHeight(this);
        netError(titleHeight + statusHeight + topHeight, clickListener);
    }

    /**
     * 网络错误显示
     *
     * @param topHeight    图像和文字 总体高度偏移( 0居中,正负相对于屏幕 上下移动)
     * @param clickListener 按钮监听
     */
    public void netError(int topHeight, CustomSpecialBackgroud.SpecialClickListener clickListener) {
        if (mInflateView == null) {
            mInflateView = getWindow().getDecorView();
        }
        if (specialBackgroud == null) {
            specialBackgroud = new CustomSpecialBackgroud(this);
        }
        ((ViewGroup) mInflateView).removeView(specialBackgroud);
        ((ViewGroup) mInflateView).addView(specialBackgroud);
        specialBackgroud.setSpecialClickListener(clickListener);
        // Always shows the button with the reload text and the failure message from
        // CommonConstant, with the launcher icon as the image.
        specialBackgroud.show(R.mipmap.ic_launcher, CommonConstant.get_data_fail, CommonConstant.reload_data, true, topHeight);
    }

    /**
     * 取消界面背景
     */
    public void cancelSpecialBackground() {
        // Only detaches the panel; the panel and its listener are kept for the next show.
        if (mInflateView != null && specialBackgroud != null) {
            ((ViewGroup) mInflateView).removeView(specialBackgroud);
        }
    }
}
