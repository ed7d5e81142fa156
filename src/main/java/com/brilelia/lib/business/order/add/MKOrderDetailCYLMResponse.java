/*
 * Response for an order detail whose Data payload holds an express type, an express fee, a total
 * amount and one GoodsInfo entry. That entry has an id, image URL, title, sku string, sell price
 * and quantity. Unlike the add-order response, getData returns the stored field as is, so it stays
 * null until setData is called. All amounts are plain ints with no conversion applied here.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKOrderDetailCYLMResponse extends MKBaseResponse {
    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        // Returns null when no data was set, so callers must check before reading fields.
        return data;
    }

    private Data data;

    /**
     * Non-static inner class, so an instance needs an enclosing response and is created as
     * response.new Data().
     */
    public class Data {
        private int expressType;
        private int expressFee;
        private int allMoney;
        private GoodsInfo goodsInfo;

        public GoodsInfo getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public int getExpressType() {
            return expressType;
        }

        public void setExpressType(int expressType) {
            this.expressType = expressType;
        }

        public int getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(int expressFee) {
            this.expressFee = expressFee;
        }

        public int getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(int allMoney) {
            this.allMoney = allMoney;
        }
    }

    /**
     * GoodsInfo is a sibling of Data, not nested in it, so it is tied to the outer response
     * instance rather than to a Data.
     */
    public class GoodsInfo {
        private int goodsInfoId;
        private String imageUrl;
        private String goodsTitle;
        private String skustr;
        /**
         * Price and quantity are separate ints. Any line total such as sellMoney * number is left
         * to callers and can overflow int for large values.
         */
        private int sellMoney;
        private int number;

        public int getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(int goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getSkustr() {
            return skustr;
        }

        public void setSkustr(String skustr) {
            this.skustr = skustr;
        }

        public int getSellMoney() {
            return sellMoney;
        }

        public void setSellMoney(int sellMoney) {
            this.sellMoney = sellMoney;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
