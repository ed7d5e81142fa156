// Replacement for the shizhefei ViewPagerIndicator library, written from this project's callers.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** 一排可选中的 tab（ScrollIndicatorView 实现），可由 IndicatorViewPager 与 ViewPager 联动 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    OnItemSelectedListener getOnItemSelectListener();

    void setOnTransitionListener(OnTransitionListener listener);

    /** 只改选中项，不回调 OnItemSelectedListener（回调只来自点击） */
    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    /** 没有 tab 时为 -1 */
    int getCurrentItem();

    View getItemView(int item);

    /** ViewPager 滑动过程中由 IndicatorViewPager 调用，用于滑块与文字渐变 */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** selectPercent: 1 为完全选中，0 为未选中，滑动时在两者之间 */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
