/*
 * Shows visibleItems rows from a WheelViewAdapter and rebuilds them around currentItem on every
 * change, instead of scrolling existing views. Dragging changes currentItem by whole rows; a
 * release with no drag step counts as a tap on the row under the finger. setCurrentItem clamps,
 * rebuilds and notifies change listeners. Scroll listeners hear a drag start and finish; click
 * listeners hear a tap before the selection moves.
 */
package com.belmemex.eshop.custom.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.belmemex.eshop.custom.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按适配器显示的滚轮：当前项居中，上下拖动一行高度换一项，轻点某行选中该行。
 * 变化、点击和拖动分别通知 OnWheelChangedListener、OnWheelClickedListener 和 OnWheelScrollListener。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * An even count still yields an odd number of rows. For example, 4 gives half = 2 and
     * therefore 5 rows.
     */
    private int visibleItems = 5;
    private int itemHeight;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Advanced only by whole rows, so leftover movement carries into the next step.
     */
    private float lastY;
    /**
     * True from the first full-row move until UP or CANCEL.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items the call is ignored, and no listener hears about it.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // For example, 12 with 10 items becomes 9.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Rows are rebuilt before the listeners run, so they see the new state.
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /** 以当前项为中心，重新取出 visibleItems 行；越界的行用空项补齐。 */
    private void rebuild() {
        // All rows are recreated every time; the adapter receives a null view to reuse.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        // For example, currentItem 0 with 5 visible rows runs i from -2 to 2, so the first two
        // rows are empty items.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = i >= 0 && i < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter, touches are not handled here.
        if (viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) >= itemHeight) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // 向上拖动看后面的项
                    int steps = (int) (dy / itemHeight);
                    lastY += steps * itemHeight;
                    // Clamping happens in setCurrentItem, so dragging past either end keeps
                    // consuming rows without changing the item.
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The row under the finger, counted from the centre. With 5 visible rows,
                    // currentItem 7 and y = 100 at 40px rows, row 2 gives index 7.
                    int index = currentItem - visibleItems / 2 + (int) (event.getY() / itemHeight);
                    // Taps on the empty rows past either end are ignored.
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                        setCurrentItem(index);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
