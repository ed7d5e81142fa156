/*
 * Shows each MkAddedService's name in a one-line text row, reusing rows through a holder stored in
 * the view's tag.
 */
package com.belmemex.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilelia.lib.business.item.get.MkAddedService;
import com.belmemex.eshop.R;

import java.util.List;

/**
 * @Description: skuService适配器
 */
public class DetailSkuServiceAdapter extends BaseAdapter{
	
	private Context context;
	private List<MkAddedService> service_list ;
	
	public DetailSkuServiceAdapter(Context context,List<MkAddedService> service_list) {
		this.context = context;
		this.service_list = service_list;
	}
	
	@Override
	public int getCount() {
		// service_list must be non-null, since size() is called on it directly.
		return service_list.size();
	}

	@Override
	public Object getItem(int position) {
		return service_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MkAddedService mk_addedService = service_list.get(position);
		
		ViewHolder viewHolder ;
		// Only new rows look up the text view; recycled rows take it from the tag, and then every
		// row gets its service name set.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sku_service, null);
			viewHolder = new ViewHolder();
			viewHolder.sku_service_text = (TextView) convertView.findViewById(R.id.sku_service_text);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.sku_service_text.setText(mk_addedService.getService_name());
		return convertView;
	}
	
	
	private class  ViewHolder{
			public TextView sku_service_text;
	}

}
