/*
 * Response data giving a store's pick-up and delivery support, exposed as booleans.
 */
package com.brilelia.lib.business.shop;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKStoreDeliveryTypeSupportResponse extends MKBaseResponse {
    @Override
    public Data getData() {
        return data;
    }

    private Data data;

    public class Data {
        private int support_pick_up;
        private int support_delivery;

        /**
         * True only for 1; 0, any other value, or an absent field reads as false.
         */
        public boolean isSupport_pick_up() {
            return support_pick_up == 1;
        }

        public boolean isSupport_delivery() {
            return support_delivery == 1;
        }
    }
}
