/*
 * Binds a forum item into a row showing the avatar, user name, title, creation time, view count
 * and a horizontal list of all its pictures. init calls initView once per holder, which sets up a
 * horizontal layout manager, a spacing decoration and a BbsContentPicListAdapter over this
 * holder's own picList. Each onBind refills that same list in place, scrolls the list to its start
 * and notifies the adapter. Taps on the title go through jumpToDetail, which opens a goods detail
 * screen for a goods id other than "0" and the post detail otherwise. The picture adapter is also
 * given this holder.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.BbsHomeAdapter;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.model.PageExtras;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@HomeDef(layoutId = R.layout.item_bbs_home_type4, styleDef = @StyleDef(style = "3"))
public class BbsHomeType4ViewHolder extends BaseHolder<MKBbsContentItem> {

    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content_time)
    TextView tv_content_time;
    @BindView(R.id.tv_praise)
    TextView tv_praise;

    MKBbsContentItem contentItem;
    BbsHomeAdapter bbsHomeadapter;
    private BbsContentPicListAdapter picListAdapter;
    /**
     * This exact list instance is handed to the adapter in initView, so onBind must change its
     * contents rather than assign a new list, or the adapter would keep showing the old pictures.
     */
    List<String> picList = new ArrayList<>();

    public BbsHomeType4ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(Context context, RecyclerView.Adapter<BaseHolder> adapter) {
        super.init(context, adapter);
        bbsHomeadapter = (BbsHomeAdapter) adapter;
        initView();
    }

    private void initView() {
        // The spacing in pixels, read from a dimension resource and truncated to an int.
        final int j = (int) mContext.getResources().getDimension(R.dimen.item_horizontalListView_interval8);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The offsets read contentItem, so they rely on onBind having run before the list
                // is laid out. With j = 8 and three pictures, each picture gets 8 px on the left,
                // top and bottom, and only the last also gets 8 px on the right, which closes the
                // row with the same gap.
                if (parent.getChildAdapterPosition(view) == contentItem.getLstPics().size() - 1) {
                    outRect.set(j, j, j, j);
                } else if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(j, j, 0, j);
                } else {
                    outRect.set(j, j, 0, j);
                }
            }
        });
        // The adapter is created once per holder and reused for every item bound to it.
        picListAdapter = new BbsContentPicListAdapter(picList, mContext, this);
        rv_pic.setAdapter(picListAdapter);

    }

    @OnClick({R.id.tv_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                jumpToDetail();
                break;
        }
    }

    public void jumpToDetail() {
        if (TextUtils.isEmpty(contentItem.getGoodsinfo_id()) || TextUtils.equals("0", contentItem.getGoodsinfo_id())) {
            BbsDetailActivity.start((Activity) mContext, contentItem.getId());
        } else {
            DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(contentItem.getGoodsinfo_id()));
        }
    }

    @Override
    protected void onBind(MKBbsContentItem contentItem) {
        this.contentItem = contentItem;
        if (TextUtils.isEmpty(contentItem.getAvatar())) {
            view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
        } else {
            MKImage.getInstance().getImage(contentItem.getAvatar(), view_headpic);
        }
        tv_user.setText(contentItem.getUsername());
        tv_title.setText(contentItem.getTitle());
        tv_content_time.setText(contentItem.getCreated());
        tv_praise.setText(String.valueOf(contentItem.getViewCount()));
        // getLstPics must not return null here, because addAll would throw on it.
        picList.clear();
        picList.addAll(contentItem.getLstPics());
        // The row may have been scrolled sideways while it showed a previous item, so the list
        // goes back to the first picture.
        rv_pic.scrollToPosition(0);
        // A full refresh is used because the whole list was replaced.
        picListAdapter.notifyDataSetChanged();
    }

}
