/*
 * Shows image URLs as tiles with a single selection marker, and tapping a tile moves the selection
 * to it. selectPosition is the only shared state: setSelectPosition stores it and rebinds every
 * row, and onBindViewHolder picks the selected or unselected flag drawable by comparing each row's
 * position with it. The selection starts at 0 and is not bounds-checked, so a value outside the
 * list marks no tile.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belmemex.eshop.R;

import java.util.List;

public class SquareImageSelectAdapter extends RecyclerView.Adapter {
    private int selectPosition = 0;
    private List<String> picList;
    private Context mContext;

    public SquareImageSelectAdapter(Context context, List<String> picList){
        mContext = context;
        this.picList = picList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is used because both the old and the new selected rows need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_image_select, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views are
        // looked up by id on every bind instead.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView ivImage = ((ImageView) holder.itemView.findViewById(R.id.iv_image));
        ImageView ivFlag = ((ImageView) holder.itemView.findViewById(R.id.iv_flag));

        // Setting the placeholder first keeps a recycled view from showing the previous row's
        // image while Glide loads.
        ivImage.setImageResource(R.drawable.loading_default_img);
        Glide.with(mContext).load(picList.get(position)).error(R.drawable.loading_default_img).into(ivImage);

        if (position == selectPosition){
            ivFlag.setImageResource(R.drawable.ic_select_image);
        }else {
            ivFlag.setImageResource(R.drawable.shape_full_gray_cd_stroke_white_corner_10);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tile that is already selected does nothing, which skips a needless
                // full refresh.
                if (holder.getAdapterPosition() != selectPosition){
                    setSelectPosition(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }
}
