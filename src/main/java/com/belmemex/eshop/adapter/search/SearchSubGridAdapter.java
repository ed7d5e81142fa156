/*
 * Lists the string values of one filter as centered, single-line TextViews. selectorPosition
 * records which filter in SearchSubAdapter the shown values belong to. update replaces the values
 * and that position together, so a tapped value is always reported with the filter it was shown
 * for. The adapter keeps no selected state of its own; a tap only forwards the value and position
 * to searchSubAdapter.update.
 */
package com.belmemex.eshop.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展开的筛选项：当前所选筛选条件（品牌、价格等）的可选值。点一个值交给 SearchSubAdapter，
 * 由它记下选中并通知页面。
 */
public class SearchSubGridAdapter extends RecyclerView.Adapter<SearchSubGridAdapter.ViewHolder> {

    private final Context context;
    private final SearchSubAdapter searchSubAdapter;
    private List<String> items = new ArrayList<>();
    /**
     * Position of the filter (in SearchSubAdapter) whose values are shown.
     */
    private int selectorPosition;

    public SearchSubGridAdapter(Context context, List<String> items, SearchSubAdapter searchSubAdapter) {
        this.context = context;
        this.searchSubAdapter = searchSubAdapter;
        // A null list keeps the empty default, so getItemCount works before the first update.
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * A null list shows no values.
     */
    public void update(List<String> items, int selectorPosition) {
        this.items = items == null ? new ArrayList<String>() : items;
        this.selectorPosition = selectorPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int padding = AndroidUtil.dpToPx(8, context);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        // A single line keeps every cell one line high, so the grid rows line up; long values do
        // not wrap.
        tv.setSingleLine();
        tv.setTextColor(context.getResources().getColor(R.color.default_gray_6));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens. The range check drops taps that
                // report NO_POSITION (-1) or a row removed by an update made after binding.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < items.size()) {
                    searchSubAdapter.update(items.get(pos), selectorPosition);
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
