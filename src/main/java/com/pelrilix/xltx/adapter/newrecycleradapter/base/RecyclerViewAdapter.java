/*
 * Base RecyclerView adapter with one item layout. The constructor attaches the adapter to the
 * given RecyclerView. Each created holder gets a ViewHolderHelper over the inflated item, and
 * onBindViewHolder hands that helper, the position and the item to the subclass's fillData. Data
 * lives in mDatas; setDatas replaces it and addMoreDatas extends it, and each refreshes the whole
 * list. Item clicks go from each holder back to the adapter's single listener, together with the
 * RecyclerView and the adapter position.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器: 每项用同一个布局, 子类在 fillData 中绑定数据. 创建时即设置给传入的 RecyclerView.
 */
public abstract class RecyclerViewAdapter<M> extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {
    protected Context mContext;
    private int mItemLayoutId;
    private List<M> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private OnRVItemClickListener mOnRVItemClickListener;

    /**
     * The RecyclerView is kept so click callbacks can report which list was clicked.
     */
    public RecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(this, LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        fillData(holder.mViewHolderHelper, position, getItem(position));
    }

    /**
     * 填充item数据
     */
    protected abstract void fillData(ViewHolderHelper helper, int position, M model);

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public List<M> getDatas() {
        return mDatas;
    }

    /**
     * 替换数据源, datas 为 null 时清空
     */
    public void setDatas(List<M> datas) {
        if (datas != null) {
            // A non-null list is kept by reference, not copied, so addMoreDatas and a later
            // setDatas(null) modify that same caller-owned list.
            mDatas = datas;
        } else {
            // Null clears the current list in place instead of swapping in a new one.
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾添加更多数据
     */
    public void addMoreDatas(List<M> datas) {
        // Null input is ignored, with no refresh.
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setOnRVItemClickListener(OnRVItemClickListener onRVItemClickListener) {
        mOnRVItemClickListener = onRVItemClickListener;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ViewHolderHelper mViewHolderHelper;
        private RecyclerViewAdapter<?> mAdapter;

        public RecyclerViewHolder(RecyclerViewAdapter<?> adapter, View itemView) {
            super(itemView);
            mAdapter = adapter;
            itemView.setOnClickListener(this);
            mViewHolderHelper = new ViewHolderHelper(itemView);
        }

        /**
         * position 为 RecyclerView 中的位置, 含外层包装的头部
         */
        @Override
        public void onClick(View v) {
            if (mAdapter.mOnRVItemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while a layout update is pending, and
                // the listener receives it unchanged.
                mAdapter.mOnRVItemClickListener.onRVItemClick(mAdapter.mRecyclerView, v, getAdapterPosition());
            }
        }
    }
}
