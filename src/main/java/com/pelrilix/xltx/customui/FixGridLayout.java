/*
 * Flow layout on top of RadioGroup that places children left to right and wraps to a new row when
 * the next child would not fit. The item gap, row gap and per-row item cap are read from the
 * FixLinerLayout styleable. onMeasure runs the wrapping to compute the height, counting only
 * cosLine rows when collapsed through changeExpanded, and onLayout repeats it to place every
 * child. In centered mode onLayout makes two passes: the first records an even gap for each row in
 * mWDividerList, and the second places the children with those gaps. Only measuring and placing
 * are replaced; RadioGroup's checking logic is not touched here.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.pelrilix.xltx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义二级联动流式布局
 */

public class FixGridLayout extends RadioGroup {
    //边界的宽度
    private int mWidth = 0;
    /**
     * Horizontal gap between items; the fit test also reserves this gap at both edges of a row.
     */
    private int mWDivider = 10;
    /**
     * Vertical gap added between rows.
     */
    private int mHDivider = 10;

    private int left_padding = 0;

    private int top_padding = 0;

    private int fbottomPadding = 0;

    /**
     * When true, onLayout spreads each row's spare width evenly.
     */
    private boolean centerHorizon = false;

    /**
     * Most items a single row may hold before it wraps, however much space is left.
     */
    private int maxCount = 100;

    /**
     * When false, onMeasure counts only cosLine rows in the height, but onLayout still places
     * every child.
     */
    private boolean mExpanded = true;

    private int cosLine = 2;

    /**
     * Number of wraps found by the latest onMeasure.
     */
    private int mLineCount = 0;

    /**
     * Centered mode only: one gap per row, appended in row order by onLayout's first pass.
     */
    private List<Integer> mWDividerList = new ArrayList<>();

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indexes below are positions in the FixLinerLayout styleable array and must follow
        // its declared order: 0 left, 1 top, 2 bottom padding, 3 centering, 4 item cap, 5 row gap,
        // 6 item gap. These XML defaults (for example an item gap of 50) differ from the field
        // defaults kept by the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixLinerLayout, 0, 0);
        left_padding = typedArray.getDimensionPixelSize(0, 0);
        top_padding = typedArray.getDimensionPixelSize(1, 5);
        fbottomPadding = typedArray.getDimensionPixelSize(2, 5);
        centerHorizon = typedArray.getBoolean(3, false);
        this.mWDivider = typedArray.getDimensionPixelSize(6, 50);
        this.mHDivider = typedArray.getDimensionPixelSize(5, 10);

        maxCount = typedArray.getInteger(4, 100);


        typedArray.recycle();

    }

    /**
     * Toggles between collapsed and expanded and returns the new state. Re-applying the same
     * layout params requests a new layout, so onMeasure recomputes the height with the new flag.
     */
    public boolean changeExpanded(){
        mExpanded = !mExpanded;
        postInvalidate();
        LayoutParams params = (LayoutParams) getLayoutParams();
        setLayoutParams(params);
        return mExpanded;
    }

    public void setmWDivider(int mWDivider) {
        this.mWDivider = mWDivider;
    }

    public void setmHDivider(int mHDivider) {
        this.mHDivider = mHDivider;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mWidth = r - l;
        int x = left_padding;
        int y = top_padding;
        int count = getChildCount();
        int mCount = 0;
        // Centered mode overwrites left_padding with mWDivider before using it, so the XML left
        // padding has no effect there.
        if (centerHorizon) {
            int rowItemNum = 0;
            int rowItemsWidth = 0;
            left_padding = mWDivider;
            x = left_padding;
            //第一遍：计算每一行的平均间距
            for (int j = 0;j<count;j++){
                View childView = getChildAt(j);
                measureView(childView);

                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                // An item fits if it still ends within the width with a gap on each side, and the
                // row is under maxCount. Example with width 300, gap 10 and items 100 wide: the
                // first item gives 120, the second at x=100 gives 220, and the third at x=210
                // gives 330, so it wraps and rows hold two items.
                if (mWDivider + x + w + mWDivider <= mWidth && mCount < maxCount) {

                    if(j!=0){
                        x = x + mWDivider;
                    }

                } else {
                    mCount = 0;
                    x = left_padding;
                    // Rows step down by the height of the child that starts the new row, so rows
                    // are evenly spaced only when the children share a height.
                    y = y + h + mHDivider;
                    // Closing the finished row splits its spare width into rowItemNum+1 equal
                    // gaps: before, between and after the items. For example, width 300 with two
                    // 100-wide items gives (300-200)/3 = 33.
                    int rowMWDivider = (mWidth - rowItemsWidth)/(rowItemNum+1);

                    mWDividerList.add(rowMWDivider);
                    rowItemNum = 0;
                    rowItemsWidth = 0;
                }

                // Provisional placement; the second pass below moves every child again.
                childView.layout(x, y, x + w, y + h);
                mCount++;
                x = x + w;
                // This runs after the reset, so the wrapping item becomes the first entry in the
                // new row's totals.
                rowItemsWidth += w;
                // The last row never reaches the wrap branch, so it reuses the previous row's gap,
                // or mWDivider when every child fit on one row.
                if(j == count -1){
                    if(mWDividerList.size()>0){
                        mWDividerList.add(mWDividerList.get(mWDividerList.size()-1));
                    }else {
                        mWDividerList.add(mWDivider);
                    }
                }
                rowItemNum++;
            }
            //第二遍：按计算出的间距重新摆放
            y = top_padding;
            int i = 0;
            if(mWDividerList.size()>0){

                // Each row starts one of its own gaps in from the left edge.
                x = mWDividerList.get(0);
            }
            for(int j = 0;j<count;j++) {
                int tempWDivider = mWDividerList.get(i);
                View childView = getChildAt(j);
                measureView(childView);

                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                // With the gap of 33 from above, the second item tests 133+33+100+33 = 299 <= 300
                // and lands at 166..266, leaving 34 on the right.
                if (x + tempWDivider + w + tempWDivider <= mWidth && mCount < maxCount) {
                    if(j != 0){
                        x = x + tempWDivider;
                    }
                } else {
                    mCount = 0;
                    i++;
                    if(mWDividerList.size()>i){
                        // A wrapped row starts at the gap recorded for that row.
                        x = mWDividerList.get(i);

                    }
                    y = y + h + mHDivider;
                }

                childView.layout(x, y, x + w, y + h);
                mCount++;
                x = x + w;
            }
        } else {
            for (int j = 0; j < count; j++) {
                View childView = getChildAt(j);
                measureView(childView);

                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                // Same fit rule as onMeasure, so rows break at the same children that were counted
                // for the height.
                if (mWDivider + x + w + mWDivider <= mWidth && mCount < maxCount) {

                    if (j != 0) {
                        x = x + mWDivider;
                    }


                } else {
                    mCount = 0;
                    x = left_padding;
                    y = y + h + mHDivider;
                }

                childView.layout(x, y, x + w, y + h);
                mCount++;

                x = x + w;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Computes the height only; each child is measured through measureView, and rows are
        // counted with the same fit rule that onLayout uses.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);

        int x = left_padding;
        int y = top_padding;
        mLineCount = 0;

        int count = getChildCount();
        int mCount = 0;
        if (centerHorizon) {
            // Centered mode starts rows at mHDivider here, while onLayout starts them at
            // mWDivider.
            x = mHDivider;
            left_padding = mHDivider;
        }
        int j;
        for (j = 0; j < count; j++) {
            View childView = getChildAt(j);
            measureView(childView);

            int w = childView.getMeasuredWidth();
            int h = childView.getMeasuredHeight();
            // The first child opens row one, so its height plus one row gap is counted up front.
            if (j == 0) {
                y = y + h + mHDivider;
            }
            if (mWDivider + x + w + mWDivider <= mWidth && mCount<maxCount) {

                if (j != 0) {
                    x = x + mWDivider;
                }

            } else {
                // Each wrap starts a row. While collapsed, only wraps before cosLine add height:
                // with cosLine 2, the first row and one wrapped row are counted and later rows add
                // nothing.
                mLineCount ++;
                mCount = 0;
                x = left_padding;
                if(!mExpanded){
                    if(mLineCount<cosLine){
                        y = y + h + mHDivider;
                    }
                }else {
                    y = y + h + mHDivider;
                }
            }
            mCount++;
            x = x + w;
        }

        // With no children the height is just top_padding + fbottomPadding.
        y = y+fbottomPadding;
        setMeasuredDimension(widthMeasureSpec, y);

    }

    /**
     * Measures a child without the parent's specs. A fixed width or a positive height is applied
     * exactly; anything else, including missing params, is left unspecified so the child takes its
     * own content size.
     */
    public void measureView(View pChild) {
        ViewGroup.LayoutParams p = pChild.getLayoutParams();
        if (p == null) p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        else childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pChild.measure(childWidthSpec, childHeightSpec);
    }
}
