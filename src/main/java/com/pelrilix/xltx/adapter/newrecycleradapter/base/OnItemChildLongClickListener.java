/*
 * Callback for a long press on one child view of a list item; returns a boolean result.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildLongClickListener {
    /**
     * item元素部分 长击事件
     */
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
