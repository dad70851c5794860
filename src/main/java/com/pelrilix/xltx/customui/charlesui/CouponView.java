/*
 * Draws a coupon-shaped decoration behind a LinearLayout's children. onMeasure records the first
 * child's measured width and the view's measured height. onDraw then uses them to draw a border,
 * fill the area to the right of the first child, and cut semicircular notches down both side
 * edges, a column of dots on the divider and a notch at each end of the divider. The notches and
 * dots are painted in mTransColor over the other drawing. setState chooses the border and fill
 * color and triggers a redraw.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.LogM;

/**
 * 自定义优惠券view
 */

public class CouponView extends LinearLayout {

    /**
     * Measured height, stored by onMeasure and used by onDraw for every vertical position.
     */
    private float mHeight;
    //角标大小半径
    private float mRadius = 3.5f;
    //角标边框大小
    private float mBorderWidth = 1;
    //第一部分颜色
    private int mFirstColor;
    //透明色，等同于整个背景色
    private int mTransColor;
    //第一部分的宽
    private int mChildFirstWidth;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderWidth, getResources().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRadius, getResources().getDisplayMetrics());
        mFirstColor = Color.parseColor("#81d5fa");
        mTransColor = getResources().getColor(R.color.main_bg);
    }

    /**
     * A state of 0 selects the first color; any other value selects the second.
     */
    public void setState(int state) {
        if (state == 0) {
            mFirstColor = Color.parseColor("#81d5fa");
        } else {
            mFirstColor = Color.parseColor("#fcc9c6");
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both children are dereferenced here, so the layout needs at least two children. getWidth
        // reports the previous layout pass, so it is 0 the first time.
        LogM.LogShow("child1 " + getChildAt(0).getWidth());
        LogM.LogShow("child2 " + getChildAt(1).getWidth());
        // The measured child width is already set by super.onMeasure, before layout. A zero value
        // keeps the previous one.
        int temp = getChildAt(0).getMeasuredWidth();
        if (temp > 0) {
            mChildFirstWidth = temp;
        }
        // onDraw uses this stored height instead of getHeight for all vertical placement.
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LogM.LogShow("ViewOnDraw" + getWidth() + " " + mHeight);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(mFirstColor);

        //画边框
        RectF rectF = new RectF(0, 0, getWidth(), mHeight);
        // The border is drawn around the whole view, including the first child's area.
        canvas.drawRect(rectF, mPaint);

        //画背景色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mFirstColor);
        //矩形的画，RectF给浮点数，矩形画边框，需要给出起始位置和终点位置
        RectF rectF1 = new RectF(mChildFirstWidth, 0, getWidth(), mHeight);
        canvas.drawRect(rectF1, mPaint);

        //左右两侧各平分15个角标
        //间隔
        int intervalCount = 15;
        float leftRadius = mRadius;
        // Spreads 15 notches with equal gaps: the height left after 15 diameters is split into 16
        // gaps. For example, with mHeight 300 and radius 7 the gap is (300 - 210) / 16 = 5.625. If
        // the diameters exceed mHeight, the gap is negative.
        float intervalHeight = ((mHeight - leftRadius * 2 * intervalCount) * 1.0f) / (intervalCount + 1);
        LogM.LogShow("TypedValue" + intervalCount + "  " + mHeight + "  " + leftRadius);

        for (int i = 0; i < intervalCount; i++) {
            //中心点 X
            float centerX = 0;
            //中心点Y
            float centerY = intervalHeight * (i + 1) + leftRadius * (2 * i + 1);
            //画背景透明的角
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransColor);
            // The circle is centered on the left edge so half of it falls outside the view. It is
            // filled in mTransColor to cover the border and fill there, then outlined.
            canvas.drawCircle(centerX, centerY, leftRadius, mPaint);
            //画边框
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mFirstColor);
            mPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(centerX, centerY, leftRadius, mPaint);

            // The same notch is repeated, centered on the right edge.
            centerX = getWidth();
            //画背景透明的角
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransColor);
            canvas.drawCircle(centerX, centerY, leftRadius, mPaint);
            //画边框
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mFirstColor);
            mPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(centerX, centerY, leftRadius, mPaint);
        }

        //画分割线圆点
        //间隔
        int spaceCount = 21;
        float leftSpaceRadius = leftRadius * 0.6f;
        // One notch radius is reserved at the top and at the bottom for the divider's end notches.
        // The remaining height holds 21 dots of radius 0.6 times the notch radius and 22 equal
        // gaps.
        float spaceHeight = ((mHeight - leftRadius * 2 - spaceCount * 2 * leftSpaceRadius) * 1.0f) / (spaceCount + 1);
        for (int i = 0; i < spaceCount; i++) {
            //中心点 X
            float centerX = mChildFirstWidth;
            //中心点Y
            float centerY = spaceHeight * (i + 1) + leftSpaceRadius * (2 * i + 1) + leftRadius;
            //画背景透明的圆点
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransColor);
            canvas.drawCircle(centerX, centerY, leftSpaceRadius, mPaint);
        }
        //上下沟边上的两个小圆
        float leftSpace = leftRadius * 1;
        // The two end notches sit on the divider at y = 0 and y = mHeight, so only their lower and
        // upper halves fall inside the view.
        float centerX = mChildFirstWidth;
        float centerY = 0;
        //画背景透明的角
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTransColor);
        canvas.drawCircle(centerX, centerY, leftSpace, mPaint);
        //画边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mFirstColor);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawCircle(centerX, centerY, leftSpace, mPaint);
        centerX = mChildFirstWidth;
        centerY = mHeight;
        //画背景透明的角
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTransColor);
        canvas.drawCircle(centerX, centerY, leftSpace, mPaint);
        //画边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mFirstColor);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawCircle(centerX, centerY, leftSpace, mPaint);
    }

}
