/*
 * Shows a delivery-tracking timeline from MKDeliveryInfo in a RecyclerView, or a single
 * placeholder row when there are no entries. getItemCount and getItemViewType both test the data
 * list. A null or empty list gives one row of type -1, which onCreateViewHolder inflates as the
 * empty layout with CartEmptyHolder. Otherwise each entry gets type 1 and a ViewHolder.
 * onBindViewHolder then styles rows by position: the first is highlighted and the last hides its
 * trailing connectors.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.delivery.MKDeliveryInfo;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.cart.holder.CartEmptyHolder;

public class ExpressAdapter extends RecyclerView.Adapter
{
    /**
     * Dereferenced without a null check in getItemCount and getItemViewType, so it must be
     * non-null; its getData() list may be null or empty.
     */
    private MKDeliveryInfo mkDeliveryInfo;
    private Context context;
    
    public ExpressAdapter(Context context,MKDeliveryInfo mkDeliveryInfo)
    {
        this.mkDeliveryInfo = mkDeliveryInfo;
        this.context = context;
    }

    public void setData(MKDeliveryInfo mkDeliveryInfo)
    {
        this.mkDeliveryInfo = mkDeliveryInfo;
        // Both the row count and the view type can change here, for example from the placeholder
        // to real entries, so every row is rebound.
        this.notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        // Type 1 is returned only when the list has entries; -1 falls through to the placeholder
        // layout.
        if (viewType == 1)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_detail, parent, false);
            holder = new ViewHolder(v);
        } else
        {
            View empty = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_empty, parent, false);
            holder = new CartEmptyHolder(empty, parent.getContext());
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The placeholder holder has nothing to fill, so only timeline rows are bound.
        if (holder instanceof ViewHolder)
        {
            MKDeliveryInfo.Data data = mkDeliveryInfo.getData().get(position);
            // A null time skips setText, so the date view keeps whatever text it already holds.
            if (data.getFtime()!=null)
            {
                ((ViewHolder) holder).date.setText(data.getFtime());
            }
            // A null description shows a fixed fallback text instead.
            if(data.getContext()!=null){
                ((ViewHolder) holder).content.setText(data.getContext());
            }else{
                ((ViewHolder) holder).content.setText("暂无信息");
            }


            // Both branches set colours and all three indicators, so a recycled holder never
            // carries another row's state. Row 0 gets gold text and the green point, with line1
            // hidden so no connector rises above the newest entry.
            if (position == 0)
            {
                ((ViewHolder) holder).content.setTextColor(context.getResources().getColor(R.color.theme_gold));
                ((ViewHolder) holder).date.setTextColor(context.getResources().getColor(R.color.theme_gold));
                ((ViewHolder) holder).point_green.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).point_gray.setVisibility(View.GONE);
                ((ViewHolder) holder).line1.setVisibility(View.INVISIBLE);
            } else
            {
                ((ViewHolder) holder).content.setTextColor(context.getResources().getColor(R.color.default_gray_9));
                ((ViewHolder) holder).date.setTextColor(context.getResources().getColor(R.color.default_gray_9));
                ((ViewHolder) holder).point_green.setVisibility(View.GONE);
                ((ViewHolder) holder).point_gray.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).line1.setVisibility(View.VISIBLE);
            }

            // With 3 entries, position 2 takes this branch and hides line2 and the short bottom
            // line. With a single entry, position 0 is both first and last, so line1 and line2 are
            // both hidden.
            if (position == mkDeliveryInfo.getData().size() - 1)
            {
                ((ViewHolder) holder).bottom_line_long.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).bottom_line.setVisibility(View.GONE);
                ((ViewHolder) holder).line2.setVisibility(View.INVISIBLE);
            } else
            {
                ((ViewHolder) holder).bottom_line_long.setVisibility(View.GONE);
                ((ViewHolder) holder).bottom_line.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).line2.setVisibility(View.VISIBLE);
            }
        }
        
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends on the whole list, not the position, so every row in one pass shares a
        // type.
        if (mkDeliveryInfo.getData() == null || mkDeliveryInfo.getData().size()<=0)
        {
            //属于空数据
            return -1;
        } else
        {
            return 1;
        }
    }

    @Override
    public int getItemCount()
    {
        // Empty or null gives 1 so the placeholder is shown; 4 entries give 4.
        return (mkDeliveryInfo.getData() == null || mkDeliveryInfo.getData().size() == 0) ? 1 : mkDeliveryInfo.getData().size();
    }
    
    /**
     * Its fields are filled by ButterKnife through the generated ViewBinding class when the holder
     * is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.point_line1)
        View line1;
        @BindView(R.id.point_line2)
        View line2;
        @BindView(R.id.point_green)
        ImageView point_green;
        @BindView(R.id.point_gray)
        ImageView point_gray;
        @BindView(R.id.bottom_line_long)
        View bottom_line_long;
        @BindView(R.id.bottom_line)
        View bottom_line;


        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
