package com.brilelia.lib.business.consignee;

/**
 * Result of adding a consignee: only the new consignee's uid.
 */
public class MKAddConsignee {
	public String getConsignee_uid() {
		return consignee_uid;
	}

	public void setConsignee_uid(String consignee_uid) {
		this.consignee_uid = consignee_uid;
	}

	private String consignee_uid;
}
