// Stand-in for BGARefreshLayout 1.1.x (not served by any registry here): a vertical LinearLayout around its
// one content view (RecyclerView, ListView/GridView, ScrollView...). Pulling down at the top or
// beginRefreshing() refreshes, reaching the bottom loads more, both through the delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView = true;
    /** 一次触摸只尝试一次加载更多 */
    private boolean mTriedLoadingMore;
    private float mDownY;
    private final int mTouchSlop;
    /** 下拉超过此距离松手即刷新 */
    private final float mRefreshDistance;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("BGARefreshLayout must have exactly one child");
        }
        mContentView = getChildAt(0);
        // 内容视图占据头部和尾部以外的全部高度
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        // 滚动停在底部时加载更多
        if (mContentView instanceof RecyclerView) {
            ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreIfAtEnd();
                    }
                }
            });
        } else if (mContentView instanceof AbsListView) {
            ((AbsListView) mContentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        loadMoreIfAtEnd();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        mHeaderView = refreshViewHolder.newTipView("下拉刷新");
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView = refreshViewHolder.newTipView("加载中...");
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
    }

    /** 进入刷新状态并同步回调代理；已在刷新或没有代理时不做任何事 */
    public void beginRefreshing() {
        if (mIsRefreshing || mDelegate == null) {
            return;
        }
        mIsRefreshing = true;
        showHeader(LayoutParams.WRAP_CONTENT, "正在刷新...");
        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
            showHeader(0, null);
        }
    }

    /** 代理返回 true 时进入加载更多状态，直到 endLoadingMore() */
    public void beginLoadingMore() {
        if (mIsRefreshing || mIsLoadingMore || mDelegate == null || mRefreshViewHolder == null
                || !mRefreshViewHolder.mIsLoadingMoreEnabled) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mFooterView.setVisibility(mIsShowLoadingMoreView ? VISIBLE : GONE);
        }
    }

    public void endLoadingMore() {
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            mFooterView.setVisibility(GONE);
        }
    }

    private void loadMoreIfAtEnd() {
        if (!mTriedLoadingMore && mContentView != null && !canContentScroll(1)) {
            mTriedLoadingMore = true;
            beginLoadingMore();
        }
    }

    private boolean canContentScroll(int direction) {
        return mContentView instanceof AbsListView ? ((AbsListView) mContentView).canScrollList(direction)
                : mContentView.canScrollVertically(direction);
    }

    /** text 为 null 时隐藏头部 */
    private void showHeader(int height, String text) {
        if (mHeaderView == null) {
            return;
        }
        mHeaderView.setVisibility(text == null ? GONE : VISIBLE);
        if (text != null) {
            mHeaderView.setText(text);
            mHeaderView.getLayoutParams().height = height;
            mHeaderView.requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mTriedLoadingMore = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mContentView != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !mIsRefreshing && mDelegate != null && !canContentScroll(-1)) {
                return true;
            }
            if (dy < -mTouchSlop) {
                loadMoreIfAtEnd();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTriedLoadingMore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && !mIsRefreshing && mDelegate != null) {
                    showHeader((int) (dy / 2), dy / 2 > mRefreshDistance ? "释放立即刷新" : "下拉刷新");
                } else if (dy < -mTouchSlop) {
                    loadMoreIfAtEnd();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsRefreshing) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 > mRefreshDistance) {
                        beginRefreshing();
                    } else {
                        showHeader(0, null);
                    }
                }
                break;
        }
        return true;
    }

    public interface BGARefreshLayoutDelegate {
        /** 开始刷新 */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** 开始加载更多，返回 false 表示没有更多数据 */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
