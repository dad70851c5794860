// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): draws each candle's high-low shadow
// and open-close body in its rising, falling or flat colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Each candle is drawn as a line from high to low, then a body from open to close, in the colour
 * and paint style that the data set picks for that candle.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {
    public CandleStickChart(Context context) {
        this(context, null);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (CandleDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mYMin = Math.min(mYMin, set.getEntryForIndex(i).getLow());
                mYMax = Math.max(mYMax, set.getEntryForIndex(i).getHigh());
            }
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = slotWidth() * 0.4f;
        for (CandleDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                float x = xPos(e.getXIndex());
                mPaint.setColor(set.getShadowColor(e));
                mPaint.setStrokeWidth(set.getShadowWidth() * mDensity);
                canvas.drawLine(x, yPos(e.getHigh()), x, yPos(e.getLow()), mPaint);
                float top = yPos(Math.max(e.getOpen(), e.getClose()));
                float bottom = yPos(Math.min(e.getOpen(), e.getClose()));
                mPaint.setColor(set.getCandleColor(e));
                mPaint.setStyle(set.getCandleStyle(e));
                mPaint.setStrokeWidth(mDensity);
                // Here a body becomes a flat line when it is less than one pixel tall, whatever
                // its prices. It then takes the rising or falling colour if open and close differ.
                // MPAndroidChart draws that line only when open equals close, using the neutral
                // colour.
                if (bottom - top < 1) {
                    canvas.drawLine(x - half, top, x + half, top, mPaint);
                } else {
                    canvas.drawRect(x - half, top, x + half, bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(0);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getHigh(), x, yPos(e.getHigh()) - 4 * mDensity);
                }
            }
        }
    }

    @Override
    protected Entry getEntryForXIndex(int xIndex) {
        CandleDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** 选中的蜡烛画十字高亮线 */
    @Override
    protected void drawHighlight(Canvas canvas, Entry e) {
        CandleDataSet set = mData.getDataSets().get(0);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(set.getHighlightLineWidth() * mDensity);
        float x = xPos(e.getXIndex());
        float y = yPos(e.getVal());
        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        mPaint.setStrokeWidth(0);
    }
}
