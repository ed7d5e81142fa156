/*
 * Shows a five-column RecyclerView grid of image tiles, each opening its own target link when
 * tapped. initListener builds the adapter and wires the tap path from tile image through
 * ItemClickListener to toUri; setData parses the items and refreshes the grid. The adapter reads
 * the holder's data array directly, so each refresh shows the most recently parsed items.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ComponentItem;
import com.belmemex.eshop.fragment.home.model.ComponentItemData;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_fouritemnav_2_5, styleDef = @StyleDef(style = "fiveItemNav"))
public class FiveItemNav extends HomeHolder<ComponentItem> {

    @BindView(R.id.gridView)
    RecyclerView gridView;

    private MyAdapter adapter;

    @Override
    protected void initListener() {

        adapter = new MyAdapter();
        // Five columns per row, so ten items fill two rows.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 5));
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The bounds check also drops RecyclerView.NO_POSITION (-1), which
                // getAdapterPosition returns while the item is being removed or re-laid out.
                if (data != null && data.getValue() != null && pos >= 0 && pos < data.getValue().length) {
                    ComponentItemData componentItemData = data.getValue()[pos];
                    toUri(componentItemData.getTargetUrl());
                }
            }
        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
        // setData must follow init, which creates the adapter through initListener.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<ComponentItem> getTypeClass() {
        return ComponentItem.class;
    }

    interface ItemClickListener {
        void onItemClick(int pos);
    }

    class MyAdapter extends RecyclerView.Adapter {
        private ItemClickListener itemClickListener;

        public void setOnItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated tile.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_fouritemnav_2_5_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ComponentItemData itemData = data.getValue()[position];
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.image);
            // An empty URL gets a transparent drawable so a recycled tile does not keep showing
            // the previous item's image.
            if (!TextUtils.isEmpty(itemData.getImageUrl()))
                MKImage.getInstance().getImage(itemData.getImageUrl(), MKImage.ImageSize.SIZE_250, image);
            else {
                image.setImageDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
            }
            // The listener is replaced on every bind and reads the holder's current adapter
            // position at click time, not the position it was bound at, which may have shifted.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero tiles until setData has parsed data.
            return data == null ? 0 : data.getValue().length;
        }
    }
}
