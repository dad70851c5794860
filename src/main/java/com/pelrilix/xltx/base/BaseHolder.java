/*
 * Generic RecyclerView holder that inflates its own item layout and offers a per-position binding
 * hook.
 */
package com.pelrilix.xltx.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layoutResId, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout's params apply.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResId, parent, false));
    }

    /**
     * Empty here, so without an override, binding leaves the item layout unchanged.
     */
    public void refreshData(T t, int position) {

    }


}
