/*
 * Stacks two McoySnapPage roots vertically, each as tall as this layout, and moves between them by
 * scrolling this view. dispatchTouchEvent watches every gesture. Once a vertical drag starts
 * upward from the bottom of page one, or downward from the top of page two, it cancels the child's
 * touch and drags the scroll offset itself. On release it picks a page, and snapToPage animates
 * there through a Scroller stepped by mSnapRunnable. Until setSnapPages supplies the pages, no
 * drag is taken.
 */
package com.pelrilix.xltx.customui.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的商品详情: 第一页滑到底部后继续上拉进入第二页, 第二页在顶部时下拉回到第一页.
 * 两页都与本控件等高, 拖动超过五分之一高度才翻页, 否则弹回.
 */
public class SnapPageLayout extends ViewGroup {

	/**
	 * 每一页由根布局和滚动位置判断组成
	 */
	public interface McoySnapPage {
		View getRootView();

		boolean isAtTop();

		boolean isAtBottom();
	}

	private McoySnapPage mTopPage;
	private McoySnapPage mBottomPage;
	//当前页: 0 第一页, 1 第二页
	private int mCurrentPage = 0;
	/**
	 * Drives only the snap after release; onLayout checks isFinished so that it does not jump
	 * mid-animation.
	 */
	private Scroller mScroller;
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;

	/**
	 * Steps the Scroller once per animation frame and reposts itself until computeScrollOffset
	 * reports the scroll is done.
	 */
	private Runnable mSnapRunnable = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(0, mScroller.getCurrY());
				postOnAnimation(this);
			}
		}
	};

	public SnapPageLayout(Context context) {
		this(context, null);
	}

	public SnapPageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SnapPageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSnapPages(McoySnapPage topPage, McoySnapPage bottomPage) {
		mTopPage = topPage;
		mBottomPage = bottomPage;
		removeAllViews();
		// Child index decides position in onLayout: index 0 is the top page and index 1 the bottom
		// page.
		addView(topPage.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(bottomPage.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are measured to exactly this layout's size, so each page fills the viewport.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i sits i heights down; e.g. with height 800, the second page spans 800..1600
			// and is shown at scrollY 800.
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		// 拖动或翻页动画中不打断
		if (!mDragging && mScroller.isFinished()) {
			// Restores the current page's offset after a relayout such as a size change.
			scrollTo(0, mCurrentPage * height);
		}
	}

	/**
	 * 第一页在底部时上拉, 或第二页在顶部时下拉(以竖直方向为主), 由本控件接管拖动
	 */
	private boolean canDrag(float dx, float dy) {
		// Ignores moves within the touch slop and moves that are more horizontal than vertical.
		if (mTopPage == null || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
			return false;
		}
		// A negative dy means the finger moved up.
		return mCurrentPage == 0 ? dy < 0 && mTopPage.isAtBottom() : dy > 0 && mBottomPage.isAtTop();
	}

	/**
	 * 在分发前判断, 子控件(ScrollView、WebView)已开始滚动时也能接管
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = mLastY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Checked on every move until a drag starts, so this layout can take over even
				// after a child has begun scrolling.
				if (!mDragging && canDrag(ev.getX() - mDownX, ev.getY() - mDownY)) {
					mDragging = true;
					mLastY = ev.getY();
					// 取消子控件的本次触摸
					MotionEvent cancel = MotionEvent.obtain(ev);
					// The child receives CANCEL so it ends its gesture before events stop reaching
					// it.
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				if (mDragging) {
					// Finger movement becomes scroll: moving up 30 px raises scrollY by 30; the
					// result is clamped to 0..height, the two page offsets.
					int y = (int) (getScrollY() + mLastY - ev.getY());
					scrollTo(0, Math.max(0, Math.min(y, getHeight())));
					mLastY = ev.getY();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// 拖动距离超过五分之一高度则翻页
					int moved = Math.abs(getScrollY() - mCurrentPage * getHeight());
					// E.g. with height 800, a drag of more than 160 px from the current page
					// offset flips the page; anything less snaps back.
					if (moved > getHeight() / 5) {
						mCurrentPage = 1 - mCurrentPage;
					}
					snapToPage(mCurrentPage);
					return true;
				}
				break;
		}
		// Returning true for every event claims each gesture from ACTION_DOWN on, whatever the
		// children do with it.
		super.dispatchTouchEvent(ev);
		return true;
	}

	private void snapToPage(int page) {
		// Animates from the current offset to page × height over 400 ms; removing earlier
		// callbacks keeps a single runnable driving it.
		mScroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 400);
		removeCallbacks(mSnapRunnable);
		postOnAnimation(mSnapRunnable);
	}
}
