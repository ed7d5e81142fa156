/*
 * Holds the row bound to a CartDividerDTO; onBind changes nothing, so the row shows only its
 * inflated layout, whatever the DTO contains.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.view.View;

import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartDividerDTO;

public class CartDividerHolder extends BaseHolder<CartDividerDTO> {

    public CartDividerHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void onBind(CartDividerDTO cartEmptyDTO) {

    }
}
