/*
 * Supplies the tab views of an Indicator strip from a list of CategorySimp, one text tab per
 * category. setData swaps the list and notifies the indicator, which then calls getCount and
 * getView.
 */
package com.belmemex.eshop.fragment.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelia.lib.business.classify.CategorySimp;
import com.shizhefei.view.indicator.Indicator;
import com.belmemex.eshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  速发门店的分类tab：每个分类一个文字tab
 */
public class ItemCategoryListAdapter extends Indicator.IndicatorAdapter {
	Context mContext;
	List<CategorySimp> data = new ArrayList<>();

	public ItemCategoryListAdapter(Context ctex) {
		mContext = ctex;
	}

	public void setData(List<CategorySimp> data) {
		// A null list becomes an empty one, so getCount and getView never touch null. The caller's
		// list is kept, not copied.
		this.data = data == null ? new ArrayList<CategorySimp>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled tabs are reused as they are. The root of tab_top must be a TextView,
			// because the cast below assumes it.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, parent, false);
		}
		((TextView) convertView).setText(data.get(position).getName());
		return convertView;
	}
}
