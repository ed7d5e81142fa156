/*
 * Describes one item line in a marketing context: its sale attributes, its item, SKU and seller
 * identity, its unit price and quantity, display data, added services, and the marketing entries
 * and ids that apply to it. Some state is in public fields and some in private ones. Most fields
 * have accessors, but total_manjian_manzhe and total_number have none and can only be reached as
 * fields. No method computes anything; every value, totals included, is stored exactly as a caller
 * passes it.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.shared.HigoExtraInfo;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;

import java.io.Serializable;
import java.util.List;

public class MKItemMarketItem implements Serializable{


	/**
	 * 销售模式
	 * 	0：自营商品邮购
	 * 	1：自营商品直邮
	 */
	private int sale_type;

	/**
	 * 	country国家
	 * 	   CN 中国
	 */
	private String sale_country;

	/**
	 * 	销售模式
	 * 	   D2C
	 */
	private String sale_mode;

	private int virtual_mark;

	private boolean showInSettlement = true;//是否在结算页面展示

	private boolean isIgnoredOnProcessOrder = false;//下单处理时是否忽略


	/**
	 * Public, with no getter or setter, and starts at 0; code that uses it reads and writes the
	 * field directly.
	 */
	public long total_manjian_manzhe = 0;
	public int total_number = 0;
	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	/**
	 * Kept apart from unit_price and number: setTotal_price stores the value as given, and
	 * changing the other two leaves it unchanged. For example, unit_price 1999 and number 3 leave
	 * total_price at whatever it was set to, not 5997.
	 */
	public long total_price;

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public List<MkAddedService> getService_list() {
		return service_list;
	}

	public void setService_list(List<MkAddedService> service_list) {
		this.service_list = service_list;
	}

	public String item_name;




	private int item_type;

	private String icon_url;

	private List<MkAddedService> service_list;



	public String sku_snapshot;
	public String item_sku_uid;
	public String item_uid;
	public String seller_id;
	public long unit_price;
	public long number;



	private HigoExtraInfo higo_extra_info;

	/**
	 * Set apart from lstMarketingIds, and no code here keeps the two lists in step, so updating
	 * one does not update the other.
	 */
	private List<MKCartMarketings> lstMarketing;
    private List<Integer> lstMarketingIds;

	public int getSale_type() {
		return sale_type;
	}

	public  void setSale_type(int sale_type) {
		this.sale_type = sale_type;
	}

	public String getSale_country() {
		return sale_country;
	}

	public  void setSale_country(String sale_country) {
		this.sale_country = sale_country;
	}

	public String getSale_mode() {
		return sale_mode;
	}

	public  void setSale_mode(String sale_mode) {
		this.sale_mode = sale_mode;
	}

	public int getVirtual_mark() {
		return virtual_mark;
	}

	public  void setVirtual_mark(int virtual_mark) {
		this.virtual_mark = virtual_mark;
	}

	public boolean isShowInSettlement() {
		return showInSettlement;
	}

	public  void setShowInSettlement(boolean showInSettlement) {
		this.showInSettlement = showInSettlement;
	}

	public boolean isIgnoredOnProcessOrder() {
		return isIgnoredOnProcessOrder;
	}

	/**
	 * The field keeps its is prefix and the parameter drops it, so the assignment needs no this
	 * qualifier; isIgnoredOnProcessOrder reads the same field, which starts as false.
	 */
	public  void setIgnoredOnProcessOrder(boolean ignoredOnProcessOrder) {
		isIgnoredOnProcessOrder = ignoredOnProcessOrder;
	}

	public String getItem_sku_uid() {
		return item_sku_uid;
	}

	public  void setItem_sku_uid(String item_sku_uid) {
		this.item_sku_uid = item_sku_uid;
	}

	public String getItem_uid() {
		return item_uid;
	}

	public  void setItem_uid(String item_uid) {
		this.item_uid = item_uid;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public  void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public long getUnit_price() {
		return unit_price;
	}

	public  void setUnit_price(long unit_price) {
		this.unit_price = unit_price;
	}

	public long getNumber() {
		return number;
	}

	public  void setNumber(long number) {
		this.number = number;
	}

	public int getItem_type() {
		return item_type;
	}

	public  void setItem_type(int item_type) {
		this.item_type = item_type;
	}

	public String getSku_snapshot() {
		return sku_snapshot;
	}

	public  void setSku_snapshot(String sku_snapshot) {
		this.sku_snapshot = sku_snapshot;
	}

	public HigoExtraInfo getHigo_extra_info() {
		return higo_extra_info;
	}

	public  void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
		this.higo_extra_info = higo_extra_info;
	}

	public List<MKCartMarketings> getLstMarketing() {
		return lstMarketing;
	}

	public  void setLstMarketing(List<MKCartMarketings> lstMarketing) {
		this.lstMarketing = lstMarketing;
	}

    public List<Integer> getLstMarketingIds() {
        return lstMarketingIds;
    }

    public  void setLstMarketingIds(List<Integer> lstMarketingIds) {
        this.lstMarketingIds = lstMarketingIds;
    }
}
