/*
 * Wraps one RecyclerView item view and caches its children by id. getView calls findViewById only
 * on the first request for an id and reuses the stored view afterwards. setText looks up a
 * TextView that way and returns the helper for chaining.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerViewAdapter 每一项的子控件缓存, 按 id 查找一次后复用.
 */
public class ViewHolderHelper {
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    public ViewHolderHelper(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, so that id is searched again on each call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
