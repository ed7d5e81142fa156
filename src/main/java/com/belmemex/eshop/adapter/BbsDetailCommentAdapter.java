/*
 * Shows one forum post as a RecyclerView: row 0 is the post detail, and every later row is a
 * comment taken from commentList at index position - 1, so getItemCount is the list size plus one.
 * The activity feeds it through updateData for pages of comments, updateDetailData for the post
 * and updateRelateData for related items. Replying takes two steps: a comment row first records
 * its target with setReplyComment, then replyToAComment sends the activity's input and swaps the
 * returned comment into that same row.
 */
package com.belmemex.eshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.bbs.BbsBasic;
import com.brilelia.lib.business.bbs.BbsCommentItem;
import com.brilelia.lib.business.bbs.MKBbsCenter;
import com.brilelia.lib.business.bbs.MKCommentResponse;
import com.brilelia.lib.business.item.get.MKItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BbsDetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.adapter.bbsdetail.BbsCommentViewHolder;
import com.belmemex.eshop.adapter.bbsdetail.BbsDetailViewHolder;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bbs评论列表adapter
 *
 */
public class BbsDetailCommentAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Comments only; list index i is shown at adapter row i + 1.
     */
    List<BbsCommentItem> commentList = new ArrayList<>();
    /**
     * View types returned by getItemViewType; only row 0 is DETAIL.
     */
    private static final int DETAIL = 1;
    private static final int COMMENT = 2;
    private BbsDetailViewHolder detailViewHolder;
    BbsDetailActivity mContext;
    private LayoutInflater layoutInflater;
    private MKItem[] items;
    BbsBasic bbsBasic;
    private String contentId;
    private String replyCommentId;
    private String replyParentCommentId;
    private String replyCommentUserId;
    /**
     * Adapter row of the comment being replied to, set by setReplyComment and read when the reply
     * succeeds.
     */
    private int updatePosistion;

    public BbsDetailCommentAdapter(BbsDetailActivity context, String contentId) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.contentId = contentId;
    }

    public void updateData(List<BbsCommentItem> commentList, boolean isFirstPage) {
        if (isFirstPage) {
            this.commentList.clear();
            this.commentList.addAll(commentList);
            notifyDataSetChanged();
        }else {
            // Start of the appended range in list terms; e.g. 10 comments loaded plus 5 new gives
            // range 10..14, which are rows 11..15 behind the detail row.
            int position = this.commentList.size();
            this.commentList.addAll(commentList);
            notifyItemRangeInserted(position + 1, commentList.size());
        }
    }

    public void updateRelateData(MKItem[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only row 0 is rebound, so the comment rows are not redrawn.
     */
    public void updateDetailData(BbsBasic bbsBasic) {
        this.bbsBasic = bbsBasic;
        notifyItemRangeChanged(0, 1);
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        if (viewType == DETAIL) {
            // The newest detail holder is kept, so setCommentCount can reach it directly. A new
            // one is made each time, as RecyclerView may ask for another while the first is shown.
            detailViewHolder = new BbsDetailViewHolder(layoutInflater.inflate(R.layout.item_bbs_detail, parent, false), mContext);
            holder = detailViewHolder;
        } else {
            holder = new BbsCommentViewHolder(layoutInflater.inflate(R.layout.item_bbs_comment, parent, false), mContext).setAdapter(this);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Related items and the content id go to the detail holder before its post data.
        if (holder instanceof BbsDetailViewHolder) {
            ((BbsDetailViewHolder) holder).setRelateData(items,contentId);
            holder.setData(bbsBasic);
        } else if (holder instanceof BbsCommentViewHolder) {
            // Shift past the detail row: row 1 shows commentList index 0.
            holder.setData(commentList.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? DETAIL : COMMENT;
    }


    @Override
    public int getItemCount() {
        return commentList.size() + 1;
    }

    /**
     * Must be called before replyToAComment, which reads these fields; position is the adapter
     * row, not the list index.
     */
    public void setReplyComment(String commentId, String parentCommentId, String userId,int position) {
          replyCommentId = commentId;
          replyParentCommentId = parentCommentId;
          replyCommentUserId = userId;
         updatePosistion = position;
    }

    public void replyToAComment() {
        // Reply text comes from the activity's input box, and the request uses the activity's
        // contentId rather than this adapter's copy.
        String input = mContext.et_write.getText().toString();
        if (TextUtils.isEmpty(input)) {
            UIUtil.toast(mContext, "请输入回复内容");
        } else {
            mContext.hideInputMethod();
            mContext.showLoading(true);
            MKBbsCenter.replyToAComment(mContext.contentId, replyCommentId, replyParentCommentId, replyCommentUserId, input, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    mContext.backEtType();
                    MKCommentResponse mkCommentResponse = (MKCommentResponse) baseObject;
                    // Replaces the replied-to comment with the one the server returns; e.g.
                    // updatePosistion 3 swaps list index 2 and redraws row 3.
                    commentList.remove(updatePosistion - 1);
                    commentList.add(updatePosistion - 1,mkCommentResponse.getData().getComment());
                    notifyItemRangeChanged(updatePosistion,1);
                }
            });
        }
    }

    public void setCommentCount(int commentCount) {
        // Works only after onCreateViewHolder has made a detail holder, and reaches the newest one
        // made.
        detailViewHolder.setCommentCount(commentCount);
    }
}
