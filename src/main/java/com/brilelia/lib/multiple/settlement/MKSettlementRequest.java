/*
 * Serializable holder pairing a list of MKShopItem blocks with the buyer's chosen consignee_uid.
 * MKSettlementCenter.settlement takes these values as separate arguments rather than this object.
 */
package com.brilelia.lib.multiple.settlement;

import java.io.Serializable;
import java.util.List;

public class MKSettlementRequest implements Serializable {

    /**
     * Java serialization of this object succeeds only if the list and its MKShopItem entries are
     * serializable.
     */
    private List<MKShopItem> item_block_list;

	private String consignee_uid;//买家选择的收获地址

	public List<MKShopItem> getItem_block_list() {
		return item_block_list;
	}

	public void setItem_block_list(List<MKShopItem> item_block_list) {
		this.item_block_list = item_block_list;
	}

	public String getConsignee_uid() {
		return consignee_uid;
	}

	public void setConsignee_uid(String consignee_uid) {
		this.consignee_uid = consignee_uid;
	}
}
