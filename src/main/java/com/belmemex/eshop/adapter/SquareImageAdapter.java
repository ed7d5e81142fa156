/*
 * Shows a list of image URLs as square tiles in a RecyclerView, loading each with Glide straight
 * into the item view. Callers pass the list at construction or through updateData, which swaps the
 * reference and redraws every row. An optional listener receives the tapped row's adapter
 * position, but only rows bound after it is set get a click handler.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brilelia.uikit.component.SquareImageView;
import com.belmemex.eshop.R;

import java.util.ArrayList;
import java.util.List;

public class SquareImageAdapter extends RecyclerView.Adapter<SquareImageAdapter.SquareImageViewHolder> {
    private List<String> picList = new ArrayList<>();
    private Context mContext;
    private SquareImageAdapterListener squareImageAdapterListener;

    public SquareImageAdapter(Context context, List<String> picList){
        mContext = context;
        // The caller's list is kept by reference and replaces the field's empty initial list; a
        // null list gives zero items through getItemCount.
        this.picList = picList;
    }

    public void setSquareImageAdapterListener(SquareImageAdapterListener squareImageAdapterListener){
        this.squareImageAdapterListener = squareImageAdapterListener;
    }

    public void updateData(List<String> picList){
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public SquareImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final SquareImageViewHolder holder, int position) {
        // The root of item_square_image must be a SquareImageView or this cast throws; a failed
        // load shows the default image.
        Glide.with(mContext).load(picList.get(position)).error(R.drawable.loading_default_img).into(((SquareImageView) holder.itemView));
        // Without a listener no click handler is set, so rows bound before
        // setSquareImageAdapterListener stay unclickable until they are rebound.
        if (squareImageAdapterListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move.
                    squareImageAdapterListener.onClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    class SquareImageViewHolder extends RecyclerView.ViewHolder{

        public SquareImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SquareImageAdapterListener{
        void onClick(int position);
    }
}
