/*
 * Serializable refund request: reason id, description, amount, target SKU and optional images,
 * each in a field whose getter and setter pass the value through unchanged.
 */
package com.brilelia.lib.business.order.refund;

import java.io.Serializable;

public class MKOrderRefund implements Serializable {
    /**
     * Stays -1 until a reason is set, which tells "no choice" apart from real ids; the ids in the
     * reason-list example start at 1.
     */
    private int refund_reason_id = -1;
    //退款说明
    private String refund_desc;
    //退款金额：
    private String refund_amount;
    //要退款 的sku_id
    private String sku_uid;
    //要退款 图片 可以给多张
    private RefundImage[] refund_image_list;

    public int getRefund_reason_id() {
        return refund_reason_id;
    }

    public void setRefund_reason_id(int refund_reason_id) {
        this.refund_reason_id = refund_reason_id;
    }

    /**
     * May be null when no images were attached; the array is stored and returned as given, not
     * copied.
     */
    public RefundImage[] getRefund_image_list() {
        return refund_image_list;
    }

    public void setRefund_image_list(RefundImage[] refund_image_list) {
        this.refund_image_list = refund_image_list;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    /**
     * Static, so it can be created without an MKOrderRefund; it has no no-argument constructor, so
     * each instance is built with a URL argument.
     */
    public static class RefundImage implements Serializable {
        private String image_url;

        public RefundImage(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
