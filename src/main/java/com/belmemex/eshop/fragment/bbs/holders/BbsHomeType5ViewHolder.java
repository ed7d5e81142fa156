/*
 * Binds a text-only forum item, showing the avatar, user name, title, summary, creation time, and
 * a view count with an eye glyph. onBind stores the item in contentItem, which the click handler
 * reads. Taps on either the title or the summary open the goods detail screen when the item's
 * goods id is non-empty and not "0", and the forum post detail by the item's id otherwise.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.foundation.network.MKImage;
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

@HomeDef(layoutId = R.layout.item_bbs_home_type5, styleDef = @StyleDef(style = "5"))
public class BbsHomeType5ViewHolder extends BaseHolder<MKBbsContentItem> {

    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_user)
    TextView tv_user;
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

    /**
     * Set on every onBind and read by onClick, so taps rely on a prior bind.
     */
    MKBbsContentItem contentItem;
    BbsHomeAdapter bbsHomeadapter;

    public BbsHomeType5ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        // The cast requires this holder to be created by a BbsHomeAdapter.
        bbsHomeadapter = (BbsHomeAdapter) adapter;
    }

    @OnClick({R.id.tv_title, R.id.tv_summary})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.tv_summary:
                // For example, a goods id of "" or "0" opens BbsDetailActivity with the item's id,
                // while "57" opens DetailActivity for item 57.
                if (TextUtils.isEmpty(contentItem.getGoodsinfo_id()) || TextUtils.equals("0", contentItem.getGoodsinfo_id())) {
                    // Both branches cast mContext, so the context given to init must be an
                    // Activity.
                    BbsDetailActivity.start((Activity) mContext, contentItem.getId());
                } else {
                    DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
                }
                break;
        }
    }

    @Override
    protected void onBind(MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        // The glyph is set again on each bind because the row's views are recycled.
        icon_praise.setText(mContext.getString(R.string.iconFontEye));
        tv_praise.setText(String.valueOf(contentItem.getViewCount()));
        // A null or empty avatar loads the local default image, which also replaces any avatar
        // left over from a previous item.
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            MKImage.getInstance().getImage(contentItem.getAvatar(), view_headpic);
        }
        tv_user.setText(contentItem.getUsername());
        tv_title.setText(contentItem.getTitle());
        tv_summary.setText(contentItem.getSummary());
        tv_content_time.setText(contentItem.getCreated());
    }

}
