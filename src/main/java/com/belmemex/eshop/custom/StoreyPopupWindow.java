/*
 * Shows a full-width dropdown popup holding a grid of names and highlights the entry at the
 * current index. Callers chain setData, setCurrentItem and setOnDissmisListener, then call
 * showBelow. The adapter reads names and currentItem each time the grid builds its cells, so both
 * should be set before the popup is shown. Tapping a cell closes the popup and then passes the
 * same click arguments to the listener given to the constructor.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belmemex.eshop.R;

import java.util.List;

public class StoreyPopupWindow {
    private GridView gridView;

    private PopupWindow window;

    /**
     * Index of the highlighted cell; it stays 0 until setCurrentItem runs, so the first name is
     * highlighted by default.
     */
    private int currentItem;

    private Context context;

    /**
     * Stays null until setData, and getCount reports zero items meanwhile.
     */
    private List<String> names;

    public StoreyPopupWindow(final Context context, final AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.lyt_storey_popup, null);
        gridView = (GridView) contentView.findViewById(R.id.gridView);
        gridView.setAdapter(new MyAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the caller's listener runs, so that listener sees
                // it already closed and any dismiss listener has been notified.
                window.dismiss();
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });

        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public StoreyPopupWindow setData(List<String> names) {
        this.names = names;
        // The column count equals the number of names, capped at 4: three names give three
        // columns, seven names give four columns over two rows. The list must not be null here.
        int size = names.size();
        if (names.size() > 4) {
            size = 4;
        }
        gridView.setNumColumns(size);
        return this;
    }

    public StoreyPopupWindow setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public StoreyPopupWindow setOnDissmisListener(PopupWindow.OnDismissListener onDissmisListener) {
        window.setOnDismissListener(onDissmisListener);
        return this;
    }

    public void showBelow(View view) {
        if (window != null) {
            // The popup's top-left corner is anchored to the bottom-left of the given view.
            window.showAsDropDown(view);
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null guard, so the grid can be bound in the constructor before any data exists.
            return names == null ? 0 : names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                LayoutInflater lif = LayoutInflater.from(context);
                convertView = lif.inflate(R.layout.item_storey, null);
                holder.tv_storey_name = (TextView) convertView.findViewById(R.id.tv_storey_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Converted views are reused, so both the selected state and the text color are set on
            // every pass; otherwise a recycled cell would keep the highlight from its earlier
            // position.
            holder.tv_storey_name.setText(getItem(position));
            if (position == currentItem) {
                holder.tv_storey_name.setSelected(true);
                holder.tv_storey_name.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.tv_storey_name.setSelected(false);
                holder.tv_storey_name.setTextColor(context.getResources().getColor(R.color.theme_black));
            }
            return convertView;
        }
    }

    /**
     * Caches the looked-up TextView in the row's tag, so reused rows skip findViewById.
     */
    private static class Holder {
        TextView tv_storey_name;
    }
}
