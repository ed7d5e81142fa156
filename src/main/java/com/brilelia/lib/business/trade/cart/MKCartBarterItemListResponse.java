/*
 * Response whose Data wraps a list of MKItemDiscountInfo entries; getData overrides the base
 * method to return this Data. The list is null unless the parsed reply or the setter fills it.
 */
package com.brilelia.lib.business.trade.cart;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.item.get.MKItemDiscountInfo;

import java.util.List;

public class MKCartBarterItemListResponse extends MKBaseResponse {
    @Override
    public Data getData() {
        return data;
    }

    private Data data;

    public class Data {
        List<MKItemDiscountInfo> discount_info_list;

        public List<MKItemDiscountInfo> getDiscount_info_list() {
            return discount_info_list;
        }

        public void setDiscount_info_list(List<MKItemDiscountInfo> discount_info_list) {
            this.discount_info_list = discount_info_list;
        }
    }
}
