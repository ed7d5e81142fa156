/*
 * One entry of a return request, naming an item uid, an order item uid and how many units to
 * return. A single instance is one item despite the List in its name.
 */
package com.brilelia.lib.business.order.backorder;

import java.io.Serializable;

public class BackOrderItemList implements Serializable {
    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrder_item_uid() {
        return order_item_uid;
    }

    public void setOrder_item_uid(String order_item_uid) {
        this.order_item_uid = order_item_uid;
    }

    private String item_uid;
    /**
     * Defaults to 0 and is not checked here against the quantity ordered.
     */
    private int number;
    private String order_item_uid;
}
