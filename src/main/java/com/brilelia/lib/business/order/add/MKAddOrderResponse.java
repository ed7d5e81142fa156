/*
 * Wraps the result of adding an order in a response that extends MKBaseResponse, with getData
 * overridden to return the nested MKAddOrder payload. The payload carries the button list, order
 * codes and ids, order status, and the activity and group-buy ids. getData never returns null:
 * when no payload is set it builds a fresh empty MKAddOrder, so callers can read fields without a
 * null check, but that object is not stored.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MKAddOrderResponse extends MKBaseResponse {
    @Override
    public MKAddOrder getData() {
        // A new MKAddOrder is created on every call while data is null, so values written to it
        // are lost. For example, getData().setOrder_sn(x) followed by getData().getOrder_sn()
        // yields null. Call setData to keep a payload.
        return data == null ? new MKAddOrder() : data;
    }

    public void setData(MKAddOrder data) {
        this.data = data;
    }

    private MKAddOrder data;

    /**
     * Being a non-static inner class, it holds a hidden reference to its MKAddOrderResponse, which
     * Java serialization tries to write along with it.
     */
    public class MKAddOrder implements Serializable {
        // 按钮显示列表
        private List<ButtonAction> btnList;
        private String order_old_code;
        private String error_goods_info_id;
        private String order_sn;
        private String order_uid;
        // 订单状态
        private String order_status;
        // 活动id
        private int productId;
        // 团购id
        private int teamId;

        public List<ButtonAction> getBtnList() {
            return btnList;
        }

        public void setBtnList(List<ButtonAction> btnList) {
            this.btnList = btnList;
        }

        public String getOrder_old_code() {
            return order_old_code;
        }

        public void setOrder_old_code(String order_old_code) {
            this.order_old_code = order_old_code;
        }

        public String getError_goods_info_id() {
            return error_goods_info_id;
        }

        public void setError_goods_info_id(String error_goods_info_id) {
            this.error_goods_info_id = error_goods_info_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_uid() {
            return order_uid;
        }

        public void setOrder_uid(String order_uid) {
            this.order_uid = order_uid;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }
    }
}
