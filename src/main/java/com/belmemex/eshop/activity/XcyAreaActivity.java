/*
 * Shows a tabbed screen whose tabs come from a server request, choosing a page fragment for each
 * tab by matching its URL against three patterns. onCreate binds the views, initView builds the
 * indicator and pager, and initData sends the request. The request's callback fills the parallel
 * lists tabsList and itemList in setTabData and then refreshes the adapter. The inner adapter
 * reads both lists by position, so their entries must stay aligned index for index. Each tab that
 * becomes selected, including the first one after loading, is reported through countlyTrack.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKXcyTabBean;
import com.brilelia.lib.business.user.MKXcyTabResponse;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.XcyAreaIndexFragment;
import com.belmemex.eshop.fragment.XcyAreaPosterFragment;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class XcyAreaActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.sticky_stick)
    ScrollIndicatorView indicatorView;

    @BindView(R.id.sticky_footer)
    ViewPager viewPager;

    private MyViewPagerAdapter myViewPagerAdapter;

    private IndicatorViewPager indicatorViewPager;

    /**
     * Tab descriptors in the same order as itemList; an entry is only ever added together with its
     * fragment, so one index names the same tab in both lists.
     */
    private List<MKXcyTabBean> tabsList = new ArrayList<>();

    private List<Fragment> itemList = new ArrayList<>();

    /**
     * Opens the screen with the default tab request; without the extra, onCreate and initData read
     * isHotRecommend as false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, XcyAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * When isHotRecommend is true, onCreate swaps in a fixed title and initData requests the
     * hot-recommend tabs instead of the default ones.
     */
    public static void start(Context context, boolean isHotRecommend){
        Intent intent = new Intent(context, XcyAreaActivity.class);
        intent.putExtra("isHotRecommend", isHotRecommend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcy_area);
        ButterKnife.bind(this);
        if(getIntent().getBooleanExtra("isHotRecommend",false)){
            titleBar.setTitle("热销必推");
        }
        // initView must run before initData, because the request callback calls
        // notifyDataSetChanged on myViewPagerAdapter, which initView creates.
        initView();
        initData();
    }

    private void initView() {
        // Both sizes are equal, so selected and unselected tab titles differ only by the gold
        // versus black color.
        float selectSize = 13;
        float unSelectSize = 13;

        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_gold), getResources().getColor(R.color.default_black)).setSize(selectSize, unSelectSize));

        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_gold), 3));

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this);

        indicatorViewPager.setAdapter(myViewPagerAdapter);

        // Reports every newly selected page; the page index is used directly in tabsList, which
        // relies on the two lists being aligned.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                MKXcyTabBean mkXcyTabBean = tabsList.get(currentItem);
                countlyTrack(mkXcyTabBean);
            }
        });

    }

    /**
     * Both branches handle the reply the same way and differ only in which request is sent; a
     * reply with no data or no tab list leaves the pager empty.
     */
    private void initData() {
        showLoading(false);
        if(getIntent().getBooleanExtra("isHotRecommend",false)){
            MKUserCenter.requestHotRecommends(new BusinessListener(this) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    MKXcyTabResponse mkXcyTabResponse = (MKXcyTabResponse)baseObject;
                    if (mkXcyTabResponse.getData() != null && mkXcyTabResponse.getData().getTabBean() != null) {
                        setTabData(mkXcyTabResponse);

                    }
                }
            });
        }else {
            MKUserCenter.requestXcyTab(new BusinessListener(this) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    MKXcyTabResponse mkXcyTabResponse = (MKXcyTabResponse) baseObject;
                    if (mkXcyTabResponse.getData() != null && mkXcyTabResponse.getData().getTabBean() != null) {
                        setTabData(mkXcyTabResponse);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds both lists from scratch, so a repeated reply replaces the tabs rather than
     * appending to them. A tab whose URL matches none of the three patterns is skipped, as is a
     * share tab whose topic id comes out blank.
     */
    private void setTabData(MKXcyTabResponse mkXcyTabResponse) {
        tabsList.clear();
        itemList.clear();
        for (MKXcyTabBean tabBean : mkXcyTabResponse.getData().getTabBean()) {
            if (UrlMatcher.spreadCouponMatch(tabBean.getTaburl())) {
                tabsList.add(tabBean);
                itemList.add(XcyAreaIndexFragment.newInstance());
            } else if (UrlMatcher.salePlacardMatch(tabBean.getTaburl())) {
                tabsList.add(tabBean);
                itemList.add(XcyAreaPosterFragment.newInstance());
            } else if (UrlMatcher.shareMatch(tabBean.getTaburl())) {
                String topic_page_id;
                // URLs containing topicIndexSmall are cut with a digit-dash-digit pattern; all
                // others are cut with the topicpageId parameter pattern.
                if (tabBean.getTaburl().contains("topicIndexSmall"))
                    topic_page_id = UrlMatcher.UrlCutUtil.obtainParamFourth(tabBean.getTaburl(), "([0-9]+)-([0-9]+)");
                else
                    topic_page_id = UrlMatcher.UrlCutUtil.obtainParam(tabBean.getTaburl(), "topicpageId=[0-9]+");

                if (!StringUtil.isBlank(topic_page_id)) {
                    tabsList.add(tabBean);
                    String targetUrl = "http://" + CompanyConfiguration.getInstance().getHost() + "/h5/data/appjson_topic_" + topic_page_id + ".json";
                    itemList.add(HomeFragmentNewItem.newInstance(targetUrl,tabBean.getTabname(),-9));
                }
            }
        }
        myViewPagerAdapter.notifyDataSetChanged();

        //统计默认选中的tab
        if (!tabsList.isEmpty()) {
            MKXcyTabBean mkXcyTabBean = tabsList.get(0);
            countlyTrack(mkXcyTabBean);
        }
    }

    /**
     * Sends view event 27 with 0 for a coupon tab, 1 for a poster tab, or the extracted topic id
     * for a share tab, testing in the same order as setTabData; a URL matching none sends nothing.
     */
    private void countlyTrack(MKXcyTabBean mkXcyTabBean) {
        if (UrlMatcher.spreadCouponMatch(mkXcyTabBean.getTaburl()))
            CountlyUtil.recordTrackView(27, "0");//优惠券
        else if (UrlMatcher.salePlacardMatch(mkXcyTabBean.getTaburl()))
            CountlyUtil.recordTrackView(27, "1");//海报
        else if (UrlMatcher.shareMatch(mkXcyTabBean.getTaburl())) {
            String topic_page_id;
            if (mkXcyTabBean.getTaburl().contains("topicIndexSmall"))
                topic_page_id = UrlMatcher.UrlCutUtil.obtainParamFourth(mkXcyTabBean.getTaburl(), "([0-9]+)-([0-9]+)");
            else
                topic_page_id = UrlMatcher.UrlCutUtil.obtainParam(mkXcyTabBean.getTaburl(), "topicpageId=[0-9]+");
            CountlyUtil.recordTrackView(27, topic_page_id);//其他
        }
    }

    /**
     * Pager adapter that takes its count and fragments from itemList and its tab titles from
     * tabsList, both owned by the enclosing activity.
     */
    public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflate;
        private int padding;

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Extra tab width, 20dp in pixels, added to each title's measured text width.
            padding = AndroidUtil.dpToPx(20, context);
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public View getViewForTab(int position, View convertview, ViewGroup container) {
            // Reuses a recycled tab view when one is given; the tab_top layout's root must be a
            // TextView, since it is cast below.
            if (convertview == null) {
                convertview = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertview;
            textView.setText(tabsList.get(position).getTabname());
            int witdh =getTextWidth(textView);
            // Tab width is text plus padding, e.g. a 96px-wide title with 60px of padding gives a
            // 156px tab.
            textView.setWidth(padding+witdh);
            return convertview;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return itemList.get(position);
        }

        /**
         * Measures the rendered text with the view's own Paint; bounds.left plus the width is the
         * right edge of the drawn glyphs measured from the text origin, so any leading offset is
         * included.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }
    }

}
