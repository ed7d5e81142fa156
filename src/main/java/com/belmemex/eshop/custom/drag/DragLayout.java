/*
 * Stacks its first two children, each the size of the layout, and switches between them by
 * scrolling itself from 0 to one page height. onInterceptTouchEvent takes over a vertical drag
 * only when the active child can no longer scroll that way; onTouchEvent then follows the finger.
 * On release, settle animates to a page through the Scroller, and computeScroll drives the frames.
 * page is the shared state: layout uses it to restore the scroll offset, touch handling uses it to
 * pick the drag direction, and settle updates it before animating.
 */
package com.belmemex.eshop.custom.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 商品详情的上下两页：第一页（简介）拉到底后继续上拉进入第二页（图文详情），第二页在顶部下拉返回。
 * 两页上下排好，整体滚动 0 到一页高度。拖动与翻页的进度通过 ShowNextPageNotifier.onDragNext 告知：
 * 1 第二页下拉已过翻页点（松手返回），2 停在第二页或下拉未过翻页点，4 回到第一页，5 第一页上拉中。
 */
public class DragLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext(int where);
    }

    private ShowNextPageNotifier nextPageListener;
    /**
     * When false, both touch handlers pass every event through.
     */
    private boolean scrollable = true;
    /**
     * 0 for the first child, 1 for the second; changed only by settle.
     */
    private int page;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downY measures the whole gesture for the interception decision; lastY gives the per-move
     * delta while dragging.
     */
    private float downY;
    private float lastY;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        this.nextPageListener = listener;
    }

    /** 跳到第 page 页（0 或 1）。 */
    public void jumpToView(int page) {
        settle(page);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly, so wrap_content behaves like match_parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Children beyond the second are never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, width, (i + 1) * height);
        }
        // While an animation runs, a relayout must not jump straight to the page offset.
        if (!scroller.isFinished()) {
            return;
        }
        // Keeps the current page in view after a size change. For example, page 1 at 800px height
        // scrolls to 800.
        scrollTo(0, page * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is only recorded, never intercepted, so the children still receive the
                // gesture.
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy is negative when the finger moves up. The first page yields once its child is
                // at its bottom; the second page yields once its child is at its top.
                if (page == 0 && dy < -touchSlop && !canScroll(getChildAt(0), 1)
                        || page == 1 && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
                    // Resetting lastY at the takeover point stops the first move from jumping by
                    // the slop distance.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable || getChildCount() < 2) {
            return false;
        }
        int height = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Claiming the down keeps the gesture coming here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers scrollY. The result is clamped to the two-page
                // range.
                int target = (int) (getScrollY() - (ev.getY() - lastY));
                scrollTo(0, Math.max(0, Math.min(height, target)));
                lastY = ev.getY();
                if (page == 1) {
                    // For example, with height 800 and scrollY 550 on page 1, 250 > 200, so the
                    // listener gets 1.
                    notifyDrag(height - getScrollY() > height / 4 ? 1 : 2);
                } else {
                    notifyDrag(5);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过四分之一页就翻页，否则回到原页
                int moved = page == 0 ? getScrollY() : height - getScrollY();
                settle(moved > height / 4 ? 1 - page : page);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle(int newPage) {
        page = newPage;
        int targetY = page * getHeight();
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY());
        invalidate();
        // The destination is reported right away, before the animation finishes.
        notifyDrag(page == 1 ? 2 : 4);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void notifyDrag(int where) {
        if (nextPageListener != null) {
            nextPageListener.onDragNext(where);
        }
    }

    /** 该视图或其中任何一个子视图还能朝 direction（1 向下，-1 向上）滚动。 */
    static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
