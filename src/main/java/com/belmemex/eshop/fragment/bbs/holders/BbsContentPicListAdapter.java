/*
 * Shows picture URLs in a RecyclerView and loads each one into an image view through MKImage. A
 * tap on any picture goes to the owning BbsHomeType4ViewHolder's jumpToDetail, so every thumbnail
 * leads to the same place. The adapter keeps the caller's list by reference.
 */
package com.belmemex.eshop.fragment.bbs.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;

import java.util.List;

public class BbsContentPicListAdapter extends RecyclerView.Adapter<BaseHolder> {
    private List<String> picList;
    private Context mContext;
    BbsHomeType4ViewHolder bbsHomeType4ViewHolder;

    public BbsContentPicListAdapter(List<String> picList, Context mContext, BbsHomeType4ViewHolder bbsHomeType4ViewHolder) {
        this.picList = picList;
        this.mContext = mContext;
        this.bbsHomeType4ViewHolder = bbsHomeType4ViewHolder;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BbsContentPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bbs_home_pic, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        holder.setData(picList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no items instead of failing.
        return null == picList ? 0 : picList.size();
    }

    class BbsContentPicHolder extends BaseHolder<String> {
        private ImageView imageView;

        public BbsContentPicHolder(View itemView, Context context) {
            super(itemView, context);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            // The listener is attached once when the holder is created, not on each bind, because
            // every position goes to the same target.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bbsHomeType4ViewHolder.jumpToDetail();
                }
            });
        }

        @Override
        protected void onBind(final String data) {
            super.onBind(data);
            MKImage.getInstance().getImage(data, imageView);
        }
    }
}
