// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): a y axis with its number of labels.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private int mLabelCount = 6;

    /** 标签从最小值到最大值均匀分布 */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public enum AxisDependency {
        LEFT
    }
}
