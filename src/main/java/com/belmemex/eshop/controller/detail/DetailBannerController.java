/*
 * Shows the item's images in a paged banner with a page indicator, and opens a full-screen dialog
 * carousel of the same images when one is tapped. loadImage can show a single preview image before
 * the item data arrives. onBindView later rebuilds the shared imgUrls list from the item's image
 * list, moving any image that matches the preview to the front. setup builds the adapter and page
 * listener once and only updates them on later calls. The share entrance opens the material screen
 * with the preview image, or else the first item image, and records a tracking view for the item.
 */
package com.belmemex.eshop.controller.detail;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemImage;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.IndicatorView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.GoodsMaterialActivity;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.utils.CountlyUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class DetailBannerController extends DetailBaseController<MKItemBean>{

    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.indicator)
    IndicatorView indicator;
    @BindView(R.id.iv_share_entrance)
    ImageView iv_share_entrance;

    private BannerAdapter bannerAdapter;
    /**
     * URL given to loadImage; it decides which bound image goes first and is preferred as the
     * share image.
     */
    private String preImage;
    /**
     * URLs the big-picture dialog pages through; both loadImage and onBindView replace its
     * contents.
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * Built on the first tap and kept, together with bigBanner and bigBannerAdapter, so later taps
     * only refresh it.
     */
    private Dialog bannerBigPicDialog;
    private Banner bigBanner;
    private BannerAdapter bigBannerAdapter;

    public DetailBannerController(DetailActivity context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_banner;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBean mKItemBean) {
        // With no item or no basic info, nothing changes and the banner keeps whatever loadImage
        // showed.
        if( mKItemBean != null && mKItemBean.getMkItemBasic() != null ){
            MKItemImage[] item_image_list = mKItemBean.getMkItemBasic().getItem_image_list();
            if(item_image_list != null && item_image_list.length > 0){
                // Cleared before refilling so that binding the same item twice does not duplicate
                // pages.
                imgUrls.clear();
                for( MKItemImage item : item_image_list ){
                    // Example: preImage "a.jpg!s" splits to "a.jpg", so an item URL containing
                    // "a.jpg" is inserted at index 0. If several URLs match, the last one ends up
                    // first.
                    if (!StringUtil.isBlank(preImage) && item.getImage_url().contains(preImage.split("!")[0])) {
                        imgUrls.add(0,item.getImage_url());
                    }else {
                        imgUrls.add(item.getImage_url());
                    }
                }
                setup(imgUrls);
            }

            // The entrance is only ever made visible here, never hidden again.
            if (BrileliaLib.getInstance().getGlobalUser().getIsShowMaterial() == 1) {
                iv_share_entrance.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setup(List<String> imgUrls) {

        // The first call creates the adapter, whose click opens the big picture at the banner's
        // current page; later calls pass the new list to the existing adapter.
        if(bannerAdapter == null){
            bannerAdapter = new BannerAdapter(imgUrls, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    int currentPosition = banner.getCurrentItem();
                    showBannerBigPic(currentPosition);
                }
            }, getActivity());
            banner.setAdapter(bannerAdapter);
            banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        }else {
            bannerAdapter.update(imgUrls);
        }

        // Set on every call so the indicator count always follows the latest list, for example 1
        // after loadImage and then N after onBindView.
        indicator.setTotal(imgUrls.size());
    }

    /**
     * Blank input is ignored. setup gets its own one-item list, and the shared list is reset to
     * that image so the dialog shows the same single page.
     */
    public void loadImage(String image) {
        if (!StringUtil.isBlank(image)) {
            preImage = image;
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(image);
            setup(imgUrls);
            this.imgUrls.clear();
            this.imgUrls.add(image);
        }
    }

    @OnClick(R.id.iv_share_entrance)
    public void onClick() {
        // Stays empty when there is no preview and the item has no usable first image.
        String productImg = "";
        if (!TextUtils.isEmpty(preImage)) {
            productImg = preImage;
        } else {
            // Relies on fillData having supplied data with basic info before the tap.
            MKItemImage[] item_image_list = getData().getMkItemBasic().getItem_image_list();
            if (item_image_list != null && item_image_list.length > 0
                    && item_image_list[0] != null) {
                productImg = item_image_list[0].getImage_url();
            }
        }
        GoodsMaterialActivity.start(getActivity(), getData().getMkItemBasic().getItem_uid(), productImg, getData().getMkItemBasic().getItem_name());

        // Records a tracking view keyed by the item uid.
        CountlyUtil.recordTrackView(38, getData().getMkItemBasic().getItem_uid());
    }

    /**
     * 显示轮播大图
     * */
    private void showBannerBigPic(int currentPosition) {
        // With an empty list the tap opens nothing.
        if (imgUrls != null && imgUrls.size() > 0) {

            // The dialog is built once and then reused, refreshing its pages and indicator from
            // the current list before jumping to the tapped page.
            if (bannerBigPicDialog != null && bigBanner != null) {
                if (bigBannerAdapter != null) {
                    bigBannerAdapter.update(imgUrls);
                }
                bigBanner.getIndicatorView().setTotal(imgUrls.size());
                // Jumps to the page that was tapped in the small banner.
                bigBanner.mViewPager.setCurrentItem(currentPosition);
            } else {
                bannerBigPicDialog = new Dialog(getActivity(),R.style.dialog_banner);
                final View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.itemviewpager,null);
                bannerBigPicDialog.setContentView(viewToLoad);
                bannerBigPicDialog.setCanceledOnTouchOutside(true);
                bannerBigPicDialog.setCancelable(true);

                bigBanner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
                viewToLoad.findViewById(R.id.btn_download).setVisibility(View.VISIBLE);

                // Tapping an image inside the dialog dismisses it. The adapter also receives the
                // item data, the big banner and the starting page.
                final BannerAdapter adapter = new BannerAdapter(imgUrls, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        if (bannerBigPicDialog != null) {
                            bannerBigPicDialog.dismiss();
                        }
                    }
                }, getActivity(),getData(),bigBanner,currentPosition){
                    @Override
                    public int getImageViewLayoutId() {
                        return R.layout.detail_banner_item;
                    }
                };

                bigBannerAdapter = adapter;

                viewToLoad.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Downloads the page the big banner's indicator currently shows, not the
                        // page first tapped.
                        int index = bigBanner.getIndicatorView().getIndex();
                        adapter.onDownLoadImage(index);
                    }
                });
            }
            // Reached both on reuse and on first build.
            bannerBigPicDialog.show();
        }
    }

}
