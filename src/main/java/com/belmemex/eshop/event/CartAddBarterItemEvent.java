/*
 * Carries a selected market item, its discount info and a hook object. The item and the info can
 * be replaced through setters after construction; the hook is set only by the constructor and can
 * only be read.
 */
package com.belmemex.eshop.event;

import com.brilelia.lib.business.item.get.MKItemDiscountInfo;
import com.brilelia.lib.business.item.get.MKItemMarketItem;

public class CartAddBarterItemEvent {
	
	private MKItemMarketItem selectedItem;
	private MKItemDiscountInfo info;
	/**
	 * Typed as Object, so a receiver must cast it to whatever type the sender passed.
	 */
	private Object mHook;

	public CartAddBarterItemEvent (MKItemMarketItem item, MKItemDiscountInfo info, Object hook) {
		this.selectedItem = item;
		this.info = info;
		this.mHook = hook;
	}
	
	public MKItemDiscountInfo getInfo () {
		return this.info;
	}
	
	public void setInfo (MKItemDiscountInfo info) {
		this.info = info;
	}
	
	public MKItemMarketItem getSelectedItem () {
		return selectedItem;
	}
	
	public void setSelectedItem (MKItemMarketItem item) {
		this.selectedItem = item;
	}
	
	public Object getmHook() {
		return mHook;
	}

}
