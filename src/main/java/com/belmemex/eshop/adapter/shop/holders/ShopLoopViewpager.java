/*
 * Shows the shop's banner images in a looping pager with a page indicator; tapping a banner opens
 * its URL through Nav. The pager adapter keeps one pre-built ImageView per banner. onBind calls
 * the adapter's notifyDataSetChanged, which rebuilds those views from the holder's current data
 * and updates the indicator total before the pager re-queries its pages. Selecting a page moves
 * the indicator to that position.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.multiple.shop.detail.MKShopBanner;
import com.brilelia.uikit.component.IndicatorView;
import com.brilelia.uikit.component.LoopViewPager;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopLoopImgDTO;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.nav.Nav;

import java.util.ArrayList;
import java.util.List;

public class ShopLoopViewpager extends ShopHomeHolder<ShopLoopImgDTO>
{
    @ViewInject(R.id.viewpager)
    private LoopViewPager viewpager;

    @ViewInject(R.id.indicator)
    private IndicatorView indicator;

    private ImageBannerAdapter adapter;

    @Override
    protected void onBind(ShopLoopImgDTO data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener()
    {
        // Created here rather than in onBind, so one adapter instance stays attached to the pager
        // across binds. Its constructor runs preData, which builds nothing while data is still
        // null.
        adapter = new ImageBannerAdapter();
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class ImageBannerAdapter extends PagerAdapter
    {
        private List<MKShopBanner> banners;
        /**
         * instantiateItem hands out these views by position, so the list must be rebuilt whenever
         * the banner count changes, or positions would fall out of range.
         */
        private List<View> list = new ArrayList<View>();

        public ImageBannerAdapter() {
            preData();
        }

        private void preData()
        {
            if (!needRefresh()) {
                return;
            }

            // The old views are dropped, and one ImageView per banner is inflated, given its image
            // and given a click listener that captures that banner.
            list.clear();
            ImageView imageView = null;
            for (final MKShopBanner banner: banners) {
                imageView = (ImageView)View.inflate(context, R.layout.banneritem, null);
                MKImage.getInstance().getImage(banner.getImage_url(), null, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String targetUrl = banner.getUrl();
                        // A banner with a null or empty URL is shown but does nothing when tapped.
                        if (!TextUtils.isEmpty(targetUrl))
                        {
                            Nav.from(context).toUri(targetUrl);
                        }
                    }
                });
                list.add(imageView);
            }

            indicator.setTotal(list.size());
        }

        /**
         * Returns false for missing data or a null or empty banner list, leaving the previous
         * views and indicator total untouched. In every other case it stores the new list in
         * banners and returns true.
         */
        private boolean needRefresh() {
            if (data == null) {
                return false;
            }

            List<MKShopBanner> temp = data.getBanners();
            if (temp == null || temp.size() == 0) {
                return false;
            } else {
                if (banners == null || banners.size() != temp.size()) {
                    banners = temp;
                    return true;
                }
                for (int i = 0; i < temp.size(); i++) {
                    if (!banners.get(i).equals(temp.get(i))) {
                        banners = temp;
                        return true;
                    }
                }

                banners = temp;
                return true;
            }
        }

        @Override
        public int getCount() {
            return (data != null && data.getBanners() != null ? data.getBanners().size() : 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged, so the rebuilt views replace the old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = (ImageView)list.get(position);
            // Each position reuses the same view instance, so it is removed from the container
            // first to avoid adding a view that is already a child. The image is then requested
            // again for the page being shown.
            container.removeView(view);
            container.addView(view);
            MKImage.getInstance().getImage(data.getBanners().get(position).getImage_url(), null, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public void notifyDataSetChanged()
        {
            // The views are rebuilt before super notifies the pager, because the pager then asks
            // instantiateItem for pages from this list.
            preData();
            super.notifyDataSetChanged();
        }
    }
}
