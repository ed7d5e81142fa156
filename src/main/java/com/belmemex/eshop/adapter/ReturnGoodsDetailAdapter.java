/*
 * Shows a refund record as a vertical timeline in a ListView, one row per BackOrderLogsBean with
 * its time, action text and optional remark. The first row is highlighted in the gold colour with
 * the green point and no line above it. Every other row uses grey with the grey point. The last
 * row hides its bottom line and the line below its point. Row views are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.business.order.returngoodsdetail.MKOrderReturnGoodsDetailResponse;
import com.belmemex.eshop.R;

import java.util.List;

/**
 * @类描述：退款记录
 */

public class ReturnGoodsDetailAdapter extends BaseAdapter{
    /**
     * The list is never null-checked, since getCount and getView read it directly.
     */
    private List<MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail.BackOrderLogsBean> backLogList;
    private Context context;

    public ReturnGoodsDetailAdapter(Context context, List<MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail.BackOrderLogsBean> backLogList) {
        this.backLogList = backLogList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return backLogList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_detail, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.content_remark = (TextView) convertView.findViewById(R.id.content_remark);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.line1 = (ImageView) convertView.findViewById(R.id.point_line1);
            holder.line2 = (ImageView) convertView.findViewById(R.id.point_line2);
            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail.BackOrderLogsBean backLog = backLogList.get(position);
        holder.date.setText(backLog.getStrBackLogTime());
        holder.content.setText(backLog.getOption());
        // An empty or null remark hides the remark line. Otherwise the remark is shown after a
        // prefix.
        if(!TextUtils.isEmpty(backLog.getBackRemark())){
            holder.content_remark.setText("留言："+backLog.getBackRemark());
            holder.content_remark.setVisibility(View.VISIBLE);
        } else {
            holder.content_remark.setVisibility(View.GONE);
        }

        // Both branches set colours and visibility, because a recycled view may come from a row of
        // the other kind.
        if (position == 0) {
            holder.content.setTextColor(context.getResources().getColor(R.color.theme_gold));
            holder.content_remark.setTextColor(context.getResources().getColor(R.color.theme_gold));
            holder.date.setTextColor(context.getResources().getColor(R.color.theme_gold));
            // The two points are not cached in the holder, so they are looked up again on every
            // bind.
            convertView.findViewById(R.id.point_green).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.point_gray).setVisibility(View.GONE);
            holder.line1.setVisibility(View.INVISIBLE);
        } else {
            holder.content.setTextColor(context.getResources().getColor(R.color.default_gray));
            holder.content_remark.setTextColor(context.getResources().getColor(R.color.default_gray));
            holder.date.setTextColor(context.getResources().getColor(R.color.default_gray));
            convertView.findViewById(R.id.point_green).setVisibility(View.GONE);
            convertView.findViewById(R.id.point_gray).setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
        }

        // With a single entry, position 0 is also the last position. That row then has line1
        // invisible and line2 gone, so it shows no connecting line.
        if (position == backLogList.size() - 1) {
            convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the views looked up once for each inflated row.
     */
    private class ViewHolder {
        public TextView content,content_remark;
        public TextView date;
        public ImageView line1;
        public ImageView line2;
    }

}
