/*
 * Holds the parsed reply of the multi-shop settlement request made in
 * MKSettlementCenter.settlement. That method builds it through parseModel and hands it to the
 * listener's onSuccess only when its code equals MKResponseCode.SUCCESS. The payload sits in the
 * inner Data object: per-shop settlement entries, the wealth accounts, order-wide amounts, a
 * time-out value, a page notice and a pay tip.
 */
package com.brilelia.lib.multiple.settlement;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.item.get.MkNoticeBean;
import com.brilelia.lib.business.user.wealth.MKWealth;

import java.util.List;

public class MKMultipleSettlementResponse extends MKBaseResponse {

    private Data data;

    /**
     * Overrides the base getter with the narrower Data return type, so callers reach the payload
     * without a cast; it stays null until something fills the data field.
     */
    @Override
    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so every Data instance is tied to an enclosing response object.
     */
    public class Data {

        /**
         * Each entry is an MKShopSettlementInfo carrying one shop's details and settlement
         * figures.
         */
        private List<MKShopSettlementInfo> settlement_info_list;
        private List<MKWealth> wealth_account_list;

        /**
         * This field and the others down to total_add_tax have no setters, so only
         * reflection-based filling such as parseModel can give them values; otherwise they stay 0
         * or null.
         */
        private long total_price;
        private long delivery_fee;
        private long san_song_fee;
        private long discount_amount;
        private long exchange_amount;
        private long final_tax_fee;
        private long total_add_tax;//需显示的总税额
        private List<MKPayMent> lstPayment;
        private long orderTimeOut;
        private MkNoticeBean pageNoticeRecord;

        /**
         * Kept as an int rather than a boolean; none of its values is checked anywhere here.
         */
        private int isOverSea;
        private long totalPreMarketingPrice;
        /**
         * Null when never filled, unlike the long fields above, which default to 0.
         */
        private String payTip;


        public MkNoticeBean getPageNoticeRecord() {
            return pageNoticeRecord;
        }

        public void setPageNoticeRecord(MkNoticeBean pageNoticeRecord) {
            this.pageNoticeRecord = pageNoticeRecord;
        }

        public long getOrderTimeOut() {
            return orderTimeOut;
        }

        public void setOrderTimeOut(long orderTimeOut) {
            this.orderTimeOut = orderTimeOut;
        }

        public List<MKPayMent> getLstPayment() {
            return lstPayment;
        }

        public void setLstPayment(List<MKPayMent> lstPayment) {
            this.lstPayment = lstPayment;
        }

        public long getSan_song_fee() {
            return san_song_fee;
        }

        public long getTotal_add_tax() {
            return total_add_tax;
        }

        public List<MKShopSettlementInfo> getSettlement_info_list() {
            return settlement_info_list;
        }

        public List<MKWealth> getWealth_account_list() {
            return wealth_account_list;
        }

        public long getTotal_price() {
            return total_price;
        }

        public long getDelivery_fee() {
            return delivery_fee;
        }

        public long getDiscount_amount() {
            return discount_amount;
        }

        public long getExchange_amount() {
            return exchange_amount;
        }

        public long getFinal_tax_fee() {
            return final_tax_fee;
        }

        public int getIsOverSea() {
            return isOverSea;
        }

        public void setIsOverSea(int isOverSea) {
            this.isOverSea = isOverSea;
        }

        public long getTotalPreMarketingPrice() {
            return totalPreMarketingPrice;
        }

        public void setTotalPreMarketingPrice(long totalPreMarketingPrice) {
            this.totalPreMarketingPrice = totalPreMarketingPrice;
        }

        public String getPayTip() {
            return payTip;
        }

        public void setPayTip(String payTip) {
            this.payTip = payTip;
        }
    }
}
