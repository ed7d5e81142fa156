/*
 * Shows delivery addresses in a ListView, one row per MKConsignee from the list given at
 * construction. Each row shows name, phone and one address line that starts with a colored tag
 * when the entry is the default. The type field decides whether selection markers are managed:
 * only type 0 sets them from isIs_selected.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import java.util.List;

public class ConsigneeAdapter extends BaseAdapter {
	private Context context;
	private List<MKConsignee> consigneeList;
	private int type;

	public ConsigneeAdapter(Context context, List<MKConsignee> consigneeList, int type) {
		this.context = context;
		this.consigneeList = consigneeList;
		this.type = type;
	}

	@Override
	public int getCount() {
		return consigneeList.size();
	}

	@Override
	public Object getItem(int position) {
		return consigneeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MKConsignee consignee = consigneeList.get(position);

		ViewHolder holder;
		// Find the row's views once and keep them in the tag, so reused rows skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_consignee, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.address_manage_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_manage_phone);
			holder.areaView = (TextView) convertView.findViewById(R.id.address_manage_city);
			holder.selectImage = (IconFontTextView) convertView.findViewById(R.id.address_manage_select);
			holder.unSelectImage = (IconFontTextView) convertView.findViewById(R.id.address_manage_unselect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(consignee.getConsignee());
		holder.phoneView.setText(consignee.getMobile());
		String provinceName = consignee.getProvince();
		String cityName = consignee.getCity();
		String areaName = consignee.getArea();
		String streetName = consignee.getTown();

		SpannableString spanText = new SpannableString(" 默认  ");
		int themeColor = context.getResources().getColor(R.color.theme_gold);
		// The background stops one character short, leaving the last space uncolored as a gap
		// before the address; the white text span covers the whole tag.
		spanText.setSpan(new BackgroundColorSpan(themeColor), 0, spanText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// setText, with either the tag or empty text, clears text left from a reused row before
		// the append below.
		if (consignee.getIs_default()) {
			holder.areaView.setText(spanText);
		} else {
			holder.areaView.setText("");
		}
		// Without a town the line is province, city and area, then the separator and detail
		// address; with a town, it follows the area.
		if (TextUtils.isEmpty(streetName)) {
			holder.areaView.append(provinceName + cityName + areaName + "， " + consignee.getAddress());
		} else {
			holder.areaView.append(provinceName + cityName + areaName + consignee.getTown() + "， " + consignee.getAddress());
		}

		// For other types the markers are left untouched, keeping their layout or reused state.
		if (type == 0) {
			if (consignee.isIs_selected()) {
				holder.selectImage.setVisibility(View.VISIBLE);
				holder.unSelectImage.setVisibility(View.GONE);
			} else {
				holder.selectImage.setVisibility(View.GONE);
				holder.unSelectImage.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView nameView;
		public TextView phoneView;
		public TextView areaView;
		public IconFontTextView selectImage;
		public IconFontTextView unSelectImage;
	}
}
