// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): base of the bar and candle charts.
// Holds the data, axes and settings; draws the grid background, axes and labels around the data, one slot
// per x index; a tap highlights the entry under it and draws the marker view there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    protected Highlight mHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 绘图区域 */
    protected final RectF mContentRect = new RectF();
    protected float mYMin;
    protected float mYMax;
    protected final float mDensity;
    private final DecimalFormat mFormat = new DecimalFormat("#.##");
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private MarkerView mMarkerView;
    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mExtraRightOffset;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** 计算 mYMin、mYMax */
    protected abstract void calcMinMax();

    protected abstract void drawData(Canvas canvas);

    /** 第一个数据集里 x 下标为 xIndex 的项，没有则为 null */
    protected abstract Entry getEntryForXIndex(int xIndex);

    protected abstract void drawHighlight(Canvas canvas, Entry e);

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * The drag, scale, double-tap zoom and pinch zoom settings are only stored, and this stub
     * never pans or zooms the chart, whereas MPAndroidChart does when they are on.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /** 单位 dp */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The legend is handed out so its settings can be changed, but it is never drawn here, whereas
     * MPAndroidChart draws it below the chart by default.
     */
    public Legend getLegend() {
        return mLegend;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    /** 结束进行中的触摸跟踪（没有拖动或缩放时无事可做），选中项保留 */
    public void resetTracking() {
    }

    protected float slotWidth() {
        return mContentRect.width() / mData.getXValCount();
    }

    protected float xPos(int xIndex) {
        return mContentRect.left + (xIndex + 0.5f) * slotWidth();
    }

    protected float yPos(float val) {
        return mContentRect.bottom - (val - mYMin) / (mYMax - mYMin) * mContentRect.height();
    }

    protected void drawValue(Canvas canvas, float val, float x, float y) {
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(9 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mFormat.format(val), x, y, mPaint);
    }

    /** 算出数值范围和绘图区域；没有数据时返回 false */
    private boolean prepare() {
        if (mData == null || mData.getXValCount() == 0) {
            return false;
        }
        // The y range is exactly the data's minimum and maximum, with no extra space added at the
        // top or bottom, whereas MPAndroidChart's y axes add a percentage of space at both ends by
        // default.
        calcMinMax();
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
        float pad = 10 * mDensity;
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        float xLabels = mXAxis.isEnabled() ? mPaint.getTextSize() + 5 * mDensity : 0;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        float left = mAxisLeft.isEnabled() ? mPaint.measureText(mFormat.format(mYMax)) + 5 * mDensity : 0;
        mPaint.setTextSize(mAxisRight.getTextSize() * mDensity);
        float right = mAxisRight.isEnabled() ? mPaint.measureText(mFormat.format(mYMax)) + 5 * mDensity : 0;
        mContentRect.set(pad + left, pad + (top ? xLabels : 0),
                getWidth() - pad - right - mExtraRightOffset * mDensity, getHeight() - pad - (top ? 0 : xLabels));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (!prepare()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * mDensity);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, mXAxis.getPosition() == XAxis.XAxisPosition.TOP);
        drawData(canvas);
        Entry e = mHighlight == null ? null : getEntryForXIndex(mHighlight.getXIndex());
        if (e != null) {
            drawHighlight(canvas, e);
            if (mMarkerView != null) {
                mMarkerView.refreshContent(e, mHighlight);
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mMarkerView.measure(spec, spec);
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal());
                canvas.save();
                canvas.translate(x + mMarkerView.getXOffset(x), y + mMarkerView.getYOffset(y));
                mMarkerView.draw(canvas);
                canvas.restore();
            }
        }
        if (!TextUtils.isEmpty(mDescription)) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(9 * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 10 * mDensity, getHeight() - 10 * mDensity, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = isLeft ? mContentRect.left : mContentRect.right;
        int count = axis.getLabelCount();
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        mPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels are spread evenly from mYMin to mYMax (six labels over 0 to 50 give 0, 10,
            // 20, 30, 40, 50, but over 0 to 47 give 0, 9.4, 18.8, …), with no rounding to round
            // steps, whereas MPAndroidChart picks rounded intervals unless the count is forced.
            float val = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = yPos(val);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(mFormat.format(val), x + (isLeft ? -4 : 4) * mDensity, y + mPaint.getTextSize() / 3, mPaint);
        }
        drawAxisLine(canvas, axis, x, mContentRect.top, x, mContentRect.bottom);
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<String> xVals = mData.getXVals();
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String s : xVals) {
            widest = Math.max(widest, mPaint.measureText(s));
        }
        // 标签放不下时隔几个画一个
        int step = Math.max(1, (int) Math.ceil((widest + 4 * mDensity) / slotWidth()));
        float y = top ? mContentRect.top - 4 * mDensity : mContentRect.bottom + mPaint.getTextSize() + 2 * mDensity;
        for (int i = 0; i < xVals.size(); i += step) {
            float x = xPos(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(xVals.get(i), x, y, mPaint);
        }
        float ly = top ? mContentRect.top : mContentRect.bottom;
        drawAxisLine(canvas, mXAxis, mContentRect.left, ly, mContentRect.right, ly);
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
            canvas.drawLine(x0, y0, x1, y1, mPaint);
            mPaint.setStrokeWidth(0);
        }
    }

    /** 点击选中所在位置的项，再次点击同一项取消选中 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !prepare()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mContentRect.contains(event.getX(), event.getY())) {
            int index = (int) ((event.getX() - mContentRect.left) / slotWidth());
            mHighlight = mHighlight != null && mHighlight.getXIndex() == index ? null : new Highlight(index);
            invalidate();
        }
        return true;
    }
}
