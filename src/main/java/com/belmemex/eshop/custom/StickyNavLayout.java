/*
 * Moves its own scrollY, which is always kept between 0 and the header's height.
 * onInterceptTouchEvent takes a drag away from the children in two cases. The first is an upward
 * drag while the header is still partly shown. The second is a downward drag while the header is
 * partly hidden and the content cannot scroll up. onTouchEvent then scrolls by each finger
 * movement. disableScroll turns off both interception and this view's own handling.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 吸顶布局（竖直）：第一个子视图为头部，第二个为吸顶栏，第三个为内容。上滑时先收起头部，
 * 吸顶栏停在顶部后再由内容滚动；内容回到顶部后下拉再展开头部。
 */
public class StickyNavLayout extends LinearLayout {

    /**
     * The shortest drag treated as a scroll, so taps and tiny movements still reach the children.
     */
    private final int touchSlop;
    private boolean scrollEnabled = true;
    /**
     * The finger's Y at ACTION_DOWN; the intercept test measures the drag from here.
     */
    private float downY;
    /**
     * The Y of the last handled event; each move scrolls by the difference from it.
     */
    private float lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than three children there is no content view to size, so the default
        // measurement stands.
        if (getChildCount() < 3) {
            return;
        }
        // 内容区高度 = 本视图高度 - 吸顶栏高度，头部收起后正好占满
        View content = getChildAt(2);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int height = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
        // Setting params.height alone does not change the pass that just ran, so a second pass
        // with an exact height follows. It only runs when the height changes: a 1000px view with a
        // 100px bar gives the content 900px.
        if (params.height != height) {
            params.height = height;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    public int getTopScrollY() {
        return getScrollY();
    }

    public int getTopViewHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    public void disableScroll() {
        scrollEnabled = false;
    }

    public void enableScroll() {
        scrollEnabled = true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // With a 300px header, scrollTo(0, 450) becomes 300 and scrollTo(0, -20) becomes 0.
        // scrollBy goes through scrollTo, so finger drags are clamped as well.
        super.scrollTo(x, Math.max(0, Math.min(y, getTopViewHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || getChildCount() < 3) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both are reset so every new gesture is measured from where it started.
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The header is still partly visible while scrollY is below the header's height.
                boolean headerShown = getScrollY() < getTopViewHeight();
                // With a slop of 16, a 20px upward drag at scrollY 100 of 300 is intercepted. A
                // downward drag is only taken while the content is at its top.
                if (Math.abs(dy) > touchSlop && (headerShown && dy < 0
                        || dy > 0 && getScrollY() > 0 && !canScrollUp(getChildAt(2)))) {
                    // lastY is reset to the current position so the first move in onTouchEvent
                    // scrolls from here, not from downY, which would jump by the slop distance.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps later moves coming here when no child consumed the
                // touch.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY - y positive, which scrolls up: going from 480
                // to 450 scrolls by 30.
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private static boolean canScrollUp(View view) {
        // Hidden content counts as unable to scroll up.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Descendants are checked too, so a scrollable list nested inside a wrapper keeps the
        // header collapsed until it is back at its top.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
