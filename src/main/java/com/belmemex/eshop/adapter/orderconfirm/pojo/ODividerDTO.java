/*
 * Adds nothing to its base type and marks a divider entry.
 */
package com.belmemex.eshop.adapter.orderconfirm.pojo;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmObject;

public class ODividerDTO extends OrderConfirmObject {
}
