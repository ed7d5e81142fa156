/*
 * Feeds a list of flash-delivery time slots to an Android list view, one row per slot showing its
 * begin and end text, reusing row views through a view holder.
 */
package com.belmemex.eshop.adapter.orderconfirm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.multiple.settlement.MKFastSendTime;
import com.belmemex.eshop.R;

import java.util.List;

/**
 * 闪送的选时间适配器
 */
public class FastSendAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<MKFastSendTime> lstShanSongTime;

    public FastSendAdapter(Context context, List<MKFastSendTime> lstShanSongTime) {
        layoutInflater = LayoutInflater.from(context);
        this.lstShanSongTime = lstShanSongTime;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before any slots are set.
        return lstShanSongTime == null ? 0 : lstShanSongTime.size();
    }

    @Override
    public MKFastSendTime getItem(int position) {
        return lstShanSongTime.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MKFastSendTime item = getItem(position);
        ViewHolder holder;
        // Inflates and looks up the text view once per new row, storing the holder in the view's
        // tag so recycled rows skip both steps.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fast_send_time, null);
            holder = new ViewHolder();
            holder.tv_time_str = (TextView) convertView.findViewById(R.id.fast_send_time_choice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: begin "10:00" and end "11:00" show as "10:00 - 11:00".
        holder.tv_time_str.setText(item.getBeginTimeStr() + " - " + item.getEndTimeStr());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_time_str;
    }
}
