// Stand-in for BGABaseAdapter 1.0.x (not served by any registry here): a RecyclerView adapter over a list of
// models; each row inflates one layout and subclasses fill it through a BGAViewHolderHelper.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.BGARecyclerViewHolder> {
    protected final int mItemLayoutId;
    protected Context mContext;
    protected List<M> mDatas = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    BGAOnRVItemClickListener mOnRVItemClickListener;
    BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BGARecyclerViewHolder holder = new BGARecyclerViewHolder(
                LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false), this);
        // Only a plain click on the row is wired here. BGABaseAdapter also lets a row take a
        // long-click listener, which this stub does not offer.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        setItemChildListener(holder.mViewHolderHelper);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.mViewHolderHelper, position, getItem(position));
    }

    /** 为 item 的孩子节点设置监听器 */
    protected void setItemChildListener(BGAViewHolderHelper helper) {
    }

    /** 填充 item 数据 */
    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public List<M> getDatas() {
        return mDatas;
    }

    /** 持有传入的集合本身；null 清空 */
    public void setDatas(List<M> datas) {
        if (datas != null) {
            mDatas = datas;
        } else {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /** 在集合头部添加新的数据 */
    public void addNewDatas(List<M> datas) {
        if (datas != null) {
            mDatas.addAll(0, datas);
            notifyItemRangeInserted(0, datas.size());
        }
    }

    /** 在集合尾部添加更多数据 */
    public void addMoreDatas(List<M> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
    }

    public void removeItem(M model) {
        int position = mDatas.indexOf(model);
        if (position >= 0) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public static class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
        final BGAViewHolderHelper mViewHolderHelper;

        BGARecyclerViewHolder(View itemView, BGARecyclerViewAdapter<?> adapter) {
            super(itemView);
            mViewHolderHelper = new BGAViewHolderHelper(this, adapter);
        }
    }
}
