/*
 * Per-shop part of a multi-shop settlement reply, carried in the response's settlement_info_list.
 * It holds shop and store details, the shop's settlement figures, delivery and pick-up support,
 * the coupon and discount, marketing entries and several lists of time slots. It is a plain bean
 * with getters and setters and no logic. Serializable lets an instance travel inside serializable
 * containers, provided every non-null field value is serializable too; otherwise writeObject
 * throws NotSerializableException.
 */
package com.brilelia.lib.multiple.settlement;

import com.brilelia.lib.business.item.get.MKItemShopInfo;
import com.brilelia.lib.business.shared.HigoExtraInfo;
import com.brilelia.lib.business.shop.MKStore;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.business.trade.settlement.MKSettlement;

import java.io.Serializable;
import java.util.List;

public class MKShopSettlementInfo implements Serializable {

	private MKItemShopInfo shop_info;

	private MKSettlement settlement_info ;

	/**
	 * support_delivery and support_pick_up are ints rather than booleans; no range is checked
	 * here, so readers decide how to treat each value.
	 */
	private int support_delivery;

	private int support_pick_up;

	private MKStore store_info;

    /**
     * Same names as the coupon_no and third_id fields of MKShopItem, but these copies come from
     * the reply.
     */
    private String coupon_no;

    private String third_id;

    /**
     * Kept as a String here, while discount_amount in MKMultipleSettlementResponse.Data is a long,
     * so the two cannot be compared without parsing.
     */
    private String discount_amount;

    private String isPick;//是否是自提

	/**
	 * Every list field defaults to null, and no setter swaps null for an empty list, so callers
	 * must check for null before iterating.
	 */
	private List<MKFastSendTime> lstShanSongTime;

	private List<MKCartMarketings> lstMarketings;

	private List<String> lstPickUpTime;

	/**
	 * lstRangeTime and lstRangeTimeShow are separate lists, and nothing here keeps their sizes
	 * equal.
	 */
	private List<String> lstRangeTime;

	private List<String> lstRangeTimeShow;

	/**
	 * HigoExtraInfo must be serializable for the whole object to serialize when this field is set.
	 */
	private HigoExtraInfo higo_extra_info;


	public String getIsPick() {
		return isPick;
	}

	public void setIsPick(String isPick) {
		this.isPick = isPick;
	}

	public List<String> getLstRangeTimeShow() {
		return lstRangeTimeShow;
	}

	public void setLstRangeTimeShow(List<String> lstRangeTimeShow) {
		this.lstRangeTimeShow = lstRangeTimeShow;
	}

	public List<String> getLstRangeTime() {
		return lstRangeTime;
	}

	public void setLstRangeTime(List<String> lstRangeTime) {
		this.lstRangeTime = lstRangeTime;
	}

	public List<String> getLstPickUpTime() {
		return lstPickUpTime;
	}

	public void setLstPickUpTime(List<String> lstPickUpTime) {
		this.lstPickUpTime = lstPickUpTime;
	}

	public List<MKCartMarketings> getLstMarketings() {
		return lstMarketings;
	}

	public void setLstMarketings(List<MKCartMarketings> lstMarketings) {
		this.lstMarketings = lstMarketings;
	}

	public List<MKFastSendTime> getLstShanSongTime() {
		return lstShanSongTime;
	}

	public void setLstShanSongTime(List<MKFastSendTime> lstShanSongTime) {
		this.lstShanSongTime = lstShanSongTime;
	}

	public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

	public HigoExtraInfo getHigo_extra_info() {
		return higo_extra_info;
	}

	public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
		this.higo_extra_info = higo_extra_info;
	}


    public int getSupport_delivery() {
        return support_delivery;
    }

    public void setSupport_delivery(int support_delivery) {
        this.support_delivery = support_delivery;
    }

    public int getSupport_pick_up() {
        return support_pick_up;
    }

    public void setSupport_pick_up(int support_pick_up) {
        this.support_pick_up = support_pick_up;
    }

    public MKSettlement getSettlement_info() {
		return settlement_info;
	}

	public void setSettlement_info(MKSettlement settlement_info) {
		this.settlement_info = settlement_info;
	}


	public MKItemShopInfo getShop_info() {
		return shop_info;
	}

	public void setShop_info(MKItemShopInfo shop_info) {
		this.shop_info = shop_info;
	}

	public MKStore getStore_info() {
		return store_info;
	}

	public void setStore_info(MKStore store_info) {
		this.store_info = store_info;
	}
}
