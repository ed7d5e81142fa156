/*
 * Shows strings as fixed-height rows inside a ScrollView, padded with offset blank rows at each
 * end. The view is exactly 2*offset+1 rows tall, so real item i sits in the middle row when
 * scrollY equals i*itemHeight. onScrollChanged tracks the nearest index and recolours while
 * scrolling; on finger release, setSeletion snaps to that index. setOffset must come before
 * setItems, because the padding rows are added with the offset current at that moment.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的文字滚轮：选中项居中，上下各留 offset 行；松手后停在最近的一行。
 */
public class WheelView extends ScrollView {

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Defaults to one blank row above and below, giving three visible rows.
     */
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // A fresh list is built, so the caller's list is not modified.
        items = new ArrayList<>();
        // 前后各补 offset 个空行，首末项也能滚到中间
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Every new item list resets the selection to the first real item.
        setSeletion(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is ignored. For example, offset 1 with 40dp rows gives 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    public void setSeletion(int position) {
        selectedIndex = position;
        refreshColors();
        // position counts real items only; the leading blank rows place it in the middle. For
        // offset 1 and position 3, y = 3 rows shows rows 3–5, and row 4 (item 3) is centred.
        final int y = position * itemHeight;
        // Deferred so the scroll runs after pending layout, once the content height is known.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row. With 40px rows, t = 70 gives 1.75, which rounds to 2.
        int index = Math.round((float) t / itemHeight);
        int count = items.size() - offset * 2;
        // Ignores positions past the real items and lists with no real items.
        if (count > 0 && index != selectedIndex && index >= 0 && index < count) {
            selectedIndex = index;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            setSeletion(selectedIndex);
        }
        return handled;
    }
}
