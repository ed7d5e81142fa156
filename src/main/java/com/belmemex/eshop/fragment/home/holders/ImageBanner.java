/*
 * Shows a paged banner of images, one page per item in the bound component's value array, and each
 * page opens its item's target URL when tapped. initListener sizes the row and creates the
 * adapter. setData calls the base setData, then asks the adapter whether to rebuild. If so, it
 * swaps in a new HomeBanner and calls notifyDataSetChanged, which regenerates the ImageViews and
 * the indicator total. The adapter reads the holder's data, mContext and bannerView directly, so
 * bannerView must be set before pages are rebuilt.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brilelia.lib.foundation.device.MKDevice;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IndicatorView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.HomeBanner;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ComponentItem;
import com.belmemex.eshop.fragment.home.model.ComponentItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页轮播图广告
 */
@HomeDef(layoutId = R.layout.item_home_imagebanner, styleDef = @StyleDef(style = "imageBanner"))
public class ImageBanner extends HomeHolder<ComponentItem> {

    private ImageBannerAdapter adapter;
    /**
     * Replaced by a new HomeBanner on each rebuild. preData reads its indicator, so it must be
     * assigned before the adapter rebuilds pages.
     */
    private HomeBanner bannerView;

    @Override
    protected void initListener() {
        adapter = new ImageBannerAdapter();
        // Height is 305/750 of the screen width in pixels, e.g. 1080 px wide gives 439 px;
        // COMPLEX_UNIT_PX leaves the value unscaled.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        MKDevice.getScreenWidth() * 305 / 750, mContext.getResources().getDisplayMetrics()));
        mView.setLayoutParams(layoutParams);
    }

    @Override
    protected Class<ComponentItem> getTypeClass() {
        return ComponentItem.class;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        // needRefresh also stores data as the adapter's baseline and is true for any non-empty
        // item array, so every such call rebuilds the banner.
        if (adapter.needRefresh()) {
            bannerView = new HomeBanner(mContext);
            bannerView.setAdapter(adapter);
            ((ViewGroup) mView).removeAllViews();
            ((ViewGroup) mView).addView(bannerView);

            IndicatorView indicatorView = bannerView.getIndicatorView();
            if (indicatorView != null) {
                indicatorView.setFocusColor(mContext.getResources().getColor(R.color.white));
                indicatorView.setUnfocusColor(mContext.getResources().getColor(R.color.banner_unfocus_color));
            }

            // Runs preData, which rebuilds the page list and sets the indicator total through the
            // bannerView assigned just above.
            adapter.notifyDataSetChanged();
        }
    }

    class ImageBannerAdapter extends PagerAdapter {

        private List<ImageView> list;

        private ComponentItem banner;

        public ImageBannerAdapter() {
            list = new ArrayList<>();
            preData();
        }

        /**
         * Rebuilds only when needRefresh is true; an empty or missing item array leaves the old
         * list and indicator untouched.
         */
        private void preData() {
            if (needRefresh()) {
                list.clear();
                for (final ComponentItemData componentItemData: data.getValue()) {
                    ImageView imageView = (ImageView) View.inflate(mContext, R.layout.banneritem, null);
                    MKImage.getInstance().getImage(componentItemData.getImageUrl(), null, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uri = componentItemData.getTargetUrl();
                            // Items with an empty target URL stay tappable but do nothing.
                            if (!TextUtils.isEmpty(uri)) {
                                toUri(uri);
                            }
                        }
                    });
                    list.add(imageView);
                }
                bannerView.getIndicatorView().setTotal(list.size());
            }
        }

        /**
         * Returns false when data is null or has no items; otherwise stores data in banner and
         * returns true, whether the count differs, an element differs or all match.
         */
        private boolean needRefresh() {
            if (data == null) {
                return false;
            } else {
                ComponentItemData[] newValue = data.getValue();
                if (newValue == null || newValue.length == 0) {
                    return false;
                } else if (banner == null || banner.getValue() == null || banner.getValue().length != newValue.length) {
                    banner = data;
                    return true;
                } else {
                    for (int i = 0; i < newValue.length; i++) {
                        if (!banner.getValue()[i].equals(newValue[i])) {
                            banner = data;
                            return true;
                        }
                    }
                    banner = data;
                    return true;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // it re-instantiates all pages from the rebuilt list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = list.get(position);
            // Removing first keeps addView from failing when this ImageView is still a child of
            // the same container.
            container.removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // preData runs before the base notification so getCount already reports the new list
            // size.
            preData();
            super.notifyDataSetChanged();
        }
    }
}
