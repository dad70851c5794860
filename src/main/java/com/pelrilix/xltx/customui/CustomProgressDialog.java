/*
 * Full-width loading overlay placed under the title bar. It has a transparent outer layout at the
 * bottom and a clickable inner area holding a 100dp-wide CustomLoad view centered in it. The inner
 * height is the screen height minus the title bar, divider and status bar, and setTopMargin can
 * change it later. start sets only the overlay's background color.
 */
package com.pelrilix.xltx.customui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.DisplayUtil;

public class CustomProgressDialog extends LinearLayout {
    //距离顶部的距离--默认是titlebar+分割线的高度
    private int mTopMargin = 0;
    private CustomLoad clLaod;
    //动画图片
    private ImageView imageView;
    private ProgressBar progressBar;
    private RelativeLayout backgroundView = null;
    private Context mContext;

    public CustomProgressDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Default offset is the title bar height plus the divider line height, both read from
        // dimension resources.
        mTopMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_height) + context.getResources().getDimensionPixelSize(R.dimen.line_height);
        init();

    }

    public CustomProgressDialog(Context context) {
        this(context, null);
    }

    public CustomProgressDialog(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.BOTTOM);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.TRANSPARENT);

        backgroundView = new RelativeLayout(mContext);
        // Needs mContext to be an Activity for the status-bar lookup. Example: a 1920px screen
        // with a 130px offset and a 60px status bar gives a height of 1730px.
        int height = DisplayUtil.getDisplayMetrics().heightPixels - (mTopMargin + DisplayUtil.getStatusHeight((Activity) mContext));
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        backgroundView.setLayoutParams(backParam);
        backgroundView.setGravity(Gravity.CENTER);
        // Being clickable makes the area take touches, so views under the loading area do not
        // receive them.
        backgroundView.setClickable(true);
        this.addView(backgroundView);
        clLaod = new CustomLoad(mContext);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clLaod.setLayoutParams(relativeLayoutParams);
        //把所有动画view添加进来
        backgroundView.removeAllViews();
        backgroundView.addView(clLaod);
    }

    public void setTopMargin(int top) {
        LayoutParams backParam = (LayoutParams) backgroundView.getLayoutParams();
        // Unlike init, this subtracts only the given top value and not the status bar, so callers
        // must include it in top themselves.
        backParam.height = DisplayUtil.getDisplayMetrics().heightPixels - top;
        backgroundView.setLayoutParams(backParam);
    }

    /**
     * color 背景颜色
     */
    public void start(int color) {
        backgroundView.setBackgroundColor(color);
        LinearInterpolator lin = new LinearInterpolator();
    }

}
