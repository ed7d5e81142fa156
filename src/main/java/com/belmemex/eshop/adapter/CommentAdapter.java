/*
 * Binds the goods of an order to editable review rows, one per MKOrderComment. Each holder writes
 * back to its current item as the user works: typed text through a text watcher, a score through
 * the row of stars, and photo picks through the activity using the row position. onBindViewHolder
 * therefore points the holder at the new item before filling the views. setData keeps the caller's
 * list itself, so these edits land in the objects the activity passed in.
 */
package com.belmemex.eshop.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.order.comment.MKOrderComment;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.utils.UIUtil;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.OrderCommentActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.listeners.BaseTextWatcher;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private OrderCommentActivity activity;
    private List<MKOrderComment> list = new ArrayList<MKOrderComment>();

    public CommentAdapter(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentAdapter.ViewHolder holder, int position) {
        final MKOrderComment item = list.get(position);
        // Set before setText below: setText fires the text watcher, which must write into this
        // item and not the one the holder showed before.
        holder.setData(item);
        // Saved for the star and add-photo listeners, which use it to find this row's item.
        holder.position = holder.getAdapterPosition();

        MKImage.getInstance().getImage(item.getGoodsImg(), MKImage.ImageSize.SIZE_250, holder.goodsImg);
        holder.goodsName.setText(item.getGoodName());
        holder.goodsPrice.setText(NumberUtil.getFormatPrice(item.getGoodsPrice()));
        holder.commentContent.setText(item.getContent());
        //加载历史图片
        holder.adapter.setPaths(item.getPhotoPath());
        // A star is gold when its index is below the score; e.g. score 3 colors stars 0, 1 and 2.
        for (int i = 0; i < MKOrderComment.SCORE_GOOD; i++) {
            ((IconFontTextView) holder.commentGrade.getChildAt(i)).setTextColor(activity.getResources().getColor(i < item.getScore() ? R.color.theme_gold : R.color.default_gray_e1));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<MKOrderComment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.goodsName)
        TextView goodsName;
        @ViewInject(R.id.goodsImg)
        ImageView goodsImg;
        @ViewInject(R.id.goodsPrice)
        TextView goodsPrice;
        @ViewInject(R.id.commentContent)
        EditText commentContent;
        @ViewInject(R.id.commentGrade)
        LinearLayout commentGrade;
        @ViewInject(R.id.addPhoto)
        ImageView addPhoto;
        @ViewInject(R.id.commentPhotos)
        RecyclerView commentPhotos;
        /**
         * Shows this row's photos in a four-column grid; it is created in initListener.
         */
        CommentPhotoAdapter adapter;
        int position;

        protected MKOrderComment data;

        protected void setData(MKOrderComment data) {
            this.data = data;
        }

        public ViewHolder(View view) {
            super(view);
            InjectUtils.injectViews(this, view);

            // Runs first so the photo adapter exists before any bind uses it.
            initListener();
            // Clears whatever the layout already holds, so the row has exactly SCORE_GOOD stars,
            // each tagged with its index from 0 to SCORE_GOOD - 1.
            commentGrade.removeAllViews();
            for (int i = 0; i < MKOrderComment.SCORE_GOOD; i++) {
                IconFontTextView item = (IconFontTextView) View.inflate(activity, R.layout.order_comment_footer, null);
                item.setTag(i);
                item.setOnClickListener(starListener);
                commentGrade.addView(item);
            }
        }

        /*
        * 初始化，建立和数据模型关联
        * */
        protected void initListener() {
            //输入框输入监听
            commentContent.addTextChangedListener(new BaseTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to whichever item was last given to setData.
                    data.setContent(s.toString());
                }
            });
            //初始化图片添加按钮，记录position
            addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Caps photos at five; below that, the activity is told the row and how many
                    // photos it already has.
                    if (adapter.getItemCount() >= 5) {
                        UIUtil.toast(activity, "最多添加5张图片");
                    } else {
                        activity.addCommentPhoto(position, adapter.getItemCount());
                    }
                }
            });
            //图片列表
            adapter = new CommentPhotoAdapter(activity);
            commentPhotos.setLayoutManager(new GridLayoutManager(activity, 4));
            commentPhotos.setAdapter(adapter);
        }

        View.OnClickListener starListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null)
                    return;
                // The tag is the star index, so tapping the third star (tag 2) stores score 3 and
                // colors stars 0 to 2, matching the rule in onBindViewHolder.
                int score = (int) v.getTag();
                list.get(position).setScore(score + 1);
                for (int i = 0; i < MKOrderComment.SCORE_GOOD; i++) {
                    if (i <= score) {
                        ((IconFontTextView) commentGrade.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.theme_gold));
                    } else {
                        ((IconFontTextView) commentGrade.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.default_gray_e1));
                    }
                }
            }
        };
    }
}
