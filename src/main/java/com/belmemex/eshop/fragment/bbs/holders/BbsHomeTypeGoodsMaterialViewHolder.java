/*
 * Shows one forum content item of the goods-material style in a list: avatar and user name, title,
 * time, a linked-product row, a three-column image grid, and either a like control or an option
 * button. init runs first to capture the owning BbsHomeAdapter and attach the grid spacing. onBind
 * then stores the item in contentItem and fills the views, and every click and permission callback
 * reads that stored item. Saving images first requests storage permission through the hosting
 * activity. On a grant it downloads the pictures, can mix a QR code into them, copies the title
 * and asks the adapter to show a dialog. Liking, the option popup and the shared view pool all
 * live in the adapter.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.business.share.QrCodeBean;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.OneKeyShareActivity;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.adapter.SquareImageAdapter;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.listeners.PermissionListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.ImagesDownloadUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The annotation ties this holder to its item layout and to style value "7".
 */
@HomeDef(layoutId = R.layout.item_bbs_home_type_goods_material, styleDef = @StyleDef(style = "7"))
public class BbsHomeTypeGoodsMaterialViewHolder extends BaseHolder<MKBbsContentItem> implements PermissionListener {

    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;

    @BindView(R.id.tv_user)
    TextView tv_user;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content_time)
    TextView tv_content_time;

    @BindView(R.id.icon_praise)
    IconFontTextView icon_praise;

    @BindView(R.id.tv_praise)
    TextView tv_praise;

    @BindView(R.id.ll_save_image)
    LinearLayout llSaveImage;

    @BindView(R.id.ll_direct_share)
    LinearLayout llDirectShare;

    @BindView(R.id.ll_link)
    View llLink;

    @BindView(R.id.iv_link_product)
    ImageView ivLinkProduct;

    @BindView(R.id.tv_link_product)
    TextView tvLinkProduct;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.tv_option)
    TextView tvOption;

    @BindView(R.id.ll_praise)
    LinearLayout llPraise;

    /**
     * Set in init by casting the adapter passed there, so the holder only works inside a
     * BbsHomeAdapter.
     */
    BbsHomeAdapter bbsHomeadapter;
    /**
     * Grid gap in pixels, converted from 5dp for the current display density.
     */
    private int divider;
    /**
     * Item from the latest onBind. The click handler and the permission callbacks read it, so none
     * of them may run before a bind.
     */
    MKBbsContentItem contentItem;

    public BbsHomeTypeGoodsMaterialViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context mContext, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(mContext, adapter);
        bbsHomeadapter = (BbsHomeAdapter) adapter;
        divider = AndroidUtil.dpToPx(5, mContext);
        //支持自定义间隔
        RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast relies on onBind installing a GridLayoutManager before rvImage lays out
                // any child, since rvImage has no adapter until then.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                int layoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Each cell gives up eachWidth pixels, split between its left and right offsets,
                // so columns stay equal in width while every inner gap equals divider. Example
                // with spanCount 3 and divider 15: eachWidth is 10. Column 0 gets left 0 and right
                // 10, column 1 gets 5 and 5, column 2 gets 10 and 0. Both inner gaps are 10+5=15
                // and the outer edges stay flush.
                int eachWidth = (spanCount - 1) * divider / spanCount;
                outRect.left = layoutPosition % spanCount * (divider - eachWidth);
                outRect.right = eachWidth - outRect.left;
                // Only cells past the first row get a top gap, so the grid starts flush with its
                // container.
                if (layoutPosition >= spanCount) {

                    outRect.top = divider;
                }
            }
        };
        rvImage.addItemDecoration(gridItemDecoration);
    }

    @OnClick({R.id.ll_save_image, R.id.ll_direct_share, R.id.tv_title, R.id.ll_link, R.id.ll_praise})
    void onClick(View view) {
        switch (view.getId()) {
            // Saving only asks for storage permission here. The download starts in
            // onPermissionsGranted, once this holder is called back as the listener.
            case R.id.ll_save_image: {
                ((BaseFragmentActivity) mContext).requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE, this);
                break;
            }
            case R.id.ll_direct_share:
                OneKeyShareActivity.start(mContext, contentItem);
                // Records a tracking view with code 39 and the item id after opening the share
                // screen.
                CountlyUtil.recordTrackView(39, contentItem.getId());
                break;
            case R.id.ll_link:
                jumpToDetail();
                break;

            case R.id.ll_praise:
                // The adapter toggles the like and updates both the icon and the count views
                // passed in.
                bbsHomeadapter.bbsLikes(contentItem, icon_praise, tv_praise);
                break;
        }
    }

    /**
     * Runs after the storage permission is granted. With a null or empty picture list it only
     * shows a toast. Otherwise it copies the URLs into an array, shows the activity's loading
     * indicator and starts ImagesDownloadUtil on them.
     */
    private void saveImage() {
        if (contentItem.getLstPics() != null && contentItem.getLstPics().size() > 0) {
            String[] images = new String[contentItem.getLstPics().size()];
            contentItem.getLstPics().toArray(images);
            ((BaseFragmentActivity) mContext).showLoading(false);
            new ImagesDownloadUtil(new ImagesDownloadUtil.CompleteListener() {
                @Override
                public void onCompleted(List<String> imgUrls) {
                    // When the item carries QR data, the QR code is composed onto the downloaded
                    // images. This uses the URL, position, size and padding values taken from the
                    // item, and it happens before the loader is hidden.
                    if (contentItem.isQrcodeAvailiable()) {
                        QrCodeBean qrCodeBean = new QrCodeBean(contentItem.getQcode_url(),
                                contentItem.getQcode_bottom_right(),contentItem.getQcode_width_height(),
                                contentItem.getMin_src(),contentItem.getMin_width_height(),contentItem.getQcode_white_padding());
                        QRCodeUtil.mixImage(imgUrls, mContext, qrCodeBean);
                    }
                    ((BaseFragmentActivity) mContext).hideLoading();
                    // The title is copied to the clipboard only when it is non-empty, so a blank
                    // title leaves the clipboard unchanged.
                    if (!TextUtils.isEmpty(contentItem.getTitle())){
                        AndroidUtil.setPrimaryClip((Activity) mContext, contentItem.getTitle());
                    }
                    bbsHomeadapter.showSaveImageDialog(contentItem.getId());

                }
            }, mContext.getApplicationContext()).execute(images);
        } else {
            UIUtil.toast(mContext, "未获取到图片");
        }
    }

    /**
     * banner查看大图显示对话框
     */
    private void showBannerBigPic(List<String> imgUrls, int currentPosition) {
        // Builds a dialog holding a Banner pager. Tapping a page or touching outside the dialog
        // closes it, and the pager opens at currentPosition.
        final Dialog bannerBigPic = new Dialog(mContext, R.style.dialog_banner);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View viewToLoad = layoutInflater.inflate(R.layout.itemviewpager, null);
        Banner banner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
        bannerBigPic.setContentView(viewToLoad);
        bannerBigPic.setCanceledOnTouchOutside(true);
        bannerBigPic.setCancelable(true);
        // With a null or empty list no adapter is attached, yet the dialog is still shown.
        if (imgUrls != null && imgUrls.size() > 0) {
            new BannerAdapter(imgUrls, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerBigPic != null) {
                        bannerBigPic.dismiss();
                    }
                }
            }, mContext, banner, currentPosition) {
                // The anonymous subclass sets detail_banner_item as the layout for each page.
                @Override
                public int getImageViewLayoutId() {
                    return R.layout.detail_banner_item;
                }
            };
        }
        bannerBigPic.show();
    }

    private void jumpToDetail() {
        // A goods info id that is empty or the literal "0" means there is no linked product. The
        // tap then goes to the post's own detail page, found by its id and module.
        if (!TextUtils.isEmpty(contentItem.getGoodsinfo_id()) && !TextUtils.equals("0", contentItem.getGoodsinfo_id())) {
            DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        } else {
            BbsDetailActivity.start((Activity) mContext, contentItem.getId(), contentItem.getModule());
        }
    }

    @Override
    protected void onBind(final MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        // Like state and count are refreshed first, from the item's flag and its like number
        // converted to text.
        bbsHomeadapter.changeLikeType(icon_praise, tv_praise, contentItem.getIflikes(), String.valueOf(contentItem.getLikesNumber()));
        // An item with no avatar falls back to the signed-in user's image. Either way, a failed
        // load shows the default head picture.
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            Glide.with(mContext).load(BrileliaLib.getInstance().getGlobalUser().getCustomerImage()).error(R.drawable.default_headpic).into(view_headpic);
        } else {
            Glide.with(mContext).load(contentItem.getAvatar()).error(R.drawable.default_headpic).into(view_headpic);
        }
        tv_user.setText(contentItem.getUsername());
        tv_title.setText(contentItem.getTitle());
        tv_content_time.setText(contentItem.getStrcreated());

        // The product row is hidden only when both the name and the image URL are empty.
        if (TextUtils.isEmpty(contentItem.getItemName()) && TextUtils.isEmpty(contentItem.getItemImage())) {
            llLink.setVisibility(View.GONE);
        } else {
            llLink.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentItem.getItemName())) {
                tvLinkProduct.setText(contentItem.getItemName());
            }
            Glide.with(mContext).load(contentItem.getItemImage()).error(R.drawable.loading_default_img).into(ivLinkProduct);
        }

        if (contentItem.getLstPics() != null && contentItem.getLstPics().size() > 0) {
            rvImage.setVisibility(View.VISIBLE);
            // A new three-column layout manager and a new adapter are created on every bind.
            // Children go back to the adapter's shared viewPool on detach, so the nested grids of
            // different rows reuse image views.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setRecycleChildrenOnDetach(true);
            rvImage.setLayoutManager(gridLayoutManager);
            rvImage.setRecycledViewPool(bbsHomeadapter.viewPool);
            SquareImageAdapter squareImageAdapter = new SquareImageAdapter(mContext, contentItem.getLstPics());
            rvImage.setAdapter(squareImageAdapter);
            // position is the index of the tapped image in getLstPics, so the large-image dialog
            // opens on that same picture.
            squareImageAdapter.setSquareImageAdapterListener(new SquareImageAdapter.SquareImageAdapterListener() {
                @Override
                public void onClick(int position) {
                    showBannerBigPic(contentItem.getLstPics(), position);
                }
            });
        } else {
            rvImage.setVisibility(View.GONE);
        }

        // getMaterialCategory picks the mode. -1 shows the like control and hides the option
        // button. 0 hides the option button and makes the like control invisible. Any other value
        // does the same to the like control but shows the option button, and a blank user name is
        // filled with the signed-in user's nickname.
        if (bbsHomeadapter.getMaterialCategory() != -1) {

            if (bbsHomeadapter.getMaterialCategory() == 0) {
                tvOption.setVisibility(View.GONE);
            } else {
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time, so the popup gets the row's
                        // current position even after rows above it change.
                        bbsHomeadapter.showOptionMaterialPopWindow(tvOption, getAdapterPosition());
                    }
                });
                if (TextUtils.isEmpty(contentItem.getUsername())) {
                    tv_user.setText(BrileliaLib.getInstance().getGlobalUser().getNickName());
                }
            }
            // INVISIBLE rather than GONE keeps the like area's space, so the row layout does not
            // shift between modes.
            llPraise.setVisibility(View.INVISIBLE);

        } else {
            llPraise.setVisibility(View.VISIBLE);
            tvOption.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the storage request code triggers the download and the tracking event with code 40.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            saveImage();
            CountlyUtil.recordTrackView(40, contentItem.getId());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] deniedPermissions) {
    }

    @Override
    public void onPermissionsAlwaysDenied(int requestCode, String[] deniedPermissions) {
        ((BaseFragmentActivity) mContext).onPermissionsAlwaysDenied(requestCode, deniedPermissions);
    }
}
