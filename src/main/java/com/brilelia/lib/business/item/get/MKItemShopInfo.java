/*
 * Holds display data for a shop: its type, its ids and seller id, name, icon, item and collection
 * counts, a brand flag and a comment. Each field is private and has a plain getter and setter that
 * store values without checks or conversion. The field declarations sit between the accessors
 * rather than in one block.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemShopInfo implements Serializable {

	private String shopType;
	private String shop_id;
	private String seller_id;

	/**
	 * A value kept apart from shop_id; setting either one never changes the other.
	 */
	private String shop_id_orgin;



	/**
	 * Reads shansongComment, which is declared further down with the other private fields.
	 */
	public String getShansongComment() {
		return shansongComment;
	}

	public void setShansongComment(String shansongComment) {
		this.shansongComment = shansongComment;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    private String shop_name;
	private String icon_url;
	private int item_num;
	private int collection_num;
	private String shansongComment;

	public String getShowBrandFlag() {
		return showBrandFlag;
	}

	public void setShowBrandFlag(String showBrandFlag) {
		this.showBrandFlag = showBrandFlag;
	}

	/**
	 * Held as a String, so callers must compare it to "0" and "1" as text; any other value, or
	 * null, matches neither case.
	 */
	private String showBrandFlag;//0 : 不显示店标  1：显示店标

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public int getItem_num() {
		return item_num;
	}

	public void setItem_num(int item_num) {
		this.item_num = item_num;
	}

	public int getCollection_num() {
		return collection_num;
	}

	public void setCollection_num(int collection_num) {
		this.collection_num = collection_num;
	}

	public String getShop_id_orgin() {
		return shop_id_orgin;
	}

	public void setShop_id_orgin(String shop_id_orgin) {
		this.shop_id_orgin = shop_id_orgin;
	}
}
