// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): what a bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    int getHighLightAlpha();

    boolean isDrawValuesEnabled();
}
