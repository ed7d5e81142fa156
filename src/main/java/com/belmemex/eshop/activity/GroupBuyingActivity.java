/*
 * Shows group-buying offers as a row of scrolling tabs above a swipeable pager, with one list
 * fragment per tab loaded from the marketing service. onCreate inflates the layout, binds the
 * views and connects the indicator to the pager through MyViewPagerAdapter, then requests the tab
 * list. A successful reply refills tabsList and itemList together and tells the adapter to
 * rebuild. A failure or error fades in an empty view with a no-network panel, and tapping it sends
 * the request again. The adapter reads both lists directly, so they must keep the same length and
 * order.
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.marketing.MKMarketingCenter;
import com.brilelia.lib.business.marketing.groupBuying.MKGetSpellGroupTabResponse;
import com.brilelia.lib.business.marketing.groupBuying.MKSpellGroupTab;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.GroupBuyingListFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingActivity extends BaseFragmentActivity {
    /**
     * Tab descriptors from the last successful reply; entry i labels the page whose fragment is
     * itemList entry i.
     */
    private List<MKSpellGroupTab> tabsList = new ArrayList<>();
    /**
     * One list fragment per tab, each created from that tab's id, in the same order as tabsList.
     */
    private List<GroupBuyingListFragment> itemList = new ArrayList<>();

    private IndicatorViewPager indicatorViewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    @BindView(R.id.sticky_stick)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.sticky_footer)
    ViewPager viewPager;
    //没网界面
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rl_no_net)
    View rl_no_net;

    /**
     * 启动本页面
     *
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, GroupBuyingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buying);
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Both sizes are 13, so switching tabs changes only the text colour, not its size.
        float selectSize = 13;
        float unSelectSize = 13;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_gold), getResources().getColor(R.color.default_black)).setSize(selectSize, unSelectSize));
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_gold), 3));

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The adapter exists before any data arrives, so the pager starts with zero pages until
        // the first successful reply.
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this);
        indicatorViewPager.setAdapter(myViewPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });
        // Tapping the empty view repeats the whole request, which clears and refills both lists on
        // success.
        ll_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        showLoading(false);
        MKMarketingCenter.getSpellGroupTab(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // The empty view is hidden on any success, even when the reply carries no tab
                // list.
                ll_empty_view.setVisibility(View.GONE);
                MKGetSpellGroupTabResponse response = (MKGetSpellGroupTabResponse) baseObject;
                // If the data or its tab list is null, both lists and the pager keep their
                // previous contents.
                if (response.getData() != null && response.getData().getTabsList() != null) {
                    // Both lists are cleared before refilling, so a retry replaces the tabs
                    // instead of appending duplicates.
                    tabsList.clear();
                    itemList.clear();
                    tabsList.addAll(response.getData().getTabsList());
                    for (MKSpellGroupTab tab : tabsList) {
                        itemList.add(GroupBuyingListFragment.newInstance(tab.getTabId()));
                    }
                    // Together with getItemPosition returning -1, this makes the pager drop its
                    // old pages and build new ones from itemList.
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                ll_empty_view.setVisibility(View.VISIBLE);
                rl_no_net.setVisibility(View.VISIBLE);
                // The no-network panel fades from fully transparent to opaque over 500 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                alphaAnimation.setDuration(500);
                rl_no_net.startAnimation(alphaAnimation);
            }

            @Override
            public void onError() {
                // Unlike the other two callbacks, this one does not call super, so it hides the
                // loading indicator itself.
                hideLoading();
                ll_empty_view.setVisibility(View.VISIBLE);
                rl_no_net.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                alphaAnimation.setDuration(500);
                rl_no_net.startAnimation(alphaAnimation);
            }
        });
    }

    /**
     * Serves tab labels and page fragments straight from the activity's tabsList and itemList.
     */
    public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Extra width in pixels added to each tab beyond its measured text width; it is 20 dp
         * converted at construction.
         */
        private int padding;
        private LayoutInflater inflate;

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            padding = AndroidUtil.dpToPx(20, context);
        }

        @Override
        public int getCount() {
            return tabsList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The tab_top layout's root is cast to TextView below, so it must be a TextView.
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabsList.get(position).getTabName());
            // For example, text measured at 60 px on a density-2 screen gets 40 px of padding, so
            // the tab is 100 px wide.
            int witdh = getTextWidth(textView);
            textView.setWidth(padding + witdh);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter's POSITION_NONE, which marks every existing page as gone whenever
            // notifyDataSetChanged is called.
            return -1;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Assumes itemList has an entry at every position below getCount, which is tabsList's
            // size.
            return itemList.get(position);
        }

        private int getTextWidth(TextView textView) {
            int iRet = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // Uses the right edge of the text bounds (left offset plus width) as the width;
                // empty text gives empty bounds and so 0.
                iRet = bounds.left + bounds.width();
            }
            return iRet;
        }
    }

}
