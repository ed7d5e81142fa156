/*
 * Shows a list of pickup time strings as rows in an Android list view, reusing the flash-delivery
 * row layout and its text view for each string.
 */
package com.belmemex.eshop.adapter.orderconfirm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmemex.eshop.R;

import java.util.List;

/**
 * 选自取时间adapter
 */
public class SelfPickupAdapter extends BaseAdapter {
    private List<String> pickupList;
    private LayoutInflater layoutInflater;

    public SelfPickupAdapter(Context context, List<String> pickupList) {
        this.pickupList = pickupList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return pickupList == null ? 0 : pickupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads the string from pickupList directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String pickupTime = pickupList.get(position);
        ViewHolder holder;
        // Inflates and looks up the text view once per new row, keeping the holder in the tag so
        // recycled rows reuse it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fast_send_time, null);
            holder = new ViewHolder();
            holder.pickupTime = (TextView) convertView.findViewById(R.id.fast_send_time_choice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string is shown exactly as stored in the list.
        holder.pickupTime.setText(pickupTime);
        return convertView;
    }

    private class ViewHolder {
        TextView pickupTime;
    }
}
