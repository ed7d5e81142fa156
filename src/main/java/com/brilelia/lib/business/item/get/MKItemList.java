/*
 * A serializable holder for a list of MKItemData entries. The list is stored and returned by
 * reference and is null until set.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKItemList implements Serializable {

	private List<MKItemData> item_list;

	public List<MKItemData> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<MKItemData> item_list) {
		this.item_list = item_list;
	}
}
