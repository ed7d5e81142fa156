/*
 * Holds one store's section of the order confirmation page (items, coupons, self-pickup and
 * flash-delivery choices, fees and tax rate) and computes its delivery fee, tax and amount
 * payable. The delivery type drives the money path: setSelectedDeliveryType clears choices that
 * belong to other modes, then calSelectedDeliveryFee copies deliveryFee, sanSongPrice or zero into
 * selectedDeliveryFee. calTaxFee and calTotalPriceFinal both read selectedDeliveryFee, so the
 * delivery type, goods total and discounts must be set before either is called. calDeliveryType
 * picks a starting mode, but only when shopType is "1".
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.text.TextUtils;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.multiple.settlement.MKFastSendTime;

import java.util.List;

/**
 * 订单确认页店铺数据模型
 *
 */
public class StoreData {
    /**
     * Known shopType values; calDeliveryType tests shopType against the literal "1", the same
     * value as O_TO_O.
     */
    public static final String MAIN_STORE = "0";//总店
    public static final String O_TO_O = "1";//O2O分店
    public static final String CROSS_BORDER_STORE = "2";//跨境店
    public static final String BRAND_FLAGSHIPS_STORE = "3";//品牌旗舰店
    public static final String PROCUREMENT_SERVICE_STORE = "4";//代采店
    /**
     * 自取信息
     */
    private String pickStoreName;//自取店铺名字
    private long pickStoreId;//自取店铺id
    /**
     * Cleared by setSelectedDeliveryType when switching to express (0) or flash delivery (2).
     */
    private String selfPickupTimeStr;   //自提时间的文本
    private int selfLiftPickTimeIndex;//自取选择时间索引
    private String isPick;//是否可以自提 0：不可以 1:可以

    private List<String> lstRangeTimeShow;//自提时间精确到月日 时：分（用于展示）
    private List<String> lstRangeTime;//自提时间(精确到月日)（用于接口传参）

    /**
     * Cleared by setSelectedDeliveryType when switching to express (0) or self-pickup (1), and
     * kept when switching to flash delivery (2).
     */
    private MKFastSendTime selectedFastSendTime;//已选的闪送时间
    private List<MKFastSendTime> lstShanSongTime;

    private int storeIndex; //在快递和自提下标
    private List<MKItemMarketItem> itemList; //商品列表
    /*所属店铺信息*/
    private String shopName;
    private String shopId;
    /*已选中优惠券*/
    private String shopCouponNo;
    /*可用优惠券*/
    private List<MKCoupon> availableCouponList;
    /*不可用优惠券*/
    private List<MKCoupon> unAvailableCouponList;
    /*优惠金额*/
    private long discountFee;
    /*杀手锏优惠金额*/
    private long hardUp;
    private long hardUpMarketingId;
    /*闪送说明*/
    private String shansongComment;
    /*是否支持快递*/
    private int supportDelivery;
    /*是否支持自取*/
    private int supportPickup;
    /**
     * Becomes selectedDeliveryFee when the delivery type is 2.
     */
    private long sanSongPrice;//闪送价格
    /*配送费*/
    private long deliveryFee;

    /**
     * Stored and returned only; neither calTaxFee nor calTotalPriceFinal reads this, hardUp or
     * hardUpMarketingId.
     */
    private long sanSongHardUp;
    private String shopType;//订单类型O2O分类还是总店包括代采店、跨境店
    /**
     * 预售营销金额
     */
    private long preMarketingPrice;
    /**
     * Base of both the tax and the final amount; calTotalPriceFinal declares a local variable with
     * this name and reads the field through this.
     */
    private long totalPrice;//商品原始总价
    /**
     * Only written through setTaxFee; calTaxFee computes a value but does not store it here, and
     * calTotalPriceFinal calls calTaxFee instead of reading this field.
     */
    private long taxFee; //总税费
    /**
     * Set by calSelectedDeliveryFee from the delivery type, or directly by its setter; it is part
     * of the tax base as well as the total.
     */
    private long selectedDeliveryFee;//当前配送方式计算方式获取到的运费
    /**
     * Only written through setTotalPriceFinal; calTotalPriceFinal returns a fresh value without
     * storing it.
     */
    private long totalPriceFinal;// 最终应付 （累计商品总价 + 总税费 + 运费 ） - 优惠卷金额 - 预售营销金额

    private List<String> lstPickUpTime;
    /*税率（万分比） 便于计算*/
    private long add_tax;
    /*用户备注*/
    private String remark;
    /*vip是否购买*/
    private int isVipPurchase;
    /**
     * 当前选中的物流
     */
    private int selectedDeliveryType = 0;

    public int getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(int storeIndex) {
        this.storeIndex = storeIndex;
    }

    public String getPickStoreName() {
        return pickStoreName;
    }

    public void setPickStoreName(String pickStoreName) {
        this.pickStoreName = pickStoreName;
    }

    public long getPickStoreId() {
        return pickStoreId;
    }

    public void setPickStoreId(long pickStoreId) {
        this.pickStoreId = pickStoreId;
    }

    public int getSelfLiftPickTimeIndex() {
        return selfLiftPickTimeIndex;
    }

    public void setSelfLiftPickTimeIndex(int selfLiftPickTimeIndex) {
        this.selfLiftPickTimeIndex = selfLiftPickTimeIndex;
    }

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

    /**
     * Computes tax as (totalPrice - discountFee - preMarketingPrice + selectedDeliveryFee) times
     * add_tax / 10000, rounded to the nearest unit, and returns 0 when add_tax is zero or
     * negative. Example: totalPrice 10500, discountFee 1000, preMarketingPrice 0,
     * selectedDeliveryFee 500 and add_tax 910 give a base of 10000, and 10000 * 0.091 = 910.
     */
    public long calTaxFee() {
        long tax = 0;
        if (add_tax>0){
            // The cast to double keeps the rate fractional; integer division by 10000 would give 0
            // for any add_tax below 10000.
            tax =Math.round((totalPrice - discountFee-preMarketingPrice+selectedDeliveryFee) * ((double) add_tax / 10000.0));
            // Discounts larger than goods plus delivery make the base negative; the tax is then
            // clamped to 0 rather than lowering the total.
            if (tax < 0) {
                tax = 0;
            }
        }
        return tax;
    }

    /**
     * 计算最终应付
     *
     * @return
     */
    public long calTotalPriceFinal() {
        // Goods plus delivery plus freshly computed tax, minus coupon discount and pre-sale
        // amount, floored at 0. Continuing the calTaxFee example: 10500 + 500 + 910 - 1000 - 0 =
        // 10910.
        long totalPrice = this.totalPrice + selectedDeliveryFee + calTaxFee() - discountFee-preMarketingPrice;
        if (totalPrice < 0)
            totalPrice = 0;
        return totalPrice;
    }

    /**
     * 根据配送方式 走相应的方法计算运费
     *
     * @param selectDeliveryType
     */
    public void calSelectedDeliveryFee(int selectDeliveryType) {
        // Maps delivery type to fee: 0 copies deliveryFee, 1 and 3 give 0, and 2 copies
        // sanSongPrice; any other value, such as -1, leaves selectedDeliveryFee as it was.
        switch (selectDeliveryType) {
            //快递
            case 0:
                selectedDeliveryFee = deliveryFee;
                break;
            //自取
            case 1:
            case 3:
                selectedDeliveryFee = 0;
                break;
            //闪送
            case 2:
                selectedDeliveryFee = sanSongPrice;
                break;
        }
    }

    public List<MKItemMarketItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MKItemMarketItem> itemList) {
        this.itemList = itemList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopCouponNo() {
        return shopCouponNo;
    }

    public void setShopCouponNo(String shopCouponNo) {
        this.shopCouponNo = shopCouponNo;
    }

    public List<MKCoupon> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<MKCoupon> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public List<MKCoupon> getUnAvailableCouponList() {
        return unAvailableCouponList;
    }

    public void setUnAvailableCouponList(List<MKCoupon> unAvailableCouponList) {
        this.unAvailableCouponList = unAvailableCouponList;
    }

    public long getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(long discountFee) {
        this.discountFee = discountFee;
    }

    public String getShansongComment() {
        return shansongComment;
    }

    public void setShansongComment(String shansongComment) {
        this.shansongComment = shansongComment;
    }

    public int getSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(int supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public int getSupportPickup() {
        return supportPickup;
    }

    public void setSupportPickup(int supportPickup) {
        this.supportPickup = supportPickup;
    }

    public long getSanSongPrice() {
        return sanSongPrice;
    }

    public void setSanSongPrice(long sanSongPrice) {
        this.sanSongPrice = sanSongPrice;
    }

    public long getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(long deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public List<MKFastSendTime> getLstShanSongTime() {
        return lstShanSongTime;
    }

    public void setLstShanSongTime(List<MKFastSendTime> lstShanSongTime) {
        this.lstShanSongTime = lstShanSongTime;
    }

    public List<String> getLstPickUpTime() {
        return lstPickUpTime;
    }

    public void setLstPickUpTime(List<String> lstPickUpTime) {
        this.lstPickUpTime = lstPickUpTime;
    }

    public long getAdd_tax() {
        return add_tax;
    }

    public void setAdd_tax(long add_tax) {
        this.add_tax = add_tax;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }


    public int getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    /**
     * 配送方式改变，清除与新配送方式无关的已选信息并重新计算运费
     *
     * @param selectedDeliveryType
     */
    public void setSelectedDeliveryType(int selectedDeliveryType) {
        // Records the type, drops selections that belong to other modes, then recomputes the fee.
        // Example: switching from flash delivery (2) to express (0) clears both selfPickupTimeStr
        // and selectedFastSendTime and sets selectedDeliveryFee to deliveryFee.
        this.selectedDeliveryType = selectedDeliveryType;
        switch (selectedDeliveryType) {
            //快递
            case 0:
                selfPickupTimeStr = null;
                selectedFastSendTime = null;
                break;
            //上门自提
            case 1:
                selectedFastSendTime = null;
                selectedDeliveryFee = 0;
                break;
            //闪送
            case 2:
                selfPickupTimeStr = null;
                break;
            // Types 3 and -1 land here and keep both selections; zeroing the fee matters for -1,
            // because calSelectedDeliveryFee has no case for it and would leave the old fee in
            // place.
            default:

                selectedDeliveryFee = 0;
                break;
        }
        // Must run after the switch: for types 0 and 2 this is the only place the fee is set.
        calSelectedDeliveryFee(selectedDeliveryType);
    }


    /**
     * 配置物流
     */
    public void calDeliveryType() {
        // Only for shopType "1": if supportDelivery is 1 the default becomes flash delivery (2),
        // not express (0); else if supportPickup is 1 it becomes self-pickup (1); else -1, which
        // zeroes the fee. Other shop types keep the current selectedDeliveryType, which starts at
        // 0. Example: supportDelivery 0 and supportPickup 1 select type 1, clearing any flash slot
        // and setting the fee to 0.
        if (TextUtils.equals(shopType, "1")) {
            if (supportDelivery == 1) {
                setSelectedDeliveryType(2);
            } else if (supportPickup == 1) {
                setSelectedDeliveryType(1);
            } else {
                setSelectedDeliveryType(-1);
            }
        }
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getSelfPickupTimeStr() {
        return selfPickupTimeStr;
    }

    public void setSelfPickupTimeStr(String selfPickupTimeStr) {
        this.selfPickupTimeStr = selfPickupTimeStr;
    }

    public MKFastSendTime getSelectedFastSendTime() {
        return selectedFastSendTime;
    }

    public void setSelectedFastSendTime(MKFastSendTime selectedFastSendTime) {
        this.selectedFastSendTime = selectedFastSendTime;
    }

    public long getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(long taxFee) {
        this.taxFee = taxFee;
    }

    public long getSelectedDeliveryFee() {
        return selectedDeliveryFee;
    }

    /**
     * Overwritten by the next setSelectedDeliveryType call, whatever the type.
     */
    public void setSelectedDeliveryFee(long selectedDeliveryFee) {
        this.selectedDeliveryFee = selectedDeliveryFee;
    }

    public long getTotalPriceFinal() {
        return totalPriceFinal;
    }

    public void setTotalPriceFinal(long totalPriceFinal) {
        this.totalPriceFinal = totalPriceFinal;
    }

    public long getPreMarketingPrice() {
        return preMarketingPrice;
    }

    public void setPreMarketingPrice(long preMarketingPrice) {
        this.preMarketingPrice = preMarketingPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSanSongHardUp() {
        return sanSongHardUp;
    }

    public void setSanSongHardUp(long sanSongHardUp) {
        this.sanSongHardUp = sanSongHardUp;
    }

    public long getHardUp() {
        return hardUp;
    }

    public void setHardUp(long hardUp) {
        this.hardUp = hardUp;
    }

    public long getHardUpMarketingId() {
        return hardUpMarketingId;
    }

    public void setHardUpMarketingId(long hardUpMarketingId) {
        this.hardUpMarketingId = hardUpMarketingId;
    }

    public int getIsVipPurchase() {
        return isVipPurchase;
    }

    public void setIsVipPurchase(int isVipPurchase) {
        this.isVipPurchase = isVipPurchase;
    }
}
