/*
 * Carries the state of one auction for a SKU: its type, lifecycle stage, prices, timing, the
 * caller's own bid and buyer flag, and a deposit. Accessors store and return values unchanged; the
 * one derived value is is_buyer(), which tests the stored flag. Type and lifecycle codes are int
 * constants declared next to their fields, and the setters take any int without checking it
 * against them.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKAuction implements Serializable {
    /**
     * Meant to hold AUCTION_TYPE_UP or AUCTION_TYPE_DOWN; it is 0 when never set, which matches
     * neither.
     */
    private int auction_type;
    public static final int AUCTION_TYPE_UP = 1;
    public static final int AUCTION_TYPE_DOWN = 2;
    private String auction_uid;
    /**
     * Lifecycle codes come in two groups, 1 to 4 and then 11 and 12, so a range test such as
     * lifecycle <= LIFE_CYCLE_END misses the last two codes.
     */
    private int lifecycle;
    public static final int LIFE_CYCLE_NOT_BEGINNING = 1;
    public static final int LIFE_CYCLE_BEGINNING = 2;
    public static final int LIFE_CYCLE_AND_OPPORTUNITY = 3;
    public static final int LIFE_CYCLE_END = 4;
    public static final int LIFE_CYCLE_CAN_CALL_PRICE = 11;
    public static final int LIFE_CYCLE_GO_PAY = 12;
    /**
     * All money values here are long integers; this class does no rounding or unit conversion on
     * them.
     */
    private long starting_price;// 起拍价
    private long end_price;// 一口价
    private long price_unit;// 加价幅度（金额/分）
    private long time_unit;// 时间单位（一次下降多久）
    private long end_time;// 结束
    private long start_time;// 开始
    private long price;
    private String sku_uid;
    private long my_price;
    private int auction_number;// 报名人数
    private int is_buyer;// 是否是买家，1 表示是
    /**
     * Like start_time and end_time, a raw long whose unit this class does not fix or convert.
     */
    private long next_cut_time;
    /**
     * The deposit is an MKItemSku set apart from deposit_price below; the two are written
     * independently and nothing here keeps them in step.
     */
    private MKItemSku deposit;

    public long getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(long deposit_price) {
        this.deposit_price = deposit_price;
    }

    private long deposit_price;// 保证金

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Returns true only when is_buyer is exactly 1; 0, 2 or any other value gives false, while
     * getIs_buyer returns the raw int.
     */
    public boolean is_buyer() {
        return is_buyer == 1;
    }

    public int getIs_buyer() {
        return is_buyer;
    }

    public void setIs_buyer(int is_buyer) {
        this.is_buyer = is_buyer;
    }

    public long getMy_price() {
        return my_price;
    }

    public void setMy_price(long my_price) {
        this.my_price = my_price;
    }

    public String getAuction_uid() {
        return auction_uid;
    }

    public void setAuction_uid(String auction_uid) {
        this.auction_uid = auction_uid;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public long getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(long starting_price) {
        this.starting_price = starting_price;
    }

    public long getEnd_price() {
        return end_price;
    }

    public void setEnd_price(long end_price) {
        this.end_price = end_price;
    }

    public int getAuction_number() {
        return auction_number;
    }

    public void setAuction_number(int auction_number) {
        this.auction_number = auction_number;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(long price_unit) {
        this.price_unit = price_unit;
    }

    public long getTime_unit() {
        return time_unit;
    }

    public void setTime_unit(long time_unit) {
        this.time_unit = time_unit;
    }

    public long getNext_cut_time() {
        return next_cut_time;
    }

    public void setNext_cut_time(long next_cut_time) {
        this.next_cut_time = next_cut_time;
    }

    public MKItemSku getDeposit() {
        return deposit;
    }

    public void setDeposit(MKItemSku deposit) {
        this.deposit = deposit;
    }
}
