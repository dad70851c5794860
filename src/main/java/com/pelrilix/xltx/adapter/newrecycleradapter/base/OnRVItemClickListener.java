/*
 * Callback for a click on a whole list item view, with its position.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemClickListener {
    /**
     * item元素全部单击事件
     */
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
