/*
 * Shows a tabbed pager whose tabs come from a server request. initView builds the tab strip and an
 * empty adapter first. initTabData then fetches the tabs, keeps only those with a name and a URL
 * of a recognised kind, and refills two parallel lists: tabsList holds the tab at each index and
 * itemList the page fragment at that same index. The adapter reads both lists by position and
 * counts pages from itemList, so the two must be filled in step. initView has to run before the
 * request returns, since the callback notifies myViewPagerAdapter.
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.belmemex.eshop.fragment.XcyAreaPosterFragment;
import com.belmemex.eshop.fragment.bbs.BbsItemFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.util.ArrayList;
import java.util.List;

public class MaterialCircleActivity extends BaseFragmentActivity {

    private IndicatorViewPager indicatorViewPager;
    private MyViewPagerAdapter myViewPagerAdapter;


    private static final String GOODS_MATERIAL = "goodsMaterial";
    private List<MKXcyTabBean> tabsList = new ArrayList<>();
    private List<Fragment> itemList = new ArrayList<>();

    @BindView(R.id.tab_material)
    ScrollIndicatorView tabMaterial;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Convenience launcher; the screen needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_circle);
        ButterKnife.bind(this);
        initView();
        initTabData();
    }

    private void initTabData() {
        showLoading(false);
        MKUserCenter.requestMaterialCircleTab(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKXcyTabResponse response = (MKXcyTabResponse) baseObject;
                // If the response lacks data or a tab list, the current tabs and pages stay as
                // they were.
                if (response.getData() != null && response.getData().getTabBean() != null) {
                    // Both lists are cleared together so their indexes keep matching.
                    tabsList.clear();
                    itemList.clear();
                    for (MKXcyTabBean tab : response.getData().getTabBean()) {
                        if (tab != null && !TextUtils.isEmpty(tab.getTabname()) && !TextUtils.isEmpty(tab.getTaburl())) {
                            // The goodsMaterial test runs first, so such a URL gets a
                            // BbsItemFragment even if it would also match the sale placard
                            // pattern; tabs matching neither test are dropped.
                            if (tab.getTaburl().contains(GOODS_MATERIAL)) {
                                tabsList.add(tab);
                                itemList.add(BbsItemFragment.newInstance(tab.getTaburl()));
                            } else if (UrlMatcher.salePlacardMatch(tab.getTaburl())) {
                                tabsList.add(tab);
                                itemList.add(XcyAreaPosterFragment.newInstance());
                            }
                        }
                    }
                    myViewPagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        float unSelectSize = 15;
        // Multiplying by 1 keeps both sizes at 15, so changing tabs alters only the text color.
        float selectSize = unSelectSize * 1;

        tabMaterial.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.black), getResources().getColor(R.color.default_gray_80)).setSize(selectSize, unSelectSize));

        tabMaterial.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_gold), 2));

        indicatorViewPager = new IndicatorViewPager(tabMaterial, viewPager);
        indicatorViewPager.setAdapter(myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
    }

    public class MyViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflate;
        private int padding;

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 20 dp converted to pixels for this screen, added to each tab's measured text width.
            padding = AndroidUtil.dpToPx(20, context);
        }

        @Override
        public int getCount() {
            // Page count follows itemList, which is why tabsList must always hold the same number
            // of entries.
            return itemList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabsList.get(position).getTabname());
            int witdh = getTextWidth(textView);
            // Example: text measuring 60 px on a screen where 20 dp is 40 px gives a tab 100 px
            // wide.
            textView.setWidth(padding + witdh);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that existing pages keep their position, so after
            // notifyDataSetChanged the current page fragments stay in place while the count is
            // read again.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return itemList.get(position);

        }

        private int getTextWidth(TextView textView) {
            int width = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // Width is the right edge of the drawn text bounds measured from the origin, e.g.
                // left 2 and width 58 give 60; a null view gives 0.
                width = bounds.left + bounds.width();
            }
            return width;
        }
    }
}
