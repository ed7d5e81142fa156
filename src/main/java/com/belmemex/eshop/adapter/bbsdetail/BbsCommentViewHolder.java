/*
 * Renders one forum comment: the author's avatar and nick, the text, a row of picture thumbnails,
 * the time, like and reply counts, and the child replies as HTML-styled lines. onBind stores the
 * item in commentItem, which the click handlers read later, and rebuilds the picture and reply
 * rows from scratch on each bind. Like taps go through the activity's bbsLikes, whose callback
 * updates the item and the like views. Reply taps hand ids and the row position to the adapter's
 * setReplyComment, then have the activity prefill the target nick and focus the input. Tapping a
 * thumbnail opens a dialog pager.
 */
package com.belmemex.eshop.adapter.bbsdetail;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.bbs.BbsChildCommentItem;
import com.brilelia.lib.business.bbs.BbsCommentItem;
import com.brilelia.lib.business.bbs.BbsUser;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.adapter.BannerAdapter;
import com.belmemex.eshop.adapter.BbsDetailCommentAdapter;
import com.belmemex.eshop.listeners.BbsLikeListener;
import com.belmemex.eshop.utils.AndroidUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BbsCommentViewHolder extends BaseHolder<BbsCommentItem> {
    @BindView(R.id.view_headpic)
    CircleImageView view_headpic;
    @BindView(R.id.tv_comment_user)
    TextView tv_comment_user;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.ll_photo_layout)
    LinearLayout ll_photo_layout;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.icon_praise)
    IconFontTextView icon_praise;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.icon_comment)
    IconFontTextView icon_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_user_comment)
    LinearLayout ll_user_comment;

    BbsCommentItem commentItem;
    BbsDetailCommentAdapter adapter;
    /**
     * Narrows BaseHolder's context to the activity type so its methods can be called; the super
     * constructor also sets the base field.
     */
    BbsDetailActivity mContext;

    public BbsCommentViewHolder(View view, BbsDetailActivity context) {
        super(view, context);
        mContext = context;
        ButterKnife.bind(this, view);
    }

    /**
     * Returns this so it can be chained after construction; it must be called before any reply
     * tap, because both reply handlers use adapter.
     */
    public BbsCommentViewHolder setAdapter(BbsDetailCommentAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @OnClick({R.id.icon_praise, R.id.tv_praise, R.id.icon_comment, R.id.tv_comment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_praise: //点赞
            case R.id.tv_praise:
                // Both click branches go on only when checkLogin returns false.
                if (!mContext.checkLogin()) {
                    // Type 2 is sent when likeFlag is 0 and type 4 otherwise; the callback then
                    // supplies the new flag and count.
                    int type = commentItem.getLikeFlag() == 0 ? 2 : 4;
                    mContext.bbsLikes(commentItem.getCommentId().toString(), type, new BbsLikeListener() {
                        @Override
                        public void onClickListener(int likeFlag, int likeNumber) {
                            // The item is updated as well, so a second tap picks the right type
                            // without waiting for a rebind.
                            commentItem.setLikeFlag(likeFlag);
                            setItemPraiseData(icon_praise, tv_praise, likeFlag, likeNumber);
                        }
                    });
                }
                break;

            case R.id.icon_comment:
            case R.id.tv_comment:
                if (!mContext.checkLogin() && commentItem.getUser() != null) {
                    // For a top-level comment, the reply id and the parent id are both this
                    // comment's id, and the target user is its author.
                    adapter.setReplyComment(commentItem.getCommentId().toString(), commentItem.getCommentId().toString(), commentItem.getUser().getUserId().toString(), getAdapterPosition());
                    mContext.commentToSomebody(commentItem.getUser().getNick());
                    mContext.focusKeywordView();
                }
                break;
        }
    }

    public void setItemPraiseData(IconFontTextView icon_praise, TextView tv_praise, int likesFlag, int likesNumber) {
        // Flag 0 gets the normal icon in gray; any other value gets the stated icon in theme red.
        if (likesFlag == 0) {
            icon_praise.setText(mContext.getString(R.string.iconFontPraiseNormal));
            icon_praise.setTextColor(mContext.getResources().getColor(R.color.default_gray_9));
        } else {
            icon_praise.setText(mContext.getString(R.string.iconFontPraiseStated));
            icon_praise.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        }
        tv_praise.setText("赞 " + likesNumber);
    }

    @Override
    protected void onBind(BbsCommentItem bbsCommentItem) {
        this.commentItem = bbsCommentItem;
        // With no user, the avatar and name views keep whatever an earlier bind of this recycled
        // holder put there.
        if (bbsCommentItem.getUser() != null) {
            BbsUser user = bbsCommentItem.getUser();
            if (TextUtils.isEmpty(user.getAvatar())) {
                view_headpic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_headpic));
            } else {
                MKImage.getInstance().getImage(user.getAvatar(), view_headpic);
            }
            tv_comment_user.setText(user.getNick());
        }
        tv_comment_content.setText(bbsCommentItem.getText());
        setItemPraiseData(icon_praise, tv_praise, bbsCommentItem.getLikeFlag(), bbsCommentItem.getLikeNumber());
        final List<String> commentPics = bbsCommentItem.getCommentPics();
        // Old thumbnails are removed and the row hidden before rebuilding, since a recycled holder
        // would otherwise keep another comment's pictures.
        ll_photo_layout.removeAllViews();
        ll_photo_layout.setVisibility(View.GONE);
        if (commentPics != null && commentPics.size() > 0) {
            ll_photo_layout.setVisibility(View.VISIBLE);
            final int picture = commentPics.size();
            // Each thumbnail is a 110 dp square; every one after the first gets an 8 px left
            // margin in raw pixels, not dp.
            int size = AndroidUtil.dpToPx(110, mContext);
            for (int i = 0; i < picture; i++) {
                ImageView view = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (i > 0) {
                    params.setMargins(8, 0, 0, 0);
                }
                view.setLayoutParams(params);
                MKImage.getInstance().getImage(commentPics.get(i), view);
                // The index is copied to a final local so each listener opens the pager at its own
                // picture.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBannerBigPic(finalI, commentPics);
                    }
                });
                ll_photo_layout.addView(view);
            }
        }

        tv_comment_time.setText(bbsCommentItem.getCreatedate());
        tv_praise.setText("赞 " + bbsCommentItem.getLikeNumber());
        tv_comment.setText("评论 " + bbsCommentItem.getChildNumber());
        final List<BbsChildCommentItem> bbsChildCommentItemList = bbsCommentItem.getChildCommentList();

        // Old reply lines are cleared the same way, so a recycled holder shows only this comment's
        // replies.
        ll_user_comment.removeAllViews();
        ll_user_comment.setVisibility(View.GONE);
        if (bbsChildCommentItemList != null && bbsChildCommentItemList.size() > 0) {
            ll_user_comment.setVisibility(View.VISIBLE);
            for (int i = 0; i < bbsChildCommentItemList.size(); i++) {
                final int index = i;
                final BbsChildCommentItem bbsChildCommentItem = bbsChildCommentItemList.get(index);
                TextView itemComment = new TextView(mContext);
                StringBuilder text = new StringBuilder();
                // Nicks and text are escaped before going into the markup, so characters such as <
                // in user text show literally instead of being parsed by Html.fromHtml.
                text.append(htmlText(bbsChildCommentItem.getFromuserNick()));
                // With no target nick the line reads "sender: text"; otherwise the red reply word
                // and the target nick come between the sender and the text.
                if (TextUtils.isEmpty(bbsChildCommentItem.getTouserNick()))
                    text.append(": ");
                else {
                    text.append("<font color=\"#e84664\"> 回复 </font>"); //name 0xFFE84664
                    text.append(htmlText(bbsChildCommentItem.getTouserNick()) + ": ");
                }
                text.append("<font color=\"#b2b2b2\" >" + htmlText(bbsChildCommentItem.getText()) + "</font> ");//content 0xFFB2B2B2
                itemComment.setText(Html.fromHtml(text.toString()));
                itemComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reply without a sender id cannot be answered, so tapping it does
                        // nothing.
                        if (bbsChildCommentItem.getFromuserId() == null) {
                            return;
                        }
                        mContext.commentToSomebody(bbsChildCommentItem.getFromuserNick());
                        // Here the reply id is the child comment's, the parent id is the top-level
                        // comment's, and the target user is the child's sender.
                        adapter.setReplyComment(bbsChildCommentItem.getCommentId().toString(), commentItem.getCommentId().toString(), bbsChildCommentItem.getFromuserId().toString(), getAdapterPosition());
                        mContext.focusKeywordView();
                    }
                });
                ll_user_comment.addView(itemComment);
            }
        }
    }

    /**
     * String.valueOf turns null into the word "null" before escaping, so a missing nick or text
     * shows as that word.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Opens a cancelable dialog holding a Banner pager of the comment's pictures, starting at the
     * tapped one.
     */
    private void showBannerBigPic(int position, List<String> commentPics) {
        final Dialog bannerBigPic = new Dialog(mContext, R.style.dialog_banner);
        View viewToLoad = LayoutInflater.from(mContext).inflate(R.layout.itemviewpager, null);
        bannerBigPic.setContentView(viewToLoad);
        bannerBigPic.setCanceledOnTouchOutside(true);
        bannerBigPic.setCancelable(true);

        List<String> bitmaps = new ArrayList<>();
        // Empty URLs are dropped, so the start index counts only the non-empty entries before the
        // tapped one; with pictures [a, empty, c] and position 2, current ends at 1, which is c in
        // the filtered list [a, c].
        int current = 0;
        for (int i = 0; i < commentPics.size(); i++) {
            String picStr = commentPics.get(i);
            if (!TextUtils.isEmpty(picStr)) {
                if (i < position) {
                    current += 1;
                }
                bitmaps.add(picStr);
            }
        }

        // If every URL is empty, the dialog is built but never shown.
        if (bitmaps.size() == 0)
            return;

        // Tapping a page closes the dialog; the anonymous subclass supplies the layout used for
        // each page.
        BannerAdapter adapter = new BannerAdapter(bitmaps, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerBigPic != null)
                    bannerBigPic.dismiss();
            }
        }, mContext) {
            @Override
            public int getImageViewLayoutId() {
                return R.layout.detail_banner_item;
            }

        };
        Banner bigbanner = (Banner) viewToLoad.findViewById(R.id.bigbanner);

        bigbanner.setAdapter(adapter, current);

        bannerBigPic.show();

    }
}
