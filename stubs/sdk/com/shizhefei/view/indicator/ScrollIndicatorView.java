// Replacement for the shizhefei ViewPagerIndicator library, written from this project's callers:
// a horizontally scrolling strip of tabs from an IndicatorAdapter, with a ColorBar under the
// selected tab and an OnTransitionListener that styles selected and unselected tabs.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ColorBar scrollBar;
    private int currentItem = -1;
    // 页面滑动中：从 scrollPosition 向右偏移 scrollOffset（0~1）
    private int scrollPosition = -1;
    private float scrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        tabs.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        updateTabs();
    }

    /** 按 adapter 重建 tab，已有的 tab View 作为 convertView 复用 */
    private void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getView(i, old, tabs);
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                if (tab.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tab.getParent()).removeView(tab);
                }
                tabs.addView(tab, i, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
        }
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(tabs.getChildCount() - 1);
        }
        if (count == 0) {
            currentItem = -1;
        } else if (currentItem < 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            currentItem = count - 1;
        }
        scrollPosition = -1;
        updateTransition();
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public OnItemSelectedListener getOnItemSelectListener() {
        return onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTransition();
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabs.getChildCount();
        if (count == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, count - 1));
        scrollPosition = -1;
        updateTransition();
        final View tab = tabs.getChildAt(currentItem);
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        if (anim) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabs.getChildCount() ? tabs.getChildAt(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                float percent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
                onTransitionListener.onTransition(tabs.getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    private void updateTransition() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            onTransitionListener.onTransition(tabs.getChildAt(i), i, i == currentItem ? 1 : 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollBar.getHeight() <= 0 || currentItem < 0 || currentItem >= tabs.getChildCount()) {
            return;
        }
        int from = scrollPosition >= 0 && scrollPosition < tabs.getChildCount() ? scrollPosition : currentItem;
        View tab = tabs.getChildAt(from);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float tabWidth = tab.getWidth();
        if (from == scrollPosition && from + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(from + 1);
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
            tabWidth += (next.getWidth() - tabWidth) * scrollOffset;
        }
        float width = scrollBar.getWidth() > 0 ? scrollBar.getWidth() : tabWidth;
        barPaint.setColor(scrollBar.getColor());
        // The bar is always drawn along the bottom edge in this stub, whereas the library places
        // its bar according to the bar's gravity setting.
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - width / 2, bottom - scrollBar.getHeight(), center + width / 2, bottom, barPaint);
    }
}
