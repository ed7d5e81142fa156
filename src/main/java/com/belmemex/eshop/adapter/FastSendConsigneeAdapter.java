/*
 * Lists MKConsignee recipients in a BaseAdapter, showing name, mobile and address per row. One of
 * two icons marks whether the consignee is the default. Rows use the convertView holder pattern: a
 * new row is inflated once, its child views are cached in a ViewHolder stored as the view's tag,
 * and recycled rows reuse that cache.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;

import java.util.List;

public class FastSendConsigneeAdapter extends BaseAdapter {

	private Context context;

	/**
	 * getCount, getItem and getView index this list directly, so it must be non-null.
	 */
	private List<MKConsignee> consigneeList;

	public FastSendConsigneeAdapter(Context context,
			List<MKConsignee> consigneeList) {
		this.context = context;
		this.consigneeList = consigneeList;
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
		// The row id is just the position, so ids shift when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MKConsignee consignee = consigneeList.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout root's own layout params are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fast_send_consignee, null);
			holder = new ViewHolder();
			holder.addressManageName = (TextView) convertView
					.findViewById(R.id.address_manage_name);
			holder.addressManagePhone = (TextView) convertView
					.findViewById(R.id.address_manage_phone);
			holder.addressManageAddress = (TextView) convertView
					.findViewById(R.id.address_manage_address);
			holder.addressManageSelect = (IconFontTextView) convertView.findViewById(R.id.address_manage_select);
			holder.addressManageUnSelect = (IconFontTextView) convertView.findViewById(R.id.address_manage_unselect);

			// The cached holder lets recycled rows skip the five findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.addressManageName.setText(consignee.getConsignee());
		holder.addressManagePhone.setText(consignee.getMobile());
		holder.addressManageAddress.setText(consignee.getAddress());

		// Each branch sets both icons so exactly one is visible, even on a recycled row that
		// showed the other state.
		if (consignee.getIs_default()) {
			holder.addressManageSelect.setVisibility(View.VISIBLE);
			holder.addressManageUnSelect.setVisibility(View.GONE);
		} else {
			holder.addressManageSelect.setVisibility(View.GONE);
			holder.addressManageUnSelect.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private class ViewHolder {
		public TextView addressManageName;
		public TextView addressManagePhone;
		public TextView addressManageAddress;
		public IconFontTextView addressManageSelect;
		public IconFontTextView addressManageUnSelect;
	}

}
