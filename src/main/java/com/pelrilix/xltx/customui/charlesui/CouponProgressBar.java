/*
 * Draws a circular progress indicator on top of the standard ProgressBar drawing. onMeasure picks
 * the square size and the ring radius, and onDraw uses both to paint a full white ring, then a
 * colored arc for the progress, then centered text. The arc color and the text layout depend on
 * the progress: below 100 it shows two stacked lines, the second being the percentage, and at 100
 * or more it shows a single line. setProgress triggers a redraw, so the ring follows each progress
 * update.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.pelrilix.xltx.util.LogM;

/**
 * 自定义圆形进度条
 */

public class CouponProgressBar extends ProgressBar {
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 画笔的宽
     */
    private float mStrokeWidth = 5;
    /**
     * 半径
     */
    private float mRadius;
    /**
     * 进度条和字体的颜色
     */
    private int mProgressColor;
    /**
     * Reassigned in every onDraw branch before it is read, so only the drawing methods use it.
     */
    private int mTextColor;
    /**
     * 字体的大小
     */
    private int mTextSize = 14;
    /**
     * 直径（控件整体大小）
     */
    private float mSize;

    public CouponProgressBar(Context context) {
        this(context, null);
    }

    public CouponProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run, so this turns the 5 dp default into pixels; at a
        // density of 2 the stroke becomes 10 px.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mStrokeWidth, getResources().getDisplayMetrics());
        // The 14 sp default becomes pixels; the int cast drops any fraction.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getResources().getDisplayMetrics());
        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mProgressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogM.LogShow("mRadius" + mRadius);
        //画圆
        mPaint.setColor(Color.WHITE);
        // The white ring is drawn first so the progress arc painted next overlays it.
        canvas.drawCircle(mSize / 2, mSize / 2, mRadius, mPaint);
        //画进度条
        //画字体
        int progress = getProgress();
        // The clamped value only chooses the branch below; the arc and the percentage text read
        // getProgress() again.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        if (progress >= 0 && progress < 100) {
            //0-99颜色
            mProgressColor = Color.parseColor("#27b8f9");
            mTextColor = Color.WHITE;
            //绘制进度条
            drawProgress(canvas);
            //绘制中间的字体
            drawTextUnOver(canvas);
        } else {
            //100 颜色
            mProgressColor = Color.parseColor("#ff9e9d");
            mTextColor = Color.WHITE;
            //绘制进度条
            drawProgress(canvas);
            //绘制中间的字体
            drawTextOver(canvas);
        }

    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw to run again so the arc and text match the new value.
        invalidate();
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(mProgressColor);
        // Maps progress 0–100 to degrees; for example, 25 gives 0.25 * 360 = 90 degrees.
        float sweepAngle = getProgress() * 1.0f / 100 * 360;
        // The bounds are inset by half the stroke so the stroke stays inside the view. The arc
        // starts at -90 degrees, the top of the circle, and sweeps clockwise.
        canvas.drawArc(new RectF(mStrokeWidth / 2, mStrokeWidth / 2,
                mSize - mStrokeWidth / 2, mSize - mStrokeWidth / 2), -90, sweepAngle, false, mPaint);
    }

    /**
     * 绘制未抢完字体
     *
     * @param canvas
     */
    private void drawTextUnOver(Canvas canvas) {
        TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        String t = "已抢";
        /**
         * 在中间的位置将文字绘制在中间,第一个文字垂直位置在中心的上方，
         * 首先利用getFontMetrics()位置，利用得到的字体高度/2+偏移量+下标///
         */
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Half of a 4 dp gap plus half the line height. Each of the two lines is shifted this far
        // above or below the center baseline, which leaves the gap between them.
        float offSetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()) * 1.0f / 2 +
                (fontMetrics.bottom - fontMetrics.top) * 1.0f / 2;
        float dW = mTextPaint.measureText(t);
        // Baseline that centers one line vertically. top is negative, so subtracting it moves from
        // the box top to the baseline. For example, mSize 160, line height 20 and top -16 give dy
        // = 70 + 16 = 86. With a gap of 8 px, offSetY is 14, so the baselines are 72 and 100.
        float dy = (mSize - (fontMetrics.bottom - fontMetrics.top)) * 1.0f / 2 - fontMetrics.top;
        float uY = dy - offSetY;
        // Each line is centered horizontally by starting at half the size minus half its measured
        // width.
        canvas.drawText(t, mSize / 2 - dW * 0.5f, uY, mTextPaint);
        t = getProgress() + "%";
        dW = mTextPaint.measureText(t);
        uY = dy + offSetY;
        canvas.drawText(t, mSize / 2 - dW * 0.5f, uY, mTextPaint);
    }

    /**
     * 绘制抢完字体
     *
     * @param canvas
     */
    private void drawTextOver(Canvas canvas) {
        String t = "已抢完";
        TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        float dW = mTextPaint.measureText(t);
        /**
         *  初始化Y中心位置
         */
        Paint.FontMetrics font = mTextPaint.getFontMetrics();
        // Uses the same single-line vertical centering as the two-line case, but without an
        // offset.
        float dy = (mSize - (font.bottom - font.top)) * 1.0f / 2 - font.top;
        canvas.drawText(t, mSize / 2 - dW * 0.5f, dy, mTextPaint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 取宽高的最小值
        mSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Subtracting the stroke keeps the stroke inside the square; with mSize 160 and stroke 10
        // the radius is 75.
        mRadius = (mSize - mStrokeWidth) / 2;
    }
}
