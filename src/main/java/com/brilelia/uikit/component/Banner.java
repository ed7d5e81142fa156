/*
 * Carousel widget that stacks a full-size ViewPager with an IndicatorView pinned to the bottom
 * centre, 10dp above the edge. setAdapter hands the adapter to the pager and sizes the indicator.
 * From then on a page-change listener keeps the indicator's index on the selected page.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 图片轮播：ViewPager 加底部页码圆点，圆点随翻页更新
 */
public class Banner extends FrameLayout {
    /**
     * The field is public so callers can drive the pager directly; page changes made that way
     * still reach the indicator through the listener.
     */
    public ViewPager mViewPager;
    private IndicatorView mIndicatorView;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorView, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setIndex(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // The page count is read only here and the listener only moves the index, so a later
        // change in the adapter's count shows only after setAdapter is called again.
        mIndicatorView.setTotal(adapter.getCount());
        mIndicatorView.setIndex(mViewPager.getCurrentItem());
    }

    public void setAdapter(PagerAdapter adapter, int currentItem) {
        setAdapter(adapter);
        // ViewPager clamps the target, so 7 with five pages becomes 4; reading the position back
        // gives the page actually shown.
        mViewPager.setCurrentItem(currentItem);
        mIndicatorView.setIndex(mViewPager.getCurrentItem());
    }

    public IndicatorView getIndicatorView() {
        return mIndicatorView;
    }
}
