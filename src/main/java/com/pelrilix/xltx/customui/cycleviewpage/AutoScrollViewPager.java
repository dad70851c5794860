/*
 * Flips a ViewPager forward on a timer. startAutoScroll posts a delayed message to a main-looper
 * Handler; each message advances one page and posts the next. Because sendScrollMessage clears the
 * queue first, at most one message is ever pending. A touch down pauses the timer and a touch up
 * or cancel restarts it, while detaching or attaching the view pauses or resumes it. A replacement
 * Scroller, installed through reflection, stretches the page-turn animation by autoScrollFactor
 * during automatic turns only.
 */
package com.pelrilix.xltx.customui.cycleviewpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的 ViewPager: startAutoScroll 后每隔 interval 毫秒翻到下一页, 手指按住时暂停, 松开后继续.
 * cycle 为 true 时最后一页之后回到第一页.
 */
public class AutoScrollViewPager extends ViewPager {
    //自动切换间隔
    private long interval = 1500;
    /**
     * When false, reaching the last page stops the advancing, but the timer keeps firing.
     */
    private boolean isCycle = true;
    private boolean isAutoScroll = false;
    /**
     * Set only when a touch paused an active auto scroll, so lifting the finger restarts only what
     * the touch stopped.
     */
    private boolean isStopByTouch = false;
    //自动翻页时滑动动画时长的倍数
    private double autoScrollFactor = 1;
    private DurationScroller scroller;

    /**
     * Every message uses what 0, the code that removeMessages(0) clears.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scrollOnce();
            // Reschedules itself, so the loop runs until stopAutoScroll or detaching removes the
            // pending message.
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(0);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        autoScrollFactor = scrollFactor;
    }

    private void sendScrollMessage(long delay) {
        // Removing first keeps a single pending flip, so repeated start calls don't speed up the
        // rotation.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to flip, but the handler still reschedules.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // At the end, a cyclic pager jumps to page 0 without animation; e.g. with 3 pages, index 2
        // goes to 0 on the next tick.
        if (next >= count) {
            if (isCycle) {
                setCurrentItem(0, false);
            }
            return;
        }
        // 只有自动翻页放慢, 手指滑动保持原速
        if (scroller != null) {
            // The factor applies to the scroll that setCurrentItem starts and is reset to 1
            // afterwards; e.g. a factor of 3 turns a 200 ms page turn into 600 ms.
            scroller.factor = autoScrollFactor;
        }
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.factor = 1;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pauses only if auto scroll is on, so a tap never starts a pager that was never started.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending messages are dropped while detached; isAutoScroll stays set so
        // onAttachedToWindow can resume.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    /**
     * 替换 ViewPager 的 Scroller, 以便按倍数放慢翻页动画
     */
    private void setViewPagerScroller() {
        try {
            // Reaches the private fields mScroller and sInterpolator; if either lookup fails, the
            // exception is printed, scroller stays null and scrollOnce skips the factor.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Scales the requested duration; e.g. 250 ms at factor 2.0 becomes 500 ms, with the
            // product truncated to int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
