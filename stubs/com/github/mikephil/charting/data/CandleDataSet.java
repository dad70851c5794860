// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): the candles of a candle stick chart, with their colours and paint styles.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private Integer mIncreasingColor;
    private Integer mDecreasingColor;
    private Integer mNeutralColor;
    private Integer mShadowColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private boolean mShadowColorSameAsCandle;
    private float mShadowWidth = 3f;
    private float mHighlightLineWidth = 0.5f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    /** 单位 dp */
    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    /** 单位 dp */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    /** 收盘高于开盘为涨，低于为跌，相等为平；未设置的颜色用数据集颜色 */
    public int getCandleColor(CandleEntry e) {
        Integer c = e.getClose() > e.getOpen() ? mIncreasingColor : e.getClose() < e.getOpen() ? mDecreasingColor : mNeutralColor;
        return c != null ? c : getColor();
    }

    public Paint.Style getCandleStyle(CandleEntry e) {
        return e.getClose() > e.getOpen() ? mIncreasingPaintStyle : e.getClose() < e.getOpen() ? mDecreasingPaintStyle : Paint.Style.STROKE;
    }

    public int getShadowColor(CandleEntry e) {
        return mShadowColorSameAsCandle || mShadowColor == null ? getCandleColor(e) : mShadowColor;
    }
}
