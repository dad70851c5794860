// Stand-in for XRecyclerView 1.2.x (not served by any registry here): a RecyclerView whose adapter is wrapped
// with a refresh header at position 0 and a load-more footer at the end. Pulling the header down past its
// height (or setRefreshing(true)) calls onRefresh; stopping at the bottom calls onLoadMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -501;
    private static final int TYPE_FOOTER = -502;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeaderHeight;
    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeaderView = newTipView(context);
        mFooterView = newTipView(context);
    }

    private static TextView newTipView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    private static void show(TextView view, int height, String text) {
        view.setText(text);
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * The body is empty, so the style is ignored here; the library applies it to the refresh
     * header's progress indicator.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The body is empty, so the style is ignored here; the library applies it to the load-more
     * footer's progress indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setRandomProgresStyle(boolean random) {
    }

    public void setArrowImageView(int resId) {
        mHeaderView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** 显示刷新头并同步回调 onRefresh */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (mLoadingListener != null && !mRefreshing) {
            mRefreshing = true;
            show(mHeaderView, mHeaderHeight, "正在刷新...");
            mLoadingListener.onRefresh();
        }
    }

    /**
     * The header collapses at once here; the library's header first shows a refresh-done state and
     * resets only after a short delay.
     */
    public void refreshComplete() {
        mRefreshing = false;
        show(mHeaderView, 0, "");
        setNoMore(false);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        if (!mNoMore) {
            show(mFooterView, 0, "");
        }
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        show(mFooterView, noMore ? mHeaderHeight : 0, noMore ? "没有更多了" : "");
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // 最后一条数据（或尾部）可见即到底；高度为 0 的尾部让 canScrollVertically 的估算偏大，故优先按位置判断
        boolean atEnd = lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 2 : !canScrollVertically(1);
        if (state == SCROLL_STATE_IDLE && atEnd && mLoadingListener != null && !mLoadingMore && !mNoMore && !mRefreshing) {
            mLoadingMore = true;
            show(mFooterView, mHeaderHeight, "正在加载...");
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - mLastY;
            mLastY = e.getRawY();
            int height = mHeaderView.getLayoutParams().height;
            // 在顶部（刷新头在屏上）下拉时拉出刷新头
            if (!mRefreshing && mLoadingListener != null && mHeaderView.getParent() != null && (dy > 0 || height > 0)) {
                height = Math.max(0, height + (int) (dy / 2));
                show(mHeaderView, height, height > mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                if (height > 0) {
                    return false;
                }
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        } else {
            mLastY = -1;
            if (!mRefreshing && mHeaderView.getLayoutParams().height > 0) {
                if (mHeaderView.getLayoutParams().height > mHeaderHeight) {
                    setRefreshing(true);
                } else {
                    show(mHeaderView, 0, "");
                }
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 位置 0 是刷新头，最后一项是加载更多尾部，其余位置减 1 交给原适配器 */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : position == getItemCount() - 1 ? TYPE_FOOTER
                    : mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                ViewHolder holder = new ViewHolder(viewType == TYPE_HEADER ? mHeaderView : mFooterView) {
                };
                holder.setIsRecyclable(false);
                return holder;
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
