/*
 * Shows a refund's log entries as a vertical timeline in a ListView, with one row per
 * LstRefundLogList entry in list order. The first row is styled as the current step: gold text,
 * the green point and no upper connector. Later rows use grey text and the grey point, and the
 * last row hides the bottom divider and the lower connector. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.business.order.refund.LstRefundLogList;
import com.belmemex.eshop.R;

import java.util.List;

public class RefundAdapter extends BaseAdapter{
	private List<LstRefundLogList> lstRefundLogList;
	private Context context;
	
	public RefundAdapter(Context context, List<LstRefundLogList> lst) {
		this.lstRefundLogList = lst;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must not be null, as it is used without a check here and in getView.
		return lstRefundLogList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the log entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so layout parameters declared on the XML root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_detail, null);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.content_remark = (TextView) convertView.findViewById(R.id.content_remark);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.line1 = (ImageView) convertView.findViewById(R.id.point_line1);
			holder.line2 = (ImageView) convertView.findViewById(R.id.point_line2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LstRefundLogList lstRefundLog = lstRefundLogList.get(position);
		holder.date.setText(lstRefundLog.getLogTime());
		holder.content.setText(lstRefundLog.getOption());
		// The remark row appears only for a non-null remark; an empty remark still shows with just
		// the prefix.
		if (lstRefundLog.getBackRemark() != null) {
			holder.content_remark.setText("留言："+lstRefundLog.getBackRemark());
			holder.content_remark.setVisibility(View.VISIBLE);
		}else {
			holder.content_remark.setVisibility(View.GONE);
		}
		
		// Every styled view is set in both branches, so a recycled row never keeps the colours or
		// points of the row it showed before.
		if (position == 0) {
			holder.content.setTextColor(context.getResources().getColor(R.color.theme_gold));
			holder.content_remark.setTextColor(context.getResources().getColor(R.color.theme_gold));
			holder.date.setTextColor(context.getResources().getColor(R.color.theme_gold));
			// The point views are not cached in the holder, so they are looked up on every bind.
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
		// With a single entry, position 0 is both first and last: gold, with neither connector
		// line.
		if (position == lstRefundLogList.size() - 1) {
			convertView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			holder.line2.setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
			holder.line2.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView content;
		public TextView content_remark;
		public TextView date;
		public ImageView line1;
		public ImageView line2;
	}

}
