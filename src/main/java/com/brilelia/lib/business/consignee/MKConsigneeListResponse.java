/*
 * Typed reply for the consignee list, in which data wraps an array of MKConsignee under the
 * consignee_list field.
 */
package com.brilelia.lib.business.consignee;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

public class MKConsigneeListResponse extends MKBaseResponse {
    /**
     * Public as well as reachable through its getter and setter, so it can be read or replaced
     * either way.
     */
    public ConsigneeList data;

    @Override
    public ConsigneeList getData() {
        return data;
    }

    public void setData(ConsigneeList data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MKConsigneeListResponse to be
     * created.
     */
    public class ConsigneeList implements Serializable {
        /**
         * 收件人列表
         */
        private MKConsignee[] consignee_list;

        public MKConsignee[] getConsignee_list() {
            return consignee_list;
        }

        public void setConsignee_list(MKConsignee[] consignee_list) {
            this.consignee_list = consignee_list;
        }
    }

}
