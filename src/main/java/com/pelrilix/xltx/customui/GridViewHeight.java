/*
 * A GridView that measures to its full content height: the height spec is swapped for a very large
 * AT_MOST bound, so every row is laid out.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在列表或 ScrollView 中的 GridView: 高度按全部内容测量, 自身不滚动.
 */
public class GridViewHeight extends GridView {

    public GridViewHeight(Context context) {
        super(context);
    }

    public GridViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size inside MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
