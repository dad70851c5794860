/*
 * Adds nothing to customui.FlowLayout: both constructors only forward, so all layout behaviour
 * comes from the parent.
 */
package com.pelrilix.xltx.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局: 与 customui.FlowLayout 相同
 */
public class FlowLayout extends com.pelrilix.xltx.customui.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
