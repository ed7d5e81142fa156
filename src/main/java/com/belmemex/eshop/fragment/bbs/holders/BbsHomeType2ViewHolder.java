/*
 * Renders a forum post of style "2": avatar, user name, a square first picture sized so three fit
 * across the screen, title, summary, time and view count. init computes the picture size once per
 * holder. onBind stores the item that later clicks read. Tapping the content opens the post or
 * goods detail. Tapping the picture does the same unless the item's big-image flag is "1", in
 * which case a full-screen dialog carousel of all the post's pictures opens instead.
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

@HomeDef(layoutId = R.layout.item_bbs_home_type2, styleDef = @StyleDef(style = "2"))
public class BbsHomeType2ViewHolder extends BaseHolder<MKBbsContentItem> {
    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.tv_content_time)
    TextView tv_content_time;
    @BindView(R.id.icon_praise)
    IconFontTextView icon_praise;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    BbsHomeAdapter bbsHomeadapter;
    MKBbsContentItem contentItem;
    private int width;//图片宽度
    public BbsHomeType2ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        bbsHomeadapter = (BbsHomeAdapter) adapter;
        // The width is one third of the screen after subtracting 48 dp. On a 1080 px screen where
        // dpToPx gives 144, that is (1080 - 144) / 3 = 312 px. PX units leave the value unchanged.
        width=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (MKDevice.getScreenWidth()- AndroidUtil.dpToPx(48,mContext))/3, mContext.getResources().getDisplayMetrics());
    }

    @OnClick({R.id.ll_content, R.id.image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Only the exact string "1" opens the picture dialog. A null or any other value
                // falls through to the detail screen.
                if (TextUtils.equals("1",contentItem.getNeedShowBigImg()))
                    showBannerBigPic(contentItem.getLstPics());
                else
                    jumpToDetail();
                break;
            case R.id.ll_content:
                jumpToDetail();
                break;
            default:
                break;
        }
    }
    /**
     * A new cancelable dialog is built on each tap. The carousel is filled only when the list has
     * pictures; otherwise the dialog is still shown, just empty. The adapter receives the banner
     * view and a click listener that dismisses the dialog, and its overridden layout hook supplies
     * the layout for each page.
     */
    private void showBannerBigPic(List bigImgUrls){
        final Dialog bannerBigPic = new Dialog(mContext,R.style.dialog_banner);
        View viewToLoad = LayoutInflater.from(mContext).inflate(R.layout.itemviewpager,null);
        Banner bigbanner=(Banner)viewToLoad.findViewById(R.id.bigbanner);
        bannerBigPic.setContentView(viewToLoad);
        bannerBigPic.setCanceledOnTouchOutside(true);
        bannerBigPic.setCancelable(true);
        if (bigImgUrls != null && bigImgUrls.size() > 0) {
            new BannerAdapter(bigImgUrls, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerBigPic != null) {
                        bannerBigPic.dismiss();
                    }
                }
            }, mContext, bigbanner, 0) {
                @Override
                public int getImageViewLayoutId() {
                    return R.layout.detail_banner_item;
                }
            };
        }

        bannerBigPic.show();
    }
    private void jumpToDetail(){
        // An empty goods id or "0" opens the post detail; any other id opens the goods page for
        // that id.
        if (TextUtils.isEmpty(contentItem.getGoodsinfo_id())||TextUtils.equals("0",contentItem.getGoodsinfo_id())) {
            BbsDetailActivity.start((Activity) mContext, contentItem.getId());
        }else{
            DetailActivity.start((Activity) mContext,new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        }
    }

    @Override
    protected void onBind(final MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        icon_praise.setText(mContext.getString(R.string.iconFontEye));
        tv_praise.setText(String.valueOf(contentItem.getViewCount()));
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            MKImage.getInstance().getImage(contentItem.getAvatar(), view_headpic);
        }
        // The square size is set again on every bind so a recycled view keeps the computed width.
        image.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        tv_user.setText(contentItem.getUsername());
        // Only the first picture appears in the list row. If loading fails, the default loading
        // image is shown.
        Glide.with(mContext).load(contentItem.getLstPics().get(0)).error(R.drawable.loading_default_img).into(image);
        tv_title.setText(contentItem.getTitle());
        tv_summary.setText(contentItem.getSummary());
        tv_content_time.setText(contentItem.getCreated());
    }
}
