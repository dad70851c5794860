/*
 * Flow layout built on LinearLayout: children run left to right and wrap to a new row when the
 * next one would overflow. It uses an item gap, a row gap and a per-row cap read from the
 * FixLinerLayout styleable. onMeasure walks the rows to size the height, counting only cosLine
 * rows while collapsed by changeExpanded, and onLayout walks them again to position each child.
 * With centering on, onLayout first records an even gap per row in mWDividerList and then lays the
 * children out a second time with those gaps. Neither pass calls the LinearLayout implementation,
 * so its orientation, weights and gravity have no effect here.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrilix.xltx.R;

import java.util.ArrayList;
import java.util.List;

public class FixLinearLayout extends LinearLayout {
    //边界的宽度
    private int mWidth = 0;
    /**
     * Gap between neighbouring items; the fit test also reserves it on both sides of a row.
     */
    private int mWDivider = 10;
    /**
     * Space added between rows.
     */
    private int mHDivider = 10;

    private int left_padding = 0;

    private int top_padding = 0;

    private int fbottomPadding = 0;

    /**
     * Turns on the even per-row spacing in onLayout.
     */
    private boolean centerHorizon = false;

    /**
     * Row item limit that forces a wrap even when space remains.
     */
    private int maxCount = 100;

    /**
     * Collapsed state, in which the measured height stops after cosLine rows while every child is
     * still laid out.
     */
    private boolean mExpanded = true;

    private int cosLine = 2;

    /**
     * Wrap count from the most recent onMeasure.
     */
    private int mLineCount = 0;

    /**
     * Per-row gaps for centered mode, added in row order by the first layout pass.
     */
    private List<Integer> mWDividerList = new ArrayList<>();

    public FixLinearLayout(Context context) {
        super(context);
    }

    public FixLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numbers are positions inside the FixLinerLayout styleable and depend on its declared
        // order: 0 left, 1 top, 2 bottom padding, 3 centering, 4 item cap, 5 row gap, 6 item gap.
        // The one-argument constructor skips this and keeps the smaller field defaults, such as an
        // item gap of 10 instead of 50.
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
     * Flips the expanded flag and returns its new value; setting the same params again triggers a
     * fresh measure so the height follows the flag.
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
        // Centering replaces left_padding with mWDivider, so the XML left padding is ignored in
        // this mode.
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
                // Worked example with width 300, gap 10 and items 100 wide: 10+0+100+10 = 120
                // fits, then at x=100 the sum is 220 and fits, then at x=210 it is 330 and wraps,
                // so each row holds two.
                if (mWDivider + x + w + mWDivider <= mWidth && mCount < maxCount) {

                    if(j!=0){
                        x = x + mWDivider;
                    }

                } else {
                    mCount = 0;
                    x = left_padding;
                    // The step down uses the height of the child opening the new row, so uneven
                    // child heights give uneven row spacing.
                    y = y + h + mHDivider;
                    // Spare width is shared by the row's items plus one extra slot, which puts
                    // equal space before, between and after them; two 100-wide items in 300 give
                    // (300-200)/3 = 33.
                    int rowMWDivider = (mWidth - rowItemsWidth)/(rowItemNum+1);

                    mWDividerList.add(rowMWDivider);
                    rowItemNum = 0;
                    rowItemsWidth = 0;
                }

                // Temporary position that the second pass overwrites.
                childView.layout(x, y, x + w, y + h);
                mCount++;
                x = x + w;
                // Accumulated after the reset, so the child that wrapped counts as the new row's
                // first item.
                rowItemsWidth += w;
                // The final row is never closed by a wrap, so it copies the previous row's gap, or
                // uses mWDivider when there was only one row.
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

                // The first row starts its own gap from the left edge.
                x = mWDividerList.get(0);
            }
            for(int j = 0;j<count;j++) {
                int tempWDivider = mWDividerList.get(i);
                View childView = getChildAt(j);
                measureView(childView);

                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                // Continuing the example with a gap of 33, the second item tests 133+33+100+33 =
                // 299 and fits, so it sits at 166..266 with 34 pixels spare on the right.
                if (x + tempWDivider + w + tempWDivider <= mWidth && mCount < maxCount) {
                    if(j != 0){
                        x = x + tempWDivider;
                    }
                } else {
                    mCount = 0;
                    i++;
                    if(mWDividerList.size()>i){
                        // A new row begins at the gap recorded for it.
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
                // Uses the same rule as onMeasure, so the placed rows match the rows counted for
                // the height.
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
        // Only the height is computed here; children go through measureView and rows are found
        // with onLayout's fit rule.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);

        int x = left_padding;
        int y = top_padding;
        mLineCount = 0;

        int count = getChildCount();
        int mCount = 0;
        // Centered rows start at mHDivider in this pass but at mWDivider in onLayout.
        if (centerHorizon) {
            x = mHDivider;
            left_padding = mHDivider;
        }
        int j;
        for (j = 0; j < count; j++) {
            View childView = getChildAt(j);
            measureView(childView);

            int w = childView.getMeasuredWidth();
            int h = childView.getMeasuredHeight();
            // The first child's height plus a row gap accounts for the opening row.
            if (j == 0) {
                y = y + h + mHDivider;
            }
            if (mWDivider + x + w + mWDivider <= mWidth && mCount<maxCount) {

                if (j != 0) {
                    x = x + mWDivider;
                }

            } else {
                // Each wrap opens another row. When collapsed, rows from cosLine onward add no
                // height; with cosLine 2 only the first row and the first wrapped row are
                // measured.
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

        // An empty layout measures as top_padding + fbottomPadding.
        y = y+fbottomPadding;
        setMeasuredDimension(widthMeasureSpec, y);

    }

    /**
     * Child measuring that ignores this layout's own specs: exact sizes from fixed widths or
     * positive heights, and an unspecified spec otherwise, so wrap or match parent, or no params
     * at all, yield the child's content size.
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
