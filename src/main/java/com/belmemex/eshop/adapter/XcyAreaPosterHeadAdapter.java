/*
 * Keeps only two pieces of state, the type list and selectPosition, and both setters redraw every
 * tab through notifyDataSetChanged. selectPosition starts at 0, so the first type is highlighted
 * until the caller changes it. A position outside the list highlights no tab. Tapping a tab
 * changes nothing in this adapter by itself.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelia.lib.business.user.MKPlacardType;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店招类型的横向页签：选中的一项高亮，点击通过 XcyAreaPosterHeadListener.onSelect 报告位置
 * （是否换选中项由调用方用 setSelectPosition 决定）。
 */
public class XcyAreaPosterHeadAdapter extends RecyclerView.Adapter<XcyAreaPosterHeadAdapter.ViewHolder> {

    public interface XcyAreaPosterHeadListener {
        void onSelect(int position);
    }

    private final Context context;
    private List<MKPlacardType> list = new ArrayList<>();
    private int selectPosition;
    private XcyAreaPosterHeadListener listener;

    public XcyAreaPosterHeadAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MKPlacardType> list) {
        // A null list is replaced with an empty one, so getItemCount never dereferences null.
        this.list = list == null ? new ArrayList<MKPlacardType>() : list;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setListener(XcyAreaPosterHeadListener listener) {
        // Until a listener is set, taps are ignored.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int padding = AndroidUtil.dpToPx(12, context);
        // Vertical padding is half the horizontal padding: 12dp on the sides and 6dp at the top
        // and bottom. The pixel value is halved with integer division, so an odd value rounds
        // down.
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setGravity(Gravity.CENTER);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(list.get(position).getTypeName());
        // The colour is set on every bind because holders are recycled; without this, a reused tab
        // could keep the red of an earlier position.
        tv.setTextColor(position == selectPosition ? Color.RED : Color.DKGRAY);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays correct after items move. It can be RecyclerView.NO_POSITION (-1)
                    // while a layout is pending, and that value is passed on unchanged.
                    listener.onSelect(holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
