/*
 * Model for a marquee component: label holds the left-side tag image value and itemList the
 * ComponentItemData entries that scroll. Both stay null until set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 跑马灯：左侧标签图与滚动的文字项。
 */
public class MarqueeItem extends JSONModel implements Serializable {

	private String label;
	private ComponentItemData[] itemList;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ComponentItemData[] getItemList() {
		return itemList;
	}

	public void setItemList(ComponentItemData[] itemList) {
		this.itemList = itemList;
	}

}
