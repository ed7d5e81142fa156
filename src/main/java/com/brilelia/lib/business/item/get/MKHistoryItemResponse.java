/*
 * Browsing history response. Here data is typed as HistoryItemList instead of a class named Data,
 * and getData narrows to it.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 浏览记录
 */
public class MKHistoryItemResponse extends MKBaseResponse {
    private HistoryItemList data;

    @Override
    public HistoryItemList getData() {
        return data;
    }

    public class HistoryItemList {
        /**
         * Null when no history was returned.
         */
        private List<HistoryItem> lstGoodsBean;

        public List<HistoryItem> getLstGoodsBean() {
            return lstGoodsBean;
        }

        /**
         * Non-static inner class of an inner class, so each item references its HistoryItemList,
         * which in turn references the response.
         */
        public class HistoryItem {
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            /**
             * Price kept as a String, not a number, so it is displayed as received.
             */
            private String goodsPrice;
            private boolean historySelect;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public boolean isHistorySelect() {
                return historySelect;
            }

            /**
             * The only setter in this response, so selection can be toggled on the parsed items in
             * place. It starts false.
             */
            public void setHistorySelect(boolean historySelect) {
                this.historySelect = historySelect;
            }
        }
    }
}
