/*
 * Wraps one MKItem with a time value and a store-support flag. The flag is kept as the text "1" or
 * "0" and exposed as a boolean.
 */
package com.brilelia.lib.business.item.get;

import android.text.TextUtils;

import java.io.Serializable;

public class MKItemData implements Serializable {

	private MKItem item;
	private String support_store;
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * True only for the exact string "1". A null, empty, "0" or any other value gives false.
	 */
	public boolean isSupport_store() {
		return !TextUtils.isEmpty(support_store) && "1".equals(support_store);
	}

	/**
	 * Writes "1" or "0", so a value set here reads back unchanged through isSupport_store.
	 */
	public void setSupport_store(boolean support_store) {
		this.support_store = support_store ? "1" : "0";
	}

	public MKItem getItem() {
		return item;
	}

	public void setItem(MKItem item) {
		this.item = item;
	}

}
