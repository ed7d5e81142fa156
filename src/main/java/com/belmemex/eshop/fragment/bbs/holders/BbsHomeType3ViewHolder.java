/*
 * Binds one forum content item into a row showing the poster's avatar and name, three square
 * thumbnails, a title, a creation time and a view count, and handles taps on that row. init must
 * run before any bind: it keeps the adapter and computes the thumbnail side from the screen width.
 * onBind stores the item in contentItem, which onClick, jumpToDetail and showBannerBigPic read
 * later. Title and content taps open a goods detail screen when the item carries a goods id other
 * than "0", and the forum post detail otherwise. Thumbnail taps open a full-screen picture pager
 * instead, but only when the item's big-image flag is "1".
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.foundation.device.MKDevice;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@HomeDef(layoutId = R.layout.item_bbs_home_type3, styleDef = @StyleDef(style = "3"))
public class BbsHomeType3ViewHolder extends BaseHolder<MKBbsContentItem> {

    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content_time)
    TextView tv_content_time;
    @BindView(R.id.icon_praise)
    IconFontTextView icon_praise;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Set on every onBind and read by the click handlers, so those handlers rely on a bind having
     * happened first.
     */
    MKBbsContentItem contentItem;
    BbsHomeAdapter bbsHomeadapter;
    /**
     * Thumbnail side in pixels, computed once in init and applied to all three image views on each
     * bind.
     */
    private int width;

    public BbsHomeType3ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        // The cast requires this holder to be created by a BbsHomeAdapter. In the line below,
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged; for example, a 1080 px
        // screen with 40 dp = 120 px gives (1080 - 120) / 3 = 320 px.
        bbsHomeadapter = (BbsHomeAdapter) adapter;
        // Side length of each of the three square thumbnails
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (MKDevice.getScreenWidth() - AndroidUtil.dpToPx(40, mContext)) / 3, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Thumbnail taps pass their own index to the pager as the starting page (iv_1 → 0, iv_2 → 1,
     * iv_3 → 2), so the pager opens on the picture that was tapped.
     */
    @OnClick({R.id.tv_title, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.ll_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.ll_content: {
                jumpToDetail();

                break;
            }
            case R.id.iv_1:
                // Only the exact string "1" opens the pager; any other value, including null,
                // falls through to the detail screen.
                if (TextUtils.equals("1", contentItem.getNeedShowBigImg())) {
                    showBannerBigPic(contentItem.getLstPics(), 0);
                } else {
                    jumpToDetail();
                }
                break;
            case R.id.iv_2:
                if (TextUtils.equals("1", contentItem.getNeedShowBigImg())) {
                    showBannerBigPic(contentItem.getLstPics(), 1);
                } else {
                    jumpToDetail();
                }
                break;
            case R.id.iv_3:
                if (TextUtils.equals("1", contentItem.getNeedShowBigImg())) {
                    showBannerBigPic(contentItem.getLstPics(), 2);
                } else {
                    jumpToDetail();
                }
                break;
        }
    }

    /**
     * Shows an outside-tap-cancellable dialog built from the itemviewpager layout, with the item's
     * pictures paged from currentPosition; a tap on any page dismisses the dialog.
     */
    private void showBannerBigPic(List<String> imgUrls, final int currentPosition) {
        final Dialog bannerBigPic = new Dialog(mContext, R.style.dialog_banner);
        View viewToLoad = LayoutInflater.from(mContext).inflate(
                R.layout.itemviewpager, null);
        Banner banner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
        bannerBigPic.setContentView(viewToLoad);
        bannerBigPic.setCanceledOnTouchOutside(true);
        bannerBigPic.setCancelable(true);
        // With a null or empty list no adapter is attached, and the dialog still opens with an
        // empty banner.
        if (imgUrls != null && imgUrls.size() > 0) {
            // The adapter isn't stored. It is given the banner, the URLs and the start page
            // through its constructor, and the override below picks detail_banner_item as the
            // layout of each page.
            new BannerAdapter(imgUrls, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerBigPic != null) {
                        bannerBigPic.dismiss();
                    }
                }
            }, mContext, banner, currentPosition) {
                @Override
                public int getImageViewLayoutId() {
                    return R.layout.detail_banner_item;
                }
            };
        }
        bannerBigPic.show();
    }

    private void jumpToDetail() {
        // A goods id that is null, empty or "0" means a plain post, opened by the item's own id;
        // for example "0" opens BbsDetailActivity, while "57" opens DetailActivity for item 57.
        if (TextUtils.isEmpty(contentItem.getGoodsinfo_id()) || TextUtils.equals("0", contentItem.getGoodsinfo_id())) {
            // Both branches cast mContext, so the context given to init must be an Activity.
            BbsDetailActivity.start((Activity) mContext, contentItem.getId());
        } else {
            DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        }
    }

    @Override
    protected void onBind(MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        // The eye glyph is set again on each bind because the views are recycled between items.
        icon_praise.setText(mContext.getString(R.string.iconFontEye));
        tv_praise.setText(String.valueOf(contentItem.getViewCount()));
        // A null or empty avatar loads the local default image, which also replaces any avatar
        // left over from a previous item in this recycled view.
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            MKImage.getInstance().getImage(contentItem.getAvatar(), view_headpic);
        }
        tv_user.setText(contentItem.getUsername());
        List<String> picList = contentItem.getLstPics();
        // The params are LinearLayout params, and the same computed width is used for both sides
        // so each thumbnail is square.
        iv_1.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        iv_2.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        iv_3.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Only the first three URLs are read; the list must be non-null and hold at least three,
        // otherwise get throws, and any further pictures are not shown. A failed load shows
        // loading_default_img.
        Glide.with(mContext).load(picList.get(0)).error(R.drawable.loading_default_img).into(iv_1);
        Glide.with(mContext).load(picList.get(1)).error(R.drawable.loading_default_img).into(iv_2);
        Glide.with(mContext).load(picList.get(2)).error(R.drawable.loading_default_img).into(iv_3);
        tv_title.setText(contentItem.getTitle());
        tv_content_time.setText(contentItem.getCreated());
    }

}
