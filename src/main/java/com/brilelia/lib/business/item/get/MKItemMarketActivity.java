/*
 * Holds one marketing activity tied to items: its time window as strings, two item lists,
 * identifiers, a scope and coupon mark, a discount amount and a tool code that sets its kind. Each
 * field is public and also has a getter and setter, so both routes read and write the same state.
 * The four is-methods compare tool_code with the four TOOL_CODE constants using equals, and
 * because the constants differ, at most one returns true for any given code.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.user.coupon.MKProperty;

import java.io.Serializable;
import java.util.List;

public class MKItemMarketActivity implements Serializable {

	public String start_time;
	public String end_time;

	public List<MKItemMarketItem> item_list;
	public List<MKItemMarketItem> target_item_list;
	public String activity_uid;
	public int scope;
	public String activity_name;
	public int coupon_mark;

	public long discount_amount;//商品的优惠金额
	/**
	 * These are the values tool_code is matched against, and each one is tested by exactly one
	 * is-method below, so adding a tool kind takes both a new constant and a new method.
	 */
	public static final String TOOL_CODE_MANJIAN = "ReachMultipleReduceTool";
	public static final String TOOL_CODE_HUANGOU = "BarterTool";
    public static final String TOOL_CODE_SALE_SET = "SuitTool";
    public static final String TOOL_CODE_YOU_HUI_JUAN = "SYS_MARKET_TOOL_000001";
	/**
	 * Must be non-null before any is-method is called, since each one calls equals on it; a code
	 * that matches no constant makes all four return false.
	 */
	public String tool_code;

	public MKProperty[] property_list;

	public String getStart_time() {
		return start_time;
	}

	public  void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public  void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public List<MKItemMarketItem> getItem_list() {
		return item_list;
	}

	public  void setItem_list(List<MKItemMarketItem> item_list) {
		this.item_list = item_list;
	}

	public List<MKItemMarketItem> getTarget_item_list() {
		return target_item_list;
	}

	public  void setTarget_item_list(List<MKItemMarketItem> target_item_list) {
		this.target_item_list = target_item_list;
	}

	public String getActivity_uid() {
		return activity_uid;
	}

	public  void setActivity_uid(String activity_uid) {
		this.activity_uid = activity_uid;
	}

	public int getScope() {
		return scope;
	}

	public  void setScope(int scope) {
		this.scope = scope;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public  void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public int getCoupon_mark() {
		return coupon_mark;
	}

	public  void setCoupon_mark(int coupon_mark) {
		this.coupon_mark = coupon_mark;
	}

	public long getDiscount_amount() {
		return discount_amount;
	}

	public  void setDiscount_amount(long discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getTool_code() {
		return tool_code;
	}

	public  void setTool_code(String tool_code) {
		this.tool_code = tool_code;
	}

	public MKProperty[] getProperty_list() {
		return property_list;
	}

	public  void setProperty_list(MKProperty[] property_list) {
		this.property_list = property_list;
	}

	/**
	 * For example, with tool_code set to "ReachMultipleReduceTool" this returns true, and
	 * isHuangou, isSaleSet and isYouhuijuan all return false.
	 */
	public boolean isManjian() {

		return tool_code.equals(MKItemMarketActivity.TOOL_CODE_MANJIAN);
	}

	public boolean isHuangou() {
		return tool_code.equals(MKItemMarketActivity.TOOL_CODE_HUANGOU);
	}
    public boolean isSaleSet() {
        return tool_code.equals(MKItemMarketActivity.TOOL_CODE_SALE_SET);
    }
    public boolean isYouhuijuan() {
        return tool_code.equals(MKItemMarketActivity.TOOL_CODE_YOU_HUI_JUAN);
    }

}
