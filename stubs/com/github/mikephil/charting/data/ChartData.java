// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): the x labels and data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData<T> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
