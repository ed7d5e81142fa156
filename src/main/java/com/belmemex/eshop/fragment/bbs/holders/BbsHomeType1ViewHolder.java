/*
 * Renders one forum post of style "1" in the home list: avatar, user name, thumbnail, title,
 * creation time and view count. Tapping the content frame opens a detail screen. init stores the
 * adapter, and onBind stores the current item that the click handler later reads, so a click needs
 * a prior bind. Which screen opens depends on whether the post carries a goods id.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.model.PageExtras;

import de.hdodenhof.circleimageview.CircleImageView;

@HomeDef(layoutId = R.layout.item_bbs_home_type1, styleDef = @StyleDef(style = "1"))
public class BbsHomeType1ViewHolder extends BaseHolder<MKBbsContentItem> {
    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content_time)
    TextView tv_content_time;
    @BindView(R.id.icon_praise)
    IconFontTextView icon_praise;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    BbsHomeAdapter bbsHomeadapter;
    MKBbsContentItem contentItem;

    public BbsHomeType1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        // The cast assumes the holder is used by a BbsHomeAdapter; any other adapter type throws
        // ClassCastException here.
        bbsHomeadapter = (BbsHomeAdapter) adapter;
    }

    @OnClick({R.id.fl_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_content:
                jumpToDetail();
                break;
            default:
                break;
        }
    }

    private void jumpToDetail(){
        // An empty goods id or the string "0" means no linked goods, so the post detail opens with
        // the post id. Any other value, such as "123", opens the goods detail for that id.
        // mContext must be an Activity for the casts.
        if (TextUtils.isEmpty(contentItem.getGoodsinfo_id())||TextUtils.equals("0",contentItem.getGoodsinfo_id())) {
            BbsDetailActivity.start((Activity) mContext, contentItem.getId());
        }else{
            DetailActivity.start((Activity) mContext,new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        }
    }
    @Override
    protected void onBind(final MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        // The praise-named views here show an eye icon and the post's view count.
        icon_praise.setText(mContext.getString(R.string.iconFontEye));
        tv_praise.setText(String.valueOf(contentItem.getViewCount()));
        // An empty avatar URL falls back to the bundled default picture, which also replaces any
        // image left in a recycled view.
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            Glide.with(mContext).load(contentItem.getAvatar()).into(view_headpic);
        }
        tv_user.setText(contentItem.getUsername());
        Glide.with(mContext).load(contentItem.getThumbnail()).into(image);
        tv_title.setText(contentItem.getTitle());
        tv_content_time.setText(contentItem.getCreated());
    }
}
