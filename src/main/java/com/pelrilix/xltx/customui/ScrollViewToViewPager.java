/*
 * A ScrollView that adds no behavior of its own: each of the three constructors passes its
 * arguments straight to ScrollView, and the four float fields are never read or written here.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewToViewPager extends ScrollView {
	private float xDistance;
	private float yDistance;
	private float xLast;
	private float yLast;

    public ScrollViewToViewPager(Context context) {
        super(context);
    }

    public ScrollViewToViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewToViewPager(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

}
