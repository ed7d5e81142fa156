/*
 * Holds one order as a Serializable data object: identifiers, amounts, status codes, timestamps,
 * consignee, pickup and logistics details, plus nested holder types for line items, discounts,
 * delivery, seller, invoice and tracking groups. Values go in through setters and come out through
 * getters, and no method calls another, so no call order is needed. Beyond plain accessors, the
 * only logic is null-to-empty defaulting in two getters and boolean checks on activity_uid and
 * higo_mark. Several values exist both on the order and inside a nested type, such as delivery
 * fee, courier code and number, Higo extra info and item lists, and nothing keeps those copies in
 * step. Child orders are MKOrder instances themselves, so an order can nest further orders to any
 * depth.
 */
package com.brilelia.lib.business.order.get;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.delivery.MKDeliveryInfo;
import com.brilelia.lib.business.shared.HigoExtraInfo;
import com.brilelia.lib.business.shared.ItemService;
import com.brilelia.lib.business.shop.MKStore;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.business.user.wealth.MKWealth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MKOrder implements Serializable {

	/**
	 * Payment type codes kept as plain ints; no method in this class compares payment_id or any
	 * other field against them, so any matching happens in the caller.
	 */
	public static final int PAYMENT_TYPE_WXPAY = 37;

	public static final int PAYMENT_TYPE_ALIPAY = 25;

	public static final int PAYMENT_TYPE_UNIONPAY = 49;

	/**
	 * Null until set; it groups store id, name, phone and address in one object, apart from the
	 * store_uid, shop_id and shop_name strings further down, and nothing copies values between the
	 * two forms.
	 */
	private OrderStore order_store;


	public OrderStore getOrder_store() {
		return order_store;
	}

	public void setOrder_store(OrderStore order_store) {
		this.order_store = order_store;
	}

	/**
	 * Static nested, so it can be created and serialised without an enclosing MKOrder, unlike most
	 * holder types in this file.
	 */
	public static class OrderStore implements Serializable{
		private long store_id;
		private String store_name;
		private String store_mobile;
		private String store_address;

		public long getStore_id() {
			return store_id;
		}

		public void setStore_id(long store_id) {
			this.store_id = store_id;
		}

		public String getStore_name() {
			return store_name;
		}

		public void setStore_name(String store_name) {
			this.store_name = store_name;
		}

		public String getStore_mobile() {
			return store_mobile;
		}

		public void setStore_mobile(String store_mobile) {
			this.store_mobile = store_mobile;
		}

		public String getStore_address() {
			return store_address;
		}

		public void setStore_address(String store_address) {
			this.store_address = store_address;
		}
	}

	/**
	 * Starts true, so isShowBottomView() answers true for every order until
	 * setShowBottomView(false) is called.
	 */
	private boolean showBottomView = true;

	public boolean isShowBottomView() {
		return showBottomView;
	}

	public void setShowBottomView(boolean showBottomView) {
		this.showBottomView = showBottomView;
	}

	private String payTip;

	public String getPayTip() {
		return payTip;
	}

	public void setPayTip(String payTip) {
		this.payTip = payTip;
	}

	/**
	 * back_status and can_del are kept as raw strings rather than ints or booleans; nothing here
	 * parses them, so callers must compare the exact text.
	 */
	private String back_status;

	public String getBack_status() {
		return back_status;
	}

	public void setBack_status(String back_status) {
		this.back_status = back_status;
	}

	private String can_del;

	public String getCan_del() {
		return can_del;
	}

	public void setCan_del(String can_del) {
		this.can_del = can_del;
	}

	/**
	 * Each child is a full MKOrder and may hold its own children; the list is null until set, and
	 * parentId and total_amount_parent further down are separate fields that nothing here fills
	 * from this list.
	 */
	private List<MKOrder> childOrderList;

	public List<MKOrder> getChildOrderList() {
		return childOrderList;
	}

	public void setChildOrderList(List<MKOrder> childOrderList) {
		this.childOrderList = childOrderList;
	}

    /*
    是否显示退款按钮 0 显示 1 隐藏
     */
    private int isHideDrawbackBt;

    /**
     * The int field starts at 0, which under the convention above means the refund button shows
     * unless the value is set to 1; any other value is returned unchanged.
     */
    public int getIsHideDrawbackBt() {
        return isHideDrawbackBt;
    }

    public void setIsHideDrawbackBt(int isHideDrawbackBt) {
        this.isHideDrawbackBt = isHideDrawbackBt;
    }

    private String isCustomCancel;

	/**
	 * Entries of MKDeliveryInfo.Data, independent of lstLoginsticInfo and delivery_info; declared
	 * as the concrete ArrayList, so the setter accepts only that type and not any List.
	 */
	private ArrayList<MKDeliveryInfo.Data> customLogisticInfo;

	/*
	是否显示查看物流按钮 0不显示 1显示
	 */
	private int isShippingShowLogisticBt;

	/**
	 * The polarity is the reverse of isHideDrawbackBt: here the default 0 means the logistics
	 * button stays hidden until the value is set to 1.
	 */
	public int getIsShippingShowLogisticBt() {
		return isShippingShowLogisticBt;
	}

	public void setIsShippingShowLogisticBt(int isShippingShowLogisticBt) {
		this.isShippingShowLogisticBt = isShippingShowLogisticBt;
	}

	public ArrayList<MKDeliveryInfo.Data> getCustomLogisticInfo() {
		return customLogisticInfo;
	}

	public void setCustomLogisticInfo(ArrayList<MKDeliveryInfo.Data> customLogisticInfo) {
		this.customLogisticInfo = customLogisticInfo;
	}

	public String getIsCustomCancel() {
		return isCustomCancel;
	}

	public void setIsCustomCancel(String isCustomCancel) {
		this.isCustomCancel = isCustomCancel;
	}

	/**
	 * Marks a line item as part of an activity; static, so it needs no enclosing order, yet its
	 * item_list holds OrderItem instances, which do need one.
	 */
	public static class ActivityInfo implements Serializable {
		private String activity_uid;

		/**
		 * Starts as an empty list so getItem_list() returns non-null for a fresh instance, but
		 * setItem_list(null) removes that guarantee.
		 */
		private List<OrderItem> item_list = new ArrayList<>();

		public String getActivity_uid() {
			return activity_uid;
		}

		public void setActivity_uid(String activity_uid) {
			this.activity_uid = activity_uid;
		}

		public List<OrderItem> getItem_list() {
			return item_list;
		}

		public void setItem_list(List<OrderItem> item_list) {
			this.item_list = item_list;
		}

		/**
		 * True exactly when activity_uid is non-null; any stored text, whatever it holds, counts
		 * as set.
		 */
		public boolean peekHuangou(){
			return this.activity_uid != null;
		}

		/**
		 * Exact complement of peekHuangou, so for any instance one of the two returns true and the
		 * other false.
		 */
		public boolean peekSaleSet(){
			return this.activity_uid == null;
		}
	}

	/**
	 * Non-static inner class: creating one needs an enclosing MKOrder, as in order.new
	 * OrderItem(), and serialising an item also writes that enclosing order along with it.
	 */
	public class OrderItem implements Serializable {
		/**
		 * Refund state codes 0 to 5 for refund_status; the field's int default 0 equals
		 * STATUS_NO_STATUS, so an item never given a status reads as having none. Nothing in the
		 * class checks that stored values stay within this range.
		 */
		public static final int STATUS_NO_STATUS= 0;
		public static final int STATUS_APPLY = 1;
		public static final int STATUS_REFUNDING = 2;
		public static final int STATUS_REFUSE = 3;
		public static final int STATUS_REFUND_FINISHED = 4;
		public static final int STATUS_REFUND_FAILED = 5;

		private String order_item_uid;
		private String item_uid;
		private String sku_uid;
		private String sku_snapshot;
		private String item_name;
		private String item_sku_desc;
		private String icon_url;
		/**
		 * The money fields price, unit_price, payment_amount, discount_amount and point_amount are
		 * stored as given; nothing here derives one from another, so price is not recomputed from
		 * unit_price and number.
		 */
		private long price;
		private long unit_price;
		private String delivery_type;
		private long item_id;
		/**
		 * A String here, while MultiOrderItem and Seller keep seller_id as a long, so copying
		 * between them needs a conversion.
		 */
		private String seller_id;
		private int delivery_mark;
		private long discount_amount;
		private long point_amount;
		private int item_type;
		private long item_sku_id;
		private String item_image_url;
		private int refund_status;
		private int number;
		private long payment_amount;
		private List<ItemService> service_list;
		private ActivityInfo activity_info;
		private int higo_mark;
		private HigoExtraInfo higo_extra_info;

		/**
		 * These two price fields exist only on OrderItem, not on MultiOrderItem.
		 */
		private long goods_marketing_price;
		private long goods_coupon_price;
		private String scenceId;
		/**
		 * A Set, so duplicate marketing ids collapse to one; the getter returns null if it was
		 * never set.
		 */
		private Set<Integer> lstMarketingIds;

		public long getGoods_coupon_price() {
			return goods_coupon_price;
		}

		public void setGoods_coupon_price(long goods_coupon_price) {
			this.goods_coupon_price = goods_coupon_price;
		}

		public String getScenceId() {
			return scenceId;
		}

		public void setScenceId(String scenceId) {
			this.scenceId = scenceId;
		}

		public long getGoods_marketing_price() {
			return goods_marketing_price;
		}

		public void setGoods_marketing_price(long goods_marketing_price) {
			this.goods_marketing_price = goods_marketing_price;
		}

		public Set<Integer> getLstMarketingIds() {
			return lstMarketingIds;
		}

		public void setLstMarketingIds(Set<Integer> lstMarketingIds) {
			this.lstMarketingIds = lstMarketingIds;
		}

		public long getUnit_price() {
			return unit_price;
		}

		public void setUnit_price(long unit_price) {
			this.unit_price = unit_price;
		}

		public long getItem_sku_id() {
			return item_sku_id;
		}
		public void setItem_sku_id(long item_sku_id) {
			this.item_sku_id = item_sku_id;
		}
		public String getItem_image_url() {
			return item_image_url;
		}
		public void setItem_image_url(String item_image_url) {
			this.item_image_url = item_image_url;
		}
		public String getItem_sku_desc() {
			return item_sku_desc;
		}
		public void setItem_sku_desc(String item_sku_desc) {
			this.item_sku_desc = item_sku_desc;
		}
		public long getItem_id() {
			return item_id;
		}
		public void setItem_id(long item_id) {
			this.item_id = item_id;
		}
		public String getSeller_id() {
			return seller_id;
		}
		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}
		public int getDelivery_mark() {
			return delivery_mark;
		}
		public void setDelivery_mark(int delivery_mark) {
			this.delivery_mark = delivery_mark;
		}
		public long getDiscount_amount() {
			return discount_amount;
		}
		public void setDiscount_amount(long discount_amount) {
			this.discount_amount = discount_amount;
		}
		public long getPoint_amount() {
			return point_amount;
		}
		public void setPoint_amount(long point_amount) {
			this.point_amount = point_amount;
		}
		public int getItem_type() {
			return item_type;
		}
		public void setItem_type(int item_type) {
			this.item_type = item_type;
		}
		public String getOrder_item_uid() {
			return order_item_uid;
		}
		public void setOrder_item_uid(String order_item_uid) {
			this.order_item_uid = order_item_uid;
		}
		public String getSku_uid() {
			return sku_uid;
		}
		public void setSku_uid(String sku_uid) {
			this.sku_uid = sku_uid;
		}
		public String getItem_uid() {
			return item_uid;
		}
		public void setItem_uid(String item_uid) {
			this.item_uid = item_uid;
		}
		public String getSku_snapshot() {
			return sku_snapshot;
		}
		public void setSku_snapshot(String sku_snapshot) {
			this.sku_snapshot = sku_snapshot;
		}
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
		public String getDelivery_type() {
			return delivery_type;
		}
		public void setDelivery_type(String delivery_type) {
			this.delivery_type = delivery_type;
		}
		public long getPrice() {
			return price;
		}
		public void setPrice(long price) {
			this.price = price;
		}
		public int getNumber() {
			return number;
		}
		public void setNumber(int number) {
			this.number = number;
		}
		public long getPayment_amount() {
			return payment_amount;
		}

		public void setPayment_amount(long payment_amount) {
			this.payment_amount = payment_amount;
		}

		public int getRefund_status() {
			return refund_status;
		}

		public void setRefund_status(int refund_status) {
			this.refund_status = refund_status;
		}

		/**
		 * Creates and stores an empty list on first read when the field is null, so this getter
		 * never returns null and items added to the returned list stay on the item; after
		 * setService_list(null) the next read makes a fresh empty list.
		 */
		public List<ItemService> getService_list() {

			if (service_list == null) {
				service_list = new ArrayList<>();
			}
			return service_list;
		}

		public void setService_list(List<ItemService> service_list) {
			this.service_list = service_list;
		}

		public ActivityInfo getActivity_info() {
			return activity_info;
		}

		public void setActivity_info(ActivityInfo activity_info) {
			this.activity_info = activity_info;
		}

		public int getHigo_mark() {
			return higo_mark;
		}

		public void setHigo_mark(int higo_mark) {
			this.higo_mark = higo_mark;
		}

		public HigoExtraInfo getHigo_extra_info() {
			return higo_extra_info;
		}

		public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
			this.higo_extra_info = higo_extra_info;
		}

		/**
		 * Only higo_mark equal to 1 counts: 0, the default, or any other value such as 2 gives
		 * false.
		 */
		public boolean peekIsHigo() {
			return higo_mark == 1;
		}
	}

	/**
	 * 订单下多商品的多sku
	 */
	public class MultiOrderItem implements Serializable{
		/**
		 * MultiOrderItem repeats OrderItem's fields with differences: seller_id is a long,
		 * service_list holds Strings and its getter can return null, and there are no refund
		 * status constants or marketing and coupon price fields. Like OrderItem it is a non-static
		 * inner class and needs an enclosing MKOrder.
		 */
		private String order_item_uid;
		private String item_uid;
		private String sku_uid;
		private String sku_snapshot;
		private String item_name;
		private String item_sku_desc;
		private String icon_url;
		private long price;
		private long unit_price;
		private String delivery_type;
		private long item_id;
		private long seller_id;
		private int delivery_mark;
		private long discount_amount;
		private long point_amount;
		private int item_type;
		private long item_sku_id;
		private String item_image_url;
		private int refund_status;
		private int number;
		private long payment_amount;
		private List<String> service_list;
		private ActivityInfo activity_info;
		private int higo_mark;
		private HigoExtraInfo higo_extra_info;
		private Set<Integer> lstMarketingIds;
		private String scenceId;

		public Set<Integer> getLstMarketingIds() {
			return lstMarketingIds;
		}

		public void setLstMarketingIds(Set<Integer> lstMarketingIds) {
			this.lstMarketingIds = lstMarketingIds;
		}

		public String getScenceId() {
			return scenceId;
		}

		public void setScenceId(String scenceId) {
			this.scenceId = scenceId;
		}

		public long getUnit_price() {
			return unit_price;
		}

		public void setUnit_price(long unit_price) {
			this.unit_price = unit_price;
		}

		public long getItem_sku_id() {
			return item_sku_id;
		}
		public void setItem_sku_id(long item_sku_id) {
			this.item_sku_id = item_sku_id;
		}
		public String getItem_image_url() {
			return item_image_url;
		}
		public void setItem_image_url(String item_image_url) {
			this.item_image_url = item_image_url;
		}
		public String getItem_sku_desc() {
			return item_sku_desc;
		}
		public void setItem_sku_desc(String item_sku_desc) {
			this.item_sku_desc = item_sku_desc;
		}
		public long getItem_id() {
			return item_id;
		}
		public void setItem_id(long item_id) {
			this.item_id = item_id;
		}
		public long getSeller_id() {
			return seller_id;
		}
		public void setSeller_id(long seller_id) {
			this.seller_id = seller_id;
		}
		public int getDelivery_mark() {
			return delivery_mark;
		}
		public void setDelivery_mark(int delivery_mark) {
			this.delivery_mark = delivery_mark;
		}
		public long getDiscount_amount() {
			return discount_amount;
		}
		public void setDiscount_amount(long discount_amount) {
			this.discount_amount = discount_amount;
		}
		public long getPoint_amount() {
			return point_amount;
		}
		public void setPoint_amount(long point_amount) {
			this.point_amount = point_amount;
		}
		public int getItem_type() {
			return item_type;
		}
		public void setItem_type(int item_type) {
			this.item_type = item_type;
		}
		public String getOrder_item_uid() {
			return order_item_uid;
		}
		public void setOrder_item_uid(String order_item_uid) {
			this.order_item_uid = order_item_uid;
		}
		public String getSku_uid() {
			return sku_uid;
		}
		public void setSku_uid(String sku_uid) {
			this.sku_uid = sku_uid;
		}
		public String getItem_uid() {
			return item_uid;
		}
		public void setItem_uid(String item_uid) {
			this.item_uid = item_uid;
		}
		public String getSku_snapshot() {
			return sku_snapshot;
		}
		public void setSku_snapshot(String sku_snapshot) {
			this.sku_snapshot = sku_snapshot;
		}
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
		public String getDelivery_type() {
			return delivery_type;
		}
		public void setDelivery_type(String delivery_type) {
			this.delivery_type = delivery_type;
		}
		public long getPrice() {
			return price;
		}
		public void setPrice(long price) {
			this.price = price;
		}
		public int getNumber() {
			return number;
		}
		public void setNumber(int number) {
			this.number = number;
		}
		public long getPayment_amount() {
			return payment_amount;
		}

		public void setPayment_amount(long payment_amount) {
			this.payment_amount = payment_amount;
		}

		public int getRefund_status() {
			return refund_status;
		}

		public void setRefund_status(int refund_status) {
			this.refund_status = refund_status;
		}

		/**
		 * Unlike OrderItem.getService_list, this returns the field as is, so it is null until
		 * setService_list is called.
		 */
		public List<String> getService_list() {
			return service_list;
		}

		public void setService_list(List<String> service_list) {
			this.service_list = service_list;
		}

		public ActivityInfo getActivity_info() {
			return activity_info;
		}

		public void setActivity_info(ActivityInfo activity_info) {
			this.activity_info = activity_info;
		}

		public int getHigo_mark() {
			return higo_mark;
		}

		public void setHigo_mark(int higo_mark) {
			this.higo_mark = higo_mark;
		}

		public HigoExtraInfo getHigo_extra_info() {
			return higo_extra_info;
		}

		public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
			this.higo_extra_info = higo_extra_info;
		}

		/**
		 * Same rule as OrderItem.peekIsHigo: true only when higo_mark is exactly 1.
		 */
		public boolean peekIsHigo() {
			return higo_mark == 1;
		}
	}

	/**
	 * One discount line of the order, held in order_discount_list; a non-static inner class like
	 * most holders here.
	 */
	public class Order_discount implements Serializable {
		private int discount_type;
		private String discount_code;
		private String discount_desc;
		/**
		 * Kept as a String, unlike the long discount_amount on the order and on each item, so
		 * summing discounts needs parsing by the caller.
		 */
		private String discount_amount;
		public int getDiscount_type() {
			return discount_type;
		}
		public void setDiscount_type(int discount_type) {
			this.discount_type = discount_type;
		}
		public String getDiscount_code() {
			return discount_code;
		}
		public void setDiscount_code(String discount_code) {
			this.discount_code = discount_code;
		}
		public String getDiscount_desc() {
			return discount_desc;
		}
		public void setDiscount_desc(String discount_desc) {
			this.discount_desc = discount_desc;
		}
		public String getDiscount_amount() {
			return discount_amount;
		}
		public void setDiscount_amount(String discount_amount) {
			this.discount_amount = discount_amount;
		}
	}

	/**
	 * Delivery data for the order: carrier, fee, code, an array of detail entries each with an
	 * op_time and content string, and the items this delivery covers.
	 */
	public class Delivery_info implements Serializable {
		/**
		 * An int here, while OrderItem and MultiOrderItem hold delivery_type as a String.
		 */
		private int delivery_type;
		private String delivery_company;
		/**
		 * Separate from the order-level delivery_fee; setting one leaves the other unchanged.
		 */
		private long delivery_fee;
		private String delivery_code;
		private Delivery_detail[] delivery_detail_list;
		private List<OrderItem> order_item_list;

		public List<OrderItem> getOrder_item_list() {
			return order_item_list;
		}

		public void setOrder_item_list(List<OrderItem> order_item_list) {
			this.order_item_list = order_item_list;
		}

		public int getDelivery_type() {
			return delivery_type;
		}
		public void setDelivery_type(int delivery_type) {
			this.delivery_type = delivery_type;
		}
		public String getDelivery_company() {
			return delivery_company;
		}
		public void setDelivery_company(String delivery_company) {
			this.delivery_company = delivery_company;
		}
		public long getDelivery_fee() {
			return delivery_fee;
		}
		public void setDelivery_fee(long delivery_fee) {
			this.delivery_fee = delivery_fee;
		}
		public String getDelivery_code() {
			return delivery_code;
		}
		public void setDelivery_code(String delivery_code) {
			this.delivery_code = delivery_code;
		}

		/**
		 * Returns the stored array itself, so writing into it changes this Delivery_info; null
		 * until set.
		 */
		public Delivery_detail[] getDelivery_detail_list() {
			return delivery_detail_list;
		}

		public void setDelivery_detail_list(
				Delivery_detail[] delivery_detail_list) {
			this.delivery_detail_list = delivery_detail_list;
		}



		/**
		 * Nested inside the inner Delivery_info, so creating one needs a Delivery_info instance,
		 * which in turn needs an MKOrder.
		 */
		public class Delivery_detail implements Serializable {
			private int delivery_info_uid;
			/**
			 * op_time is a raw string; no parsing or sorting of entries happens here, so the array
			 * keeps whatever order it was given.
			 */
			private String op_time;
			private String content;


			public int getDelivery_info_uid() {
				return delivery_info_uid;
			}

			public void setDelivery_info_uid(int delivery_info_uid) {
				this.delivery_info_uid = delivery_info_uid;
			}

			public String getOp_time() {
				return op_time;
			}
			public void setOp_time(String op_time) {
				this.op_time = op_time;
			}
			public String getContent() {
				return content;
			}
			public void setContent(String content) {
				this.content = content;
			}
		}
	}

	/**
	 * Seller for the whole order; its seller_id is a long, matching MultiOrderItem but not
	 * OrderItem.
	 */
	public class Seller implements Serializable {
		private long seller_id;
		private int seller_type;
		private String seller_name;
		public long getSeller_id() {
			return seller_id;
		}
		public void setSeller_id(long seller_id) {
			this.seller_id = seller_id;
		}
		public int getSeller_type() {
			return seller_type;
		}
		public void setSeller_type(int seller_type) {
			this.seller_type = seller_type;
		}
		public String getSeller_name() {
			return seller_name;
		}
		public void setSeller_name(String seller_name) {
			this.seller_name = seller_name;
		}
	}

	/**
	 * Invoice title and type; whether an invoice applies is the separate is_invoice flag on the
	 * order, which may be true while invoice is null or false while one is set.
	 */
	public class Invoice implements Serializable {
		private String invoice_title;
		private int invoice_type;
		public int getInvoice_type() {
			return invoice_type;
		}
		public void setInvoice_type(int invoice_type) {
			this.invoice_type = invoice_type;
		}
		public String getInvoice_title() {
			return invoice_title;
		}
		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}
	}

	/**
	 * The order amounts delivery_fee, total_amount, total_price, discount_amount and addTax are
	 * separate longs; none is computed from the others or from the items.
	 */
	private long delivery_fee;
	/**
	 * Marks delivery_id as one of MKStore's delivery-type values; the annotation alone does not
	 * stop other int values from being stored.
	 */
	@MKStore.StoreDeliveryType
	private int delivery_id;
	private Order_discount[] order_discount_list;
	private OrderItem[] order_item_list;
	private long total_amount;
	/**
	 * Text status, kept apart from the int order_status; the two are set independently and nothing
	 * here checks that they agree.
	 */
	private String strOrderStatus;
	private long total_price;
	private MKConsignee consignee;
	private String order_sn;
	private long discount_amount;
	/**
	 * coupon_list and wealth_account_list are arrays returned as stored, so they are null until
	 * set and writes into them change this order.
	 */
	private MKCoupon[] coupon_list;
	private MKWealth[] wealth_account_list;
	/**
	 * Has a getter but no setter in this class, so the value is 0 unless the field is filled
	 * without a setter, for example when a serialised order is read back.
	 */
	private long addTax;
	private int order_status;
	private int delivery_status;
	private Delivery_info delivery_info;
	private Invoice invoice;
	/**
	 * Top-level courier name and tracking number; each LstLoginsticInfoBean carries its own copies
	 * for one shipment, and the two are not linked.
	 */
	private String kuaidi_company;
	private String express_no;
	private String order_uid;
	private String store_uid;
	private String consignee_uid;

	/**
	 * pickup_time and pickupTime are two distinct fields with their own accessors, getPickup_time
	 * and getPickupTime, and pickTime further down is a third; setting one leaves the others
	 * unchanged.
	 */
	private String pickup_time;

	private String attach_info;

	public String getAttach_info() {
		return attach_info;
	}

	public void setAttach_info(String attach_info) {
		this.attach_info = attach_info;
	}

	private String delivery_man;

	public String getDelivery_man() {
		return delivery_man;
	}

	public void setDelivery_man(String delivery_man) {
		this.delivery_man = delivery_man;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	private String shop_logo;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	private String shop_name;

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * Shop id as a string, separate from store_uid and from OrderStore.store_id, which is a long.
	 */
	private String shop_id;

	public String getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	private String pickupTime;

	/**
	 * Each bean holds a courier code, company, tracking number and its own item list; the list
	 * itself is null until set.
	 */
	private List<LstLoginsticInfoBean> lstLoginsticInfo;

	public List<LstLoginsticInfoBean> getLstLoginsticInfo() {
		return lstLoginsticInfo;
	}

	public void setLstLoginsticInfo(List<LstLoginsticInfoBean> lstLoginsticInfo) {
		this.lstLoginsticInfo = lstLoginsticInfo;
	}

	/**
	 * Non-static inner class whose LstOrderItemBean is nested again, so an item bean needs a
	 * LstLoginsticInfoBean, which needs an MKOrder.
	 */
	public class LstLoginsticInfoBean implements Serializable {
		private String kuaidi100_code;
		private String kuaidi_company;
		private String express_no;
		private List<LstOrderItemBean> lstOrderItem;

		public String getKuaidi100_code() {
			return kuaidi100_code;
		}

		public void setKuaidi100_code(String kuaidi100_code) {
			this.kuaidi100_code = kuaidi100_code;
		}

		public String getKuaidi_company() {
			return kuaidi_company;
		}

		public void setKuaidi_company(String kuaidi_company) {
			this.kuaidi_company = kuaidi_company;
		}

		public String getExpress_no() {
			return express_no;
		}

		public void setExpress_no(String express_no) {
			this.express_no = express_no;
		}

		public List<LstOrderItemBean> getLstOrderItem() {
			return lstOrderItem;
		}

		public void setLstOrderItem(List<LstOrderItemBean> lstOrderItem) {
			this.lstOrderItem = lstOrderItem;
		}

		public class LstOrderItemBean implements Serializable {
			private int number;
			private String icon_url;
			/**
			 * An int here, while OrderItem.item_id is a long; ids above 2147483647 do not fit.
			 */
			private int item_id;
			private String item_name;

			public int getNumber() {
				return number;
			}

			public void setNumber(int number) {
				this.number = number;
			}

			public String getIcon_url() {
				return icon_url;
			}

			public void setIcon_url(String icon_url) {
				this.icon_url = icon_url;
			}

			public int getItem_id() {
				return item_id;
			}

			public void setItem_id(int item_id) {
				this.item_id = item_id;
			}

			public String getItem_name() {
				return item_name;
			}

			public void setItem_name(String item_name) {
				this.item_name = item_name;
			}
		}
	}

	private String requireTimeShow;

	public String getRequireTimeShow() {
		return requireTimeShow;
	}

	public void setRequireTimeShow(String requireTimeShow) {
		this.requireTimeShow = requireTimeShow;
	}

	private String delivery_end_time;
	private String delivery_start_time;
	private int payment_id;
	private boolean is_invoice;
	private Seller seller;
	private String user_memo;

	/**
	 * Order timestamps are kept as strings with no parsing or format check here; orderPaymentTime
	 * further down is a separate long.
	 */
	private String order_time;
	private String pay_time;
	private String consign_time;
	private String receipt_time;
	/**
	 * source_type, like order_status and delivery_status, is an int code defaulting to 0, and this
	 * class defines no named values for it.
	 */
	private int source_type;
	private String invitation_code;

	/**
	 * Order-level Higo data, independent of the higo_extra_info on each OrderItem and
	 * MultiOrderItem.
	 */
	private HigoExtraInfo higo_extra_info;

	/**
	 * Coordinates kept as strings, like pickThirdLat and pickThirdLng, and null until set; callers
	 * must parse them before any distance maths.
	 */
	private String lat;
	private String lng;

	/**
	 * 提货点描述
	 */
	private String shopDetailAddr;

	/**
	 * An int flag rather than a boolean; nothing here limits it to 0 or 1.
	 */
	private int isOverSea;
	private boolean isMulityOrder = false;//多sku订单标识

	/**
	 * Accessor names follow the JavaBeans pattern for a boolean property named mulityOrder, so
	 * bean-based tools see that name rather than the field name.
	 */
	public boolean isMulityOrder() {
		return isMulityOrder;
	}

	public void setMulityOrder(boolean mulityOrder) {
		isMulityOrder = mulityOrder;
	}

	public int getIsOverSea() {
		return isOverSea;
	}

	public void setIsOverSea(int isOverSea) {
		this.isOverSea = isOverSea;
	}

	public String getShopDetailAddr() {
		return shopDetailAddr;
	}


	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setShopDetailAddr(String shopDetailAddr) {
		this.shopDetailAddr = shopDetailAddr;
	}

	public String getPickup_time() {
		return pickup_time;
	}

	public void setPickup_time(String pickup_time) {
		this.pickup_time = pickup_time;
	}

	public String getStore_uid() {
		return store_uid;
	}

	public void setStore_uid(String store_uid) {
		this.store_uid = store_uid;
	}

	public String getDelivery_end_time() {
		return delivery_end_time;
	}

	public void setDelivery_end_time(String delivery_end_time) {
		this.delivery_end_time = delivery_end_time;
	}

	public String getDelivery_start_time() {
		return delivery_start_time;
	}

	public void setDelivery_start_time(String delivery_start_time) {
		this.delivery_start_time = delivery_start_time;
	}

	public long getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(long discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getOrder_uid() {
		return order_uid;
	}

	public void setOrder_uid(String order_uid) {
		this.order_uid = order_uid;
	}
	/**
	 * orderOldCode, order_sn and order_uid are three separate identifiers; nothing here derives
	 * one from another.
	 */
	private String orderOldCode;

	public String getOrderOldCode() {
		return orderOldCode;
	}

	public void setOrderOldCode(String orderOldCode) {
		this.orderOldCode = orderOldCode;
	}

	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	/**
	 * Never returns null: with no array set it returns a fresh zero-length array on each call, so
	 * an order built without items gives length 0. Once an array is set, that same array is
	 * returned and writes into it change the order.
	 */
	public OrderItem[] getOrder_item_list() {
		return order_item_list == null ? new OrderItem[0] : order_item_list;
	}
	public void setOrder_item_list(OrderItem[] order_item_list) {
		this.order_item_list = order_item_list;
	}
	public String getConsignee_uid() {
		return consignee_uid;
	}
	public void setConsignee_uid(String consignee_uid) {
		this.consignee_uid = consignee_uid;
	}
	public Seller getSeller() {
		return seller;
	}
	public void setSeller(Seller seller) {
		this.seller = seller;
	}
	public int getPayment_id() {
		return payment_id;
	}
	public void setPayment_id(int payment_id) {
		this.payment_id = payment_id;
	}
	/**
	 * Getter name for the boolean property is_invoice under JavaBeans naming, hence the doubled
	 * prefix.
	 */
	public boolean isIs_invoice() {
		return is_invoice;
	}
	public void setIs_invoice(boolean is_invoice) {
		this.is_invoice = is_invoice;
	}
	public Invoice getInvoice() {
		return invoice;
	}
	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}
	public String getUser_memo() {
		return user_memo;
	}
	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	public long getTotal_price() {
		return total_price;
	}
	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}
	public long getDelivery_fee() {
		return delivery_fee;
	}
	public void setDelivery_fee(long delivery_fee) {
		this.delivery_fee = delivery_fee;
	}
	public MKConsignee getConsignee() {
		return consignee;
	}
	public void setConsignee(MKConsignee consignee) {
		this.consignee = consignee;
	}
	public int getDelivery_status() {
		return delivery_status;
	}
	public void setDelivery_status(int delivery_status) {
		this.delivery_status = delivery_status;
	}
	public Delivery_info getDelivery_info() {
		return delivery_info;
	}
	public void setDelivery_info(Delivery_info delivery_info) {
		this.delivery_info = delivery_info;
	}

	public int getDelivery_id() {
		return delivery_id;
	}


	public long getAddTax() {
		return addTax;
	}

	public long getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(long total_amount) {
		this.total_amount = total_amount;
	}

	public MKCoupon[] getCoupon_list() {
		return coupon_list;
	}
	public void setCoupon_list(MKCoupon[] coupon_list) {
		this.coupon_list = coupon_list;
	}
	public Order_discount[] getOrder_discount_list() {
		return order_discount_list;
	}
	public void setOrder_discount_list(Order_discount[] order_discount_list) {
		this.order_discount_list = order_discount_list;
	}
	public MKWealth[] getWealth_account_list() {
		return wealth_account_list;
	}
	public void setWealth_account_list(MKWealth[] wealth_account_list) {
		this.wealth_account_list = wealth_account_list;
	}
	public void setDelivery_id(int delivery_id) {
		this.delivery_id = delivery_id;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getConsign_time() {
		return consign_time;
	}
	public void setConsign_time(String consign_time) {
		this.consign_time = consign_time;
	}
	public String getReceipt_time() {
		return receipt_time;
	}
	public void setReceipt_time(String receipt_time) {
		this.receipt_time = receipt_time;
	}
	public int getSource_type() {
		return source_type;
	}
	public void setSource_type(int source_type) {
		this.source_type = source_type;
	}

	public String getInvitation_code() {
		return invitation_code;
	}

	public void setInvitation_code(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public HigoExtraInfo getHigo_extra_info() {
		return higo_extra_info;
	}

	public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
		this.higo_extra_info = higo_extra_info;
	}

	public String getCanbeRefund() {
		return canbeRefund;
	}

	public void setCanbeRefund(String canbeRefund) {
		this.canbeRefund = canbeRefund;
	}

	/**
	 * A string flag, separate from each item's refund_status and from isHideDrawbackBt; none of
	 * these is derived from another here.
	 */
	private String canbeRefund;

	private String join_time;
	/**
	 * Stored as an int; its default 0 cannot be told apart from a stored id of 0.
	 */
	private int parentId;

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public int getTeamOrderStatus() {
		return teamOrderStatus;
	}

	public void setTeamOrderStatus(int teamOrderStatus) {
		this.teamOrderStatus = teamOrderStatus;
	}

	/**
	 * teamOrderStatus is an int defaulting to 0, kept apart from order_status and from
	 * strOrderStatus.
	 */
	private String teamId;
	private int teamOrderStatus;

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getKuaidi100_code() {
		return kuaidi100_code;
	}

	public void setKuaidi100_code(String kuaidi100_code) {
		this.kuaidi100_code = kuaidi100_code;
	}

	/**
	 * Order-level courier code; each LstLoginsticInfoBean holds its own kuaidi100_code for its
	 * shipment.
	 */
	private String kuaidi100_code;

	public String getKuaidi_company() {
		return kuaidi_company;
	}

	public void setKuaidi_company(String kuaidi_company) {
		this.kuaidi_company = kuaidi_company;
	}

	public String getExpress_no() {
		return express_no;
	}

	public void setExpress_no(String express_no) {
		this.express_no = express_no;
	}


	/**
	 * Pickup details, namely code image URL, coordinates, coupon number, name, address, time and
	 * store id, are plain strings plus one long, each filled and read on its own.
	 */
	private String pickQCodeUrl;

	private String pickThirdLat;
	private String pickThirdLng;
	private String pickCouponNo;
	//提货点名称
	private String pickThirdName;
	//提货点地址
	private String pickThirdAddr;
	private String pickTime;
	/**
	 * Starts at -1 rather than 0, so getPickStoreId() returns -1 for an order whose pickup store
	 * was never set, which callers can tell apart from a stored id of 0.
	 */
	private long pickStoreId = -1l;

	public String getPickQCodeUrl() {
		return pickQCodeUrl;
	}

	public void setPickQCodeUrl(String pickQCodeUrl) {
		this.pickQCodeUrl = pickQCodeUrl;
	}

	public String getPickThirdLat() {
		return pickThirdLat;
	}

	public void setPickThirdLat(String pickThirdLat) {
		this.pickThirdLat = pickThirdLat;
	}

	public String getPickThirdLng() {
		return pickThirdLng;
	}

	public void setPickThirdLng(String pickThirdLng) {
		this.pickThirdLng = pickThirdLng;
	}

	public String getPickCouponNo() {
		return pickCouponNo;
	}

	public void setPickCouponNo(String pickCouponNo) {
		this.pickCouponNo = pickCouponNo;
	}

	public String getPickThirdName() {
		return pickThirdName;
	}

	public void setPickThirdName(String pickThirdName) {
		this.pickThirdName = pickThirdName;
	}

	public String getPickThirdAddr() {
		return pickThirdAddr;
	}

	public void setPickThirdAddr(String pickThirdAddr) {
		this.pickThirdAddr = pickThirdAddr;
	}

	public String getPickTime() {
		return pickTime;
	}

	public void setPickTime(String pickTime) {
		this.pickTime = pickTime;
	}

	public long getPickStoreId() {
		return pickStoreId;
	}

	public void setPickStoreId(long pickStoreId) {
		this.pickStoreId = pickStoreId;
	}


	/**
	 * A long, separate from the string pay_time; nothing converts between them.
	 */
	private long orderPaymentTime;

	public String getStrOrderStatus() {
		return strOrderStatus;
	}

	public void setStrOrderStatus(String strOrderStatus) {
		this.strOrderStatus = strOrderStatus;
	}

	public String getIsRaffle() {
		return isRaffle;
	}

	public void setIsRaffle(String isRaffle) {
		this.isRaffle = isRaffle;
	}

	public long getMarketingId() {
		return marketingId;
	}

	public void setMarketingId(long marketingId) {
		this.marketingId = marketingId;
	}

	public String getRaffleNo() {
		return raffleNo;
	}

	public void setRaffleNo(String raffleNo) {
		this.raffleNo = raffleNo;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getWinner() {
		return winner;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

	/**
	 * isRaffle is a string flag, marketingId a long defaulting to 0, and raffleNo, openTime and
	 * winner plain strings; nothing here checks that they are set together.
	 */
	private String isRaffle;
	private String raffleNo;
  private long marketingId;
	private String openTime;
	private String winner;

	public long getOrderPaymentTime() {
		return orderPaymentTime;
	}

	public void setOrderPaymentTime(long orderPaymentTime) {
		this.orderPaymentTime = orderPaymentTime;
	}

	public long getTotal_product_count() {
		return total_product_count;
	}

	public void setTotal_product_count(long total_product_count) {
		this.total_product_count = total_product_count;
	}

	/**
	 * Stored count, not computed from order_item_list or from the number fields of its items.
	 */
	private long total_product_count;

	public long getTotal_amount_parent() {
		return total_amount_parent;
	}

	public void setTotal_amount_parent(long total_amount_parent) {
		this.total_amount_parent = total_amount_parent;
	}

	/**
	 * Separate from total_amount; nothing here sums child orders into it.
	 */
	private long total_amount_parent;



}
