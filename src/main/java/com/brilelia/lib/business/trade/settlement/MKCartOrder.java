/*
 * Describes one line of an order being placed: SKU uid, quantity, long price, item type, a list of
 * service id strings and optional activity info. The order fields have setters only, so objects
 * are built by app code to be sent rather than read.
 */
package com.brilelia.lib.business.trade.settlement;

import java.io.Serializable;
import java.util.List;

/**
 * 下单商品
 */
public class MKCartOrder implements Serializable {
    private String sku_uid;
    private int number;
    private long price;
    private int item_type;
    private List<String> service_list;
    private ActivityInfo activity_info;

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setService_list(List<String> service_list) {
        this.service_list = service_list;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    public MKCartOrder() {
    }

    /**
     * Sets only sku_uid, number and price. item_type stays 0 and service_list and activity_info
     * stay null until set.
     */
    public MKCartOrder(String sku_uid, int number, long price) {
        this.sku_uid = sku_uid;
        this.number = number;
        this.price = price;
    }

    /**
     * item_list holds MKCartOrder objects, so orders can nest. An order's activity_info can list
     * further orders, and each of those can carry its own activity_info.
     */
    public static class ActivityInfo implements Serializable {
        private String activity_uid;
        private List<MKCartOrder> item_list;

        public void setActivity_uid(String activity_uid) {
            this.activity_uid = activity_uid;
        }

        public List<MKCartOrder> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<MKCartOrder> item_list) {
            this.item_list = item_list;
        }
    }
}
