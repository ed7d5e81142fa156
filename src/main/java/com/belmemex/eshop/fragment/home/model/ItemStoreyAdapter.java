/*
 * Supplies the tab views for a floor indicator. setData stores the floor items and works out one
 * shared tab width, and getView fills each tab with its item's text at that width. setData must
 * run before views are requested, because getView reads data without a check.
 */
package com.belmemex.eshop.fragment.home.model;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;

/**
 *  楼层tab
 */
public class ItemStoreyAdapter extends Indicator.IndicatorAdapter {
	 Context mContext;
	 ProductValueStoreyItem data;
	 int width;
	 
	public ItemStoreyAdapter(Context ctex){
		  mContext = ctex;
	  }
	
	public void setData(ProductValueStoreyItem data) {
		this.data = data;
		double count = data.getValue().size();
		if(count > 4){
			count = 4.5;
		}
		// The width is the screen minus a 40dp margin, divided among at most 4.5 tabs, plus 3
		// pixels. For example, 6 items on a 1080-pixel screen with a 120-pixel margin give (1080 -
		// 120) / 4.5 = 213, which becomes 216.
		width = (int)((AndroidUtil.getScreenWidth(mContext)-AndroidUtil.dpToPx(40, mContext))/count) + 3;
	}

	@Override
	public int getCount() {
		return data==null?0:data.getValue().size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_storey, parent, false);
		}
		// The root of the inflated layout must itself be a TextView for this cast to hold.
		TextView textView = (TextView) convertView;
		textView.setText(data.getValue().get(position).getText());
		textView.setWidth(width);
		return convertView;
	}
	
	/**
	  * 根据字体大小，计算字体长度
	  */
	   private int getTextWidth(TextView textView) {
	    // Returns 0 for a null view; otherwise returns the right edge of the text's tight bounds,
	    // measured with the view's own paint.
	    int iRet = 0;
	 
	    if (textView != null) {
	     Rect bounds = new Rect();//字体大小区域对象
	     String str = textView.getText().toString();//要计算的字符串
	 
	     Paint testPaint = textView.getPaint();
	 
	     //如果要获取string所占的字体长宽，就用Paint提供的getTextBounds这个API吧
	     //参数3：是包含该字符串的最小的一个Rect区域
	     testPaint.getTextBounds(str, 0, str.length(), bounds);
	     iRet = bounds.left + bounds.width();
	    }
	    return iRet;
	   }  
}
