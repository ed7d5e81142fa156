/*
 * Shows browsing-history items in a RecyclerView with name, price and image, and supports an edit
 * mode that reveals a selection toggle on each row. The caller owns the list through getList and
 * setList. Toggling a row flips the selection flag stored on the item itself, redraws every row
 * and posts a HistoryEvent so that listeners can react to the changed selection. Row taps go to an
 * optional ItemClickListener along with the position captured at bind time.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.item.get.MKHistoryItemResponse;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.event.HistoryEvent;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder>{

    private Context context;
    private List<MKHistoryItemResponse.HistoryItemList.HistoryItem> list;
    private boolean isEdit;

    /**
     * Switching edit mode redraws every row, so all selection icons appear or disappear together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public HistoryAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Returns the live list, so selection flags read from it match what the rows show.
     */
    public List<MKHistoryItemResponse.HistoryItemList.HistoryItem> getList() {
        return list;
    }

    /**
     * A null list is accepted and gives zero rows.
     */
    public void setList(List<MKHistoryItemResponse.HistoryItemList.HistoryItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MKHistoryItemResponse.HistoryItemList.HistoryItem historyItem = list.get(position);

        holder.nameView.setText(historyItem.getGoodsName());
        holder.priceView.setText(historyItem.getGoodsPrice());
        // The placeholder is set first so a recycled row does not keep the previous item's
        // picture; when the item has no image URL, the placeholder stays.
        holder.goodImage.setImageResource(R.drawable.loading_default_img);

        if(!TextUtils.isEmpty(historyItem.getGoodsImg())){
            MKImage.getInstance().getImage(historyItem.getGoodsImg(), MKImage.ImageSize.SIZE_250,  holder.goodImage);
        }

        if(isEdit){
            holder.selectImage.setVisibility(View.VISIBLE);
        }else {
            holder.selectImage.setVisibility(View.GONE);
        }

        // The icon follows the flag stored on the item, so a selection survives scrolling and
        // rebinding.
        if(historyItem.isHistorySelect()){
            holder.selectImage.setImageResource(R.drawable.selected);
        }else {
            holder.selectImage.setImageResource(R.drawable.unselect);
        }
        holder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the item, not on the holder; the full redraw then picks up the
                // change, and the event announces it.
                historyItem.setHistorySelect(!historyItem.isHistorySelect());
                notifyDataSetChanged();
                EventBus.getDefault().post(new HistoryEvent(true));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Passes the position captured when this row was last bound.
                    itemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener{
        void onClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.history_image)
        ImageView goodImage;
        @BindView(R.id.history_name)
        TextView nameView;
        @BindView(R.id.price_int)
        TextView priceView;
        @BindView(R.id.history_select)
        ImageView selectImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
