package com.belmemex.eshop.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.OrderCommentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评价的照片缩略图（每行 4 张）。缩略图取自 activity 的缓存，照片保存好后才会放进缓存；
 * 点删除从该评价的照片列表里去掉这张。
 */
public class CommentPhotoAdapter extends RecyclerView.Adapter<CommentPhotoAdapter.ViewHolder> {

    private final OrderCommentActivity activity;
    private List<String> paths = new ArrayList<>();

    public CommentPhotoAdapter(OrderCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the comment's own list, so a delete here also removes the photo from the comment.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(activity, R.layout.item_order_comment_photo, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Bitmap bitmap = activity.getCache().get(paths.get(position));
        holder.img.setImageBitmap(bitmap);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < paths.size()) {
                    paths.remove(pos);
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }
}
