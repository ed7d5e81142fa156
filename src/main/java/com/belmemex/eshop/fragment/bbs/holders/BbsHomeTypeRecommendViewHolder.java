/*
 * Binds one recommended-post row in the home list (avatar, user name, thumbnail, title, optional
 * summary and view count) and opens a detail screen on tap. init must run before onBind, because
 * it casts the adapter and computes the image width and height cap from the screen size. onBind
 * stores the bound item, which both the click handler and the asynchronous thumbnail callbacks
 * read. A thumbnail's display height is measured once, capped and cached on the item, so later
 * binds can size the view before the image arrives.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;

import de.hdodenhof.circleimageview.CircleImageView;

@HomeDef(layoutId = R.layout.item_bbs_home_type_recommend, styleDef = @StyleDef(style = "6"))
public class BbsHomeTypeRecommendViewHolder extends BaseHolder<MKBbsContentItem> {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;

    BbsHomeAdapter bbsHomeadapter;

    private int imageWidth;
    private int imageMaxHeight;

    public BbsHomeTypeRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        // The holder works only with a BbsHomeAdapter; any other adapter type throws
        // ClassCastException here.
        bbsHomeadapter = (BbsHomeAdapter) adapter;

        // Width is half the screen less 36dp: for a 1080 px screen at density 3, (1080 - 108) / 2
        // = 486 px.
        imageWidth = (AndroidUtil.getScreenWidth(mContext) - AndroidUtil.dpToPx(36, mContext)) / 2;
        // With a 486 px width the cap is 486 * 4 / 3 = 648 px, a 3:4 box.
        imageMaxHeight = imageWidth * 4 / 3;
    }

    @OnClick(R.id.cl_item)
    void onClick(View view) {
        if (view.getId() == R.id.cl_item) {
            jumpToDetail();
        }
    }

    private void jumpToDetail() {
        // An empty or "0" goods id opens the post detail by content id, and any other value opens
        // the goods detail keyed by it. mContext must be an Activity, and onBind must have run so
        // that contentItem is set.
        if (TextUtils.isEmpty(contentItem.getGoodsinfo_id()) || TextUtils.equals("0", contentItem.getGoodsinfo_id())) {
            BbsDetailActivity.start((Activity) mContext, contentItem.getId());
        } else {
            DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        }

    }

    /**
     * Item from the latest onBind; the image callbacks compare against it to drop results that
     * belong to an earlier item.
     */
    MKBbsContentItem contentItem;

    @Override
    protected void onBind(MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        // An empty avatar URL shows the bundled default head picture instead of starting a load.
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            ivHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            Glide.with(mContext).load(contentItem.getAvatar()).into(ivHead);
        }

        tvUserName.setText(contentItem.getUsername());

        // A non-zero height means an earlier measurement cached it, so the view is sized before
        // loading. VISIBLE is set because a recycled view may have been hidden by a failed or
        // empty load for another item.
        if (contentItem.getImageHeight() != 0) {
            ivImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
            layoutParams.height = contentItem.getImageHeight();
            ivImage.setLayoutParams(layoutParams);
            Glide.with(mContext).load(contentItem.getThumbnail()).dontTransform().error(R.drawable.loading_default_img).into(ivImage);
        } else {
            // With no cached height the bitmap is loaded first to measure it; the resulting height
            // is cached on the item for later binds. A load into the view from an earlier bind is
            // cancelled first.
            Glide.clear(ivImage);
            Glide.with(mContext).load(contentItem.getThumbnail()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The holder may have been rebound to another item while this load ran.
                    if (BbsHomeTypeRecommendViewHolder.this.contentItem != contentItem) {
                        return;
                    }
                    // A zero-sized bitmap hides the view and caches nothing, which also keeps a
                    // zero width out of the divisor below; the next bind measures again.
                    if (resource.getWidth() == 0 || resource.getHeight() == 0) {
                        ivImage.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                        // Keeps the bitmap's aspect ratio at imageWidth: a 400 x 600 bitmap at
                        // width 486 gives 486 * 600 / 400 = 729, which is over the 648 cap, so 648
                        // is used; an 800 x 400 bitmap gives 243.
                        int height = imageWidth * resource.getHeight() / resource.getWidth();
                        if (height >= imageMaxHeight) {
                            // The cached value sends the next bind of this item down the
                            // direct-sizing path above.
                            contentItem.setImageHeight(imageMaxHeight);
                            layoutParams.height = imageMaxHeight;
                        } else {
                            contentItem.setImageHeight(height);
                            layoutParams.height = height;

                        }
                        ivImage.setLayoutParams(layoutParams);
                        ivImage.setVisibility(View.VISIBLE);
                        ivImage.setImageBitmap(resource);
                        ivImage.requestLayout();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (BbsHomeTypeRecommendViewHolder.this.contentItem != contentItem) {
                        return;
                    }
                    // A failed load hides the image and leaves the height at 0, so a later bind
                    // tries to measure again.
                    ivImage.setVisibility(View.GONE);
                }
            });
        }
        tvTitle.setText(contentItem.getTitle());
        // An empty summary sets the description to GONE rather than leaving a blank line.
        if (TextUtils.isEmpty(contentItem.getSummary())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(contentItem.getSummary());
        }
        tvViewCount.setText(String.valueOf(contentItem.getViewCount()));
    }
}
