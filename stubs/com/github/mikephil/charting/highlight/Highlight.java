// Stand-in for MPAndroidChart 2.2.x (not served by any registry here): the entry index a tap on a chart selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int mXIndex;

    public Highlight(int xIndex) {
        mXIndex = xIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
