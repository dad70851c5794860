/*
 * Callback for a click on one child view of a list item, with that item's position.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    /**
     * item元素部分  单击
     */
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
