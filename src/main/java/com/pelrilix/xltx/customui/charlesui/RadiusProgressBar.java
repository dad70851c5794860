/*
 * Draws a horizontal sales progress bar with a centered percentage label. Corner radius, border
 * width, border and inner colors, and the initial progress come from styled attributes. onMeasure
 * stores the measured size, and onDraw layers the inner fill, the border, the filled progress
 * portion and white text. mProgress is a fraction: NumberFormat's percent instance formats 0.5 as
 * 50%, and the progress fill ends at right times mProgress.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelrilix.xltx.R;

import java.text.NumberFormat;

/**
 * 商品销售进度自定义进度条
 * 依赖于自定义属性 attrs
 */

public class RadiusProgressBar extends View {
    private int mWidth;
    private int mHeight;
    /**
     * 画笔宽
     */
    private int mBorderWidth;
    private int mRadius;
    private Paint mPaint;
    private int mBorderColor;
    private int mInnerColor;
    private float mProgress;

    public RadiusProgressBar(Context context) {
        this(context, null);
    }

    public RadiusProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusProgressBar(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadiusProgressBar, defStype, 0);
        //1.抽取自定义样式
        mRadius = array.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        mBorderColor = array.getColor(2, 0);
        mInnerColor = array.getColor(3, 0);
        mProgress = array.getFloat(5, 0);
        mBorderWidth = array.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        array.recycle();
        //2.初始化画笔，设置画笔的风格
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }


    /**
     * Recreates the paint before redrawing. onDraw sets color, style and text size again on every
     * draw, so nothing set earlier is lost.
     */
    public void setProgress(float Progress) {
        this.mProgress = Progress;
        initPaint();
        invalidate();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is inset 1 px from each edge.
        int left = 1, top = 1, right = mWidth - 1, bottom = mHeight - 1;
        //3.画矩形
        mPaint.setColor(mInnerColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(left, top, right, bottom), mRadius, mRadius, mPaint);

        //4.画边框
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(left, top, right, bottom), mRadius, mRadius, mPaint);

        if (mProgress > 0) {
            //5.画进度矩形
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBorderColor);
            // The right edge scales with the progress. For example, with width 201 (right 200) and
            // progress 0.5, the fill ends at x 100. At or below 0 nothing is drawn.
            canvas.drawRoundRect(new RectF(left, top, right * mProgress, bottom), mRadius, mRadius, mPaint);
        }

        //6.画字体
        mPaint.setColor(Color.WHITE);
        // Text height follows the bar height. For example, height 40 and border 2 give a text size
        // of 32.
        mPaint.setTextSize(mHeight - mBorderWidth * 4);
        NumberFormat nf = NumberFormat.getPercentInstance();
        // At most one decimal is kept, so 0.456 shows as 45.6%; the symbol and separators follow
        // the default locale.
        nf.setMaximumFractionDigits(1);
        String t = "已售" + nf.format(mProgress);
        Rect bound = new Rect();
        mPaint.getTextBounds(t, 0, t.length(), bound);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float dy;
        // If the text's line box is taller than the bar, the baseline is placed at -top so the box
        // starts at y 0. Otherwise the text is centered vertically.
        if ((fontMetrics.bottom - fontMetrics.top) > bottom) {
            dy = -fontMetrics.top;
        } else {
            dy = (bottom - (fontMetrics.bottom - fontMetrics.top)) * 1.0f / 2 - fontMetrics.top;
        }
        // Centers the text within the inset width using its measured bounds.
        float x = 0.5f * right - bound.width() * 0.5f;
        canvas.drawText(t, x, dy, mPaint);
    }
}
