// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): draws one bar per entry from zero to
// its value in the data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bars and their values come from one loop over every data set. For a tap, though,
 * getEntryForXIndex and drawHighlight look only at the first data set. MPAndroidChart instead
 * highlights the entry in the data set that the Highlight names.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void calcMinMax() {
        mYMin = 0;
        mYMax = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mYMin = Math.min(mYMin, set.getEntryForIndex(i).getVal());
                mYMax = Math.max(mYMax, set.getEntryForIndex(i).getVal());
            }
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = slotWidth() * 0.425f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = xPos(e.getXIndex());
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x - half, mContentRect.top, x + half, mContentRect.bottom, mPaint);
                }
                float top = yPos(Math.max(e.getVal(), 0));
                mPaint.setColor(set.getColor());
                canvas.drawRect(x - half, top, x + half, yPos(Math.min(e.getVal(), 0)), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getVal(), x, mDrawValueAboveBar ? top - 4 * mDensity : top + 12 * mDensity);
                }
            }
        }
    }

    @Override
    protected Entry getEntryForXIndex(int xIndex) {
        IBarDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** 选中的柱子盖一层半透明黑色 */
    @Override
    protected void drawHighlight(Canvas canvas, Entry e) {
        IBarDataSet set = mData.getDataSets().get(0);
        float x = xPos(e.getXIndex());
        float half = slotWidth() * 0.425f;
        mPaint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
        canvas.drawRect(x - half, yPos(Math.max(e.getVal(), 0)), x + half, yPos(Math.min(e.getVal(), 0)), mPaint);
    }
}
