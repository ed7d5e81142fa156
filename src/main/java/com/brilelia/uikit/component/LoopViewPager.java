/*
 * Makes the pager seem endless by wrapping the caller's adapter in one that reports the real page
 * count times a fixed repeat factor. Every wrapped position is mapped back to a real page with a
 * modulo. After an adapter is set, the pager jumps to the middle repeat so there is room to swipe
 * both ways. Page-change listeners are wrapped the same way, so callers only ever see real page
 * numbers. With one page or none, the count is not multiplied and no jump happens.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环翻页的 ViewPager：把 Adapter 的页重复多遍并从中间开始，监听器收到的是真实页码
 */
public class LoopViewPager extends ViewPager {
    /**
     * 真实页重复的遍数
     */
    private static final int LOOPS = 200;
    /**
     * Null while no adapter is set; toReal then treats the count as zero.
     */
    private LoopAdapter mLoopAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mLoopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        // Runs after super.setAdapter, so the pager already holds the wrapped count when it jumps.
        toMiddle();
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toReal(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int toReal(int position) {
        int count = mLoopAdapter == null ? 0 : mLoopAdapter.real.getCount();
        // With 3 real pages, position 301 maps to 301 % 3 = 1; a zero count maps every position to
        // 0.
        return count == 0 ? 0 : position % count;
    }

    private void toMiddle() {
        if (mLoopAdapter != null && mLoopAdapter.real.getCount() > 1) {
            int count = mLoopAdapter.real.getCount();
            // With 3 real pages the wrapped count is 600, and the pager starts at 3 * 100 = 300,
            // which is real page 0. That leaves 300 positions before it and 299 after.
            setCurrentItem(count * (LOOPS / 2), false);
        }
    }

    /**
     * Inner class, so it can read the pager's current item and re-center it when the data changes.
     */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // 真实 Adapter 数据变化时一起刷新
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Reports the change on the wrapper as well, so the pager recounts the wrapped
                    // positions.
                    notifyDataSetChanged();
                    // A current item below the real count means the pager sits at the very start,
                    // for example after the real count grew from 1 (not repeated) to several. In
                    // that case it is moved to the middle.
                    if (getCurrentItem() < real.getCount()) {
                        toMiddle();
                    }
                }
            });
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // Three pages give 600 positions; a single page stays at 1, so it cannot be swiped
            // round in circles.
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }
    }
}
