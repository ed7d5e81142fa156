/*
 * Defines the store delivery modes as four int constants, 0 to 3, and groups them under the
 * StoreDeliveryType annotation.
 */
package com.brilelia.lib.business.shop;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 门店
 */
public class MKStore implements Serializable {

    // 配送方式
    public static final int DELIVERY_EXPRESS = 0;      // 快递
    public static final int DELIVERY_PICKUP = 1;       // 自提点自提
    public static final int DELIVERY_FAST_SEND = 2;    // 速发（商家配送）
    public static final int DELIVERY_SELF_LIFT = 3;    // 门店自提

    @IntDef({DELIVERY_EXPRESS, DELIVERY_PICKUP, DELIVERY_FAST_SEND, DELIVERY_SELF_LIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreDeliveryType {
    }
}
