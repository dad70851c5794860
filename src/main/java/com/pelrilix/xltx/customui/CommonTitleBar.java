/*
 * Title bar built entirely in code from CommonTitleBar XML attributes. It has left, center and
 * right text views, an optional drawable on the left and right views, a hidden count badge at top
 * right, and an optional bottom divider. All click handling goes through onClick, which forwards
 * to a TitleViewListener if one is set. Without a listener, the left view falls back to the
 * Activity's back action.
 */
package com.pelrilix.xltx.customui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.DisplayUtil;

/**
 * 公共的titlebar
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    RelativeLayout.LayoutParams params;
    private Context mContext;
    private TextView tvLeft, tvCenter, tvRight, tvRightNum;
    /**
     * Default text color used when an attribute does not set one.
     */
    private int textColor = getResources().getColor(R.color.x_back_color);
    /**
     * Default text size in pixels; each size read from attributes is turned back into sp before
     * use.
     */
    private float textSize = DisplayUtil.dip2px(18);
    private TitleViewListener titleViewListener;
    private View lineView;

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Attributes are read by their position in the CommonTitleBar styleable array, so
        // reordering the attribute declarations changes which value each index reads.
        Boolean IsNeedLine = a.getBoolean(11, true);

        //左边---------------------------------------------------------------------------------------
        //获取自定义属性，左边文本
        String LeftText = a.getString(2);
        LeftText = LeftText == null ? "" : LeftText;
        //获取自定义属性，左边文本颜色
        int LeftTextColor = a.getColor(0, textColor);
        //获取自定义属性，左边文本大小
        float LeftTextSize = a.getDimension(1, textSize);
        // TextView.setTextSize(float) takes sp, so the pixel dimension is turned back into sp
        // here.
        LeftTextSize = DisplayUtil.px2sp(LeftTextSize);
        //获取自定义属性，左边图标
        Drawable LeftImage = a.getDrawable(3);

        //右边--------------------------------------------------------------------------------------
        //获取自定义属性，右边边文本
        String RightText = a.getString(6);
        RightText = RightText == null ? "" : RightText;
        //获取自定义属性，右边文本颜色
        int RightTextColor = a.getColor(4, textColor);
        //获取自定义属性，右边文本大小
        float RightTextSize = a.getDimension(5, textSize);
        RightTextSize = DisplayUtil.px2sp(RightTextSize);
        //获取自定义属性，右边图标
        Drawable RightImage = a.getDrawable(7);

        //中间part-----------------------------------------------------------------------------------------------
        String CenterText = a.getString(10);
        CenterText = CenterText == null ? "" : CenterText;
        int CenterTextColor = a.getColor(8, textColor);
        float CenterTextSize = a.getDimension(9, textSize);
        CenterTextSize = DisplayUtil.px2sp(CenterTextSize);
        a.recycle();

        setGravity(Gravity.CENTER_VERTICAL);
        // Clears any children before building, so the bar always has exactly these views.
        this.removeAllViews();

        tvLeft = new TextView(mContext);
        // The bar's own hash code is used as the left view's id so that the divider rule further
        // down can name it as an anchor.
        tvLeft.setId(this.hashCode());
        tvLeft.setText(LeftText);
        tvLeft.setTextColor(LeftTextColor);
        tvLeft.setGravity(Gravity.CENTER_VERTICAL);
        tvLeft.setTextSize(LeftTextSize);
        if (LeftImage != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to the drawable's minimum size first.
            LeftImage.setBounds(0, 0, LeftImage.getMinimumWidth(), LeftImage.getMinimumHeight());
            tvLeft.setCompoundDrawables(LeftImage, null, null, null);
        }

        tvLeft.setOnClickListener(this);

        // params is a reused field; each view gets a new params object, so rules from one view do
        // not reach the next.
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvLeft.setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(20), 0);
        tvLeft.setLayoutParams(params);
        this.addView(tvLeft, params);

        tvRight = new TextView(mContext);
        tvRight.setText(RightText);
        tvRight.setTextColor(RightTextColor);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setTextSize(RightTextSize);
        if (RightImage != null) {
            RightImage.setBounds(0, 0,
                    RightImage.getMinimumWidth(), RightImage.getMinimumHeight());
            tvRight.setCompoundDrawables(null, null, RightImage, null);
        }

        tvRight.setOnClickListener(this);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvRight.setPadding(DisplayUtil.dip2px(20), 0, DisplayUtil.dip2px(20), 0);
        this.addView(tvRight, params);


        tvCenter = new TextView(mContext);
        tvCenter.setText(CenterText);
        tvCenter.setTextColor(CenterTextColor);
        tvCenter.setGravity(Gravity.CENTER_VERTICAL);
        tvCenter.setTextSize(CenterTextSize);

        tvCenter.setOnClickListener(this);

        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centered in the whole bar, not between the side views, so long text can
        // overlap them.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(tvCenter, params);

        //右上角数字部分
        tvRightNum = new TextView(mContext);
        tvRightNum.setText("");
        tvRightNum.setTextColor(Color.WHITE);
        tvRightNum.setGravity(Gravity.CENTER);
        tvRightNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvRightNum.setPadding(DisplayUtil.dip2px(1), DisplayUtil.dip2px(1),
                DisplayUtil.dip2px(1), DisplayUtil.dip2px(1));
        tvRightNum.setVisibility(View.GONE);

        params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(18), DisplayUtil.dip2px(18));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DisplayUtil.dip2px(4);
        params.rightMargin = DisplayUtil.dip2px(10);

        this.addView(tvRightNum, params);

        if (IsNeedLine) {
            //底下的线
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(0.6f));
            // 0.6dp divider aligned to the bottom of the left view, which fills the bar's height
            // because of MATCH_PARENT.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, this.hashCode());

            lineView = new View(mContext);
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
            this.addView(lineView, params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            //左边监听
            if (titleViewListener != null) {
                titleViewListener.leftViewClick(tvLeft);
            } else {
                ((Activity) mContext).onBackPressed();
            }
        } else if (v == tvRight) {
            //右边监听
            if (titleViewListener != null) {
                titleViewListener.rightViewClick(tvRight);
            }

        } else if (v == tvCenter) {
            //中间监听
            if (titleViewListener != null) {
                titleViewListener.centerViewClick(tvCenter);
            }
        }
    }

    public void setRightImage(int id) {
        // Replaces only the right-side drawable, sized like the one set from attributes.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, drawable, null);
    }

    public TextView getLeftView() {
        return tvLeft;
    }

    public TextView getRightView() {
        return tvRight;
    }

    public TextView getCenterView() {
        return tvCenter;
    }

    public void setCenterText(String text) {
        // init creates every text view during construction, so these checks only matter before the
        // constructor has finished.
        if (tvCenter != null) {
            tvCenter.setText(text);
        }
    }

    public void setLeftText(String text) {
        if (tvLeft != null) {
            tvLeft.setText(text);
        }
    }

    public void setRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
        }
    }

    public TextView getRightNum() {
        return tvRightNum;
    }

    public void setRightNum(int num) {
        if (tvRightNum != null) {
            // Counts above 99 show "..." to fit the 18dp badge: 150 shows "...", 7 shows "7", and
            // 0 or less hides the badge.
            if (num > 99) {
                tvRightNum.setText("...");
            } else {
                tvRightNum.setText(num + "");
            }
            if (num <= 0) {
                tvRightNum.setVisibility(View.GONE);
            } else {
                tvRightNum.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setTitleViewListener(TitleViewListener titleViewListener) {
        this.titleViewListener = titleViewListener;
    }

    /**
     * Callbacks for the three text views. Setting a listener replaces the left view's default back
     * action.
     */
    public interface TitleViewListener {
        public void leftViewClick(TextView leftText);

        public void rightViewClick(TextView rightText);

        public void centerViewClick(TextView centerText);
    }

}
