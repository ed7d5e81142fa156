/*
 * Wraps a list of item groups as the payload of a base response; getData hands back the inner Data
 * holder, whose list accessors read and replace that list directly.
 */
package com.brilelia.lib.multiple.shop.classify;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKShopItemGroupResponse extends MKBaseResponse<MKShopItemGroupResponse.Data> {

    private Data data;

    @Override
    public Data getData() {
        return data;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing response object.
     */
    public class Data{

        private List<MKShopItemGroup> item_group_list;

        public List<MKShopItemGroup> getItem_group_list() {
            return item_group_list;
        }

        public void setItem_group_list(List<MKShopItemGroup> item_group_list) {
            this.item_group_list = item_group_list;
        }
    }
}
