/*
 * Holds the figures of one settlement as plain fields: goods total, delivery fee, tax, discount
 * and exchange amounts, postage values, marketing reductions, a VIP flag, and the lists of
 * coupons, wealth accounts, gifts and items. Every field has a getter and setter that store and
 * return the value as given. No calculation runs between fields, so any combined figure, such as
 * an amount payable, must be worked out by the caller. It is Serializable and is wrapped by
 * MKSettlementResponse.MKSettlementInfo.
 */
package com.brilelia.lib.business.trade.settlement;

import com.brilelia.lib.business.item.get.MKItemDiscountInfo;
import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.shared.HigoExtraInfo;
import com.brilelia.lib.business.user.wealth.MKWealth;

import java.io.Serializable;
import java.util.List;

public class MKSettlement implements Serializable {
    private long total_price; //商品金额
    private long delivery_fee; //配送费用
    private long add_tax;//行邮税
    private long member_discount_amount; //vip会员优惠总金额
    private long discount_amount; //优惠券抵扣总金额
    private long exchange_amount; //兑换券抵扣总金额
    /**
     * Unlike the other amount fields this is an int, so copying a long amount into it needs an
     * explicit narrowing cast, and setFree_postage accepts only int.
     */
    private int free_postage; //免邮费门槛
    private long saved_postage; //已节约的邮费
    private long preMarketingPrice;//预下单应减金额
    private long hardUp ; // 商品减免的价
    private long sanSongHardUp ; // 商品减免的价--三送
    /**
     * Nothing in this class ties this id to hardUp or sanSongHardUp; the three are set and read
     * independently.
     */
    private long hardUpMarketingId ;

    /***
     * 最终购买的价格在skuComponentDto中判断
     * 此处用于判断商品的VIP状态 1-VIP 0-非VIP
     */
    private int isVipPurchase ;
    /**
     * Null unless set; the getter returns it with no default.
     */
    private HigoExtraInfo higo_extra_info;

    private long sanSongPrice;//三送的价格
    /**
     * The three coupon groups are arrays rather than lists, and each stays null until set, so
     * callers need a null check before reading its length.
     */
    private MKItemDiscountInfo[] discount_info_list;//可用的优惠券和兑换券

    private MKItemDiscountInfo[] disable_coupon_list;//不可用的优惠券
    private MKItemDiscountInfo[] direct_discount_list;//可用的直降券

    /**
     * Also an array that is null until set; the setter keeps the array reference it is given.
     */
    private MKWealth[] wealth_account_list;

    /**
     * Gifts and goods both use MKItemMarketItem entries; the setters store the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<MKItemMarketItem> gift_list; //赠品列表
    private List<MKItemMarketItem> item_list;//商品列表
    /**
     * The explicit no-argument constructor leaves every long and int at 0 and every reference at
     * null, so a new settlement reads as zero amounts with no lists.
     */
    public MKSettlement() {
    }

    public long getSanSongHardUp() {
        return sanSongHardUp;
    }

    public void setSanSongHardUp(long sanSongHardUp) {
        this.sanSongHardUp = sanSongHardUp;
    }

    public MKItemDiscountInfo[] getDisable_coupon_list() {
        return disable_coupon_list;
    }

    public void setDisable_coupon_list(MKItemDiscountInfo[] disable_coupon_list) {
        this.disable_coupon_list = disable_coupon_list;
    }

    public long getAdd_tax() {
        return add_tax;
    }

    public void setAdd_tax(long add_tax) {
        this.add_tax = add_tax;
    }

    public long getSanSongPrice() {
        return sanSongPrice;
    }

    public void setSanSongPrice(long sanSongPrice) {
        this.sanSongPrice = sanSongPrice;
    }

    public long getMember_discount_amount() {
        return member_discount_amount;
    }

    public void setMember_discount_amount(long member_discount_amount) {
        this.member_discount_amount = member_discount_amount;
    }

    public List<MKItemMarketItem> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<MKItemMarketItem> gift_list) {
        this.gift_list = gift_list;
    }

    public List<MKItemMarketItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<MKItemMarketItem> item_list) {
        this.item_list = item_list;
    }

    public int getFree_postage() {
        return free_postage;
    }

    public void setFree_postage(int free_postage) {
        this.free_postage = free_postage;
    }

    public long getSaved_postage() {
        return saved_postage;
    }

    public void setSaved_postage(long saved_postage) {
        this.saved_postage = saved_postage;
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

    public long getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(long discount_amount) {
        this.discount_amount = discount_amount;
    }

    public long getExchange_amount() {
        return exchange_amount;
    }

    public void setExchange_amount(long exchange_amount) {
        this.exchange_amount = exchange_amount;
    }

    public MKItemDiscountInfo[] getDiscount_info_list() {
        return discount_info_list;
    }

    public void setDiscount_info_list(MKItemDiscountInfo[] discount_info_list) {
        this.discount_info_list = discount_info_list;
    }

    public MKItemDiscountInfo[] getDirect_discount_list() {
        return direct_discount_list;
    }

    public void setDirect_discount_list(MKItemDiscountInfo[] direct_discount_list) {
        this.direct_discount_list = direct_discount_list;
    }

    public MKWealth[] getWealth_account_list() {
        return wealth_account_list;
    }

    public void setWealth_account_list(MKWealth[] wealth_account_list) {
        this.wealth_account_list = wealth_account_list;
    }

    public HigoExtraInfo getHigo_extra_info() {
        return higo_extra_info;
    }

    public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
        this.higo_extra_info = higo_extra_info;
    }

    public long getPreMarketingPrice() {
        return preMarketingPrice;
    }

    public void setPreMarketingPrice(long preMarketingPrice) {
        this.preMarketingPrice = preMarketingPrice;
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

    /**
     * Stores any int without a check, so values other than 1 and 0 pass straight through to
     * getIsVipPurchase.
     */
    public void setIsVipPurchase(int isVipPurchase) {
        this.isVipPurchase = isVipPurchase;
    }
}
