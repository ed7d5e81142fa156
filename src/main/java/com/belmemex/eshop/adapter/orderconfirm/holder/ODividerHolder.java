/*
 * Binds a divider row; onBind ignores its data, so nothing changes per item.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.ODividerDTO;

public class ODividerHolder extends OrderConfirmHolder<ODividerDTO> {

    @Override
    protected void onBind(ODividerDTO data) {

    }
}
