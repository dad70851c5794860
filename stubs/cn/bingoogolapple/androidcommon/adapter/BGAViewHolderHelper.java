// Stand-in for BGABaseAdapter 1.0.x (not served by any registry here): finds and fills the views of one row
// and routes child clicks to the adapter's BGAOnItemChildClickListener with the row's adapter position.
package cn.bingoogolapple.androidcommon.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BGAViewHolderHelper implements View.OnClickListener, View.OnLongClickListener {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final BGARecyclerViewAdapter.BGARecyclerViewHolder mViewHolder;
    private final BGARecyclerViewAdapter<?> mAdapter;

    BGAViewHolderHelper(BGARecyclerViewAdapter.BGARecyclerViewHolder viewHolder, BGARecyclerViewAdapter<?> adapter) {
        mViewHolder = viewHolder;
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mViewHolder.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mViewHolder.itemView;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BGAViewHolderHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    public void setItemChildLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mAdapter.mOnItemChildClickListener != null) {
            mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter.mRecyclerView, v, mViewHolder.getAdapterPosition());
        }
    }

    /** 没有长按监听器，不消费事件 */
    @Override
    public boolean onLongClick(View v) {
        // In BGABaseAdapter this passes the long press to an item-child long-click listener and
        // returns that listener's answer; this stub has no such listener to call.
        return false;
    }
}
