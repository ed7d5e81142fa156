/*
 * Renders the comment section of an item detail page from an MKItemBean. onBindView hides the
 * controller's root view when there is no basic item data, no comment block, or a comment count of
 * zero or less. Otherwise setComment inflates one row per comment, showing author, avatar, text,
 * time, reply lines, photo thumbnails and star icons. Tapping a row's photo strip opens a dialog
 * that pages through that comment's images, and the "more" row opens a web page listing the item's
 * comments. ButterKnife fills the fields in onCreatedView, so that must run before onBindView
 * touches any bound view.
 */
package com.belmemex.eshop.controller.detail;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKComment;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.Banner;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailCommentController extends DetailBaseController<MKItemBean> {


    @BindView(R.id.ll_sku_comment_all)
    LinearLayout ll_sku_comment_all;

    @BindView(R.id.ll_comment_more)
    LinearLayout ll_comment_more;

    @BindView(R.id.ll_sku_comment)
    LinearLayout ll_sku_comment;

    /**
     * Header for the total count, e.g. a count of 12 shows the user-comments label followed by
     * （12）.
     */
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Shown only when at least one comment row was built; hidden when the list is null or empty.
     */
    @BindView(R.id.view_line)
    View view_line;

    public DetailCommentController(DetailActivity context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_comment;
    }

    @Override
    protected void onCreatedView(View view) {
        // Fills the @BindView fields and wires the @OnClick handler through the generated binding;
        // until this runs every bound field is null.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBean data) {
        // The checks run left to right, so each getter is called only on a non-null parent; any
        // failure hides the root view and builds no rows.
        if (data == null || data.getMkItemBasic() == null || data.getMkItemComment() == null || data.getMkItemComment().getComment_number() <= 0) {
            getView().setVisibility(View.GONE);
            return;
        }

        setComment();
    }

    /**
     * Reads the bean through getData() instead of a parameter, so it depends on the data already
     * stored by the base controller and checked in onBindView.
     */
    private void setComment() {
        if (getData().getMkItemComment().getComment_number() > 0) {
            ll_sku_comment_all.setVisibility(View.VISIBLE);
            tv_comment.setText("用户评论（" + getData().getMkItemComment().getComment_number() + "）");
            if (getData().getMkItemComment().getComment_list() != null && getData().getMkItemComment().getComment_list().size() > 0) {
                // Clears rows from an earlier bind so rebinding does not stack duplicate comments.
                ll_sku_comment.removeAllViews();
                for (final MKComment mkComment : getData().getMkItemComment().getComment_list()) {
                    // The lookups below are scoped to this row, so this local tv_comment is the
                    // row's author label, not the header field of the same name.
                    View itemComment = View.inflate(getActivity(), R.layout.item_comment_list, null);
                    TextView tv_comment = (TextView) itemComment.findViewById(R.id.tv_comment);
                    CircleImageView viewHeadpic = (CircleImageView) itemComment.findViewById(R.id.view_headpic);
                    TextView tv_comment_content = (TextView) itemComment.findViewById(R.id.tv_comment_content);
                    TextView tv_comment_time = (TextView) itemComment.findViewById(R.id.tv_comment_time);
                    LinearLayout ll_star_layout = (LinearLayout) itemComment.findViewById(R.id.ll_star_layout);
                    LinearLayout ll_photo_layout = (LinearLayout) itemComment.findViewById(R.id.ll_photo_layout);

                    // Each reply becomes two plain TextViews: a gold 14sp nickname and a gray 13sp
                    // content line. Every nickname after the first starts with a newline to leave
                    // a gap between replies.
                    List<MKComment.MKReply> replyList = mkComment.getCommentReplayList();
                    if (replyList != null && replyList.size() > 0) {
                        LinearLayout ll_kefu_comment = (LinearLayout) itemComment.findViewById(R.id.ll_kefu_comment);
                        ll_kefu_comment.setVisibility(View.VISIBLE);
                        ll_kefu_comment.removeAllViews();
                        for (int i = 0; i < replyList.size(); i++) {
                            TextView tName = new TextView(getActivity());
                            tName.setTextSize(14);
                            tName.setTextColor(getActivity().getResources().getColor(R.color.theme_gold));
                            tName.setText((i == 0 ? "" : "\n") + replyList.get(i).getCustomerNickname());
                            ll_kefu_comment.addView(tName);

                            TextView ttName = new TextView(getActivity());
                            ttName.setTextSize(13);
                            ttName.setTextColor(getActivity().getResources().getColor(R.color.default_gray_6));
                            ttName.setText(replyList.get(i).getCommentContent());
                            ll_kefu_comment.addView(ttName);
                        }

                    }

                    // Names of one character or fewer fall back to the anonymous label, e.g. "A"
                    // shows as anonymous while "Ann" shows as is.
                    if (mkComment.getAuth_user() != null && mkComment.getAuth_user().length() > 1) {
                        tv_comment.setText(mkComment.getAuth_user());
                    } else {
                        tv_comment.setText("匿名");
                    }
                    // Loads the avatar through MKImage when a URL is present; otherwise it uses
                    // the bundled default head picture.
                    if (!TextUtils.isEmpty(mkComment.getCustomImage())) {
                        MKImage.getInstance().getImage(mkComment.getCustomImage(), null, viewHeadpic);
                    } else {
                        viewHeadpic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_headpic));
                    }
                    tv_comment_content.setText(mkComment.getContent().toString().trim());
                    tv_comment_time.setText(mkComment.getCreate_time());

                    if (mkComment.getComment_image_list() != null && mkComment.getComment_image_list().size() > 0) {
                        int picture = mkComment.getComment_image_list().size();
                        // Thumbnails are 60dp squares converted to pixels, and every one after the
                        // first gets a left margin of 8 to space them apart.
                        int size = AndroidUtil.dpToPx(60, getActivity());
                        for (int i = 0; i < picture; i++) {
                            ImageView view = new ImageView(getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                            if (i > 0) {
                                params.setMargins(8, 0, 0, 0);
                            }
                            view.setLayoutParams(params);
                            MKImage.getInstance().getImage(mkComment.getComment_image_list().get(i).getImage_url(), null, view);
                            ll_photo_layout.addView(view);
                        }
                        // The listener sits on the whole strip, not on each image, so any tap
                        // opens all of this comment's images; mkComment is final so the listener
                        // can capture it.
                        ll_photo_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCommentBigPic(mkComment.getComment_image_list());
                            }
                        });

                    }

                    // Adds one star icon per score point, e.g. a score of 4 adds four stars; a
                    // score of zero or less adds none.
                    for (int i = 0; i < mkComment.getScore(); i++) {
                        View starView = View.inflate(getActivity(), R.layout.icon_star, null);
                        ll_star_layout.addView(starView);
                    }
                    ll_sku_comment.addView(itemComment);
                }
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }

        } else {
            ll_sku_comment_all.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_comment_more)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_more:
                if (getData().getMkItemBasic() != null) {
                    // Builds an https URL from the configured host with the goods id as a query
                    // parameter and hands it to Nav; nothing happens when basic item data is
                    // missing.
                    Nav.from(getActivity()).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/queryGoodsComment.htm?goodsId=" + getData().getMkItemBasic().getGoodsId());
                }
                break;
        }
    }

    /**
     * Drops empty URLs before paging, so the banner may hold fewer pages than the comment has
     * image entries.
     */
    private void showCommentBigPic(List<MKComment.MKCommentImage> comment_image_list) {
        List<String> imgUrls = new ArrayList<>();
        for (MKComment.MKCommentImage image : comment_image_list) {
            if (!TextUtils.isEmpty(image.getImage_url())) {
                imgUrls.add(image.getImage_url());
            }
        }
        final Dialog commentBigPic = new Dialog(getActivity(), R.style.dialog_banner);
        View viewToLoad = LayoutInflater.from(getActivity()).inflate(R.layout.itemviewpager, null);
        commentBigPic.setContentView(viewToLoad);
        // Outside touches and back can both close the dialog, which is the only way out when no
        // adapter is attached.
        commentBigPic.setCanceledOnTouchOutside(true);
        commentBigPic.setCancelable(true);
        // The adapter is attached only when at least one URL remains; with none, the dialog still
        // opens but has no pages.
        if (imgUrls.size() > 0) {
            // Tapping any page dismisses the dialog; the anonymous subclass supplies the detail
            // banner item layout for each page.
            BannerAdapter adapter = new BannerAdapter(imgUrls, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentBigPic != null) {
                        commentBigPic.dismiss();
                    }

                }
            }, getActivity()) {
                @Override
                public int getImageViewLayoutId() {
                    return R.layout.detail_banner_item;
                }
            };
            ((Banner) viewToLoad.findViewById(R.id.bigbanner)).setAdapter(adapter);
        }
        commentBigPic.show();
    }
}
