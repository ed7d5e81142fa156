/*
 * Response model for the backend delivery reply read by getShansongDeliveryInfo: parseModel fills
 * the base response fields and the data object, and getData returns it typed as DeliveryData.
 */
package com.brilelia.lib.business.delivery;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;

public class MKDeliveryInfoResponse extends MKBaseResponse {
    private DeliveryData data;

    @Override
    public DeliveryData getData() {
        return data;
    }

    public void setData(DeliveryData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing response;
     * courier name, courier phone, send time and shop name are all held as plain strings.
     */
    public class DeliveryData implements Serializable {
        private String delivery_man;
        private String delivery_mobile;
        private String send_time;
        private String shop_name;

        public String getDelivery_man() {
            return delivery_man;
        }

        public void setDelivery_man(String delivery_man) {
            this.delivery_man = delivery_man;
        }

        public String getDelivery_mobile() {
            return delivery_mobile;
        }

        public void setDelivery_mobile(String delivery_mobile) {
            this.delivery_mobile = delivery_mobile;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
