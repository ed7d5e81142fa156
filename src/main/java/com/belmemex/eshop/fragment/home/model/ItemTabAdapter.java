/*
 * Supplies the tab views for a time-slot indicator. setData sets the shared text colour, the rush
 * flag and the tab width; setTodayDatavalue sets the slots shown; setCurrentItem marks the active
 * slot. getView combines all three, so each should be set before views are built.
 */
package com.belmemex.eshop.fragment.home.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.DataUtil;

import java.util.List;

/**
 *  锁定秒杀tab
 */
public class ItemTabAdapter extends Indicator.IndicatorAdapter {
	 Context mContext;
	 ProductIndexTabItem data;
	 int width;
	 List<ProductIndexTabItem.Value> todayDatavalue; //显示时间的集合
	 int currentItem;
	 
	public ItemTabAdapter(Context ctex){
		  mContext = ctex;
	  }
	
	public void setTodayDatavalue(
			List<ProductIndexTabItem.Value> todayDatavalue) {
		this.todayDatavalue = todayDatavalue;
	}

	public void setData(ProductIndexTabItem data) {
		this.data = data;
		double count = data.getValue().size();
		if(count > 5){
			count = 5.0;
		}
		// Divides the full screen width by the item count, capped at five. On a 1080-pixel screen,
		// 3 items give 360 and 8 items give 216. The width follows data's list, but the tab count
		// follows todayDatavalue.
		width = (int)((AndroidUtil.getScreenWidth(mContext))/count);
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public int getCount() {
		return todayDatavalue==null?0:todayDatavalue.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_storey, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tabs_text);
		textView.setMaxLines(2);
		String tabTextcolor = data.getText();
		if(DataUtil.isColorValue(tabTextcolor)){
			textView.setTextColor(Color.parseColor(tabTextcolor));
		}
		//判断当前是否是锁定秒杀
		if(TextUtils.equals(data.getRush(), "1")){
			String timeouttext = data.getTimeouttext();		
			if(position < currentItem){			
				textView.setText(todayDatavalue.get(position).getTitle()+"\n已结束");
				if(DataUtil.isColorValue(timeouttext)){
					textView.setTextColor(Color.parseColor(timeouttext));
				}					
			}else if(position == currentItem){
				textView.setText(todayDatavalue.get(position).getTitle()+"\n进行中");
			}else{
				textView.setText(todayDatavalue.get(position).getTitle()+"\n即将开始");
			}
		}else{
			//是普通tab
			textView.setText(todayDatavalue.get(position).getTitle());
		}
		textView.setWidth(width);
		
		return convertView;
	}
}
