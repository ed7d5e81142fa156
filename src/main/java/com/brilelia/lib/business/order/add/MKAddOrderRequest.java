/*
 * Holds the fields sent to add an order: an array of cart order items, a consignee uid, a payment
 * id, an invoice flag with optional invoice details, and a user memo. Each getter returns the
 * stored reference as it was set, so callers share the same array and Invoice object.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.trade.settlement.MKCartOrder;

public class MKAddOrderRequest {
    private MKCartOrder[] order_item_list;
    private String consignee_uid;
    private int payment_id;
    /**
     * Kept as a String, not a boolean, so any value is stored unchecked.
     */
    private String is_invoice;
    private Invoice invoice;
    private String order_uid;
    private String order_sn;
    private String user_memo;

    public MKCartOrder[] getOrder_item_list() {
        return order_item_list;
    }

    public void setOrder_item_list(MKCartOrder[] order_item_list) {
        this.order_item_list = order_item_list;
    }

    public String getConsignee_uid() {
        return consignee_uid;
    }

    public void setConsignee_uid(String consignee_uid) {
        this.consignee_uid = consignee_uid;
    }

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    /**
     * Invoice is a non-static inner class, so each instance is bound to an enclosing request and
     * has to be created as request.new Invoice().
     */
    public class Invoice {
        private int invoice_type;
        private String invoice_title;

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }
    }
}
