/*
 * Serializable coupon record, held in lists by MKCouponResponse. It carries the code and ids, rule
 * type and scope, validity times, rebate and discount amounts, audit state, offline-store and
 * certificate requirements, a qcode action and an order item. The public constants name the codes
 * these fields are compared against. The class only stores values and does no cross-checking
 * between them.
 */
package com.brilelia.lib.business.user.coupon;

import java.io.Serializable;
import java.util.List;

public class MKCoupon implements Serializable {

	/**
	 * IS_ONE_MILK matches the "1" value of is_one_milk_flag. Writing IS_ONE_MILK.equals(flag)
	 * returns false for a null flag instead of throwing.
	 */
	public static final String IS_ONE_MILK = "1";//一件飞
	
	public static final String BUSI_SCOPE_TYPE_OFFLINE = "1";//代表券类型：线下体验券
	public static final String BUSI_SCOPE_OFFLINE = "2";//业务类型：线下体验产品
	
	/**
	 * SCOPE_* are int codes for the scope field. A scope that was never set reads as 0 and matches
	 * neither.
	 */
	public static final int SCOPE_ALL_SHOP = 3;//全店通用
	public static final int SCOPE_SPECIFY_ITEM = 4;//指定商品可用
	public static final int COUPON_PAGE_SHOW_NUM = 15;//优惠券列表页默认展示条数

	/**
	 * RULE_TYPE_* are int codes for coupon_rules_type. No constant here is 3, and an unset
	 * coupon_rules_type reads as 0.
	 */
	public static final int RULE_TYPE_XJ = 1;//立减券
	public static final int RULE_TYPE_MJ = 2;//满减券
	public static final int RULE_TYPE_ZK = 4;//折扣券
	
	private String codeStaus;//是否已转赠，已转赠为1（订单详情查券用）
	
	private String coupon_code;//优惠券码
    private String tool_code;
    /**
     * rebate_price is a boxed Long, so getRebate_price returns null when it was never set, even
     * though setRebate_price takes a primitive long. Unboxing that null, as in long p =
     * getRebate_price(), throws NullPointerException.
     */
    private Long  rebate_price;
	private int coupon_rules_type;
	private String activity_uid;
	private int scope;
	private String activity_coupon_uid;

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }



	public String getUnlimited() {
		return unlimited;
	}

	public void setUnlimited(String unlimited) {
		this.unlimited = unlimited;
	}

	public String getBusiness_scope() {
		return business_scope;
	}

	public void setBusiness_scope(String business_scope) {
		this.business_scope = business_scope;
	}

	public String getBusiness_store_sel_type() {
		return business_store_sel_type;
	}

	public void setBusiness_store_sel_type(String business_store_sel_type) {
		this.business_store_sel_type = business_store_sel_type;
	}

	public int getCert_type() {
		return cert_type;
	}

	public void setCert_type(int cert_type) {
		this.cert_type = cert_type;
	}

	private String unlimited;
	private String business_scope;//代表券类型、0：电子券、1：实体券、2：线下体验券
	private String business_store_sel_type;//业务类型为线下体验券，0：全部门店，1：指定门店
	private int cert_type;//线下店所需证件类型，0：无条件，1：无需证件，2：身份证，3：护照
    /**
     * reject_cause is public, so code can read and write it directly as well as through
     * getReject_cause and setReject_cause.
     */
    public String reject_cause;//拒绝理由
	private String audit_status;
	private CouponAction qcode;
	private String is_one_milk_flag;//是否为一件飞优惠券 0-否，1-是
	private  OrderItem orderItem;
	private String desc;
	private long total_count;
	private long consume;
	private String content;


	public OrderItem getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}

	/**
	 * Static nested class, so a CouponAction can exist without a coupon. Because it is
	 * Serializable, serializing an MKCoupon that holds one does not fail on this field.
	 */
	public static class CouponAction implements Serializable {
		private String action;
		private String url;

		public String getAction() {
			return action;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}


	/**
	 * Static nested Serializable holder for an item name, a sku snapshot string and a count. Its
	 * number is separate from the coupon's own number field.
	 */
	public static class OrderItem implements Serializable {

		private  String item_name;
		private  String    sku_snapshot;
		private  int       number;


		public String getItem_name() {
			return item_name;
		}

		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}

		public String getSku_snapshot() {
			return sku_snapshot;
		}

		public void setSku_snapshot(String sku_snapshot) {
			this.sku_snapshot = sku_snapshot;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}
	}


	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public CouponAction getQcode() {
		return qcode;
	}

	public void setQcode(CouponAction qcode) {
		this.qcode = qcode;
	}

	public String getIs_one_milk_flag() {
		return is_one_milk_flag;
	}

	public void setIs_one_milk_flag(String is_one_milk_flag) {
		this.is_one_milk_flag = is_one_milk_flag;
	}

	public int getCoupon_rules_type() {
		return coupon_rules_type;
	}

	public void setCoupon_rules_type(int coupon_rules_type) {
		this.coupon_rules_type = coupon_rules_type;
	}

	public Long getRebate_price() {
		return rebate_price;
	}

	public void setRebate_price(long rebate_price) {
		this.rebate_price = rebate_price;
	}

	public String getActivity_uid() {
		return activity_uid;
	}

	public void setActivity_uid(String activity_uid) {
		this.activity_uid = activity_uid;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public String getActivity_coupon_uid() {
		return activity_coupon_uid;
	}

	public void setActivity_coupon_uid(String activity_coupon_uid) {
		this.activity_coupon_uid = activity_coupon_uid;
	}

	/**
	 * discount_amount is a primitive long, so when unset it reads as 0, whereas rebate_price reads
	 * as null.
	 */
	private long discount_amount;

    /**
     * Audit states are display texts rather than codes, so an equals check matches only if
     * audit_status holds exactly these strings.
     */
    public static final String AUDIT_STATUS_UNUPLOAD = "未上传";
	public static final String AUDIT_STATUS_PASSED = "审核通过";
	public static final String AUDIT_STATUS_PASSING = "待审核";
	public static final String AUDIT_STATUS_UNPASS = "未通过";

	/**
	 * These codes do not follow the listed order: EXPIRED is "2" and USED is "3". Match them with
	 * equals, not by position.
	 */
	public static final String COUPON_STATUS_NORMAL = "1";//未使用
	public static final String COUPON_STATUS_USED = "3";//已使用
	public static final String COUPON_STATUS_EXPIRED = "2";//已过期

	/**
	 * Int status codes spaced by 10 (30 unused, 40 freeze, 50 used, 60 expired), a scheme separate
	 * from the String COUPON_STATUS_* codes.
	 */
	public static final int STATUS_UNUSED = 30;
	public static final int STATUS_FREEZE = 40;
	public static final int STATUS_USED = 50;
	public static final int STATUS_EXPIRED = 60;

    private int number;



    private String coupon_uid;
	private String name;
	private String start_time;
	private String end_time;

	private boolean select;

	/**
	 * The getter and setter hand over the same List reference, so changes made through
	 * getProperty_list appear in this coupon.
	 */
	private List<MKProperty> property_list;

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}


	public String getEnd_time() {
		return end_time;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setCoupon_uid(String coupon_uid) {
		this.coupon_uid = coupon_uid;
	}
	
	public String getCoupon_uid() {
		return coupon_uid;
	}

	public void setProperty_list(List<MKProperty> property_list) {
		this.property_list = property_list;
	}

	public String getCodeStaus() {
		return codeStaus;
	}

	public void setCodeStaus(String codeStaus) {
		this.codeStaus = codeStaus;
	}

	public List<MKProperty> getProperty_list() {
		return property_list;
	}

	public void setTool_code(String tool_code) {
		this.tool_code = tool_code;
	}

	public String getTool_code() {
		return tool_code;
	}

	public void setDiscount_amount(long discount_amount) {
		this.discount_amount = discount_amount;
	}

	public long getDiscount_amount() {
		return discount_amount;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getNumber() {
		return number;
	}

	public boolean isSelect() {
		return select;
	}

	public String getReject_cause() {
		return reject_cause;
	}

	public void setReject_cause(String reject_cause) {
		this.reject_cause = reject_cause;
	}
}
