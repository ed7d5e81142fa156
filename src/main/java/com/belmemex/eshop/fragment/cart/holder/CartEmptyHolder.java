/*
 * Holds the row bound to a CartEmptyDTO; binding changes nothing, so the row always shows its
 * inflated layout, whatever the DTO holds.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.view.View;

import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartEmptyDTO;

public class CartEmptyHolder extends BaseHolder<CartEmptyDTO> {

    public CartEmptyHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void onBind(CartEmptyDTO cartEmptyDTO) {

    }
}
