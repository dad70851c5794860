/*
 * Callback for a long press on a whole list item view; returns a boolean result.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemLongClickListener {

    /**
     * item元素全部长击事件
     */
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
