/*
 * Grid divider that reserves room on the right and bottom of every item and paints the theme's
 * list divider there. The divider's intrinsic height is the thickness of both lines.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: 每项的右侧和下方各画一条主题 listDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The intrinsic height is also used as the width of the vertical line.
        int size = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The bottom line runs one thickness past the child's right edge to fill the corner
            // where it meets the right line. For example, a child from 0 to 100 with a 2px divider
            // gets a bottom line from 0 to 102.
            View child = parent.getChildAt(i);
            //下方横线
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            mDivider.draw(c);
            //右侧竖线
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right and bottom offsets match the drawn lines, so dividers fill space outside each
        // child instead of covering it.
        outRect.set(0, 0, mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight());
    }
}
