/*
 * Lets the web view take part in nested scrolling as a child, offering each vertical drag to its
 * parent before and after scrolling its own content. Touch handling keeps its own last Y and a
 * running window offset, because the view itself may move on screen while the parent consumes
 * scroll. All nested-scrolling calls go through one helper object, which holds the link to the
 * parent.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 支持嵌套滚动的 WebView：触摸滚动先交给嵌套滚动的父布局处理
 */
public class NestedScrollingWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper mChildHelper;
    /**
     * Output arrays filled by the helper: the distance the parent consumed, and how far this view
     * moved in its window. Index 1 is the Y axis.
     */
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];
    private int mLastY;
    /**
     * Total distance the view has moved in its window during the current gesture. It is added to
     * each copied event so the web view sees coordinates that do not jump when the view moves.
     */
    private int mNestedOffsetY;

    public NestedScrollingWebView(Context context) {
        this(context, null);
    }

    public NestedScrollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy, so shifting its location leaves the caller's event unchanged; the copy
        // is recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        event.offsetLocation(0, mNestedOffsetY);
        int y = (int) ev.getY();
        boolean result;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which means the content should scroll toward
                // its end.
                int deltaY = mLastY - y;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    // For example, a 20 px drag where the parent takes 8 px leaves 12 px for the
                    // web view.
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // Shifts the reference point by the view's own movement, so the next delta counts
                // only how far the finger travelled.
                mLastY = y - mScrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                // This is what the web view actually scrolled, and the rest of the delta is
                // offered to the parent as unconsumed. For example, 12 px left after the parent
                // and 5 px scrolled gives 7 px.
                int consumedY = getScrollY() - oldY;
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, mScrollOffset)) {
                    mLastY -= mScrollOffset[1];
                    mNestedOffsetY += mScrollOffset[1];
                }
                break;
            // Up, cancel and every other action end the nested scroll after the web view has
            // handled the event.
            default:
                result = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
