/*
 * Renders a fixed pair of chip-style buttons, a featured one at position 0 and a personal one at
 * position 1, each labelled with a count, and highlights the selected one. setMaterialNum and
 * setSelectPosition store their values and redraw both chips. Tapping a chip reports its position
 * through GoodsMaterialHeadListener, but only if the listener was set before the chip was bound.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.R;

public class GoodsMaterialHeadAdapter extends RecyclerView.Adapter<GoodsMaterialHeadAdapter.ViewHolder> {
    private Context context;
    /**
     * Defaults to 0, so the first chip is highlighted until set; any value outside 0..1 highlights
     * neither chip.
     */
    private int selectPosition;

    private GoodsMaterialHeadListener listener;

    private int featureNum;
    private int myNum;


    public GoodsMaterialHeadAdapter(Context context) {
        this.context = context;
    }


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setMaterialNum(int featureNum, int myNum) {
        this.featureNum = featureNum;
        this.myNum = myNum;
        notifyDataSetChanged();
    }

    @Override
    public GoodsMaterialHeadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_material_head, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        // With featureNum 12 the first chip reads "精选 · 12"; the second chip uses myNum the same
        // way.
        if (position == 0) {
            itemView.setText("精选 · " + featureNum);
        } else {
            itemView.setText("我的 · " +  myNum);
        }

        // The selected chip gets a filled red background with white text; the other gets a red
        // border with theme red text.
        if (position == selectPosition) {
            itemView.setBackgroundResource(R.drawable.shape_full_red_corner_14);
            itemView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            itemView.setBackgroundResource(R.drawable.shape_border_red_corner_14);
            itemView.setTextColor(context.getResources().getColor(R.color.theme_red));
        }

        // The click handler is attached only during binding, so a listener set later takes effect
        // on the next rebind, for example after setSelectPosition.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time.
                    listener.onSelect(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly two chips, whatever the counts.
        return 2;
    }

    public void setListener(GoodsMaterialHeadListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface GoodsMaterialHeadListener {
        void onSelect(int position);
    }

}
