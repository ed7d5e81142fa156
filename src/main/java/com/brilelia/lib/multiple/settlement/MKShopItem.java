/*
 * One shop's block in a settlement request: its order items, delivery type, third_id and chosen
 * coupon; MKSettlementCenter.settlement turns a list of these into the JSON string sent as
 * shop_item_list.
 */
package com.brilelia.lib.multiple.settlement;

import com.brilelia.lib.business.order.get.MKOrder;

import java.io.Serializable;
import java.util.List;

public class MKShopItem implements Serializable {

	/**
	 * MKOrder.MultiOrderItem must itself be serializable for Java serialization of this object to
	 * succeed.
	 */
	private List<MKOrder.MultiOrderItem> order_item_list ;

	private int delivery_type;//配送方式：快递、送货上门、

    private String third_id;

    private String coupon_no;//优惠券编号

    public List<MKOrder.MultiOrderItem> getOrder_item_list() {
		return order_item_list;
	}

	public void setOrder_item_list(List<MKOrder.MultiOrderItem> order_item_list) {
		this.order_item_list = order_item_list;
	}


	/**
	 * Defaults to 0 when never set, since the field is a primitive int.
	 */
	public int getDelivery_type() {
		return delivery_type;
	}

	public void setDelivery_type(int delivery_type) {
		this.delivery_type = delivery_type;
	}

	public String getThird_id() {
		return third_id;
	}

	public void setThird_id(String third_id) {
		this.third_id = third_id;
	}

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }
}
